/*
 * Hosts the app's bottom tabs by keeping up to four fragments in one container and swapping them
 * with hide/show plus lifecycle caps. Checking a radio button fires the nav listener, which is the
 * only place fragment transactions are built. Navigation requests arrive as boolean intent extras
 * built by the companion factories. isSwitchPage reads them in onCreate and onNewIntent and posts
 * a key to mainVm.swithPage, whose observer checks the matching radio button. A receiver
 * registered in onCreate and unregistered in onDestroy reacts to login, issuer, unread-message and
 * offline broadcasts by refreshing tabs and any fragments already created. Each creation also
 * replays stored smart-card and HTTP-error records to BigDataUtils.
 */
package com.rennobex.mobile.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.dao.EventDao
import com.rennobex.mobile.dao.SmartCardDao
import com.rennobex.mobile.databinding.ActivityMainBinding
import com.rennobex.mobile.enum_.NativeJump
import com.rennobex.mobile.enum_.UserType
import com.rennobex.mobile.ext.goTo
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.common.dialog.PrivacyUpgradeDialog
import com.rennobex.mobile.ui.main.fragment.home.HomeFragment
import com.rennobex.mobile.ui.main.fragment.mine.MineFragment
import com.rennobex.mobile.ui.main.fragment.service.ServiceFragment
import com.rennobex.mobile.ui.main.fragment.vip.VipFragment
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    /**
     * Inflated lazily on first access, which happens in setContentView in onCreate, so every view
     * exists before listeners and observers attach.
     */
    val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity, so the same instance is shared by every observer registered in
     * initObserve and survives configuration changes.
     */
    val mainVm: MainViewModel by viewModels()

    /**
     * Each tab fragment stays null until its tab is first selected. The listener then creates and
     * adds it once, and later switches only hide and show it, so it keeps its state across tab
     * changes.
     */
    private var homeFragment: HomeFragment? = null
    private var serviceFragment: ServiceFragment? = null
    /**
     * Backs the rb_vip tab.
     */
    private var rightsFragment: VipFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Overwritten with the checked id at the end of every tab change.
     */
    private var radioResId = R.id.rb_home
    /**
     * Built on the first showAgreeDialog emission and reused for every later one.
     */
    private val privacyDalog: PrivacyUpgradeDialog by lazy {
        PrivacyUpgradeDialog(this, mainVm)
    }

    companion object {
        //切换主页
        fun getSwitchHomePage(context: Context): Intent {
            // isSwitchPage turns this flag into the "home" key.
            return Intent(context, MainActivity::class.java).putExtra("EXTAR_SWITCH_HOME_PAGE", true)
        }

        //切换native
        fun getSwitchNativePage(context: Context, native: String?): Intent {
            // The key is posted to swithPage unchanged. A null or unknown key reaches the
            // observer's else branch, which selects home only when no tab is checked yet.
            return Intent(context, MainActivity::class.java).putExtra("EXTAR_SWITCH_NATIVE_PAGE", true)
                .putExtra(
                    "EXTAR_SWITCH_NATIVE_PAGE_KEY", native
                )
        }

        //切换web
        fun getSwitchWebPage(context: Context, url: String): Intent {
            // isSwitchPage checks the home tab and opens WebActivity with this url, or with "" if
            // the url is missing.
            return Intent(context, MainActivity::class.java).putExtra("EXTAR_SWITCH_WEBVIEW_PAGE", true)
                .putExtra(
                    "EXTAR_SWITCHWEBVIEW_URL", url
                )
        }

        /**
         * Posts "home" and then opens LoginActivity on top of the home tab.
         */
        fun getSwitchLoginForHome(context: Context): Intent{
            return Intent(context, MainActivity::class.java).putExtra("EXTRA_SWITCH_LOGIN_PAGE",true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Reset on every creation, before the observers are registered.
        mainVm.isShowNoticeDialog.postValue(false)
        // Runs before the listener exists, so the stored VIP flag only sets visibility and
        // triggers no fragment transaction.
        refreshTabs()
        initData()
        // Ordering matters: the listener must be attached before any radio button is checked
        // below, or no fragment would be added. Values posted by isSwitchPage reach the observers
        // once the activity is started.
        initListener()
        initReceiver()
        initObserve()
        if (!isSwitchPage(intent)) {
            // Setting isChecked fires the nav listener synchronously, which creates and adds
            // HomeFragment.
            binding.rbHome.isChecked = true
        }

        // 大数据上传
        sendSmartCard()
        // Both uploads run on the main thread, once per activity creation, for every record the
        // DAOs return.
        sendHttpErrorInfo()
    }

    /**
     * Only the first matching case is handled, in this order: switch-page extras, a "message"
     * extra, then the offline tag.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (isSwitchPage(intent)) {
            LogUtils.i("跳转页面")
        } else if (null != intent.getStringExtra("message")) {
            // Runs only while an account is present. It clears the login, then shows the message
            // dialog, whose confirm button dismisses it and opens LoginActivity.
            if(GlobalVariables.accountInfo != null){
                LogUtils.e("清除登录信息，弹框提醒")
                GlobalVariables.logoutAccountInfo()
                // The dialog is built only when singleDialog is null; otherwise the existing
                // instance is shown again.
                if (singleDialog == null) {
                    singleDialog = DialogUtils.showAlertDialog(
                        mContext,
                        "", intent.getStringExtra("message"),
                        false,
                        "确定",
                    ) { _, _ ->
                        dismissSingleDialog()
                        startActivity(Intent(mContext, LoginActivity::class.java))
                    }
                }
                singleDialog!!.show()
            }
        } else if (intent.getBooleanExtra("EXTRA_OFF_LINE_TAG", false)) {
            // 退出登录并提示
            if (GlobalVariables.accountInfo != null){
                // Clears the login before the notice, so the dialog appears only while an account
                // was still set.
                GlobalVariables.logoutAccountInfo()
                DialogUtils.showAlertDialog(
                    this,
                    "提示", "当前账号在其它设备上登录", true, "确定",
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    null, null, null
                ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The nav listener is the only code that changes which fragment is visible. Everything else
     * just checks a radio button.
     */
    private fun initListener() {
        //底部导航点击监听
        binding.navView.setOnCheckedChangeListener { _, checkedId ->
            // 查询是否需要再一次弹出隐私协议弹框
            if(GlobalVariables.accountInfo != null){
                // Runs on every tab change while logged in, not only on the first.
                mainVm.checkUserReadAgreement()
            }
            // One transaction per tab change, committed at the end. commitAllowingStateLoss lets a
            // change triggered after onSaveInstanceState (for example from a broadcast) commit
            // instead of throwing.
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            when (checkedId) {
                R.id.rb_home -> {
                    // Hidden fragments are capped at STARTED so they get onPause while hidden. The
                    // shown one is raised to RESUMED, which makes onResume/onPause track tab
                    // visibility.
                    serviceFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    mineFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    rightsFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    var mFragment = homeFragment
                    // Created only on first selection and kept in the field afterwards.
                    if (mFragment == null) {
                        homeFragment = HomeFragment()
                        mFragment = homeFragment
                    }
                    mFragment?.let {
                        // A freshly added fragment gets no cap here, so it follows the activity's
                        // own lifecycle state.
                        if (!it.isAdded) {
                            fragmentTransaction.add(R.id.nav_host_fragment_activity_main, it)
                        } else {
                            fragmentTransaction.show(it)
                            fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                        }
                    }
                }

                // Same hide/cap pattern as the home branch, except RESUMED is set whether the
                // fragment was just added or only shown.
                R.id.rb_mine -> {
                    homeFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    serviceFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    rightsFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    var mFragment = mineFragment
                    if (mFragment == null) {
                        mineFragment = MineFragment()
                        mFragment = mineFragment
                    }
                    mFragment?.let {
                        // 如果添加则显示，否则自动添加
                        if (!it.isAdded) {
                            fragmentTransaction.add(R.id.nav_host_fragment_activity_main, it)
                        } else {
                            fragmentTransaction.show(it)
                        }
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                    }
                }

                // rb_owner maps to ServiceFragment.
                R.id.rb_owner -> {
                    homeFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    mineFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    rightsFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    var mFragment = serviceFragment
                    if (mFragment == null) {
                        serviceFragment = ServiceFragment()
                        mFragment = serviceFragment
                    }
                    mFragment?.let {
                        // 如果添加则显示，否则自动添加
                        if (!it.isAdded) {
                            fragmentTransaction.add(R.id.nav_host_fragment_activity_main, it)
                        } else {
                            fragmentTransaction.show(it)
                        }
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                    }
                }

                // rb_vip maps to VipFragment, held in rightsFragment.
                R.id.rb_vip -> {
                    homeFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    serviceFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    mineFragment?.let {
                        fragmentTransaction.hide(it)
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    var mFragment = rightsFragment
                    if (mFragment == null) {
                        rightsFragment = VipFragment()
                        mFragment = rightsFragment
                    }
                    mFragment?.let {
                        // 如果添加则显示，否则自动添加
                        if (!it.isAdded) {
                            fragmentTransaction.add(R.id.nav_host_fragment_activity_main, it)
                        } else {
                            fragmentTransaction.show(it)
                        }
                        fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                    }
                }
            }
            radioResId = checkedId
            fragmentTransaction.commitAllowingStateLoss()
        }

        // 添加点击防抖
        binding.rbHome.singleClick {
            // The cast throws unless the clicked view is an AppCompatRadioButton. The tap is
            // reported with the numeric resource id as a string, plus the button label.
            val button = it as AppCompatRadioButton
            FinderUtil.getInstance().setHomeTap(button.id.toString(), button.text.toString())
            FinderUtil.getInstance().onEventV3("home_tap_click")
        }
        binding.rbOwner.singleClick {
            val button = it as AppCompatRadioButton
            FinderUtil.getInstance().setHomeTap(button.id.toString(), button.text.toString())
            FinderUtil.getInstance().onEventV3("home_tap_click")
        }
        binding.rbMine.singleClick {
            val button = it as AppCompatRadioButton
            FinderUtil.getInstance().setHomeTap(button.id.toString(), button.text.toString())
            FinderUtil.getInstance().onEventV3("home_tap_click")
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions. Registration here is
     * paired with unregisterReceiver in onDestroy.
     */
    private fun initReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_login_state_change")
        filter.addAction("action_card_recharge_success")
        filter.addAction("action_issuer_check")
        filter.addAction("com.etc.etc2mobile.ACTION_NOTIFY_OFF_LINE")
        filter.addAction("com.etc.etc2mobile.ACTION_UNREAD_MESSAGE")
        filter.addAction("com.rennobex.mobile.download_progress")
        ContextCompat.registerReceiver(this, mainReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun initObserve() {
        mainVm.showLoading.observe(this) {
            // The pair's first and second values are passed straight through to showLoadingView.
            it?.let { showLoadingView(it.first, it.second) }
        }
        mainVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        // Any emission logs out and opens LoginActivity, whatever value was posted.
        mainVm.isLogout.observe(this) {
            GlobalVariables.logoutAccountInfo()
            goTo(LoginActivity::class.java)
        }
        mainVm.startOwner.observe(this){
            // first is cast to Boolean, so a non-Boolean value throws. Only true selects the
            // service tab.
            if(it != null && it.first as Boolean){
                binding.rbOwner.isChecked = true
            }
        }

        // Any non-null value shows the same lazily built dialog.
        mainVm.showAgreeDialog.observe(this) {
            if (it != null) {
                privacyDalog.show()
            }
        }

        mainVm.memberTabShow.observe(this) {
            // If the VIP tab is hidden while selected, home is checked first so content never
            // stays on a gone tab. Example: false with rbVip checked gives rbHome checked,
            // VipFragment hidden and HomeFragment shown, then rbVip set to GONE.
            if(!it && binding.rbVip.isChecked) binding.rbHome.isChecked = true
            binding.rbVip.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Accepts both NativeJump names and plain string keys. Home-family keys select the home
        // tab and let HomeFragment open the sub-page. Any other value selects home only when no tab
        // is checked yet.
        mainVm.swithPage.observe(this) {
            when (it) {
                NativeJump.MINE.toString() -> {
                    binding.rbMine.isChecked = true
                }

                NativeJump.MEMBER.toString() -> {
                    binding.rbVip.isChecked = true
                }

                NativeJump.SERVICE.toString() -> {
                    binding.rbOwner.isChecked = true
                }

                NativeJump.HOME.toString(), NativeJump.ETC.toString(), NativeJump.OILS.toString(),
                NativeJump.PARKING.toString(), NativeJump.TICKET.toString(), NativeJump.TRAVEL.toString(),
                -> {
                    binding.rbHome.isChecked = true
                    // Checking rbHome runs the listener synchronously, so homeFragment is already
                    // assigned here. Its add transaction, however, commits asynchronously.
                    homeFragment?.startNativePage(it)
                }

                "etc", "oils", "stop", "ticket", "home", "culturalTravel" -> {
                    binding.rbHome.isChecked = true
                    homeFragment?.startNativePage(it)
                }

                else -> {
                    // A null key also lands here.
                    if (binding.navView.checkedRadioButtonId == View.NO_ID) binding.rbHome.isChecked = true
                }
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so leaving the activity is left entirely to doubleExitApp.
        doubleExitApp()
    }


    /**
     * Created at construction, before onCreate registers it.
     */
    private val mainReceiver = MainResultReceiver()

    /**
     * An inner class, so it can reach binding, mainVm and the fragment fields directly.
     */
    inner class MainResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_login_state_change" -> {
                    // Glide's disk cache must be cleared off the main thread. Running it in
                    // lifecycleScope cancels the work if the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        GlideUtils.clearDiskCache(this@MainActivity)
                    }
                    if(GlobalVariables.accountInfo != null){
                        mainVm.saveUserReadAgreement()
                    }
                    // After a logout accountInfo is null, so the comparison fails and the else
                    // branch runs. It stores false so refreshTabs keeps the VIP tab hidden on the
                    // next creation.
                    if (GlobalVariables.accountInfo?.userType == UserType.PERSONAL.code) {
                        mainVm.getSysVipTabBarStatus()
                    } else { //非个人用户则隐藏
                        SharedPreUtils.putBoolean("sys_key_vip_tabs", false)
                        mainVm.memberTabShow.postValue(false)
                    }
                    // Only fragments that have already been created are notified; the rest load
                    // fresh state when first shown.
                    homeFragment?.accountChange()
                    mineFragment?.refreshUserInfo()
                    rightsFragment?.refreshCheckLoginStatus()
                }

                "action_card_recharge_success" -> {

                }

                "com.etc.etc2mobile.ACTION_UNREAD_MESSAGE" -> {
                    // The message dot refreshes only for the home or mine tab; on the other tabs
                    // the broadcast does nothing.
                    if(binding.rbHome.isChecked){
                        mainVm.getMessageDot()
                    }else if(binding.rbMine.isChecked){
                        mineFragment?.refreshMessageDot()
                    }
                }

                "com.etc.etc2mobile.ACTION_NOTIFY_OFF_LINE" -> {
                    // Routes the offline case through an intent to this activity, so the logout
                    // and notice run in onNewIntent's EXTRA_OFF_LINE_TAG branch when this instance
                    // receives it.
                    startActivity(
                        Intent(context, MainActivity::class.java)
                            .putExtra("EXTRA_OFF_LINE_TAG", true)
                    )
                }

                "action_issuer_check" -> {
                    // Re-reads the stored VIP flag and makes the owner tab visible again before
                    // the two fragments refresh.
                    refreshTabs()
                    mineFragment?.refreshIssuer()
                    homeFragment?.refreshIssuer()
                }

                "com.rennobex.mobile.download_progress" -> {

                }
            }
        }
    }

    //启动类型判断
    private fun isSwitchPage(intent: Intent?): Boolean {
        // Returns true for any recognized flag, after posting a key or starting an activity as a
        // side effect; returns false with no effect otherwise. Called from both onCreate and
        // onNewIntent.
        if (intent != null && intent.getBooleanExtra("EXTAR_SWITCH_HOME_PAGE", false)) {
            LogUtils.i("isSwitchPage -- home")
                mainVm.swithPage.postValue("home")
            // An optional nested Intent, started after the home key is posted. None of the
            // companion factories set this extra.
            intent.getParcelableExtra<Intent>("EXTAR_ACTIVITY_REDITECT")?.let { startActivity(it) }
        } else if (intent != null && intent.getBooleanExtra("EXTAR_SWITCH_NATIVE_PAGE", false)) {
            val key = intent.getStringExtra("EXTAR_SWITCH_NATIVE_PAGE_KEY")
            LogUtils.i("isSwitchPage -- $key")
                mainVm.swithPage.postValue(key)
        } else if (intent != null && intent.getBooleanExtra("EXTAR_SWITCH_WEBVIEW_PAGE", false)) {
            // Checks home directly so the home tab sits behind the web page.
            binding.rbHome.isChecked = true
            val url = intent.getStringExtra("EXTAR_SWITCHWEBVIEW_URL")
            startActivity(WebActivity.newInstance(mContext, "", url ?: "", true))
        }else if(intent != null && intent.getBooleanExtra("EXTRA_SWITCH_LOGIN_PAGE", false)){
            mainVm.swithPage.postValue("home")
            startActivity(Intent(mContext,LoginActivity::class.java))
        }else {
            return false
        }
        return true
    }

    private fun refreshTabs() {
        binding.rbOwner.visibility = View.VISIBLE
        // The stored flag is written by the login broadcast handler for non-personal users and
        // read again on every issuer broadcast.
        val showVip = SharedPreUtils.getBoolean("sys_key_vip_tabs")
        binding.rbVip.visibility = if (showVip) View.VISIBLE else View.GONE
    }

    private fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initReceiver.
        unregisterReceiver(mainReceiver)
    }

    private fun sendSmartCard() {
        // Sends one event per stored row. The row's time goes both into the map and into the
        // timestamp argument.
        SmartCardDao.queryListSmartData().forEach { smartBean ->
            val map = HashMap<String, Any>()
            map["order_no"] = smartBean.orderNo
            map["time"] = smartBean.time
            map["index"] = smartBean.index
            map["terminal_model"] = smartBean.terminalModel
            map["apdu"] = smartBean.apdu
            BigDataUtils.onEvent(
                smartBean.eventType,
                smartBean.event,
                map,
                smartBean.time,
                smartBean.userData
            )
        }
    }

    private fun sendHttpErrorInfo() {
        // Forwards each stored HTTP error record as-is, with its own map and timestamp.
        EventDao.queryListHttpData().forEach { event ->
            BigDataUtils.onEvent(
                event.eventType,
                event.event,
                event.eventMap,
                event.timeStamp,
                event.userData
            )
        }
    }
}
