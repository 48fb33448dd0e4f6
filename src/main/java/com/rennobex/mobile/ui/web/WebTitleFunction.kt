/*
 * Returns the title extra of the activity's intent, or null if missing.
 */
package com.rennobex.mobile.ui.web

class WebTitleFunction(private val activity: WebActivity) : () -> String? {
    override fun invoke(): String? {
        return activity.intent?.getStringExtra("title")
    }
}
