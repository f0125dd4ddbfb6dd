package com.talnora.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.talnora.os.ui.fragment.EfunLoginFragment;
import com.talnora.os.ui.fragment.IndexFragment;
import com.talnora.os.ui.view.IndexView;
import com.talnora.stub.LoginPages;

import org.junit.Test;

public class LoginHostTest extends LoginTestBase {

    @Test
    public void opensIndexWithServerOrderAndBackEndsLogin() throws Exception {
        LoginPages.switches.put("login", "{\"logintype\":[{\"logintype\":\"efun\",\"order\":1},{\"logintype\":\"mac\",\"order\":2}]}");
        openHost();
        IndexView index = (IndexView) page(IndexFragment.class).getView();
        assertNotNull(index.getBtnEfunLogin());
        assertNotNull(index.getBtnMacLogin());
        assertNull(index.getBtnPhoneLogin());
        assertEquals("index_fragment", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(backPressed);
    }

    @Test
    public void pagesGetTheirSignAndGrantedStorageResumesGuestLogin() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openHost();
        click(index().getBtnEfunLogin().getImg());
        assertEquals(4, page(EfunLoginFragment.class).getArguments().getInt("sign"));
        activity.onBackPressed();

        click(index().getBtnMacLogin().getImg());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(31, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(31, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitResult();
        assertEquals("mac", result.getLoginType());
    }
}
