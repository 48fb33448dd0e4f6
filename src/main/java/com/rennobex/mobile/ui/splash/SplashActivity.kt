/*
 * Runs the app's launch screen and ends in one of three places: MainActivity, an operator campaign
 * page, or an APK installer. onCreate requests remote config, then blocks on privacy consent.
 * After consent, an update check starts a chain of SplashViewModel LiveData: updateInfo may show
 * an upgrade dialog, isShowNoticeDialog decides whether the TSSP splash ad may appear, isExist
 * either loads that ad or calls initialize, and actList shows a campaign image with a skip
 * countdown. Every exit goes through switchPage, where null opens MainActivity and a record opens
 * its link. The visibility of flSplashContainer acts as the shared flag that allows the ad.
 */
package com.rennobex.mobile.ui.splash

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.DownLoadDialog
import com.rennobex.mobile.databinding.ActivitySplashBinding
import com.rennobex.mobile.databinding.CustomAlertDialogPrivacyBtnBinding
import com.rennobex.mobile.dataclass.resposne.ActMarktData
import com.rennobex.mobile.ext.getClearTopIntent
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.http.download.callback.DownloadCallBack
import com.rennobex.mobile.http.download.core.RetrofitHttp
import com.rennobex.mobile.http.download.utils.Constant
import com.rennobex.mobile.http.download.utils.SPDownloadUtil
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.web.HtmlTxtActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.utils.IntentUtil
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.dortavik.core.api.AdError
import com.dortavik.core.api.TsspAdInfo
import com.dortavik.splashad.api.TsspSplashAd
import com.dortavik.splashad.api.TsspSplashAdExtraInfo
import com.dortavik.splashad.api.TsspSplashAdListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * App启动页
 */
class SplashActivity : BaseActivity() {
    private val binding: ActivitySplashBinding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    private val dBind: CustomAlertDialogPrivacyBtnBinding by lazy {
        CustomAlertDialogPrivacyBtnBinding.inflate(layoutInflater)
    }
    /**
     * Not private, so code outside this class can read the same view model instance.
     */
    val splashVM: SplashViewModel by viewModels()
    private var countDownTimer: CountDownTimer? = null
    val progressDialog: DownLoadDialog by lazy { DownLoadDialog(this) }
    /**
     * Latest campaign record from actList. The image click posts it to switchPage, and its
     * pictVaildTime sets the countdown length.
     */
    private var act: ActMarktData? = null
    /**
     * Set when the ad is clicked. onAdDismiss then skips initialize, and onResume calls it instead
     * once the user comes back from the ad's target.
     */
    private var isAdClick = false
    private var isShowedAd = false
    /**
     * Sent to MainActivity as the is_need_request_permission_request extra.
     */
    private var isNeedPermission: Boolean = false // 冷启动状态是否去请求权限

