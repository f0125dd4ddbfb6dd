package com.talnora.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.os.ui.fragment.IndexFragment;
import com.talnora.os.ui.fragment.WelcomeFragment;
import com.talnora.os.ui.view.WelcomeView;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;
import com.talnora.stub.LoginPages;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

/** The welcome page of a returning member: re-login after the countdown, switch account, or leave with Back. */
public class WelcomeTest extends LoginTestBase {

    private WelcomeView welcome;

    @Before
    public void returningMember() throws Exception {
        LoginPages.Account account = new LoginPages.Account();
        account.password = "secret1";
        account.token = "t1";
        LoginPages.accounts.put("player01", account);
        EfunHelper.saveValuesByEfunDES(app, new String[]{"player01", "secret1"}, true);
        EfunLoginUtils.getInstance().saveRememberEfPassword(app, true);
        EfunResConfiguration.storeLoginType(app, "efun");
        EfunDatabase.saveSimpleInfo(app, "Efun.db", "google_id", "g1");
        openHost();
        welcome = (WelcomeView) page(WelcomeFragment.class).getView();
        assertEquals("Welcome back, player01", text(welcome.getTvWelcome()));
    }

    @Test
    public void logsInAgainAfterCountdown() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitResult();
        assertEquals(LoginPages.accounts.get("player01").token, result.getSessionToken());
    }

    @Test
    public void reLoginWithoutSavedPasswordUsesTheSessionToken() throws Exception {
        EfunHelper.saveValuesByEfunDES(app, new String[]{"player01", "secret1"}, false);
        EfunResConfiguration.setAccessToken(app, LoginPages.accounts.get("player01").token);
        click(welcome.getBtnLogin());
        awaitResult();
        assertEquals(LoginPages.accounts.get("player01").token, result.getSessionToken());
    }

    @Test
    public void switchAccountOpensIndex() throws Exception {
        click(welcome.getBtnSwitch());
        page(IndexFragment.class);
        assertEquals("", EfunDatabase.getSimpleString(app, "Efun.db", "google_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(result);
    }

    @Test
    public void withoutArgumentsFallsBackToIndex() throws Exception {
        activity.addFragmentWithAnimate(new WelcomeFragment(), "welcome_fragment");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        page(IndexFragment.class);
        assertNull(result);
    }

    @Test
    public void backLeavesWithoutLoggingIn() throws Exception {
        activity.onBackPressed();
        assertTrue(backPressed);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result);
    }
}
