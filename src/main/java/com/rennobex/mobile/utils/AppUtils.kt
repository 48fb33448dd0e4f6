package com.rennobex.mobile.utils

import android.app.ActivityManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.rennobex.mobile.ui.web.WebActivity

object AppUtils {

    /** Whether none of this app's screens is in the foreground. */
    fun isApplicationBackground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = manager.runningAppProcesses?.firstOrNull { it.processName == context.packageName }
            ?: return true
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /** Whether the user lets this app post notifications. */
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Opens url in the page's WebView. The URL carries no token: the page asks for the login
     * state through the JavaScript bridge.
     */
    fun refreshUrlNoToken(activity: WebActivity, url: String) {
        activity.binding.webView.loadUrl(url)
    }

    /** Loads url again after something changed on the native side (e.g. a payment). */
    fun webRefreshUrlNoToken(activity: WebActivity, url: String) {
        activity.binding.webView.loadUrl(url)
    }

    /** Loads url afresh after a login, dropping the pages visited while logged out. */
    fun webLoginSuccessUrlNoToken(activity: WebActivity, url: String) {
        activity.binding.webView.clearHistory()
        activity.binding.webView.loadUrl(url)
    }
}
