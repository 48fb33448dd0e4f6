/*
 * Runs the web screen's UI work on the given looper, chosen by message code. 1000 attaches the
 * AppLog bridge and loads the activity's webUrl, and 1002 loads the URL carried in obj. 1001 and
 * 1003 switch the abnormal view to an error type, 99997 shows a toast and reports a face detection
 * result, and 99998 hides the loading view. Senders such as CarInsuranceUrlMessageSender and
 * ProgressTimerTask post these codes.
 */
package com.rennobex.mobile.ui.web

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.NetworkUtils
import com.bytedance.applog.AppLog

class WebActivityHandler(private val activity: WebActivity, looper: Looper) :
    Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // 加载URL
            1000 -> {
                LogUtils.w(activity.webUrl)
                // webUrl must be set before message 1000 is posted, or the !! throws; the bridge
                // is attached before the page starts loading.
                AppLog.initWebViewBridge(activity.binding.webView, activity.webUrl!!)
                activity.binding.webView.loadUrl(activity.webUrl!!)
            }
            1001 -> {
                activity.binding.abnormalView.setErrorType(5)
            }
            1002 -> {
                if (NetworkUtils.isConnected(activity.mContext)) {
                    // obj must be a String here, or the cast throws.
                    activity.binding.webView.loadUrl(msg.obj as String)
                } else {
                    // 网络异常
                    activity.binding.abnormalView.setErrorType(3)
                }
            }
            1003 -> {
                // Stops the current load, then shows type 5 while still connected and type 3 when
                // offline.
                activity.binding.webView.stopLoading()
                if (NetworkUtils.isConnected(activity.mContext)){
                    activity.binding.abnormalView.setErrorType(5)
                }else{
                    activity.binding.abnormalView.setErrorType(3)
                }
            }
            99997 -> {
                HToast.show(msg.obj as String)
                // obj holds the toast text and arg1 holds the value passed to faceDetectionResult,
                // for example arg1 = 1 calls faceDetectionResult('1').
                activity.binding.webView.loadUrl("javascript:faceDetectionResult('${msg.arg1}')")
            }
            99998 -> {
                activity.dissLoadingView()
            }
        }
    }
}
