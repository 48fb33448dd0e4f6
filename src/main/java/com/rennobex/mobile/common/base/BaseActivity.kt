/*
 * Base activity shared by the app's screens. onCreate locks portrait, registers the activity with
 * AppManager, creates the SuTongSmart card-reader service and starts observing BaseViewModel.
 * onResume attaches reader, statistics and broadcast listeners and onPause detaches them, so they
 * are live only while this screen is in the foreground. Broadcasts for single login, forced
 * upgrade and unbinding open dialogs. The upgrade path runs from notifyAppUpdate to startDownload,
 * resuming a partial file before installing it. Reader statistics are written per command to
 * SmartCardDao and BigDataUtils, and a touch-blocking loading dialog plus reader progress dialogs
 * are offered to subclasses.
 */
package com.rennobex.mobile.common.base

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.dialog.ActivateDialog
import com.rennobex.mobile.common.dialog.DownLoadDialog
import com.rennobex.mobile.common.dialog.LoadingDialog
import com.rennobex.mobile.common.dialog.PermissionDialog
import com.rennobex.mobile.common.dialog.UnbindDialog
import com.rennobex.mobile.dao.SmartCardDao
import com.rennobex.mobile.ext.finishGoTo
import com.rennobex.mobile.http.download.callback.DownloadCallBack
import com.rennobex.mobile.http.download.core.RetrofitHttp
import com.rennobex.mobile.http.download.utils.Constant
import com.rennobex.mobile.http.download.utils.SPDownloadUtil
import com.rennobex.mobile.jpush.JPushMessageCenter
import com.rennobex.mobile.ui.audio.AudioWarningActivity
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.splash.SplashActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.IntentUtil
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.PermHelper
import com.rennobex.mobile.widget.ReadCardLoadingDialog
import com.rennobex.smartcard.callback.SmartChangeCallback
import com.rennobex.smartcard.callback.StatisticsCallback
import com.rennobex.smartcard.client.SmartCardConstants
import com.rennobex.smartcard.client.entity.StatisticsInfo
import com.rennobex.smartcard.util.SuTongSmart

import java.io.File
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @documentation    基类Activity
 */
