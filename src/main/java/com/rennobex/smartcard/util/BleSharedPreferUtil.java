/*
 * Static access to string values in the private SharedPreferences file "lst_ble_sdk".
 * initSharedPreference must run before any get or put, since both use the bleShardPre field it
 * sets.
 */
package com.rennobex.smartcard.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BleSharedPreferUtil {
    public static SharedPreferences bleShardPre;
    public static final String BLE_SHARD_PRE_NAME = "lst_ble_sdk";

    public static void initSharedPreference(Context context) {
        bleShardPre = context.getSharedPreferences(BLE_SHARD_PRE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key){
        // The one-argument form returns null for a missing key.
        return getString(key,null);
    }

    public static String getString (String key, String value){
        return bleShardPre.getString(key,value);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = bleShardPre.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
