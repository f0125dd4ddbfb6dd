package com.talnora.os;

import static com.talnora.core.Ui.await;
import static com.talnora.core.Ui.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.os.ui.fragment.BindEmailFragment;
import com.talnora.os.ui.fragment.ChangePasswordFragment;
import com.talnora.os.ui.fragment.ChooseBindMethodFragment;
import com.talnora.os.ui.fragment.CountryListFragment;
import com.talnora.os.ui.fragment.ContactCsFragment;
import com.talnora.os.ui.fragment.EfunLoginFragment;
import com.talnora.os.ui.fragment.EfunLoginMessageFragment;
import com.talnora.os.ui.fragment.EfunRegisterFragment;
import com.talnora.os.ui.fragment.EnterEfunAccountFragment;
import com.talnora.os.ui.fragment.EnterPhoneAccountFragment;
import com.talnora.os.ui.fragment.EnterPhonePasswordFragment;
import com.talnora.os.ui.fragment.HelpCenterFragment;
import com.talnora.os.ui.fragment.PasswordRetrievalMethodFragment;
import com.talnora.os.ui.fragment.ShowUUIDFragment;
import com.talnora.os.ui.fragment.UserAgreementFragment;
import com.talnora.os.ui.view.ChooseBindMethodView;
import com.talnora.os.ui.view.EfunLoginMessageView;
import com.talnora.os.ui.view.EfunLoginView;
import com.talnora.os.ui.view.EfunPasswordRetrievalView;
import com.talnora.os.ui.view.EfunRegisterView;
import com.talnora.os.ui.view.EnterEfunAccountView;
import com.talnora.os.ui.view.EnterPhoneAccountView;
import com.talnora.os.ui.view.EnterPhonePasswordView;
import com.talnora.os.ui.view.HelpCenterView;
import com.talnora.os.ui.view.PasswordRetrievalMethodView;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.utils.EfunHelper;
import com.talnora.stub.LoginPages;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Help center and password care: bind email, change password, retrieval by code, customer service, UUID, agreement. */
public class HelpCenterTest extends LoginTestBase {

    private LoginPages.Account account;

    @Before
    public void member() {
        account = new LoginPages.Account();
        account.password = "secret1";
        LoginPages.accounts.put("player01", account);
    }

    private HelpCenterView helpCenter() throws Exception {
        openHost();
        click(index().getBtnProblem());
        return (HelpCenterView) page(HelpCenterFragment.class).getView();
    }

    private void chooseMember(BaseButton helpButton) throws Exception {
        click(helpButton);
        click(((ChooseBindMethodView) page(ChooseBindMethodFragment.class).getView()).getBtnEfun());
    }

    /** Asks for password retrieval of player01 from the member login page. */
    private void retrievePassword() throws Exception {
        openHost();
        click(index().getBtnEfunLogin().getImg());
        EfunLoginView login = (EfunLoginView) page(EfunLoginFragment.class).getView();
        type(login.getEtAccount(), "player01");
        click(login.getBtnPassword());
        click(((EfunPasswordRetrievalView) page(EnterEfunAccountFragment.class).getView()).getBtnNext());
    }

    /** Submits the change password page with the old password or the code, and "newpass1". */
    private void changePassword(String oldPasswordOrCode) throws Exception {
        View page = page(ChangePasswordFragment.class).getView();
        List<EditText> fields = views(page, EditText.class, new ArrayList<>());
        type(fields.get(0), oldPasswordOrCode);
        type(fields.get(1), "newpass1");
        click(views(page, BaseButton.class, new ArrayList<>()).get(0));
    }

    @Test
    public void bindEmailWithCode() throws Exception {
        chooseMember(helpCenter().getBtnBindEmail());
        EfunLoginMessageView message = (EfunLoginMessageView) page(EfunLoginMessageFragment.class).getView();
        type(message.getEtAccount(), "player01");
        click(message.getBtnLogin());
        View page = page(BindEmailFragment.class).getView();
        List<EditText> fields = views(page, EditText.class, new ArrayList<>());
        List<BaseButton> buttons = views(page, BaseButton.class, new ArrayList<>());
        type(fields.get(0), "not-an-email");
        click(buttons.get(0));
        awaitToast("Invalid email");
        type(fields.get(0), "p1@mail.test");
        click(buttons.get(0));
        await(() -> LoginPages.codes.containsKey("p1@mail.test"));
        type(fields.get(1), "x");
        type(fields.get(2), "secret1");
        click(buttons.get(1));
        awaitToast("wrong verification code");
        type(fields.get(1), LoginPages.codes.get("p1@mail.test")[0]);
        click(buttons.get(1));
        await(() -> "p1@mail.test".equals(account.email));
        awaitToast("Email bound");
    }

