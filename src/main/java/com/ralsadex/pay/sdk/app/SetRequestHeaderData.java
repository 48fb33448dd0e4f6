/*
 * Fills the shared static header map sent with SDK requests. Device, OS, network, app version and
 * fingerprint fields are set at once, while the three location fields start empty. getData then
 * starts location updates; the callback writes the address, city and coordinates into the same map
 * and stops location after its first fix.
 */
package com.ralsadex.pay.sdk.app;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.ralsadex.pay.sdk.ui.bdlocation.SumpayLocationListener;
import com.ralsadex.pay.sdk.util.ApplicationUtils;
import com.ralsadex.pay.sdk.util.BDLocationUtil;
import com.ralsadex.pay.sdk.util.DeviceUtils;
import com.ralsadex.pay.sdk.util.FingerprintUtil;
import com.ralsadex.pay.sdk.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class SetRequestHeaderData {
    /**
     * The location callback mutates this same instance, which initData hands to
     * MR_ApplicationController.
     */
    public static Map<String, String> mHeader = new HashMap<>();

    public static void getData(Context context) {
        mHeader.put("plat", "0");
        mHeader.put("channel", "0");
        mHeader.put("contentTyp", "text/html");                                                  //请求类型
        mHeader.put("deviceMod", DeviceUtils.getDeviceMerchant());                                  //手机厂商及手机型号
        mHeader.put("deviceID", DeviceUtils.getPhoneIMEI(context));                                            //设备ID
        mHeader.put("opSys", "0");                                         //操作系统
        mHeader.put("opSysVer", DeviceUtils.getSystemVersion());                                                  //操作系统版本
        mHeader.put("networkTyp", String.valueOf(NetworkUtils.isNetworkAvailable(context)));//当前网络状态
        mHeader.put("netServiceMer", DeviceUtils.getNetworkOperatorName(context));        //运营商类型
        mHeader.put("ipAddress", NetworkUtils.getIP_v4());                    //IP地址
        // A null IP address is stored first and then replaced with "", so this header never holds
        // null. getIP_v4 is called again for each check.
        if (TextUtils.isEmpty(NetworkUtils.getIP_v4()) || NetworkUtils.getIP_v4() == null) {
            mHeader.put("ipAddress", "");
        }
        mHeader.put("deviceLanguage", DeviceUtils.getLanguage(context));               //设备语言
        mHeader.put("clientVer", String.valueOf(ApplicationUtils.getAppVersionCode(context)));//客户端版本号
        mHeader.put("characterSet", "02");//字符集
        // These empty placeholders keep the keys present until the location callback overwrites
        // them.
        mHeader.put("locationData", "");//位置信息
        mHeader.put("locationCity", "");//位置信息
        mHeader.put("locationXY", "");//位置信息
        mHeader.put("fingerData", FingerprintUtil.getFingerprint(context));
        mHeader.put("appCnl", "official");     //安装渠道
        mHeader.put("infoVersion", "1.1");
        // Runs after every other header is set, so a location fix only ever replaces the
        // placeholders.
        BDLocationUtil.startLocate(context, callBack);
    }

    static SumpayLocationListener.CallBack callBack = new SumpayLocationListener.CallBack() {

        @Override
        public void setLocation(BDLocation location) {
            mHeader.put("locationData", location.getAddrStr());//位置信息
            if (TextUtils.isEmpty(location.getAddrStr()) || location.getAddrStr() == null) {
                mHeader.put("locationData", "");
            }
            mHeader.put("locationCity", location.getCity());//位置信息
            if (TextUtils.isEmpty(location.getCity()) || location.getCity() == null) {
                mHeader.put("locationCity", "");
            }
            // Stored as latitude|longitude; for example, 31.23 and 121.47 give "31.23|121.47".
            mHeader.put("locationXY", location.getLatitude() + "|" + location.getLongitude());//位置信息
            // Stopping after the first fix means the location fields are written once per
            // startLocate call.
            BDLocationUtil.stopLocate();
        }
    };
}
