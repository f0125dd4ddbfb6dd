package com.obvifen.x3dgame;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.obvifen.x3dgame.lib.obbHelper;
import com.talnora.stub.GamePages;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest extends GameTestBase {

    @Test
    public void launcherStartsTheGameWithThePlatformSdkInitialised() throws Exception {
        assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertEquals("10086", script(IBinderCall.Action_Qd_Get_Platform_App_Id));
        await(() -> GamePages.lostReports.contains("149/275/100"));
        assertTrue(GamePages.lostReports.contains("149/275/100"));
        // the reward function is registered for the script: with no order it answers "0"
        enterServer();
        PlatformInterfaceManager.Instance().CallPlatformFunc("EVENT_NAME_GET_GOOGLE_REWARD", "", "rewardCb");
        idle();
        assertTrue(received().contains("GameMain.rewardCb(0)"));
    }

    @Test
    public void missingExpansionFileShowsTheTipAndStays() {
        new File(obbHelper.GetObbPath(activity)).delete();
        ObbActivity launcher = Robolectric.buildActivity(ObbActivity.class).setup().get();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The game resource is incomplete.Please install the game from Google Play again.",
                shadowOf(tip).getMessage().toString());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        enterServer();
        View platform = activity.getWindow().getDecorView().findViewWithTag("efun_platform");
        main.pause();
        assertEquals(View.GONE, platform.getVisibility());
        main.resume();
        assertEquals(View.VISIBLE, platform.getVisibility());
        Intent intent = new Intent("game.push");
        main.newIntent(intent);
        assertEquals("game.push", activity.getIntent().getAction());
        main.pause().stop().destroy();
        assertNull(activity.getWindow().getDecorView().findViewWithTag("efun_platform"));
    }

    @Test
    public void backKeyAsksBeforeQuitting() {
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quit the game?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            fail();
        } catch (SecurityException quit) {
            assertEquals("exit 0", quit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(received().contains("GameMain.QuitGame(quit)"));
    }
}