    /**
     * The init steps only set up views, start requests and register observers, so no navigation
     * happens before the observers are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
        initListener()
        initObserve()
    }

    /**
     * tssp开屏广告
     */
    private val splashAd: TsspSplashAd by lazy {
        TsspSplashAd(
            this, "YOUR_TSSP_SPLASH_POS_ID", null
        ).apply {
            // Every ad ending except a click hides the container and calls splashVM.initialize().
            // This way the launch flow continues whether the ad shows, times out or has no fill.
            setAdListener(object : TsspSplashAdListener {
                // 广告加载 isTimeOut 表示是否超时
                override fun onAdLoaded(isTimeOut: Boolean) {
                    // Shows the ad only if it loaded before the SDK timeout and has not been shown
                    // yet. A late load is ignored because onAdLoadTimeout has already moved the
                    // flow on.
                    if (!isTimeOut && !isShowedAd) {
                        show(this@SplashActivity, binding.flSplashContainer)
                    }
                }
                //广告加载超时自动跳过
                override fun onAdLoadTimeout() {
                    // Hiding the container before initialize keeps the ad from covering whatever
                    // the campaign flow shows next.
                    binding.flSplashContainer.visibility = View.GONE
                    splashVM.initialize()
                }

                override fun onNoAdError(adError: AdError?) {
                    binding.flSplashContainer.visibility = View.GONE
                    splashVM.initialize()
                }

                // Reports an ad impression to FinderUtil, with the splash page as the source.
                override fun onAdShow(adInfo: TsspAdInfo?) {
                    FinderUtil.getInstance().apply {
                        putJson("activity_show_post", "开屏页")
                        putJson("activity_show_second_post", "")
                        onEventV3("xingyun_ads_view")
                    }
                }

                // The click is recorded so that the dismiss that follows does not continue the
                // flow while the ad's target page is in front.
                override fun onAdClick(adInfo: TsspAdInfo?) {
                    isAdClick = true
                    FinderUtil.getInstance().apply {
                        putJson("activity_show_post", "开屏页")
                        putJson("activity_show_second_post", "")
                        onEventV3("xingyun_ads_click")
                    }
                }

                override fun onAdDismiss(
                    adInfo: TsspAdInfo?,
                    extraInfo: TsspSplashAdExtraInfo?
                ) {
                    binding.flSplashContainer.visibility = View.GONE

                    // After a click, initialize is left to onResume, so the flow continues only
                    // when the user returns to this screen.
                    if (!isAdClick) {
                        splashVM.initialize()
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while isAdClick is true, including the first return from the ad's
        // landing page.
        if (isAdClick) {
            splashVM.initialize()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from posting switchPage after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        // Detaching the listener stops late SDK callbacks from touching binding or splashVM after
        // destroy.
        splashAd.setAdListener(null)
    }

    private fun initView() {
        // 广告
        val lp: RelativeLayout.LayoutParams =
            binding.tvSplashCountdown.layoutParams as RelativeLayout.LayoutParams
        // Moves the skip label below the status bar. For example, a 72px status bar plus 16dp at
        // density 3 (48px) gives a 120px top margin.
        lp.topMargin = DensityUtils.getStatusBarHeight(mContext) + DensityUtils.dip2px(
            mContext,
            16F
        )
        binding.tvSplashCountdown.layoutParams = lp
        // Rounded 12dp pill filled with white at 0x7F alpha, about half transparent, so the label
        // stays readable over the campaign image.
        val countRdw = DrawUtil.gradientDrawable(
            DrawUtil.DEFAULT_WIDTH, DrawUtil.DEFAULT_COLOR,
            DensityUtils.dip2px(mContext, 12F), Color.parseColor("#7FFFFFFF")
        )
        binding.tvSplashCountdown.background = countRdw
    }

    private fun initData() {
        // These config requests run before the privacy check, so they are sent even on a first
        // launch that is still waiting for consent.
        splashVM.getConfigByKey("sys_travel_switch_status")
        // 是否显示票券
        splashVM.getIsShowTickets()
        //底部导航栏会员按钮显示或隐藏
        splashVM.getSysVipTabBarStatus()
        splashVM.getSysGarySwitchStatus()
        splashVM.getRefreshToken()
        val curPrivacyVersion = SharedPreUtils.getInt("privacyVersion")
        // If the stored privacy version is below 1, the user must accept the dialog before the
        // update check and the rest of the chain start.
        if (curPrivacyVersion < 1) { // 展示隐私政策弹窗
            showCustomPrivacyDialog()
        } else {
            // Consent is already on record, so the flow goes straight to the update check, whose
            // result arrives through updateInfo.
            splashVM.checkUpdateByVersion(false)
        }
    }

    private fun initListener() {
        // Clicks are throttled to one per 1000 ms. Nothing happens until actList has set act.
        binding.ivSplashAdvert.singleClick(1000) {
            act?.let {
                splashVM.switchPage.postValue(it)
            }
        }
        // Tapping the countdown label skips straight to MainActivity through the null branch of
        // switchPage.
        binding.tvSplashCountdown.singleClick {
            splashVM.switchPage.postValue(null)
        }
    }


    private fun initObserve() {
        // 3、观察广告获取成功
        splashVM.actList.observe(this) {
            it?.let {
                val isRequest = it.first
                it.second?.let { className ->
                    act = className
                    if (isRequest) {
                        //存储开屏页广告数据
                        lifecycleScope.launch(Dispatchers.IO) {
                            SharedPreUtils.putString(
                                "sp_splash_advert",
                                GsonUtils.toJson(act!!)
                            )
                        }
                        // The countdown runs only for a fresh result. A missing pictVaildTime
                        // falls back to 3 seconds.
                        startTimer(act?.pictVaildTime ?: 3)
                    }
                    binding.ivSplashAdvert.visibility = View.VISIBLE
                    // The image is shown for both fresh and cached records.
                    GlideUtils.loadImage(
                        mContext, act!!.actPic, 0, 0,
                        binding.ivSplashAdvert
                    )
                } ?: run {
                    // A fresh result with no record clears the cached campaign and goes to
                    // MainActivity at once.
                    if (isRequest) {
                        SharedPreUtils.putString("sp_splash_advert", "")
                        splashVM.switchPage.postValue(null)
                    }
                }
            }
        }
        // 观察跳转页面
        splashVM.switchPage.observe(this) { data ->
            if (data != null) {
                //运营活动点击
                FinderUtil.getInstance().setCurrentPage("开屏页")
                // Campaign click analytics are sent before navigation, even when actUrl is empty.
                FinderUtil.getInstance().setActivityInfo(data.id, data.actName)
                FinderUtil.getInstance().setOperationToPage(data.actName, data.actUrl)
                FinderUtil.getInstance().onEventV3("marketing_activity_click")
                // With an empty actUrl nothing opens and the timer keeps running. Its onFinish
                // later posts null and reaches MainActivity.
                if (!data.actUrl.isNullOrEmpty()) {
                    // urlLineType 1 means an in-app route handled by openLocalActivity. Any other
                    // value opens the URL in WebActivity.
                    if (data.urlLineType == 1) {
                        this@SplashActivity.openLocalActivity(data.actUrl)
                    } else {
                        startActivity(
                            WebActivity.newInstance(
                                mContext, data.actName,
                                data.actUrl
                            )
                        )
                    }
                    // The timer is cancelled so its onFinish cannot also post null and launch
                    // MainActivity behind the campaign page.
                    countDownTimer?.cancel()
                    // Tells later screens whether they were reached from the normal splash exit
                    // (true) or from a campaign jump (false).
                    GlobalVariables.isFromSplash = false
                    finish()
                }
            } else {
                GlobalVariables.isFromSplash = true
                // Uses a clear-top intent for MainActivity and carries the cold-start permission
                // flag.
                startActivity(
                    this.getClearTopIntent(MainActivity::class.java).apply {
                        // 冷启动状态是否去请求权限
                        putExtra("is_need_request_permission_request", isNeedPermission)
                    }
                )

                finish()
            }
        }
        //检查更新
        splashVM.updateInfo.observe(this) {
            if (it != null) {
                // first is the forced-update flag and second is the release message.
                notifyAppUpdate(it.first, it.second)
            }
        }
        splashVM.isShowNoticeDialog.observe(this) {
            if (it == true) {
                val version = SharedPreUtils.getInt("app_current_version")
                // A stored version below 0 is treated as a first install. The ad is hidden and the
                // launch time is recorded to start the ad grace period.
                if (version < 0) {
                    //首次安装，配置启动广告
                    SharedPreUtils.putInt(
                        "app_current_version",
                        419
                    )
                    // Fetches the grace period that the else branch later reads as
                    // sys_tssp_duration.
                    splashVM.getTsspDuration()
                    val time = DateUtils.getTimeMillis()
                    //记录第一次启动的时间
                    SharedPreUtils.putLong("app_first_launch_time", time)
                    //第一次启动不展示开屏广告
                    binding.flSplashContainer.visibility = View.GONE
                } else {
                    if (version < 419) {
                        //升级更新时，更新下版本记录
                        SharedPreUtils.putInt(
                            "app_current_version",
                            419
                        )
                    }
                    //时长到则展示
                    val duration = SharedPreUtils.getLong("sys_tssp_duration", 259200L)
                    // If sys_tssp_duration was never stored, the default of 259200 seconds is 3
                    // days. It is multiplied by 1000 to compare with millisecond timestamps.
                    val time = SharedPreUtils.getLong("app_first_launch_time")
                    val currentTime = DateUtils.getTimeMillis()
                    // No recorded first launch also hides the ad, so ads never show until a launch
                    // time exists.
                    if (time == -1L) {
                        binding.flSplashContainer.visibility = View.GONE
                    } else if (currentTime <= time + duration * 1000) {
                        binding.flSplashContainer.visibility = View.GONE
                    }
                }
                //判断黑名单
                splashVM.blackinfoIsExist()
            }
        }

        //判断黑名单
        splashVM.isExist.observe(this) {
            it?.also {
                if (!it) { // 不在黑名单
                    // The container's visibility, set by the version and grace checks above,
                    // decides between the TSSP ad and the campaign flow.
                    if (binding.flSplashContainer.visibility == View.VISIBLE) {
                        // 加载tssp开屏广告
                        splashAd.loadAd()
                    } else {
                        // With the ad not allowed, the flow goes directly to initialize.
                        splashVM.initialize()
                    }
                } else {
                    // 在黑名单直接跳转
                    splashVM.switchPage.postValue(null)
                }
            }
        }
    }

    /**
     * 隐私协议用户须知
     */
    private fun showCustomPrivacyDialog() {
        // Dims the activity window to 0.9 alpha while the dialog is up. The dismiss listener sets
        // it back to 1.
        DialogUtils.setBackgroundAlpha(mActivity, 0.9f)
        val customDialog = Dialog(this, R.style.PrivacyDialog)
        dBind.tvPrivacy.setText(R.string.dialog_privacy_splash)
        val serviceAgreeProtocol =
            SpannableString("我已阅读并同意《用户服务协议》、《隐私政策》和《免责声明》")
        // Character ranges on the fixed sentence: 7–15 covers 《用户服务协议》, 16–22 covers 《隐私政策》, and
        // 23 to the end covers 《免责声明》. Editing the text means recomputing these ranges.
        serviceAgreeProtocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //用户服务协议
                startActivity(
                    HtmlTxtActivity.getNewIntent(mContext, "用户服务协议")
                )
            }

            // Draws the link in green with no underline instead of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#6AB56D")
                ds.isUnderlineText = false
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        serviceAgreeProtocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //用户隐私政策
                startActivity(
                    HtmlTxtActivity.getNewIntent(mContext, "用户隐私政策")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#6AB56D")
                ds.isUnderlineText = false
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        serviceAgreeProtocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //用户免责声明
                startActivity(
                    HtmlTxtActivity.getNewIntent(mContext, "免责声明")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#6AB56D")
                ds.isUnderlineText = false
            }
        }, 23, serviceAgreeProtocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dBind.tvUserServiceAgreement.text = serviceAgreeProtocol
        // Without LinkMovementMethod, the TextView does not send taps to the ClickableSpans.
        dBind.tvUserServiceAgreement.movementMethod = LinkMovementMethod.getInstance()

        //设置复选框的选中状态变化监听器
        dBind.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            dBind.btnWrite.isClickable = isChecked
            // The button's look follows the checkbox state, and its clickability changes together
            // with it.
            if (isChecked) {
                //如果已选中
                dBind.btnWrite.background =
                    ContextCompat.getDrawable(mContext, R.drawable.bg_login_btn)
            } else {
                dBind.btnWrite.background = DrawUtil.gradientDrawable(
                    0, 0, DensityUtils.dip2px(mContext, 23F),
                    Color.parseColor("#E3E3E3")
                )
            }
        }
        // setChecked only calls the listener when the state changes. That is why the unchecked
        // background is set explicitly on the next line.
        dBind.cbAgreement.isChecked = false
        dBind.btnWrite.background = DrawUtil.gradientDrawable(
            0, 0, DensityUtils.dip2px(mContext, 23F),
            ContextCompat.getColor(mContext, R.color.gray_e7)
        )
        //添加自定义布局到 Dialog
        customDialog.addContentView(
            dBind.root,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        //设置 Dialog 的窗口背景颜色为透明
        customDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        val lp: WindowManager.LayoutParams = customDialog.window!!.attributes
        //设置宽度为屏幕的85%
        val dialogWidth: Int = (DensityUtils.getScreenWidth(mContext) * 0.85).toInt()
        lp.width = dialogWidth
        customDialog.window!!.attributes = lp

        // Back and outside taps cannot close the dialog, so the user has to choose one of the two
        // buttons.
        customDialog.setCancelable(false)
        dBind.btnCancel.setOnClickListener {
            customDialog.dismiss()
            // Declining exits the app.
            appManager.exitApp(this)
        }
        dBind.btnWrite.setOnClickListener {
            customDialog.dismiss()
            // Stores consent so the next launch goes straight to checkUpdateByVersion. The
            // application init waits until after consent.
            SharedPreUtils.putInt("privacyVersion", 1)
            //同意隐私协议后再进行初始化
            LstInitManager.initApplication(applicationContext)
            splashVM.checkUpdateByVersion(false)
        }
        // Must come after setOnClickListener, because setting a click listener makes the view
        // clickable again.
        dBind.btnWrite.isClickable = false
        customDialog.setOnDismissListener {
            DialogUtils.setBackgroundAlpha(mActivity, 1f)
        }
        customDialog.show()
    }

    /**
     * 检查app版本更新
     */
    private fun notifyAppUpdate(isUpdate: Boolean, appMsg: String?) {
        val title = getString(R.string.tips_update_title)
        // A forced update passes no cancel listener. An optional update's cancel continues the
        // chain by posting isShowNoticeDialog.
        val cancelListener: DialogInterface.OnClickListener? = if (isUpdate) {
            null
        } else {
            DialogInterface.OnClickListener { dialog, _ ->
                splashVM.isShowNoticeDialog.postValue(true)
                dialog.dismiss()
            }
        }
        DialogUtils.showAppUpgradeDialog(
            mContext, title, appMsg, cancelListener, "立刻更新"
        ) { dialog, _ ->
            startDownload()
            dialog.dismiss()
        }.show()
    }

    /**
     * 开始下载
     */
    fun startDownload() {
        // Without a server file name, a timestamped name is used, so each such download gets a new
        // file.
        var fileName = GlobalVariables.appUpgradeName
        if (fileName == null) {
            fileName = "lesutong_${DateUtils.getTimeMillis()}.apk"
        }
        // The target file under Constant.APP_ROOT_PATH is checked for an earlier partial or
        // complete download.
        val file = File(Constant.APP_ROOT_PATH + "/" + fileName)
        //设置进度条当前最大进度条
        var range: Long
        var max = 0L
        if (file.exists()) {
            max = file.length()
            range = SPDownloadUtil.getInstance().get(fileName, 0L)
            // If the saved byte count equals the file size, the APK is complete. It is installed
            // without downloading again.
            if (range == file.length()) {
                startActivity(IntentUtil.getInstallAppIntent(file, "com.rennobex.mobile.fileprovider"))
                return
            }
        } else {
            range = 0L
        }
        LogUtils.d("shine_fire", "range = $range")
        //设置进度条进度
        progressDialog.show()
        // The dialog starts at the bytes already on disk. For a new file the max stays 0 until the
        // first progress callback.
        progressDialog.setProgress(range.toInt())
        progressDialog.setMax(max.toInt())
        // Passing range resumes the download from the stored byte offset instead of starting again
        // from zero.
        RetrofitHttp.getInstance().downloadFile(range, fileName, object : DownloadCallBack {
            override fun onProgress(progress: Int) {
                LogUtils.d("shine_fire", "已下载$progress%")
            }

            override fun onProgress(bytesWritten: Long, totalSize: Long) {
                LogUtils.i("bytesWritten -- " + bytesWritten + "\n" + "totalSize -- " + totalSize)
                // Progress may arrive off the main thread, so the dialog updates are moved to
                // Dispatchers.Main.
                lifecycleScope.launch(Dispatchers.Main) {
                    progressDialog.setProgress(bytesWritten.toInt())
                    progressDialog.setMax(totalSize.toInt())
                }
            }

            override fun onCompleted() {
                LogUtils.d("shine_fire", "下载完成")
                // After the download, the installer is opened and the splash finishes, so the
                // launch flow does not continue.
                lifecycleScope.launch(Dispatchers.Main) {
                    progressDialog.dismiss()
                    //下载完成安装APK
                    startActivity(
                        IntentUtil.getInstallAppIntent(file, "com.rennobex.mobile.fileprovider")
                    )
                    finish()
                }
            }

            override fun onError(msg: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    progressDialog.dismiss()
                    LogUtils.d("shine_fire", "下载发生错误--$msg")
                    // If the update was forced, the retry dialog has no cancel listener. Otherwise
                    // cancel continues the launch chain through isShowNoticeDialog.
                    if (splashVM.updateInfo.value != null && splashVM.updateInfo.value!!.first) {
                        DialogUtils.showAppUpgradeDialog(
                            mContext,
                            "乐速通",
                            "下载失败，请重新下载",
                            null,
                            "重新下载"
                        ) { dialog, _ ->
                            startDownload()
                            dialog.dismiss()
                        }.show()
                    } else {
                        val cancelListener =
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                splashVM.isShowNoticeDialog.postValue(true)
                            }
                        DialogUtils.showAppUpgradeDialog(
                            mContext,
                            "乐速通",
                            "下载失败，请重新下载",
                            cancelListener,
                            "重新下载"
                        ) { dialog, _ ->
                            startDownload()
                            dialog.dismiss()
                        }.show()
                    }
                }
            }
        })
    }

    /**
     * Shows the skip label, then starts a countdown with one-second ticks whose onFinish exits
     * through switchPage(null).
     */
    private fun startTimer(countDown: Int) {
        binding.tvSplashCountdown.visibility = View.VISIBLE
        // The timer is built only once. A later call restarts the existing timer with its first
        // duration and ignores the new countDown.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(countDown * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division rounds down, so +1 shows a whole-second count. For example,
                    // 2,400 ms left becomes 2 + 1, shown as "跳过 3S".
                    val time: Long = millisUntilFinished / 1000
                    binding.tvSplashCountdown.text = String.format("跳过 %sS", time + 1)
                }

                override fun onFinish() {
                    // When time runs out, the flow goes to MainActivity exactly as a skip tap
                    // does.
                    splashVM.switchPage.postValue(null)
                }
            }
        }
        countDownTimer?.start()
    }
}
