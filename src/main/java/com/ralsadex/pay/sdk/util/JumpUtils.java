package com.ralsadex.pay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.pay.sdk.code.JumpCode;

/**
 * Opens the SDK's screens.
 */
public class JumpUtils {

    /**
     * Opens cls for a result, with paras as its extras. The Bundle is merged as a whole, so key
     * (always "" at the callers) names nothing. context must be an Activity.
     */
    public static void invokeActivity(Context context, Class<?> cls, String key, Bundle paras) {
        Intent intent = new Intent(context, cls);
        if (paras != null) {
            intent.putExtras(paras);
        }
        ((Activity) context).startActivityForResult(intent, JumpCode.REQ_FOR_FORWARD);
    }

    public static void goNext(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
