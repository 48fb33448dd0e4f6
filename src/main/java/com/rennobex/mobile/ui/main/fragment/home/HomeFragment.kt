/*
 * Builds the home screen from a page layout supplied by HomeViewModel, and hosts six child
 * fragments, with one shown at a time. onViewCreated sets up views, observers and listeners, then
 * requests the page. Each non-null pageLive emission rebuilds the header inside llTopHome (a
 * NavBar above a TabNavigationBar), sets the page background and passes the components to
 * ChoiceFragment. isCreatedSuccess is cleared for each new view and set after the first rendered
 * page, so the flow view, popover and activation-failure handling run once per view. Startup
 * dialogs are chained through dismiss listeners in this order: notices, then activity popovers,
 * then activation failure.
 */
package com.rennobex.mobile.ui.main.fragment.home

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.common.dialog.ActivateDialog
import com.rennobex.mobile.dataclass.diy_page.DialogProperty
import com.rennobex.mobile.dataclass.diy_page.PageStyleData
import com.rennobex.mobile.dataclass.diy_page.TabNavItem
import com.rennobex.mobile.dataclass.diy_page.TabNavProperty
import com.rennobex.mobile.dataclass.diy_page.nav.NavBarBtn
import com.rennobex.mobile.dataclass.diy_page.nav.NavBarProperty
import com.rennobex.mobile.databinding.FragmentHomeBinding
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.registerPermissionsForFragmentResult
import com.rennobex.mobile.ext.startScanActivityForResult
import com.rennobex.mobile.manager.LocationManager
import com.rennobex.mobile.ui.common.activity.CaptureActivity
import com.rennobex.mobile.ui.culture.fragment.TourismFragment
import com.rennobex.mobile.ui.etc.fragment.EtcFragment
import com.rennobex.mobile.ui.main.MainViewModel
import com.rennobex.mobile.ui.main.dialog.ActDialog
import com.rennobex.mobile.ui.main.dialog.NoticeDialog
import com.rennobex.mobile.ui.main.dialog.QrDialog
import com.rennobex.mobile.ui.main.fragment.choice.ChoiceFragment
import com.rennobex.mobile.ui.oil.fragment.OilHomeFragment
import com.rennobex.mobile.ui.park.fragment.ParkFragment
import com.rennobex.mobile.ui.transport.TransportFragment
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.utils.CustomMenuUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.widget.banner.Banner
import com.rennobex.mobile.widget.horizontalTab.OnTabItemClickListener
import com.rennobex.mobile.widget.horizontalTab.TabNavigationBar
import com.rennobex.mobile.widget.navigation.NavBar
import com.bumptech.glide.request.target.ImageViewTarget
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundColor

/**
 * @description: 首页
 */
