package com.talnora.alipay.entrance;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.talnora.alipay.bean.PayConfig;
import com.talnora.alipay.callback.EfunAlipayParamCallback;
import com.talnora.stub.AlipayPages;
import com.talnora.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** EfunAlipay's pay entrance: the order on the stand-in pay server, then Alipay's PayTask. */
@RunWith(RobolectricTestRunner.class)
public class EfunAlipayTest {

    private Activity activity;
    private PayConfig config;
    private String outcome;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AlipayPages.orders.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StubServer.stop();
        PayTask.paidStatus = "6001";
    }

    private void pay(String money, String payPreUrl) throws InterruptedException {
        EfunAlipay.getInstance().init(activity);
        EfunAlipay.getInstance().pay(activity, "gem60", money, "u1", "r1", "Hero", "s1", "sea", "12", "note",
                "TWD", "alipay", "zh_HK", activity.getPackageName(), new EfunAlipayParamCallback() {
                    public void aliPayParamCallback(PayConfig payConfig) {
                        config = payConfig;
                    }

                    public void onSuccess(String code) {
                        outcome = "success " + code;
                    }

                    public void onFail(String code) {
                        outcome = "fail " + code;
                    }
                }, payPreUrl, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> outcome != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void orderFromSpareAddressThenUnpaidIsFailure() throws Exception {
        pay("60", "http://127.0.0.1:1/");
        assertEquals(1, AlipayPages.orders.size());
        Map<String, String> order = AlipayPages.orders.values().iterator().next();
        assertEquals("TWD", order.get("moneyType"));
        assertEquals("alipay", order.get("payFrom"));
        assertEquals("zh_HK", order.get("language"));
        assertEquals("1000", config.getCode());
        assertEquals("r1", config.getRoleId());
        assertEquals("fail 6001", outcome);
    }

    @Test
    public void paidIsSuccess() throws Exception {
        PayTask.paidStatus = "9000";
        pay("60", null);
        assertEquals("success 9000", outcome);
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        pay("0", null);
        assertEquals("1002", config.getCode());
        assertTrue(ShadowToast.showedToast("invalid money 0"));
        assertEquals("fail null", outcome);
    }

    @Test
    public void emptyOrderReplyFails() throws Exception {
        StubServer.stop();
        pay("60", null);
        assertNull(config);
        assertEquals(activity.getString(com.talnora.aets.sea.R.string.efun_alipay_internet_timeout),
                ShadowToast.getTextOfLatestToast());
        assertEquals("fail null", outcome);
    }
}
