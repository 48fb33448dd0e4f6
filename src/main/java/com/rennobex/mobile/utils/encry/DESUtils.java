package com.rennobex.mobile.utils.encry;

import com.rennobex.mobile.utils.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES (ECB, PKCS5 padding). The key is the key text's UTF-8 bytes, cut or zero-padded to 8
 * bytes. encodeV4/decodeV4 carry the cipher text as uppercase hex, encryptMode as Base64,
 * encodeWithoutHex as raw bytes.
 */
public class DESUtils {
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static String encodeV4(String key, String data) {
        return MD5Util.toHex(crypt(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8))).toUpperCase();
    }

    public static String decodeV4(String key, String data) {
        byte[] bytes = new byte[data.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(crypt(Cipher.DECRYPT_MODE, key, bytes), StandardCharsets.UTF_8);
    }

    public static String encryptMode(byte[] src, String key) {
        return Base64.encode(crypt(Cipher.ENCRYPT_MODE, key, src));
    }

    public static byte[] encodeWithoutHex(String key, String data, String charset) {
        return crypt(Cipher.ENCRYPT_MODE, key, data.getBytes(Charset.forName(charset)));
    }

    private static byte[] crypt(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
