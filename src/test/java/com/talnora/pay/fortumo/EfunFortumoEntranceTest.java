package com.talnora.pay.fortumo;

import static com.talnora.core.Ui.await;
import static com.talnora.core.Ui.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnora.pay.fortumo.callback.EfunPayParamCallback;
import com.talnora.pay.fortumo.ui.BillingActivity;
import com.talnora.pay.fortumo.ui.BillingPaymentActivity;
import com.talnora.pay.fortumo.ui.base.PayItemView;
import com.talnora.pay.fortumo.utils.FortumoConstants;
import com.talnora.pay.fortumo.utils.FortumoConstants.FortumoDEItem;
import com.talnora.pay.fortumo.utils.FortumoConstants.FortumoItem;
import com.talnora.stub.FortumoPages;
import com.talnora.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mp.PaymentActivity;

/** The Fortumo calls, from the game's side, against the server stand-in and the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EfunFortumoEntranceTest {

    /** What the game's callback was told, in order. */
    private final List<String> told = new ArrayList<>();
    private final EfunPayParamCallback callback = new EfunPayParamCallback() {
        @Override
        public void onfinishSuccessPay(String message) {
            told.add("success");
        }

        @Override
        public void onfinishfailPay() {
            told.add("fail");
        }

        @Override
        public void payParamCallback(String code, String message, String from) {
            told.add(code + " " + message + " " + from);
        }
    };
    private Activity game;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        PaymentActivity.billingStatus = PaymentActivity.STATUS_FAILED;
        StubServer.stop();
    }

    private static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private Intent switchFor(String gameCode) throws InterruptedException {
        EfunFortumoEntrance.getInstance().fortumoPay(game, "u1", gameCode, "s1", "c1", "remark", "role", "9",
                "efun", FortumoConstants.MONEY_TYPE, callback);
        return nextStarted();
    }

    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The payment screen as the order step starts it, until it has finished and is destroyed. */
    private static void pay(Intent intent) throws InterruptedException {
        ActivityController<BillingPaymentActivity> payment = Robolectric.buildActivity(BillingPaymentActivity.class, intent).setup();
        await(payment.get()::isFinishing);
        payment.destroy();
    }

    @Test
    public void switchOpensShopOrWebPage() throws Exception {
        FortumoPages.games.add("sea");
        Intent shop = switchFor("sea");
        assertEquals(BillingActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("u1", shop.getStringExtra("uid"));
        assertEquals("efun", shop.getStringExtra("payForm"));
        assertEquals("ru", EfunFortumoEntrance.fortumoArea);

        Intent web = switchFor("other");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("payweb.shtml?gameCode=other"));

        StubServer.stop();
        Intent gameUrl = switchFor("sea");
        assertEquals(Intent.ACTION_VIEW, gameUrl.getAction());
        assertEquals(game.getString(game.getResources().getIdentifier("e_fortumo_gameurl", "string",
                game.getPackageName())), gameUrl.getDataString());
        assertTrue(told.isEmpty());
    }

    @Test
    public void shopListsEachAreasPacksAndCloses() throws Exception {
        FortumoPages.games.add("sea");
        Intent intent = switchFor("sea");
        for (String area : new String[] {"ru", "de"}) {
            EfunFortumoEntrance.fortumoArea = area;
            String[] gold = game.getResources().getStringArray(game.getResources()
                    .getIdentifier("e_fortumo_gamecurrency_" + area, "array", game.getPackageName()));
            String[] money = game.getResources().getStringArray(game.getResources()
                    .getIdentifier("e_fortumo_currencyvalue_" + area, "array", game.getPackageName()));
            assertEquals(gold.length, money.length);
            assertTrue(gold.length <= (area.equals("ru") ? FortumoItem.values() : FortumoDEItem.values()).length);

            BillingActivity shop = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
            List<PayItemView> rows = views(content(shop), PayItemView.class, new ArrayList<>());
            assertEquals(gold.length, rows.size());
            for (int i = 0; i < rows.size(); i++) {
                assertNotNull(((ImageView) rows.get(i).getChildAt(0)).getDrawable());
                assertEquals(i + "", rows.get(i).getChildAt(3).getTag());
            }
            ((ViewGroup) ((ViewGroup) content(shop)).getChildAt(0)).getChildAt(1).performClick();
            assertTrue(shop.isFinishing());
        }
    }

    @Test
    public void buyCreatesOrderAndUnpaidPaymentReachesGame() throws Exception {
        FortumoPages.games.add("sea");
        BillingActivity shop = Robolectric.buildActivity(BillingActivity.class, switchFor("sea")).setup().get();
        views(content(shop), PayItemView.class, new ArrayList<>()).get(2).getChildAt(3).performClick();

        Intent payment = nextStarted();
        assertEquals(BillingPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(FortumoItem.values()[2].name, payment.getStringExtra("serviceID"));
        assertEquals(FortumoConstants.getFortumoItem().get(FortumoItem.values()[2]), payment.getStringExtra("inAppSecret"));
        Map<String, String> order = FortumoPages.orders.get(payment.getStringExtra("orderId"));
        assertEquals("90", order.get("money"));
        assertEquals("u1", order.get("uid"));
        assertEquals("efun", order.get("payForm"));
        assertTrue(told.isEmpty());

        pay(payment);
        assertEquals(Arrays.asList("fail", "3 " + FortumoConstants.getResultMessage().get("3") + " Fortumo"), told);
    }

    @Test
    public void billedPaymentReachesGame() throws Exception {
        EfunFortumoEntrance.setCallBack(callback);
        PaymentActivity.billingStatus = PaymentActivity.STATUS_BILLED;
        Intent intent = new Intent(game, BillingPaymentActivity.class);
        intent.putExtra("orderId", "FT9");
        intent.putExtra("serviceID", FortumoItem.ITEM_ONE.name);
        intent.putExtra("inAppSecret", FortumoConstants.getFortumoItem().get(FortumoItem.ITEM_ONE));
        pay(intent);
        assertEquals(Arrays.asList("success", "2 " + FortumoConstants.getResultMessage().get("2") + " Fortumo"), told);
    }

    @Test
    public void refusedOrderReportsFailure() throws Exception {
        EfunFortumoEntrance.setCallBack(callback);
        EfunFortumoEntrance.getInstance().fortumoPay(game, "u1", "sea", "s1", "c1", "30", "remark", "role", "9",
                "efun", FortumoConstants.MONEY_TYPE, "no-such-service", "secret");
        await(() -> told.size() == 2);
        assertEquals(Arrays.asList("1000 " + FortumoConstants.getResultMessage().get("1000") + " efun", "fail"), told);
        assertEquals("create order failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void directCallsOrderTheChosenPack() throws Exception {
        EfunFortumoEntrance entrance = EfunFortumoEntrance.getInstance();
        entrance.fortumoPay2(game, "u1", "sea", "s1", "c1", "r", "role", "9", "efun", "RUB", FortumoItem.ITEM_TWO, callback);
        assertOrder(nextStarted(), "60", FortumoItem.ITEM_TWO.name, FortumoConstants.getFortumoItem().get(FortumoItem.ITEM_TWO));

        entrance.fortumoPay2(game, "u1", "sea", "s1", "c1", "r", "role", "9", "efun", "RUB",
                FortumoConstants.FortumoIndex.INDEX_TEN, callback);
        assertOrder(nextStarted(), "3000", FortumoItem.ITEM_TEN.name, FortumoConstants.getFortumoItem().get(FortumoItem.ITEM_TEN));

        entrance.fortumoPayWithQuiet(game, "u1", "sea", "s1", "c1", "r", "role", "9", "efun", "RUB", "3", "ru", callback);
        assertOrder(nextStarted(), "150", FortumoItem.ITEM_FOUR.name, FortumoConstants.getFortumoItem().get(FortumoItem.ITEM_FOUR));

        entrance.fortumoPayWithQuiet(game, "u1", "sea", "s1", "c1", "r", "role", "9", "efun",
                FortumoConstants.MONEY_TYPE_EUR, "6", "de", callback);
        FortumoDEItem de = FortumoDEItem.values()[6];
        assertOrder(nextStarted(), "20", de.name, FortumoConstants.getFortumoDeItem().get(de));
        assertEquals("de", EfunFortumoEntrance.fortumoArea);
        assertTrue(told.isEmpty());
    }

    private static void assertOrder(Intent payment, String money, String serviceID, String inAppSecret) {
        assertEquals(serviceID, payment.getStringExtra("serviceID"));
        assertEquals(inAppSecret, payment.getStringExtra("inAppSecret"));
        Map<String, String> order = FortumoPages.orders.get(payment.getStringExtra("orderId"));
        assertEquals(money, order.get("money"));
        assertEquals(serviceID, order.get("serviceID"));
    }
}
