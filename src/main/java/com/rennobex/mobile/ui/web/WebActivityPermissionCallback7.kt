/*
 * Handles the result of a multi-permission request made from WebActivity. Each denied permission
 * is logged, mapped to a readable label and graded, and some granted ones trigger setup calls on
 * LstInitManager. If everything is granted, any base64 image waiting in webActivity.saveBitmap is
 * decoded, saved to the album and reported to the page over the mInvoke bridge. If anything is
 * denied, the host's permDialog is either just dismissed or replaced by a dialog that lists the
 * blocked labels and offers the app's settings page.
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
import androidx.lifecycle.lifecycleScope

import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.utils.BitmapUtils
import com.rennobex.mobile.utils.FileUtils
import com.rennobex.mobile.utils.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebActivityPermissionCallback7(
    private val activity: ComponentActivity,
    private val webActivity: WebActivity
) : ActivityResultCallback<Map<String, Boolean>> {

    /**
     * The map pairs each requested permission with its grant result. An empty map leaves
     * allGranted true, so it follows the all-granted path.
     */
    override fun onActivityResult(map: Map<String, Boolean>) {
        // This is a set, so permissions that share a label (coarse and fine location, the two
        // Bluetooth and the two storage permissions) appear only once. HashSet order is not fixed,
        // so the order of labels in the dialog can vary.
        val arr: HashSet<String> = HashSet()
        var allGranted = true
        // Grade of the denials: 0 means none, 1 means denied with no rationale to show, and 2
        // means at least one denial can still show a rationale. maxOf only lets the grade rise, so
        // CAMERA denied with a rationale followed by location denied without one still ends at 2.
        var deniedBoolean = 0
        for (it in map.entries) {
            allGranted = allGranted and it.value
            if (!it.value) {
                LogUtils.e("it.key -- ${it.key}")
                deniedBoolean = maxOf(deniedBoolean, 1)
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it.key)) {
                    deniedBoolean = maxOf(deniedBoolean, 2)
                }
                // Permissions not listed here add no label.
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
                when (it.key) {
                    Manifest.permission.CAMERA -> {

                    }
                    Manifest.permission.NFC -> {

                    }
                    // These setup calls run once per granted entry, so granting phone state and a
                    // location permission together calls initBaiduMap twice.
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
            //保存图片请求权限
            webActivity.saveBitmap?.let {
               // The base64 text is the part after the first comma; a value without a comma is
               // used whole.
               val  bitmap = BitmapUtils.base64ToBitmap(it.substringAfter(","))
                LogUtils.w("bitmap   $bitmap")
                // The field is cleared before saving, so a later all-granted result does not save
                // the same image again.
                webActivity.saveBitmap = null
                val saved: Boolean
                if (bitmap != null) {
                    // The save runs on the thread that delivers this callback; only the bridge
                    // call is posted to the main dispatcher.
                    saved = FileUtils.saveBitmapToAlbum(webActivity.mContext, bitmap)
                    webActivity.lifecycleScope.launch(Dispatchers.Main) {
                        // Whatever the page returns from the "invoke" handler is shown as a
                        // message.
                        webActivity.mBinding.mInvoke.callHandler("invoke", arrayOf(if (saved) "bitmap-success" else "bitmap-failed"), object : CallBack {
                                override fun onResult(p0: String?) {
                                    webActivity.showMessage("返回数据 $p0")
                                }
                            })
                    }
                } else {
                    // Input that does not decode to a bitmap is still answered, with
                    // "bitmap-failed".
                    webActivity.lifecycleScope.launch(Dispatchers.Main) {
                        webActivity.mBinding.mInvoke.callHandler("invoke", arrayOf("bitmap-failed"), object : CallBack {
                                override fun onResult(p0: String?) {
                                    webActivity.showMessage("返回数据 $p0")
                                }
                            })
                    }
                }


            }
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
        } else {
            // With grade 2 the permission can be requested again, so only the host dialog is
            // closed.
            if (deniedBoolean == 2) {
                //已拒绝，但仍可再次申请
                if (activity is BaseActivity) {
                    activity.permDialog.dismiss()
                }
            } else {
                var message = StringBuilder()
                var message2 = StringBuilder()
                val iterator = arr.iterator()
                // Labels are joined with the separator, and the suffix goes after the last one.
                // For labels A and B the title is A、B followed by the suffix. An empty set skips
                // the loop, which leaves the title empty and the message holding only the fixed
                // sentence.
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

                // The intent points to this app's own details page through a package URI built
                // from packageName, and it is passed to the positive listener.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                builder.setPositiveButton("去设置", WebActivityPermissionPositiveListener7(activity, intent))
                builder.setTitle(message2.toString())
                    .setMessage(message.toString())
                    .setNegativeButton("取消", WebActivityPermissionNegativeListener7(activity))
                    .create().show()
            }
        }


    }
}
