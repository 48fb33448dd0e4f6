/*
 * Shows an HTML message in a centred dialog whose WebView grows with its content, up to half the
 * screen height. show(message) puts a table style block before the text and loads it as data. When
 * the page finishes, a script zeroes paragraph margins, and 200 ms later the view's height is read
 * and clamped. The page can also report its height through the dialogWebView JavaScript interface,
 * which is clamped the same way. Link taps never navigate inside the dialog; http and https links
 * open WebActivity instead.
 */
package com.rennobex.mobile.ui.transport.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogWebviewBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewDialog(private val mActivity: FragmentActivity) : Dialog(mActivity,R.style.customDialog) {


    /**
     * Field initializers run before the init block, so the binding exists when setContentView uses
     * it.
     */
    val binding = DialogWebviewBinding.inflate(LayoutInflater.from(context))


    /**
     * Gives tables full width and 1px #ccc grid borders, and lets span text break anywhere, so
     * wide content wraps inside the narrow dialog.
     */
    private val tableStr = "<style>table{border-top:1px solid #ccc;border-left:1px solid #ccc;width:100%} table tr td{border-bottom:1px solid #ccc!important;border-right:1px solid #ccc!important;border-color:#ccc!important;width:auto!important;} span{word-break:break-all;} </style>"
    /**
     * Run through loadUrl in onPageFinished; it sets the margin of every p element to zero.
     */
    val javascriptRemoveP = "javascript: " + "function removeP() { var pTags = document.getElementsByTagName('p');  for(var i = 0; i < pTags.length; i++){  pTags[i].style.margin = '0';  } } removeP()"
    /**
     * Reads the document's scroll height and passes it to onContentHeightChange through the
     * interface registered as dialogWebView.
     */
    val javascript = "javascript: " + "function resizeWebViewHeight() { var height = document.documentElement.scrollHeight;  window.dialogWebView.onContentHeightChange(height); } setTimeout(resizeWebViewHeight(), 500); "
    init {
        // 设置自定义视图
        setContentView(binding.root)

        val window = window
        window?.apply {
            AppManager.getMatrix(GlobalVariables.matrixType, this.decorView)
            val lp = this.attributes
            lp.gravity = Gravity.CENTER
            // Width is four fifths of the screen, using integer math: a 1080 px screen gives 864
            // px.
            lp.width = DensityUtils.getScreenWidth(context) * 4 / 5
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.dimAmount = 0.4f
            this.decorView.setPadding(0,0,0,0)
            this.attributes = lp
        }

        initView()
        initListener()
    }

    private fun initView() {
        initWebView()

        binding.apply {
            // With cancel hidden, the close icon and the confirm button are the only visible ways
            // to dismiss.
            btnCancel.visibility = View.GONE
            btnConfirm.text = "我知道了"

        }
    }

    private fun initWebView() {
        binding.webDialog.apply {
            setActivity(mActivity)
        }
        binding.webDialog.settings.apply {
            // 设置缓存模式
            cacheMode = WebSettings.LOAD_NO_CACHE
            setDatabaseEnabled(true)
            setGeolocationEnabled(true)
            // 开启 DOM storage API 功能
            domStorageEnabled = true
            // 设置WebView可访问文件数据
            allowFileAccess = true
            // 支持自动加载图片
            loadsImagesAutomatically = true
            // 设置WebView是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，不可缩放
            builtInZoomControls = true
            // 允许JS自动打开窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 设置是否使用画面缩放功能
            setSupportZoom(false)
            // 设置WebView是否显示屏幕缩放按钮
            setDisplayZoomControls(false)
            // 大多数网页设置的是 viewport的 width=device-width，但是有些网页设置的过于宽泛，无法看清，默认false优先使用该标签值
            useWideViewPort = false
            loadWithOverviewMode = true
            // 设置默认的文本编码名称，使用该编码可以解析显示网页
            setDefaultTextEncodingName("utf-8")
            // 设置文本缩放百分比，默认是100
            setTextZoom(100)
            // 加载https和http混合内容，针对API >= 21
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // 全面兼容https混合模式
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // Every link tap, page start, page finish and history update goes through this client.
        binding.webDialog.webViewClient = CarInsuranceWebViewClientEx()
        // Exposes this dialog's @JavascriptInterface methods to page scripts as
        // window.dialogWebView.
        binding.webDialog.addJavascriptInterface(this, "dialogWebView")
    }

    private fun initListener() {
        binding.ivClose.singleClick {
            dismiss()
        }
        binding.btnCancel.singleClick {
            dismiss()
        }
        binding.btnConfirm.singleClick {
            dismiss()
        }
    }

    fun show(message: String){
        // The style block must come before the message so that its rules apply to the message's
        // tables and spans.
        var tempHtml = tableStr
        tempHtml += message

        binding.webDialog.loadDataWithBaseURL(null, tempHtml, "text/html", "utf-8", null)

        show()
    }

    @JavascriptInterface
    fun onContentHeightChange(height: Int) {
        mActivity.lifecycleScope.launch(Dispatchers.Main) {
            val screenHeight: Int = DensityUtils.getScreenHeight(context)

            // Integer half of the screen height: a 2000 px screen caps the view at 1000, so a
            // reported 1200 becomes 1000 and a reported 600 stays 600.
            val maxHeight = screenHeight * 1 / 2
            LogUtils.w("\nonContentHeightChange -- $height\nonContentHeightChange -- $maxHeight")


            // The cast requires the WebView's parent in the layout to be a LinearLayoutCompat, or
            // it throws.
            val layoutParams = binding.webDialog.layoutParams as LinearLayoutCompat.LayoutParams
            if (height > maxHeight) {
                layoutParams.height = maxHeight
            } else {
                layoutParams.height = height
            }
            // Assigning the params back is what triggers the new layout pass.
            binding.webDialog.layoutParams = layoutParams
        }
    }

    inner class CarInsuranceWebViewClientEx : WebViewClient() {

        override fun onLoadResource(view: WebView?, url: String?) {
            binding.webDialog.injectJavascriptInterfaces(view)

            super.onLoadResource(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Any non-null request returns true, so the WebView itself never loads the target;
            // only a null request falls through to the default.
            return if (request != null) {
                val url = request.url.toString()
                LogUtils.d("shouldOverrideUrlLoading  $url")
                // Other schemes are logged and dropped.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Starting the activity is tied to the activity's lifecycle scope, so it will
                    // not run once the activity is destroyed.
                    mActivity.lifecycleScope.launch(Dispatchers.Main){
                        val intent = WebActivity.newInstance(mActivity, "",url, true)
                        mActivity.startActivity(intent)
                    }
                }
                true
            } else {
                super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
            }
        }

        override fun doUpdateVisitedHistory(
            view: WebView?,
            url: String?,
            isReload: Boolean
        ) {
            binding.webDialog.injectJavascriptInterfaces(view)

            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?
        ) {

            binding.webDialog.injectJavascriptInterfaces(view)

            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            binding.webDialog.injectJavascriptInterfaces(view)

            super.onPageFinished(view, url)
            // Runs after the page has finished, so the p elements exist when their margins are
            // reset.
            binding.webDialog.loadUrl(javascriptRemoveP)
//            对于WebView中包含图片的情况是不是针对WebView中图片还没加载完成的情况下设置的。所以在WebView中图片比较少的时候可以通过添加延时任务的方式来延迟设置页面的高度，达到动态设置WebView高度的目的：
            binding.webDialog.postDelayed({
                LogUtils.i("binding.webDialog.height - ${binding.webDialog.height}")
                val realHeight = binding.webDialog.height

                val screenHeight: Int = DensityUtils.getScreenHeight(context)
                val maxHeight = screenHeight * 1 / 2
                val layoutParams = binding.webDialog.layoutParams as LinearLayoutCompat.LayoutParams
                LogUtils.i("layoutParams.height - ${layoutParams.height}")
                // Uses the same half-screen cap as onContentHeightChange, so either path leaves
                // the view at most half the screen tall.
                if (realHeight > maxHeight) {
                    layoutParams.height = maxHeight
                } else {
                    layoutParams.height = realHeight
                }
                binding.webDialog.layoutParams = layoutParams
            }, 200)
        }
    }
}
