/*
 * Chrome client for the activity's WebView that turns page requests into Android permission checks
 * and mirrors the page title into the toolbar. For a file chooser it stores the page's upload
 * callback on the activity, then checks camera or storage permission, depending on capture mode,
 * through the launchers the activity owns. Any other file type is answered at once with no files.
 * Audio capture requests are kept on the activity as mRequest and trigger a record permission
 * check.
 */
package com.rennobex.mobile.ui.web

import android.Manifest
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.widget.WebViewEx

class FileChooserChromeClient(private val activity: WebActivity) : WebViewEx.WebChromeClientEx() {

    // A callback to return a list of Uris. Depending on whether the user chooses
    // multiple files, there may be more than one.
    override fun onShowFileChooser(
        webView: WebView?,
        uploadMsg: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Stored before branching so the image path can answer it later; the non-image path clears
        // it again.
        activity.uploadMessageAboveL = uploadMsg
        // Only the first accepted MIME type decides the branch, e.g. ["image/png", "text/plain"]
        // is treated as an image upload and ["text/plain", "image/png"] is not.
        val acceptType = fileChooserParams.acceptTypes[0]

        LogUtils.json(5, "shine_fire", fileChooserParams.acceptTypes)

        when {
            // 图片类型上传
            "image/*" == acceptType || "" == acceptType || acceptType.startsWith("image/") -> {
                LogUtils.d("onShowFileChooser  " + fileChooserParams.isCaptureEnabled)
                // Capture-enabled inputs need the camera; plain picks need storage access.
                if (fileChooserParams.isCaptureEnabled) {
                    // 请求相机权限
                    activity.checkAndRequestPermissions(
                        activity.permCamera,
                        arrayOf(Manifest.permission.CAMERA)
                    )
                } else {
                    // 请求存储权限
                    activity.checkAndRequestPermissions(
                        activity.permImage,
                        Constants.PermConstants.STORAGE_PERMISSIONS
                    )
                }
            }
            // 其他类型文件上传，如 txt,doc 等
            else -> {
                // Answering null gives the page no files, and clearing the stored callback keeps
                // it from being answered a second time.
                uploadMsg?.onReceiveValue(null)
                activity.uploadMessageAboveL = null
            }
        }
        // Returning true tells WebView this client handles the chooser, so the callback has to be
        // answered later on the image path.
        return true
    }

    // 动态标题
    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        // Null or empty titles leave the previous toolbar text in place.
        if (!title.isNullOrEmpty()) {
            activity.binding.actionToolbarTitle.text = title
        }
    }

    // Web开启权限申请
    override fun onPermissionRequest(request: PermissionRequest?) {
        // The request is kept on the activity for use after the permission check.
        activity.mRequest = request

        request?.resources?.let {
            for (ps in it) {
                LogUtils.i("permission -- $ps")
                // Each audio capture resource triggers the record permission check; every other
                // resource hands the whole request to the parent implementation, once per such
                // resource.
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE == ps) {
                    // 请求录音权限
                    activity.checkAndRequestPermissions(
                        activity.permRecord,
                        arrayOf(Manifest.permission.RECORD_AUDIO)
                    )
                } else {
                    super.onPermissionRequest(request)
                }
            }
        }
    }
}
