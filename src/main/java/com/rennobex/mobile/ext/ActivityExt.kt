/*
 * Activity extensions for screen navigation and runtime permission requests. The navigation
 * helpers build Intents with clear-top, clear-task or login-gated targets, and openLocalActivity
 * maps a jump string to a main-tab switch, a login-checked screen, a dialog or a web page. For
 * permissions, call registerPermissionsForActivityResult first to register a launcher.
 * checkAndRequestPermissions then shows the BaseActivity's permDialog for the first ungranted
 * permission and launches the request. When results arrive, the callback starts SDKs for granted
 * permissions, closes permDialog, and may show a dialog that leads to app settings. Like every
 * registerForActivityResult call, these registrations must happen before the activity reaches
 * STARTED.
 */
package com.rennobex.mobile.ext

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.enum_.NativeJump
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.etc.activity.card.delay.CardDelayActivity
import com.rennobex.mobile.ui.etc.activity.card.query.CardQueryActivity
import com.rennobex.mobile.ui.etc.activity.unified_entry.UnifiedEntryActivity
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.main.dialog.ComplaintDialog
import com.rennobex.mobile.ui.park.activity.roadside.ParkRoadActivity
import com.rennobex.mobile.ui.park.activity.search.ParkSearchActivity
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.PermHelper
import kotlin.math.max

/**
 * 跳转到应用详细页面
 */
internal fun Activity.goToAppSetting(justGo: Boolean): Intent {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // The "package" scheme URI with this app's package name picks which app's details page opens.
    // The Intent is returned even when justGo is false, so a caller can launch it later.
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri

    if(justGo)
        startActivity(intent)

    return intent
}

/**
 * 跳转到系统浏览器
 */
internal fun Activity.goToBrowser(url: String) {
    val uri = Uri.parse(url)
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}

/**
 * 去清除其他页面的页面
 */
