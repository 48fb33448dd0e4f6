package com.rennobex.mobile.utils.encry;

import com.rennobex.mobile.utils.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of account fields. The key is the key text's UTF-8 bytes, cut or
 * zero-padded to 16 bytes (AES-128); the cipher text travels as Base64.
 */
public class SecretUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** Encrypts src; null in gives null out. */
    public static String encryptMode(byte[] src, String key) {
        if (src == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            return Base64.encode(cipher.doFinal(src));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts Base64 cipher text to UTF-8 text; null when src is null or does not decrypt. */
    public static String decryptMode(String src, String key) {
        if (src == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            return new String(cipher.doFinal(Base64.decode(src)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }
}
