/*
 * Sends a photo to the page for OCR when the result is RESULT_OK. The image comes from either a
 * file path (RESULT_CAMERA string extra) or a content Uri (RESULT_IMAGE parcelable extra). It is
 * Base64-encoded through Base64Utils and passed to the page's OCRRes JavaScript function.
 */
package com.rennobex.mobile.ui.web

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.rennobex.mobile.utils.Base64Utils
import com.rennobex.mobile.utils.LogUtils

class OcrPhotoResultCallback(private val webActivity: WebActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        if (resultCode == Activity.RESULT_OK) {
            val RESULT_CAMERA =
                if (data != null) data.getStringExtra("RESULT_CAMERA") else null
            val RESULT_IMAGE: Uri? =
                if (data != null) data.getParcelableExtra("RESULT_IMAGE") else null
            // The path takes precedence when both extras are present, and the Uri branch needs
            // webActivity.mContext. If neither extra is present, base is null and nothing reaches
            // the page.
            val base =
                if (RESULT_CAMERA != null) Base64Utils.pathToBase64(RESULT_CAMERA) else if (RESULT_IMAGE != null) Base64Utils.uriToBase64(
                    RESULT_IMAGE, webActivity.mContext
                ) else null
            base?.let {
                LogUtils.i("requestDrivingPhoto base64 --  $it")

                webActivity.binding.webView.loadUrl("javascript:OCRRes('$it')")
            }

        }
    }
}
