/*
 * Drives the parking home tab: a licence-plate input with search, a menu grid, an advert banner,
 * and two switchable lists of parking lots (nearby and long-rent) loaded from the device location.
 * All data comes from the activity-scoped ParkHomeViewModel. Listeners and refresh request data,
 * and observers in initObserve push the results into adapters, dialogs and the plate view. The
 * isRefresh flag decides whether a new vehicle list fills the plate input or opens the vehicle
 * picker. A dynamically registered broadcast receiver waits for a result broadcast after an
 * external launch and is unregistered either by itself or in onDestroyView.
 */
package com.rennobex.mobile.ui.park.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.CustomIconUtils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.FragmentParkBinding
import com.rennobex.mobile.dataclass.LocationData
import com.rennobex.mobile.dataclass.ParkingData
import com.rennobex.mobile.dataclass.WXMiniResultData
import com.rennobex.mobile.dataclass.params.ParkOrderPayParams
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.VehicleInfo
import com.rennobex.mobile.enum_.AdvertType
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.manager.LocationManager
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.common.activity.map.LocationMapActivity
import com.rennobex.mobile.ui.common.adapter.BannerImageAdapter
import com.rennobex.mobile.ui.common.adapter.GrideAdapter
import com.rennobex.mobile.ui.common.adapter.ParkAdapter
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.park.activity.order.LessDetailActivity
import com.rennobex.mobile.ui.park.activity.record.ParkRecordActivity
import com.rennobex.mobile.ui.park.activity.roadside.ParkRoadActivity
import com.rennobex.mobile.ui.park.activity.search.ParkSearchActivity
import com.rennobex.mobile.ui.park.adapter.LongParkAdapter
import com.rennobex.mobile.ui.park.dialog.ParkLeaseDialog
import com.rennobex.mobile.ui.park.dialog.ParkLocationDialog
import com.rennobex.mobile.ui.park.dialog.VehiclePlateDialog
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.TrilateralUtils
import com.bririrel.LicensePlateView

/**
 * 功能：停车
 */
class ParkFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so the same ViewModel instance and its LiveData values survive
     * this fragment's view being destroyed and recreated.
     */
    private val parkVm: ParkHomeViewModel by activityViewModels()

    /**
     * Created on the first staticData emission and reused afterwards; it stays null until then.
     */
    private var weChatResultReceiver: WeChatResultReceiver? = null

    /**
     * Tracks registration so that onDestroyView only unregisters a receiver that is currently
     * registered, because Android's unregisterReceiver throws for one that is not.
     */
    private var isWeChatReceiverRegistered = false

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentParkBinding? = null
    /**
     * Throws if read outside the view's lifetime, so any callback that fires after onDestroyView
     * and touches binding will crash.
     */
    private val binding get() = _binding!!

    /**
     * Reused as the banner's data source; the advertList observer clears and refills it so that
     * its positions line up one-to-one with the advert list used by the click handler.
     */
    private val bannerList = mutableListOf<String>("R.mipmap.banner_default")

    /**
     * true means the next vehicleList emission writes a plate into lpvPark; false means it opens
     * the vehicle selection dialog instead. The pull-to-refresh and the vehicle-manage result set
     * it to true, and the switch-vehicle button sets it to false.
     */
    private var isRefresh = true //当前是否刷新车辆数据 此处用于处理底部切换车辆和更新车辆后的刷新数据

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is started. It is launched by the vehicle dialog's manage
     * action.
     */
    internal val requestVehLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                // After the vehicle-management page returns RESULT_OK, the list is reloaded in
                // refresh mode, so the first vehicle's plate is written into the input instead of
                // the picker opening.
                isRefresh = true
                // No reload happens when nobody is logged in.
                GlobalVariables.accountInfo?.let {
                    parkVm.getMyVehicleList(it.userNo, isRefresh)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching; the fragment manager attaches the returned root.
        _binding = FragmentParkBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach with the view and are added again
     * each time the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initObserve()
        initListener()
        initView()
    }

    /**
     * Every resume re-runs the refresh flow from initListener, which reloads the lots, menu,
     * banner and vehicles.
     */
    override fun onResume() {
        super.onResume()
        binding.refresh.autoRefresh()
        // The page-type event is reported only when no operation button id is set or the id is
        // "home_tcjf". The page events below are reported on every resume.
        if (FinderUtil.getInstance().operationButtonId.isNullOrEmpty() || FinderUtil.getInstance().operationButtonId == "home_tcjf") {
            FinderUtil.getInstance().setCarserviceTypePage("park", "停车")
            FinderUtil.getInstance().onEventV3("carservice_typepage_view")
        }
        FinderUtil.getInstance().setCurrentPage("首页")
        FinderUtil.getInstance().putJson("operation_to_menucode", "stop")
        FinderUtil.getInstance().setOperationToPage(getString(R.string.title_owner_parking), "")
        FinderUtil.getInstance().onEventV3("tingche-pindaoye-view")
    }

    /**
     * The receiver is unregistered before super and before the binding is released; the flag
     * prevents a second unregister after the receiver has already removed itself.
     */
    override fun onDestroyView() {
        if (isWeChatReceiverRegistered) {
            weChatResultReceiver?.let { requireActivity().unregisterReceiver(it) }
            isWeChatReceiverRegistered = false
        }
        super.onDestroyView()
        _binding = null
    }

    /**
     * 描述：初始化视图
     */
    private fun initView() {
        // Both lists are attached here, and the radio listener only toggles their visibility.
        binding.rvParkNearby.layoutManager = LinearLayoutManager(requireContext())
        binding.rvParkLong.layoutManager = LinearLayoutManager(requireContext())
        binding.rvParkNearby.adapter = nAdapter
        binding.rvParkLong.adapter = lAdapter

        val clipBounds = binding.lpvPark.clipBounds
        // Requires the host to be MainActivity; any other host fails with a ClassCastException
        // here and in every other MainActivity cast in this class.
        binding.lpvPark.setKeyboardContainerLayout((requireActivity() as MainActivity).binding.container)
        // Starts in the short-plate state; it is shown only when an 8-character plate is written
        // in.
        binding.lpvPark.hideLastView()
        binding.lpvPark.onSetTextColor(Color.parseColor("#000000"))

        // The menu is laid out as a 4-column grid.
        binding.rvParkMenu.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvParkMenu.adapter = menuAdapter

        //banner
        binding.bannerPark
            .setAdapter(BannerImageAdapter(requireContext()))
            .addBannerLifecycleObserver(this)
            .setDatas(arrayListOf("R.mipmap.banner_default"))
            .setLoopTime(2000)
            .isAutoLoop(true)
            .setOnBannerListener { url, position ->
                if (GlobalVariables.accountInfo == null) {
                    // Logged-out users are sent to login instead of the advert target.
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                } else {
                    // The position is checked against advertList because the banner may still show
                    // the default placeholder with no adverts. For example, with an empty advert
                    // list a tap at position 0 does nothing.
                    parkVm.advertList.value?.let {
                        if (!it.isNullOrEmpty() && position < it.size) {
                            val linkUrl = it[position].advertUrl
                            // The advert's URL is routed through openLocalActivity, and the tap is
                            // then reported via FinderUtil.
                            requireActivity().openLocalActivity(linkUrl)
                            FinderUtil.getInstance().setCurrentPage("服务中心停车")
                            FinderUtil.getInstance().setOperationBanner(it[position].id.toString(), it[position].advertTypeName)
                            FinderUtil.getInstance().setOperationToPage(it[position].advertTypeName, linkUrl)
                            FinderUtil.getInstance().onEventV3("operation_banner_click")
                        }
                    }
                }
            }
            .start()
    }

    /**
     * 描述：初始化事件
     */
    private fun initListener() {
        //刷新
        binding.refresh.checkNetRefresh {
            // Clears the plate input before reloading. getParkingList may then refill it with the
            // location's province abbreviation, and the vehicle observer may overwrite it with the
            // first saved plate.
            binding.lpvPark.hideSoftInputMethod()//隐藏其他键盘（系统键盘）
            binding.lpvPark.clearEditText()

            // Lots, menu and banner reload for every user; vehicles reload only for a logged-in
            // account.
            getParkingList()
            parkVm.getAppMenuList() //菜单
            parkVm.getAdvertList(AdvertType.ADBERT_PARK) //banner
            if (GlobalVariables.accountInfo != null) {
                //更新车辆数据
                isRefresh = true
                // The non-null assertion is covered by the null check just above.
                parkVm.getMyVehicleList(GlobalVariables.accountInfo!!.userNo, isRefresh)
            }
        }
        //选择停车模式单选
        binding.radioPark.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_park_nearby) {
                // The two lists are shown exclusively, and the opposite radio button is unchecked
                // by hand so that rbParkLong.isChecked always reflects the visible list for the
                // view-all button.
                binding.rvParkNearby.visibility = View.VISIBLE
                binding.rvParkLong.visibility = View.GONE

                binding.rbParkLong.isChecked = false
            } else {
                binding.rvParkNearby.visibility = View.GONE
                binding.rvParkLong.visibility = View.VISIBLE

                binding.rbParkNearby.isChecked = false
            }
        }
        //车牌键盘事件监听
        binding.lpvPark.setInputListener(object : LicensePlateView.InputListener {
            override fun inputComplete(number: String?) {
            }

            // When a delete leaves 7 or fewer characters, for example removing the last character
            // of an 8-character plate, the extra slot is hidden again.
            override fun deleteContent() {
                if (!TextUtils.isEmpty(binding.lpvPark.editContent)) {
                    if (binding.lpvPark.editContent.length <= 7) {
                        binding.lpvPark.hideLastView()
                    }
                }
            }
        })
        //车牌查询
        binding.btnPlateNoSearch.checkIsLogin {
            // Despite its name, orderNo holds the plate typed into lpvPark.
            val orderNo = binding.lpvPark.editContent
            // An invalid plate only produces a toast; no query is sent.
            if (!FormatUtils.checkLicensePlate(orderNo)) {
                HToast.show("请输入正确的车牌号")
            } else {
                val vehList = parkVm.vehicleList.value
                if (vehList.isNullOrEmpty()) {
                    FinderUtil.getInstance().setSearchAction("手动输入")
                } else {
                    // The search is labelled as a substituted query when the typed plate equals
                    // any saved vehicle's plate, and as manual input otherwise, including when no
                    // vehicles are loaded.
                    var action = "手动输入"
                    for (data in vehList) {
                        if (data.vehplateNo == orderNo) {
                            action = "代入查询"
                        }
                    }
                    FinderUtil.getInstance().setSearchAction(action)
                }
                // The lookup is sent only after the plate passes validation.
                parkVm.parkPayInfoQuery(orderNo)
            }
        }
        //切换车辆
        binding.tvOtherVehicleNo.checkIsLogin {
            // Reloads the vehicle list in picker mode, so the vehicleList observer shows the
            // selection dialog instead of overwriting the input.
            isRefresh = false
            parkVm.getMyVehicleList(GlobalVariables.accountInfo!!.userNo, isRefresh)
        }
        //打开定位权限
        binding.btnOpenLocation.setOnClickListener {
            // A click is accepted when more than 800 ms have passed since the last accepted one,
            // or when the stored time is more than 800 ms ahead of the clock, so a clock set
            // backwards cannot lock the button.
            if (System.currentTimeMillis() - binding.btnOpenLocation.getLastClickTime() > 800 ||
                System.currentTimeMillis() - binding.btnOpenLocation.getLastClickTime() < -800
            ) {
                binding.btnOpenLocation.setLastClickTime(System.currentTimeMillis())
                // The result is handled by permLocation, which reloads the lots when the
                // permission is granted.
                checkAndRequestPermissions(
                    permLocation,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                )
            }
        }
        //查看全部
        binding.layoutMore.root.checkIsLogin {
            // The target depends on the checked tab: the long-rent tab opens a web page, and the
            // nearby tab opens the search screen with isLongRental "0".
            if (binding.rbParkLong.isChecked) {
                startActivity(
                    WebActivity.newInstance(
                        requireContext(),
                        "",
                        "https://www.parking-portal.example/superplatform/svip-etc/#/longRent",
                        true
                    )
                )
            } else {
                startActivity(
                    Intent(requireContext(), ParkSearchActivity::class.java)
                        .putExtra("isLongRental", "0")
                )
            }
        }
    }

    /**
     * 描述：初始化监听
     */
    private fun initObserve() {
        // Loading, toast and success events carry pairs whose meaning is defined by the ViewModel.
        // Note that showToast passes second before first to HToast.
        parkVm.showLoading.observe(
            viewLifecycleOwner
        ) {
            it?.let { pair ->
                (requireActivity() as MainActivity).showLoadingView(pair.first, pair.second)
            }
        }
        parkVm.hideLoading.observe(
            viewLifecycleOwner
        ) {
            (requireActivity() as MainActivity).dissLoadingView()
        }
        parkVm.showToast.observe(
            viewLifecycleOwner
        ) {
            it?.let { pair ->
                HToast.show(pair.second, pair.first)
            }
        }
        // Any emission reveals the list container and hides the no-location panel, even a failed
        // one. The adapter is replaced only when first is true and the list is non-null, so a
        // failure keeps the previous rows.
        parkVm.lParkList.observe(
            viewLifecycleOwner
        ) {
            if (binding.llParkingList.visibility == View.GONE) {
                binding.llParkNoLocation.visibility = View.GONE
                binding.llParkingList.visibility = View.VISIBLE
                binding.tvParkEnd.visibility = View.VISIBLE
            }

            //长租车停车列表
            it?.let { pair ->
                if (pair.first) {
                    pair.second?.let { list ->
                        lAdapter.setList(list)
                    }
                }
            }
        }
        // Mirrors the long-rent observer for the nearby list: any emission reveals the container,
        // and only a successful non-null list replaces the rows.
        parkVm.nParkList.observe(
            viewLifecycleOwner
        ) {
            //停车位列表
            if (binding.llParkingList.visibility == View.GONE) {
                binding.llParkNoLocation.visibility = View.GONE
                binding.llParkingList.visibility = View.VISIBLE
                binding.tvParkEnd.visibility = View.VISIBLE
            }

            it?.let { pair ->
                if (pair.first) {
                    pair.second?.let { list ->
                        nAdapter.setList(list)
                    }
                }
            }
        }
        // Creates locationDialog lazily on the first emission and shows the park details in it.
        parkVm.parkInfo.observe(
            viewLifecycleOwner
        ) {
            it?.let { data ->
                locationDialog.showParkInfo(data)
            }
        }
        // Only failures are surfaced; a true flag is silently ignored.
        parkVm.isSuccess.observe(
            viewLifecycleOwner
        ) {
            it?.let { pair ->
                if (!pair.first) {
                    HToast.show(pair.second)
                }
            }
        }
        // Fills the lease dialog, passing null as its second argument, and then shows it.
        parkVm.lessInfo.observe(
            viewLifecycleOwner
        ) {
            it?.let { data ->
                lessDialog.setLessData(data, null)
                lessDialog.show()
            }
        }
        // A null emission is ignored. Both the empty and non-empty branches hand the list to
        // vehicleDialog so that the picker always shows the latest data.
        parkVm.vehicleList.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                //判断是从底部选择车辆弹窗来更新的车辆，还是切换车辆更新的车辆
                if (it.isNotEmpty()) {
                    //默认车牌回显
                    vehicleDialog.setVehicleList(it)
                    // In refresh mode the first vehicle's plate becomes the input. An 8-character
                    // plate shows the extra slot and any other length hides it, and the plate
                    // keyboard is closed.
                    if (isRefresh) {
                        val vehNo = it[0].vehplateNo
                        if (vehNo.length == 8) {
                            binding.lpvPark.showLastView()
                        } else {
                            binding.lpvPark.hideLastView()
                        }
                        binding.lpvPark.clearEditText()
                        binding.lpvPark.setEditContent(vehNo)
                        hidePlateKeyboard()
                    } else {
                        //选择车辆
                        vehicleDialog.show()
                    }
                } else {
                    vehicleDialog.setVehicleList(it)
                    // With no saved vehicles the input is reset to the abbreviation derived from
                    // the last location's province. bdLocation may be null, in which case the
                    // province passed in is null.
                    if (isRefresh) {
                        binding.lpvPark.clearEditText()
                        val province =
                            LocationManager.getInstance().bdLocation?.province
                        binding.lpvPark.setEditContent(
                            FormatUtils.getAbbreviation(province)
                        )
                        hidePlateKeyboard()
                    } else {
                        //选择车辆
                        vehicleDialog.show()
                    }
                }
            }
        }
        // Ends the refresh spinner even when the menu or its children are missing, so a failed
        // load does not leave it spinning.
        parkVm.menuData.observe(
            viewLifecycleOwner
        ) {
            binding.refresh.finishRefresh()
            if (it == null || it.children == null) return@observe
            menuAdapter.setMenuList(it.children)
            for (x in it.children) {
                // Stores the pathApp of the "stop_tcjl2" entry in preferences; if several entries
                // match, the last one wins.
                if (x.menuCode == "stop_tcjl2") {
                    SharedPreUtils.putString("sp_parking_orders", x.pathApp)
                }
            }
        }
        // Also ends the refresh spinner. Each advert contributes its logo in list order, and an
        // empty list falls back to the default placeholder, so banner positions always match
        // advertList indexes.
        parkVm.advertList.observe(
            viewLifecycleOwner
        ) {
            binding.refresh.finishRefresh()
            it?.let { list ->
                bannerList.clear()
                if (list.isNotEmpty()) {
                    for (x in list) {
                        bannerList.add(x.logo)
                    }
                } else {
                    bannerList.add("R.mipmap.banner_default")
                }
                binding.bannerPark.setDatas(bannerList)
            }
        }
        // Routes by pageAccess: null, empty or "0" opens the record screen for the typed plate;
        // "2" with a non-empty pageUrl opens that URL in the web view; "1" passes the data to
        // getNewDictByKey. Any other value, or "2" without a URL, does nothing.
        parkVm.pageAccess.observe(
            viewLifecycleOwner
        ) {
            it?.let { data ->
                LogUtils.json(5, "shine_fire", data)
                val cation = it.pageAccess
                if (cation.isNullOrEmpty() || cation == "0") {
                    val vehicleNo = binding.lpvPark.editContent
                    ParkRecordActivity.newInstance(requireContext(), vehicleNo)
                } else if (cation == "2" && !it.pageUrl.isNullOrEmpty()) {
                    startActivity(
                        WebActivity.newInstance(
                            requireContext(),
                            "",
                            data.pageUrl!!,
                            true
                        )
                    )
                } else if (cation == "1") {
                    parkVm.getNewDictByKey(it)
                }
            }
        }
        // Registers the result receiver before launching, so a broadcast sent when the launched
        // page returns can be received. Each emission calls registerReceiver again with the same
        // receiver instance.
        parkVm.staticData.observe(
            viewLifecycleOwner
        ) {
            val dictList = it.first
            val data = it.second

            if (weChatResultReceiver == null) {
                weChatResultReceiver = WeChatResultReceiver()
            }
            ContextCompat.registerReceiver(
                requireActivity(),
                weChatResultReceiver,
                wechatFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            isWeChatReceiverRegistered = true

            var userName: String? = null
            var path: String? = null
            var appId: String? = null

            // Picks three settings out of the dictionary by label, and a later duplicate label
            // overrides an earlier one. The "version" value is passed on as path.
            for (x in dictList) {
                when (x.dictLabel) {
                    "userName" -> userName = x.dictValue
                    "version" -> path = x.dictValue
                    "appId" -> appId = x.dictValue
                }
            }

            // The launch is skipped when no userName entry exists, although the receiver stays
            // registered.
            if (!userName.isNullOrEmpty()) {
                TrilateralUtils.startWeChat(
                    requireContext(),
                    userName,
                    data.jtUrl,
                    path,
                    appId
                )
            }
        }
    }

    /**
     * 描述：定位权限
     */
    private val permLocation = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results: Map<String, Boolean> ->
        val sentList = HashSet<String?>()
        // isAccess ends true only if every requested permission was granted.
        var isAccess = true
        //是否需要展示提示弹框
        var rationale = 0
        // rationale only rises. It becomes 1 when any permission is denied, and 2 when any denied
        // permission still allows a rationale, meaning the user declined without choosing "don't
        // ask again".
        for ((key, value) in results) {
            isAccess = isAccess && value
            if (!value) {
                //需要二次申请提示
                rationale = maxOf(rationale, 1)
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        key
                    )
                ) {
                    //拒绝但未勾选不再提示，不展示引导弹框
                    rationale = maxOf(rationale, 2)
                }
                // Denied permissions are mapped to display names in a HashSet, so the coarse and
                // fine location permissions both collapse into the single entry "定位".
                when (key) {
                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        sentList.add("定位")
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        sentList.add("定位")
                    }
                    Manifest.permission.CAMERA -> {
                        sentList.add("相机")
                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        sentList.add("读写存储数据")
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        sentList.add("获取手机信息")
                    }
                    "android.permission.BLUETOOTH_CONNECT" -> {
                        sentList.add("蓝牙")
                    }
                    "android.permission.NFC" -> {
                        sentList.add("NFC")
                    }
                    "android.permission.BLUETOOTH_SCAN" -> {
                        sentList.add("蓝牙")
                    }
                }
            } else {
                // Granted location or phone-state permissions trigger the matching LstInitManager
                // setup on the application context, which outlives this fragment.
                when (key) {
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> {
                        //初始化百度地图
                        LstInitManager.initBaiduMap(requireContext().applicationContext)
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        //初始化jpush
                        LstInitManager.initJPush(requireContext().applicationContext)
                        //初始化百度地图
                        LstInitManager.initBaiduMap(requireContext().applicationContext)
                        //初始化Bugly
                        LstInitManager.initBugly(requireContext().applicationContext)
                    }
                }
            }
        }
        // With everything granted, the lots are reloaded right away.
        if (isAccess) {
            getParkingList()
            if (this is BaseFragment) {
                permDialog.dismiss()
            }
        } else {
            // When the system can still ask again, only permDialog is closed and no settings
            // prompt appears. Otherwise the denial is treated as permanent and the user is sent to
            // system settings.
            if (rationale == 2) {
                if (this is BaseFragment) {
                    permDialog.dismiss()
                }
            } else {
                // Builds the title and message by joining the names with "、" and adding the suffix
                // after the last one; the order follows the set's iteration. For example, {"定位"}
                // gives the title "定位权限未开启".
                val titleSb = java.lang.StringBuilder()
                val msgSb = java.lang.StringBuilder()
                val ite = sentList.iterator()
                for (i in sentList.indices) {
                    val per = ite.next()
                    titleSb.append(per)
                    msgSb.append(per)
                    if (i == sentList.size - 1) {
                        titleSb.append("权限未开启")
                        msgSb.append("权限已被禁止，")
                    } else {
                        titleSb.append("、")
                        msgSb.append("、")
                    }
                }
                msgSb.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                val builder = CustomDialog.Builder(requireContext())
                builder.setCancelable(false)
                builder.setDimAmount(0.3f)
                builder.setMessageGravity(Gravity.START)
                // Opens this app's details page in system settings, identified by a package URI.
                val setting = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                setting.data = uri
                builder.setPositiveButton(
                    "去设置"
                ) { dialog, which ->
                    if (this is BaseFragment) {
                        permDialog.dismiss()
                    }
                    dialog.dismiss()
                    startActivity(setting)
                }
                builder.setTitle(titleSb.toString())
                builder.setMessage(msgSb.toString())
                    .setNegativeButton("取消") { dialog, which ->
                        dialog.dismiss()
                        if (this is BaseFragment) {
                            permDialog.dismiss()
                        }
                    }
                    .create().show()
            }
        }
    }

    /**
     * 描述：获取地址数据
     */
    internal fun getParkingList() {
        // Only the fine-location permission is checked before location is requested.
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager.getInstance().initLocation(requireContext()) {
                // A non-null location fills an empty plate input with its province abbreviation
                // and then requests both lot lists.
                if (it != null) {
                    val vehicleNo = binding.lpvPark.editContent
                    if (vehicleNo.isNullOrEmpty()) {
                        binding.lpvPark.clearEditText()
                        binding.lpvPark.setEditContent(FormatUtils.getAbbreviation(it.province))
                        binding.lpvPark.hidePlateKeyboard()
                    }
                    // Both lists are requested with the same coordinates and differ only in the
                    // "0"/"1" type argument.
                    parkVm.parkingLotList("0", it.latitude, it.longitude)
                    parkVm.parkingLotList("1", it.latitude, it.longitude)
                } else {
                    val vehicleNo = binding.lpvPark.editContent
                    if (vehicleNo.isNullOrEmpty()) {
                        binding.lpvPark.clearEditText()
                        binding.lpvPark.setEditContent(FormatUtils.getAbbreviation(""))
                        binding.lpvPark.hidePlateKeyboard()
                    }
                    binding.ivParkLocationMsg.setImageResource(R.mipmap.location_error)
                    binding.tvParkLocaionMsg.setText(R.string.park_location_error)
                    binding.btnOpenLocation.setText(R.string.btn_again_location)

                    binding.llParkNoLocation.visibility = View.VISIBLE
                    binding.llParkingList.visibility = View.GONE
                    binding.tvParkEnd.visibility = View.GONE
                }
            }
        } else {
            val vehicleNo = binding.lpvPark.editContent
            if (vehicleNo.isNullOrEmpty()) {
                binding.lpvPark.clearEditText()
                binding.lpvPark.setEditContent(FormatUtils.getAbbreviation(""))
                binding.lpvPark.hidePlateKeyboard()
            }

            binding.ivParkLocationMsg.setImageResource(R.mipmap.location_unopen)
            binding.tvParkLocaionMsg.setText(R.string.park_location_none)
            binding.btnOpenLocation.setText(R.string.btn_open_location)

            binding.llParkNoLocation.visibility = View.VISIBLE
            binding.llParkingList.visibility = View.GONE
            binding.tvParkEnd.visibility = View.GONE
        }
    }

    /**
     * 描述：隐藏键盘
     */
    fun hidePlateKeyboard() {
        // Public, so other code can close the plate keyboard.
        binding.lpvPark.hidePlateKeyboard()
    }

    /**
     * 描述：选择车辆弹窗
     */
    private val vehicleDialog: VehiclePlateDialog by lazy {
        // Created on first use and bound to MainActivity, so it lives as long as the fragment
        // instance.
        val dialog = VehiclePlateDialog(
            requireActivity() as MainActivity
        )
        dialog.setOnItemSelected(object :
            VehiclePlateDialog.OnItemSelectedListener {
            override fun onSelected(vehicleInfo: VehicleInfo) {
                // Uses the same 8-character rule as the vehicle observer to show or hide the extra
                // plate slot before writing the chosen plate.
                if (vehicleInfo.vehplateNo.length == 8) {
                    binding.lpvPark.showLastView()
                } else {
                    binding.lpvPark.hideLastView()
                }
                binding.lpvPark.clearEditText()
                binding.lpvPark.setEditContent(vehicleInfo.vehplateNo)
            }

            override fun onVehicleManage() {
                // Launched through requestVehLauncher, so an OK result from the management page
                // reloads the vehicles in refresh mode.
                requestVehLauncher.launch(
                    WebActivity.newInstance(
                        requireContext(),
                        "",
                        "https://www.parking-portal.example/superplatform/svip-etc/#/carList?operation_button_id=other&operation_button_name=其他车牌-管理车牌&page_aource_id=owner-park&page_aource_name=服务中心-停车",
                        true
                    )
                )
            }
        }
        )
        dialog
    }


    /**
     * 描述：车位详情弹窗
     */
    private val locationDialog: ParkLocationDialog by lazy {
        // Created when the first parkInfo value arrives; its click action opens the map screen for
        // the given location.
        val dialog = ParkLocationDialog(
            requireActivity() as MainActivity
        )
        dialog.setOnClickListener(object :
            ParkLocationDialog.OnClickListener {
            override fun onClick(data: LocationData) {
                LocationMapActivity.newInstance(requireContext(), data)
            }
        })
        dialog
    }

    /**
     * 描述：车位租赁弹窗
     */
    private val lessDialog: ParkLeaseDialog by lazy {
        // The submit action forwards the park name and payment parameters to LessDetailActivity.
        val dialog = ParkLeaseDialog(
            requireActivity() as MainActivity
        )
        dialog.setOnApplyListener(object :
            ParkLeaseDialog.OnApplyListener {
            override fun onSubmit(parkName: String, params: ParkOrderPayParams) {
                startActivity(LessDetailActivity.newInstance(requireContext(), parkName, params))
            }
        })
        dialog
    }

    /**
     * 描述：菜单选项
     */
    private val menuAdapter: GrideAdapter by lazy {
        val adapter = GrideAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as AppMenuData
            // Only "stop_bjdltc" is handled here, with its own login check. Every other menu code
            // is passed to CustomIconUtils, which requires the host to be a BaseActivity.
            if (data.menuCode == "stop_bjdltc") {
                FinderUtil.getInstance().setCurrentPage("服务中心停车")
                FinderUtil.getInstance().setOperationButton(data.menuCode, data.menuName)
                FinderUtil.getInstance().onEventV3("operation_button_click")
                if (GlobalVariables.accountInfo != null) {
                    startActivity(
                        Intent(
                            requireContext(),
                            ParkRoadActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            requireContext(),
                            LoginActivity::class.java
                        )
                    )
                }
            } else {
                FinderUtil.getInstance().setCurrentPage("服务中心停车")
                FinderUtil.getInstance().setOperationButton(data.menuCode, data.menuName)
                FinderUtil.getInstance().setOperationToPage(data.menuName, data.pathApp)
                FinderUtil.getInstance().onEventV3("operation_button_click")
                CustomIconUtils.onItemClick(requireActivity() as BaseActivity, data)
            }
        }
        adapter
    }

    /**
     * 描述：停车位列表
     */
    private val nAdapter: ParkAdapter by lazy {
        // Built with the "0" mode. Only the distance label is registered as a child click, and it
        // opens the lot on the map.
        val adapter = ParkAdapter("0")
        adapter.addChildClickViewIds(R.id.tv_item_park_distance)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_item_park_distance -> {
                    val parkData = adapter.getItem(position) as ParkingData
                    val data = LocationData(
                        parkData.parkName,
                        parkData.address,
                        parkData.parkLatitude,
                        parkData.parkLongitude
                    )
                    LocationMapActivity.newInstance(requireContext(), data)
                }
            }
        }
        // A row tap requires a login and a network connection. It then asks the ViewModel for the
        // lot's detail by parkId and reports the tap.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (GlobalVariables.accountInfo == null) {
                startActivity(
                    Intent(
                        requireContext(),
                        LoginActivity::class.java
                    )
                )
            } else {
                if (!NetworkUtils.isConnected(requireContext())) {
                    HToast.showLong("网络连接不可用，请检测网络")
                } else {
                    val data = adapter.getItem(position) as ParkingData
                    parkVm.getparkDetail(data.parkId)
                    FinderUtil.getInstance().setCurrentPage("服务中心停车")
                    FinderUtil.getInstance().setOperationButton("park_recommend","附近停车-推荐位")
                    FinderUtil.getInstance().setRecommendName(data.parkName,"parking_name_recommend")
                    FinderUtil.getInstance().onEventV3("operation_button_click")
                }
            }
        }
        adapter
    }

    /**
     * 描述：长租停车位列表
     */
    private val lAdapter: LongParkAdapter by lazy {
        val adapter = LongParkAdapter()
        adapter.addChildClickViewIds(R.id.tv_item_park_distance)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_item_park_distance -> {
                    val data = adapter.getItem(position) as ParkingData
                    val locationData =
                        LocationData(
                            data.parkName,
                            data.address,
                            data.parkLatitude,
                            data.parkLongitude
                        )
                    LocationMapActivity.newInstance(requireContext(), locationData)
                }
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            if (GlobalVariables.accountInfo == null) {
                startActivity(
                    Intent(
                        requireContext(),
                        LoginActivity::class.java
                    )
                )
            } else {
                if (!NetworkUtils.isConnected(requireContext())) {
                    HToast.showLong("网络连接不可用，请检测网络")
                } else {
                    val data = adapter.getItem(position) as ParkingData
                    FinderUtil.getInstance().setCurrentPage("服务中心停车")
                    FinderUtil.getInstance().setOperationButton("park_recommend","长租停车-推荐位")
                    FinderUtil.getInstance().setRecommendName(data.parkName,"parking_name_recommend")
                    FinderUtil.getInstance().onEventV3("operation_button_click")
                    // The five values fill the placeholders in order, URL-encoded.
                    val url = String.format(
                        "https://www.parking-portal.example/superplatform/svip-etc/#/LongRentDetails?parkId=%s&parkName=%s&address=%s&longCarCharge=%s&pageAccess=%s",
                        Uri.encode(data.parkId?.toString()),
                        Uri.encode(data.parkName?.toString()),
                        Uri.encode(data.address?.toString()),
                        Uri.encode(data.longCarCharge?.toString()),
                        Uri.encode(data.pageAccess?.toString())
                    )
                    // The web page is opened only after the login and network checks have passed.
                    startActivity(WebActivity.newInstance(requireContext(), "", url, true))
                }
            }
        }
        adapter
    }

    /**
     * Matches only the single action that WeChatResultReceiver checks in onReceive.
     */
    private val wechatFilter: IntentFilter by lazy {
        val filter = IntentFilter()
        filter.addAction("send_wechat_result_little_app")
        filter
    }

    /**
     * An inner class, so it can read the fragment's registration state and start activities from
     * it.
     */
    private inner class WeChatResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("send_wechat_result_little_app" == intent.action) {
                // A missing extra becomes an empty string before parsing, and a null parse result
                // is ignored.
                val json = intent.getStringExtra("paySerialNo") ?: ""
                val data = GsonUtils.fromJson<WXMiniResultData>(
                    json,
                    WXMiniResultData::class.java
                )
                if (data != null) {
                    // Only type 1 with result "1" opens the order list page; any other result just
                    // falls through to the unregister step.
                    if (data.type == 1 && data.result == "1") {
                        //跳转车位订单列表
                        startActivity(
                            WebActivity.newInstance(
                                requireContext(),
                                "",
                                "https://www.parking-portal.example/superplatform/svip-etc/#/longRent?type=order",
                                true
                            )
                        )
                    }
                }
            }
            // Unregisters itself after handling a broadcast, but only when isVisibleFragment is
            // true; otherwise onDestroyView unregisters it later.
            if (weChatResultReceiver != null && isVisibleFragment) {
                requireActivity().unregisterReceiver(weChatResultReceiver)
                isWeChatReceiverRegistered = false
            }
        }
    }
}
