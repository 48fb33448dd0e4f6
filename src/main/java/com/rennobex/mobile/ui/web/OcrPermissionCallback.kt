/*
 * Handles the grant map from a multi-permission request made before opening the driving-license
 * OCR camera. One pass folds every entry into an all-granted flag, a denial level and a set of
 * labels for denied permissions, and runs LstInitManager setup for granted location or phone-state
 * entries. When all are granted, or the map is empty, OCRCameraActivity is launched; when
 * something was denied and nothing can be re-asked, a CustomDialog offers the app's settings page
 * through OcrSettingsClickListener or OcrCancelClickListener.
 */
package com.rennobex.mobile.ui.web

import android.Manifest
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
import com.rennobex.mobile.ui.camera.OCRCameraActivity
import com.rennobex.mobile.utils.LogUtils
import kotlin.math.max

/**
 * 驾驶证识别相机的权限回调
 *
 */
class OcrPermissionCallback(
    private val activity: ComponentActivity,
    private val webActivity: WebActivity
) : ActivityResultCallback<MutableMap<String, Boolean>> {
    override fun onActivityResult(map: MutableMap<String, Boolean>) {
        // Denial level: 0 none denied, 1 denied, 2 some denied permission can still show a
        // rationale; max keeps the highest level seen.
        var shouldllll = 0
        var flag = true //所有权限是否都已授予
        // A set, so two denied location or two denied storage permissions yield one label each.
        var permStr = HashSet<String>()
        for (entry in map.entries) {
            flag = flag and entry.value
            if (!entry.value) {
                LogUtils.e("it.key -- " + entry.key)
                shouldllll = max(shouldllll, 1)//权限未通过
                // False when the user chose not to be asked again, leaving the level at 1.
                var isShould = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    entry.key
                )
                if (isShould) {
                    shouldllll = max(shouldllll, 2)//权限仍可再次申请
                }
                when (entry.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> permStr.add(
                        "定位")
                    Manifest.permission.BLUETOOTH_SCAN -> permStr.add("蓝牙")
                    Manifest.permission.BLUETOOTH_CONNECT -> permStr.add("蓝牙")
                    Manifest.permission.CAMERA -> permStr.add("相机")
                    Manifest.permission.READ_EXTERNAL_STORAGE -> permStr.add("读写存储数据")
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> permStr.add("读写存储数据")
                    Manifest.permission.NFC -> permStr.add("NFC")
                    Manifest.permission.READ_PHONE_STATE -> permStr.add("获取手机信息")
                }
            } else {
                when (entry.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        LstInitManager.initBaiduMap(activity.applicationContext)
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(activity.applicationContext)
                        // initBaiduMap also runs in the location branch, so granting both location
                        // and phone state calls it twice.
                        LstInitManager.initBaiduMap(activity.applicationContext)
                        LstInitManager.initBugly(activity.applicationContext)
                    }
                }
            }
        }
        //判断多个权限是否通过
        if (!flag) {
            // One re-askable denial is enough: CAMERA re-askable plus storage blocked gives level
            // 2, so only permDialog closes and no prompt shows.
            if (shouldllll == 2) {//有权限仍可再次申请时不弹出设置提示
                if (activity is BaseActivity) {
                    activity.permDialog.dismiss()
                }
            } else {//权限被拒绝且不再提示，引导前往系统设置
                val stringDialog = StringBuilder()
                val stringSnak = StringBuilder()
                val interator = permStr.iterator()
                // Joins labels with 、 in HashSet order, which isn't fixed; {相机} gives the title
                // 相机权限未开启. A denied permission missing from the when above adds no label, so the
                // loop can run zero times and leave the title empty.
                for (i in 0 until permStr.size) {
                    val s = interator.next()
                    stringDialog.append(s)
                    stringSnak.append(s)
                    if (i == permStr.size - 1) {
                        stringDialog.append("权限已被禁止，")
                        stringSnak.append("权限未开启")
                    } else {
                        stringDialog.append("、")
                        stringSnak.append("、")
                    }
                }
                stringDialog.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")

                val dBuilder = CustomDialog.Builder(activity)
                    .setCancelable(false)
                    .setDimAmount(0.3f)
                    .setMessageGravity(Gravity.START)
                    .setPositiveButton("去设置",
                        OcrSettingsClickListener(activity, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package URI with this app's name opens its own details page in
                            // system settings.
                            data = Uri.fromParts("package", activity.packageName, null)
                        }))
                    .setTitle("$stringSnak")
                    .setMessage("$stringDialog")
                    .setNegativeButton("取消", OcrCancelClickListener(activity))
                    .create()
                dBuilder.show()
            }
        } else {
            // requestDrivingCamera and mContext come from webActivity, not from activity.
            webActivity.requestDrivingCamera.launch(Intent(webActivity.mContext, OCRCameraActivity::class.java))
            //权限通过后关闭权限弹窗
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
        }
    }
}
