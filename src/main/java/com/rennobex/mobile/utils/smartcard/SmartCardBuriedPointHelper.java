/*
 * Reports two phone settings for the card-issuing flow through one shared, stateless instance:
 * whether the GPS location provider is enabled and whether Wi-Fi is switched on. Each value is
 * read fresh from the system service of the Context passed in.
 */
package com.rennobex.mobile.utils.smartcard;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

/**
 * 蓝牙发卡/补卡 手机环境信息
 */
public class SmartCardBuriedPointHelper {

    private SmartCardBuriedPointHelper() {
    }

    public static SmartCardBuriedPointHelper getInstance(){
        return SmartCardBuriedPointHelperHolder.INSTANCE;
    }

    public boolean getLocationEnabled(Context context){
        LocationManager locationManager
                = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        // Only GPS_PROVIDER is checked, so network-based location being on does not make this
        // return true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean getWifiEnable(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    static class SmartCardBuriedPointHelperHolder {
        public static final SmartCardBuriedPointHelper INSTANCE = new SmartCardBuriedPointHelper();
    }
}
