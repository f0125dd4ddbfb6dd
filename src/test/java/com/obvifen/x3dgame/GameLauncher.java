package com.obvifen.x3dgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obvifen.x3dgame.lib.obbHelper;
import com.talnora.os.ui.EfunLoginActivity;
import com.talnora.os.ui.view.EfunLoginView;
import com.talnora.os.ui.view.IndexView;
import com.talnora.stub.LoginPages;
import com.talnora.stub.StubServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.Supplier;

/**
 * The start command (README): starts the app from its launcher under Robolectric with the server
 * stand-in running, then plays the game script's part: it opens the login through the game's entry,
 * a player signs in on the login screens, and it prints what the script receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("started " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the store has installed the game's expansion file
        File obb = new File(obbHelper.GetObbPath(app));
        obb.getParentFile().mkdirs();
        obb.createNewFile();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher " + launch.getComponent().getClassName());
        ObbActivity splash = Robolectric.buildActivity(ObbActivity.class, launch).setup().get();
        ObvifenMainActivity game = next(splash, ObvifenMainActivity.class);

        // the game script: open the login through the game's entry
        PlatformHelper.getInstance().doCallFunc(IBinderCall.Action_Qd_Open_Login, null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        EfunLoginActivity login = next(game, EfunLoginActivity.class);

        // a player with an account on the login server signs in as a member
        LoginPages.Account account = new LoginPages.Account();
        account.password = "secret1";
        LoginPages.accounts.put("player01", account);
        IndexView index = await(() -> login.getSupportFragmentManager().findFragmentByTag("index_fragment") == null ? null
                : (IndexView) login.getSupportFragmentManager().findFragmentByTag("index_fragment").getView());
        index.getBtnEfunLogin().getImg().performClick();
        EfunLoginView member = await(() -> login.getSupportFragmentManager().findFragmentByTag("efun_login_fragment") == null ? null
                : (EfunLoginView) login.getSupportFragmentManager().findFragmentByTag("efun_login_fragment").getView());
        member.getEtAccount().setText("player01");
        member.getEtPassword().setText("secret1");
        member.getBtnLogin().performClick();
        await(() -> UnityPlayer.messages.isEmpty() ? null : UnityPlayer.messages);
        System.out.println("the script received " + UnityPlayer.messages);
        StubServer.stop();
    }
}
