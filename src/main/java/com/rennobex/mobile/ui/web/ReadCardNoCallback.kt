/*
 * Passes the card number string to the page's readCardNoRes function.
 */
package com.rennobex.mobile.ui.web

class ReadCardNoCallback(private val activity: WebActivity, private val cardNo: String) {

    fun send() {
        activity.binding.webView.loadUrl("javascript:readCardNoRes('$cardNo')")
    }
}
