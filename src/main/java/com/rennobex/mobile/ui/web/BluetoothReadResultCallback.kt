/*
 * When a launched activity returns RESULT_OK, restarts the Bluetooth card read through
 * webActivity's view model. Any other result code is ignored.
 */
package com.rennobex.mobile.ui.web

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * 蓝牙通知
 */
class BluetoothReadResultCallback(private val webActivity: WebActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            webActivity.webVm.readCardByBluetooth()
        }
    }
}
