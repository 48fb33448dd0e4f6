/*
 * Adds Fragment extension functions that register Activity Result launchers and run a
 * runtime-permission flow around a BaseFragment's permDialog. checkAndRequestPermissions shows
 * permDialog with text for the first missing permission, then launches the request on a launcher.
 * When that launcher comes from registerPermissionsForFragmentResult, its callback reports the
 * overall outcome and runs LstInitManager setup for granted location or phone-state permissions.
 * The same callback then either dismisses permDialog or replaces it with a CustomDialog that leads
 * to system settings. The other helpers wrap standard contracts for plain activity results,
 * scanning, content picking and photo capture, and, like all launchers here, must be registered no
 * later than the fragment's onCreate.
 */
package com.rennobex.mobile.ext

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.PermHelper

/**
 * 注册用于处理请求多个权限结果的 ActivityResultLauncher。
 *
 * @param T Fragment 的类型
 * @param block 处理权限请求结果的回调函数
 * @return ActivityResultLauncher 用于处理多个权限请求结果
 */
fun <T : Fragment> T.registerPermissionsForFragmentResult(
    block: (granted: Boolean) -> Unit
): ActivityResultLauncher<Array<String>> {
    // 注册一个用于处理多个权限请求结果的 ActivityResultLauncher
    return registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        object : ActivityResultCallback<Map<String, Boolean>> {
            // Runs once per request with one entry per requested permission, each mapped to
            // whether it is granted. An empty map leaves hasPermission true, so block receives
            // true and no dialog appears.
            override fun onActivityResult(map: Map<String, Boolean>) {
                // 标记是否所有权限都已授予，以及权限被拒绝的程度
                var hasPermission = true
                // valid records the strongest denial seen: 0 for none, 1 for denied, 2 for denied
                // while the system would still show a rationale. Because it takes the maximum
                // across entries, one re-askable denial sets 2 and skips the settings dialog. For
                // example, CAMERA with a rationale plus READ_PHONE_STATE without one gives 2.
                var valid = 0
                // Collects the user-facing labels of denied permissions. Because it is a set, fine
                // and coarse location both denied yield a single 定位 label, and the set's iteration
                // order, not the request order, decides the order of labels in the dialog.
                val permissionList = HashSet<String>()

                for (entry in map.entries) {
                    // 更新是否所有权限都已授予的状态
                    hasPermission = hasPermission && entry.value

                    if (!entry.value) {
                        // 权限被拒绝
                        valid = maxOf(valid, 1)

                        // shouldShowRequestPermissionRationale returns true after an ordinary
                        // denial and false once the user has chosen not to be asked again; this is
                        // what separates 2 from 1. requireActivity throws if the fragment is
                        // detached when the result arrives.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(), entry.key
                            )
                        ) {
                            // 权限被拒绝，但仍可再次请求
                            valid = maxOf(valid, 2)
                        }

                        // Permissions not listed here still count toward the denial state but add
                        // no label. If only unlisted permissions are denied, the settings dialog
                        // gets an empty title and its message is only the fixed sentence.
                        when (entry.key) {
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION -> {
                                // 添加位置权限到请求列表中
                                permissionList.add("定位")
                            }
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT -> {
                                // 添加蓝牙权限到请求列表中
                                permissionList.add("蓝牙")
                            }
                            Manifest.permission.NFC -> {
                                // 添加 NFC 权限到请求列表中
                                permissionList.add("NFC")
                            }
                            Manifest.permission.CAMERA -> {
                                // 添加相机权限到请求列表中
                                permissionList.add("相机")
                            }
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                                // 添加读写外部存储权限到请求列表中
                                permissionList.add("读写存储数据")
                            }
                            Manifest.permission.READ_PHONE_STATE -> {
                                // 添加手机信息权限到请求列表中
                                permissionList.add("获取手机信息")
                            }
                        }
                    } else {
                        // Granted location or phone-state entries trigger LstInitManager setup
                        // with the application context. When both are granted, initBaiduMap is
                        // reached once per matching entry.
                        when (entry.key) {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                                // 定位权限已授予，初始化百度地图
                                LstInitManager.initBaiduMap(requireContext().applicationContext)
                            }
                            Manifest.permission.READ_PHONE_STATE -> {
                                // 初始化第三方应用推送、百度地图和 Bugly
                                LstInitManager.initJPush(requireContext().applicationContext)
                                LstInitManager.initBaiduMap(requireContext().applicationContext)
                                LstInitManager.initBugly(requireContext().applicationContext)
                            }
                        }
                    }
                }

                // hasPermission is true only if every entry was granted. In both branches block is
                // called before any dialog is touched.
                if (hasPermission) {
                    // 所有权限都已授予，执行相关操作
                    block(true)
                    // permDialog exists only on BaseFragment, so this smart-cast check lets
                    // launchers registered on other fragments skip the dismissal.
                    if (this@registerPermissionsForFragmentResult is BaseFragment) {
                        permDialog.dismiss()
                    }
                } else {
                    // 存在权限被拒绝
                    block(false)
                    // With valid at 2 the user can still be asked again later, so only the
                    // explanation dialog is closed. A value of 1 means every denial was final,
                    // which leads to the settings prompt.
                    if (valid == 2) {
                        // 仍可再次请求，仅关闭权限说明对话框
                        if (this@registerPermissionsForFragmentResult is BaseFragment) {
                            permDialog.dismiss()
                        }
                    } else {
                        // 权限已被禁止，提示前往系统设置开启
                        val sbTitle = StringBuilder()
                        // sbMsg becomes the dialog title and sbTitle its message. With labels 定位
                        // and 相机, the title is 定位、相机权限未开启 and the message starts 定位、相机权限已被禁止，
                        // followed by the fixed sentence.
                        val sbMsg = StringBuilder()
                        val its: MutableIterator<String> = permissionList.iterator()
                        // The iterator advances in step with the index, so the last label can be
                        // recognised and closed with the suffix instead of the separator.
                        for (i in permissionList.indices) {
                            val str: String = its.next()
                            sbTitle.append(str)
                            sbMsg.append(str)
                            if (i == permissionList.size - 1) {
                                sbTitle.append("权限已被禁止，")
                                sbMsg.append("权限未开启")
                            } else {
                                sbTitle.append("、")
                                sbMsg.append("、")
                            }
                        }
                        sbTitle.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                        val builder = CustomDialog.Builder(requireContext())
                        // The dialog is not cancelable, so it closes only through one of its two
                        // buttons, and each button also dismisses permDialog.
                        builder.setCancelable(false)
                        builder.setDimAmount(0.3f)
                        builder.setMessageGravity(Gravity.START)
                        // Targets the system app-details settings screen for this package, where
                        // permissions blocked for good can be turned back on.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", requireContext().packageName, null)
                        builder.setPositiveButton(
                            "去设置",
                            object : DialogInterface.OnClickListener {
                                // Both dialogs are closed before settings opens. No result is read
                                // back from settings, so returning from it does not re-run the
                                // permission request.
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    if (this@registerPermissionsForFragmentResult is BaseFragment) {
                                        permDialog.dismiss()
                                    }
                                    dialog.dismiss()
                                    startActivity(intent)
                                }
                            })
                        builder.setTitle(sbMsg.toString())
                            .setMessage(sbTitle.toString())
                            .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    dialog.dismiss()
                                    if (this@registerPermissionsForFragmentResult is BaseFragment) {
                                        permDialog.dismiss()
                                    }
                                }
                            })
                            .create()
                            .show()
                    }
                }
            }
        }
    )
}

