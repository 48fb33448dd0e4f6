/*
 * Hosts a web page in a WebViewEx and bridges it with native features. The page calls methods
 * exposed under "ParkNativeInteraction" to scan QR codes, read the user, log in, get the location,
 * pay or close the screen. The activity answers by loading "javascript:" URLs that call named
 * functions in the page. The start URL comes from the "etcpj_url" intent extra, and `handler`
 * either loads it or puts the abnormal view into an error state. Screens started for a result
 * (scanner, login, payment, upload) return through onActivityResult, which maps each request code
 * to its page callback.
 */
package com.ralnetec.mobile.ui.web

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.TjActivityOtoBinding
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.manager.LocationManager
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.common.activity.CaptureActivity
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.mobile.utils.PayUtils
import com.rennobex.mobile.utils.encry.DESUtils
import com.rennobex.mobile.widget.WebViewEx
import com.ralsadex.pay.sdk.util.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 实体商品积分商城
 */
class EntityCommodityWebViewActivity : BaseActivity(), View.OnClickListener {
    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so every later use
     * shares that one view tree.
     */
    private val binding: TjActivityOtoBinding by lazy {
        TjActivityOtoBinding.inflate(layoutInflater)
    }
    /**
     * Request code for LoginActivity; its result branch sends the encoded user fields to the page
     * through loginRes.
     */
    private val LOGINCODE = 2222
    /**
     * Filled from the intent on a worker thread in initWebView. It is read by handler message 0
     * and as the reference host in shouldOverrideUrlLoading.
     */
    private var ENTITY_COMMODITY_Url: String? = null
    private val QRSCANREQUESTCODE = 250  //加气站二维码 回调
    /**
     * The two scan codes keep the two scanner launches apart: each passes a different extra and
     * reads its result under a different key in onActivityResult.
     */
    private val QRSCANREQUESTCODE_NEW = 251  //ETC一键交易二维码 回调
    /**
     * Created in initWebView, hence lateinit; onPageFinished hides it once a page has loaded.
     */
    private lateinit var progressBar: ProgressBar

