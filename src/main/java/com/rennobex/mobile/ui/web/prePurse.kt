/*
 * Hands card JSON to the page's prePurse function as an escaped string.
 */
package com.rennobex.mobile.ui.web

import org.json.JSONObject

fun WebActivity.prePurse(cardJson: String?) {
    binding.webView.loadUrl("javascript:prePurse(${JSONObject.quote(cardJson)})")
}
