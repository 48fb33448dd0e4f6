/*
 * Sends the success flag and card JSON to the page's toPurseRes as escaped strings.
 */
package com.rennobex.mobile.ui.web

import org.json.JSONObject

fun WebActivity.toPurse(isSuccess: String?, cardJson: String?) {
    binding.webView.loadUrl("javascript:toPurseRes(${JSONObject.quote(isSuccess)},${JSONObject.quote(cardJson)})")
}
