/*
 * On RESULT_OK, passes the scannerResult extra to the page's getScanCode JavaScript function
 * through evaluateJavascript. An empty or missing code shows a failure toast instead, and non-OK
 * results do nothing. ScanCodeValueCallback only logs the value the script returns.
 */
package com.rennobex.mobile.ui.web

import android.app.Activity
import android.text.TextUtils
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import org.json.JSONObject

class ScanResultCallback(private val webActivity: WebActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        if (resultCode == Activity.RESULT_OK) {
            val scanCode = if (data != null) data.getStringExtra("scannerResult") else null
            // TextUtils.isEmpty treats null and an empty string alike, so both lead to the failure
            // toast.
            if (!TextUtils.isEmpty(scanCode)) {
                // scanned content is quoted as a JS string literal
                webActivity.binding.webView.evaluateJavascript(
                    "javascript:getScanCode(" + JSONObject.quote(scanCode) + ")",
                    ScanCodeValueCallback
                )
            } else {
                HToast.show("扫码失败，请稍后重试！")
            }
        }
    }

}

/**
 * A single stateless object is shared by every evaluation, since it only logs.
 */
object ScanCodeValueCallback : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        LogUtils.e("扫描成功-value:$value")
    }
}
