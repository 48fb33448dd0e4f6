/*
 * Forwards cardNumber and deviceInfo from a Bundle to the page's nextNew function.
 */
package com.rennobex.mobile.ui.web

import android.os.Bundle
import org.json.JSONObject

fun WebActivity.nextCard(bundle: Bundle) {
    val cardNumber = bundle.getString("cardNumber")
    val deviceInfo = bundle.getString("deviceInfo")
    // A missing Bundle key makes toString() yield the text "null", which the page then receives.
    binding.webView.loadUrl("javascript:nextNew(${JSONObject.quote(cardNumber.toString())}, ${JSONObject.quote(deviceInfo.toString())})")
}