    //支付宝，微信，银联，百度支付标识
    private val REQUEST_PAY: Int = 300
    /**
     * Bridge methods are called off the main thread, so they post their view and activity work
     * through this main-looper handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The back view starts hidden; onPageStarted later sets it to INVISIBLE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.root)
        binding.otoBack.setVisibility(View.GONE)
        initWebView()

    }

    /**
     * Configures the WebView and the JS bridge, adds the progress bar, then starts the first load
     * or shows the offline state.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webO2o.setActivity(this)
        binding.webO2o.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
        binding.webO2o.getSettings().setDatabaseEnabled(true)
        // Geolocation data is kept in the app-private "database" directory, while the web database
        // path points at the cache directory.
        val dir =
            applicationContext.getDir("database", MODE_PRIVATE).path
        binding.webO2o.settings.setGeolocationDatabasePath(dir)

        //设置可以使用localStorage
        binding.webO2o.getSettings().setGeolocationEnabled(true)
        binding.webO2o.getSettings().setDomStorageEnabled(true)
        binding.webO2o.getSettings().setAllowFileAccess(true)
        binding.webO2o.getSettings().setDatabasePath(
            applicationContext.getCacheDir().getAbsolutePath()
        )
        binding.webO2o.getSettings().setUseWideViewPort(true)
        binding.webO2o.getSettings().setLoadWithOverviewMode(true)
        // Exposes this activity to page scripts under this name. Every @JavascriptInterface method
        // below becomes callable from the page.
        binding.webO2o.addJavascriptInterface(
            this@EntityCommodityWebViewActivity,
            "ParkNativeInteraction"
        )
        //初始化进度条
        progressBar = ProgressBar(
            this@EntityCommodityWebViewActivity,
            null,
            android.R.attr.progressBarStyleHorizontal
        )
        // Uses the WebView's AbsoluteLayout params: full width, 10 dp high, placed at x=0, y=0, so
        // the bar sits at the top of the content.
        progressBar.layoutParams =
            AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(
                    this@EntityCommodityWebViewActivity,
                    10f
                ), 0, 0
            )
        // The bar is a child of the WebView, which is why onDestroy calls removeAllViews before
        // destroy.
        binding.webO2o.addView(progressBar)
        binding.webO2o.setWebViewClient(OTOWebViewClientEx())

        // Only when connected is the URL read and a load requested; otherwise the abnormal view
        // gets error type 3 and nothing is loaded.
        if (NetworkUtils.isConnected(this@EntityCommodityWebViewActivity)) {
            object : Thread() {
                override fun run() {
                    ENTITY_COMMODITY_Url = intent.getStringExtra("etcpj_url")
                    if (TextUtils.isEmpty(ENTITY_COMMODITY_Url)) {
                        // A null or empty extra becomes WHAT_LOAD_ERROR, which handler turns into
                        // error type 5; a click on that state reloads.
                        handler.sendEmptyMessage(WHAT_LOAD_ERROR)
                    } else {
                        handler.sendEmptyMessage(WHAT_LOAD_URL)
                    }
                }
            }.start()
        } else {
            binding.abnormalViewOto.setErrorType(3)
        }
        // Retry rules: type 3 retries only once the network is back, type 5 retries at once. Both
        // set type 6 before calling reload.
        binding.abnormalViewOto.setOnAbnormalViewClickListener { view: View?, errorType: Int ->
            when (errorType) {
                3 -> {
                    if (!NetworkUtils.isConnected(this@EntityCommodityWebViewActivity)
                    ) {
                        return@setOnAbnormalViewClickListener
                    }
                    //重新加载
                    binding.abnormalViewOto.setErrorType(6)
                    binding.webO2o.reload()
                }

                5 -> {
                    //重新加载
                    binding.abnormalViewOto.setErrorType(6)
                    binding.webO2o.reload()
                }
            }
        }
    }

    /**
     * Message codes 0, 1 and 2 match WHAT_LOAD_URL, WHAT_LOAD_ERROR and WHAT_LOAD_URLS. For code
     * 2, msg.obj must be the String URL sent by shouldOverrideUrlLoading.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> binding.abnormalViewOto.setErrorType(5)
                2 -> binding.webO2o.loadUrl(msg.obj as String)
                0 -> binding.webO2o.loadUrl(ENTITY_COMMODITY_Url!!)
            }
        }
    }

    /**
     * 扫二维码  加气站用
     * */
    @JavascriptInterface
    fun getscanQRCOde() {
        // The toast and startActivityForResult must run on the main thread, so they are posted
        // rather than run on the bridge thread.
        mHandler.post {
            Toast.makeText(
                this@EntityCommodityWebViewActivity,
                com.rennobex.mobile.R.string.qr_starting,
                Toast.LENGTH_SHORT
            ).show()
            val intent = Intent(
                this@EntityCommodityWebViewActivity,
                CaptureActivity::class.java
            )
            // The extra uses OTOQRKEY_VALUE as both key and value. The result comes back under
            // QRRESULT_KEY with QRSCANREQUESTCODE and goes to the page's conformGasId.
            intent.putExtra(OTOQRKEY_VALUE, OTOQRKEY_VALUE)
            startActivityForResult(intent, QRSCANREQUESTCODE)
        }
    }

    @JavascriptInterface
    fun toSkipCardIssue() {
        mHandler.post {
        }
    }

    /**
     * 扫二维码
     */
    @JavascriptInterface
    fun pushScanCodeVC() {
        mHandler.post {
            Toast.makeText(
                this@EntityCommodityWebViewActivity,
                com.rennobex.mobile.R.string.qr_starting,
                Toast.LENGTH_SHORT
            ).show()
            val intent = Intent(
                this@EntityCommodityWebViewActivity,
                CaptureActivity::class.java
            )
            // The result comes back under YDSCQRRESULT_KEY with QRSCANREQUESTCODE_NEW and is
            // passed to the page's getCode.
            intent.putExtra(YDSCQRKEY_VALUE, YDSCQRKEY_VALUE)
            startActivityForResult(intent, QRSCANREQUESTCODE_NEW)
        }
    }

