/*
 * Hosts an H5 page in a WebView and serves as its native side: it registers a WebJsInterface
 * (built from this activity, the WebView and smartManager) under the name held by injection, and
 * answers the page by loading javascript: URLs or by sending callback objects. WebViewModel does
 * the asynchronous smart-card, Bluetooth, payment-signing and activation work. initObserve ties
 * each of its LiveData fields to the next step of a flow, usually relaunched on the main coroutine
 * dispatcher. Permission and activity-result launchers are created as property initializers, so
 * they are registered before the activity starts, as the Activity Result API requires.
 * CarInsuranceWebViewClientEx tracks each page load with a timeout timer and logs success or
 * failure to EventDao and BigDataUtils. A main-looper handler turns message codes into a page
 * refresh, the error view or closing the loading view.
 */
package com.rennobex.mobile.ui.web

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alipay.sdk.app.OpenAuthTask
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.dao.EventDao
import com.rennobex.mobile.databinding.ActivityWebviewBinding
import com.rennobex.mobile.dataclass.CardPayData
import com.rennobex.mobile.dataclass.WXMiniResultData
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.enum_.PayType
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.finishGoTo
import com.rennobex.mobile.ext.registerPermissionsForActivityResult
import com.rennobex.mobile.ui.bluetooth.dialog.DevicesListDialog
import com.rennobex.mobile.ui.etc.activity.activation.ApplyActivatingActivity
import com.rennobex.mobile.ui.etc.activity.special.SpecialActivatingActivity
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.common.activity.CaptureActivity
import com.rennobex.mobile.utils.AndroidBug5497Workaround
import com.rennobex.mobile.utils.AppUtils
import com.rennobex.mobile.utils.Base64Utils
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.CameraUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.JSONUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.mobile.utils.PermHelper
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.StatusBarUtil
import com.rennobex.mobile.utils.TrilateralUtils
import com.rennobex.smartcard.client.SmartCardConstants
import com.bytedance.applog.AppLog

