package com.talnora.pay.mimopay;

import static com.talnora.core.Ui.await;
import static com.talnora.core.Ui.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.mimopay.Mimopay;
import com.talnora.pay.mimopay.ui.BillingActivity;
import com.talnora.stub.MimopayPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The amount screen: its amounts from the server, and paying one through each kind of channel. */
@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest extends MimopayTestBase {

    private BillingActivity screen;

    private List<String> open(String paymentMethod) throws InterruptedException {
        EfunMimopayEntrance.setCallback(calls);
        Intent intent = new Intent(activity, BillingActivity.class).putExtra("beanParam", bean(paymentMethod));
        screen = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        await(() -> buttons().size() == 2);
        List<String> texts = new ArrayList<>();
        for (Button button : buttons()) {
            texts.add(button.getText().toString());
        }
        return texts;
    }

    private List<Button> buttons() {
        return views(screen.getWindow().getDecorView(), Button.class, new ArrayList<>());
    }

    private Map<String, String> order() {
        return MimopayPages.orders.values().iterator().next();
    }

    @Test
    public void amountsOfTheChannelAsButtons() throws Exception {
        assertEquals(List.of("IDR 10000 = 100 Gems", "IDR 20000 = 210 Gems"), open("SMARTFREN_VOUCHER"));
        assertNotNull(find(screen.getWindow().getDecorView(), screen.getString(screen.getResources()
                .getIdentifier("e_mimo_pay_prompt", "string", screen.getPackageName()))));

        assertEquals(List.of("IDR 11000 = 100 Gems", "IDR 22000 = 210 Gems"), open("TELKOMSEL_FLEXI"));
        buttons().get(1).performClick();
        await(() -> Mimopay.lastRequest != null);
        assertEquals("executeUPointAirtime[20000, null, false] gateway", Mimopay.lastRequest);
        assertEquals("210", order().get("stone"));

        MimopayPages.games.get("sea").mimopayRatio = "";
        screen = Robolectric.buildActivity(BillingActivity.class, screen.getIntent()).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(buttons().isEmpty());
    }

    @Test
    public void voucherAmountPaidReachesCaller() throws Exception {
        Mimopay.paid = true;
        open("SMARTFREN_VOUCHER");
        buttons().get(1).performClick();
        await(() -> calls.events.size() == 2);
        String order = MimopayPages.orders.keySet().iterator().next();
        assertEquals(List.of("Mimopay SUCCESS OK;;" + order + ";", "success OK;;" + order + ";"), calls.events);
        assertEquals("20000", order().get("gamePay"));
        assertEquals("voucher", order().get("paid"));
        assertEquals("SMARTFREN_VOUCHER", order().get("paymentMethod"));
    }

    private TextView inDialog(String text) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void atmConfirmedThenInstructionsShown() throws Exception {
        Mimopay.paid = true;
        open("ATM_BCA");
        buttons().get(0).performClick();
        inDialog("Total: 15500");
        inDialog("Yes").performClick();
        TextView account = inDialog("Virtual account: 8808");
        String order = MimopayPages.orders.keySet().iterator().next();
        assertEquals("Virtual account: 8808" + Math.abs((long) order.hashCode()), account.getText().toString());
        inDialog("Amount: 10000");
        assertTrue(calls.events.isEmpty());
        inDialog("OK").performClick();
        assertEquals(List.of("success "), calls.events);
    }

    @Test
    public void mpointAndDpointButtonsPay() throws Exception {
        open("MPOINT");
        buttons().get(0).performClick();
        await(() -> calls.events.size() == 2);
        assertEquals("executeMPointAirtime[10000, null, false] gateway", Mimopay.lastRequest);
        assertEquals(List.of("Mimopay ERROR mpoint;unpaid;", "error"), calls.events);

        calls.events.clear();
        MimopayPages.orders.clear();
        Mimopay.paid = true;
        open("DPOINT");
        buttons().get(0).performClick();
        await(() -> calls.events.size() == 2);
        assertEquals("executeDPointAirtime[] gateway", Mimopay.lastRequest);
        String order = MimopayPages.orders.keySet().iterator().next();
        assertEquals(List.of("Mimopay SUCCESS OK;;" + order + ";", "success OK;;" + order + ";"), calls.events);
    }
}