    /**
     * 转义后拼入 js 单引号字符串
     */
    private fun escapeJs(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")

    /**
     * 把二维码内容传给H5
     */
    fun conformGasId(qrCode: String) {
        // Not annotated, so the page cannot call it; it escapes the code and calls the page's
        // conformGasId on the main thread.
        mHandler.post {
            binding.webO2o.loadUrl("javascript:conformGasId('${escapeJs(qrCode)}')")
        }
    }

    /**
     * ETC 向H5 获取uid ,signature
     */
    @JavascriptInterface
    fun getUserMsg() {
        // Sends the raw account fields and the single token. When there is no account it sends
        // four empty strings, so the page callback fires in both cases.
        if (GlobalVariables.accountInfo != null) {
            getUserMsgRes(
                GlobalVariables.accountInfo!!.userNo,
                Constants.singleToken,
                GlobalVariables.accountInfo!!.userName,
                GlobalVariables.accountInfo!!.mobileNo
            )
        } else {
            getUserMsgRes("", "", "", "")
        }
    }

    /**
     * ETC 向H5 获取uid ,signature
     */
    @JavascriptInterface
    fun getUserMsgRes(uid: String, token: String, userName: String, phone: String) {
        // Also annotated, so the page may call it directly. Each argument is escaped before it is
        // placed inside single quotes.
        mHandler.post {
            binding.webO2o.loadUrl(
                "javascript:getUserMsgRes('" + escapeJs(uid) + "','" + escapeJs(token) + "','" + escapeJs(userName) + "','" + escapeJs(phone) + "')"
            )
        }
    }

    /**
     * H5向原生请求跳转登录页面
     */
    @JavascriptInterface
    fun toLoginPage() {
        // Starts login only when no account is held. A logged-in user gets no loginRes from this
        // call.
        if (GlobalVariables.accountInfo == null) {
            mHandler.post {
                startActivityForResult(
                    Intent(this@EntityCommodityWebViewActivity, LoginActivity::class.java),
                    LOGINCODE
                )
            }
        }
    }

    /**
     * Called only from the LOGINCODE result, with DES-encoded values. The values are placed
     * between the quotes without passing through escapeJs.
     */
    fun loginRes(uid: String, token: String, userName: String, phone: String) {
        mHandler.post {
            binding.webO2o.loadUrl(
                "javascript: loginRes('" + uid + "','" + token + "','" + userName + "','" + phone + "')"
            )
        }
    }


    /**
     * H5向原生请求获取当前用户所在定位
     */
    @JavascriptInterface
    fun getLocation() {
        // Hands the fine-location permission and the permLocation launcher to
        // checkAndRequestPermissions. getLocationInfo runs from that launcher's callback once
        // every requested permission is granted.
        checkAndRequestPermissions(
            permLocation,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }

    /**
     * 获取当前地理位置
     */
    fun getLocationInfo() {
        // A fix from the location callback supplies longitude and latitude. A null fix, or a
        // missing permission, falls back to the manager's stored longitude and latitude. The
        // location and city fields are always sent empty.
        lifecycleScope.launch(Dispatchers.Main) {
            val locationManager = LocationManager.getInstance()
            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationManager.initLocation(this@EntityCommodityWebViewActivity) { location ->
                    if (location != null) {
                        getLocationRes(
                            location!!.longitude.toString(),
                            location.latitude.toString(),
                            "",
                            ""
                        )
                    } else {
                        getLocationRes(
                            locationManager.longitude,
                            locationManager.latitude,
                            "",
                            ""
                        )
                    }
                }
            } else {
                getLocationRes(
                    locationManager.longitude,
                    locationManager.latitude,
                    "",
                    ""
                )
            }
        }
    }

    /**
     * 原生返回当前位置经纬度给H5
     */
    private fun getLocationRes(lan: String, lat: String, location: String, city: String) {
        // The first argument is the longitude and the second is the latitude, sent as strings to
        // the page's getLocationRes.
        mHandler.post {
            binding.webO2o.loadUrl(
                "javascript: getLocationRes('" + lan + "','" + lat + "','" + location + "','" + city + "')"
            )
        }
    }

    /**
     * 查看我的ETC卡*
     */
    @JavascriptInterface
    fun toMyETCCard() {
        // Opens WebActivity with an empty title, a fixed portal URL and the flag true.
        mHandler.post {
            startActivity(
                WebActivity.newInstance(
                    this.mContext,
                    "",
                    "https://portal.example/superplatform/svip-etc/?appId=YOUR_APP_ID#/BindVehicle", true
                )
            )
        }
    }

    /**
     * Back steps through the WebView's history first. Other keys, or back with no history left, go
     * to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //该判断保证了用户只有在点击返回键时才会触发，而在点击屏幕时不会触发
        //并且在浏览上一页存在的前提下才触发返回操作
        return if (keyCode == KeyEvent.KEYCODE_BACK && binding.webO2o.canGoBack()) {
            binding.webO2o.goBack()
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {

    }


    /**
     * 定位权限回调
     */
    private val permLocation: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            val sActivity: ComponentActivity = this@EntityCommodityWebViewActivity
            val permissionResult: MutableSet<String> = HashSet<String>()
            // accessType ends as 0 when all are granted, 1 when something was denied, and 2 when a
            // denied permission can still show a rationale. Math.max keeps the highest seen.
            var allGranted: Boolean = true
            var accessType: Int = 0
            it.entries.forEach { it1 ->
                allGranted = allGranted && it1.value
                if (!it1.value) {
                    LogUtils.e("it.key -- " + it1.key)
                    accessType = Math.max(
                        accessType.toDouble(),
                        1.0
                    ).toInt()
                    // A rationale is allowed when the user denied the permission but did not block
                    // further prompts. Level 2 then skips the settings dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            sActivity,
                            it1.key
                        )
                    ) {
                        accessType = Math.max(
                            accessType.toDouble(),
                            2
                                .toDouble()
                        ).toDouble().toInt()
                    }
                    // Denied permissions map to labels in a set, so fine and coarse location
                    // together still add "定位" only once.
                    it1.key?.let { it ->
                        when (it) {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            -> {
                                permissionResult.add("读写存储数据")
                            }

                            Manifest.permission.CAMERA -> {
                                permissionResult.add("相机")
                            }

                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            -> {
                                permissionResult.add("定位")
                            }

                            Manifest.permission.READ_PHONE_STATE -> {
                                permissionResult.add("获取手机信息")
                            }

                            Manifest.permission.NFC -> {
                                permissionResult.add("NFC")
                            }

                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN,
                            -> {
                                permissionResult.add("蓝牙")
                            }
                        }
                    }
                } else when (it1.key) {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    -> {
                        //百度地图定位
                        LstInitManager.initBaiduMap(applicationContext)
                    }

                    Manifest.permission.READ_PHONE_STATE -> {
                        //推送初始化
                        LstInitManager.initJPush(applicationContext)
                        //百度地图初始化
                        LstInitManager.initBaiduMap(applicationContext)
                        //腾讯bugly初始化
                        LstInitManager.initBugly(applicationContext)
                    }
                }
            }
            // With everything granted, location is fetched and the base class's permDialog is
            // closed.
            if (allGranted) {
                getLocationInfo()
                if (sActivity is BaseActivity) {
                    (sActivity as BaseActivity).permDialog!!.dismiss()
                }
            } else {
                // With level 2 the dialog is only dismissed; no settings prompt appears.
                if (accessType == 2) {
                    if (sActivity is BaseActivity) {
                        (sActivity as BaseActivity).permDialog!!.dismiss()
                    }
                } else {
                    // Joins the labels with "、". For labels {定位}, the title is "定位权限未开启" and the
                    // message starts "定位权限已被禁止，". Order follows HashSet iteration.
                    val final_Txt = StringBuilder()
                    val simple_Txt = StringBuilder()
                    val iterator: Iterator<String> = permissionResult.iterator()
                    for (i in 0 until permissionResult.size) {
                        val msg = iterator.next()
                        final_Txt.append(msg)
                        simple_Txt.append(msg)
                        if (i == permissionResult.size - 1) {
                            final_Txt.append(
                                "权限已被禁止，"
                            )
                            simple_Txt.append("权限未开启")
                        } else {
                            final_Txt.append("、")
                            simple_Txt.append("、")
                        }
                    }
                    final_Txt.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                    val builder: CustomDialog.Builder = CustomDialog.Builder(sActivity!!)
                    builder.setCancelable(false)
                    builder.setDimAmount(0.3f) // 设置阴影透明度为70%
                    builder.setMessageGravity(Gravity.START)
                    // Points at this app's own details page in system settings. The positive
                    // button closes both dialogs and opens it.
                    val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts(
                        "package",
                        sActivity!!.packageName,
                        null
                    )
                    intent.setData(uri)
                    builder.setPositiveButton("去设置") { dialog, which ->
                        if (sActivity is BaseActivity) {
                            (sActivity as BaseActivity).permDialog!!.dismiss()
                        }
                        dialog.dismiss()
                        sActivity!!.startActivity(intent)
                    }
                    builder.setTitle(simple_Txt.toString())
                    builder.setMessage(final_Txt.toString())
                        .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            if (sActivity is BaseActivity) {
                                (sActivity as BaseActivity).permDialog!!.dismiss()
                            }
                        })
                        .create().show()
                }
            }
        }

    /**
     * H5调用原生支付
     */
    @JavascriptInterface
    fun LstPayFromH5(
        name: String,
        order: String,
        merId: String,
        money: String,
        customId: String
    ) {
        // Logs the parameters, then passes merId before order to PayUtils.payWayIntent. The result
        // returns under REQUEST_PAY. This call starts the activity directly, not through mHandler.
        LogUtils.e(
            "EntityCommodityWebViewActivity",
            "name = " + name + ",order = " + order + ",merId = " + merId + ",money = " + money + ",customId = " + customId
        )
        val intent = PayUtils.payWayIntent(
            this@EntityCommodityWebViewActivity,
            name,
            merId,
            order,
            money,
            customId
        )
        startActivityForResult(intent, REQUEST_PAY)
    }

    /**
     * 原生xhsk 支付时, 返回H5支付结果
     *
     */
    fun LstPayRes(code: String, status: String, msg: String) {
        LogUtils.e(
            "EntityCommodityWebViewActivity",
            "code = " + code + ",status = " + status + ",msg = " + msg
        )
        mHandler.post {
            binding.webO2o.loadUrl(
                "javascript: LstpayRes('" + code + "','" + status + "','" + msg + "')"
            )
        }
    }

    /**
     * Routes every returned result by request code to the matching upload callback or page
     * function.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 feeds the pending upload callbacks held statically on WebViewEx; with neither
        // pending, the result is dropped.
        if (requestCode == 1) {
            if (null == WebViewEx.mUploadMessage && null == WebViewEx.mUploadMessageForAndroid5
            ) {
                return
            }
            // Null when the user cancelled or no data came back.
            var result: Uri? = if (data == null || resultCode != RESULT_OK) null else data.data
            // The array-based callback takes precedence; onActivityResultAboveL consumes it and
            // clears it.
            if (WebViewEx.mUploadMessageForAndroid5 != null) { //5.0以上
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (WebViewEx.mUploadMessage != null) { //5.0以下
                Log.e("result", result.toString() + "")
                // A null result falls back to WebViewEx.imageUri. The callback is cleared
                // afterwards so the next request starts fresh.
                if (result == null) {
                    WebViewEx.mUploadMessage!!.onReceiveValue(WebViewEx.imageUri)
                    WebViewEx.mUploadMessage = null

                    Log.e("imageUri", WebViewEx.imageUri.toString() + "")
                } else {
                    WebViewEx.mUploadMessage!!.onReceiveValue(result)
                    WebViewEx.mUploadMessage = null
                }
            }
        } else if (requestCode == LOGINCODE) {
            // Runs only if login left an account in place. Each field is encoded with encodeV4
            // under the same key before loginRes; a cancelled login sends nothing.
            if (GlobalVariables.accountInfo != null) {
                val uid = DESUtils.encodeV4(
                    "YOUR_DES_KEY",
                    GlobalVariables.accountInfo!!.userNo
                )
                val token = DESUtils.encodeV4(
                    "YOUR_DES_KEY",
                    Constants.singleToken
                )

                val userName = DESUtils.encodeV4(
                    "YOUR_DES_KEY",
                    GlobalVariables.accountInfo!!.userName
                )
                val phone = DESUtils.encodeV4(
                    "YOUR_DES_KEY",
                    GlobalVariables.accountInfo!!.mobileNo
                )

                loginRes(uid, token, userName, phone)
            }
        } else if (requestCode == QRSCANREQUESTCODE && data != null) {
            binding.webO2o.loadUrl(
                "javascript: conformGasId('" + escapeJs(data!!.getStringExtra(QRRESULT_KEY)) + "')"
            )
        } else if (requestCode == QRSCANREQUESTCODE_NEW) {
            if (data != null) {
                LogUtils.d("====YDSCQRRESULT_KEY===" + data.getStringExtra(YDSCQRRESULT_KEY))
                binding.webO2o.loadUrl(
                    "javascript: getCode('" + escapeJs(
                        data.getStringExtra(
                            YDSCQRRESULT_KEY
                        )
                    ) + "')"
                )
            }
        } else if (requestCode == REQUEST_PAY) {
            // Defaults are success: "0000", "支付成功", and an empty msg. Result 5 keeps them only
            // when resultStatus is "9000"; otherwise it sends "0001", "支付失败" and "支付结果确认中".
            var status = "支付成功"
            var code = "0000"
            var msg = ""
            if (5 == resultCode) {
                val resCode = data!!.getStringExtra("resultStatus")
                if (TextUtils.equals(resCode, "9000")) {
                    //支付成功之后的回调
                    status = "支付成功"
                    code = "0000"
                    msg = ""
                } else {
                    msg = "支付结果确认中"
                    status = "支付失败"
                    code = "0001"
                }
            } else if (8 == resultCode) {
                // Codes 8 and 6 clear status and code but keep msg empty; the page still receives
                // LstpayRes.
                LogUtils.e("取消支付")
                status = ""
                code = ""
            } else if (6 == resultCode) {
                //百度钱包
                LogUtils.e("百度钱包")
                status = ""
                code = ""
            } else if (7 == resultCode) {
                // For code 7, errCode "0" keeps code "0000" and the default status. Any other
                // value sends "0001" with a failure status and msg.
                val errCode = data!!.getStringExtra("errCode")
                if (TextUtils.equals("0", errCode)) {
                    ToastUtils.show(this@EntityCommodityWebViewActivity, "支付成功！")
                    code = "0000"
                } else {
                    ToastUtils.show(this@EntityCommodityWebViewActivity, "支付失败！")
                    code = "0001"
                    status = "支付失败"
                    msg = "支付失败"
                }
            } else {
                // For any other result code, missing data or extras return early, and the page
                // gets no payment callback.
                if (null == data) {
                    return
                }
                if (null == data.extras) {
                    return
                }
                val extras = data.extras
                // If pay_result is null, every equals check fails, so status and code are sent
                // empty. "success" keeps the defaults.
                val pay_result = extras!!
                    .getString("pay_result")
                //返回字符串：success（成功）， fail（失败），cancel（取消）
                if (pay_result.equals("success", ignoreCase = true)) {
                } else if (pay_result.equals("fail", ignoreCase = true)) {
                    msg = "支付失败"
                    code = "0001"
                    status = "支付失败"
                } else if (pay_result.equals("cancel", ignoreCase = true)) {
                    msg = "用户取消支付"
                    status = "支付失败"
                    code = "0001"
                } else {
                    status = ""
                    code = ""
                }
            }
            //1.code 错误码（成功默认0 失败默认非0）
            //2.status 交易状态（支付成功...）
            //3.msg 错误描述
            LstPayRes(code, status, msg)
        }
    }

    /**
     * Always answers the array callback: a cancel or empty result sends [imageUri]. The callback
     * is then cleared.
     */
    @TargetApi(21)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != 1 || WebViewEx.mUploadMessageForAndroid5 == null) return
        var results: Array<Uri?>? = null
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = arrayOf<Uri?>(WebViewEx.imageUri)
            } else {
                val dataString = intent.dataString
                // Multiple picks arrive as clipData. A non-null dataString then replaces that
                // array with its single URI.
                val clipData: ClipData? = intent.clipData
                if (clipData != null) {
                    results = arrayOfNulls<Uri>(clipData.itemCount)
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results[i] = item.uri
                    }
                }
                if (dataString != null) results = arrayOf<Uri?>(Uri.parse(dataString))
            }
        }
        if (results == null) {
            results = arrayOf<Uri?>(WebViewEx.imageUri)
        }
        WebViewEx.mUploadMessageForAndroid5!!.onReceiveValue(results)
        WebViewEx.mUploadMessageForAndroid5 = null
    }

    /**
     * The child views, including the progress bar, are removed before destroy. A failure in
     * destroy is printed, not rethrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webO2o.removeAllViews()
        try {
            binding.webO2o.destroy()
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    fun toBackApp() {
        // finish must run on the main thread, so it is posted from the bridge thread.
        mHandler.post { this@EntityCommodityWebViewActivity.finish() }
    }

    @JavascriptInterface
    fun toETCPark() {
    }

    @SuppressLint("ObsoleteSdkInt")
    inner class OTOWebViewClientEx : WebViewClient() {
        override fun onLoadResource(view: WebView, url: String) {
            binding.webO2o.injectJavascriptInterfaces(view)
            super.onLoadResource(view, url)
            LogUtils.i("EntityCommodityWebViewActivity", "onLoadResource")
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var res = false
            if (!url.startsWith("http:") && !url.startsWith("https:") || Uri.parse(url).host != Uri.parse(ENTITY_COMMODITY_Url).host) {
                try {
                    if (url.startsWith("baidumap://")) {
                        // This only shows a toast when the app's data directory is missing. The
                        // VIEW intent is still attempted, and a missing handler is caught below.
                        if (!File("/data/data/com.baidu.BaiduMap").exists()) {
                            Toast.makeText(
                                this@EntityCommodityWebViewActivity,
                                com.rennobex.mobile.R.string.no_baidumap,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                res = true
            } else {
                res = true
                // The thread only posts message 2 with the URL, so the load runs on the main
                // looper.
                object : Thread() {
                    override fun run() {
                        val msg = Message.obtain()
                        msg.what = WHAT_LOAD_URLS
                        msg.obj = url
                        handler.sendMessage(msg)
                    }
                }.start()
            }

            return res
        }


        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            binding.webO2o.injectJavascriptInterfaces(view)
            super.doUpdateVisitedHistory(view, url, isReload)
        }


        /**
         * Each new page hides the abnormal view (type 6) and makes the back view invisible.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.webO2o.injectJavascriptInterfaces(view)
            super.onPageStarted(view, url, favicon)
            LogUtils.i("EntityCommodityWebViewActivity", "onPageStarted")
            //关闭加载页面
            binding.abnormalViewOto.setErrorType(6)
            binding.otoBack.setVisibility(View.INVISIBLE)

        }

        /**
         * The progress bar and the abnormal view are hidden only when a load finishes.
         */
        override fun onPageFinished(view: WebView, url: String) {
            binding.webO2o.injectJavascriptInterfaces(view)
            super.onPageFinished(view, url)
            LogUtils.i("EntityCommodityWebViewActivity", "onPageFinished")
            if (progressBar.isShown) {
                progressBar.visibility = View.GONE
            }
            binding.abnormalViewOto.visibility = View.GONE
        }

        /**
         * Uses the older four-argument error callback. It sends WHAT_LOAD_ERROR, giving error type
         * 5 with a retry on click, and toasts the description.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            handler.sendEmptyMessage(WHAT_LOAD_ERROR)
            Toast.makeText(
                this@EntityCommodityWebViewActivity,
                "错误！$description", Toast.LENGTH_SHORT
            )
                .show()
        }


    }

    /**
     * Holds the scanner extra keys and values, plus the message codes matching handler's literal
     * branches 0, 1 and 2.
     */
    companion object {
        const val QRRESULT_KEY: String = "qrresultkey"
        const val OTOQRKEY_VALUE: String = "otoqrkey"


        //接受原生的二维码，跳转回执
        const val YDSCQRRESULT_KEY: String = "ydscqrresultkey"
        const val YDSCQRKEY_VALUE: String = "ydscqrkey"

        private const val TAG: String = "EntityCommodityWebViewActivity"
        private const val WHAT_LOAD_URL = 0 //加载url
        private const val WHAT_LOAD_ERROR = 1 //访问url错误
        private const val WHAT_LOAD_URLS = 2 //加载url2
    }
}