class HomeFragment : BaseFragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Both view models are scoped to the host activity, so their state is shared with that
     * activity and outlives this fragment's view.
     */
    private val homeVm by activityViewModels<HomeViewModel>()
    private val mainVm by activityViewModels<MainViewModel>()

    /**
     * Lazily casts the host; a host that is not a BaseActivity causes a ClassCastException on
     * first use.
     */
    private val mActivity by lazy { (requireActivity() as BaseActivity) }
    /**
     * Replaced by a new instance on every rendered page and null until the first one, hence the
     * safe calls on it.
     */
    private var tabNavigationBar: TabNavigationBar? = null

    /**
     * Each child is either the instance already registered under its tag in the child fragment
     * manager or a new one, assigned in initView.
     */
    private lateinit var choiceFragment: ChoiceFragment
    private lateinit var oilHomeFragment: OilHomeFragment
    private lateinit var etcFragment: EtcFragment
    private lateinit var parkFragment: ParkFragment
    private lateinit var transportFragment: TransportFragment
    private lateinit var cultureFragment: TourismFragment

    /**
     * A single NavBar is reused across page reloads; llTopHome.removeAllViews detaches it first,
     * because adding a view that still has a parent throws.
     */
    private val mNavigation by lazy {
        NavBar(mActivity).apply {
            setOnNavBtnClickListener(object : NavBar.OnNavBtnClickListener {
                override fun onBtnClick(data: NavBarBtn, locationName: String) {
                    // Dispatches on the button type string; unknown types do nothing.
                    when (data.type) {
                        "scan" -> {
                            // Asks for camera permission first; the scanner is launched from the
                            // permScanCamera callback.
                            checkAndRequestPermissions(permScanCamera, Constants.PermConstants.PHOTO_PERMISSIONS)
                        }
                        "message" -> {
                            // Without a logged-in account, the button opens the login screen
                            // instead of the configured address.
                            if (GlobalVariables.accountInfo != null)
                                CustomMenuUtils.onMenuClick(mActivity, data.address)
                            else startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                        "location" -> {
                            // Acts only while the label shows one of the two prompts set by
                            // getLocationSuccess; once a city is shown, clicks are ignored.
                            if (locationName == getString(R.string.btn_open_location)
                                || locationName == getString(R.string.btn_again_location)
                            )
                                checkAndRequestPermissions(permLocation, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                        }
                        "qrcode" -> {
                            if (GlobalVariables.accountInfo != null) {
                                // The results come back through qrData and balance, whose
                                // observers open the QR dialog and fill in its balance.
                                homeVm.getCreatePayCode(true)
                                homeVm.getOilsBalance()
                            } else startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Created lazily; since onResume reads isShowing on it, it exists from the first resume
     * onward.
     */
    private val qrDialog: QrDialog by lazy {
        QrDialog(requireContext(), homeVm)
    }

    //获取定位权限
    val permLocation = registerPermissionsForFragmentResult {
        // Runs once the permission request completes and refreshes the location label.
        getLocationSuccess()
    }

    //获取扫码权限
    val permScanCamera = registerPermissionsForFragmentResult {
        startScanLauncher.launch(Intent(requireContext(), CaptureActivity::class.java))
    }

    private val startScanLauncher = startScanActivityForResult()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared so that the one-shot dialog handling in the pageLive observer runs again for
        // this new view.
        isCreatedSuccess = false
        // initView must run first, because initObserve and initListener use the lateinit child
        // fragments it assigns.
        initView()
        initObserve()
        initListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Any QR code dialog left open is closed when the screen resumes.
        if (qrDialog.isShowing) {
            qrDialog.dismiss()
        }
        // The message dot is refreshed only for a logged-in account.
        if (GlobalVariables.accountInfo != null) mainVm.getMessageDot()

        // The notice list is refetched only while its dialog is closed; a non-empty result reopens
        // the dialog through noticeList.
        if (!noticeDialog.isShowing) {
            homeVm.getNoticeList_2()
        }
        //尚未定位成功时，重新获取定位
        if (mNavigation.getLocationName() == getString(R.string.btn_open_location)
            || mNavigation.getLocationName() == getString(R.string.btn_again_location)
        ) {
            // Retries location only while the label still shows a prompt, so a city already found
            // is not requested again.
            getLocationSuccess()
        }
    }

    private fun initView() {
        binding.abnormalHome.setNoDataImageResId(R.mipmap.home_page_no_data)
        // Starts in state 9, the same state netWorkLive sets when the network is present; pageLive
        // later sets 11 on a null page or 4 on success.
        binding.abnormalHome.setErrorType(9)

        // Looking children up by tag reuses instances restored after recreation, so
        // showFragmentByUrl does not add a second copy under the same tag.
        choiceFragment = childFragmentManager.findFragmentByTag("home") as? ChoiceFragment ?: ChoiceFragment()
        oilHomeFragment = childFragmentManager.findFragmentByTag("oils") as? OilHomeFragment ?: OilHomeFragment()
        etcFragment = childFragmentManager.findFragmentByTag("etc") as? EtcFragment ?: EtcFragment()
        parkFragment = childFragmentManager.findFragmentByTag("stop") as? ParkFragment ?: ParkFragment()
        transportFragment = childFragmentManager.findFragmentByTag("ticket") as? TransportFragment ?: TransportFragment.newInstance()
        cultureFragment = childFragmentManager.findFragmentByTag("culturalTravel") as? TourismFragment ?: TourismFragment.newInstance()
        // These tag strings are the url keys accepted by showFragmentByUrl and startNativePage.
        fragments.clear()
        fragments.add(Pair(choiceFragment, "home"))
        fragments.add(Pair(oilHomeFragment, "oils"))
        fragments.add(Pair(etcFragment, "etc"))
        fragments.add(Pair(parkFragment, "stop"))
        fragments.add(Pair(transportFragment, "ticket"))
        fragments.add(Pair(cultureFragment, "culturalTravel"))
        // Home is shown before any page arrives; the pageLive observer shows it again after each
        // render to reapply the header colors.
        showFragmentByUrl("home")
    }

    private fun initData() {
        homeVm.getHomeView()
    }

    private fun initListener() {
        //异常布局回调
        binding.abnormalHome.setOnAbnormalViewClickListener { _, errorCode ->
            if (errorCode == 10
                || errorCode == 11
            ) {
                // Reloads only for states 10 and 11, which are set for a lost network and for a
                // null page.
                homeVm.getHomeView()
            }
        }
        // Pull-to-refresh in ChoiceFragment reloads both the page and the location; the pageLive
        // observer then calls finishRefresh.
        choiceFragment.setOnRefreshListener(object : ChoiceFragment.OnRefreshListener {
            override fun onRefresh() {
                homeVm.getHomeView()
                getLocationSuccess()
            }
        })

        //精选切换颜色
        choiceFragment.addBannerPageChangeCallback(object : Banner.OnPageChangeCallback {
            override fun onColorChange(color: Int) {
                // Banner colors tint the header only while the home child is visible, so other
                // children keep the configured nav background.
                if (choiceFragment.isVisible) {
                    binding.llTopHome.backgroundColor = color
                    tabNavigationBar?.setTabBackgroundColor(color)
                }
            }
        })
    }

    private fun initObserve() {
        homeVm.showLoading.observe(viewLifecycleOwner) {
            // Loading state is forwarded to MainViewModel.
            if (it != null) mainVm.showLoading.postValue(it)
        }
        homeVm.hideLoading.observe(viewLifecycleOwner) {
            mainVm.hideLoading.postValue(true)
        }
        //网络状态
        homeVm.netWorkLive.observe(viewLifecycleOwner) {
            if (!it) {//网络断开
                binding.abnormalHome.setErrorType(10)
            } else {//有网络
                binding.abnormalHome.setErrorType(9)
            }
        }
        //首页自定义布局
        homeVm.pageLive.observe(viewLifecycleOwner) {
            // Ends ChoiceFragment's refresh for both null and non-null pages.
            choiceFragment.finishRefresh()
            if (it == null) {
                // A null page moves the state to 11 only from 9, so a 10 set by netWorkLive or a 4
                // from an earlier successful render is kept.
                if (binding.abnormalHome.errorState == 9) {
                    binding.abnormalHome.setErrorType(11)
                }
            } else {//正常
                binding.abnormalHome.setErrorType(4)
                // Cleared first because both bars are added again below, and the reused NavBar
                // cannot be added while it still has a parent.
                binding.llTopHome.removeAllViews()
                initNavigationBar(it.property.navigationBar.property)
                initTabNavigationBar(it.property.tabNavigationBar.property)
                setPageView(it.property.page)
                //精选组件列表和按钮组件
                choiceFragment.setComponents(it.property.components)
                // The flow view is hidden on the first render; a DIALOG_FLOW_VIEW entry in the
                // loop below can show it again in the same pass.
                if (!isCreatedSuccess) {
                    choiceFragment.hideFlowView()
                }
                //弹窗
                it.property.dialog?.forEach { dialog ->
                    when (dialog.id) {
                        Constants.DiyConstants.DIALOG_FLOW_VIEW -> {
                            if (!isCreatedSuccess) {
                                choiceFragment.showFlowView(dialog.property)
                            }
                        }
                        Constants.DiyConstants.DIALOG_POPOVER -> {
                            if (!isCreatedSuccess) {
                                // Replaces any queued popovers, then shows the head of the new
                                // list.
                                popoverList.clear()
                                popoverList.addAll(dialog.property.list)
                                showPopoverDialog()
                            }
                        }
                        Constants.DiyConstants.DIALOG_EXCEPTION -> {
                            if (!isCreatedSuccess) {
                                // Defaults to true when the key was never stored, so the query
                                // runs unless false was saved.
                                val cardActivationFailRequest = SharedPreUtils.getBoolean("sp_card_activation_fail_request", true)
                                if (cardActivationFailRequest) {
                                    // 获取激活失败和异常状态弹窗信息
                                    mainVm.activationFailureQuery()
                                }
                            }
                        }
                    }
                }
                // Set after the loop, so later reloads through refresh or retry skip the flow
                // view, popover and activation-failure handling.
                isCreatedSuccess = true
                showFragmentByUrl("home")
            }
        }
        homeVm.noticeList.observe(viewLifecycleOwner) {
            it ?: return@observe
            // A non-empty list opens the notice dialog and leaves the rest of the chain to its
            // dismiss listener. An empty list goes straight to the activity dialog when the app
            // came from splash and that dialog has data; otherwise it shows a pending
            // activation-failure dialog.
            if (it.isNotEmpty()) {
                noticeDialog.setList(it)
                noticeDialog.show()
            } else {
                // 首页活动弹窗是一进入首页时
                if (GlobalVariables.isFromSplash && actDialog.hasActData()) {
                    actDialog.show()
                } else if (activateDialog.failData != null && !activateDialog.isShowing) {
                    activateDialog.show()
                }
            }
        }
        mainVm.etcActivateFailEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // The failure data is stored on the dialog even when it is not shown now, so later
                // steps of the dialog chain can show it.
                activateDialog.failData = it
                // Shown at once only when neither the notice dialog nor a pending activity dialog
                // would be opened ahead of it.
                if (!noticeDialog.isShowing && !(GlobalVariables.isFromSplash && actDialog.hasActData()))
                    activateDialog.show()
            }
        }

        mainVm.isShowDot.observe(viewLifecycleOwner) { mNavigation.setShowDot(it) }
        // Each QR code emission opens the dialog; balance emissions update it whether or not it is
        // open.
        homeVm.qrData.observe(viewLifecycleOwner) { if (it != null) qrDialog.show(it.memberCode) }
        homeVm.balance.observe(viewLifecycleOwner) { qrDialog.setBalance(it) }
    }

    /**
     * Dismissing the notice dialog moves the chain on to the activity dialog or, failing that, to
     * the activation-failure dialog.
     */
    private val noticeDialog by lazy {
        NoticeDialog(requireContext()).apply {
            setOnDismissListener {
                // 首页活动弹窗是一进入首页时
                if (GlobalVariables.isFromSplash && actDialog.hasActData()) {
                    actDialog.show()
                } else if (activateDialog.failData != null && !activateDialog.isShowing) {
                    activateDialog.show()
                }
            }
        }
    }

    private val activateDialog by lazy {
        ActivateDialog(mActivity)
    }

    /**
     * Shows activity popovers; a click records tracking fields and then opens the jump target
     * through CustomMenuUtils.
     */
    private val actDialog by lazy {
        ActDialog(requireContext()).apply {
            setNativeJumpListener(object : ActDialog.NativeJumpListener {
                override fun onJump(jump: String, index: Int) {
                    FinderUtil.getInstance().setCurrentPage("首页")
                    FinderUtil.getInstance().setHomeIndex(index)
                    FinderUtil.getInstance().setEventKey("shouye-tanchuangguanggao-click")
                    CustomMenuUtils.onMenuClick(mActivity, jump)

                }
            })
            setOnDismissListener {
                // Drops the popover just shown and tries the next one. When nothing more is shown,
                // the index is cleared and the activation-failure dialog gets its turn.
                if (popoverList.isNotEmpty()) popoverList.removeAt(0)
                if (!showPopoverDialog()) {
                    clearIndex()
                    if (activateDialog.failData != null && !activateDialog.isShowing) {
                        activateDialog.show()
                    }
                }
            }
        }
    }
    /**
     * Queue of popovers from the page's DIALOG_POPOVER entry; only the head is ever displayed.
     */
    private val popoverList = arrayListOf<DialogProperty>()

    /**
     * Shows the head popover if it has a display left today, and returns whether it did. A times
     * value of 0 means it is never shown, and a used-up head returns false without checking later
     * entries.
     */
    private fun showPopoverDialog(): Boolean {
        if (popoverList.isNotEmpty() && popoverList[0].times != 0) {
            // The counter key is the uid plus the current day, so counts restart daily. Example
            // with times 2: the first call reads 0, stores 1 and shows; the second reads 1, stores
            // 2 and shows; the third reads 2 and returns false.
            val key = String.format("%s%s", popoverList[0].uid, DateUtils.getCurrentDay())
            val index = SharedPreUtils.getInt(key, 0)
            if (popoverList[0].times > index) {
                SharedPreUtils.putInt(key, index + 1)
                actDialog.setActImage(popoverList[0])
                actDialog.show()
                return true
            } else {
                return false
            }
        }
        return false
    }

    private fun initNavigationBar(navBar: NavBarProperty) {
        // Runs on every rendered page, so location is requested again and the message dot is
        // refreshed each time.
        mNavigation.setProperty(navBar)
        //获取定位
        getLocationSuccess()
        //添加布局到页面头部
        val topView = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(requireContext(), 45f)
        )
        // The nav bar is 45 dp tall and added first, so it sits above the tab bar that
        // initTabNavigationBar adds.
        binding.llTopHome.addView(mNavigation, topView)
        // The configured header color, which showFragmentByUrl may replace afterwards.
        binding.llTopHome.backgroundColor = FormatUtils.getFormatColor(navBar.backgroundColor)
        setStatusBarHeight(mNavigation)

        // Unlike onResume, this runs without checking for an account.
        mainVm.getMessageDot()
    }

    private fun initTabNavigationBar(property: TabNavProperty) {
        // A new bar is built for every render; the previous one was removed by removeAllViews.
        tabNavigationBar = TabNavigationBar(requireContext(), property).apply {
            setOnTabItemClickListener(object : OnTabItemClickListener {
                override fun onItemClick(data: TabNavItem) {
                    FinderUtil.getInstance().setCurrentPage("首页")
                    FinderUtil.getInstance().putJson("operation_button", data.title)
                    FinderUtil.getInstance().setEventKey("shouye-biaoqianqiehuan-click")
                    // Tab clicks go through CustomMenuUtils with the item url; this method does
                    // not switch children itself.
                    CustomMenuUtils.onMenuClick(mActivity, data.url)
                }
            })
        }
        val topView = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(requireContext(), 45f)
        )
        binding.llTopHome.addView(tabNavigationBar, topView)
    }

    private fun setPageView(page: PageStyleData) {
        if (!page.backgroundImage.isNullOrEmpty()) {
            // The Glide target wraps a throwaway image view, and setResource is overridden so the
            // drawable becomes the background of llHomeBg instead. An image takes priority over a
            // color; if both are empty, the background is left unchanged.
            GlideUtils.loadImageListener(context, page.backgroundImage, object : ImageViewTarget<Drawable?>(
                AppCompatImageView(requireContext())
            ) {
                override fun setResource(resource: Drawable?) {
                    binding.llHomeBg.background = resource
                }
            })

        } else if (!page.backgroundColor.isNullOrEmpty()) {
            binding.llHomeBg.backgroundColor = FormatUtils.getFormatColor(page.backgroundColor)
        }
    }

    /**
     * 按url显示对应的fragment
     */
    private fun showFragmentByUrl(url: String) {
        if (url == "home") {
            // A value of -1 means no banner color. Otherwise the banner color tints the header and
            // tab bar, and the nav bar is made transparent so the tint shows through.
            val color = choiceFragment.getCurrentColor(1)
            if (color != -1) {
                binding.llTopHome.backgroundColor = color
                tabNavigationBar?.setTabBackgroundColor(color)
                mNavigation.setBackgroundColor(Color.TRANSPARENT)
            } else {
                // Fallback order: the nav color first; otherwise the nav background image goes on
                // the nav bar with green_main behind it. The tab bar then resets to its own style.
                if (mNavigation.bgColor.isNotEmpty()) {
                    binding.llTopHome.setBackgroundColor(FormatUtils.getFormatColor(mNavigation.bgColor))
                } else {
                    if (mNavigation.bgImg != null) {
                        mNavigation.background = mNavigation.bgImg
                        binding.llTopHome.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.green_main
                            )
                        )
                    }
                }
                tabNavigationBar?.let { nav -> nav.initBackground(nav.property.style) }
            }
        } else {
            // Children other than home always use the configured fallback and never banner colors.
            if (mNavigation.bgColor.isNotEmpty()) {
                binding.llTopHome.setBackgroundColor(FormatUtils.getFormatColor(mNavigation.bgColor))
            } else {
                if (mNavigation.bgImg != null) {
                    mNavigation.background = mNavigation.bgImg
                    binding.llTopHome.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.green_main
                        )
                    )
                }
            }
            tabNavigationBar?.let { nav -> nav.initBackground(nav.property.style) }
        }

        // A single transaction adds or shows the target child and hides the others; hidden
        // children are capped at STARTED, so only the visible one reaches RESUMED.
        val ft = childFragmentManager.beginTransaction()
        fragments.forEach { data ->
            val fragment = data.first
            if (data.second == url) {
                if (!fragment.isAdded) {
                    // On first display the child is added under its tag, which initView uses to
                    // find it again after recreation.
                    ft.add(R.id.fragment_home, fragment, data.second)
                } else {
                    ft.show(fragment)
                }
                ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                if (fragment.isAdded) {
                    ft.hide(fragment)
                    ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
        }
        // The commit is allowed even after state is saved, and executePendingTransactions runs it
        // immediately so isAdded is current on the next call. An unknown url hides every child.
        ft.commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

    fun refreshIssuer() {

    }

    private val fragments = arrayListOf<Pair<Fragment, String>>()

    /**
     * Sets the nav label to the city, to the retry prompt when the location has no city, or to the
     * open prompt when permission is missing; the location button and onResume check for those two
     * prompts.
     */
    fun getLocationSuccess() {
        val instance = LocationManager.getInstance()
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            instance.initLocation(requireContext()) { location ->
                if (location?.city != null) {
                    mNavigation.setLocationName(location.city)
                } else {
                    mNavigation.setLocationName(getString(R.string.btn_again_location))
                }
            }
        } else {
            mNavigation.setLocationName(getString(R.string.btn_open_location))
        }
    }

    fun accountChange() {
        // Forwarded only when the child is attached.
        if (choiceFragment.isAdded) {
            choiceFragment.accountChange()
        }
        // On logout, the message dot is cleared and any open QR code dialog is closed.
        if (GlobalVariables.accountInfo == null) {
            mainVm.isShowDot.postValue(false)
            if (qrDialog.isShowing) qrDialog.dismiss()
        }
    }

    fun startNativePage(navStr: String) {
        lifecycleScope.launch {
            // Waits 100 ms before switching children and then syncs the tab selection to the url;
            // running in lifecycleScope means the work is cancelled if the lifecycle is destroyed
            // first.
            delay(100)
            showFragmentByUrl(navStr)
            tabNavigationBar?.setCurrentItemByUrl(navStr)
        }
    }
}
