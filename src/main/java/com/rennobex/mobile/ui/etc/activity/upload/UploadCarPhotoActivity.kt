/*
 * Lets the user pick or shoot a photo of the vehicle for an order, uploads it through
 * UploadCarPhotoViewModel and then opens a follow-up screen chosen by the order type. A gallery or
 * camera source is chosen in an action sheet; the matching permission launcher runs first, and
 * only when every requested permission is granted does it start the picker or camera. The picked
 * or captured file goes to uploadVm.uploadCarPhoto, and the fileData observer shows the preview
 * and stores the returned property key in imagePropertyIDList. The Next button sends that key list
 * to uploadVm.uploadVehicleImage, and the isUploadSuccess observer routes on
 * h5OrderData.orderType. Each step passes its outcome to BigDataUtils.uplaodCarEvent, but only
 * when initData built eventMap.
 */
package com.rennobex.mobile.ui.etc.activity.upload

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.ActionSheet
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.ActivityUploadCarPhotoBinding
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.special.SpecialOrderInfo
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.etc.activity.activation.ActivateConnectActivity
import com.rennobex.mobile.ui.etc.activity.center.CenterConnectActivity
import com.rennobex.mobile.ui.etc.activity.special.SpecialConnectActivity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.CameraUtils
import com.rennobex.mobile.utils.FileUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import java.io.Serializable
import kotlin.math.max

/**
 * 上传车头照页面
 * */
class UploadCarPhotoActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, so every
     * later binding use sees the same view tree.
     */
    private val binding by lazy { ActivityUploadCarPhotoBinding.inflate(layoutInflater) }
    /**
     * Reads the extra under the same "h5OrderData" key that getLaunchIntent writes; it is null
     * when the extra is absent, and later code uses !! on it in branches that expect an order.
     */
    private val h5OrderData: H5OrderData? by lazy { intent?.getSerializableExtra("h5OrderData") as H5OrderData? }
    /**
     * Scoped to this activity through viewModels(), so upload state and LiveData outlive
     * configuration changes.
     */
    private val uploadVm: UploadCarPhotoViewModel by viewModels()

    /**
     * Holds the OrderType.value label chosen in initData; an empty string means the order type has
     * no label, and then eventMap stays null.
     */
    private var orderType = ""
    /**
     * Stays null unless orderType is non-empty, and every event report below goes through
     * eventMap?.apply, so no events are reported for unlabelled order types.
     */
    var eventMap: HashMap<String, Any>? = null
    /**
     * Set in showSheet to the chosen source label before the permission request, so permission,
     * upload and next-step events all carry it; it is empty until a source is chosen.
     */
    var photoUploading = ""

    companion object {
        /**
         * The order is stored as a Serializable under "h5OrderData", matching the lazy reader
         * above; a null order is allowed and leaves the extra empty.
         */
        fun getLaunchIntent(context: Context, orderInfo: H5OrderData?) =
            Intent(context, UploadCarPhotoActivity::class.java).putExtra(
                "h5OrderData", orderInfo as Serializable?
            )
    }

    /**
     * initData runs before initObserve, so eventMap already exists when an observer first reports
     * an event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)

        initData()
        initListener()
        initObserve()
    }

    private fun initData() {

        // Collapses related codes to one label, for example CHANG_CARD_523 or CENTER_CHANGE_CARD
        // both give CHANGE_CARD.value; codes such as GUARANTEE_APPLY_CARD fall to "" here even
        // though the success handler routes them.
        orderType = when (h5OrderData?.orderType) {
            OrderType.BRANDED_CARD_APPLY_CARD.code -> OrderType.BRANDED_CARD_APPLY_CARD.value
            OrderType.CHANGE_CARD.code,
            OrderType.CHANG_CARD_523.code,
            OrderType.CENTER_CHANGE_CARD.code,
            -> OrderType.CHANGE_CARD.value
            OrderType.CHANGE_OBU.code,
            OrderType.CENTER_CHANGE_OBU.code,
            -> OrderType.CHANGE_OBU.value
            OrderType.CENTER_CHANG_CARD_AND_OBU.code -> OrderType.CENTER_CHANG_CARD_AND_OBU.value

            else -> ""
        }

        // The !! relies on h5OrderData being non-null whenever its orderType matched one of the
        // codes above; startTimeMillis comes from the base class.
        if (orderType.isNotEmpty()) {
            eventMap = BigDataUtils.initObj(
                "upload_photo",
                "上传车头照",
                startTimeMillis,
                h5OrderData!!.orderNo,
                orderType
            )
        }

        // Only shown for an order; if carNumber itself is null, String.format writes the text
        // "null" into the prompt.
        if (h5OrderData != null)
            binding.tvPlateNo.text = String.format(
                "请上传车牌号为%s的车身照片",
                h5OrderData?.carNumber,
            )
        // The view model receives the order even when it is null.
        uploadVm.initialize(h5OrderData)
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        // Tapping the preview image opens the source sheet through the checkIsLogin wrapper.
        binding.ivCarPhoto.checkIsLogin {
            showSheet()
        }

        binding.btnNext.checkIsLogin {
            // Next does nothing until an upload has produced a property key; the list holds at
            // most one key because the fileData handler clears it before adding.
            if (imagePropertyIDList.isNotEmpty()) {
                uploadVm.uploadVehicleImage(
                    imagePropertyIDList
                )
            }
        }
    }

    private fun initObserve() {
        // The emitted Pair is unpacked into the two arguments of showLoadingView.
        uploadVm.showLoading.observe(this) { it?.apply { showLoadingView(first, second) } }
        uploadVm.hideLoading.observe(this) { dissLoadingView() }
        // The pair carries the uploaded file and its property key; a null file marks a failed
        // upload, while a non-null file requires a non-null key because of the !! below.
        uploadVm.fileData.observe(this) {
            it?.apply {
                val file = it.first
                val propertyKey = it.second

                if (file != null) {

                    // Clearing first means a second upload replaces the earlier key instead of
                    // adding to it.
                    imagePropertyIDList.clear()
                    imagePropertyIDList.add(propertyKey!!)

                    // Decodes the local file for the preview; if the stream cannot be opened or
                    // decoding fails, bitmap is null and the image view is cleared.
                    val bitmap = contentResolver.openInputStream(
                        Uri.fromFile(file)
                    )?.use { BitmapFactory.decodeStream(it) }
                    binding.ivCarPhoto.setImageBitmap(bitmap)

                    // Reports a successful photo step with the source label from photoUploading.
                    eventMap?.apply {
                        BigDataUtils.uplaodCarEvent(
                            this,
                            photoUploading,
                            "true",
                            "",
                            "vehicle_photo_click"
                        )
                    }
                } else {
                    // Reports the failed upload with its reason text under the same
                    // "vehicle_photo_click" step.
                    eventMap?.apply {
                        BigDataUtils.uplaodCarEvent(
                            this,
                            photoUploading,
                            "false",
                            "车身照上传图片上传失败",
                            "vehicle_photo_click"
                        )
                    }
                }

            }
        }
        // The toast appears only for a non-empty message, which is the pair's second value; the
        // first value is passed to HToast.show as its second argument.
        uploadVm.showToast.observe(this) {
            it?.apply {
                if (second.isNotEmpty()) {
                    HToast.show(second, first)
                }
            }
        }

        // 上传车辆驾驶照片成功
        uploadVm.isUploadSuccess.observe(this) {
            it?.apply {
                // first is the success flag; on success the next screen depends on the order type,
                // and this activity is not finished.
                if (it.first) {
                    when (h5OrderData?.orderType) {
                        // The three card-application codes go to ActivateConnectActivity with the
                        // full order.
                        OrderType.GUARANTEE_APPLY_CARD.code,
                        OrderType.BRANDED_CARD_APPLY_CARD.code,
                        OrderType.PREPAUMENT_APPLY_CARD.code,
                        -> {
                            ActivateConnectActivity.newInstance(mContext,h5OrderData!!)
                        }

                        // CENTER_CHANGE_OBU uses the center flow with a false flag; other center
                        // codes fall through to the index mapping below.
                        OrderType.CENTER_CHANGE_OBU.code -> {
                            CenterConnectActivity.startTargetActivity(mContext, h5OrderData!!,false)

                        }

                        else -> {
                            // Maps remaining codes to the index passed to SpecialConnectActivity,
                            // for example CHANGE_VEHICLE or AUDIT_CHANGE_VEHICLE give 2002; -1
                            // means no screen opens, but the success event below is still sent.
                            val index = when (h5OrderData?.orderType) {
                                OrderType.CHANG_CARD_AND_OBU.code -> 2005
                                OrderType.CHANGE_VEHICLE.code,
                                OrderType.AUDIT_CHANGE_VEHICLE.code -> 2002
                                OrderType.OBU_REACTIVE.code -> 2003
                                OrderType.CHANGE_OBU.code -> 2004
                                else -> -1
                            }
                            if (index != -1) {
                                LogUtils.json(5, "shine_fire", h5OrderData)
                                // Only the order number, plate colour, plate number and type are
                                // copied; the other text fields are left blank, and orderStatus
                                // falls back to 7 when the order has none.
                                val orderInfo = SpecialOrderInfo(
                                    orderNo = h5OrderData!!.orderNo,
                                    carColor = h5OrderData!!.carColor,
                                    carNumber = h5OrderData!!.carNumber,
                                    carType = "",
                                    obuNumber = "",
                                    cardNumber = "",
                                    orderStatus = h5OrderData?.orderStatus ?: 7,
                                    orderType = h5OrderData!!.orderType.toString()
                                )

                                SpecialConnectActivity.startTargetActivity(
                                    this@UploadCarPhotoActivity,
                                    index,
                                    orderInfo
                                )
                            }
                        }

                    }
                    // Sent after navigation starts, for every successful upload whether or not a
                    // screen was opened.
                    eventMap?.apply {
                        BigDataUtils.uplaodCarEvent(
                            this,
                            photoUploading,
                            "true",
                            "",
                            "next_step_click"
                        )
                    }
                } else {
                    // Failure of the key upload is reported under "next_step_click" with its
                    // reason.
                    eventMap?.apply {
                        BigDataUtils.uplaodCarEvent(
                            this,
                            photoUploading,
                            "false",
                            "上传图片ID接口错误",
                            "next_step_click"
                        )
                    }
                }
            }
        }
    }

    /**
     * 调起相机
     */
    fun openCamera() {
        // The Uri is kept in photoUri so the TakePicture callback can read the same file; if
        // CameraUtils returns null the camera is not launched.
        photoUri = CameraUtils.getPhotoFileUri(this)
        photoUri?.let {
            requestCameraFile.launch(it)
        }
    }

    /**
     * 调启照片
     */
    fun openImageChooser() {
        // GetContent limited to image MIME types; the result arrives in requestFile.
        requestFile.launch("image/*")

    }

    /**
     * 选择弹窗
     */
    private fun showSheet() {
        // Items are indexed in the order they are added, so position 0 is "照片" (gallery) and
        // position 1 is "拍摄" (camera); any other position takes the gallery path.
        val actionSheet = ActionSheet(this)
        actionSheet.setCancelableOnTouchMenuOutside(true)
        actionSheet.setCancelButtonTitle("取消")
        //添加选项
        actionSheet.addItems("照片", "拍摄")
        //设置每项的点击事件
        actionSheet.setItemClickListener { position ->
            if (position == 1) {
                // The source label is set before the request, so a denial event reports the right
                // source.
                photoUploading = "相机"
                checkAndRequestPermissions(
                    permCamera,
                    arrayOf(android.Manifest.permission.CAMERA)
                )
            } else {
                photoUploading = "手机相册"
                checkAndRequestPermissions(
                    permImage,
                    Constants.PermConstants.STORAGE_PERMISSIONS
                )
            }
        }
        actionSheet.showMenu()

    }

    /**
     * 权限申请组件
     */
    private val permImage =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            val permissionList = HashSet<String>()
            val applicationContext = applicationContext
            // Becomes false as soon as any requested permission is denied, because each result is
            // ANDed in.
            var grantedAll = true
            // 0 means nothing denied, 1 means a denial where the system will no longer prompt, and
            // 2 means at least one denial still eligible for a rationale; max keeps the highest,
            // so one rationale-eligible denial suppresses the settings dialog.
            var permissionResult = 0
            granted.entries.forEach {
                grantedAll = grantedAll and it.value
                if (!it.value) {
                    LogUtils.e("it.key -- ${it.key}")

                    permissionResult = max(permissionResult, 1)
                    // shouldShowRequestPermissionRationale returns false after a denial the user
                    // asked not to be prompted about again, which leaves the value at 1.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this@UploadCarPhotoActivity,
                            it.key
                        )
                    )
                        permissionResult = max(permissionResult, 2)

                    // Turns denied permissions into display labels; the HashSet merges pairs such
                    // as both storage permissions into one label.
                    when (it.key) {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        -> permissionList.add("定位")
                        Manifest.permission.NFC -> permissionList.add("NFC")
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        -> permissionList.add("读写存储数据")

                        Manifest.permission.READ_PHONE_STATE -> permissionList.add("获取手机信息")
                        Manifest.permission.CAMERA -> permissionList.add("相机")
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        -> permissionList.add("蓝牙")
                    }

                } else {
                    // Granted location or phone-state permissions trigger the matching
                    // LstInitManager set-up calls with the application context.
                    when (it.key) {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        -> {
                            LstInitManager.initBaiduMap(applicationContext)
                        }

                        Manifest.permission.READ_PHONE_STATE -> {
                            LstInitManager.initJPush(applicationContext)
                            LstInitManager.initBaiduMap(applicationContext)
                            LstInitManager.initBugly(applicationContext)
                        }
                    }
                }
            }
            // All granted: the gallery picker opens and the shared permDialog is dismissed.
            if (grantedAll) {
                this.openImageChooser()
                this.permDialog.dismiss()
            }
            else {
                eventMap?.apply {
                    BigDataUtils.uplaodCarEvent(
                        this,
                        photoUploading,
                        "false",
                        "没有获取相册权限",
                        "vehicle_photo_click"
                    )
                }

                // A rationale-eligible denial only dismisses permDialog, so the user can be asked
                // again next time.
                when (permissionResult) {
                    2 -> this.permDialog.dismiss()

                    else -> {
                        // Joins labels with "、" and ends them with a suffix; for one label "相机"
                        // the title becomes "相机权限未开启" and the message starts "相机权限已被禁止，". The
                        // iterator is advanced in step with index, so each label is read once and
                        // the last one gets the suffix.
                        val buff = StringBuilder()
                        val buff2 = StringBuilder()
                        var iterator: Iterator<String> = permissionList.iterator()
                        for (index in permissionList.indices) {
                            val next: String = iterator.next()
                            buff.append(next).also { it2 ->
                                buff2.append(next)
                                if (index == permissionList.size - 1) {
                                    it2.append("权限已被禁止，").also { buff2.append("权限未开启") }
                                } else {
                                    it2.append("、").also { buff2.append("、") }
                                }
                            }
                        }
                        buff.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")

                        // Not cancelable, so the user has to choose one of the two buttons.
                        val builder: CustomDialog.Builder = CustomDialog.Builder(this)
                        builder.setCancelable(false)
                        builder.setDimAmount(0.3f)
                        builder.setMessageGravity(Gravity.START)
                        // Opens this app's system settings page, where the user can enable the
                        // denied permissions.
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.data = Uri.fromParts("package", this.packageName, null)//注意就是"package",不用改成自己的包名
                        // Both dialogs are closed before settings opens; the result is not
                        // re-checked on return.
                        builder.setPositiveButton("去设置") { dialog, _ ->
                            this.permDialog.dismiss()
                            dialog.dismiss()
                            this.startActivity(intent)
                        }.setTitle(buff2.toString()).setMessage(buff.toString())
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                                this.permDialog.dismiss()
                            }.create().show()
                    }
                }
            }
        }
    /**
     * Same permission handling as permImage, except that full grant opens the camera and the
     * denial event uses a camera reason text.
     */
    private val permCamera =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            val permissionList = HashSet<String>()
            val applicationContext = applicationContext
            // Starts true and stays true only if every result in the map is true.
            var grantedAll = true
            // Scored as in permImage: 2 only dismisses permDialog, and 1 leads to the settings
            // dialog.
            var permissionResult = 0
            granted.entries.forEach {
                grantedAll = grantedAll and it.value
                if (!it.value) {
                    LogUtils.e("it.key -- ${it.key}")

                    permissionResult = max(permissionResult, 1)
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this@UploadCarPhotoActivity,
                            it.key
                        )
                    )
                        permissionResult = max(permissionResult, 2)

                    when (it.key) {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        -> permissionList.add("定位")
                        Manifest.permission.NFC -> permissionList.add("NFC")
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        -> permissionList.add("读写存储数据")

                        Manifest.permission.READ_PHONE_STATE -> permissionList.add("获取手机信息")
                        Manifest.permission.CAMERA -> permissionList.add("相机")
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        -> permissionList.add("蓝牙")
                    }

                } else {
                    when (it.key) {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        -> {
                            LstInitManager.initBaiduMap(applicationContext)
                        }

                        Manifest.permission.READ_PHONE_STATE -> {
                            LstInitManager.initJPush(applicationContext)
                            LstInitManager.initBaiduMap(applicationContext)
                            LstInitManager.initBugly(applicationContext)
                        }
                    }
                }
            }
            // All granted: the camera opens with a fresh file Uri.
            if (grantedAll) {
                this.openCamera()
                this.permDialog.dismiss()
            }
            else {
                eventMap?.apply {
                    BigDataUtils.uplaodCarEvent(
                        this,
                        photoUploading,
                        "false",
                        "没有获取相机权限",
                        "vehicle_photo_click"
                    )
                }

                // Rationale-eligible denial: only the shared dialog is dismissed.
                when (permissionResult) {
                    2 -> this.permDialog.dismiss()

                    else -> {
                        // Builds the same title and message pair as in permImage from the denied
                        // labels.
                        val buff = StringBuilder()
                        val buff2 = StringBuilder()
                        var iterator: Iterator<String> = permissionList.iterator()
                        for (index in permissionList.indices) {
                            val next: String = iterator.next()
                            buff.append(next).also { it2 ->
                                buff2.append(next)
                                if (index == permissionList.size - 1) {
                                    it2.append("权限已被禁止，").also { buff2.append("权限未开启") }
                                } else {
                                    it2.append("、").also { buff2.append("、") }
                                }
                            }
                        }
                        buff.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")

                        val builder: CustomDialog.Builder = CustomDialog.Builder(this)
                        builder.setCancelable(false)
                        builder.setDimAmount(0.3f)
                        builder.setMessageGravity(Gravity.START)
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.data = Uri.fromParts("package", this.packageName, null)//注意就是"package",不用改成自己的包名
                        builder.setPositiveButton("去设置") { dialog, _ ->
                            this.permDialog.dismiss()
                            dialog.dismiss()
                            this.startActivity(intent)
                        }.setTitle(buff2.toString()).setMessage(buff.toString())
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                                this.permDialog.dismiss()
                            }.create().show()
                    }
                }
            }
        }

    /**
     * Written by openCamera and read by requestCameraFile; a new capture replaces the previous
     * Uri.
     */
    private var photoUri: Uri? = null
    /**
     * Uploads the file behind a returned content Uri when the result is RESULT_OK; a missing Uri
     * or a failed conversion uploads nothing.
     */
    private val selectImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val uri = it.data?.data
                val file1 = uri?.let { FileUtils.uriToFileApiQ(it, this) }
                file1?.let { file -> uploadVm.uploadCarPhoto(file) }
            }
        }

    /**
     * 选取图片
     */
    private val requestFile = registerForActivityResult(ActivityResultContracts.GetContent()) {
        // The Uri is null when the user leaves the picker without choosing, and then nothing
        // happens.
        it?.apply {
            // If the conversion to a file returns null, no upload starts and no event is sent.
            val file = FileUtils.uriToFileApiQ(this, this@UploadCarPhotoActivity)
            file?.let {

                uploadVm.uploadCarPhoto(it)
            }
        }


    }

    /**
     * 拍照回调
     */
    private val requestCameraFile =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // TakePicture reports true only when the image was saved to the Uri passed at launch,
            // which is the one held in photoUri.
            if (it && photoUri != null) {
                val file = FileUtils.uriToFileApiQ(photoUri!!, this)
                file?.let {
                    uploadVm.uploadCarPhoto(it)

                }
            }
        }
    /**
     * Although declared last, it is initialized during construction, before any click or observer
     * callback can touch it.
     */
    private val imagePropertyIDList = arrayListOf<String>()

}
