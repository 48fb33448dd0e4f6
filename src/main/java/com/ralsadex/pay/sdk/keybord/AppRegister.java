/*
 * Broadcast receiver that, on every broadcast it gets, builds a WeChat open SDK API object and
 * registers the app ID taken from SDK_Config with it.
 */
package com.ralsadex.pay.sdk.keybord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.pay.sdk.app.SDK_Config;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp(SDK_Config.APP_ID);
	}
}
