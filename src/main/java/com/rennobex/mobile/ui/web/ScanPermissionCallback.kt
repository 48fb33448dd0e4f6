/*
 * Handles the grant map from the permission request behind the scan action. A single pass folds
 * each entry into an all-granted flag, a denial level and a set of labels for denied permissions,
 * and calls LstInitManager setup for granted location or phone-state entries. Full grant,
 * including an empty map, opens CaptureActivity through webActivity.startScanLauncher; a denial
 * that can no longer be re-asked shows a non-cancelable CustomDialog whose buttons use
 * PermissionSettingsClickListener and PermissionCancelClickListener.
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
import com.rennobex.mobile.ui.common.activity.CaptureActivity
import com.rennobex.mobile.utils.LogUtils
import kotlin.math.max

/**
 * 扫一扫回调
 *
 */
class ScanPermissionCallback(private val activity: ComponentActivity,
    private val webActivity: WebActivity) : ActivityResultCallback<MutableMap<String, Boolean>> {
    override fun onActivityResult(map: MutableMap<String, Boolean>) {
        // 0 means nothing denied, 1 a denial, 2 a denial that can still be re-asked; max never
        // lowers the level.
        var shouldllll = 0
        var flag = true //所有权限是否都已授予
        // Deduplicates labels, e.g. BLUETOOTH_SCAN and BLUETOOTH_CONNECT both denied give one 蓝牙.
        var permStr = HashSet<String>()
        for (entry in map.entries) {
            flag = flag and entry.value
            if (!entry.value) {
                LogUtils.e("it.key -- " + entry.key)
                shouldllll = max(shouldllll, 1)//权限未通过
                // Returns false once the user picked not to be asked again, so such a denial stays
                // at level 1.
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
                // Setup runs at grant time; a READ_PHONE_STATE grant runs initJPush, initBaiduMap
                // and initBugly in that order.
                when (entry.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        LstInitManager.initBaiduMap(activity.applicationContext)
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(activity.applicationContext)
                        LstInitManager.initBaiduMap(activity.applicationContext)
                        LstInitManager.initBugly(activity.applicationContext)
                }}
            }
        }
        //判断多个权限是否通过
        if (!flag) {
            // Any re-askable denial wins over permanent ones: the callback just closes permDialog
            // and shows no settings prompt.
            if (shouldllll == 2) {//有权限仍可再次申请时不弹出设置提示
                if (activity is BaseActivity) {
                    activity.permDialog.dismiss()
                }
            } else {//权限被拒绝且不再提示，引导前往系统设置
                var stringDialog = StringBuilder()
                var stringSnak = StringBuilder()
                var interator = permStr.iterator()
                // Walks the set once by index; the last label gets the closing phrase, the others
                // get 、. For {定位, 相机} in that iteration order the title is 定位、相机权限未开启 and the
                // message begins 定位、相机权限已被禁止，.
                for (i in 0 until permStr.size) {
                    var s = interator.next()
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
                        PermissionSettingsClickListener(activity, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // Targets the app-details settings page of this app's own package.
                            data = Uri.fromParts("package", activity.packageName, null)
                        }))
                    .setTitle("$stringSnak")
                    .setMessage("$stringDialog")
                    .setNegativeButton("取消", PermissionCancelClickListener(activity))
                    .create()
                dBuilder.show()
            }
        } else {
            // isFromH5 = true is passed to CaptureActivity, and the result is delivered to the
            // callback webActivity registered for startScanLauncher.
            val settingIntent = Intent(webActivity, CaptureActivity::class.java)
            settingIntent.putExtra("isFromH5", true)
            webActivity.startScanLauncher.launch(settingIntent)
            //权限通过后关闭权限弹窗
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
        }
    }

}
