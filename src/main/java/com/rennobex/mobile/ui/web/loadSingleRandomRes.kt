/*
 * Passes one escaped value to the page's read0015RandomRes JavaScript function.
 */
package com.rennobex.mobile.ui.web

import org.json.JSONObject

fun WebActivity.loadSingleRandomRes(value: String) {
    binding.webView.loadUrl("javascript:read0015RandomRes(${JSONObject.quote(value)})")
}
