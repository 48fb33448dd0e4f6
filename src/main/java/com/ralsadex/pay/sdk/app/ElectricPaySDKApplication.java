/*
 * Keeps the running Application in a static field so SDK code can reach a Context without one
 * being passed in. onCreate sets it when this class is the app's Application. initData sets it for
 * a host app, builds the request headers, and hands the Application and headers to the HTTP
 * controller.
 */
package com.ralsadex.pay.sdk.app;

import android.app.Application;
import android.content.Context;

import com.mr.http.init.MR_ApplicationController;

public class ElectricPaySDKApplication extends Application {

    public static Application ElectricPaySDKApplication;
    private final String TAB = "ElectricPaySDKApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        ElectricPaySDKApplication = this;
    }

    public static void initData(Application electricPaySDKApplication) {
        ElectricPaySDKApplication = electricPaySDKApplication;
        SetRequestHeaderData.getData(electricPaySDKApplication);
        MR_ApplicationController.initData(ElectricPaySDKApplication, SetRequestHeaderData.mHeader);
    }

    public static Context getContext() {
        return ElectricPaySDKApplication.getApplicationContext();
    }

    public static synchronized ElectricPaySDKApplication getInstance() {
        return (ElectricPaySDKApplication) ElectricPaySDKApplication;
    }
}