/**
 * 注册用于处理活动结果的 ActivityResultLauncher。
 *
 * @param T Fragment 的类型
 * @param block 处理活动结果的回调函数
 * @return ActivityResultLauncher 用于处理活动结果
 */
fun <T : Fragment> T.startActivityForResult(block: (resultCode: Int, data: Intent?) -> Unit): ActivityResultLauncher<Intent> {
    // 注册一个用于处理活动结果的 ActivityResultLauncher
    return this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        object : ActivityResultCallback<ActivityResult> {
            // Hands the raw result code and the optional data Intent straight to block without
            // checking for RESULT_OK.
            override fun onActivityResult(result: ActivityResult) {
                block(result.resultCode, result.data)
            }
        }
    )
}

/**
 * 注册用于处理扫码结果的 ActivityResultLauncher。
 *
 * @param T Fragment 的类型
 * @return ActivityResultLauncher 用于处理扫码结果
 */
fun <T : Fragment> T.startScanActivityForResult(): ActivityResultLauncher<Intent> {
    // 注册一个用于处理扫码结果的 ActivityResultLauncher
    return this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                // Non-OK results, such as a cancelled scan, are ignored without any message.
                if (result.resultCode == Activity.RESULT_OK) {
                    // The scan text is read from the scannerResult extra. A missing extra and an
                    // empty string both end in the failure toast.
                    val resultStr = result.data?.getStringExtra("scannerResult")
                    if (resultStr.isNullOrEmpty()) {
                        HToast.show("扫码失败，请稍后重试！")
                    } else {
                        // 如果是指定支付平台的扫码链接，则拼接扫码支付地址
                        if (resultStr.startsWith("https://scanpay.example/merchant")) {
                            // Links matching the merchant prefix are rewritten: their query
                            // parameters are copied onto URL_SCAN_PAY, and the resulting page
                            // opens in WebActivity.
                            val uri = resultStr.toUri()
                            // queryParameterNames holds each key once, and getQueryParameter
                            // returns the first value for that key, so repeated keys are reduced
                            // to a single pair.
                            val queryParameterNames = uri.queryParameterNames
                            val urlScanPay = StringBuilder(Constants.UrlConstants.URL_SCAN_PAY)

                            for (key in queryParameterNames) {
                                val value = uri.getQueryParameter(key)
                                LogUtils.i("Key: $key, Value: $value")
                                // Each pair is appended with a leading ampersand and
                                // percent-encoded. For example, a=1 and b=x y become &a=1&b=x%20y
                                // after the base URL.
                                urlScanPay.append('&').append(Uri.encode(key)).append('=').append(Uri.encode(value))
                            }

                            LogUtils.w(urlScanPay.toString())
                            // WebActivity opens with an empty title in both branches. Any other
                            // non-empty scan text is passed through unchanged as the URL.
                            startActivity(
                                WebActivity.newInstance(
                                    requireContext(),
                                    "",
                                    urlScanPay.toString()
                                )
                            )
                        } else {
                            // 其他扫码结果，直接打开网页
                            startActivity(
                                WebActivity.newInstance(
                                    requireContext(),
                                    "",
                                    resultStr
                                )
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * 注册用于获取内容的 ActivityResultLauncher。
 *
 * @param T Fragment 的类型
 * @param block 处理获取内容结果的回调函数
 * @return ActivityResultLauncher 用于获取内容
 */
fun <T : Fragment> T.startContentForResult(block: (uri: Uri?) -> Unit): ActivityResultLauncher<String> {
    // 注册一个用于获取内容的 ActivityResultLauncher
    return this.registerForActivityResult(
        ActivityResultContracts.GetContent(),
        object : ActivityResultCallback<Uri?> {
            // uri is null when the user backs out of the picker. The launcher's input is the MIME
            // type filter string.
            override fun onActivityResult(uri: Uri?) {
                block(uri)
            }
        }
    )
}

/**
 * 注册用于拍摄照片的 ActivityResultLauncher。
 *
 * @param T Fragment 的类型
 * @param block 处理拍摄照片结果的回调函数
 * @return ActivityResultLauncher 用于拍摄照片
 */
fun <T : Fragment> T.startCameraForResult(block: (result: Boolean) -> Unit): ActivityResultLauncher<Uri> {
    // 注册一个用于拍摄照片的 ActivityResultLauncher
    return this.registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        object : ActivityResultCallback<Boolean> {
            // b is true only when the camera app reports that the photo was saved to the Uri
            // passed to launch.
            override fun onActivityResult(b: Boolean) {
                block.invoke(b)
            }
        }
    )
}

/**
 * Shows the explanation dialog for the first permission not yet held, then requests the whole
 * array. Pairing it with a launcher from registerPermissionsForFragmentResult lets that callback
 * close permDialog afterwards.
 */
fun <T : BaseFragment> T.checkAndRequestPermissions(
    launcher: ActivityResultLauncher<Array<String>>,
    permissions: Array<String>
) {
    // PermHelper.hasPermission decides which entries are skipped. If all are held, no dialog is
    // shown, but the launch below still runs and the callback receives every entry as granted.
    for (permission in permissions) {
        if (PermHelper.hasPermission(
                requireActivity(), permission
            )
        ) {
            continue
        }

        // Only the first missing permission picks the dialog text. A permission not matched here
        // makes no setMessage call before permDialog is shown.
        when (permission) {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                // 显示位置权限的消息对话框
                permDialog.setMessage(
                    getString(
                        R.string
                            .permission_location_title
                    ), getString(R.string.permission_location_content)
                )
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                // 显示读写存储权限的消息对话框
                permDialog.setMessage(
                    getString(
                        R.string
                            .permission_album_title
                    ), getString(R.string.permission_album_content)
                )
            }
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT -> {
                // 显示蓝牙权限的消息对话框
                permDialog.setMessage(
                    getString(
                        R.string
                            .permission_ble_title
                    ), getString(R.string.permission_ble_content)
                )
            }
            Manifest.permission.READ_PHONE_STATE -> {
                permDialog.setMessage("", "")
            }
            Manifest.permission.NFC -> {
                permDialog.setMessage("", "")
            }
            Manifest.permission.CAMERA -> {
                // 显示相机权限的消息对话框
                permDialog.setMessage(
                    getString(
                        R.string
                            .permission_camera_title
                    ), getString(R.string.permission_camera_content)
                )
            }
        }

        // 显示第一个未授予权限的说明对话框
        permDialog.show()
        // Breaking here ends the scan after one dialog, so later missing permissions get no
        // explanation of their own before the system prompt appears.
        break
    }

    // 启动权限请求
    launcher.launch(permissions)
}
