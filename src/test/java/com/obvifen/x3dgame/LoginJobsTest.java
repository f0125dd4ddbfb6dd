package com.obvifen.x3dgame;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.os.ui.EfunLoginActivity;
import com.talnora.os.ui.fragment.EfunLoginFragment;
import com.talnora.os.ui.view.EfunLoginView;
import com.talnora.os.ui.view.IndexView;
import com.talnora.stub.GamePages;
import com.talnora.stub.LoginPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's login through the login screens, its cancel, and the language the game sets for them. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends GameTestBase {

    private EfunLoginActivity host;

    private IndexView openLogin() throws Exception {
        LoginPages.reset();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        script(IBinderCall.Action_Qd_Open_Login);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EfunLoginActivity.class.getName(), intent.getComponent().getClassName());
        host = Robolectric.buildActivity(EfunLoginActivity.class, intent).setup().get();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("index_fragment") != null
                && host.getSupportFragmentManager().findFragmentByTag("index_fragment").getView() != null);
        return (IndexView) host.getSupportFragmentManager().findFragmentByTag("index_fragment").getView();
    }

    @Test
    public void loginHandsTheSessionTokenToTheScript() throws Exception {
        LoginPages.Account account = new LoginPages.Account();
        account.password = "secret1";
        openLogin().getBtnEfunLogin().getImg().performClick();
        LoginPages.accounts.put("player01", account);
        await(() -> host.getSupportFragmentManager().findFragmentByTag("efun_login_fragment") instanceof EfunLoginFragment);
        EfunLoginView view = (EfunLoginView) host.getSupportFragmentManager().findFragmentByTag("efun_login_fragment").getView();
        view.getEtAccount().setText("player01");
        view.getEtPassword().setText("secret1");
        view.getBtnLogin().performClick();
        await(() -> received().stream().anyMatch(m -> m.startsWith("GameMain.loginSuccess")));
        assertEquals("GameMain.loginSuccess([\"sessionToken\",\"" + account.token + "\"])", received().get(0));
        await(() -> GamePages.lostReports.contains("149/275/104"));
        assertTrue(GamePages.lostReports.containsAll(java.util.List.of("149/275/101", "149/275/103", "149/275/104")));
    }

    @Test
    public void backOutOfTheLoginTellsTheScript() throws Exception {
        openLogin();
        host.onBackPressed();
        assertTrue(host.isFinishing());
        assertEquals("GameMain.loginFail([])", received().get(0));
    }

    @Test
    public void languageEventSwitchesTheLoginScreens() throws Exception {
        script(IBinderCall.Action_Qd_Send_Statistic, "EVENT_NAME_LANGUAGE_TYPE", "{\"EVENT_PARAM_LANGUAGE_TYPE\":\"th_TH\"}");
        assertEquals("th_TH", EfunResConfiguration.getSDKLanguage(activity));
        assertEquals("บัญชีสมาชิก", openLogin().getBtnEfunLogin().getTv().getText().toString());
        script(IBinderCall.Action_Qd_Send_Statistic, "EVENT_NAME_LANGUAGE_TYPE", "{\"EVENT_PARAM_LANGUAGE_TYPE\":\"xx_XX\"}");
        assertEquals("th_TH", EfunResConfiguration.getSDKLanguage(activity));
    }
}
