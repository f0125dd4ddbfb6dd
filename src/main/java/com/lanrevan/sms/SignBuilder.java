package com.lanrevan.sms;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing and payload encryption with the app secret, as the carrier's server expects them.
 */
public class SignBuilder {

    /**
     * The parameters as a query, k=v&k=v, in the map's order.
     */
    public static StringBuilder buildQuery(Map params) {
        StringBuilder query = new StringBuilder();
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(e.getKey()).append('=').append(e.getValue());
        }
        return query;
    }

    public static StringBuilder build(Map params) {
        return buildQuery(params);
    }

    /**
     * The signature of a text: its MD5 digest in lower-case hex.
     */
    public static String sign(String text) {
        try {
            return BlueUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))).toLowerCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES (ECB, PKCS5) with the MD5 digest of the secret as key, in Base64.
     */
    public static String encrypt(String secret, CharSequence plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.toString().getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
