package com.lanrevan.core.pay;

import android.app.Activity;

import com.lanrevan.data.Billing;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sms.BlueUtils;

/**
 * Where the payment in progress reports to: mExecuteCallback takes each step and result and hands
 * results to the caller's IPayCallback on the UI thread.
 */
public class BlueManager {
    private static IPayCallback payCallback;

    public static PayCallback mExecuteCallback = new PayCallback() {
        @Override
        public void execute(int what, int code, int extra, Billing billing) {
            if (what == 2) {
                // The payment SMS is sent: the server tells when it is charged.
                BlueUtils.runPaymentQuery(billing, billing.getTransactionId(), 6);
                return;
            }
            BlueMessage message = new BlueMessage();
            message.setCode(code);
            message.setDesc(billing.desc);
            message.setPublisher(billing.getCPPayType());
            message.setPrice("" + billing.getPrice());
            message.setTransactionId(billing.getTransactionId());
            deliver(billing.getActivity(), payCallback, message);
        }
    };

    /**
     * Starts a payment: its results go to callback.
     */
    public static void setPayCallback(IPayCallback callback) {
        payCallback = callback;
    }

    public static IPayCallback getPayCallback() {
        return payCallback;
    }

    /**
     * The price an order is charged at: the price its billing was sent with.
     */
    public static int resolvePrice(String orderTID, int price) {
        return price;
    }

    /**
     * Hands a result to the caller on the UI thread, once the loading dialog is gone.
     */
    public static void deliver(Activity activity, final IPayCallback callback, final BlueMessage message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BlueUtils.hideLoading();
                if (callback != null) {
                    callback.onFinished(message);
                }
            }
        });
    }
}
