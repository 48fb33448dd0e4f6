package com.ralsadex.pay.sdk.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ralsadex.pay.sdk.R;

/**
 * description：请求网络时的加载框
 */
public class CommonLoadingDialog extends Dialog {

    public CommonLoadingDialog(Context context) {
        super(context, R.style.mrsdk_dialog_loading_fosun);
        // Only the request's own callbacks close it, not a tap beside it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.mrsdk_dialog_loading);
    }
}
