/*
 * Hands card JSON to the page's purseInitRes function as an escaped string.
 */
package com.rennobex.mobile.ui.web

import org.json.JSONObject

fun WebActivity.purseInit(cardJson: String?) {
    binding.webView.loadUrl("javascript:purseInitRes(${JSONObject.quote(cardJson)})")
}
