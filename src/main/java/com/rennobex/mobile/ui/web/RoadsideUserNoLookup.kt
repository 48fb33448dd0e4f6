/*
 * Returns the intent's roadside_user_no extra, or an empty string when it is absent.
 */
package com.rennobex.mobile.ui.web

class RoadsideUserNoLookup(private val activity: WebActivity) : () -> String {
    override fun invoke(): String = activity.intent?.getStringExtra("roadside_user_no") ?: ""
}
