package com.talnora.pay.mimopay;

import static com.talnora.core.Ui.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mimopay.Mimopay;
import com.talnora.pay.mimopay.bean.MimopayBillingParamBean;
import com.talnora.pay.mimopay.callback.EfunPayParamCallback;
import com.talnora.stub.MimopayPages;
import com.talnora.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The game "sea" open for Mimopay on the server stand-in (IDR 10000 for 100, 20000 for 210), and a caller's callback that notes what it is told. */
public abstract class MimopayTestBase {

    protected Activity activity;
    protected final Calls calls = new Calls();

    protected static class Calls implements EfunPayParamCallback {
        public final List<String> events = new ArrayList<>();

        @Override
        public void onfinishSuccessPay(String message) {
            events.add("success " + message);
        }

        @Override
        public void onfinishfailPay() {
            events.add("fail");
        }

        @Override
        public void onError() {
            events.add("error");
        }

        @Override
        public void payParamCallback(String code, String message, String from) {
            events.add(from + " " + code + " " + message);
        }
    }

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        MimopayPages.games.put("sea", new MimopayPages.Game(
                "SMARTFREN_VOUCHER,ATM_BCA,TELKOMSEL_FLEXI,MPOINT,DPOINT,NEW_CHANNEL", "10000:100,20000:210"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        Mimopay.paid = false;
        Mimopay.lastRequest = null;
        MimopayPages.games.clear();
        MimopayPages.orders.clear();
        StubServer.stop();
    }

    /** The bean as EfunMimopayEntrance.mimopay builds it for user u1 on server s1, credit c1, in IDR. */
    protected static MimopayBillingParamBean bean(String paymentMethod) {
        MimopayBillingParamBean bean = new MimopayBillingParamBean("u1", "sea", "s1", "c1", "10", "");
        bean.setPayFrom("u1");
        bean.setPayType("SDK");
        bean.setMoneyType("IDR");
        bean.setPaymentMethod(paymentMethod);
        return bean;
    }

    /** The view whose text starts with the given one, or null. */
    protected static TextView find(View root, String text) {
        for (TextView view : views(root, TextView.class, new ArrayList<>())) {
            if (view.getText().toString().startsWith(text)) {
                return view;
            }
        }
        return null;
    }
}
