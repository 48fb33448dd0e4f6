/*
 * Passes a captured driving-licence photo to the web page. On RESULT_OK with a RESULT_IMAGE path
 * extra, the file at that path is Base64-encoded through Base64Utils. The result goes to the
 * page's drivingLicenseCallBack JavaScript function via loadUrl on webActivity's WebView.
 */
package com.rennobex.mobile.ui.web

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.rennobex.mobile.utils.Base64Utils
import com.rennobex.mobile.utils.LogUtils

/**
 * 驾驶证回调
 *
 */
class DrivingCameraResultCallback(private val webActivity: WebActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        if (resultCode == Activity.RESULT_OK) {
            // A non-OK result, a missing intent or a missing path extra ends silently, so the page
            // gets no callback.
            if (data == null)
                return
            val stringExtra = data.getStringExtra("RESULT_IMAGE")
            if (stringExtra != null) {
                val drivingPhoto = Base64Utils.pathToBase64(stringExtra)
                LogUtils.w("requestDrivingCamera base64 --  $drivingPhoto")
                webActivity.binding.webView
                    .loadUrl(
                        "javascript:drivingLicenseCallBack('$drivingPhoto')"
                    )
            }

        }
    }
}
