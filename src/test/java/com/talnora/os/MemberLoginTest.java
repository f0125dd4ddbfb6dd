package com.talnora.os;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.fragment.BindEmailFragment;
import com.talnora.os.ui.fragment.EfunLoginFragment;
import com.talnora.os.ui.fragment.EfunRegisterFragment;
import com.talnora.os.ui.view.EfunLoginView;
import com.talnora.os.ui.view.EfunRegisterView;
import com.talnora.os.utils.EfunHelper;
import com.talnora.stub.LoginPages;
import com.talnora.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Member registration, member login with captcha and remember, the ESG gate, an unreachable server. */
public class MemberLoginTest extends LoginTestBase {

    private EfunLoginView loginPage() throws Exception {
        openHost();
        click(index().getBtnEfunLogin().getImg());
        return (EfunLoginView) page(EfunLoginFragment.class).getView();
    }

    private void login(EfunLoginView view, String account, String password) throws Exception {
        type(view.getEtAccount(), account);
        type(view.getEtPassword(), password);
        click(view.getBtnLogin());
    }

    @Test
    public void registerChecksRulesAndAgreementThenLogsIn() throws Exception {
        click(loginPage().getBtnMember());
        EfunRegisterView view = (EfunRegisterView) page(EfunRegisterFragment.class).getView();
        type(view.getEtAccount(), "1player");
        type(view.getEtPassword(), "secret1");
        click(view.getBtnRegister());
        awaitToast("Account: 6-18 letters, digits or _, starting with a letter");
        type(view.getEtAccount(), "player01");
        type(view.getEtPassword(), "se");
        click(view.getBtnRegister());
        awaitToast("Password: 6-16 letters, digits or _");
        type(view.getEtPassword(), "secret1");
        click(view.getIvAgree());
        click(view.getBtnRegister());
        awaitToast("Please agree to the User Agreement");
        click(view.getIvAgree());
        click(view.getBtnRegister());
        await(() -> LoginPages.accounts.containsKey("player01"));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginPages.accounts.get("player01").token, result.getSessionToken());
        assertEquals("efun", result.getLoginType());
        assertTrue(activity.isFinishing());
        assertEquals("secret1", LoginPages.accounts.get("player01").password);
    }

    @Test
    public void takenAccountIsRefused() throws Exception {
        LoginPages.accounts.put("player01", new LoginPages.Account());
        click(loginPage().getBtnMember());
        EfunRegisterView view = (EfunRegisterView) page(EfunRegisterFragment.class).getView();
        type(view.getEtAccount(), "player01");
        type(view.getEtPassword(), "secret1");
        click(view.getBtnRegister());
        awaitToast("account exists");
        assertNull(result);
    }

    @Test
    public void wrongPasswordsThenCaptchaThenRememberedLogin() throws Exception {
        LoginPages.Account account = new LoginPages.Account();
        account.password = "secret1";
        LoginPages.accounts.put("player01", account);
        EfunLoginView view = loginPage();
        click(view.getBtnLogin());
        awaitToast("Enter the account");
        type(view.getEtAccount(), "player01");
        click(view.getBtnLogin());
        awaitToast("Enter the password");
        for (int i = 0; i < 2; i++) {
            login(view, "player01", "wrong1");
            awaitToast("wrong password");
            ShadowToast.reset();
        }
        login(view, "player01", "secret1");
        await(() -> view.getCaptchaView().getVisibility() == View.VISIBLE && LoginPages.captchas.containsKey("LOGIN"));
        click(view.getBtnLogin());
        awaitToast("Enter the code");
        byte[][] picture = new byte[1][];
        RequestManager.getCaptcha(activity, "LOGIN", bytes -> picture[0] = bytes);
        await(() -> picture[0] != null);
        assertNotNull(BitmapFactory.decodeByteArray(picture[0], 0, picture[0].length));
        type(view.getCaptchaView().getCaptchaEt(), LoginPages.captchas.get("LOGIN"));
        click(view.getSeRemember());
        click(view.getBtnLogin());
        awaitResult();
        assertEquals(account.token, result.getSessionToken());
        String saved = EfunDatabase.getSimpleString(app, "Efun.db", "login_password");
        assertFalse(saved.isEmpty() || saved.contains("secret1"));
        assertEquals("secret1", EfunHelper.getSavedEfunInfo(app)[1]);
    }

    @Test
    public void esgAccountWithoutEmailMustBindOne() throws Exception {
        LoginPages.switches.put("buddy", "{\"isEs\":\"true\"}");
        LoginPages.Account account = new LoginPages.Account();
        account.password = "secret1";
        LoginPages.accounts.put("player01", account);
        EfunLoginView view = loginPage();
        login(view, "player01", "secret1");
        BindEmailFragment bind = page(BindEmailFragment.class);
        assertEquals("player01", bind.getArguments().getString("account"));
        assertNull(result);
    }

    @Test
    public void unreachableServerSaysTimeout() throws Exception {
        EfunLoginView view = loginPage();
        StubServer.stop();
        login(view, "player01", "secret1");
        awaitToast("Network timeout, please try again");
        assertNull(result);
    }
}
