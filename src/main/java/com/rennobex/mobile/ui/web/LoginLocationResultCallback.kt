/*
 * Handles the return from the login screen. On RESULT_OK it either opens the local screen named by
 * the location_path extra and finishes the web activity, or reloads the current page when no path
 * is given.
 */
package com.rennobex.mobile.ui.web

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.rennobex.mobile.ext.openLocalActivity

/**
 * 登录回调
 */
class LoginLocationResultCallback(private val webActivity: WebActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        // Cleared before the result-code check, so a cancelled login also resets the flag.
        webActivity.isToLogin = false
        if (resultCode == Activity.RESULT_OK) {
            val pathRefresh = if (data != null) data.getStringExtra("location_path") else null
            if (pathRefresh != null) {
                webActivity.openLocalActivity(pathRefresh)
                webActivity.finish()
            } else {
                //载入url
                webActivity.binding.webView.reload()
            }
        }
    }
}
