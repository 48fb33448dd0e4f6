/*
 * Handles the result of a multi-permission request made from WebActivity and calls
 * webActivity.checkAndRequestBluetooth() once every permission is granted. Denied permissions are
 * mapped to labels and graded by whether a rationale can still be shown. The grade decides between
 * just dismissing the host's permDialog and showing a dialog that names the blocked labels and
 * links to the app's settings page. Both buttons of that dialog also close permDialog.
 */
package com.rennobex.mobile.ui.web

import android.Manifest
import android.content.DialogInterface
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

class WebActivityPermissionCallback8(
    private val activity: ComponentActivity,
    private val webActivity: WebActivity
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(map: Map<String, Boolean>) {
        // This is a set, so permissions that share a label appear once; HashSet iteration order is
        // not fixed.
        val arr: HashSet<String> = HashSet()
        var allGranted = true
        // 0 means nothing was denied, 1 means a denial with no rationale available, and 2 means at
        // least one denial where a rationale can still be shown. maxOf keeps the highest value
        // seen.
        var deniedBoolean = 0
        for (it in map.entries) {
            // A single false makes this false for the rest of the loop; an empty map keeps it
            // true.
            allGranted = allGranted and it.value
            if (!it.value) {
                LogUtils.e("it.key -- ${it.key}")
                deniedBoolean = maxOf(deniedBoolean, 1)
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it.key)) {
                    deniedBoolean = maxOf(deniedBoolean, 2)
                }
                when (it.key) {
                    Manifest.permission.CAMERA -> {
                        arr.add("相机")
                    }
                    Manifest.permission.NFC -> {
                        arr.add("NFC")
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        arr.add("获取手机信息")
                    }
                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        arr.add("定位")
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        arr.add("定位")
                    }
                    Manifest.permission.BLUETOOTH_CONNECT -> {
                        arr.add("蓝牙")
                    }
                    Manifest.permission.BLUETOOTH_SCAN -> {
                        arr.add("蓝牙")
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        arr.add("读写存储数据")
                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        arr.add("读写存储数据")
                    }
                }
            } else {
                //表示已同意
                when (it.key) {
                    Manifest.permission.CAMERA -> {

                    }
                    Manifest.permission.NFC -> {

                    }
                    // These setup calls run once per granted entry, so one result that grants
                    // phone state and location calls initBaiduMap more than once.
                    Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(activity.applicationContext)
                        LstInitManager.initBaiduMap(activity.applicationContext)
                        LstInitManager.initBugly(activity.applicationContext)
                    }
                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        LstInitManager.initBaiduMap(activity.applicationContext)
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        LstInitManager.initBaiduMap(activity.applicationContext)
                    }
                    Manifest.permission.BLUETOOTH_CONNECT -> {

                    }
                    Manifest.permission.BLUETOOTH_SCAN -> {

                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {

                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE -> {

                    }
                }
            }
        }
        if (allGranted) {
            // The Bluetooth flow continues only after every requested permission was granted.
            webActivity.checkAndRequestBluetooth()

            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
        } else {
            // A denial that can still show a rationale may be requested again later, so no
            // settings dialog is shown.
            if (deniedBoolean == 2) {
                //已拒绝，但仍可再次申请
                if (activity is BaseActivity) {
                    activity.permDialog.dismiss()
                }
            } else {
                var message = StringBuilder()
                var message2 = StringBuilder()
                val iterator = arr.iterator()
                // For labels X and Y the title reads X、Y followed by the suffix. An empty set
                // leaves the title empty and the message holding only the fixed sentence.
                for (i in 0 until arr.size) {
                    val item = iterator.next()
                    message.append(item)
                    message2.append(item)
                    if (i == arr.size - 1) {
                        message.append("权限已被禁止，")
                        message2.append("权限未开启")
                    } else {
                        message.append("、")
                        message2.append("、")
                    }
                }
                message.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                val builder = CustomDialog.Builder(activity)
                builder.setCancelable(false)
                    .setDimAmount(0.3f)
                    .setMessageGravity(Gravity.START)

                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                // Both dialogs are closed before the settings page starts, so neither is still
                // open when the user comes back.
                builder.setPositiveButton("去设置", DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                    if (activity is BaseActivity) {
                        activity.permDialog.dismiss()
                    }
                    dialog.dismiss()
                    activity.startActivity(intent)
                })
                builder.setTitle(message2.toString())
                    .setMessage(message.toString())
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        if (activity is BaseActivity) {
                            activity.permDialog.dismiss()
                        }
                    })
                    .create().show()
            }
        }


    }
}
