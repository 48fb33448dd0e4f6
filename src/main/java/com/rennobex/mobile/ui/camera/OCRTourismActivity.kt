/*
 * Offers two ways to obtain an image for the caller. A shutter button captures through the camera
 * view and returns a file path under RESULT_CAMERA. An album button first requests storage
 * permissions and then opens the system content picker, returning a content Uri under
 * RESULT_IMAGE. The permission callback runs LstInitManager initializers for granted location or
 * phone-state permissions, closes the BaseActivity permission dialog when the request can still be
 * repeated, and otherwise shows a dialog that lists the refused groups and links to settings.
 */
package com.rennobex.mobile.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.ActivityOcrTourismBinding
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.widget.CameraView

class OCRTourismActivity : BaseActionBarActivity(), CameraView.CameraListener {
    companion object {
        const val RESULT_CAMERA = "RESULT_CAMERA"
        const val RESULT_IMAGE = "RESULT_IMAGE"
        fun newIntent(mActivity: Activity): Intent {
            return Intent(mActivity, OCRTourismActivity::class.java)
        }
    }

    private val binding by lazy { ActivityOcrTourismBinding.inflate(layoutInflater) }

    // 请求读写储存权限android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE 结果回调
    private val permUploadImage = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Receives a map from permission name to granted flag. The activity is captured here
        // because inside the Builder's apply block, this would mean the Builder.
        val activity = this
        val arrRefused = HashSet<String>()
        // Refusal level: 0 none, 1 denied, 2 denied but a rationale may still be shown.
        // coerceAtLeast only raises it, so one such denial makes the whole result 2.
        var bDeniedType = 0  // 默认的
        var bAllowed = true  //没什么问题 默认是权限已全部通过的
        for (result in it) {
            // Stays true only if every entry was granted, and an empty map leaves it true.
            bAllowed =  bAllowed and result.value

            if (!result.value) {
                LogUtils.e("it.key -- ${result.key}")
                bDeniedType = bDeniedType.coerceAtLeast(1)

                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, result.key))
                    bDeniedType = bDeniedType.coerceAtLeast(2)

                // Paired permissions share one label and arrRefused is a set, so denying both
                // location permissions adds a single entry.
                when (result.key) {

                    Manifest.permission.READ_PHONE_STATE -> {
                        arrRefused.add("获取手机信息")
                    }

                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        arrRefused.add("定位")
                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        arrRefused.add("读写存储数据")
                    }
                    Manifest.permission.CAMERA -> {
                        arrRefused.add("相机")
                    }

                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT -> {
                        arrRefused.add("蓝牙")
                    }
                    Manifest.permission.NFC -> {
                        arrRefused.add("NFC")
                    }
                }
            } else {
                // 同意权限，执行相关操作
                when (result.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        LstInitManager.initBaiduMap(applicationContext)
                    }
                    // Phone state triggers three initializers, each given the application context.
                    Manifest.permission.READ_PHONE_STATE -> {
                        //获取手机信息
                        //初始化
                        LstInitManager.initJPush(applicationContext)
                        LstInitManager.initBaiduMap(applicationContext)
                        LstInitManager.initBugly(applicationContext)
                    }
                }
            }
        }
        //表示已经全部同意。
        if (bAllowed) {
            // Any image MIME type is accepted, and the chosen item arrives in requestPhoto.
            requestPhoto.launch("image/*")
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }
        } else if (bDeniedType == 2) {  // 还可以再次申请权限时只关闭权限说明框
            if (activity is BaseActivity) {
                activity.permDialog.dismiss()
            }

        } else {
            // builder becomes the message and spannable the title. For refusals {A, B}, in set
            // iteration order, the title reads A、B plus the not-enabled suffix, and the message
            // gets the forbidden suffix after B, then the settings advice.
            val builder = StringBuilder()

            val spannable = StringBuilder()
            val iterator = arrRefused.iterator()
            // The counter marks the last element so it gets a suffix instead of the separator. If
            // every refused permission is unlisted, the set is empty, the loop is skipped, and the
            // title is empty.
            for (i in 0 until arrRefused.size) {
                val next = iterator.next()
                builder.append(next)
                spannable.append(next)
                builder.append(if (i == (arrRefused.size - 1)) "权限已被禁止，" else "、")
                spannable.append(if (i == (arrRefused.size - 1)) "权限未开启" else "、")
            }
            builder.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")

            CustomDialog.Builder(activity).apply {
                setCancelable(false)

                setDimAmount(0.3f)
                setMessageGravity(Gravity.START)
                // Opens this app's system details page, where the user can grant permissions
                // manually.
                val display = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                setPositiveButton("去设置") { di, _ ->
                    //设置按钮：
                    if (activity is BaseActivity) {
                        activity.permDialog.dismiss()
                    }
                    di.dismiss()
                    activity.startActivity(display)
                }
                setTitle(spannable.toString())
                setMessage(builder.toString())
                setNegativeButton("取消") { di, _ ->
                    di.dismiss()
                    if (activity is BaseActivity) {
                        activity.permDialog.dismiss()
                    }
                }
                create().show()
            }
        }
    }

    /**
     * A null uri means the picker returned nothing, and the activity stays open.
     */
    private val requestPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // Handle the returned Uri
        if (null != uri) {
            val intent = Intent().apply {
                putExtra(RESULT_IMAGE, uri)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun initListener() {
        binding.actionBarTourism.setNavigationOnClickListener {
            // Handle navigation icon press
            finish()
        }


        binding.avcViewCamera.setCameraListener(this)

        // When the callback sees every storage permission granted, it opens the picker.
        binding.btnTourismAlbum.singleClick { _ ->
            checkAndRequestPermissions(permUploadImage, Constants.PermConstants.STORAGE_PERMISSIONS)
        }
        binding.avcIbPhotograph.singleClick { _ ->
            //拍照
            binding.avcViewCamera.takePicture(binding.avcViewScan.clipRectRatio)
        }

    }

    /**
     * The distinct key lets callers tell a captured file path from an album Uri.
     */
    override fun onPicSaved(filePath: String) {
        if (filePath == null) return
        val intent = Intent().apply {
            putExtra(RESULT_CAMERA, filePath)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * True asks the base class to hide its action bar, because this layout supplies
     * actionBarTourism with its own back navigation.
     */
    override fun isHideActionBar(): Boolean {
        return true
    }


}
