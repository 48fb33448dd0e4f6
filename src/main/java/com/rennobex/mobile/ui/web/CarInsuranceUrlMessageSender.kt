/*
 * Posts the given URL to the activity's handler as message 1002, which WebActivityHandler loads
 * only when the network is connected.
 */
package com.rennobex.mobile.ui.web

import android.os.Message

class CarInsuranceUrlMessageSender(private val url: String, private val activity: WebActivity) {

    fun send() {
        val message = Message.obtain()
        message.what = 1002
        message.obj = url
        activity.handler.sendMessage(message)
    }
}
