/*
 * Reports a failure to the page's failResNew, passing both pair values as escaped strings.
 */
package com.rennobex.mobile.ui.web

import kotlin.Pair
import org.json.JSONObject

fun WebActivity.sendFailResult(pair: Pair<String, String>) {
    binding.webView.loadUrl("javascript:failResNew(${JSONObject.quote(pair.first)},${JSONObject.quote(pair.second)})")
}
