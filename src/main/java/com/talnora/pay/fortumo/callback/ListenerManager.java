package com.talnora.pay.fortumo.callback;

import android.view.View;

/**
 * 保存计费界面的购买监听，供每个支付项的购买按钮调用
 */
public class ListenerManager {

    private static ListenerManager listenerManager;
    private CallBillingListener callBillingListener;

    public interface CallBillingListener {
        void callPay(View v);
    }

    private ListenerManager() {
    }

    public static ListenerManager getInstance() {
        if (null == listenerManager) {
            listenerManager = new ListenerManager();
        }
        return listenerManager;
    }

    public CallBillingListener getCallBillingListener() {
        return callBillingListener;
    }

    public void setCallBillingListener(CallBillingListener callBillingListener) {
        this.callBillingListener = callBillingListener;
    }
}
