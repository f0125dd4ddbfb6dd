package com.android.billingclient.api;

/** The test side of the billing stand-in: only tests pay for a product or give the account a promotion order. */
public class BillingTestAccount {

    public static void pay(String productId) {
        BillingClient.paidProducts.add(productId);
    }

    public static void addPromoOrder(String orderId) {
        BillingClient.promoOrders.add(orderId);
    }

    /** Back to the stand-in's own state: nothing paid, no promotion order. */
    public static void reset() {
        BillingClient.paidProducts.clear();
        BillingClient.promoOrders.clear();
    }
}