internal fun Activity.clearTaskGoTo(clz: Class<*>) {
    val intent = Intent(this, clz)
    // CLEAR_TASK only takes effect together with NEW_TASK. It empties the current task so that clz
    // becomes its only activity.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

/**
 * 去某个页面并finish自己
 */
internal fun Activity.finishGoTo(clz: Class<*>) {
    // The target opens with the clear-top intent, and then the current activity is removed from
    // the stack.
    goTo(clz);

    this.finish()
}

/**
 * 去某个页面
 */
internal fun Activity.goTo(clz: Class<*>) {
    startActivity(getClearTopIntent(clz))
}

/**
 * 获得一个跳转intent
 */
internal fun Activity.getClearTopIntent(clz: Class<*>): Intent {
    val intent = Intent(this, clz)
    // The flags are assigned, not added, so CLEAR_TOP is the only flag set. If clz already runs in
    // the task, the activities above it are removed.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    return intent
}

/**
 * 获得一个跳转intent
 */
internal fun Activity.getCheckLoginIntent(clz: Class<*>): Intent {
    // A non-null accountInfo counts as logged in. Otherwise the login screen is returned and clz
    // is not passed along.
    return if(GlobalVariables.accountInfo != null) {
        getClearTopIntent(clz)
    }else {
        getClearTopIntent(LoginActivity::class.java)
    }
}

/**
 * 已登录时打开 clz，未登录时打开登录页
 */
fun Activity.goToCheckLogin(clz: Class<*>) {
    startActivity(getCheckLoginIntent(clz))
}

/**
 * 跳转Native Activity
 */
internal fun Activity.openLocalActivity(jump: String?) {
    // intent stays null in branches that act in place, such as a tab switch inside MainActivity,
    // the complaint dialog or the toast. In those branches nothing is started at the end.
    var intent: Intent? = null

    if (
        jump == NativeJump.HOME.toString()
        || jump == NativeJump.OILS.toString()
        || jump == NativeJump.ETC.toString()
        || jump == NativeJump.PARKING.toString()
        || jump == NativeJump.TICKET.toString()
        || jump == NativeJump.TRAVEL.toString()
    ) {
        // The six names above map to tab keys; for example, PARKING becomes "stop".
        val tabId = checkNavigationHasTab(jump)
        if (tabId.isNotEmpty()) {
            if (this is MainActivity) {
                // Inside MainActivity, the tab key is posted to its view model instead of starting
                // the activity again. postValue delivers it on the main thread later.
                this.mainVm.swithPage.postValue(tabId)
            } else {
                intent = MainActivity.getSwitchNativePage(this, tabId)
            }
        } else {
            HToast.showLong("此功能暂未开放!")
        }
    } else if (jump == NativeJump.MEMBER.toString()) {
        // MEMBER, MINE and SERVICE pass the jump string itself as the page key, without any
        // mapping.
        if (this is MainActivity) {
            this.mainVm.swithPage.postValue(jump)
        } else {
            intent = MainActivity.getSwitchNativePage(this, jump)
        }
    } else if (jump == NativeJump.MINE.toString()) {
        if (this is MainActivity) {
        this.mainVm.swithPage.postValue(jump)
    } else {
        intent = MainActivity.getSwitchNativePage(this, jump)
    }
    } else if (jump == NativeJump.ROADSIDE.toString()) {
        // ROADSIDE and PARKINGLIST use the same login check as getCheckLoginIntent, written
        // inline.
        intent = (if (GlobalVariables.accountInfo != null) {
                 getClearTopIntent(ParkRoadActivity::class.java)
        } else {
                 getClearTopIntent(LoginActivity::class.java)
        })
    } else if (jump == NativeJump.PARKINGLIST.toString()) {
        intent = (if (GlobalVariables.accountInfo != null) {
            getClearTopIntent(ParkSearchActivity::class.java)
        } else {
            getClearTopIntent(LoginActivity::class.java)
        })
    } else if (jump == NativeJump.SERVICE.toString()) {
        if (this is MainActivity) {
            this.mainVm.swithPage.postValue(jump)
        } else {
            intent = MainActivity.getSwitchNativePage(this, jump)
        }
    } else if (jump == NativeJump.CARD_QUERY.toString()) {
        intent = (getCheckLoginIntent(CardQueryActivity::class.java))
    } else if (jump == NativeJump.CARD_DELAY.toString()) {
        intent = (getCheckLoginIntent(CardDelayActivity::class.java))
    } else if (jump == NativeJump.COMPLAINT.toString()) {
        ComplaintDialog(this).show()
    } else if (jump == NativeJump.ETC_ACTIVATE.toString()) {
        intent = (getCheckLoginIntent(UnifiedEntryActivity::class.java))
    } else if (!jump.isNullOrEmpty()) {
        // Any other non-empty string, including unknown enum names, goes to
        // WebActivity.newInstance as the third argument. A null or empty jump does nothing.
        intent = WebActivity.newInstance(this, "", jump)
    }

    if (intent != null) {
        startActivity(intent)
    }
}

/**
 * 根据传入的字符串判断是否为Tab页面
 */
private fun checkNavigationHasTab(navStr: String?): String {
    // Returns the tab key for MainActivity's page switch; for example, TRAVEL gives
    // "culturalTravel". Any other input, including null, gives "".
    return when (navStr) {
        NativeJump.HOME.toString() -> "home"
        NativeJump.ETC.toString() -> "etc"
        NativeJump.OILS.toString() -> "oils"
        NativeJump.PARKING.toString() -> "stop"
        NativeJump.TICKET.toString() -> "ticket"
        NativeJump.TRAVEL.toString() -> "culturalTravel"
        else -> ""
    }
}

/**
 * 注册获取权限的回调
 * @param block Boolean：是否所有权限都已授予
 */
inline fun <reified T : ComponentActivity> T.registerPermissionsForActivityResult(crossinline block: (Boolean) -> Unit): ActivityResultLauncher<Array<String>> {
    val activity = this
    // The callback gets a map from each requested permission to whether it was granted.
    return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ActivityResultCallback {
        // The set removes duplicate labels, so denying both storage permissions still produces one
        // storage label.
        val permissionsNameSet = HashSet<String>()

        // The result is the AND of all grants, so an empty result map leaves it true and reports
        // success.
        var finalResult = true

        // 被拒绝权限的状态：
        // 0、没有被拒绝的权限
        // 1、有权限被拒绝
        // 2、有被拒绝的权限仍可再次申请（shouldShowRequestPermissionRationale为true）
        var shouldShowRequestPermissionRationale = 0

        // max only raises the state. One denied permission that can still be asked again sets it
        // to 2, whatever the others are.
        it.forEach { entry ->
            finalResult = finalResult and entry.value
            if (!entry.value) {
                LogUtils.e("it.key -- ${entry.key}")
                shouldShowRequestPermissionRationale = max(shouldShowRequestPermissionRationale, 1)

                // 判断是否勾选禁止后不再询问
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.key)) {

                    // A true rationale flag after a denial means "don't ask again" was not chosen,
                    // so the request can be retried.
                    shouldShowRequestPermissionRationale = max(shouldShowRequestPermissionRationale, 2)
                }
                // Denied permissions not listed here add no label.
                when (entry.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        permissionsNameSet.add("定位")
                    }
                    Manifest.permission.NFC -> {
                        permissionsNameSet.add("NFC")
                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        permissionsNameSet.add("读写存储数据")
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        permissionsNameSet.add("读写存储数据")
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        permissionsNameSet.add("获取手机信息")
                    }
                    Manifest.permission.CAMERA -> {
                        permissionsNameSet.add("相机")
                    }
                    Manifest.permission.CALL_PHONE -> {
                        permissionsNameSet.add("拨打电话")
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        permissionsNameSet.add("录音")
                    }
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT -> {
                        permissionsNameSet.add("蓝牙")
                    }
                }
            } else {
                // Granted permissions start SDKs through LstInitManager. If both location and
                // phone state are granted, initBaiduMap is called more than once in one result.
                when (entry.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        LstInitManager.initBaiduMap(activity.applicationContext)
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(activity.applicationContext)
                        LstInitManager.initBaiduMap(activity.applicationContext)
                        LstInitManager.initBugly(activity.applicationContext)
                    }
                }
            }
        }
        // permDialog is the explanation that checkAndRequestPermissions showed before launching.
        // It is closed once every permission is granted.
        if (finalResult) {
            // 所有权限都通过了
            block(true)
            // 权限通过了，关闭权限申请弹窗
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
          } else {
            // block(false) runs before any dialog appears. At state 2 only the explanation is
            // closed and no settings prompt follows. State 1 means every denied permission is
            // blocked from asking again, which leads to the settings dialog.
            block(false)
            if (shouldShowRequestPermissionRationale == 2) {
                if (activity is BaseActivity) {
                    activity.permDialog.dismiss()
                }
            } else {
                val permissionsName = StringBuilder()
                val permissionsNameProhibition = StringBuilder()
                val iterator = permissionsNameSet.iterator()
                // Indices are used only to detect the last label, while the separate iterator
                // supplies the values. For labels {A, B}, the title becomes "A、B权限未开启". Order
                // follows HashSet iteration, not request order. If the set is empty, the message
                // is just the closing sentence.
                for (i in permissionsNameSet.indices) {
                    val str = iterator.next()
                    permissionsName.append(str)
                    permissionsNameProhibition.append(str)
                    if (i == permissionsNameSet.size - 1) {
                        permissionsName.append("权限已被禁止，")
                        permissionsNameProhibition.append("权限未开启")
                    } else {
                        permissionsName.append("、")
                        permissionsNameProhibition.append("、")
                    }
                }
                permissionsName.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                // 弹窗提示权限被禁止，引导用户前往系统设置开启
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                val dialog = CustomDialog.Builder(activity)
                // The dialog cannot be cancelled, so the user must press a button. Both buttons
                // also close permDialog.
                dialog.setCancelable(false)
                    .setDimAmount(0.3f)
                    .setPositiveButton("去设置", object : DialogInterface.OnClickListener {
                        override fun onClick(dlg: DialogInterface, which: Int) {
                            if (activity is BaseActivity) {
                                activity.permDialog.dismiss()
                            }
                            dlg.dismiss()
                            // Settings opens only after both dialogs are dismissed.
                            activity.startActivity(intent)
                        }
                    })

                dialog.setTitle(permissionsNameProhibition.toString())
                    .setMessageGravity(Gravity.START)
                    .setMessage(permissionsName.toString())
                    .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            if (activity is BaseActivity) {
                                activity.permDialog.dismiss()
                            }
                           }
                    }).create().show()
            }
        }
    })
}

