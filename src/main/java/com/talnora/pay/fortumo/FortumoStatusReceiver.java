package com.talnora.pay.fortumo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 接收 Fortumo SDK 的支付状态广播（mp.info.PAYMENT_STATUS_CHANGED），把其中的 billing_status
 * 以本地广播 "Fortumo-Billing-Exit" 转给正在监听的 BillingPaymentActivity
 */
public class FortumoStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent exit = new Intent("Fortumo-Billing-Exit");
        exit.putExtra("billing_status", intent.getIntExtra("billing_status", -1));
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(exit);
    }
}
