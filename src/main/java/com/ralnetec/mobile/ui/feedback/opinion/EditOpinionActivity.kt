/*
 * Collects a complaint form and submits it through EditOpinionViewModel. The form has a type
 * picked from a fixed menu, text fields for contact, card, plate and details, and up to five
 * photos. Photos come from an action sheet that asks for camera or storage permission and then
 * launches TakePicture or GetContent. The chosen file goes to the view model's uploadPhoto, which
 * answers through getuploadPhotoId with the file and its server id. mPhotoModels is shared by the
 * adapter, the upload callback and the submit step: uploaded photos sit first, newest first,
 * followed by one add placeholder while there are fewer than picNum photos.
 */
package com.ralnetec.mobile.ui.feedback.opinion

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.ActionSheet
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.TjActivityEditOpinionBinding
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkNetClick
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.utils.CameraUtils
import com.rennobex.mobile.utils.FileUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.ralnetec.mobile.dataclass.MenuDTO
import com.ralnetec.mobile.entity.FeedbackInfo
import com.ralnetec.mobile.ui.feedback.adapter.AddPicAdapter
import com.ralnetec.mobile.ui.feedback.model.RaisePhotoModel
import com.rennobex.mobile.utils.FormatUtils
import com.ralnetec.mobile.widget.ChooseMenuDialog
import java.io.File

/**
 * Screen state lives in the fields below; initData must run before the menu dialog or the picture
 * list can be used, because it creates both.
 */
class EditOpinionActivity : BaseActionBarActivity() {

