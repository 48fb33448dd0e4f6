/*
 * Returns the intent's injection extra, or a fixed default name when it is absent.
 */
package com.rennobex.mobile.ui.web

class InjectionLookup(private val activity: WebActivity) : () -> String {
    override fun invoke(): String = activity.intent?.getStringExtra("injection") ?: "LSTModuleSDK_H5"
}
