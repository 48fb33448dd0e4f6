/*
 * Handles the grant map returned by a multiple-permission request for the location and Bluetooth
 * flow. Granted permissions start matching LstInitManager setup, and denied ones become
 * user-facing labels. WebActivity.getPermissionBluetoothAndPosition() is called whether or not
 * every permission was granted. When only "don't ask again" denials remain, a dialog wired to
 * LocationBlePermissionSettingsListener and LocationBlePermissionCancelListener offers the system
 * settings page. Otherwise permDialog is dismissed for BaseActivity hosts.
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

class LocationBlePermissionCallback(
    private val activity: ComponentActivity,
    private val webActivity: WebActivity
) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean?>> {
    /**
     * The outcome comes from two folded values, isAll and flag. flag 1 means every denial is
     * final, and 2 means some denial can still be re-asked. If result is empty, nothing is denied
     * and the success branch runs.
     */
    override fun onActivityResult(result: Map<String, Boolean?>) {
        // Keyed by label, so FINE and COARSE location, or both storage permissions, yield one
        // entry. Iteration order is not defined.
        val set: MutableSet<String> = HashSet()
        var isAll = true
        var flag = 0 //0 都同意，1 被禁止且不再询问，2 被禁止但可再次询问
        for (it in result.entries) {
            // A null grant value makes !! throw instead of being read as denied.
            if (!it.value!!) {
                LogUtils.e("it.key -- " + it.key)
                //false 说明被禁止了
                flag = max(flag, 1)
                //  1 重新弹出授权对话框（shouldShowRequestPermissionRationale -- true）
                //  2 你已经禁止该权限，并且选择了下次不再询问，需要手动去授权  false
                val showRequestPermission =
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, it.key)
                // max keeps the higher kind. Example: a denial with rationale false sets 1, and a
                // later one with rationale true lifts it to 2 for good.
                if (showRequestPermission) {
                    //可重新弹出授权对话框
                    flag = max(flag, 2)
                }
            } else {
                // Granted keys with non-empty branches start LstInitManager work on the
                // application context. READ_PHONE_STATE starts three initialisers, and each
                // location key starts initBaiduMap.
                when (it.key) {
                    Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(activity.applicationContext)
                        LstInitManager.initBaiduMap(activity.applicationContext)
                        LstInitManager.initBugly(activity.applicationContext)
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        LstInitManager.initBaiduMap(activity.applicationContext)
                    }
                    Manifest.permission.CAMERA -> {
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    }
                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        LstInitManager.initBaiduMap(activity.applicationContext)
                    }
                    Manifest.permission.NFC -> {
                    }
                    Manifest.permission.BLUETOOTH_CONNECT -> {
                    }
                    Manifest.permission.BLUETOOTH_SCAN -> {
                    }
                }
            }
            // Unlisted denied keys contribute no label, so the dialog text can lack names while
            // flag is still 1.
            if (!it.value!!) {
                it.key?.let { perm ->
                    when (perm) {
                        Manifest.permission.READ_PHONE_STATE -> {
                            set.add("获取手机信息")
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION -> {
                            set.add("定位")
                        }
                        Manifest.permission.CAMERA -> {
                            set.add("相机")
                        }
                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            set.add("读写存储数据")
                        }
                        Manifest.permission.READ_EXTERNAL_STORAGE -> {
                            set.add("读写存储数据")
                        }
                        Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            set.add("定位")
                        }
                        Manifest.permission.NFC -> {
                            set.add("NFC")
                        }
                        Manifest.permission.BLUETOOTH_CONNECT -> {
                            set.add("蓝牙")
                        }
                        Manifest.permission.BLUETOOTH_SCAN -> {
                            set.add("蓝牙")
                        }
                    }
                }
            }
            isAll = isAll and it.value!!
        }
        // Every entry was true, or there were none.
        if (isAll) {
            LogUtils.i("activationPermLocationBle -- true")
            webActivity.getPermissionBluetoothAndPosition()
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
        } else {
            LogUtils.i("activationPermLocationBle -- false")

            // This runs before the flag-based choice, so WebActivity is notified on the denial
            // path as well.
            webActivity.getPermissionBluetoothAndPosition()

            when (flag) {
                0 -> {
                }
                // Only final denials remain, so the user is sent to the app's system settings
                // page.
                1 -> {
                    val perNames = StringBuilder()
                    val perNames1 = StringBuilder()
                    val iterator = set.iterator()
                    // Example with a single label L: i=0 fails the size check, so the title is L
                    // plus the not-enabled suffix and the message is L plus the forbidden suffix.
                    // With several labels, each one except the last gets 、 after it.
                    for (i in set.indices) {
                        val stringBuilder = iterator.next()
                        perNames.append(stringBuilder)
                        perNames1.append(stringBuilder)
                        if (set.size != 1 && i != set.size - 1) {
                            perNames.append("、")
                            perNames1.append("、")
                        } else {
                            perNames.append("权限已被禁止，")
                            perNames1.append("权限未开启")
                        }
                    }
                    perNames.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                    // The package: URI makes Settings open the details page of this app
                    // specifically.
                    val setIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    setIntent.data = uri
                    // Both button listeners also dismiss permDialog, so that dialog closes
                    // whichever button is pressed.
                    val builder = CustomDialog.Builder(activity)
                        .setCancelable(false)
                        .setDimAmount(0.3f)
                        .setMessageGravity(Gravity.START)
                        .setPositiveButton(
                            "去设置",
                            LocationBlePermissionSettingsListener(
                                activity,
                                setIntent
                            )
                        )
                        .setTitle(perNames1.toString())
                        .setMessage(perNames.toString()).setNegativeButton(
                            "取消",
                            LocationBlePermissionCancelListener(
                                activity
                            )
                        )
                    builder.create().show()
                }
                // Some denial can still be re-requested, so the settings prompt is skipped and
                // only permDialog closes.
                2 -> {
                    if (activity is BaseActivity) {
                        activity.permDialog.dismiss()
                    }
                }
            }
        }
    }
}
