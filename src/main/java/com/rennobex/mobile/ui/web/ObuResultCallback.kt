/*
 * On RESULT_OK, forwards the apply_obu_number extra to the page's newReadObuMsg JavaScript
 * function as a single-quoted argument.
 */
package com.rennobex.mobile.ui.web

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ObuResultCallback(private val webActivity: WebActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        if (Activity.RESULT_OK == resultCode) {
            // With no intent or no extra, replace is null and the string template renders it as
            // the text null inside the call.
            val replace = data?.getStringExtra("apply_obu_number")
            webActivity.binding.webView.loadUrl("javascript:newReadObuMsg('$replace')")
        }
    }
}
