/*
 * Reacts to the system result for permissions requested on behalf of the web page's pending
 * mRequest. Each entry is checked in turn: granted phone-state or location entries start SDKs, and
 * denied ones are ranked by whether a rationale would still be shown. After the decision on
 * mRequest, the activity's permDialog is closed. A settings dialog, driven by
 * WebPermissionCallback13Positive and WebPermissionCallback13Negative, appears only when no denied
 * permission can still show a rationale.
 */
package com.rennobex.mobile.ui.web

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.utils.LogUtils
import kotlin.math.max

/**
 * Same flow as WebPermissionCallback12, except a full grant passes the pending mRequest resources
 * to grant, and any denial denies mRequest.
 */
class WebPermissionCallback13(private val activity: ComponentActivity, private val webActivity: WebActivity) :
    ActivityResultCallback<Map<String, Boolean>> {

    /**
     * Keys are permission strings and values are grant results; an empty map counts as all
     * granted, so mRequest would be granted.
     */
    override fun onActivityResult(result: Map<String, Boolean>) {
        var allGranted = true
        // flag climbs from 0 to 1 on any denial and to 2 when a denied permission still has a
        // rationale; max keeps it from ever dropping.
        var flag = 0
        // A set, so paired permissions such as fine and coarse location yield one label; the order
        // in which labels come out is not fixed.
        val mPermissionSet = HashSet<String>()
        result.forEach{
            allGranted = allGranted && it.value
            if (!it.value) {
                LogUtils.e("it.key -- " + it.key)
                flag = max(flag.toDouble(), 1.0).toInt()
                // shouldShowRequestPermissionRationale is false, among other cases, once the user
                // chose not to be asked again; flag then stays at 1 and the settings dialog
                // follows.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it.key!!)) {
                    flag = max(flag.toDouble(), 2.0).toInt()
                }
                // Denied permissions not listed here add no label but still count toward
                // allGranted and flag.
                when (it.key) {
                    Manifest.permission.NFC -> {
                        mPermissionSet.add("NFC")
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        mPermissionSet.add("定位")
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        mPermissionSet.add("获取手机信息")
                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        mPermissionSet.add("读写存储数据")
                    }
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT -> {
                        mPermissionSet.add("蓝牙")
                    }
                    Manifest.permission.CAMERA -> {
                        mPermissionSet.add("相机")
                    }

                }
            }else{
                // Initialisation runs once per granted entry, so granting phone state and both
                // location permissions calls initBaiduMap three times.
                when (it.key) {
                    Manifest.permission.READ_PHONE_STATE -> {
                        //极光统计账户初始化
                        val app = activity.applicationContext
                        LstInitManager.initJPush(app)
                        //百度地图相关信息初始化
                        LstInitManager.initBaiduMap(app)
                        //初始化 bugly
                        LstInitManager.initBugly(app)
                    }

                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        //百度地图相关信息初始化
                        LstInitManager.initBaiduMap(activity.applicationContext)

                    }
                }
            }
        }
        if(allGranted){
            // The safe calls make the grant a no-op when mRequest is null; the log records the
            // resources being granted.
            LogUtils.json(5, "shine_fire", webActivity.mRequest?.resources)
            webActivity.mRequest?.grant(webActivity.mRequest?.resources)
            if(activity is BaseActivity){
                (activity as BaseActivity).permDialog.dismiss()
            }
        }else{
            // mRequest is refused before flag is checked, so the web request is denied whether or
            // not the settings dialog is shown.
            LogUtils.json(5, "shine_fire", webActivity.mRequest?.resources)
            webActivity.mRequest?.deny()
            //权限被禁止
            if (flag == 2) {
                // Reached when at least one denied permission can still show a rationale: only
                // permDialog is closed and no dialog is shown.
                if(activity is BaseActivity){
                    (activity as BaseActivity).permDialog.dismiss()
                }
                return
            }else{
                // Two texts are built in step. For example, labels for Bluetooth and camera give a
                // title of those labels joined by the Chinese enumeration comma plus the
                // not-enabled suffix, and a message with the blocked suffix followed by the fixed
                // explanation. An empty label set skips the loop and leaves the title empty.
                val sBuilder = StringBuilder()
                val shortBuilder = StringBuilder()
                val mPermissionList = mPermissionSet.iterator()
                // The index range comes from the set's size and the iterator supplies the
                // elements, so i == size - 1 marks the last label, which gets a suffix instead of
                // a separator.
                for (i in mPermissionSet.indices) {
                    val st = mPermissionList.next()
                    sBuilder.append(st)
                    shortBuilder.append(st)
                    if (i == mPermissionSet.size - 1) {
                        sBuilder.append("权限已被禁止，")
                        shortBuilder.append("权限未开启")
                    } else {
                        sBuilder.append("、")
                        shortBuilder.append("、")
                    }
                }
                sBuilder.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")

                val dialogBuilder = CustomDialog.Builder(activity)
                dialogBuilder.setCancelable(false)
                dialogBuilder.setDimAmount(0.3f)
                dialogBuilder.setMessageGravity(Gravity.START)
                //打开应用详情设置页
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Aims the intent at this app's details page in system settings through a package:
                // URI of the activity's package name.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                dialogBuilder.setPositiveButton("去设置", WebPermissionCallback13Positive(activity,intent))
                dialogBuilder.setTitle(shortBuilder.toString())
                dialogBuilder.setMessage(sBuilder.toString())
                    .setNegativeButton("取消", WebPermissionCallback13Negative(activity))
                    .create().show()
            }
        }
    }
}
