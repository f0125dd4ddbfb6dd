/*
 * Runs a single Fortumo in-app payment through the mp library and relays its outcome to the game.
 * onCreate builds a PaymentRequest from the service id, secret and order id passed in the extras,
 * adds the app icon and name, and starts it with makePayment. Every payment result callback only
 * logs and finishes. The game callbacks are driven by ExitReceiver, which listens for the local
 * "Fortumo-Billing-Exit" broadcast, maps billing_status to a success or failure callback, forwards
 * the status and its message, and finishes the activity. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.talnora.pay.fortumo.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.pay.fortumo.EfunFortumoEntrance;
import com.talnora.pay.lanrevan.utils.EfunParamsBuilder;
import com.talnora.pay.fortumo.utils.FortumoConstants;

import mp.MpUtils;
import mp.PaymentActivity;
import mp.PaymentRequest;
import mp.PaymentResponse;

/**
 * Fortumo支付结果处理
 *
 */

public class BillingPaymentActivity extends PaymentActivity {

    /**
     * The receiver is created at field initialisation with this activity, so it can close the
     * screen when the exit broadcast arrives.
     */
    private ExitReceiver exit_receiver = new ExitReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // get full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // now no title:
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Payment broadcasts are enabled under a permission named after the app package, i.e. the
        // package name plus ".PAYMENT_BROADCAST_PERMISSION".
        MpUtils.enablePaymentBroadcast(this, getPackageName() + ".PAYMENT_BROADCAST_PERMISSION");
        // A LocalBroadcastManager registration receives only broadcasts sent inside this app
        // process.
        LocalBroadcastManager.getInstance(this).registerReceiver(exit_receiver, new IntentFilter("Fortumo-Billing-Exit"));

        Bundle bundle = getIntent().getExtras();
        String serviceID = bundle.getString("serviceID");
        String inAppSecret = bundle.getString("inAppSecret");
        String orderID = bundle.getString("orderId");

        // This builder class will construct PaymentRequest object.
        PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder();
        builder.setService(serviceID, inAppSecret);
        // An icon id of 0 means the application declares no icon, so setIcon is skipped in that
        // case.
        int resID = getApplicationInfo().icon;

        if (resID != 0) {
            builder.setIcon(resID);
        }

        builder.setDisplayString(EfunParamsBuilder.getAppName(this));// 显示APP名称
        // The order id is sent as the product name, so the payment carries the game's order
        // reference.
        builder.setProductName(orderID);// orderid

        builder.setType(0);
        // In order to execute a payment, simply pass
        // the PaymentRequest object to makePayment() method.
        makePayment(builder.build());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Each payment result callback only logs and closes; none of them calls the game callbacks,
     * which ExitReceiver does instead.
     */
    @Override
    protected void onPaymentSuccess(PaymentResponse pResp) {
        Log.d("efun", "onPaymentSuccess");
        finish();
    }

    @Override
    protected void onPaymentFailed(PaymentResponse pResp) {
        Log.d("efun", "onPaymentFailed");
        finish();
    }

    @Override
    protected void onPaymentCanceled(PaymentResponse pResp) {
        Log.d("efun", "onPaymentCanceled");

        finish();
    }

    @Override
    protected void onPaymentPending(PaymentResponse pResp) {
        Log.d("efun", "onPaymentPending");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("efun", "onDestroy");
        // This matches the registration in onCreate; without it the receiver would keep a
        // reference to the finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exit_receiver);
    }

    private class ExitReceiver extends BroadcastReceiver {
        private Activity parentActivity;

        private ExitReceiver(Activity parentActivity) {
            this.parentActivity = parentActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without billing_status yields -1, which falls to the default branch.
            int billingStatus = intent.getIntExtra("billing_status", -1);
            Log.d("efun", "=======111========" + ExitReceiver.class.getSimpleName() + ":" + billingStatus);
            // Status 2 calls the success callback with null; statuses 0 and 3 call the failure
            // callback; any other value, e.g. 1 or -1, calls neither.
            switch (billingStatus) {
                case 2: {
                    if (EfunFortumoEntrance.getCallBack() != null) {
                        EfunFortumoEntrance.getCallBack().onfinishSuccessPay(null);
                    }
                }
                break;
                case 0:
                case 3:
                    if (EfunFortumoEntrance.getCallBack() != null) {
                        EfunFortumoEntrance.getCallBack().onfinishfailPay();
                    }
                    break;
                default:
                    break;
            }
            // The status is turned into a string that serves both as the reported code and as the
            // key into the result message map, e.g. 2 becomes "2".
            if(EfunFortumoEntrance.getInstance().getParamCallback(EfunFortumoEntrance.getCallBack())!=null){
                EfunFortumoEntrance.getInstance().getParamCallback(EfunFortumoEntrance.getCallBack()).payParamCallback(billingStatus + "",
                        (String) FortumoConstants.getResultMessage().get(billingStatus + ""), "Fortumo");
            }
            // The activity closes after every broadcast, whatever the status.
            parentActivity.finish();
        }
    }

}
