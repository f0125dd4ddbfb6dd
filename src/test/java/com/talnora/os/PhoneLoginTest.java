package com.talnora.os;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;

import com.talnora.os.ui.fragment.CountryListFragment;
import com.talnora.os.ui.fragment.EnterPhoneAccountFragment;
import com.talnora.os.ui.fragment.EnterPhonePasswordFragment;
import com.talnora.os.ui.fragment.PhoneRegisterFragment;
import com.talnora.os.ui.view.EnterPhoneAccountView;
import com.talnora.os.ui.view.EnterPhonePasswordView;
import com.talnora.os.ui.view.PhoneRegisterView;
import com.talnora.stub.LoginPages;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Phone account entry with the country list, registration with an SMS code, password login. */
public class PhoneLoginTest extends LoginTestBase {

    private EnterPhoneAccountView enterNumber(String number) throws Exception {
        openHost();
        click(index().getBtnPhoneLogin().getImg());
        EnterPhoneAccountView view = (EnterPhoneAccountView) page(EnterPhoneAccountFragment.class).getView();
        type(view.getEtPhoneNumber(), number);
        click(view.getBtnNext());
        awaitToast("Choose a country code");
        click(view.getSpinner());
        ListView list = (ListView) page(CountryListFragment.class).getView();
        list.performItemClick(null, 4, 4);
        view = (EnterPhoneAccountView) page(EnterPhoneAccountFragment.class).getView();
        assertEquals("66", text(view.getSpinner().getEtCountryCode()));
        click(view.getBtnNext());
        return view;
    }

    @Test
    public void newNumberRegistersWithSmsCode() throws Exception {
        enterNumber("811112222");
        PhoneRegisterView view = (PhoneRegisterView) page(PhoneRegisterFragment.class).getView();
        click(view.getBtnVercode());
        await(() -> text(view.getBtnVercode().getTv()).endsWith("s"));
        assertFalse(view.getBtnVercode().isEnabled());
        String code = LoginPages.codes.get("66-811112222")[0];
        type(view.getEtPassword(), "secret1");
        type(view.getEtVercode(), "000000".equals(code) ? "111111" : "000000");
        click(view.getBtnRegister());
        awaitToast("wrong verification code");
        type(view.getEtVercode(), code);
        click(view.getBtnRegister());
        await(() -> LoginPages.accounts.containsKey("66-811112222") && ShadowAlertDialog.getLatestAlertDialog() != null);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("phonelogin", result.getLoginType());
        assertEquals(LoginPages.accounts.get("66-811112222").token, result.getSessionToken());
    }

    @Test
    public void knownNumberLogsInWithPassword() throws Exception {
        LoginPages.Account account = new LoginPages.Account();
        account.password = "secret1";
        LoginPages.accounts.put("66-811112222", account);
        enterNumber("811112222");
        EnterPhonePasswordView view = (EnterPhonePasswordView) page(EnterPhonePasswordFragment.class).getView();
        type(view.getEtPassword(), "secret1");
        click(view.getBtnLogin());
        awaitResult();
        assertEquals("phonelogin", result.getLoginType());
        assertTrue(activity.isFinishing());
    }
}
