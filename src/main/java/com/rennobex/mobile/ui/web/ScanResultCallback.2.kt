package com.rennobex.mobile.ui.web

import android.webkit.ValueCallback
import com.rennobex.mobile.utils.LogUtils

object ScanResultCallback : ValueCallback<String> {

    /**
     * Only logs the received value; a null value is logged as "null".
     */
    override fun onReceiveValue(value: String?) {
        LogUtils.e("扫描成功-value:$value")
    }
}
