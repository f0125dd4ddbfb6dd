package com.talnora.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.os.ui.view.IndexView;
import com.talnora.stub.LoginPages;

import org.junit.Test;

import java.util.function.Function;

/** Google, Facebook, Twitter and VK through their sign-in stand-ins, then thirdLogin on the server. */
public class ThirdLoginTest extends LoginTestBase {

    private void signIn(Function<IndexView, View> button, String plate, String idKey) throws Exception {
        result = null;
        EfunResConfiguration.storeLoginType(app, "");
        openHost();
        click(button.apply(index()));
        awaitResult();
        String id = EfunDatabase.getSimpleString(app, "Efun.db", idKey);
        assertFalse(id.isEmpty());
        assertEquals(plate, result.getLoginType());
        assertEquals(id, result.getThirdPlateId());
        assertEquals(LoginPages.accounts.get(plate + ":" + id).token, result.getSessionToken());
    }

    @Test
    public void eachSignInEndsInThirdLogin() throws Exception {
        signIn(IndexView::getBtnGoogle, "google", "google_id");
        signIn(IndexView::getBtnFb, "fb", "fb_id");
        assertFalse(EfunDatabase.getSimpleString(app, "Efun.db", "facebook_business_ids").isEmpty());
        signIn(IndexView::getBtnTwitter, "twitter", "twitter_id");
        signIn(IndexView::getBtnVk, "vk", "vk_id");
    }
}
