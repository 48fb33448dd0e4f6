package com.ralsadex.pay.sdk.util;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralsadex.pay.sdk.ui.bdlocation.SumpayLocationListener;

/**
 * The one location client of the SDK, for the location request headers.
 */
public class BDLocationUtil {
    private static LocationClient client;

    /** Starts locating, with address, and reports each fix to callBack until stopLocate. */
    public static void startLocate(Context context, SumpayLocationListener.CallBack callBack) {
        stopLocate();
        SumpayLocationListener listener = new SumpayLocationListener();
        listener.setCallBack(callBack);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client = new LocationClient(context.getApplicationContext());
        client.setLocOption(option);
        client.registerLocationListener(listener);
        client.start();
    }

    public static void stopLocate() {
        if (client != null) {
            client.stop();
            client = null;
        }
    }
}