    @Test
    public void changePasswordWithOldOneThenLogInWithTheNewOne() throws Exception {
        EfunHelper.saveValuesByEfunDES(app, new String[]{"player01", "secret1"}, true);
        chooseMember(helpCenter().getBtnChangePwd());
        EnterEfunAccountView enter = (EnterEfunAccountView) page(EnterEfunAccountFragment.class).getView();
        type(enter.getEtAccount(), "player01");
        click(enter.getBtnNext());
        changePassword("wrong1");
        awaitToast("wrong password");
        changePassword("secret1");
        awaitToast("Password changed");
        assertEquals("newpass1", account.password);
        EfunLoginView login = (EfunLoginView) page(EfunLoginFragment.class).getView();
        assertEquals("player01", text(login.getEtAccount()));
        assertEquals("newpass1", text(login.getEtPassword()));
        assertFalse(login.getSeRemember().getSelectorState());
        click(login.getBtnLogin());
        awaitResult();
        assertEquals(account.token, result.getSessionToken());
        assertEquals("", EfunHelper.getSavedEfunInfo(app)[1]);
    }

    @Test
    public void changedPhonePasswordOpensThePhoneLoginPage() throws Exception {
        LoginPages.Account phone = new LoginPages.Account();
        phone.password = "secret1";
        LoginPages.accounts.put("66-811112222", phone);
        click(helpCenter().getBtnChangePwd());
        click(((ChooseBindMethodView) page(ChooseBindMethodFragment.class).getView()).getBtnPhone());
        EnterPhoneAccountView enter = (EnterPhoneAccountView) page(EnterPhoneAccountFragment.class).getView();
        type(enter.getEtPhoneNumber(), "811112222");
        click(enter.getSpinner());
        ((ListView) page(CountryListFragment.class).getView()).performItemClick(null, 4, 4);
        click(((EnterPhoneAccountView) page(EnterPhoneAccountFragment.class).getView()).getBtnNext());
        changePassword("secret1");
        EnterPhonePasswordView login = (EnterPhonePasswordView) page(EnterPhonePasswordFragment.class).getView();
        assertEquals("66-811112222", text(login.getTvPhoneNumber()));
        assertEquals("newpass1", text(login.getEtPassword()));
        assertFalse(login.getSeRemember().getSelectorState());
        click(login.getBtnLogin());
        awaitResult();
        assertEquals(phone.token, result.getSessionToken());
    }

    @Test
    public void retrievePasswordByPhoneCode() throws Exception {
        account.telephone = "66-811112222";
        retrievePassword();
        PasswordRetrievalMethodView method = (PasswordRetrievalMethodView) page(PasswordRetrievalMethodFragment.class).getView();
        assertEquals(View.GONE, method.getBtnEmail().getVisibility());
        click(method.getBtnPhone());
        page(ChangePasswordFragment.class);
        changePassword(LoginPages.codes.get("66-811112222")[0]);
        awaitToast("Password changed");
        assertEquals("newpass1", account.password);
    }

    @Test
    public void customerServiceUuidAndAgreement() throws Exception {
        retrievePassword();
        assertTrue(text(views(page(ContactCsFragment.class).getView(), android.widget.TextView.class, new ArrayList<>()).get(0)).contains("support@"));

        activity.onBackPressed();
        activity.onBackPressed();
        click(((EfunLoginView) page(EfunLoginFragment.class).getView()).getBtnMember());
        click(((EfunRegisterView) page(EfunRegisterFragment.class).getView()).getTvAgreement());
        click(views(page(UserAgreementFragment.class).getView(), BaseButton.class, new ArrayList<>()).get(1));
        assertFalse(((EfunRegisterView) page(EfunRegisterFragment.class).getView()).getIvAgree().isSelected());

        click(((EfunRegisterView) page(EfunRegisterFragment.class).getView()).getBtnProblem());
        click(((HelpCenterView) page(HelpCenterFragment.class).getView()).getBtnUUID());
        click(views(page(ShowUUIDFragment.class).getView(), BaseButton.class, new ArrayList<>()).get(0));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(EfunLocalUtil.getEfunUUid(app), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
