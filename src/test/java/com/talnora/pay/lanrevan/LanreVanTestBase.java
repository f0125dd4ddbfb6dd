package com.talnora.pay.lanrevan;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talnora.pay.lanrevan.callback.EfunPayParamCallback;
import com.talnora.pay.lanrevan.utils.LanreVanConstants.PayType;
import com.talnora.stub.LanreVanPages;
import com.talnora.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** A game screen with an Indonesian Telkomsel SIM on Wi-Fi, the stand-in running and the SDK initialised. */
@RunWith(RobolectricTestRunner.class)
public abstract class LanreVanTestBase {
    protected Activity activity;
    protected final Caller caller = new Caller();
    protected static final String[] PERMISSIONS_SMS = {Manifest.permission.SEND_SMS,
            Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};

    /** The game's callbacks, as they are called. */
    public static class Caller implements EfunPayParamCallback {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void payParamCallback(String code, String desc, String source) {
            calls.add(source + ":" + code);
        }

        @Override
        public void onfinishSuccessPay(String message) {
            calls.add("success");
        }

        @Override
        public void onfinishfailPay() {
            calls.add("fail");
        }
    }

    @Before
    public void startGame() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("510101234567890");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EfunLanreVanEntrance.getInstance().isInit = false;
        EfunLanreVanEntrance.getInstance().init(activity);
        await(() -> EfunLanreVanEntrance.getInstance().isInit());
    }

    /** The game pays 50000 IDR for "Gems" through the entrance. */
    protected void pay(PayType type, String uid) {
        EfunLanreVanEntrance.getInstance().lanreVan(activity, type, uid, "sea", "1", "10000", "20", "", "1000",
                "IDR", 50000, "Gems", caller);
    }

    /** The screen the SDK opens once the maker's order is made. */
    protected <T extends Activity> T startedScreen(Class<T> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** The id of the game's order for this user. */
    protected static String orderOf(String uid) {
        return LanreVanPages.orders.keySet().stream().filter(id -> uid.equals(LanreVanPages.orders.get(id).get("userId"))).findFirst().get();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }
}
