/*
 * Shows and edits the signed-in user's profile: portrait, nickname, mobile number, third-party
 * account bindings and an optional row that opens a call whitelist web page. initData fills the
 * views from GlobalVariables.accountInfo and asks MineInfoViewModel for the binding list, and for
 * the whitelist when the cached copy is stale. initObserve renders each LiveData result the view
 * model posts. Changing the portrait chains activity-result launchers: permission request, then
 * gallery or camera, then crop, then upload through the view model, whose success event reloads
 * the image. Nickname and mobile edits round-trip through EditInfoActivity and update the labels
 * from its result.
 */
package com.rennobex.mobile.ui.user.mine

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.CropImage
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.ActionSheet
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.ActivityMineInfoBinding
import com.rennobex.mobile.dataclass.CropImageResult
import com.rennobex.mobile.enum_.LoginType
import com.rennobex.mobile.enum_.ThirdBindType
import com.rennobex.mobile.enum_.UserType
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.user.edit.EditInfoActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.BitmapUtils
import com.rennobex.mobile.utils.CameraUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.FileUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The result launchers below are property initializers, so they are registered while the activity
 * is constructed, before it starts, as the Activity Result API requires. Click handlers only
 * launch them later.
 */
class MineInfoActivity : BaseActionBarActivity() {

    /**
     * Inflated on first access. getContentView hands its root to the base class, so every later
     * binding reference reaches the same views.
     */
    private val binding by lazy { ActivityMineInfoBinding.inflate(layoutInflater) }
    private val editvm: MineInfoViewModel by viewModels()
    /**
     * Kept as a field because the TakePicture callback reports only success or failure. The crop
     * step reads the URI from here after the camera returns.
     */
    private var photoUri: Uri? = null

    override fun getContentView(): View {
        return binding.root
    }

    override fun getActionBarTitle(): String {
        return getString(R.string.title_mine_info)
    }

    override fun isHideActionBar(): Boolean {
        return false
    }

