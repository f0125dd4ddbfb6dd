package com.mimopay.merchant;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in, not the real thing: the per-merchant class that Mimopay ships to a merchant, which
 * turns the secret keys that the pay server hands out encrypted back into plain keys. Here the
 * scheme is AES under one key for staging and another for the gateway; the server stand-in
 * (com.talnora.stub.MimopayPages) gets its encrypted keys from {@link #encrypt}.
 */
public class Merchant {

    public static String get(boolean isStaging, String encrypted) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE, isStaging).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    public static String encrypt(boolean isStaging, String key) throws Exception {
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, isStaging).doFinal(key.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    private static Cipher cipher(int mode, boolean isStaging) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((isStaging ? "mimopay-staging" : "mimopay-gateway").getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
        return cipher;
    }
}