abstract class BaseActivity : AppCompatActivity(),
    SmartChangeCallback, StatisticsCallback {

    /**
     * Assigned in onCreate from AppManager.getInstance(); being lateinit, any read before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appManager: AppManager
        protected set

    /**设备服务对象 */
    lateinit var smartManager: SuTongSmart
        protected set

    /**此处提供了ApplicationContext和Context对象 */
    lateinit var mContext: Context
        protected set

    /**此处提供了当前BaseActivity对象 */
    lateinit var mActivity: BaseActivity
        protected set

    /**
     * Scoped to this activity through viewModels(), so it survives configuration changes; only
     * etcActivateFailEvent and activationFailureQuery are used here.
     */
    private val baseVm: BaseViewModel by viewModels()

    /**
     * Stamped once in onCreate from DateUtils and left to subclasses to read.
     */
    protected var startTimeMillis: Long = 0

    /**Activity*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        AppManager.getMatrix(GlobalVariables.matrixType,window.decorView)
        startTimeMillis=DateUtils.getTimeMillis()
        mContext = this
        mActivity = this
        //页面被恢复时重新从启动页进入
        if (null != savedInstanceState) {
            // On recreation from saved state, SplashActivity starts with NEW_TASK|CLEAR_TASK,
            // which clears the current task; this onCreate still runs to the end, so the fields
            // below are set either way.
            val intent = Intent(mContext, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }
        appManager = AppManager.getInstance()
        // Registration lets onBackPressed ask hasActivity and doubleExitApp call exitApp;
        // onDestroy undoes it with finishActivity.
        appManager.addActivity(this)
        //初始化读卡服务
        smartManager = SuTongSmart(this)
        // Runs in onCreate because observe(this) binds to the lifecycle, which stops delivery once
        // the activity is destroyed.
        initBaseObserve()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents that smartManager reports as handled are forwarded, as an NFC card event
        // with a null reader and status 0; the base onCardStatusChange does nothing, so subclasses
        // override it.
        if (smartManager.onNewIntent(intent)) {
            onCardStatusChange(SmartCardConstants.TerminalModel.NFC, null, 0, intent)
        }
    }

    override fun onResume() {
        super.onResume()
        JPushMessageCenter.setTopActivity(this)
        //注册设备监听
        smartManager.onResume(this)
        smartManager.registerSmartReceiver(this)
        //统计数据回调
        smartManager.registerStatisticsCallback(this)
        // Pairs with unregisterReceiver in onPause, so only the foreground activity gets these
        // broadcasts; RECEIVER_NOT_EXPORTED delivers only broadcasts sent from this app.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onPause() {
        super.onPause()
        smartManager.onPause(this)
        //取消注册设备监听
        smartManager.unregisterSmartReceiver()
        //取消统计数据回调
        smartManager.unregisterStatisticsCallback()
        // Must stay symmetric with onResume, since unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(receiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        appManager.finishActivity(this)
        //销毁读卡对话框
        if (readCardLoadingDialog.isShowing) {
            readCardLoadingDialog.dismiss()
        }
    }

    override fun onBackPressed() {
        // Normal back only when MainActivity is in AppManager's stack; otherwise finishGoTo opens
        // MainActivity instead of leaving the app.
        if (appManager.hasActivity(MainActivity::class.java)) {
            super.onBackPressed()
        } else {
            //主页不在栈中时返回主页
            this.finishGoTo(MainActivity::class.java)
        }
    }

    /**
     * Uptime of the last press that was not accepted as an exit; it starts at 0.
     */
    private var mBackPressedTime: Long = 0

    protected fun doubleExitApp() {
        // uptimeMillis does not move when the wall clock is changed. For example, presses at 10000
        // and 12500 are 2500 apart, under 3000, so the app exits. Presses at 10000 and 14000 store
        // 14000 and show the toast again.
        val currentTimeMillis = SystemClock.uptimeMillis() //收到点击事件的时间
        if (currentTimeMillis - mBackPressedTime < 3000) { //3000为设置的双击间隔
            //在这里设置双击后的逻辑
            appManager.exitApp(mContext) //退出应用程序
        } else {
            mBackPressedTime = currentTimeMillis
            HToast.showLong(R.string.tip_double_click_exit)
        }
    }

    /**观察数据*/
    private fun initBaseObserve() {
        //etc失败查询
        baseVm.etcActivateFailEvent.observe(this) {
            // Runs on every emission, including null, so loading is always cleared.
            dissLoadingView()
            it?.let {
                // Stored before showing so that the unbind dialog's cancel listener can show the
                // fail dialog later.
                etcFailDialog.failData=it
                //解绑弹窗未显示时才显示激活失败弹窗
                if (!unbindDialog.isShowing){
                    etcFailDialog.show()
                }
            }
        }
    }

    /**布局扩展*/

    private fun setStatusBarTransparent() {
        // Drawing the bar backgrounds without the translucent flag lets the window paint the
        // status bar itself.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    open fun setStatusBarHeight(view: View) {
        setStatusBarTransparent()
        // Content goes edge to edge, and insets become margins: top is the status bar height and
        // bottom is the navigation bar height. The cast needs MarginLayoutParams from the parent,
        // or a ClassCastException is thrown. The insets are returned so children still receive
        // them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        //修复statusBar高度
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            return@setOnApplyWindowInsetsListener insets
        }
    }

    /**弹窗扩展*/
    private var loadingDialog: LoadingDialog?=null

    /**
     * A null message becomes an empty string. Cancelable is set again on each call, and a dialog
     * already showing only has its text updated.
     */
    fun showLoadingView(message: String?, cancelable: Boolean) {
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.setIsCanceled(cancelable) //设置点击空白处是否取消dialog
        loadingDialog?.setMessage(message ?: "")
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    open fun showLoadingView(msgResId: Int, cancelable: Boolean) {
        showLoadingView(getString(msgResId), cancelable)
    }

    /**
     * Does nothing when the dialog was never built or is hidden.
     */
    open fun dissLoadingView() {
        loadingDialog?.let {
            if (it.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //dialog弹出 屏蔽用户操作
        return if (loadingDialog?.isShowing != true) {
            super.dispatchTouchEvent(ev)
        } else false
    }

    /**
     * Built on first use and not cancelable, so back or outside taps cannot close it; only
     * dismissReadCardLoadingDialog or onDestroy closes it.
     */
    private val readCardLoadingDialog: ReadCardLoadingDialog by lazy {
        ReadCardLoadingDialog(this)
            .also {
                it.setCancelable(false)
            }
    }

    fun showReadCardLoadingDialog() {
        if (!readCardLoadingDialog.isShowing) {
            readCardLoadingDialog.show()
        }
    }

    /**
     * Same guard as showReadCardLoadingDialog, but opens through showProgressDialog with the given
     * activity.
     */
    fun showReadCardLoadingDialog2(activity: AppCompatActivity) {
        if (!readCardLoadingDialog.isShowing) {
            readCardLoadingDialog.showProgressDialog(activity)
        }
    }

    fun dismissReadCardLoadingDialog(isReset100: Boolean) {
        if (readCardLoadingDialog.isShowing) {
            // With isReset100 the bar first shows 100, and then closes 500 ms later on Main. If
            // the activity is destroyed first, lifecycleScope cancels that close and onDestroy
            // dismisses the dialog.
            if (isReset100) {
                //进度置满后延迟关闭
                readCardLoadingDialog.setProgress(100)
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    readCardLoadingDialog.dismiss()
                }
            } else {
                readCardLoadingDialog.dismiss()
            }
        }
    }

    /**
     * Built once and reused until dismissSingleDialog sets it back to null.
     */
    protected var singleDialog: AlertDialog? = null

    /**
     * The message counts only when the dialog is first built; later calls reuse the old text, and
     * a null message uses the built-in default. Confirm cancels the dialog and opens MainActivity
     * with the intent from getSwitchLoginForHome.
     */
    fun showSingleDialog(message: String?) {
        if (singleDialog == null) {
            singleDialog = DialogUtils.showAlertDialog(
                mContext,
                "",
                message?:"登录已失效，请重新登录",
                false,
                "确定"
            ) { dialogInterface, _ ->
                dialogInterface.cancel()
                startActivity(MainActivity.getSwitchLoginForHome(mContext))
            }
        }
        if (!singleDialog!!.isShowing) {
            singleDialog!!.show()
        }
    }

    /**
     * The field is cleared only when the dialog was showing; a built but hidden dialog is kept for
     * reuse.
     */
    fun dismissSingleDialog() {
        if (null != singleDialog) {
            if (singleDialog!!.isShowing) {
                singleDialog!!.dismiss()
                singleDialog = null
            }
        }
    }

    /**设备监听*/

    override fun onTerminalStatusChange(
        terminal: SmartCardConstants.TerminalModel,
        reader: SmartCardConstants.ReaderModel?,
        status: Int,
        intent: Intent
    ) {
        // Statuses are checked in order. NO_PERMISSION shows a toast. PLUGIN from the AUDIO
        // terminal opens AudioWarningActivity. DETECTING shows a non-cancelable, touch-blocking
        // loader that DETECTING_END removes before reading the "available" extra. Any other case,
        // including PLUGIN from a non-audio terminal, shows the unplugged toast.
        LogUtils.e("onTerminalStatusChange -- $status")
        if (status == SmartCardConstants.TERMINAL_STATUS_NO_PERMISSION) {
            HToast.showLong("读卡设备识别失败，请允许“乐速通”访问USB设备")
        } else if (status == SmartCardConstants.TERMINAL_STATUS_PLUGIN
            && terminal == SmartCardConstants.TerminalModel.AUDIO
        ) {
            audioLauncher.launch(
                Intent(
                    mContext,
                    AudioWarningActivity::class.java
                )
            )
        } else if (status == SmartCardConstants.TERMINAL_STATUS_DETECTING) {
            showLoadingView("正在识别读卡设备", false)
        } else if (status == SmartCardConstants.TERMINAL_STATUS_RECOGNIZED) {
            HToast.showLong("设备识别成功，请继续使用")
        } else if (status == SmartCardConstants.TERMINAL_STATUS_DETECTING_END) {
            dissLoadingView()
            if (intent.getBooleanExtra("available", false)) {
                HToast.showLong("设备识别成功，请继续使用")
            } else {
                HToast.showLong("读卡设备识别失败，请重新插入")
            }
        } else {
            HToast.showLong("设备已拔出！")
        }
    }

    /**
     * Empty by default; onNewIntent routes NFC intents here for subclasses to handle.
     */
    override fun onCardStatusChange(
        terminal: SmartCardConstants.TerminalModel,
        reader: SmartCardConstants.ReaderModel?,
        status: Int,
        intent: Intent
    ) {
    }

    /**
     * Paging values for subclasses: 20 items per page, and pageNo starts at 1.
     */
    protected val pageSize: Int = 20

    var pageNo = 1

    /**
     * When the unbind dialog is cancelled, a fail result stored while it was showing is displayed.
     * This completes the order enforced in initBaseObserve, so the two dialogs never stack.
     */
    private val unbindDialog: UnbindDialog by lazy {
        UnbindDialog(this).also {
            it.setOnCancelListener(object : UnbindDialog.OnCancelListener {
                override fun onCancel() {
                    if (etcFailDialog.failData != null&&!etcFailDialog.isShowing){
                        //解绑弹窗关闭后显示激活失败弹窗
                        etcFailDialog.show()
                    }
                }
            })
        }
    }

    /**
     * failData is filled by the observer in initBaseObserve before show is called.
     */
    internal val etcFailDialog: ActivateDialog by lazy {
        ActivateDialog(this)
    }

    /**
     * Built lazily on the first onResume; it holds the three actions handled by receiver.
     */
    private val filter: IntentFilter by lazy {
        IntentFilter().apply {
            // 单点登录
            addAction("com.etc.etc2mobile.ACTION_NOTIFY_SINGLE_LOGIN")
            // 强制升级
            addAction("com.rennobex.mobile.compel_upgrade")
            //用户解绑
            addAction("com.etc.etc2mobile.ACTION_USER_UNBIND_CARD")
        }
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let {
                // Single login hides the loader and ignores the broadcast when no account is set.
                // Otherwise the account is logged out, and the dialog is skipped only on
                // SplashActivity.
                if (it == "com.etc.etc2mobile.ACTION_NOTIFY_SINGLE_LOGIN") {
                    dissLoadingView()
                    if (GlobalVariables.accountInfo == null) {
                        return
                    }
                    GlobalVariables.logoutAccountInfo()
                    val message = intent.getStringExtra("message")
                    if (this@BaseActivity is SplashActivity) {
                        return
                    }
                    showSingleDialog(message)
                } else if (it == "com.rennobex.mobile.compel_upgrade") {
                    val message = intent.getStringExtra("message")
                    dissLoadingView()
                    notifyAppUpdate(
                        true,
                        getString(R.string.tips_update_title),
                        message ?: "", "立刻更新"
                    )
                } else if (it == "com.etc.etc2mobile.ACTION_USER_UNBIND_CARD") {
                    //收到推送后激活失败查询
                    baseVm.activationFailureQuery()
                    // isBind defaults to true, so a missing extra shows nothing; card_count
                    // defaults to 0. The dialog opens only when isNotShow() returns false.
                    val isBind = intent.getBooleanExtra("isBind", true)
                    if (!isBind) {
                        var cardCount = intent.getIntExtra("card_count", 0)
                        if (!unbindDialog.isNotShow()) {
                            unbindDialog.show(cardCount)
                        }
                    }
                }
            }
        }
    }

    /**APP升级*/
    internal fun notifyAppUpdate(
        isUpdate: Boolean,
        title: String,
        msg: String,
        confirm: String
    ) {
        //强制升级时不提供取消操作
        val dismissAction: ((DialogInterface, Int) -> Unit)? =
            if (isUpdate) null else { dialog, _ -> dialog.dismiss() }
        // For a forced update dismissAction is null, so no cancel listener is passed. Confirm
        // starts the download and then dismisses the dialog.
        DialogUtils.showAppUpgradeDialog(
            mContext,
            title,
            msg,
            dismissAction?.let {
                DialogInterface.OnClickListener { dialog, which ->
                    it.invoke(dialog, which)
                }
            },
            confirm
        ) { dialog, _ ->
            startDownload(isUpdate)
            dialog.dismiss()
        }.show()
    }

    private fun startDownload(isUpdate: Boolean) {
        // Without a stored name, a timestamped name is generated, so no earlier partial file
        // matches it.
        val appUpgradeName = GlobalVariables.appUpgradeName
            ?: "lesutong_${DateUtils.getTimeMillis()}.apk"
        val file = File("${Constant.APP_ROOT_PATH}/${appUpgradeName}")
        var length = 0L
        var range = 0L
        // Resume check: length is the size on disk and range is the saved progress for this name,
        // default 0. For example, a 5000000-byte file with 5000000 saved is installed directly,
        // while 3000000 saved resumes the download from 3000000.
        if (file.exists()) {
            length = file.length()
            range = SPDownloadUtil.getInstance().get(appUpgradeName, 0L)
            if (range == file.length()) {
                startActivity(IntentUtil.getInstallAppIntent(file, "com.rennobex.mobile.fileprovider"))
                return
            }
        }
        LogUtils.d("shine_fire", "range = $range")
        progressDialog.show()
        progressDialog.setProgress(range.toInt())
        progressDialog.setMax(length.toInt())
        RetrofitHttp.getInstance().downloadFile(range, appUpgradeName, object : DownloadCallBack {
            override fun onProgress(progress: Int) {
                LogUtils.d("shine_fire", "已下载${progress}%")
            }

            override fun onProgress(bytesWritten: Long, totalSize: Long) {
                LogUtils.i("bytesWritten -- $bytesWritten\ntotalSize -- $totalSize")
                // Download callbacks may arrive off the main thread, so dialog updates go to Main
                // through lifecycleScope, which is cancelled when the activity is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    progressDialog.setProgress(bytesWritten.toInt())
                    progressDialog.setMax(totalSize.toInt())
                }
            }

            // After the download the file is installed through the app's FileProvider authority,
            // and this activity then finishes.
            override fun onCompleted() {
                LogUtils.d("shine_fire", "下载完成")
                lifecycleScope.launch(Dispatchers.Main) {
                    progressDialog.dismiss()
                    //下载完成后安装
                    startActivity(
                        IntentUtil.getInstallAppIntent(
                            file,
                            "com.rennobex.mobile.fileprovider"
                        )
                    )
                    finish()
                }
            }

            // The same isUpdate is passed again, so a forced upgrade stays forced; retrying calls
            // startDownload, which resumes from the saved range.
            override fun onError(msg: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    progressDialog.dismiss()
                    LogUtils.d("shine_fire", "下载发生错误--$msg")
                    notifyAppUpdate(isUpdate, "乐速通", "下载失败，请重新下载", "重新下载")
                }
            }
        })
    }

    /** 下载弹框 */
    private val progressDialog: DownLoadDialog by lazy {
        DownLoadDialog(this)
    }

    /**动态权限*/

    /** 权限Dialog **/
    val permDialog: PermissionDialog by lazy {
        PermissionDialog(this)
    }

    /** 某项权限是否已被授予 **/
    fun hasPermission(permission: String): Boolean {
        return PermHelper.hasPermission(this, permission)
    }

    /**固定字体缩放*/
    @Suppress("DEPRECATION")
    override fun getResources(): Resources {
        // Each call builds resources from a configuration context and pins fontScale to 1.0. With
        // density 3.0 and a system font scale of 1.3, scaledDensity becomes 3.0 instead of 3.9, so
        // sp sizes match dp.
        val resources: Resources = createConfigurationContext(super.getResources().configuration).resources
        resources.configuration.fontScale = 1.0f
        resources.displayMetrics.scaledDensity =
            resources.displayMetrics.density * resources.configuration.fontScale
        return resources
    }

    /**统计数据回调*/
    var sdkEventType = ""
    /**
     * sdkEventType and sdkOrderNo label every record written in onStatistcsResult, and sdkIndex
     * keeps counting across callbacks.
     */
    protected var sdkOrderNo = "100000000000000000"
    private var sdkIndex: Int = 1
    /**
     * Each command is saved to SmartCardDao and sent to BigDataUtils with the same fields, and the
     * shared StatisticsInfo is cleared afterwards. Example: a connect_device event with 3 commands
     * gives each command index 1, and a following event with 2 commands gives 2 and 3. apdu is the
     * 1-based position plus the command.
     */
    override fun onStatistcsResult(statisticsInfo: StatisticsInfo) {
        if (statisticsInfo.event == "disconnect_device") {
            dissLoadingView()
        }
        var terminalModel = smartManager.getTerminalModel().toString()
        statisticsInfo.commands.forEachIndexed { index, commandInfo ->
            sdkIndex = if (statisticsInfo.event == "connect_device") {
                1
            } else {
                sdkIndex + 1
            }
            var apdu = "${index + 1}-${commandInfo.command}"
            SmartCardDao.insertSmartData(
                sdkEventType,
                statisticsInfo.event ?: "",
                sdkOrderNo,
                commandInfo.timestamp,
                sdkIndex,
                apdu,
                terminalModel
            )
            val map = HashMap<String, Any>()
            map["order_no"] = sdkOrderNo
            map["time"] = commandInfo.timestamp
            map["index"] = sdkIndex
            map["terminal_model"] = terminalModel
            map["apdu"] = apdu
            BigDataUtils.onEvent(
                sdkEventType,
                statisticsInfo.event ?: "",
                map,
                commandInfo.timestamp,
                GlobalVariables.accountInfo
            )
        }
        StatisticsInfo.getInstance().clear()
    }

    /**音频读卡设备提示页*/
    private val audioLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        result.data
        if (resultCode == Activity.RESULT_OK) {
            smartManager.detectingAudioTerminal()
        }
    }

}
