/*
 * When run, posts message 1003 (stop loading, show error view) unless the progress given at
 * creation reached 100.
 */
package com.rennobex.mobile.ui.web

import java.util.TimerTask

class ProgressTimerTask(private val progress: Int, private val activity: WebActivity) :
    TimerTask() {

    override fun run() {
        if (progress < 100) {
            activity.handler.sendEmptyMessage(1003)
        }
    }
}
