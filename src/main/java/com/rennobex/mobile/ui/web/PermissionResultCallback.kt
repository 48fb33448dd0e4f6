/*
 * Handles the result of a multi-permission request made from the web screen. Each granted location
 * or phone-state permission starts the matching SDKs, and each denied one adds a label for the
 * message. When everything is granted, the image chooser opens. Otherwise the pending upload
 * callback is completed with null. A dialog pointing to system settings appears only if no denied
 * permission can still show a rationale.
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
import com.rennobex.mobile.utils.LogUtils
import kotlin.math.max

class PermissionResultCallback(
    private val activity: ComponentActivity,
    private val webActivity: WebActivity
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(map: Map<String, Boolean>) {
        var hasAll = true
        // 0: all granted, 1: denied, 2: denied but rationale can still be shown
        var isNotAllow = 0
        val permissions = HashSet<String>()
        for (entry in map.entries) {
            // An empty map leaves hasAll true, so the chooser opens even though nothing was
            // requested.
            hasAll = hasAll and entry.value
            if (!entry.value) {
                LogUtils.e("it.key -- " + entry.key)
                isNotAllow = max(isNotAllow, 1)
                // A true rationale means the system may still ask again. That raises the level to
                // 2, which later suppresses the settings dialog.
                val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.key)
                if (shouldShowRequestPermissionRationale) {
                    isNotAllow = max(isNotAllow, 2)
                }
                // Labels go into a set, so the paired storage, location or Bluetooth permissions
                // give one label each. Permissions not listed here add no label.
                when (entry.key) {
                    Manifest.permission.CAMERA -> permissions.add("相机")
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> permissions.add("读写存储数据")
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION -> permissions.add("定位")
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN -> permissions.add("蓝牙")
                    Manifest.permission.READ_PHONE_STATE -> permissions.add("获取手机信息")
                    Manifest.permission.NFC -> permissions.add("NFC")
                }
            } else {
                // Granting both location permissions, or location together with phone state, calls
                // initBaiduMap more than once in a single result.
                when (entry.key) {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION -> LstInitManager.initBaiduMap(activity.applicationContext)
                    Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(activity.applicationContext)
                        LstInitManager.initBaiduMap(activity.applicationContext)
                        LstInitManager.initBugly(activity.applicationContext)
                    }
                }
            }
        }
        // On full success, a BaseActivity host's permDialog is also dismissed before returning.
        if (hasAll) {
            webActivity.openImageChooser()
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
            return
        }
        // Completes the pending upload with null and clears it before any dialog is shown, so the
        // page isn't left waiting for files.
        if (webActivity.uploadMessageAboveL != null) {
            webActivity.uploadMessageAboveL!!.onReceiveValue(null)
            webActivity.uploadMessageAboveL = null
        }
        // At level 2, only permDialog closes and no settings dialog is built.
        if (isNotAllow == 2) {
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
            return
        }
        // For labels A and B, the title becomes A、B plus the not-enabled suffix, in HashSet
        // iteration order. With no labels the loop does not run, so the title stays empty and the
        // tips hold only the fixed sentence.
        val strTips = StringBuilder()
        val strTitle = StringBuilder()
        val it = permissions.iterator()
        for (j in 0 until permissions.size) {
            val next = it.next()
            strTips.append(next)
            strTitle.append(next)
            if (j == permissions.size - 1) {
                strTips.append("权限已被禁止，")
                strTitle.append("权限未开启")
            } else {
                strTips.append("、")
                strTitle.append("、")
            }
        }
        strTips.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")

        val dialogBuilder = CustomDialog.Builder(activity)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setDimAmount(0.3f)
        dialogBuilder.setMessageGravity(Gravity.START)
        // Opens this app's detail page in system settings, where the denied permissions can be
        // switched on.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri

        dialogBuilder.setPositiveButton("去设置", PermissionSettingsClickListener(activity, intent))
        dialogBuilder.setTitle(strTitle.toString())
        dialogBuilder.setMessage(strTips.toString())
            .setNegativeButton("取消", PermissionCancelClickListener(activity))
            .create()
            .show()
    }
}
