/*
 * Calls the page's JavaScript function LstpayRes with the three payment values, each escaped so
 * that quotes, backslashes and line breaks cannot end its single-quoted argument early.
 */
package com.rennobex.mobile.ui.web

class PayResultLoader(
    private val activity: WebActivity,
    private val paycCode: String,
    private val payStatus: String,
    private val payMsg: String
) : () -> Unit {
    override fun invoke() {
        activity.binding.webView.loadUrl("javascript:LstpayRes('${jsString(paycCode)}','${jsString(payStatus)}','${jsString(payMsg)}')")
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun jsString(value: String?): String {
        // A null value becomes the text null through Kotlin's toString on a nullable receiver.
        return value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }
}
