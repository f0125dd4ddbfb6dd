package com.obvifen.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obvifen.x3dgame.lib.obbHelper;
import com.android.billingclient.api.BillingTestAccount;
import com.talnora.stub.GamePages;
import com.talnora.stub.StubServer;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Starts the app from its launcher with the stand-in running, and plays the game script. */
public abstract class GameTestBase {

    protected ActivityController<ObvifenMainActivity> main;
    protected ObvifenMainActivity activity;

    @Before
    public void startGame() throws Exception {
        StubServer.start();
        UnityPlayer.messages.clear();
        GamePages.lostReports.clear();
        GamePages.trackEvents.clear();
        GamePages.onlineRoles.clear();
        BillingTestAccount.reset();
        File obb = new File(obbHelper.GetObbPath(RuntimeEnvironment.getApplication()));
        obb.getParentFile().mkdirs();
        obb.createNewFile();
        ObbActivity launcher = Robolectric.buildActivity(ObbActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ObvifenMainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(ObvifenMainActivity.class, next).setup();
        activity = main.get();
        // the script's language (PlatformSdk keeps it in a static field, so each test sets its own)
        script(IBinderCall.Action_Qd_Send_Statistic, "EVENT_NAME_LANGUAGE_TYPE", "{\"EVENT_PARAM_LANGUAGE_TYPE\":\"en_US\"}");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** The script's call into the game's entry; the call's result, if it has one. */
    protected Object script(int action, String... args) {
        Map<String, Object> param = new HashMap<>();
        PlatformHelper.getInstance().doCallFunc(action, args, param, null);
        idle();
        return param.get("result");
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the script received, as "GameMain.method(arg)". */
    protected List<String> received() {
        synchronized (UnityPlayer.messages) {
            return new ArrayList<>(UnityPlayer.messages);
        }
    }

    /** Role info as the game sends it: the role's create time (action 4), then the role and the login pass-back. */
    protected void enterServer() {
        script(IBinderCall.Action_Qd_Send_Statistic, "EVENT_NAME_ROLE_CREATE_TIME", "1700000000");
        script(IBinderCall.Action_Qd_Set_User_Info, "1", "12", "3001", "pu1", "player", "S12", "Hero", "5",
                "{\"userId\":\"u77\",\"timestamp\":\"1700000000\",\"expired\":\"1800000000\",\"sign\":\"s\","
                        + "\"accessToken\":\"tok77\",\"event\":\"login\"}");
    }
}