    /**
     * When accountInfo is null, the profile views and the binding request are skipped, but the
     * whitelist block below still runs. Only PERSONAL users see the third-party section, and
     * checkThirdLogin then hides the rows for apps that are not installed.
     */
    override fun initData() {
        GlobalVariables.accountInfo?.let {
            if (it.userType == UserType.PERSONAL.code) {
                checkThirdLogin()
                binding.llUserThirdBind.visibility = View.VISIBLE
            } else {
                binding.llUserThirdBind.visibility = View.GONE
            }
            // Built from userNo exactly as in the uploadSuccess observer, so the first load and
            // the reload after an upload request the same address.
            val url = "https://www.app-host.example/svipcard/file/myHeadPortrait/headPortrait/getImage/${it.userNo}"
            GlideUtils.loadCircleImageAndHeader(this, url, binding.ivUserPortrait)
            binding.tvUserNickname.text = it.userName
            // The label shows the value returned by FormatUtils.mobileEncrypt, not the raw number.
            binding.tvUserMobile.text = FormatUtils.mobileEncrypt(it.mobileNo)

            //加载三方绑定列表
            editvm.findThirdAccountBindingList()
        }

        //加载系统电话白名单
        SharedPreUtils.getLong("sp_call_no_white_id_day")?.let {
            // Refetches when the stored stamp is -1 or differs from DateUtils.getDateLong() by
            // more than 7; otherwise the cached list is used. Example: a stamp 3 below the current
            // value reads the cache. If getLong returns null, neither branch runs and the row
            // keeps its layout visibility.
            if (it == -1L || DateUtils.getDateLong() - it > 7) {
                editvm.getWhiteIdList()
            } else {
                // The row appears only when the cached list holds this user's number. A null list
                // or a null userNo hides it.
                val list = SharedPreUtils.getList("sp_call_no_white_id", String::class.java)
                LogUtils.json(6, "shine_fire", list)
                binding.llUserSysCall.visibility =
                    if (list != null && list.contains(GlobalVariables.accountInfo?.userNo)) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle, so the view model's results are
     * delivered only while the activity is active.
     */
    override fun initObserve() {
        //显示加载框
        editvm.showLoading.observe(this) {
            it?.let {
                showLoadingView(it.first, it.second)
            }
        }
        //取消加载框
        editvm.hideLoading.observe(this) {
            dissLoadingView()
        }
        //显示Toast
        editvm.showToast.observe(this) {
            it?.let {
                // The pair's second element is passed to HToast.show first, and its first element
                // second.
                HToast.show(it.second, it.first)
            }
        }
        //上传图片成功
        editvm.uploadSuccess.observe(this) {
            it?.let { file ->
                val bitmap = contentResolver.openInputStream(Uri.fromFile(file)).use { BitmapFactory.decodeStream(it) }
                binding.ivUserPortrait.setImageBitmap(BitmapUtils.circleBitmap(bitmap))
                // Runs on Dispatchers.IO, off the main thread. It is launched and not awaited, so
                // the reload below may start before the clear finishes.
                lifecycleScope.launch(Dispatchers.IO) {
                    GlideUtils.clearDiskCache(this@MineInfoActivity)
                }

                val url = "https://www.app-host.example/svipcard/file/myHeadPortrait/headPortrait/getImage/${GlobalVariables.accountInfo?.userNo}"
                LogUtils.w("URL_HEAD_PORTRAIT  ${url}")
                // Reloads from the portrait URL, the same one initData uses, after the local
                // preview has been set.
                GlideUtils.loadCircleImageAndHeader(this, url, binding.ivUserPortrait)
            }
        }
        //加载三方账号绑定列表成功
        editvm.thirdBindResult.observe(this) {
            it?.let {
                // These switch states later decide, on tap, whether a row binds or unbinds.
                binding.switchBindWx.isChecked = it.weChatStatus
                binding.switchBindAli.isChecked = it.aliPayStatus
            }
        }
        //获取系统电话白名单列表
        editvm.callWhiteIdList.observe(this) {
            it?.let {
                // The list and its stamp are written together, so the staleness check in initData
                // measures from this fetch.
                SharedPreUtils.putObject("sp_call_no_white_id", it)
                SharedPreUtils.putLong("sp_call_no_white_id_day", DateUtils.getDateLong())
                binding.llUserSysCall.visibility =
                    if (it.contains(GlobalVariables.accountInfo?.userNo)) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Every profile row except the whitelist row is wrapped in checkIsLogin.
     */
    override fun initListener() {
        super.initListener()
        //头像
        binding.ivUserPortrait.checkIsLogin {
            // Index 1 starts the camera permission flow. Any other index, including 0, starts the
            // storage permission flow that leads to the gallery.
            ActionSheet(this).also {
                it.setCancelableOnTouchMenuOutside(true)
                it.setCancelButtonTitle("取消")
                it.addItems("照片", "拍摄")
                it.setItemClickListener { index ->
                    if (index == 1) {
                        //拍摄照片
                        checkAndRequestPermissions(
                            perCameraLauncher, arrayOf(Manifest.permission.CAMERA)
                        )
                    } else {
                        //选择图片
                        checkAndRequestPermissions(
                            permImageLauncher, Constants.PermConstants.STORAGE_PERMISSIONS
                        )
                    }
                }
                it.showMenu()
            }
        }
        //修改手机号
        binding.llUserMobile.checkIsLogin {
            // Both the mobile and nickname rows use startEditLauncher. The result handler tells
            // them apart by which extra comes back.
            Intent(this, EditInfoActivity::class.java).also {
                it.putExtra("mobile_no", GlobalVariables.accountInfo?.mobileNo)
                startEditLauncher.launch(it)
            }
        }
        //修改昵称
        binding.llUserNickname.checkIsLogin {
            Intent(this, EditInfoActivity::class.java).also {
                it.putExtra("user_name", GlobalVariables.accountInfo?.userName)
                startEditLauncher.launch(it)
            }
        }
        //绑定/解绑微信
        binding.llUserThirdWx.checkIsLogin {
            // An unchecked switch means not bound, so the tap binds. A checked switch unbinds.
            if (!binding.switchBindWx.isChecked) {
                editvm.bindWeChat()
            } else {
                // Unbinding needs the third-party id from the last loaded binding result. If none
                // has loaded yet, the tap does nothing.
                editvm.thirdBindResult.value?.let {
                    editvm.modifyThirdAccountBindingStatus(
                        ThirdBindType.unbind, null, it.weChatThirdId, LoginType.WeChat
                    )
                }
            }
        }
        //绑定/解绑支付宝
        binding.llUserThirdAli.checkIsLogin {
            if (!binding.switchBindAli.isChecked) {
                editvm.bindAliPay(this)
            } else {
                editvm.thirdBindResult.value?.let {
                    editvm.modifyThirdAccountBindingStatus(
                        ThirdBindType.unbind, null, it.aliPayThirdId, LoginType.AliPay
                    )
                }
            }
        }
        //系统电话白名单页面，防止重复点击
        binding.llUserSysCall.singleClick {
            // singleClick keeps rapid taps from opening the web page more than once.
            startActivity(
                WebActivity.newInstance(
                    mContext, "",
                    "https://www.app-host.example/superplatform/svip-common/#/callList?nativeNavigation=false"
                )
            )
        }
    }

    private val startEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (RESULT_OK == it.resultCode) {
            val resultData = it.data

            // userName takes precedence. mobileNo is read only when no userName extra is present.
            resultData?.getStringExtra("userName")?.let {
                GlobalVariables.accountInfo?.userName = it
                binding.tvUserNickname.text = it
            } ?: run {
                // Only the label changes here. GlobalVariables.accountInfo keeps its previous
                // mobileNo.
                resultData?.getStringExtra("mobileNo")?.let {
                    binding.tvUserMobile.text = FormatUtils.mobileEncrypt(it)
                }
            }
        }
    }

    //存储权限申请结果，全部授予后打开相册
    private val permImageLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // resultAllGranted ends true only if every entry is granted. resultOneNeverAskAgain is 0
        // when nothing is denied, 1 when something is denied, and 2 once any denied permission
        // still reports that a rationale should be shown.
        var resultAllGranted: Boolean = true
        var resultOneNeverAskAgain = 0
        val permNames = mutableSetOf<String>()
        for (entry in it.entries) {
            // The non-short-circuit `and` keeps every entry evaluated, so labels and rationale
            // flags are collected for all of them.
            resultAllGranted = resultAllGranted and entry.value
            if (!entry.value) {
                LogUtils.e("it.key -- ${entry.key}")
                // maxOf keeps the value from falling back: a later denial without a rationale
                // cannot lower a 2 to 1.
                resultOneNeverAskAgain = maxOf(resultOneNeverAskAgain, 1)
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, entry.key
                    )
                ) {
                    resultOneNeverAskAgain = maxOf(resultOneNeverAskAgain, 2)
                }

                // Labels go into a Set. If both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
                // are denied, they produce a single storage label.
                when (entry.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        permNames.add("定位")
                    }

                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        permNames.add("定位")
                    }

                    Manifest.permission.NFC -> {
                        permNames.add("NFC")
                    }

                    Manifest.permission.BLUETOOTH_CONNECT -> {
                        permNames.add("蓝牙")
                    }

                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        permNames.add("读写存储数据")
                    }

                    Manifest.permission.READ_PHONE_STATE -> {
                        permNames.add("获取手机信息")
                    }

                    Manifest.permission.CAMERA -> {
                        permNames.add("相机")
                    }

                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        permNames.add("读写存储数据")
                    }

                    Manifest.permission.BLUETOOTH_SCAN -> {
                        permNames.add("蓝牙")
                    }
                }
            } else {
                // Granted location or phone-state permissions trigger SDK initialization through
                // LstInitManager. A granted storage or camera permission does nothing here.
                when (entry.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        LstInitManager.initBaiduMap(applicationContext)
                    }

                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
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

        // Opens the gallery only when every requested permission is granted, then closes the base
        // class's permDialog.
        if (resultAllGranted) {
            openImageChooser()
            if (this is BaseActivity) {
                this@MineInfoActivity.permDialog.dismiss()
            }
        } else {
            // When some denied permission can still show a rationale, only permDialog is dismissed
            // and no settings dialog appears.
            if (resultOneNeverAskAgain == 2) {
                if (this is BaseActivity) {
                    this@MineInfoActivity.permDialog.dismiss()
                }
            } else {
                val msg = StringBuilder()
                val title = StringBuilder()
                val itPermName = permNames.iterator()
                // The iterator is advanced alongside the index so the last label can be detected.
                // Example: labels A and B give the title "A、B权限未开启" and a message that starts
                // "A、B权限已被禁止，".
                for (permIdx in 0 until permNames.size) {
                    itPermName.next().also {
                        msg.append(it)
                        title.append(it)
                    }
                    if (permIdx == permNames.size - 1) {
                        msg.append("权限已被禁止，")
                        title.append("权限未开启")
                    } else {
                        msg.append("、")
                        title.append("、")
                    }
                }
                msg.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                // The dialog cannot be cancelled by back or an outside tap. Both buttons close it
                // and permDialog, and only the positive button opens settings.
                CustomDialog.Builder(this).also {
                    it.setCancelable(false)
                    it.setDimAmount(0.3f)
                    it.setMessageGravity(Gravity.START or Gravity.LEFT)
                    // Targets this app's own details page in system settings through a "package"
                    // URI built from packageName.
                    Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }.also { intent ->
                        it.setPositiveButton("去设置", DialogInterface.OnClickListener { dialog, _ ->
                            if (this is BaseActivity) {
                                this@MineInfoActivity.permDialog.dismiss()
                            }
                            dialog.dismiss()
                            startActivity(intent)
                        })
                    }
                    it.setTitle(title.toString())
                    it.setMessage(msg.toString()).setNegativeButton("取消",
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            if (this is BaseActivity) {
                                this@MineInfoActivity.permDialog.dismiss()
                            }
                        }).create().show()
                }
            }
        }

    }

    //相机权限申请结果，全部授予后打开相机
    private val perCameraLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Same evaluation as permImageLauncher. The only difference is that full success calls
        // openCamera instead of openImageChooser.
        var resultAllGranted: Boolean = true
        var resultOneNeverAskAgain = 0
        val permNames = mutableSetOf<String>()
        for (entry in it.entries) {
            resultAllGranted = resultAllGranted and entry.value
            if (!entry.value) {
                LogUtils.e("it.key -- ${entry.key}")
                resultOneNeverAskAgain = maxOf(resultOneNeverAskAgain, 1)
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, entry.key
                    )
                ) {
                    resultOneNeverAskAgain = maxOf(resultOneNeverAskAgain, 2)
                }

                when (entry.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        permNames.add("定位")
                    }

                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        permNames.add("定位")
                    }

                    Manifest.permission.NFC -> {
                        permNames.add("NFC")
                    }

                    Manifest.permission.BLUETOOTH_CONNECT -> {
                        permNames.add("蓝牙")
                    }

                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        permNames.add("读写存储数据")
                    }

                    Manifest.permission.READ_PHONE_STATE -> {
                        permNames.add("获取手机信息")
                    }

                    Manifest.permission.CAMERA -> {
                        permNames.add("相机")
                    }

                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        permNames.add("读写存储数据")
                    }

                    Manifest.permission.BLUETOOTH_SCAN -> {
                        permNames.add("蓝牙")
                    }
                }
            } else {
                when (entry.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        LstInitManager.initBaiduMap(applicationContext)
                    }

                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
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

        // Launches the camera only when every requested permission is granted.
        if (resultAllGranted) {
            openCamera()
            if (this is BaseActivity) {
                this@MineInfoActivity.permDialog.dismiss()
            }
        } else {
            // A 2 here has the same meaning as in permImageLauncher: dismiss permDialog and show
            // no settings dialog.
            if (resultOneNeverAskAgain == 2) {
                if (this is BaseActivity) {
                    this@MineInfoActivity.permDialog.dismiss()
                }
            } else {
                val msg = StringBuilder()
                val title = StringBuilder()
                val itPermName = permNames.iterator()
                for (permIdx in 0 until permNames.size) {
                    itPermName.next().also {
                        msg.append(it)
                        title.append(it)
                    }
                    if (permIdx == permNames.size - 1) {
                        msg.append("权限已被禁止，")
                        title.append("权限未开启")
                    } else {
                        msg.append("、")
                        title.append("、")
                    }
                }
                msg.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                CustomDialog.Builder(this).also {
                    it.setCancelable(false)
                    it.setDimAmount(0.3f)
                    it.setMessageGravity(Gravity.START or Gravity.LEFT)
                    Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }.also { intent ->
                        it.setPositiveButton("去设置", DialogInterface.OnClickListener { dialog, _ ->
                            if (this is BaseActivity) {
                                this@MineInfoActivity.permDialog.dismiss()
                            }
                            dialog.dismiss()
                            startActivity(intent)
                        })
                    }
                    it.setTitle(title.toString())
                    it.setMessage(msg.toString()).setNegativeButton("取消",
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            if (this is BaseActivity) {
                                this@MineInfoActivity.permDialog.dismiss()
                            }
                        }).create().show()
                }
            }
        }

    }

    /**
     * GetContent returns null when the user backs out, and then no crop starts.
     */
    private val requestFile = registerForActivityResult(ActivityResultContracts.GetContent()) {
        it?.let {
            // The picked image goes to the crop step with the arguments 1, 1, the same ones the
            // camera path passes.
            requestCropLauncher.launch(CropImageResult(it, 1, 1))
        }
    }

    /**
     * `it` is false when the capture did not complete, and then photoUri is ignored.
     */
    private val requestCameraFile = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            photoUri?.let {
                requestCropLauncher.launch(CropImageResult(it, 1, 1))
            }
        }
    }

    /**
     * Uploads only when the cropped URI can be turned into a file. A null crop result or a failed
     * conversion ends the flow without an upload.
     */
    private val requestCropLauncher = registerForActivityResult(CropImage()) {
        it?.let { uri ->
            FileUtils.uriToFileApiQ(uri, this)?.also { file ->
                editvm.uploadPortrait(file)
            }
        }
    }


    // 拍照获取原图
    fun openCamera() {
        // A fresh target URI is stored on every call. If CameraUtils returns null, the camera is
        // not launched.
        photoUri = CameraUtils.getPhotoFileUri(this)
        photoUri?.let {
            requestCameraFile.launch(photoUri)
        }
    }

    fun openImageChooser() {
        // Restricts the picker to image MIME types.
        requestFile.launch("image/*")
    }

    /**
     * 检查第三方应用是否安装
     */
    private fun checkThirdLogin() {
        //检查微信是否安装
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api.registerApp("YOUR_WECHAT_APP_ID")
        // The WeChat row is shown only when the SDK reports the app as installed.
        val isWxInstall = api.isWXAppInstalled
        if (!isWxInstall) {
            binding.llUserThirdWx.visibility = View.GONE
        } else {
            binding.llUserThirdWx.visibility = View.VISIBLE
        }
        //检查支付宝是否安装
        val uri = Uri.parse("alipays://platformapi/startApp")
        // Alipay is detected by whether any activity can handle its URI scheme. No resolving
        // activity means the row is hidden.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val resolveInfo = intent.resolveActivity(packageManager)
        var isAliPayInstall = true
        if (resolveInfo == null) {
            binding.llUserThirdAli.visibility = View.GONE
            isAliPayInstall = false
        } else {
            binding.llUserThirdAli.visibility = View.VISIBLE
        }
        // The divider between the two rows is shown only when both the WeChat and Alipay rows are
        // visible.
        if (!isWxInstall || !isAliPayInstall) {
            binding.viewThirdDivider.visibility = View.GONE
        } else {
            binding.viewThirdDivider.visibility = View.VISIBLE
        }
    }

}
