/*
 * Returns the h5_url extra of the activity's intent, or null if missing.
 */
package com.rennobex.mobile.ui.web

class WebUrlFunction(private val activity: WebActivity) : () -> String? {
    override fun invoke(): String? {
        return activity.intent?.getStringExtra("h5_url")
    }
}