import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.net.URLDecoder
import java.util.HashMap
import java.util.Timer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebActivity : BaseActionBarActivity() {
    companion object {
        /**
         * Builds the launch Intent. The lazy readers (webUrl, webTitle, roadsideUserNo,
         * isHintTitle) read these extras back and fall back to an empty string or false, so an
         * overload that omits a key still yields a usable value.
         */
        fun newInstance(
            context: Context,
            title: String,
            url: String,
            userNo: String,
            isHideTitle: Boolean,
        ): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra(H5_URL, url)
                putExtra(TITLE, title)
                putExtra(ROADSIDE_USER_NO, userNo)
                putExtra(IS_HIDE_TITLE, isHideTitle)
            }
        }

        /**
         * A null title is stored as an empty string. ROADSIDE_USER_NO is not set, so
         * roadsideUserNo resolves to an empty string.
         */
        fun newInstance(context: Context, title: String?, url: String, isHideTitle: Boolean): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra(H5_URL, url)
                putExtra(TITLE, title ?: "")
                putExtra(IS_HIDE_TITLE, isHideTitle)
            }
        }

        /**
         * IS_HIDE_TITLE is not set, so isHintTitle reads false and the native action bar stays
         * visible.
         */
        fun newInstance(context: Context, title: String?, url: String): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra(H5_URL, url)
                putExtra(TITLE, title ?: "")
            }
        }

        /**
         * This is the only overload that puts the INJECTION extra.
         */
        fun newInstance(
            context: Context,
            title: String,
            url: String,
            isHideTitle: Boolean,
            injection: String,
        ): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra(H5_URL, url)
                putExtra(TITLE, title)
                putExtra(IS_HIDE_TITLE, isHideTitle)
                putExtra(INJECTION, injection)
            }
        }

        /**
         * Extra keys shared by the newInstance overloads and the lazy readers below. Writer and
         * reader must use the same constant or the value silently falls back to its default.
         */
        private const val H5_URL = "h5_url"
        private const val TITLE = "title"
        private const val ROADSIDE_USER_NO = "roadside_user_no"
        private const val IS_HIDE_TITLE = "is_hide_title"

        //注入类
        private const val INJECTION = "injection"

        /**
         * Milliseconds that pass after onPageStarted before ProgressTimerTask runs. onPageFinished
         * cancels the timer first when the page loads in time.
         */
        private const val WEB_TIME_OUT = 10000L
    }

    /**
     * Inflated once, on first access. getContentView and all WebView work share this single
     * instance.
     */
    val binding by lazy { ActivityWebviewBinding.inflate(layoutInflater) }

    val webVm by viewModels<WebViewModel>()
    val webUrl: String by lazy { intent.getStringExtra(H5_URL) ?: "" }
    val webTitle: String by lazy { intent.getStringExtra(TITLE) ?: "" }

    //业务类型
    var businessType = ""
    /**
     * Read from IS_HIDE_TITLE. When true, the native action bar is hidden and onPageFinished
     * copies the page's nav-bar colour into the status bar.
     */
    private val isHintTitle: Boolean by lazy {
        intent.getBooleanExtra(IS_HIDE_TITLE, false)
    }
    /**
     * Resolved on first use by InjectionLookup. It is the name under which initWebView exposes
     * WebJsInterface to page scripts.
     */
    private val injection: String by lazy(InjectionLookup(this))
    private val smartCardHelper by lazy(SmartCardHelperProvider(this))
    val roadsideUserNo: String by lazy { intent.getStringExtra(ROADSIDE_USER_NO) ?: "" }

    /**
     * When true, onBackPressed returns at once, so Back neither moves through the page history nor
     * closes the activity.
     */
    var isBackLock = false
    /**
     * Non-null only between onPageStarted and onPageFinished. The null check in onPageStarted
     * keeps a single timer alive even when several page starts arrive before a finish.
     */
    private var timeoutTimer: Timer? = null

    override fun getContentView(): View {
        return binding.root
    }

    override fun isHideActionBar(): Boolean {
        return isHintTitle
    }

    /**
     * Every observer is bound to this activity's lifecycle, so a value posted while the activity
     * is stopped is delivered when it becomes active again.
     */
    override fun initObserve() {
        webVm.showLoading.observe(this) {
            it?.apply {
                showLoadingView(it.first, it.second)
            }
        }

        // Besides closing the loading view here, message 99998 makes the handler close it again
        // only when webVm.isSilientTransfer is set.
        webVm.hideLoading.observe(this) {
            dissLoadingView()
            handler.sendEmptyMessage(99998)
        }

        webVm.showToast.observe(this) {
            it?.apply {
                HToast.show(second, first)
            }
        }

        // Only an explicit false opens the system enable-Bluetooth prompt. A null value does
        // nothing. enableBluetooth retries readCardByBluetooth on RESULT_OK.
        webVm.isOpenBluetooth.observe(this) {
            if (it == false) {
                enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        }

        // Chooses a path by device count: one device is connected straight away with the current
        // businessType, two or more open deviceDialog so the user can choose, and an empty list
        // closes the loading view and shows a message. A null list is ignored.
        webVm.deviceListEvent.observe(this) { result ->
            if (result != null) {
                if (result.size == 1) {
                    webVm.connectBle(result[0], businessType)
                } else if (result.size > 1) {
                    deviceDialog.setDeviceList(result)
                    deviceDialog.show()
                } else {
                    dissLoadingView()
                    HToast.showLong("未扫描到附近的蓝牙设备")
                }
            }
        }

        // first reports whether the card channel reset succeeded. On success the read goes ahead.
        // On failure an error map from smartCardHelper is tagged and posted to smartError, whose
        // observer below sends it to the page.
        webVm.readCardSuccess.observe(this) {
            it?.apply {
                if (it.first) {
                    readCard()
                } else {
                    val info = smartCardHelper.initErrorMap()
                    info["function"] = "卡片通道复位失败"
                    webVm.smartError.postValue(Pair(it.second, JSONUtils.toJson(info)))
                }
            }
        }
        webVm.smartError.observe(this) {
            it?.let { response ->
                lifecycleScope.launch(Dispatchers.Main) {
                    sendFailResult(response)
                }
            }
        }
        // Dispatches smart-card results by their code. Each branch pulls its own keys from the
        // bundle and runs the next step on the main dispatcher. A code not listed here is dropped
        // without any response.
        webVm.bundleInfo.observe(this) { data ->
            data?.let { (code, bundle) ->
                when (code) {
                    // The bundle is passed whole to nextCard. Other branches pass only the strings
                    // they extract.
                    SmartCardHelper.CODE_QUERY_RECHARGE -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            nextCard(bundle)
                        }
                    }
                    SmartCardHelper.CODE_POURSE_CARD -> { //预充值查余额
                        val cardInfo = bundle.getString("cardInfo")
                        LogUtils.d("prePurse  $cardInfo")
                        lifecycleScope.launch(Dispatchers.Main) {
                            prePurse(cardInfo)
                        }
                    }
                    SmartCardHelper.CODE_TO_POURSE -> {//充值
                        val cardInfo = bundle.getString("cardInfo")
                        LogUtils.i("toPurseRes   $cardInfo")
                        val isSuccess = bundle.getString("isSuccess")
                        lifecycleScope.launch(Dispatchers.Main) {
                            toPurse(isSuccess, cardInfo)
                        }
                    }
                    SmartCardHelper.CODE_WRITE_UP_CARD -> {
                        val cardInfo = bundle.getString("cardInfo")
                        LogUtils.d("getCardAccountWritingRes  $cardInfo")
                        lifecycleScope.launch(Dispatchers.Main) {
                            cardAccountWriting(cardInfo)
                        }
                    }
                    // A branded-card activation carries identifyNo, startTime and endTime for the
                    // write0015 step instead of cardInfo.
                    SmartCardHelper.CODE_BRANDED_ACTIVE -> {
                        val identifyNo = bundle.getString("identifyNo")
                        val startTime = bundle.getString("startTime")
                        val endTime = bundle.getString("endTime")
                        lifecycleScope.launch(Dispatchers.Main) {
                            write0015(identifyNo, startTime, endTime)
                        }
                    }
                    SmartCardHelper.CODE_POURSE_CARD_INFO -> {
                        val cardInfo = bundle.getString("cardInfo")
                        LogUtils.i("purseInitRes     $cardInfo")
                        lifecycleScope.launch(Dispatchers.Main) {
                            purseInit(cardInfo)
                        }
                    }
                }
            }
        }
        // first is parsed with toInt before the card query, so it must hold a decimal number; any
        // other text throws NumberFormatException.
        webVm.purseInit.observe(this) {
            it?.let {
                smartCardHelper.cardQuery(it.second, it.first.toInt(), webVm)
            }
        }
        webVm.toPurse.observe(this) {
            it?.let {
                // Both strings are hex text. They are converted to byte arrays before the load
                // command is issued.
                smartCardHelper.load(Hex.toByteArray(it.first), Hex.toByteArray(it.second), webVm)
            }
        }
        // Any emission starts a balance read, whatever value it carries, null included.
        webVm.isNeedWriteUp.observe(this) {
            smartCardHelper.getCardBalance(webVm)
        }
        webVm.readCardNo.observe(this) {
            it?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    ReadCardNoCallback(this@WebActivity, it).send()
                }
            }
        }
        webVm.read0016RandomRes.observe(this) { it ->
            it?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    loadRandomRes(it)
                }
            }
        }
        webVm.read0015RandomRes.observe(this) {
            it?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    loadSingleRandomRes(it)
                }
            }
        }
        webVm.vehicleAuth.observe(this) {
            it?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    startWeChatSign(it)
                }
            }
        }
        // Opens the customer-service URL in a new WebActivity with the action bar shown, leaving
        // this page in place.
        webVm.customerServiceUrl.observe(this) {
            it?.let {
                startActivity(newInstance(mContext, "我的客服", it, false))
            }
        }

        // Loads the URL into this same WebView, with the AppLog bridge initialised for it first.
        webVm.webCustomerServiceUrl.observe(this) {
            it?.let {
                AppLog.initWebViewBridge(binding.webView, it)
                binding.webView.loadUrl(it)
            }
        }

        // The raw JSON is parsed into CardPayData, and the original string is also passed to
        // payByType alongside the parsed object.
        webVm.superCardPay.observe(this) {
            it?.let {
                val cardPayData = GsonUtils.changeGsonToBean(it, CardPayData::class.java)
                lifecycleScope.launch(Dispatchers.Main) {
                    payByType(cardPayData, it)
                }
            }
        }


        // signStatus "0" ends handling. Otherwise the pay type picks the WeChat mini program or
        // the Alipay auth flow, and a null path skips the jump. The return from WeChat comes back
        // through WeChatResultReceiver and the return from Alipay through the openAuthScheme
        // callback. Both re-query the channel status with webVm.channelParams.
        webVm.plateSign.observe(this) {
            it?.let {
                val channelData = it.second
                if (channelData.signStatus == "0") {
                    return@observe
                }
                if (it.first == PayType.WXPAY) {//跳转微信小程序完成签约
                    if (channelData.path != null) {
                        TrilateralUtils.startWeChat(mContext, "YOUR_WX_MINI_ID", channelData.path, "")
                    }
                } else if (it.first == PayType.ALIPAY) {//跳转支付宝完成签约
                    if (channelData.path != null) {
                        openAuthScheme(channelData.path, true)
                    }
                }
            }
        }
        // true posts message 1000, which makes the handler reload webUrl. false does nothing.
        webVm.plateSignStatus.observe(this) {
            if (it) {
                handler.sendEmptyMessage(1000)
            }
        }

        // End of the activation chain (activationPermLocationBle, then Bluetooth permissions on
        // Android 12 and up, then activationEnableBluetooth, then readObuAndCard). Both the OBU
        // info and the card must be present; either missing shows its own message and stops. The
        // target screen depends on activationOrderInfo: the three apply order types go to
        // ApplyActivatingActivity, OBU_REACTIVE goes to SpecialActivatingActivity, and any other
        // type, or a null order info, does nothing.
        webVm.activationObuAndCard.observe(this) {
            it?.let {
                val obuInfo = it.first
                val suTongCard = it.second
                if (obuInfo == null) {
                    HToast.showLong("读取标签失败")
                    return@observe
                }
                if (suTongCard == null) {
                    HToast.showLong("读卡失败")
                    return@observe
                }
                val orderInfo = webVm.activationOrderInfo
                if (orderInfo != null) {
                    when (orderInfo.orderType) {
                        OrderType.PREPAUMENT_APPLY_CARD.code, OrderType.BRANDED_CARD_APPLY_CARD.code,
                        OrderType.GUARANTEE_APPLY_CARD.code,
                        -> {//申请类型，进入
                            ApplyActivatingActivity.newInstance(mContext, suTongCard, orderInfo, obuInfo)
                        }
                        OrderType.OBU_REACTIVE.code -> {//特殊类型的激活
                            SpecialActivatingActivity.startTargetActivity(mContext, orderInfo, obuInfo, suTongCard)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Runs the Alipay open-auth task with the Deduct biz type. signParams arrives URL-encoded and
     * is decoded as UTF-8 before being sent as sign_params. The callback ignores its result
     * arguments: while the weak reference still resolves and channelParams is set, it re-queries
     * the channel status, and the refreshed signing state arrives through plateSignStatus.
     */
    private fun openAuthScheme(signParams: String, useBrowserLanding: Boolean) {
        // params is declared as a read-only Map, so the cast to HashMap on the next line is what
        // allows the put.
        val params: Map<String, String> = HashMap()
        (params as java.util.HashMap<String, String>)["sign_params"] = URLDecoder.decode(signParams, "UTF-8")
        val reference = WeakReference(this@WebActivity)
        OpenAuthTask(this).execute(
            "alipay_sdk_app_result", OpenAuthTask.BizType.Deduct,
            params, { _, _, _ ->
                reference.get()?.let {
                    webVm.channelParams?.let {
                        webVm.vehPlateChannelStatusQuery(it)
                    }
                }
            },
            useBrowserLanding
        )
    }

    /**
     * webVm is initialised with smartManager before initWebView hands the same manager to
     * WebJsInterface.
     */
    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        refreshActionTitle(webTitle)
        webVm.initialize(smartManager)
        initWebView()
    }

    /**
     * Registers the WeChat result receiver, then picks the card terminal model from NFC
     * availability and persists it as terminalModel: 0 for NFC, 1 for Bluetooth.
     */
    override fun initData() {
        startRegisterReceiver()
        if (!SmartCardHelper.hasNfc(this)) {
            smartManager.setTerminalModel(SmartCardConstants.TerminalModel.BLUETOOTH)
            SharedPreUtils.putInt("terminalModel", 1)
        } else {
            smartManager.setTerminalModel(SmartCardConstants.TerminalModel.NFC)
            SharedPreUtils.putInt("terminalModel", 0)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.setActivity(this)
        val mSettings = binding.webView.settings
        // 设置缓存模式
        mSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // 支持数据库
        mSettings.databaseEnabled = true
        // 启用地理定位
        val dir: String = this.applicationContext.getDir("database", Context.MODE_PRIVATE).getPath()
        // The geolocation database lives in the app-private "database" directory, while the
        // WebView database path points at the cache directory.
        mSettings.setGeolocationDatabasePath(dir)
        mSettings.setGeolocationEnabled(true)
        //开启DomStorage缓存
        mSettings.domStorageEnabled = true
        mSettings.allowFileAccess = true
        mSettings.databasePath = this.applicationContext.cacheDir.absolutePath
        // 自动加载图片
        mSettings.loadsImagesAutomatically = true
        // 设置自适应屏幕，两者合用
        mSettings.useWideViewPort = true
        mSettings.loadWithOverviewMode = true
        // 设置插件支持
        mSettings.pluginState = WebSettings.PluginState.ON
        // 设置缩放按钮
        mSettings.setSupportZoom(false)
        // Zoom support is off and the zoom buttons are hidden; builtInZoomControls only has an
        // effect when zoom is supported.
        mSettings.builtInZoomControls = true
        mSettings.displayZoomControls = false
        mSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        mSettings.defaultTextEncodingName = "utf-8"
        mSettings.textZoom = 100
        mSettings.javaScriptEnabled = true
        mSettings.javaScriptCanOpenWindowsAutomatically = true
        mSettings.allowUniversalAccessFromFileURLs = false
        mSettings.allowFileAccessFromFileURLs = false

        mSettings.mediaPlaybackRequiresUserGesture = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        } else {
            mSettings.mixedContentMode = WebSettings.LOAD_NORMAL
        }
        // Reflection calls the static setWebContentsDebuggingEnabled with true only when the app's
        // FLAG_DEBUGGABLE bit is set. Any exception is swallowed, and debugging then stays at the
        // WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                val m: Method? = Class.forName("android.webkit.WebView")
                    .getMethod("setWebContentsDebuggingEnabled", Boolean::class.javaPrimitiveType)
                if (m != null) {
                    m.isAccessible = true
                    m.invoke(null, (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                }
            } catch (ignored: Exception) {
            }
        }
        //增加JavaScript接口
        binding.webView.addJavascriptInterface(
            WebJsInterface(this, binding.webView, smartManager),
            injection
        )
        mSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // Replaces the default client, so page-start, finish, error and navigation handling all go
        // through CarInsuranceWebViewClientEx.
        binding.webView.webViewClient = CarInsuranceWebViewClientEx()

        // InitWebViewAction runs on the IO dispatcher, so whatever it does happens off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            InitWebViewAction(this@WebActivity)()
        }
    }

    /**
     * On an abnormal-view click of type 3, 5 or 8, a connected network switches the view to type 6
     * (the same state onPageStarted sets) and reloads the page. Without a network, type 3 is shown
     * again. Other types are ignored.
     */
    override fun initListener() {
        super.initListener()

        binding.abnormalView.setOnAbnormalViewClickListener { view, type ->
            if (type == 3 || type == 5 || type == 8) {
                if (NetworkUtils.isConnected(mContext)) {
                    binding.abnormalView.setErrorType(6)
                    binding.webView.reload()
                } else {
                    binding.abnormalView.setErrorType(3)
                }
            }
        }
        // The chrome client is set here rather than in initWebView, so it is installed only when
        // the listeners are set up.
        binding.webView.webChromeClient = FileChooserChromeClient(this)
    }

    /**
     * Left action: when MainActivity is already in the app's stack the screen simply finishes.
     * Otherwise finishGoTo replaces this screen with MainActivity.
     */
    override fun onClickActionBar(place: BaseActionBarActivity.ActionPlace) {
        when (place) {
            BaseActionBarActivity.ActionPlace.LEFT -> {
                if (appManager.hasActivity(MainActivity::class.java))
                    finish()
                else
                    finishGoTo(MainActivity::class.java)
            }
            else -> {}
        }
    }

    /**
     * Calls the page's onShow on every resume. onPause calls onHidden only when the whole app has
     * gone to the background, so opening another screen of this app does not trigger it.
     */
    override fun onResume() {
        super.onResume()
        binding.webView.loadUrl("javascript:onShow()")
    }

    override fun onPause() {
        super.onPause()
        if (AppUtils.isApplicationBackground(mContext)) {
            binding.webView.loadUrl("javascript:onHidden()")
        }
    }

    //检查并请求蓝牙权限
    fun checkAndRequestBluetooth() {
        // On Android 12 and up, the scan and connect runtime permissions must be granted first,
        // after which permBleConnect starts the read. Earlier versions read straight away.
        if (DeviceUtils.isAndroid12()) {
            checkAndRequestPermissions(
                permBleConnect,
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            )
        } else {
            webVm.readCardByBluetooth()
        }
    }

    //检查并请求定位权限
    fun checkAndRequestLocationByBle() {
        // Location comes first, and its grant callback continues into checkAndRequestBluetooth.
        // The full order is location, then Bluetooth permissions, then the Bluetooth read.
        checkAndRequestPermissions(
            permLocationBle,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }


    //************************权限**********************/
    val permImage = registerPermissionsForActivityResult {
        // Grant callback. Each registerPermissionsForActivityResult below pairs a permission
        // request with the action that runs once it is granted.
        openImageChooser()
    }
    val permCamera = registerPermissionsForActivityResult {
        openCamera()
    }

    private val permScanCamera = registerPermissionsForActivityResult {
        // Marks the scan as started from the page. The scanned text returns through
        // startScanLauncher to the page's onscan.
        startScanLauncher.launch(Intent(this, CaptureActivity::class.java).putExtra("isFromH5", true))
    }

    private val permUploadCamera = registerPermissionsForActivityResult {
        requestDrivingCamera.launch(CameraUtils.getCameraPicker(this))
    }

    private val permUploadImage = registerPermissionsForActivityResult {
        requestDrivingPhoto.launch("image/*")
    }

    private val permCallPhone = registerPermissionsForActivityResult {
        // callPhone was filled by shouldOverrideUrlLoading from the tel: link before the
        // permission request, so the call dials that number.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$callPhone")))
    }

    private val permWriteImage = registerPermissionsForActivityResult {
        // Writes to the gallery only when saveBitmap holds base64 text. The result of
        // base64ToGallery is handed to SaveAlbumResultAction.
        saveBitmap?.let { SaveAlbumResultAction(this, Base64Utils.base64ToGallery(this, it))() }
    }

    //蓝牙电子标签-定位
    private val permLocationBle = registerPermissionsForActivityResult {
        checkAndRequestBluetooth()
    }

    //蓝牙电子标签-蓝牙
    private val permBleConnect = registerPermissionsForActivityResult {
        webVm.readCardByBluetooth()
    }

    //激活-蓝牙定位
    val activationPermLocationBle = registerPermissionsForActivityResult {
        // Same Android 12 split as checkAndRequestBluetooth, but this activation chain ends by
        // asking the user to turn Bluetooth on instead of starting a card read.
        if (DeviceUtils.isAndroid12()) {
            checkAndRequestPermissions(
                activationPermBleConnect,
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            )
        } else {
            activationEnableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    val activationPermBleConnect = registerPermissionsForActivityResult {
        activationEnableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }
    val activationEnableBluetooth: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK starts the OBU and card read. A declined prompt ends the activation
            // chain with no message.
            if (it.resultCode == Activity.RESULT_OK) {
                webVm.readObuAndCard()
            }
        }

    private val permLocationH5 = registerPermissionsForActivityResult {
        getLocationInfo()
    }

    val permRecord = registerPermissionsForActivityResult {
        // mRequest holds a pending WebView permission request. Once the runtime permission is
        // granted, every resource it asked for is granted.
        mRequest?.let { it.grant(it.resources) }
    }
    /**
     * Both the picker result here and the camera result below go through onActivityResultAboveL,
     * which answers uploadMessageAboveL and then clears it.
     */
    private val requestFile =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            onActivityResultAboveL(uri)
        }
    /**
     * Set by openCamera just before TakePicture launches. The camera callback forwards this field
     * rather than a value from the result.
     */
    private var photoUri: Uri? = null
    private val requestCameraFile =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            onActivityResultAboveL(photoUri)
        }
    val requestDrivingPhoto =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                val base64 = Base64Utils.uriToBase64(uri, mContext)
                if (base64 != null) {
                    LogUtils.i("requestDrivingPhoto base64 --  $base64")
                    binding.webView.loadUrl("javascript:drivingLicenseCallBack('$base64')")
                }
            }
        }

    val permTourismOCR = registerPermissionsForActivityResult {
        requestTourismOCR.launch(CameraUtils.getCameraPicker(this))
    }

    val requestTourismOCR: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The photo is read through CameraUtils.mCameraUri and compressed with a quality
            // setting that depends on checkXiaoMi. A null uri, a null compression result or a
            // non-OK result sends nothing to the page.
            it.resultCode.let { code ->
                if (code == RESULT_OK) {
                    CameraUtils.mCameraUri?.let { fileUri ->
                        val photoPath: String = CameraUtils.getPathFromUri(this, fileUri)
                        LogUtils.i("encrypt tourism photoUrl - $photoPath")
                        Base64Utils.compressImageWithQuality(
                            photoPath,
                            checkXiaoMi()
                        )?.let { base64 ->
                            binding.webView.loadUrl("javascript:jsTourismOCRResult('$base64')")
                        }
                    }
                    return@registerForActivityResult
                }
            }
        }

    val requestDrivingCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Same photo path as requestTourismOCR, but the base64 text goes to
            // drivingLicenseCallBack.
            it.resultCode.let { code ->
                if (code == RESULT_OK) {
                    CameraUtils.mCameraUri?.let { fileUri ->
                        val photoPath: String = CameraUtils.getPathFromUri(this, fileUri)
                        LogUtils.i("encrypt photoPath - $photoPath")
                        Base64Utils.compressImageWithQuality(photoPath, checkXiaoMi())
                            ?.let { base64 ->
                                binding.webView.loadUrl("javascript:drivingLicenseCallBack('$base64')")
                            }
                    }
                    return@registerForActivityResult
                }
            }
        }

    val requestLoginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Acts only when isToLogin is true, and clears it first, so a later login result does
            // not reload the page again.
            if (it.resultCode == Activity.RESULT_OK) {
                if (isToLogin) {
                    isToLogin = false
                    AppUtils.webLoginSuccessUrlNoToken(this, webUrl)
                }
            }
        }

    /**
     * Payment results are handled by PayResultCallback, which receives this activity.
     */
    val startPayLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PayResultCallback(this))


    /**
     * The scanned text is escaped for a single-quoted JS string: backslashes are doubled first,
     * then each quote gets a backslash. Escaping in the other order would double the backslashes
     * just added for the quotes. Example: it's becomes it\'s and a\b becomes a\\b. A null
     * scannerResult turns into the text "null", and a result with no data Intent sends nothing.
     */
    val startScanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        it.data?.let { data ->
            val code = data.getStringExtra("scannerResult")
            binding.webView.loadUrl("javascript:onscan('${code.toString().replace("\\", "\\\\").replace("'", "\\'")}')")
        }
    }

    //请求启动蓝牙
    private val enableBluetooth =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result other than RESULT_OK leaves the read unstarted.
            if (it.resultCode == Activity.RESULT_OK) {
                webVm.readCardByBluetooth()
            }
        }

    /**
     * Reacts only when smartManager reports an NFC or external ACS reader. status 0 starts
     * readCard, but only while isReadCard is set. Every other status or reader is ignored.
     */
    @SuppressLint("MissingPermission")
    override fun onCardStatusChange(
        terminal: SmartCardConstants.TerminalModel,
        reader: SmartCardConstants.ReaderModel?,
        status: Int,
        intent: Intent,
    ) {
        // 手机NFC 键盘等外置读卡器情况
        if (smartManager.isNfcAcsReader()) {
            if (status == 0 && isReadCard) {
                readCard()
            }
        }
    }


    /**
     * The businessType "联名卡重新激活" uses the view model's own read. Every other type shows the
     * loading view and starts queryBeforeRecharge with webVm, whose results come back through the
     * observers in initObserve.
     */
    fun readCard() {
        if (businessType == "联名卡重新激活") {
            webVm.readCard()
        } else {
            showLoadingView("正在读卡，请稍等", false)
            smartCardHelper.queryBeforeRecharge(webVm)
        }
    }

    fun openCamera() {
        // getPhotoFileUri may return null, and in that case the camera is not launched.
        photoUri = CameraUtils.getPhotoFileUri(this@WebActivity)
        photoUri?.let { requestCameraFile.launch(it) }
    }

    // Photos from Xiaomi phones are compressed differently before they go to the page.
    private fun checkXiaoMi() = Build.MANUFACTURER.equals("xiaomi", true)

    fun openImageChooser() {
        requestFile.launch("image/*")
    }

    /**
     * The file-chooser callback waiting for an answer. onActivityResultAboveL answers it once and
     * sets it back to null.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * A picked uri is delivered as a one-element array; a null uri, from a cancelled pick, is
     * delivered as null. The field is cleared in both cases, so a finished callback is never
     * answered twice.
     */
    private fun onActivityResultAboveL(result: Uri?) {
        if (result != null) {
            if (uploadMessageAboveL != null) {
                val imageUri1: Array<Uri> = arrayOf(result)
                uploadMessageAboveL?.onReceiveValue(imageUri1)
            }
        } else {
            uploadMessageAboveL?.onReceiveValue(null)
        }
        uploadMessageAboveL = null
    }

    override fun finish() {
        // Every finish reports RESULT_OK to the caller and disconnects the smart-card device,
        // whether it comes from the action bar, Back or code.
        setResult(RESULT_OK)
        // 退出页面时断开连接
        smartManager.disconnectDevice()
        super.finish()
    }

    /**
     * On each destroy, unregisters the WeChat receiver and broadcasts
     * action_card_recharge_success. After super.onDestroy it tears down the WebView: cache,
     * history and localStorage are cleared before destroy, and FinderUtil's params are reset.
     */
    override fun onDestroy() {
        val intent = Intent()
        intent.action = "action_card_recharge_success"
        weChatResultReceiver?.let {
            unregisterReceiver(it)
        }
        weChatResultReceiver = null

        sendBroadcast(intent)
        super.onDestroy()
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.evaluateJavascript("window.localStorage.clear();", null)
        binding.webView.removeAllViews()
        binding.webView.destroy()
        FinderUtil.getInstance().clearParams()
    }

    /**
     * With page history, a vehplateList URL also finishes an activity through appManager, and a
     * PayStatus URL also runs the default Back; goBack still runs after either. Without page
     * history, the default Back closes the screen.
     */
    override fun onBackPressed() {
        if (isBackLock) {
            return
        }
        if (binding.webView.canGoBack()) {
            if (binding.webView.url!!.contains("svip-vehplatePay/vehplateList")) {
                appManager.finishActivity()
            }
            if (binding.webView.url!!.contains("PayStatus")) {
                super.onBackPressed()
            }
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The null check makes repeated calls register only once; onDestroy unregisters the receiver
     * and sets it back to null. RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
     */
    private fun startRegisterReceiver() {
        if (weChatResultReceiver == null) {
            weChatResultReceiver = WeChatResultReceiver()
            ContextCompat.registerReceiver(this, weChatResultReceiver, wechatFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    private val wechatFilter by lazy {
        IntentFilter("send_wechat_result_little_app")
    }

    private var weChatResultReceiver: WeChatResultReceiver? = null

    /**
     * When channelParams is set, the broadcast is treated as the return from plate signing and
     * only the status query runs. Otherwise the paySerialNo extra, or an empty string when absent,
     * is parsed into WXMiniResultData and sent to the page along with the raw text.
     */
    inner class WeChatResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "send_wechat_result_little_app" -> {
                    if (webVm.channelParams != null) {
                        webVm.vehPlateChannelStatusQuery(webVm.channelParams!!)
                    } else {
                        val data = intent.getStringExtra("paySerialNo") ?: ""
                        val weChatMiniResult = GsonUtils.fromJson(data, WXMiniResultData::class.java)
                        lifecycleScope.launch(Dispatchers.Main) {
                            WeChatResultCallback(weChatMiniResult, this@WebActivity, data).send()
                        }
                    }

                }
            }
        }
    }

    inner class CarInsuranceWebViewClientEx : WebViewClient() {

        /**
         * injectJavascriptInterfaces is called from four callbacks (resource load, history update,
         * page start and page finish), each with the WebView passed in.
         */
        override fun onLoadResource(view: WebView?, url: String?) {
            binding.webView.injectJavascriptInterfaces(view)
            super.onLoadResource(view, url)
        }

        /**
         * tel: links are handled natively: the text after the four-character prefix goes to
         * callPhone and CALL_PHONE is requested. For example, tel:123 gives callPhone "123". http
         * and https links return false so the WebView loads them, while
         * CarInsuranceUrlMessageSender runs on IO. Any other scheme returns true and is not
         * loaded.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            return if (request != null) {
                val url: String = request.url.toString()
                LogUtils.d("shouldOverrideUrlLoading  $url")
                return if (url.startsWith("tel:")) {
                    callPhone = url.substring(4)
                    checkAndRequestPermissions(
                        permCallPhone,
                        arrayOf(Manifest.permission.CALL_PHONE)
                    )
                    true
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        CarInsuranceUrlMessageSender(url, this@WebActivity).send()
                    }
                    false
                } else {
                    true
                }
            } else {
                super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
            }
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            binding.webView.injectJavascriptInterfaces(view)
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        /**
         * Each start resets the abnormal view to type 6, the only state that message 1001 moves to
         * 8. The progress read here is handed to ProgressTimerTask, which runs after WEB_TIME_OUT
         * unless onPageFinished cancels it first.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.webView.injectJavascriptInterfaces(view)
            super.onPageStarted(view, url, favicon)
            LogUtils.i("onPageStarted url -- $url")
            binding.abnormalView.setErrorType(6)
            val progress: Int = binding.webView.progress
            // 页面加载超时检测
            if (timeoutTimer == null) {
                timeoutTimer = Timer()
                timeoutTimer?.schedule(ProgressTimerTask(progress, this@WebActivity), WEB_TIME_OUT)
            }
        }

        /**
         * Stops and clears the timeout timer, then judges the load: errorState 8, set by message
         * 1001 after a main-frame error, counts as fail, and anything else counts as success and
         * hides the abnormal view.
         */
        override fun onPageFinished(view: WebView, url: String?) {
            binding.webView.injectJavascriptInterfaces(view)
            super.onPageFinished(view, url)
            timeoutTimer?.let {
                it.cancel()
                it.purge()
                timeoutTimer = null
            }
            LogUtils.d("onPageFinished url -- $url")
            val result: String
            if (binding.abnormalView.errorState != 8) {
                result = "success"
                binding.abnormalView.visibility = View.GONE
                // With the native bar hidden, the background colour of the page's .van-nav-bar is
                // copied into the status bar colour and its text colour.
                if (isHintTitle) {
                    // 状态栏颜色与页面导航栏背景色保持一致
                    binding.webView.evaluateJavascript(
                        "javascript:getComputedStyle(document.querySelector('.van-nav-bar'))" +
                                "['background-color']"
                    ) { value ->
                        val colorStr =
                            value.replace("\"rgb(", "").replace(")\"", "").replace("\"rgba(", "")
                                .replace(" ", "")
                        // Example: "\"rgb(25, 137, 250)\"" is stripped to "25,137,250", which has
                        // three parts and goes to Color.rgb. "\"rgba(0, 0, 0, 0.5)\"" gives four
                        // parts with alpha (0.5 × 255).toInt() = 127. Any other part count gives
                        // colour 0.
                        if (colorStr.isNotEmpty()) {
                            val colors = colorStr.split(",")
                            val color: Int = when (colors.size) {
                                3 -> Color.rgb(
                                    colors[0].toInt(),
                                    colors[1].toInt(),
                                    colors[2].toInt()
                                )
                                4 -> {
                                    Color.argb(
                                        (colors[3].toFloat() * 255).toInt(),
                                        colors[0].toInt(),
                                        colors[1].toInt(),
                                        colors[2].toInt()
                                    )
                                }
                                else -> 0
                            }
                            StatusBarUtil.setStatusBarColor(this@WebActivity, color)
                            StatusBarUtil.setStatusBarTextColor(this@WebActivity, color)
                        }
                    }
                }
            } else {
                result = "fail"
            }
            // Same four-field payload as in onReceivedError. requestId, the current time in
            // milliseconds, links the local EventDao row to the BigDataUtils event.
            val requestBody = HashMap<String, Any>().apply {
                this["order_no"] = "100000000000000000"
                this["webUrl"] = url ?: ""
                this["result"] = result
                this["timestamp"] = DateUtils.getTimestamp()
            }
            val requestId = DateUtils.getTimeMillis().toString()
            EventDao.insertHttpData(
                "网页加载",
                "webview_load",
                GsonUtils.toGson(requestBody),
                requestId
            )
            BigDataUtils.onEvent(
                "网页加载",
                "webview_load",
                requestBody,
                requestId,
                null
            )
        }

        /**
         * Only main-frame failures count. Subresource errors are logged and otherwise ignored.
         * Message 1001 moves the abnormal view from 6 to 8, which onPageFinished reads as fail.
         * The logged webUrl is only the URL's path, whereas onPageFinished logs the full URL.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest,
            error: WebResourceError?,
        ) {
            LogUtils.i("onReceivedError: ${error?.description}")
            super.onReceivedError(view, request, error)
            if (request.isForMainFrame) {
                handler.sendEmptyMessage(1001)
                val requestBody = HashMap<String, Any>().apply {
                    this["order_no"] = "100000000000000000"
                    this["webUrl"] = request.url?.path ?: ""
                    this["result"] = "fail"
                    this["timestamp"] = DateUtils.getTimestamp()
                }
                val requestId = DateUtils.getTimeMillis().toString()
                EventDao.insertHttpData(
                    "网页加载",
                    "webview_load",
                    GsonUtils.toGson(requestBody),
                    requestId
                )
                BigDataUtils.onEvent(
                    "网页加载",
                    "webview_load",
                    requestBody,
                    requestId,
                    null
                )
            }
        }
    }

    /**
     * Base64 image text that permWriteImage writes to the gallery.
     */
    var saveBitmap: String? = null
    /**
     * Number taken from the last tel: link, used by permCallPhone.
     */
    var callPhone = ""
    var mRequest: PermissionRequest? = null
    var isToLogin = false //准备去登录
    /**
     * Gates onCardStatusChange, so a reader event starts readCard only while this flag is true.
     */
    var isReadCard = false
    /**
     * Created on first use by DeviceDialogFactory and then reused for every multi-device scan
     * result.
     */
    private val deviceDialog by lazy(DeviceDialogFactory(this))

    val requsetObuNoByAppply: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On RESULT_OK the page reloads webUrl. Any other result leaves the page as it is.
            if (it.resultCode == Activity.RESULT_OK) {
                AppUtils.webRefreshUrlNoToken(this, webUrl)
            }
        }


    /**
     * Camera permission first; permScanCamera then opens the scanner.
     */
    fun startScan() {
        checkAndRequestPermissions(
            permScanCamera,
            arrayOf(Manifest.permission.CAMERA)
        )
    }

    /**
     * Storage permission first; permUploadImage then opens the image picker, whose result goes to
     * drivingLicenseCallBack.
     */
    fun uploadDrivingPhoto() {
        checkAndRequestPermissions(
            permUploadImage,
            Constants.PermConstants.STORAGE_PERMISSIONS
        )
    }

    fun uploadDrivingCamera() {
        checkAndRequestPermissions(
            permUploadCamera,
            arrayOf(Manifest.permission.CAMERA)
        )
    }

    fun getUserLocationState() {
        // UserLocationStateLoader runs on the main dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            UserLocationStateLoader(this@WebActivity).load()
        }
    }

    fun getLocationInfo() {
        lifecycleScope.launch(Dispatchers.Main) {
            LocationInfoLoader(this@WebActivity).load()
        }
    }

    /**
     * Fine-location permission first; permLocationH5 then calls getLocationInfo.
     */
    fun checkAndRequestLocation() {
        checkAndRequestPermissions(
            permLocationH5,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }

    // 1000：刷新页面；1001：页面加载出错；99998：关闭静默支付的加载框
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // 1001 only moves the abnormal view from 6 to 8, so any other state already shown is kept.
        // 99998 closes the loading view only during a silent transfer.
        override fun handleMessage(msg: Message) {
            if (msg.what == 1000) {
                AppUtils.refreshUrlNoToken(this@WebActivity, webUrl)
            } else if (msg.what == 1001) {
                if (binding.abnormalView.errorState == 6) {
                    LogUtils.i("abnormalView.ERROR show 1001")
                    binding.abnormalView.setErrorType(8)
                }
            } else if (msg.what == 99998) {
                if (webVm.isSilientTransfer) {
                    LogUtils.i("静默支付-跳转关闭loading弹窗")
                    dissLoadingView()
                }
            }
        }
    }

    //获取蓝牙标签权限
    fun getPermissionBluetoothAndPosition() {
        // Reports four flags to the page: system location on, location permission granted, system
        // Bluetooth on, and Bluetooth permission granted. Below Android 12 the last flag is true,
        // because Bluetooth has no runtime permission on those versions.
        val deviceInfo: MutableMap<String, Any?> = HashMap()
        deviceInfo["positionSystem"] = DeviceUtils.getLocationEnabled(mActivity)
        deviceInfo["positionApplication"] = PermHelper.hasPermission(
            mActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        deviceInfo["bluetoothSystem"] = DeviceUtils.getBluetoothEnable(mActivity)
        deviceInfo["bluetoothApplication"] = if (DeviceUtils.isAndroid12())
            PermHelper.hasPermission(mActivity, Manifest.permission.BLUETOOTH_SCAN) else true
        lifecycleScope.launch {
            PermissionResultSender(this@WebActivity, deviceInfo).send()
        }
    }

    /**
     * Storage permission first; permWriteImage then writes saveBitmap to the gallery.
     */
    fun saveBitmap() {
        checkAndRequestPermissions(
            permWriteImage,
            Constants.PermConstants.STORAGE_PERMISSIONS
        )
    }
}
