package com.talnora.os;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.os.ui.fragment.BindEfunAccountFragment;
import com.talnora.os.ui.fragment.ChooseBindMethodFragment;
import com.talnora.os.ui.fragment.EfunLoginFragment;
import com.talnora.os.ui.fragment.EnterPhoneAccountFragment;
import com.talnora.os.ui.fragment.PhoneUpgradeFragment;
import com.talnora.os.ui.view.BindEfunAccountView;
import com.talnora.os.ui.view.ChooseBindMethodView;
import com.talnora.os.ui.view.EnterPhoneAccountView;
import com.talnora.os.ui.view.EfunLoginView;
import com.talnora.os.ui.view.PhoneUpgradeView;
import com.talnora.stub.LoginPages;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Device (guest) login, the bound-device check, binding the device to a member account or a phone. */
public class GuestLoginTest extends LoginTestBase {

    private AlertDialog shown;

    /** Taps guest login on the index page and confirms the reminder. */
    private void tapGuest() throws Exception {
        openHost();
        click(index().getBtnMacLogin().getImg());
        shown = ShadowAlertDialog.getLatestAlertDialog();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private void awaitDialog() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
    }

    private String device() {
        return "mac:" + EfunLocalUtil.getEfunUUid(app);
    }

    @Test
    public void firstGuestLoginSignsInTheDevice() throws Exception {
        tapGuest();
        awaitResult();
        assertEquals("mac", result.getLoginType());
        assertEquals(EfunLocalUtil.getEfunUUid(app), result.getThirdPlateId());
        assertEquals(LoginPages.accounts.get(device()).token, result.getSessionToken());
        assertEquals(1, EfunDatabase.getSimpleInteger(app, "Efun.db", "mac_login_count"));
        assertEquals(EfunLocalUtil.getEfunUUid(app), EfunDatabase.getSimpleString(app, "Efun.db", "efun_mac_userid"));
    }

    @Test
    public void boundDeviceOffersItsAccount() throws Exception {
        LoginPages.bindings.put(device(), "player01");
        tapGuest();
        awaitDialog();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        EfunLoginView view = (EfunLoginView) page(EfunLoginFragment.class).getView();
        assertEquals("player01", text(view.getEtAccount()));
        assertNull(result);
    }

    @Test
    public void guestBecomesMember() throws Exception {
        EfunDatabase.saveSimpleInteger(app, "Efun.db", "mac_login_count", 1);
        tapGuest();
        awaitDialog();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        click(((ChooseBindMethodView) page(ChooseBindMethodFragment.class).getView()).getBtnEfun());
        BindEfunAccountView view = (BindEfunAccountView) page(BindEfunAccountFragment.class).getView();
        type(view.getEtAccount(), "player01");
        type(view.getEtPassword(), "secret1");
        shown = ShadowAlertDialog.getLatestAlertDialog();
        click(view.getBtnConfirm());
        awaitDialog();
        assertEquals("player01", LoginPages.bindings.get(device()));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitResult();
        assertEquals("efun", result.getLoginType());
        assertEquals(LoginPages.accounts.get("player01").token, result.getSessionToken());
    }

    @Test
    public void guestUpgradesToPhone() throws Exception {
        EfunDatabase.saveSimpleInteger(app, "Efun.db", "mac_login_count", 1);
        EfunDatabase.saveSimpleInfo(app, "Efun.db", "efun_mac_userid", EfunLocalUtil.getEfunUUid(app));
        tapGuest();
        awaitDialog();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        click(((ChooseBindMethodView) page(ChooseBindMethodFragment.class).getView()).getBtnPhone());
        EnterPhoneAccountView enter = (EnterPhoneAccountView) page(EnterPhoneAccountFragment.class).getView();
        enter.getSpinner().getEtCountryCode().setText("66");
        type(enter.getEtPhoneNumber(), "811112222");
        click(enter.getBtnNext());
        PhoneUpgradeView view = (PhoneUpgradeView) page(PhoneUpgradeFragment.class).getView();
        click(view.getBtnVercode());
        await(() -> LoginPages.codes.containsKey("66-811112222"));
        type(view.getEtVercode(), LoginPages.codes.get("66-811112222")[0]);
        type(view.getEtPassword(), "secret1");
        shown = ShadowAlertDialog.getLatestAlertDialog();
        click(view.getBtnRegister());
        awaitDialog();
        assertEquals("66-811112222", LoginPages.bindings.get(device()));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitResult();
        assertEquals("phonelogin", result.getLoginType());
    }
}
