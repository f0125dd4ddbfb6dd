package com.ta.utdid2.android.utils;

/**
 * Stand-in, not the real thing: the one helper of the UTDID library (bundled with the Alipay SDK)
 * that the Alipay order task calls.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
