package com.ralsadex.pay.sdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ralsadex.pay.sdk.R;

import java.util.Locale;

/**
 * Device facts sent in the request headers.
 */
public class DeviceUtils {

    /** Maker and model, e.g. "Xiaomi MI 8". */
    public static String getDeviceMerchant() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The device id. Apps cannot read the IMEI since Android 10, so this is the ANDROID_ID, which is
     * fixed per device, user and signing key.
     */
    public static String getPhoneIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Android release, e.g. "14". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The SIM's operator as the SDK names it (China Mobile, Unicom, Telecom), else the network's own name. */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        String operator = manager.getSimOperator();
        if (operator != null) {
            switch (operator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                    return context.getString(R.string.mrsdk_label_china_mobile_communication_corp);
                case "46001":
                case "46006":
                case "46009":
                    return context.getString(R.string.mrsdk_label_china_unicom);
                case "46003":
                case "46005":
                case "46011":
                    return context.getString(R.string.mrsdk_label_china_telecommunications);
            }
        }
        String name = manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** The language of the app's current locale, e.g. "zh". */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }
}
