/*
 * Handles the result of a multiple-permission request by checking each permission's grant flag in
 * turn. Granted location or phone-state permissions start SDK setup through LstInitManager, and
 * denied permissions add a user-facing label to a set. If every permission is granted, it asks
 * webActivity's view model to read the card over Bluetooth and dismisses the BaseActivity
 * permission dialog. If a denied permission can still show a rationale, it only dismisses that
 * dialog. Otherwise it shows a dialog naming the denied groups, with buttons that open this app's
 * system settings page or cancel.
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

/**
 * 权限结果回调（蓝牙和定位）
 */
class BluetoothPermissionResultCallback(
    private val activity: ComponentActivity,
    private val webActivity: WebActivity
) : ActivityResultCallback<Map<String, Boolean?>> {
    override fun onActivityResult(result: Map<String, Boolean?>) {
        //授权失败去设置界面手动授权
        var isHasUnPermissions = 0
        // Stays true only if every entry in result is true, so an empty map also counts as fully
        // granted and takes the success branch.
        var isPermissionResult = true
        // A set, so permissions that share a label (BLUETOOTH_SCAN and BLUETOOTH_CONNECT both give
        // 蓝牙) appear once. HashSet does not keep insertion order, so the order of labels in the
        // dialog is not fixed.
        val listTitle = HashSet<String>()
        result.forEach {

            isPermissionResult = isPermissionResult and it.value!!
            if (!it.value!!) {
                LogUtils.e("it.key -- " + it.key)
                // Levels are 0 for nothing denied, 1 for a denial, and 2 for a denial that can
                // still show a rationale. coerceAtLeast keeps the highest level seen, so a later
                // plain denial cannot lower 2 back to 1.
                isHasUnPermissions = isHasUnPermissions.coerceAtLeast(1)
                // Android returns true here when the user denied the permission without choosing
                // not to be asked again, meaning the system prompt can still be shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it.key)) {
                    isHasUnPermissions = isHasUnPermissions.coerceAtLeast(2)
                }

                // Permissions not listed below add no label.
                when (it.key) {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        listTitle.add("定位")
                    }

                    Manifest.permission.BLUETOOTH_SCAN -> {
                        listTitle.add("蓝牙")
                    }

                    Manifest.permission.BLUETOOTH_CONNECT -> {
                        listTitle.add("蓝牙")
                    }

                    Manifest.permission.NFC -> {
                        listTitle.add("NFC")
                    }

                    Manifest.permission.READ_PHONE_STATE -> {
                        listTitle.add("获取手机信息")
                    }

                    Manifest.permission.CAMERA -> {
                        listTitle.add("相机")
                    }

                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        listTitle.add("读写存储数据")
                    }

                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        listTitle.add("读写存储数据")
                    }
                }
            } else {
                when (it.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                    -> {
                        // SDK setup receives the application context rather than the activity.
                        activity.applicationContext.run {
                            LstInitManager.initBaiduMap(this)
                        }
                    }

                    Manifest.permission.READ_PHONE_STATE -> {
                        activity.applicationContext.run {
                            LstInitManager.initJPush(this)
                            LstInitManager.initBaiduMap(this)
                            LstInitManager.initBugly(this)
                        }
                    }
                }
            }

        }
        // Example: {ACCESS_FINE_LOCATION: true, BLUETOOTH_SCAN: true} reaches this branch and
        // starts the Bluetooth card read.
        if (isPermissionResult) {
            webActivity.webVm.readCardByBluetooth()
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
            return
        }
        // Example: {ACCESS_FINE_LOCATION: true, BLUETOOTH_SCAN: false} with a rationale available
        // gives level 2. The permission dialog closes and no settings dialog is shown.
        if (isHasUnPermissions == 2) {
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
            return
        }


        val message = StringBuilder()
        val title = StringBuilder()
        val list = listTitle.iterator()
        // Walks the indices only to detect the last label while the iterator advances in step. For
        // labels 定位 and 蓝牙 the title becomes 定位、蓝牙权限未开启 and the message begins 定位、蓝牙权限已被禁止，.
        listTitle.indices.forEach {
            val `val` = list.next()
            message.append(`val`)
            title.append(`val`)
            if (it == listTitle.size - 1) {
                message.append("权限已被禁止，")
                title.append("权限未开启")
            } else {
                message.append("、")
                title.append("、")
            }
        }

        message.append("本功能需要开启权限才能正常提供服务，" + "请前往系统设置开启，取消授权不影响其他功能使用")
        val builder = CustomDialog.Builder(activity)
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false)
            .setDimAmount(0.3f)
            .setMessageGravity(Gravity.START)

        // The intent targets this app's own details page in system settings and is handed to
        // PermissionSettingsListener.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri

        builder.setPositiveButton(
            "去设置",
            PermissionSettingsListener(activity, intent)
        )
            .setTitle(title.toString())
            .setMessage(message.toString())
            .setNegativeButton("取消", PermissionCancelListener(activity))
            .create()
            .show()
    }
}
