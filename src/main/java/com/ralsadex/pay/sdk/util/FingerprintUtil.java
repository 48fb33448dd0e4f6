package com.ralsadex.pay.sdk.util;

import android.content.Context;
import android.os.Build;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The device fingerprint sent with every request: MD5 over the build fingerprint and the device
 * id, so it stays the same on one device and differs between devices.
 */
public class FingerprintUtil {

    public static String getFingerprint(Context context) {
        String source = Build.FINGERPRINT + "|" + DeviceUtils.getPhoneIMEI(context);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
