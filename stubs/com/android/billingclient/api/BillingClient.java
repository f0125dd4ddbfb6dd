package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in, not the real thing: Google Play billing (the store app and its library), which can't
 * be had here. Billing is not rebuilt: nothing is ever paid, so a purchase gives no order and the
 * account holds no promotion (pre-registration) order. Both collections are package-private: only the
 * tests' BillingTestAccount, in this package under src/test, adds to them.
 */
public class BillingClient {

    /** Products the user pays for when asked. Empty: every purchase goes unpaid. */
    static final Set<String> paidProducts = ConcurrentHashMap.newKeySet();
    /** Promotion orders waiting in the user's account, not yet consumed. */
    static final List<String> promoOrders = new ArrayList<String>();

    private static int orderCount;

    /** Buys the product; the store's order id, or null when it was not paid. */
    public static synchronized String purchase(String productId) {
        return paidProducts.contains(productId) ? "GPA." + (++orderCount) + "." + productId : null;
    }

    public static synchronized List<String> queryPromoOrders() {
        return new ArrayList<String>(promoOrders);
    }

    /** Consumes the order; false when the account does not hold it (already consumed or never there). */
    public static synchronized boolean consumePromoOrder(String orderId) {
        return promoOrders.remove(orderId);
    }
}
