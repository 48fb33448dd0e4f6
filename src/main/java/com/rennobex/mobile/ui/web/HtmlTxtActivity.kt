/*
 * Shows an HTML text page in a WebView, titled by an intent extra. The HTML comes either from a
 * content extra or from HtmlTxtViewModel, which fetches it by that title. initData picks the
 * source; the view-model path finishes in the agreementData observer, which also stores the item's
 * version in GlobalVariables. Both paths put the same table style block in front of the HTML.
 * Links tapped inside the page are never opened in place: http and https links open in
 * WebActivity, and other schemes do nothing.
 */
package com.rennobex.mobile.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityTextHtmlBinding
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HtmlTxtActivity : BaseActionBarActivity() {

    companion object {
        const val TITLE = "notice_title"
        const val CONTENT = "notice_content"
        /**
         * Only the title extra is set here, so intents built by this method leave content empty
         * and initData fetches the text by title.
         */
        fun getNewIntent(context: Context, title: String): Intent {
            return Intent(context, HtmlTxtActivity::class.java).apply {
                putExtra(TITLE, title)
            }
        }
    }
    private val binding by lazy { ActivityTextHtmlBinding.inflate(layoutInflater) }
    override fun getContentView(): View = binding.root
    override fun isHideActionBar(): Boolean = false
    /**
     * This CSS goes in front of every loaded fragment: tables fill the width with light grey cell
     * borders, and spans break long words instead of overflowing.
     */
    private val tableStr: String =
        "<style>table{border-top:1px solid #ccc;border-left:1px solid #ccc;width:100%} " +
            "table tr td{border-bottom:1px solid #ccc!important;border-right:1px solid " +
            "#ccc!important;border-color:#ccc!important;width:auto!important;} " +
            "span{word-break:break-all;} </style>"

    private val htmlVm: HtmlTxtViewModel by viewModels()
    /**
     * The extra is read once, on first access; if it is missing, an empty string serves as both
     * the action bar title and the request title.
     */
    private val agreementTitle: String by lazy {
        intent?.getStringExtra(TITLE) ?: ""
    }

    /**
     * An empty value, from a missing extra, sends initData to the network request.
     */
    private val content: String by lazy {
        intent?.getStringExtra(CONTENT) ?: ""
    }

    override fun getActionBarTitle(): String = agreementTitle


    override fun initView() {
        initWebView()
    }

    private fun initWebView() {
        binding.webViewContent.setActivity(this)
        binding.webViewContent.settings.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = true
            binding.webViewContent.settings.setGeolocationEnabled(true)
            domStorageEnabled = true
            allowFileAccess = true//可以读取文件缓存(manifest生效)
            loadsImagesAutomatically = true

            //自适应屏幕
            useWideViewPort = false
            loadWithOverviewMode = true

            //========webView 缩放===========/
            setSupportZoom(false)//不支持放大缩小
            builtInZoomControls = true//是否早超出渲染的WebView上启用内置缩放机制
            displayZoomControls = false//不显示webview缩放按钮
            defaultTextEncodingName = "utf-8"//设置网站字体默认编码集
            textZoom = 100
            javaScriptCanOpenWindowsAutomatically = true
            // 支持http和https混合加载问题
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // The client below sends link taps elsewhere and re-injects the view's interfaces at every
        // page event.
        binding.webViewContent.webViewClient = CarInsuranceWebViewClientEx()
    }

    override fun initData() {
        if (content.isNotEmpty()) {
            // With a null base URL the fragment has no origin of its own to resolve relative links
            // against.
            binding.webViewContent.loadDataWithBaseURL(
                null, tableStr + content,
                "text/html", "UTF-8", null
            )
        } else {
            // Nothing is returned here; the text arrives later through the agreementData observer.
            htmlVm.getAgreementDialog(agreementTitle)
        }
    }

    override fun initObserve() {

        // The pair is the message string and a flag, passed as they are; the view model sends the
        // loading_wait string with false.
        htmlVm.showLoading.observe(this) {
            if (it != null) showLoadingView(it.first, it.second)
        }
        htmlVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        htmlVm.showToast.observe(this) {
            if (it != null) HToast.show(it.second, it.first)
        }
        htmlVm.agreementData.observe(this) {
            if (it != null) {
                // A version is stored only for these three exact titles, and a null version is
                // stored as an empty string. Any other title still renders but leaves
                // GlobalVariables unchanged.
                when (it.informTitle) {
                    "用户服务协议" -> {
                        GlobalVariables.agreementVersionNo = it.version ?: ""
                    }
                    "用户隐私政策" -> {
                        GlobalVariables.privacyVersionNo = it.version ?: ""
                    }
                    "免责声明" -> {
                        GlobalVariables.disclaimerVersionNo = it.version ?: ""
                    }
                }
                binding.webViewContent.loadDataWithBaseURL(
                    null, tableStr + it.informContent,
                    "text/html", "utf-8", null
                )
            }
        }
        htmlVm.isSuccess.observe(this) {
            // Only failures raise a toast; a success carries an empty message and is ignored.
            if (it != null && !it.first) HToast.show(it.second)
        }
    }

    /**
     * This closes the screen at once rather than stepping back through WebView history.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * 加载状态监听
     */
    inner class CarInsuranceWebViewClientEx : WebViewClient() {

        override fun onLoadResource(view: WebView?, url: String?) {
            // Interfaces are injected again at each load stage, so each new page or resource load
            // has them.
            binding.webViewContent.injectJavascriptInterfaces(view)
            super.onLoadResource(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (request != null) {
                val url = request.url.toString()
                LogUtils.d("shouldOverrideUrlLoading  $url")
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    //http
                    lifecycleScope.launch(Dispatchers.Main) {
                        val intent = WebActivity.newInstance(mContext, "", url, true)
                        startActivity(intent)
                    }
                }
                return true
            } else {
                // Only a null request reaches the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
            }
        }

        override fun doUpdateVisitedHistory(
            view: WebView?,
            url: String?,
            isReload: Boolean
        ) {
            binding.webViewContent.injectJavascriptInterfaces(view)
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.webViewContent.injectJavascriptInterfaces(view)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            binding.webViewContent.injectJavascriptInterfaces(view)
            super.onPageFinished(view, url)
        }
    }

}
