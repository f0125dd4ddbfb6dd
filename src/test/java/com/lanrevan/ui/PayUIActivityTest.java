package com.lanrevan.ui;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrevan.sms.BlueUtils;
import com.talnora.pay.lanrevan.LanreVanTestBase;
import com.talnora.pay.lanrevan.utils.LanreVanConstants.PayType;
import com.talnora.stub.LanreVanPages;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Arrays;

/** The payment screen: card and SMS payments started at the entrance, and its cancel row. */
public class PayUIActivityTest extends LanreVanTestBase {

    private View view(PayUIActivity screen, String id) {
        return screen.findViewById(BlueUtils.getResId(screen, "id", id));
    }

    @Test
    public void cardNeedsItsNumberThenStaysUnpaid() throws Exception {
        pay(PayType.BLUE_CARD_MOGPLAY, "3000001");
        PayUIActivity screen = startedScreen(PayUIActivity.class);
        await(() -> view(screen, "view2").getVisibility() == View.VISIBLE);

        view(screen, "view_exchange").performClick();
        ListView prices = ShadowDialog.getLatestDialog().findViewById(BlueUtils.getResId(screen, "id", "listview"));
        assertEquals(2, prices.getAdapter().getCount());

        view(screen, "btn_submit").performClick();
        await(() -> shadowOf(screen.getApplication()).getLatestPopupWindow() != null);
        TextView tip = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(BlueUtils.getResId(screen, "id", "tv_error_msg"));
        assertEquals("Please enter the card number", tip.getText().toString());

        ((EditText) view(screen, "et_card_no1")).setText("1234567890123");
        view(screen, "btn_submit").performClick();
        await(() -> caller.calls.size() == 2);
        assertEquals(Arrays.asList("Bluemobile:404", "fail"), caller.calls);
        assertEquals("indomog", LanreVanPages.transactions.get(orderOf("3000001")).channel);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeListsTheChannelAndItsPrices() throws Exception {
        pay(PayType.BLUE_CARD_MOGPLAY, "3000004");
        PayUIActivity screen = startedScreen(PayUIActivity.class);
        await(() -> view(screen, "view2").getVisibility() == View.VISIBLE);
        ListView channels = (ListView) view(screen, "listview");
        assertEquals("indomog", channels.getAdapter().getItem(0));
        ListView prices = (ListView) view(screen, "list_exchange");
        View row = prices.getAdapter().getView(0, null, prices);
        assertEquals("MOG 10.000 = 10000", ((TextView) row.findViewById(BlueUtils.getResId(screen, "id", "tv_name"))).getText().toString());
    }

    @Test
    public void smsIsSentToTheShortCodeThenStaysUnpaid() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS_SMS);
        pay(PayType.BLUE_SMS_TELKOMSEL, "3000002");
        PayUIActivity screen = startedScreen(PayUIActivity.class);
        await(() -> "An SMS is sent from your phone and the price is charged to your phone bill."
                .equals(((TextView) view(screen, "tv_tips")).getText().toString()));

        view(screen, "btn_submit").performClick();
        ShadowSmsManager.TextSmsParams[] sms = new ShadowSmsManager.TextSmsParams[1];
        await(() -> (sms[0] = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams()) != null);
        assertEquals("9393", sms[0].getDestinationAddress());
        assertEquals("LV100086 50000 " + orderOf("3000002"), sms[0].getText());
        await(() -> caller.calls.size() == 2);
        assertEquals(Arrays.asList("Bluemobile:404", "fail"), caller.calls);
        assertTrue(LanreVanPages.reports.keySet().stream().anyMatch(id -> id.startsWith(orderOf("3000002") + "|")));
    }

    @Test
    public void channelNotOfferedFailsAndLeavesThePick() throws Exception {
        pay(PayType.BLUE_12Call, "3000005");
        PayUIActivity screen = startedScreen(PayUIActivity.class);
        await(() -> caller.calls.size() == 2);
        assertEquals(Arrays.asList("Bluemobile:501", "fail"), caller.calls);

        view(screen, "rl_select_channel").performClick();
        ListView channels = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(BlueUtils.getResId(screen, "id", "listview"));
        channels.performItemClick(null, 1, 1);
        assertEquals("You get a payment code to pay at an ATM.", ((TextView) view(screen, "tv_tips")).getText().toString());
    }

    @Test
    public void cancelRowEndsThePayment() throws Exception {
        pay(PayType.BLUE_CARD_MOGPLAY, "3000003");
        PayUIActivity screen = startedScreen(PayUIActivity.class);
        await(() -> view(screen, "view2").getVisibility() == View.VISIBLE);
        view(screen, "ll_cancel").performClick();
        await(() -> caller.calls.size() == 2);
        assertEquals(Arrays.asList("Bluemobile:603", "fail"), caller.calls);
        assertTrue(screen.isFinishing());
    }
}
