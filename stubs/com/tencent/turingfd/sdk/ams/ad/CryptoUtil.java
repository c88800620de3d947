/*
 * Stand-in for the Turing device-identity SDK's cipher (com.tencent.turingfd, not served):
 * the SDK's own key is not in the tree, so the key is the MD5 of the SDK's package name;
 * values are AES-encrypted with it. Each call answers null when the cipher fails.
 */
package com.tencent.turingfd.sdk.ams.ad;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static byte[] getKey() {
        try {
            return MessageDigest.getInstance("MD5").digest("com.tencent.turingfd".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
