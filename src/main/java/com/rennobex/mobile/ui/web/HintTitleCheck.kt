/*
 * Returns true if the intent's hide-title extra is set or webUrl turns off native navigation; a
 * null intent or URL counts as false.
 */
package com.rennobex.mobile.ui.web

class HintTitleCheck(private val activity: WebActivity) : () -> Boolean {
    override fun invoke(): Boolean =
        activity.intent?.getBooleanExtra("is_hide_title", false) == true ||
                activity.webUrl?.contains("nativeNavigation=false") == true
}
