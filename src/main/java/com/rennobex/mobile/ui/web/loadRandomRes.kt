/*
 * Sends both pair values, each escaped by JSONObject.quote, as arguments to the page's
 * read0016RandomRes.
 */
package com.rennobex.mobile.ui.web

import kotlin.Pair
import org.json.JSONObject

fun WebActivity.loadRandomRes(pair: Pair<String,String>) {
    binding.webView.loadUrl("javascript:read0016RandomRes(${JSONObject.quote(pair.first)},${JSONObject.quote(pair.second)})")
}
