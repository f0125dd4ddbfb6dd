package com.lanrevan.sms;

public class CryptoUtils {

    /**
     * The request signature of a text (see SignBuilder.sign).
     */
    public static String encrypt(String text) {
        return SignBuilder.sign(text);
    }
}
