/*
 * Handles the result of the permission request made before the tourism OCR screen opens from
 * WebActivity. Each entry is read once: denied permissions add dialog labels and raise a rationale
 * level, granted phone-state or location permissions start SDK setup through LstInitManager. Full
 * grant launches OCRTourismActivity; otherwise, unless the system can still show a rationale, a
 * non-cancelable dialog offers the app settings page or dismissal. That dialog reuses the Camera
 * listeners, which dismiss permDialog on either button.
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
import com.rennobex.mobile.ui.camera.OCRTourismActivity
import com.rennobex.mobile.utils.LogUtils
import kotlin.math.max

class TourismPermissionCallback(private val activity: ComponentActivity, private val webActivity: WebActivity) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // Starts true, so an empty result counts as fully granted; a single false entry makes it
        // false for good.
        var isAllGrant = true
        // 1: some permission denied, 2: denied but the rationale can still be shown
        var mTag = 0
        val permGrant = StringBuilder()
        val permNoGrant = StringBuilder()
        // Being a set, it collapses duplicate labels such as the two Bluetooth permissions, and
        // its iteration order decides the label order shown.
        val permGrantMap = HashSet<String>()
        result.entries.forEach {
            isAllGrant = isAllGrant and it.value
            if (!it.value) {
                LogUtils.e("it.key -- ${it.key}")
                mTag = max(mTag, 1)
                // Any denied permission with a showable rationale sets 2 for the whole result,
                // which suppresses the settings dialog.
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
                        // Granting phone-state access runs three SDK setups; a location grant in
                        // the same result calls initBaiduMap again.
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
            val ocrTourism = Intent(webActivity.mContext, OCRTourismActivity::class.java)
            // Launches through WebActivity's requestTourismOCR launcher, so the OCR screen's
            // result goes to whatever callback that launcher was registered with.
            webActivity.requestTourismOCR.launch(ocrTourism)
            if (activity is BaseActivity) activity.permDialog.dismiss()
        } else {
            // Reaching here means some entry was denied, so mTag is 1 or 2 and else covers only 1.
            when (mTag) {
                2 -> {
                    if (activity is BaseActivity) activity.permDialog.dismiss()
                }
                else -> {
                    val iterator = permGrantMap.iterator()
                    // Joins labels with separators and ends the last one with the suffixes, so
                    // labels A and B yield the title A、B plus the not-enabled suffix; an empty set
                    // leaves the title empty.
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
                    // Scoping the settings intent to this package opens the app's own details
                    // page.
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
