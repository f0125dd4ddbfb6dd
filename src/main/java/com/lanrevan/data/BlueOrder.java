package com.lanrevan.data;

import android.text.TextUtils;

public class BlueOrder {

    /**
     * A price written with grouping or decimals, such as "5,000" or "50.00", as a whole number;
     * 0 when it has no digits.
     */
    public static int getSafePrice(String currency, String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        int dot = price.indexOf('.');
        String digits = (dot < 0 ? price : price.substring(0, dot)).replaceAll("[^0-9]", "");
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
