/*
 * Hosts a WebView that loads the URL passed in the fragment arguments and exposes a JavaScript
 * interface under a name that can be set. Initial loads, link loads, timeouts and error display
 * are posted as numbered messages to a main-looper Handler. The WebViewClient starts a one-shot
 * 10-second timer when a page starts and cancels it when the page finishes. Finished pages and
 * main-frame errors are each recorded as a webview_load event in both EventDao and BigDataUtils. A
 * tel: link is held in callPhone until the CALL_PHONE permission result arrives; that callback
 * then dials, does nothing more, or shows a dialog that leads to the app's system settings.
 */
package com.rennobex.mobile.ui.web.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.dao.EventDao
import com.rennobex.mobile.databinding.FragmentWebviewBinding
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.utils.AndroidBug5497Workaround
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.IntentUtil
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.NetworkUtils
import com.bytedance.applog.AppLog
import java.lang.reflect.Method
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebFragment : BaseFragment() {

    /**
     * Backing field set in onCreateView; reading binding before that throws, because of the !! on
     * the next line.
     */
    private var _binding: FragmentWebviewBinding? = null
    private val binding get() = _binding!!
    /**
     * Falls back to an empty string when there is no argument; initWebView then posts 1001 and
     * never calls loadUrl.
     */
    private val webUrl: String by lazy {
        arguments?.getString(H5_URL) ?: ""
    }
    private val isHideTitle: Boolean by lazy {
        arguments?.takeIf { it.containsKey(IS_HIDE_TITLE) }?.getBoolean(IS_HIDE_TITLE)
            ?: webUrl.contains("nativeNavigation=false")
    }
    /**
     * Name of the JavaScript object that WebFragJsInterface is registered under; it defaults to
     * "LSTModuleSDK_H5" when no argument is given.
     */
    private val injection: String by lazy {
        arguments?.getString(INJECTION) ?: "LSTModuleSDK_H5"
    }
    /**
     * Non-null only while a page load is pending. onPageStarted creates a timer only when this is
     * null, so a redirect chain keeps the first timer and its original deadline.
     */
    private var timeoutTimer: Timer? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Cancels the timer and drops any queued 1003 so that a timeout for this view is not handled
     * after the view is gone.
     */
    override fun onDestroyView() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        handler.removeMessages(1003)
        super.onDestroyView()
    }

    private fun initView() {
        binding.actionToolbar.visibility = if (isHideTitle) View.GONE else View.VISIBLE
        AndroidBug5497Workaround.assistActivity(requireActivity())
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "SourceLockedOrientationActivity", "JavascriptInterface")
    private fun initWebView() {
        binding.webView.setActivity(requireActivity())
        // Each load is fetched from the network instead of the HTTP cache.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.setGeolocationDatabasePath(
            requireContext().getDir("database", Context.MODE_PRIVATE).path
        )
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.databasePath = requireContext().cacheDir.absolutePath
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.useWideViewPort = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setPluginState(WebSettings.PluginState.ON)
        // With zoom support off, no zooming happens; displayZoomControls=false also keeps the
        // built-in controls from being drawn.
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        // Pins page text at 100% so the system font scale does not resize the page.
        binding.webView.settings.textZoom = 100
        // 启用js
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.allowUniversalAccessFromFileURLs = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // 开启WebView调试
        try {
            // Reflection call whose argument is true only for debuggable builds, e.g. when flags
            // has FLAG_DEBUGGABLE set, (flags and FLAG_DEBUGGABLE) != 0 gives true. Any exception
            // is swallowed so that setup continues.
            val cls = Class.forName("android.webkit.WebView")
            val md: Method? = cls.getMethod(
                "setWebContentsDebuggingEnabled", Boolean::class.javaPrimitiveType!!
            )
            if (md != null) {
                md.isAccessible = true
                md.invoke(
                    null,
                    (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                )
            }
        } catch (_: Exception) {
        }
        // Registered before any loadUrl, so the first page can already reach the object through
        // the injection name.
        binding.webView.addJavascriptInterface(WebFragJsInterface(), injection)
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // 设置Web视图
        binding.webView.webViewClient = CarInsuranceWebViewClientEx()
        // The URL check runs on the IO dispatcher, but both outcomes are posted to the main-looper
        // handler, so loadUrl and view changes run on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            if (TextUtils.isEmpty(webUrl)) {
                LogUtils.e(webUrl)
                handler.sendEmptyMessage(1001)
            } else {
                handler.sendEmptyMessage(1000)
            }
        }
    }

    /**
     * Every WebView and view change from the timer thread and the IO coroutines goes through this
     * main-looper Handler. Its message codes decide the action.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 加载页面
                1000 -> {
                    run {
                        LogUtils.w(webUrl)
                        // Called with the same URL just before the load starts.
                        AppLog.initWebViewBridge(binding.webView, webUrl)
                        binding.webView.loadUrl(webUrl)
                    }
                }

                // 地址为空或加载出错
                1001 -> binding.abnormalView.setErrorType(5)
                // 加载跳转地址
                1002 -> {
                    // Link loads happen only when connected; offline shows error type 3 and leaves
                    // the current page as it is.
                    if (NetworkUtils.isConnected(requireContext())) {
                        binding.webView.loadUrl(msg.obj as String)
                    } else {
                        binding.abnormalView.setErrorType(3)
                    }
                }

                // 加载超时
                1003 -> {
                    // Reaching 100 means the page completed, so the timeout is ignored. Otherwise
                    // loading stops and the error type depends on connectivity, e.g. progress 60
                    // after 10 s while online gives error type 5.
                    if (binding.webView.progress >= 100) return
                    binding.webView.stopLoading()
                    if (NetworkUtils.isConnected(requireContext())) {
                        binding.abnormalView.setErrorType(5)
                    } else {
                        binding.abnormalView.setErrorType(3)
                    }
                }

                // 人脸识别结果
                99997 -> {
                    HToast.show(msg.obj as String)
                    // obj must be a String for the toast. arg1 is put into the script as a quoted
                    // string, e.g. arg1 = 1 runs javascript:faceDetectionResult('1').
                    binding.webView.loadUrl("javascript:faceDetectionResult('" + msg.arg1 + "')")
                }

                // The cast throws unless the host activity is MainActivity.
                99998 -> (requireActivity() as MainActivity).dissLoadingView()
            }
        }
    }

    /**
     * Calls injectJavascriptInterfaces again on page start, history update, page finish and each
     * resource load.
     */
    inner class CarInsuranceWebViewClientEx : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.webView.injectJavascriptInterfaces(view)
            super.onPageStarted(view, url, favicon)
            LogUtils.i("onPageStarted url -- $url")
            // Error type 6 is set on every page start; onPageFinished then hides the abnormal view
            // unless its errorState is 8.
            binding.abnormalView.setErrorType(6)
            //定时任务
            if (timeoutTimer == null) {
                timeoutTimer = Timer()
                val tt: TimerTask = object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's own thread, so it only posts 1003 and the handler
                        // does the view work on the main thread.
                        handler.sendEmptyMessage(1003)
                    }
                }
                timeoutTimer?.schedule(tt, WEB_TIME_OUT)
            }
        }

        override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
            binding.webView.injectJavascriptInterfaces(view)
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            binding.webView.injectJavascriptInterfaces(view)
            super.onPageFinished(view, url)
            //取消定时任务
            if (timeoutTimer != null) {
                timeoutTimer!!.cancel()
                timeoutTimer!!.purge()
                timeoutTimer = null
            }
            LogUtils.d("onPageFinished url -- $url")
            var result: String
            // An errorState of 8 counts as "fail" and leaves the abnormal view visible; any other
            // state hides it and counts as "success".
            if (binding.abnormalView.errorState != 8) {
                binding.abnormalView.visibility = View.GONE
                result = "success"
            } else {
                result = "fail"
            }
            //埋点
            val params: HashMap<String, Any> = HashMap()
            params["order_no"] = "100000000000000000"
            params["webUrl"] = if (url == null) "" else url
            params["result"] = result
            params["timestamp"] = DateUtils.getTimestamp()
            val timeMillis: String = DateUtils.getTimeMillis().toString()
            // One timeMillis string is passed to both sinks so the two records carry the same time
            // value.
            EventDao.insertHttpData("网页加载", "webview_load", GsonUtils.toGson(params), timeMillis)
            BigDataUtils.onEvent("网页加载", "webview_load",params, timeMillis,null)
        }

        /**
         * Every non-null request returns true, so the WebView never navigates by itself. tel: goes
         * to the permission flow, http and https are reloaded through 1002 with a connectivity
         * check, and any other scheme is dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request != null) {
                var loadSelf = false
                val url = request.url.toString()
                LogUtils.d("shouldOverrideUrlLoading  $url")
                // 拨打电话
                if (url.startsWith("tel:")) {
                    // Strips the four-character "tel:" prefix, e.g. "tel:123" stores "123".
                    val telPhone = url.substring(4)
                    callPhone = telPhone
                    // Dialing happens later, in the permCallPhone result callback, and only if
                    // every requested permission is granted.
                    checkAndRequestPermissions(permCallPhone, arrayOf(Manifest.permission.CALL_PHONE))
                    return true
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Posting through the handler defers loadUrl until after this callback has
                    // returned, and runs it on the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val message = Message.obtain()
                        message.what = 1002
                        message.obj = url
                        handler.sendMessage(message)
                    }
                    loadSelf = true
                }
                return true
            }
            // Only a null request reaches the default handling.
            return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest,
            error: WebResourceError?,
        ) {
            LogUtils.i("onReceivedError: ${error?.description}")
            super.onReceivedError(view, request, error)
            // Only main-frame errors show the error state and are recorded; subresource failures
            // are only logged.
            if (request.isForMainFrame) {
                handler.sendEmptyMessage(1001)
                //埋点
                val params: HashMap<String, Any> = HashMap()
                params["order_no"] = "100000000000000000"
                params["webUrl"] = (if (request.url.path != null) request.url.path else "")!!
                params["result"] = "fail"
                params["timestamp"] = DateUtils.getTimestamp()
                val timeMillis = DateUtils.getTimeMillis().toString()
                EventDao.insertHttpData(
                    "网页加载",
                    "webview_load",
                    GsonUtils.toGson(params),
                    timeMillis
                )
                BigDataUtils.onEvent("网页加载", "webview_load",params, timeMillis,null)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            binding.webView.injectJavascriptInterfaces(view)
            super.onLoadResource(view, url)
        }
    }

    /**
     * Holds the number between the tel: interception and the permission result; it is cleared
     * after dialing.
     */
    private var callPhone = ""
    /**
     * Registered as a property initializer so that registration happens during fragment
     * construction, before the fragment is started, as the Activity Result API requires.
     */
    private val permCallPhone = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        var isAllGranted = true
        // Records the worst case over all results: 0 if nothing was denied, 1 if something was
        // denied with no rationale to show, 2 if any denied permission would show a rationale.
        // E.g. CAMERA denied without rationale and CALL_PHONE denied with rationale gives 2.
        var opType = 0
        // A set, so the two location permissions or the two storage permissions add their label
        // only once.
        val permissionScope: MutableSet<String> = HashSet()
        for ((key, value) in result) {
            isAllGranted = isAllGranted and value
            if (!value) {
                opType = opType.coerceAtLeast(1)
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), key)) {
                    opType = opType.coerceAtLeast(2)
                }
                when (key) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        permissionScope.add("定位")
                    }

                    Manifest.permission.READ_PHONE_STATE -> {
                        permissionScope.add("获取手机信息")
                    }

                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        permissionScope.add("读写存储数据")
                    }

                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN -> {
                        permissionScope.add("蓝牙")
                    }

                    Manifest.permission.CAMERA -> {
                        permissionScope.add("相机")
                    }

                    Manifest.permission.NFC -> {
                        permissionScope.add("NFC")
                    }

                    Manifest.permission.CALL_PHONE -> {
                        permissionScope.add("拨打电话")
                    }
                }
            } else {
                // Granted location and phone-state permissions start the matching LstInitManager
                // calls; other granted permissions trigger nothing here.
                when (key) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        LstInitManager.initBaiduMap(requireContext().applicationContext)
                    }

                    Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(requireContext().applicationContext)
                        LstInitManager.initBaiduMap(requireContext().applicationContext)
                        LstInitManager.initBugly(requireContext().applicationContext)
                    }
                }
            }
        }

        // When all permissions are granted, the stored number, if any, is dialed and then
        // permDialog is dismissed.
        if (isAllGranted) {
            if (callPhone.isNotEmpty()) {
                val intent = IntentUtil.getCallIntent(callPhone)
                startActivity(intent)
                callPhone = ""
            }
            permDialog.dismiss()
        } else {
            // With opType 2, permDialog is only dismissed; the settings dialog is shown only for
            // opType 1.
            if (opType == 2) {
                permDialog.dismiss()
            } else {
                var msgPhoneStr = StringBuilder()
                var msgTitleStr = StringBuilder()
                // The iterator supplies the labels while index i picks the separator, and labels
                // are joined by "、" in the set's iteration order. E.g. {相机, 拨打电话} gives the title
                // "相机、拨打电话权限未开启". A denied permission outside the when leaves the set empty, so
                // the title is empty and the message is just the fixed sentence.
                val iterator: Iterator<String> = permissionScope.iterator()
                for (i in permissionScope.indices) {
                    val value = iterator.next()
                    msgPhoneStr.append(value)
                    msgTitleStr.append(value)
                    if (i == permissionScope.size - 1) {
                        msgPhoneStr.append("权限已被禁止，")
                        msgTitleStr.append("权限未开启")
                    } else {
                        msgPhoneStr.append("、")
                        msgTitleStr.append("、")
                    }
                }
                msgPhoneStr.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                val builder = CustomDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setDimAmount(0.3f)
                    .setMessageGravity(Gravity.START)
                // Opens this app's details page in system settings through a package: URI.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                // Because the dialog is not cancelable, only its buttons close it; both buttons
                // dismiss it together with permDialog, and only this one opens settings.
                builder.setPositiveButton("去设置") { dialog, _ ->
                    permDialog.dismiss()
                    dialog.dismiss()
                    startActivity(intent)
                }.setTitle(msgTitleStr.toString())
                    .setMessage(msgPhoneStr.toString())
                    .setNegativeButton("取消") { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        permDialog.dismiss()
                    }
                    .create().show()
            }
        }
    }

    /**
     * H5_URL, IS_HIDE_TITLE and INJECTION are the argument keys read by the lazy properties.
     */
    companion object {
        private const val H5_URL = "h5_url"
        private const val TITLE = "title"
        private const val IS_HIDE_TITLE = "is_hide_title"
        private const val ROADSIDE_USER_NO = "roadside_user_no"
        private const val INJECTION = "injection"
        /**
         * Milliseconds, so a page load counts as timed out 10 s after the first onPageStarted of a
         * sequence.
         */
        private const val WEB_TIME_OUT: Long = 10000 //超时限制时间
    }
}