/**
 * 页面响应onActivityForResult
 */
inline fun <reified T : ComponentActivity> T.startActivityForResult(crossinline block: (Int, Intent?) -> Unit): ActivityResultLauncher<Intent> {
    // Registration has to happen early, for example as a field initializer or in onCreate. The
    // block receives the result code and data, and the data may be null.
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        block(it.resultCode, it.data)
    }
    return launcher
}

/**
 * 从图库选择图片
 */
inline fun <reified T : ComponentActivity> T.startContentForResult(crossinline block: (Uri?) -> Unit): ActivityResultLauncher<String> {
    // The launcher takes a MIME type string. The callback gets null when the user cancels the
    // picker.
    val launcher = registerForActivityResult(ActivityResultContracts.GetContent()) {
        block(it)
    }
    return launcher
}

/**
 * 从系统相机获取图片
 */
inline fun <reified T : ComponentActivity> T.startCameraForResult(crossinline block: (Boolean) -> Unit): ActivityResultLauncher<Uri> {
    // The launcher takes the Uri where the camera writes the photo. The callback gets true only
    // when the image was saved.
    val launcher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        block(it)
    }
    return launcher
}

/**
 * 有未授予的权限时先显示对应的权限说明弹窗，再申请权限
 */
inline fun <reified T : BaseActivity> T.checkAndRequestPermissions(launcher: ActivityResultLauncher<Array<String>>, permissions: Array<String>) {
    // Only the first ungranted permission sets the message, and break stops the loop. NFC and
    // READ_PHONE_STATE set empty strings. Permissions not listed in the when still show the dialog
    // with whatever message it already held.
    for (permission in permissions) {
            if (!PermHelper.hasPermission(this, permission)) {
                when (permission) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        permDialog.setMessage(getString(R.string.permission_location_title), getString(R.string.permission_location_content))
                    }
                    Manifest.permission.NFC -> {
                       permDialog.setMessage("", "")
                    }
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN -> {
                        permDialog.setMessage(getString(R.string.permission_ble_title), getString(R.string.permission_ble_content))
                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        permDialog.setMessage(getString(R.string.permission_album_title), getString(R.string.permission_album_content))
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                       permDialog.setMessage("", "")
                    }
                    Manifest.permission.CALL_PHONE -> {
                        permDialog.setMessage(getString(R.string.permission_call_title), getString(R.string.permission_call_content))
                    }
                    Manifest.permission.CAMERA -> {
                        permDialog.setMessage(getString(R.string.permission_camera_title), getString(R.string.permission_camera_content))
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        permDialog.setMessage(getString(R.string.permission_record_title), getString(R.string.permission_record_content))
                    }
                }
                permDialog.show()
                break
            }
        }

    // The launch runs whether or not a dialog was shown. If everything is already granted, the
    // callback still gets the results, calls block(true) and runs the SDK starts.
    launcher.launch(permissions)
}
