package com.talnora.pay.lanrevan;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.lanrevan.pay.Client;
import com.talnora.pay.lanrevan.utils.LanreVanConstants.PayType;
import com.talnora.stub.LanreVanPages;
import com.talnora.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The entrance: init, the maker's order, the route to the carrier and the result at the caller. */
public class EfunLanreVanEntranceTest extends LanreVanTestBase {

    @Test
    public void initTakesTheCarrierConfiguration() throws Exception {
        assertEquals(62, Client.CONTRY_CODE);
        assertEquals("telkomsel", Client.telcoName);
        assertEquals("100086", Client.getProductId());

        LanreVanPages.Product app = LanreVanPages.products.remove("com.talnora.aets.sea");
        EfunLanreVanEntrance.getInstance().init(activity);
        await(() -> !EfunLanreVanEntrance.getInstance().isInit());
        LanreVanPages.products.put("com.talnora.aets.sea", app);
    }

    @Test
    public void confirmedSmsAmountMakesTheOrder() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS_SMS);
        EfunLanreVanEntrance.getInstance().setShowConfirmDialog(true);
        try {
            pay(PayType.BLUE_SMS_TELKOMSEL, "2000003");
        } finally {
            EfunLanreVanEntrance.getInstance().setShowConfirmDialog(false);
        }
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findText(dialog, "Bayar 50000IDR untuk Gems?") != null);
        findText(dialog, "OK").performClick();
        startedScreen(com.lanrevan.ui.PayUIActivity.class);
        assertEquals("telkomsel", LanreVanPages.orders.get(orderOf("2000003")).get("operator"));
    }

    @Test
    public void offlineAtmOrderGivesThePaymentCode() throws Exception {
        pay(PayType.BLUE_OFFLINE_ATM, "lee+vip@mail.com");
        await(() -> caller.calls.size() == 2);
        assertEquals(Arrays.asList("Bluemobile:201", "success"), caller.calls);
        String order = orderOf("lee+vip@mail.com");
        assertEquals("bank", LanreVanPages.orders.get(order).get("interfacetype"));
        String code = LanreVanPages.transactions.get(order).paymentCode;
        TextView line = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "paymentCode:" + code);
        assertTrue(line != null);
    }

    @Test
    public void vietnameseSmsOnAViettelSimOpensThePaymentScreen() throws Exception {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("452041234567890");
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS_SMS);
        EfunLanreVanEntrance.getInstance().init(activity);
        await(() -> "viettel".equals(Client.telcoName));
        pay(PayType.BLUE_SMS_VN, "2000004");
        startedScreen(com.lanrevan.ui.PayUIActivity.class);
        assertEquals("", LanreVanPages.orders.get(orderOf("2000004")).get("operator"));
    }

    @Test
    public void telkomselCardOpensThePaymentScreen() throws Exception {
        pay(PayType.BLUE_CARD_TELKOMSEL, "2000006");
        startedScreen(com.lanrevan.ui.PayUIActivity.class);
        assertEquals("cashcard", LanreVanPages.orders.get(orderOf("2000006")).get("interfacetype"));
    }

    @Test
    public void refusedOrderFailsWithItsCode() throws Exception {
        pay(PayType.BLUE_OFFLINE_OTC, "");
        await(() -> caller.calls.size() == 2);
        assertEquals(Arrays.asList("efun:0001", "fail"), caller.calls);

        caller.calls.clear();
        StubServer.stop();
        pay(PayType.BLUE_OFFLINE_OTC, "2000005");
        await(() -> caller.calls.equals(Arrays.asList("fail")));
    }

    @Test
    public void notInitialisedOrPermissionMissingOrOtherOperatorStopsWithoutResult() throws Exception {
        EfunLanreVanEntrance.getInstance().isInit = false;
        pay(PayType.BLUE_OFFLINE_ATM, "2000002");
        assertEquals("Inisialisasi gagal, coba lagi nanti", ShadowToast.getTextOfLatestToast());

        EfunLanreVanEntrance.getInstance().isInit = true;
        pay(PayType.BLUE_SMS_TELKOMSEL, "2000002");
        assertEquals(7002, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS_SMS);
        pay(PayType.BLUE_SMS_XL, "2000002");
        await(() -> "Operator kartu SIM Anda tidak didukung".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(caller.calls.isEmpty());
    }

    static TextView findText(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
