package com.talnora.pay.mimopay;

import static com.talnora.core.Ui.await;
import static com.talnora.core.Ui.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mimopay.Mimopay;
import com.talnora.pay.mimopay.bean.MimopayBillingParamBean;
import com.talnora.pay.mimopay.ui.BillingActivity;
import com.talnora.pay.mimopay.ui.PymtMethodActivity;
import com.talnora.pay.mimopay.utils.MimopayConstants.PayType;
import com.talnora.stub.MimopayPages;
import com.talnora.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The entrance's public calls: the method chooser, the direct payment by type, the per-channel wrappers. */
@RunWith(RobolectricTestRunner.class)
public class EfunMimopayEntranceTest extends MimopayTestBase {

    private final EfunMimopayEntrance entrance = EfunMimopayEntrance.getInstance();

    private Intent mimopay(String gameCode) throws InterruptedException {
        entrance.mimopay(activity, "u1", gameCode, "s1", "c1", "10", "", "u1", "IDR", calls);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void methodScreenShowsOneButtonPerKnownChannelAndOpensAmounts() throws Exception {
        Intent intent = mimopay("sea");
        assertEquals(PymtMethodActivity.class.getName(), intent.getComponent().getClassName());
        PymtMethodActivity methods = Robolectric.buildActivity(PymtMethodActivity.class, intent).setup().get();
        List<ImageButton> buttons = views(methods.getWindow().getDecorView(), ImageButton.class, new ArrayList<>());
        assertEquals(5, buttons.size());

        buttons.get(1).performClick();
        Intent amounts = shadowOf(methods).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), amounts.getComponent().getClassName());
        MimopayBillingParamBean bean = (MimopayBillingParamBean) amounts.getSerializableExtra("beanParam");
        assertEquals("ATM_BCA", bean.getPaymentMethod());
        assertEquals("sea", bean.getGameCode());
    }

    @Test
    public void gameWithoutMimopayOpensGamePage() throws Exception {
        Intent intent = mimopay("other");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(activity.getResources().getIdentifier("e_mimo_gameurl", "string", activity.getPackageName())),
                intent.getDataString());
    }

    private void mimopay2(PayType type, String stone) {
        entrance.mimopay2(activity, type, "u1", "sea", "s1", "c1", "10", "", "u1", "IDR", "10000", stone, calls);
    }

    @Test
    public void directAtmPaymentReportsTheTransferToCaller() throws Exception {
        Mimopay.paid = true;
        mimopay2(PayType.ATM_BCA, "100");
        await(() -> calls.events.size() == 2);
        String order = MimopayPages.orders.keySet().iterator().next();
        assertEquals("atm", MimopayPages.orders.get(order).get("paid"));
        assertEquals("100", MimopayPages.orders.get(order).get("stone"));
        String messages = "atm_bca;8808" + Math.abs((long) order.hashCode()) + ";10000;" + order + ";";
        assertEquals(List.of("Mimopay SUCCESS " + messages, "success " + messages), calls.events);
    }

    @Test
    public void refusedOrderReachesCaller() throws Exception {
        mimopay2(PayType.ATM_BCA, "999");
        await(() -> calls.events.size() == 2);
        assertEquals(List.of("efun 1003 创建订单失败,该金额找不到匹配的游戏币，请检查金额和游戏币是否正确", "fail"), calls.events);
        assertEquals("create order failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        calls.events.clear();
        StubServer.stop();
        mimopay2(PayType.ATM_BCA, "100");
        await(() -> calls.events.equals(List.of("fail")));
    }

    @Test
    public void undecryptableKeyStopsBeforeMimopay() throws Exception {
        Mimopay.paid = true;
        MimopayPages.games.get("sea").gatewayEncryptedText = "bm90IGEga2V5";
        mimopay2(PayType.ATM_BCA, "100");
        await(() -> "secretKey problem!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(calls.events.isEmpty());
        assertEquals(null, Mimopay.lastRequest);
    }

    @Test
    public void unpaidPaymentIsAnError() throws Exception {
        mimopay2(PayType.UPOINT, "100");
        await(() -> calls.events.size() == 2);
        assertEquals(List.of("Mimopay ERROR upoint;unpaid;", "error"), calls.events);
    }

    private static MimopayBillingParamBean paidBean(String gamePay, String stone) {
        Mimopay.paid = true;
        MimopayBillingParamBean b = bean(null);
        b.setGamePay(gamePay);
        b.setStone(stone);
        return b;
    }

    private void pay(Runnable wrapper, String request) throws InterruptedException {
        calls.events.clear();
        wrapper.run();
        await(() -> calls.events.size() == 2);
        assertTrue(calls.events.get(1), calls.events.get(1).startsWith("success "));
        assertEquals(request + " gateway", Mimopay.lastRequest);
    }

    @Test
    public void everyWrapperPaysThroughItsChannel() throws Exception {
        MimopayBillingParamBean b = paidBean("10000", "100");
        pay(() -> entrance.mimopayTopupInUI(activity, PayType.TOPUP_SMARTFREN, "100Gems", true, null, calls, b), "executeTopup[smartfren, null]");
        pay(() -> entrance.mimopayTopupInQuiet(activity, PayType.TOPUP_SEVELIN, "100Gems", "V123", true, calls, b), "executeTopup[sevelin, V123]");
        pay(() -> entrance.mimopayATMInUI(activity, PayType.ATM_BCA, "100Gems", true, null, calls, b), "executeATMs[atm_bca, null]");
        pay(() -> entrance.mimopayATMInQuiet(activity, PayType.ATM_BERSAMA, "100Gems", true, calls, b), "executeATMs[atm_bersama, 10000]");
        pay(() -> entrance.mimopayUpointInUI(activity, PayType.UPOINT, "100Gems", true, null, calls, b), "executeUPointAirtime[null, null, false]");
        pay(() -> entrance.mimopayUpointInQuiet(activity, PayType.UPOINT, "100Gems", true, "0811", true, calls, b), "executeUPointAirtime[10000, 0811, true]");
        pay(() -> entrance.mimopayXLInUI(activity, PayType.XLAIRTIME, "100Gems", true, null, calls, b), "executeXLAirtime[null, null, false]");
        pay(() -> entrance.mimopayXLInQuiet(activity, PayType.XLHRN, "100Gems", false, "H456", null, true, calls, b), "executeXLHrn[H456]");
        pay(() -> entrance.mimopayMpointInUI(activity, PayType.MPOINT, "100Gems", true, true, null, calls, b), "executeMPointAirtime[null, null, false]");
        pay(() -> entrance.mimopayMpointInQuiet(activity, PayType.MPOINT, "100Gems", true, "0812", true, calls, b), "executeMPointAirtime[10000, 0812, true]");
        pay(() -> entrance.mimopayDpointInUI(activity, PayType.DPOINT, "100Gems", true, null, calls, b), "executeDPointAirtime[]");
    }

    @Test
    public void dpointWaitsForTheSmsCodeDialog() throws Exception {
        MimopayBillingParamBean b = paidBean("20000", "210");
        entrance.mimopayDpointInQuiet(activity, true, PayType.DPOINT, "210Gems", false, null, "0813", true, calls, b);
        await(() -> Mimopay.lastRequest != null);
        assertTrue(calls.events.isEmpty());
        String started = MimopayPages.orders.keySet().iterator().next();

        entrance.mimopayDpointInQuiet(activity, false, PayType.DPOINT, "210Gems", false, null, "0813", true, calls, b);
        int edit = activity.getResources().getIdentifier("smscodeEditText", "id", activity.getPackageName());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(edit) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(edit)).setText("4321");
        find(dialog.getWindow().getDecorView(), "OK").performClick();
        await(() -> calls.events.size() == 2);
        assertEquals("completeDPointPayment[" + started + ", 4321] gateway", Mimopay.lastRequest);
        assertTrue(calls.events.get(1).startsWith("success OK;;MIMO"));
        assertFalse(dialog.isShowing());
    }
}
