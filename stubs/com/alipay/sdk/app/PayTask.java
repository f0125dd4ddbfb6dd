package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in, not the real thing: Alipay's client payment, which can't be had here. Billing is not
 * rebuilt: an order is never paid, so pay answers "6001" (the user left the payment) and a missing
 * order string "4001" (wrong order data), in the SDK's raw "resultStatus={..};memo={..};result={..}"
 * form. Only test code sets {@link #paidStatus}.
 */
public class PayTask {

    /** The status an order string gets; unpaid unless a test sets it. */
    public static String paidStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call; must not run on the UI thread. */
    public String pay(String orderInfo) {
        String status = orderInfo == null || orderInfo.isEmpty() ? "4001" : paidStatus;
        return "resultStatus={" + status + "};memo={" + activity.getPackageName() + "};result={" + orderInfo + "}";
    }
}
