/*
 * Ignores the returned result and re-runs webActivity.getPermissionBluetoothAndPosition, so
 * permissions are checked again after the user comes back.
 */
package com.rennobex.mobile.ui.web

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class PermissionRecheckCallback(private val webActivity: WebActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        //去开启定位或者蓝牙后确认权限
        webActivity.getPermissionBluetoothAndPosition()
    }
}
