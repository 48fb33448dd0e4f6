/*
 * Handles the result of a multi-permission request made before WebActivity opens the camera. Each
 * permission and grant pair is read once: denied ones give labels and a rationale level, granted
 * ones start SDK setup through LstInitManager. Full grant opens the camera. Otherwise the page's
 * pending upload callback is cleared and, unless a rationale can still be shown, a non-cancelable
 * dialog offers the app settings page or dismissal through the Camera listeners, which then close
 * permDialog themselves.
 */
package com.rennobex.mobile.ui.web

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.utils.LogUtils
import kotlin.math.max

class CameraPermissionCallback(private val activity: ComponentActivity, private val webActivity: WebActivity) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // Starts true, so an empty result map counts as fully granted; each entry then ANDs its
        // own grant into it.
        var isAllGrant = true
        // 1: some permission denied, 2: denied but the rationale can still be shown
        var mTag = 0
        val permGrant = StringBuilder()
        val permNoGrant = StringBuilder()
        // A set, so permissions sharing a label (both storage, both location or both Bluetooth
        // ones) add it only once; the set's iteration order, not request order, sets the label
        // order in the dialog.
        val permGrantMap = HashSet<String>()
        result.entries.forEach {
            isAllGrant = isAllGrant and it.value
            if (!it.value) {
                LogUtils.e("it.key -- ${it.key}")
                mTag = max(mTag, 1)
                // A single denied permission whose rationale can still be shown lifts the whole
                // result to 2, which skips the settings dialog below.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it.key)) mTag = max(mTag, 2)
                when (it.key) {
                    "android.permission.CAMERA" -> permGrantMap.add("相机")
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" -> permGrantMap.add("读写存储数据")
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" -> permGrantMap.add("定位")
                    "android.permission.READ_PHONE_STATE" -> permGrantMap.add("获取手机信息")
                    "android.permission.NFC" -> permGrantMap.add("NFC")
                    "android.permission.BLUETOOTH_CONNECT" -> permGrantMap.add("蓝牙")
                    "android.permission.BLUETOOTH_SCAN" -> permGrantMap.add("蓝牙")
                }
            } else {
                when (it.key) {
                    "android.permission.READ_PHONE_STATE" -> {
                        // Phone-state access starts three SDK setups; if location is granted in
                        // the same result, initBaiduMap runs a second time.
                        LstInitManager.initJPush(activity.applicationContext)
                        LstInitManager.initBaiduMap(activity.applicationContext)
                        LstInitManager.initBugly(activity.applicationContext)
                    }
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" -> {
                        LstInitManager.initBaiduMap(activity.applicationContext)
                    }
                }
            }
        }
        if (isAllGrant) {
            webActivity.openCamera()
            if (activity is BaseActivity) activity.permDialog.dismiss()
        } else {
            webActivity.run {
                // Completes the page's pending upload callback with null and drops the reference,
                // since no camera capture follows.
                uploadMessageAboveL?.onReceiveValue(null)
                uploadMessageAboveL = null
            }
            // At least one entry was denied to reach here, so mTag is 1 or 2 and the else branch
            // handles only 1.
            when (mTag) {
                2 -> {
                    if (activity is BaseActivity) activity.permDialog.dismiss()
                }
                else -> {
                    val iterator = permGrantMap.iterator()
                    // Every label but the last gets a separator and the last gets the suffixes, so
                    // labels A and B give the title A、B plus the not-enabled suffix; with no
                    // mapped label the loop does nothing and the title stays empty.
                    for (i in 0 until permGrantMap.size) {
                        val value = iterator.next()
                        permGrant.append(value)
                        permNoGrant.append(value)
                        if (i == permGrantMap.size - 1) {
                            permGrant.append("权限已被禁止，")
                            permNoGrant.append("权限未开启")
                        } else {
                            permGrant.append("、")
                            permNoGrant.append("、")
                        }
                    }
                    permGrant.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                    val build = CustomDialog.Builder(activity)
                    build.setCancelable(false)
                    build.setDimAmount(0.3f)
                    build.setMessageGravity(Gravity.START)
                    val openSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI aims the settings intent at this app's own details page
                    // rather than the general app list.
                    openSettingsIntent.data = Uri.fromParts("package", activity.packageName, null)
                    build.setPositiveButton("去设置", CameraOpenSettingsListener(activity, openSettingsIntent))
                    build.setTitle(permNoGrant.toString())
                    build.setMessage(permGrant.toString())
                        .setNegativeButton("取消", CameraCancelListener(activity)).create().show()
                }
            }
        }
    }

}
