/*
 * Hands card JSON to the page's getCardAccountWritingRes as an escaped JavaScript string.
 */
package com.rennobex.mobile.ui.web

import org.json.JSONObject

fun WebActivity.cardAccountWriting(cardJson: String?) {
    binding.webView.loadUrl("javascript:getCardAccountWritingRes(${JSONObject.quote(cardJson)})")
}
