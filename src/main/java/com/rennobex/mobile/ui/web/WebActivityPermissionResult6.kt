/*
 * Handles the result of a multi-permission request made from the web screen. It starts SDKs
 * through LstInitManager for granted permissions and gives each denied one a label. If everything
 * is granted, it dials webActivity.callPhone when a number is pending, then closes the host's
 * permDialog. If something is denied, it either closes permDialog because a denied permission can
 * still be asked for, or shows a CustomDialog naming the denied features, with buttons for system
 * settings and for cancel.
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
import com.rennobex.mobile.utils.IntentUtil
import com.rennobex.mobile.utils.LogUtils

class WebActivityPermissionResult6(
    private val hostActivity: ComponentActivity,
    private val webActivity: WebActivity
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(it: Map<String, Boolean>) {
        // Labels of denied features; as a set, both location permissions yield one 定位 entry and
        // both storage permissions one 读写存储数据 entry.
        val permissionSet = hashSetOf<String>()
        var isOk = true
        // 0 means nothing denied, 1 means a denial with no rationale, 2 means at least one denial
        // with a rationale; maxOf never lowers it.
        var status = 0
        for (mutableEntry in it) {
            // True only when every entry is granted; an empty result map counts as granted.
            isOk = isOk and mutableEntry.value
            if (!mutableEntry.value) {
                //被拒绝
                LogUtils.e("it.key -- " + mutableEntry.key)
                status = maxOf(status, 1)
                // A false result after a denial usually means the user has blocked further
                // prompts, which leaves status at 1.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        hostActivity,
                        mutableEntry.key
                    )
                ) {
                    status = maxOf(status, 2)
                }
                when (mutableEntry.key) {
                    Manifest.permission.BLUETOOTH_CONNECT -> permissionSet.add("蓝牙")
                    Manifest.permission.BLUETOOTH_SCAN -> permissionSet.add("蓝牙")
                    Manifest.permission.NFC -> permissionSet.add("NFC")
                    Manifest.permission.CAMERA -> permissionSet.add("相机")
                    Manifest.permission.ACCESS_FINE_LOCATION -> permissionSet.add("定位")
                    Manifest.permission.ACCESS_COARSE_LOCATION -> permissionSet.add("定位")
                    Manifest.permission.READ_EXTERNAL_STORAGE -> permissionSet.add("读写存储数据")
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> permissionSet.add("读写存储数据")
                    Manifest.permission.READ_PHONE_STATE -> permissionSet.add("获取手机信息")
                }
            } else {
                // Granting both location permissions calls initBaiduMap twice; READ_PHONE_STATE
                // starts three SDKs.
                when(mutableEntry.key){
                    Manifest.permission.ACCESS_FINE_LOCATION->{
                        //初始化百度地图
                        LstInitManager.initBaiduMap(hostActivity.applicationContext)
                    }
                    Manifest.permission.ACCESS_COARSE_LOCATION->{
                        //初始化百度地图
                        LstInitManager.initBaiduMap(hostActivity.applicationContext)
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        //初始化极光推送
                        //初始化百度地图
                        LstInitManager.initJPush(hostActivity.applicationContext)
                        LstInitManager.initBaiduMap(hostActivity.applicationContext)
                        LstInitManager.initBugly(hostActivity.applicationContext)
                    }
                }
            }
        }
        if (isOk) {
            // An empty callPhone means no call is pending, so nothing is dialled.
            if(webActivity.callPhone.isNotEmpty()){
                webActivity.startActivity(IntentUtil.getCallIntent(webActivity.callPhone))
                // Clearing the number keeps a later grant from dialling it again.
                webActivity.callPhone = ""
            }
            //去除权限弹框
            if (hostActivity is BaseActivity) {
                hostActivity.permDialog.dismiss()
            }
        } else {
            // Example: READ_PHONE_STATE denied with a rationale and CAMERA denied without one
            // gives status 2, so only permDialog is closed.
            if (status == 2) {
                //去除权限弹框
                if (hostActivity is BaseActivity) {
                    hostActivity.permDialog.dismiss()
                }
            } else {
                val stringBuilder = StringBuilder()
                val stringBuilderTitle = StringBuilder()
                val iterator = permissionSet.iterator()
                // For labels {相机, 蓝牙} the title is the two joined by 、 followed by 权限未开启, in
                // whatever order the HashSet iterates; an empty set leaves both builders empty.
                for (index in 0 until permissionSet.size) {
                    val name = iterator.next()
                    stringBuilder.append(name)
                    stringBuilderTitle.append(name)
                    if (index == permissionSet.size - 1) {
                        stringBuilder.append("权限已被禁止，")
                        stringBuilderTitle.append("权限未开启")
                    } else {
                        stringBuilder.append("、")
                        stringBuilderTitle.append("、")
                    }
                }
                stringBuilder.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                val dialogListener = WebActivityPermissionCancelListener(hostActivity)
                // Targets this app's details page in system settings through a package URI.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts(
                    "package",
                    hostActivity.packageName,
                    null
                )
                val dialogListener2 =
                    WebActivityPermissionSettingsListener(hostActivity, intent)
                // Not cancelable, so the only ways out are the two buttons, and each closes
                // permDialog.
                CustomDialog.Builder(hostActivity)
                    .setCancelable(false)
                    .setDimAmount(0.3f)
                    .setMessageGravity(Gravity.START)
                    .setPositiveButton(
                        "去设置",
                        dialogListener2
                    )
                    .setTitle(stringBuilderTitle.toString())
                    .setMessage(stringBuilder.toString())
                    .setNegativeButton(
                        "取消",
                        dialogListener
                    ).create().show()
            }
        }
    }
}