    /**
     * Inflated lazily on first access, which is getContentView when the base class builds the
     * screen.
     */
    private val binding: TjActivityEditOpinionBinding by lazy {
        TjActivityEditOpinionBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Scoped to this activity, so it survives configuration changes while the local lists in this
     * class do not.
     */
    private val editVm: EditOpinionViewModel by viewModels()

    /**
     * Lazy so the click listeners are attached once, on the first use in setPictureData.
     */
    private val addPicAdapter by lazy {
        AddPicAdapter().apply {
            // Registers the delete icon so its taps reach the child-click listener instead of the
            // item-click listener.
            addChildClickViewIds(com.rennobex.mobile.R.id.iv_del)
            // Only the placeholder, with type -1, reacts to a tap on the whole item; uploaded
            // photos with type 1 ignore it.
            setOnItemClickListener { adapter, view, position ->
                val bean = adapter.getItem(position) as RaisePhotoModel
                when (bean.type) {
                    -1 -> {
                        showModifyAvatarDialog()
                    }
                }
            }
            // Removes the tapped entry, then re-adds the placeholder if room opened up. Example:
            // five photos and no placeholder; deleting one leaves four, so the placeholder is
            // appended and the list holds five items again.
            setOnItemChildClickListener { _, _, position ->
                mPhotoModels.removeAt(position)
                if (mPhotoModels.size < picNum) {
                    setAddPhoto()
                }
                setList(mPhotoModels)
            }
        }
    }

    /**
     * Result of the camera permission request; the map holds one granted flag per requested
     * permission.
     */
    private val permCamera =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Stays true only if every permission in the result was granted; an empty result also
            // leaves it true.
            var b = true
            // 0 means nothing was denied. 1 means a denial where the system would not show a
            // rationale. 2 means at least one denial where it would. coerceAtLeast keeps the
            // highest level reached.
            var erroStatus = 0
            // A set, so permissions that share a label, such as the two location ones, appear once
            // in the dialog text.
            val permission = mutableSetOf<String>()
            it.entries.forEach {
                b = b && it.value
                if (!it.value) {
                    LogUtils.e("it.key -- ${it.key}")
                    erroStatus = erroStatus.coerceAtLeast(1)
                    // A rationale is still allowed here, so the denial is not treated as
                    // permanent.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            it.key
                        )
                    ) {
                        erroStatus = erroStatus.coerceAtLeast(2)
                    }
                    // Maps each denied permission to a user-facing label; permissions not listed
                    // add nothing to the dialog.
                    when (it.key) {
                        Manifest.permission.READ_PHONE_STATE -> permission.add("获取手机信息")
                        Manifest.permission.ACCESS_FINE_LOCATION -> permission.add("定位")
                        Manifest.permission.ACCESS_COARSE_LOCATION -> permission.add("定位")
                        Manifest.permission.NFC -> permission.add("NFC")
                        Manifest.permission.BLUETOOTH_CONNECT -> permission.add("蓝牙")
                        Manifest.permission.BLUETOOTH_SCAN -> permission.add("蓝牙")
                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> permission.add("读写存储数据")
                        Manifest.permission.READ_EXTERNAL_STORAGE -> permission.add("读写存储数据")
                        Manifest.permission.CAMERA -> permission.add("相机")
                    }
                } else {
                    // Granted permissions that other features depend on start the matching
                    // LstInitManager initializers from here as well.
                    when (it.key) {
                        Manifest.permission.READ_PHONE_STATE -> {
                            LstInitManager.initJPush(this.applicationContext)
                            LstInitManager.initBaiduMap(this.applicationContext)
                            LstInitManager.initBugly(this.applicationContext)
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            LstInitManager.initBaiduMap(this.applicationContext)
                        }
                    }
                }
            }
            // Opens the camera only when every permission was granted, then closes the base
            // class's permission dialog.
            if (b) {
                openCamera()
                if (this is BaseActivity) permDialog.dismiss()
            } else {
                // At level 2 the dialog is just dismissed, and the user can be asked again later.
                // Level 1 falls through to the settings prompt.
                if (erroStatus == 2) {
                    if (this is BaseActivity) permDialog.dismiss()
                } else {
                    // Builds the message and the title in one pass. Example: labels A and B give
                    // the title "A、B" followed by the not-enabled suffix, and the message "A、B"
                    // followed by the forbidden text and the explanation.
                    val sb = StringBuilder()
                    val title = StringBuilder()
                    val i = permission.iterator()
                    // Walks the set's iterator by index so the last label can take the closing
                    // suffix instead of a separator.
                    for (index in 0 until permission.size) {
                        val current: String = i.next()
                        sb.append(current)
                        title.append(current)
                        if (index == permission.size - 1) {
                            sb.append("权限已被禁止，")
                            title.append("权限未开启")
                        } else {
                            sb.append("、")
                            title.append("、")
                        }
                    }
                    sb.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                    val builder = CustomDialog.Builder(this@EditOpinionActivity)
                    builder.setCancelable(false)
                    builder.setDimAmount(0.3f)
                    builder.setMessageGravity(Gravity.START)
                    // Opens this app's system settings page, where the user can grant the
                    // permission by hand.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", this.packageName, null)
                    intent.data = uri
                    builder.setPositiveButton("去设置") { dialog, i ->
                        if (this is BaseActivity) permDialog.dismiss()
                        dialog.dismiss()
                        startActivity(intent)
                    }
                    builder.setTitle(title.toString())
                    builder.setMessage(sb.toString())
                        .setNegativeButton("取消") { dialog, which ->
                            dialog.dismiss()
                            if (this is BaseActivity) permDialog.dismiss()
                        }.create().show()
                }
            }
        }
    /**
     * Same handling as permCamera, but a full grant opens the image chooser. It is used with the
     * storage permission set.
     */
    private val permImage =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            var b = true
            var erroStatus = 0
            val permission = mutableSetOf<String>()
            it.entries.forEach {
                // As above, this stays true only when all requested permissions were granted.
                b = b && it.value
                if (!it.value) {
                    LogUtils.e("it.key -- ${it.key}")
                    erroStatus = erroStatus.coerceAtLeast(1)
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            it.key
                        )
                    ) {
                        erroStatus = erroStatus.coerceAtLeast(2)
                    }
                    when (it.key) {
                        Manifest.permission.READ_PHONE_STATE -> permission.add("获取手机信息")
                        Manifest.permission.ACCESS_FINE_LOCATION -> permission.add("定位")
                        Manifest.permission.ACCESS_COARSE_LOCATION -> permission.add("定位")
                        Manifest.permission.NFC -> permission.add("NFC")
                        Manifest.permission.BLUETOOTH_CONNECT -> permission.add("蓝牙")
                        Manifest.permission.BLUETOOTH_SCAN -> permission.add("蓝牙")
                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> permission.add("读写存储数据")
                        Manifest.permission.READ_EXTERNAL_STORAGE -> permission.add("读写存储数据")
                        Manifest.permission.CAMERA -> permission.add("相机")
                    }
                } else {
                    when (it.key) {
                        Manifest.permission.READ_PHONE_STATE -> {
                            LstInitManager.initJPush(this.applicationContext)
                            LstInitManager.initBaiduMap(this.applicationContext)
                            LstInitManager.initBugly(this.applicationContext)
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            LstInitManager.initBaiduMap(this.applicationContext)
                        }
                    }
                }
            }
            // On success, opens the gallery picker rather than the camera.
            if (b) {
                openImageChooser()
                if (this is BaseActivity) permDialog.dismiss()
            } else {
                if (erroStatus == 2) {
                    if (this is BaseActivity) permDialog.dismiss()
                } else {
                    val sb = StringBuilder()
                    val title = StringBuilder()
                    val i = permission.iterator()
                    for (index in 0 until permission.size) {
                        val current: String = i.next()
                        sb.append(current)
                        title.append(current)
                        if (index == permission.size - 1) {
                            sb.append("权限已被禁止，")
                            title.append("权限未开启")
                        } else {
                            sb.append("、")
                            title.append("、")
                        }
                    }
                    sb.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                    val builder = CustomDialog.Builder(this@EditOpinionActivity)
                    builder.setCancelable(false)
                    builder.setDimAmount(0.3f)
                    builder.setMessageGravity(Gravity.START)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", this.packageName, null)
                    intent.data = uri
                    builder.setPositiveButton("去设置") { dialog, i ->
                        if (this is BaseActivity) permDialog.dismiss()
                        dialog.dismiss()
                        startActivity(intent)
                    }
                    builder.setTitle(title.toString())
                    builder.setMessage(sb.toString())
                        .setNegativeButton("取消") { dialog, which ->
                            dialog.dismiss()
                            if (this is BaseActivity) permDialog.dismiss()
                        }.create().show()
                }
            }
        }
    /**
     * Converts the returned Uri to a File and uploads it when the result is RESULT_OK; nothing in
     * this class launches it.
     */
    private val selectImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                val selectedImage: Uri? = data?.data
                val file = selectedImage?.let { FileUtils.uriToFileApiQ(it, this) }
                file?.let { editVm.uploadPhoto(it) }
            }
        }

    /**
     * GetContent returns null when the user backs out, so nothing is uploaded in that case.
     */
    private val requestFile =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            // Handle the returned Uri
            val file = uri?.let { FileUtils.uriToFileApiQ(it, this) }
            file?.let { editVm.uploadPhoto(it) }
        }

    /**
     * TakePicture's callback gets only a success flag, so the target Uri is kept here between
     * openCamera and the callback.
     */
    private var photoUri: Uri? = null
    /**
     * On success, reads the photo back from photoUri, which openCamera set, and uploads it.
     */
    private val requestCameraFile =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess: Boolean ->
            if (isSuccess) {
                val file = photoUri?.let { FileUtils.uriToFileApiQ(it, this) }
                file?.let { editVm.uploadPhoto(it) }
            }
        }

    /**
     * Maximum number of entries in mPhotoModels, the placeholder included.
     */
    private val picNum = 5

    /**
     * Menu entries for the complaint type. Their texts must match the cases in saveComplain, or no
     * complainType is set.
     */
    private val mComplaintDatas = ArrayList<MenuDTO>()

    private var mChooseMenuDialog: ChooseMenuDialog? = null

    private val mPhotoModels = ArrayList<RaisePhotoModel>()

    /**
     * One shared placeholder instance, so contains() in setAddPhoto can detect it and avoid adding
     * it twice.
     */
    private var raisePhotoModel: RaisePhotoModel? = null

    override fun getContentView(): View {
        return binding.root
    }

    override fun getActionBarTitle(): String {
        return "新建"
    }

    override fun getActionBarTitleRight(): String? {
        return getString(com.rennobex.mobile.R.string.submit)
    }

    override fun getActionTitleRightColor(): Int {
        return Color.parseColor("#676767")
    }

    override fun isHideActionBar(): Boolean {
        return false
    }

    /**
     * The right-hand "submit" text triggers validation and submit; every other action-bar place
     * uses the default handling.
     */
    override fun onClickActionBar(place: ActionPlace) {
        when (place) {
            ActionPlace.RIGHT_TXT -> {
                saveComplain()
            }
            else -> super.onClickActionBar(place)
        }
    }

    override fun initData() {
        getComplaintDatas()
        setPictureData()
    }

    override fun initListener() {
        super.initListener()
        // checkNetClick wraps the click; the dialog is null until getComplaintDatas has run.
        binding.tvComplaintName.checkNetClick {
            mChooseMenuDialog?.show()
        }
    }

    /**
     * The loading, toast and photo-id events each arrive as pairs and are unpacked here.
     */
    override fun initObserve() {
        editVm.showLoading.observe(this) {
            it?.let { showLoadingView(it.first, it.second) }
        }
        editVm.hideLoading.observe(this) {
            it?.let { dissLoadingView() }
        }
        editVm.showToast.observe(this) {
            // The pair is passed in reverse order: the second value is the message and the first
            // is the argument HToast.show takes after it.
            it?.let { HToast.show(it.second, it.first) }
        }
        // Any non-null value counts as success; the activity returns RESULT_OK to its caller and
        // closes.
        editVm.submitSuccess.observe(this) {
            it?.let {
                setResult(RESULT_OK)
                finish()
            }
        }
        // The first value is the local file and the second is the id the server returned for it.
        editVm.getuploadPhotoId.observe(this) {
            it?.let { getUploadPhotoId(it.first, it.second) }
        }
    }

    /**
     * Rebuilds the menu from scratch, so calling it again does not duplicate entries, then creates
     * the dialog bound to that list.
     */
    private fun getComplaintDatas() {
        mComplaintDatas.clear()
        mComplaintDatas.apply {
            add(MenuDTO(false, "ETC通行费争议"))
            add(MenuDTO(false, "通行费发票"))
            add(MenuDTO(false, "通行异常"))
            add(MenuDTO(false, "ETC使用"))
            add(MenuDTO(false, "发行售后"))
            add(MenuDTO(false, "非ETC收费"))
            add(MenuDTO(false, "服务质量"))
            add(MenuDTO(false, "其他投诉"))
        }
        mChooseMenuDialog =
            ChooseMenuDialog(this).builder().setDatas(mComplaintDatas).setConfirmOnListener(
                mConfirmOnListener
            )
    }

    /**
     * Adds an uploaded photo at the front of the list, keeping the placeholder last.
     */
    private fun getUploadPhotoId(path: File, photoId: String) {
        // At picNum entries the last one is the placeholder. Dropping it means the fifth photo
        // fills the list. Example: four photos plus the placeholder make five; the new upload
        // replaces the placeholder, giving five photos with no add slot.
        if (mPhotoModels.size == picNum) {
            mPhotoModels.removeAt(mPhotoModels.size - 1)
        }
        val bean: RaisePhotoModel = RaisePhotoModel()
        bean.photoPath = path
        bean.type = 1
        bean.photoId = photoId
        // Inserting at index 0 shows the newest photo first and leaves the placeholder at the end.
        mPhotoModels.add(0, bean)
        addPicAdapter.setList(mPhotoModels)
    }

    /**
     * Starts with only the placeholder in a horizontal list.
     */
    private fun setPictureData() {
        mPhotoModels.clear()
        //添加
        setAddPhoto()
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvPicture.layoutManager = manager
        binding.rvPicture.adapter = addPicAdapter
        addPicAdapter.setList(mPhotoModels)
    }

    /**
     * Creates the placeholder once with the add icon and type -1, then appends it only if it is
     * missing.
     */
    private fun setAddPhoto() {
        if (raisePhotoModel == null) {
            raisePhotoModel = RaisePhotoModel().also {
                it.addPhoto = com.rennobex.mobile.R.mipmap.icon_add
                it.type = -1
            }
        }
        if (!mPhotoModels.contains(raisePhotoModel)) {
            raisePhotoModel?.let { mPhotoModels.add(it) }
        }
    }

    /**
     * 拍照选图片 弹框
     */
    private fun showModifyAvatarDialog() {
        // Item 0 is the gallery and item 1 is the camera; each requests its own permissions
        // through its own launcher.
        val actionSheet = ActionSheet(this)
        actionSheet.setCancelableOnTouchMenuOutside(true)
        actionSheet.setCancelButtonTitle("取消")
        actionSheet.addItems("照片", "拍摄")
        // Any index other than 1 takes the storage permission path.
        actionSheet.setItemClickListener { index ->
            if (index == 1) {
                checkAndRequestPermissions(
                    permCamera,
                    arrayOf(Manifest.permission.CAMERA)
                )
            } else {
                checkAndRequestPermissions(
                    permImage,
                    Constants.PermConstants.STORAGE_PERMISSIONS
                )
            }
        }
        actionSheet.showMenu()
    }


    /**
     * Copies the selected menu text into the type field; saveComplain later reads that text back
     * to pick the enum.
     */
    private val mConfirmOnListener =
        ChooseMenuDialog.ConfirmOnListener { datas, position ->
            val dto = datas[position]
            val content = dto.component2()
            binding.tvComplaintName.text = content
        }

    /**
     * Validates the fields in on-screen order. The first failure shows a toast and returns;
     * because also is inline, that return leaves saveComplain and nothing is submitted.
     */
    private fun saveComplain() {
        val info = FeedbackInfo().also {
            // Throws if no account is set in GlobalVariables.
            it.gid = GlobalVariables.accountInfo!!.userNo
            val complaintName: String =
                binding.tvComplaintName.text.toString()
            val userName: String =
                binding.etUserName.text.toString()
            val phoneName: String =
                binding.etPhoneName.text.toString()
            val cardName: String =
                binding.etCardName.text.toString()
            val carName: String =
                binding.etCarName.text.toString()
            val detailContext: String =
                binding.etDetailedContext.text.toString()
            if (TextUtils.isEmpty(complaintName)) {
                HToast.showLong("请选择投诉类型")
                return
            }
            if (TextUtils.isEmpty(userName)) {
                HToast.showLong("请输入您的姓名")
                return
            }
            if (TextUtils.isEmpty(phoneName)) {
                HToast.showLong("请输入您的手机号码")
                return
            } else {
                if (!FormatUtils.checkMobile(phoneName)) {
                    HToast.show("您输入的手机号码有误，请重新输入", Toast.LENGTH_LONG)
                    return
                }
            }
            if (TextUtils.isEmpty(cardName)) {
                HToast.show("请输入您的速通卡号", Toast.LENGTH_LONG)
                return
            } else {
                // Accepts card numbers of 16 to 20 characters. For example, 15 or 21 characters
                // are rejected.
                when (cardName.length) {
                    in 16..20 -> {
                    }
                    else -> {
                        HToast.showLong("您输入的速通卡号有误，请重新输入")
                        return
                    }
                }
            }
            if (TextUtils.isEmpty(carName)) {
                HToast.show("请输入您的车牌号", Toast.LENGTH_LONG)
                return
            }
            // Plate numbers must be 7 or 8 characters long.
            if (carName.length !in 7..8) {
                HToast.show("您输入的车牌号码有误，请重新输入")
                return
            }
            if (TextUtils.isEmpty(detailContext)) {
                HToast.show("请输入详细内容", Toast.LENGTH_LONG)
                return
            }

            // Matches the exact menu texts from getComplaintDatas. Any other text leaves
            // complainType unchanged.
            when (complaintName) {
                "ETC通行费争议" -> {
                    it.complainType = FeedbackInfo.ComplainType.PASS_EXPENSES_DISPUTE
                }
                "ETC使用" -> {
                    it.complainType = FeedbackInfo.ComplainType.ETC_USE
                }
                "其他投诉" -> {
                    it.complainType = FeedbackInfo.ComplainType.OTHER_COMPLAIN
                }
                "发行售后" -> {
                    it.complainType = FeedbackInfo.ComplainType.ISSUE_AFTERMARKET
                }
                "通行费发票" -> {
                    it.complainType = FeedbackInfo.ComplainType.PASS_EXPENSES_BILL
                }
                "服务质量" -> {
                    it.complainType = FeedbackInfo.ComplainType.SERVICE_QUALITY
                }
                "通行异常" -> {
                    it.complainType = FeedbackInfo.ComplainType.PASS_ABNORMAL
                }
                "非ETC收费" -> {
                    it.complainType = FeedbackInfo.ComplainType.NOT_ETC_CHARGE
                }
            }
            it.userName = userName
            it.phoneNo = phoneName
            it.cardNo = cardName
            it.plateNo = carName
            it.complainContent = detailContext
            // Fixed issue type sent with every submission from this screen.
            it.issueType = "2"

            // The list always holds at least the placeholder or one photo, so this check passes.
            // The photoId filter below decides what is sent.
            if (mPhotoModels.size > 0) {
                val complainImageList = ArrayList<String>()
                for (raisePhotoModel in mPhotoModels) {
                    // Entries without a photoId are skipped, including the placeholder, which is
                    // never given one in this class.
                    if (!TextUtils.isEmpty(raisePhotoModel.photoId)) {
                        raisePhotoModel.photoId?.let { it1 ->
                            complainImageList.add(
                                it1
                            )
                        }
                    }
                }
                // The image list is set only when at least one uploaded id exists; otherwise the
                // field is left untouched.
                if (complainImageList.size > 0) {
                    it.complainImageList = complainImageList
                }
            }

            LogUtils.e(it.toString())
            editVm.saveSelfHelpComplain(it)
        }
    }

    /**
     * Asks CameraUtils for a target Uri, keeps it for the callback, and launches the camera only
     * if a Uri came back.
     */
    private fun openCamera() {
        photoUri = CameraUtils.getPhotoFileUri(this)
        photoUri?.let { requestCameraFile.launch(it) }
    }

    /**
     * Requests any image MIME type; the choice arrives in requestFile.
     */
    private fun openImageChooser() {
        // Launch the content chooser, allowing the user to choose an image to load.
        val mimeType = "image/*"
        requestFile.launch(mimeType)
    }
}
