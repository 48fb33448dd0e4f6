/*
 * Shows the fuel home screen: a grid of service menu entries, an advert banner and a list of
 * nearby stations that can be filtered by distance. Data comes from the activity-scoped
 * OilHomeViewModel: the fragment starts the loads, and the observers in initObserve push each
 * LiveData result into its adapter or the banner. Stations load only with fine location
 * permission. getOilsList gets a fix from LocationManager and queries with distanceKm; without
 * permission it shows a panel whose button requests the permission, and the result callback can
 * then reload. Resume and click handlers report analytics events through FinderUtil.
 */
package com.rennobex.mobile.ui.oil.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.CustomIconUtils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.FragmentOilHomeBinding
import com.rennobex.mobile.databinding.LayoutMoreBinding
import com.rennobex.mobile.dataclass.LocationData
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.OilData
import com.rennobex.mobile.enum_.AdvertType
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.manager.LocationManager
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.common.activity.map.LocationMapActivity
import com.rennobex.mobile.ui.common.adapter.BannerImageAdapter
import com.rennobex.mobile.ui.common.adapter.GrideAdapter
import com.rennobex.mobile.ui.common.dialog.DistanceFilterDialog
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.oil.adapter.OilGasStationAdapter
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.FinderUtil
import kotlin.math.max

// 加油首页
class OilHomeFragment : BaseFragment() {
    /**
     * Set in onCreateView. The binding getter throws if read while _binding is null, so views can
     * only be touched once onCreateView has run.
     */
    private var _binding: FragmentOilHomeBinding? = null
    private val binding get() = _binding!!
    /**
     * Inflated once, on first use, and attached to the station adapter as its footer. Its click
     * handler is set in initListener.
     */
    private val moreBinding by lazy {
        LayoutMoreBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so this fragment shares that activity's instance, and the
     * instance outlives this fragment's view.
     */
    private val oilVm by activityViewModels<OilHomeViewModel>()
    /**
     * Search radius in km passed to queryOilsList. Null means no limit and is shown as 全部. It is
     * set by the distance dialog and reset to null by pull-to-refresh.
     */
    private var distanceKm: Int? = null

    /**
     * Registered as a field initializer, so registration happens before the fragment is started,
     * as the Activity Result API requires. The callback folds every requested permission into
     * granted (true only if all were granted) and denied: 0 if none was denied, 1 if some were
     * denied with no rationale to show, 2 if at least one denied permission can still show a
     * rationale.
     */
    private val permLocation = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        var granted = true
        var denied = 0
        val permissions = hashSetOf<String>()
        it.forEach { (permission, isGranted) ->
            run {
                granted = granted and isGranted
                if (isGranted.not()) {
                    denied = max(denied, 1)
                    // max keeps the highest level across all permissions, so a single denied
                    // permission with a rationale sends the whole result to the dismiss-only
                    // branch.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                        denied = max(denied, 2)
                    }
                    when (permission) {
                        // Mapping into a set merges paired permissions. For example, fine and
                        // coarse location both add 定位, which appears only once.
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> permissions.add("定位")
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> permissions.add("读写存储数据")
                        Manifest.permission.READ_PHONE_STATE -> permissions.add("获取手机信息")
                        Manifest.permission.CAMERA -> permissions.add("相机")
                        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN -> permissions.add("蓝牙")
                        Manifest.permission.NFC -> permissions.add("NFC")
                    }
                } else {
                    // Each granted permission starts the SDKs it unlocks through LstInitManager.
                    // The map init can run from both the location case and the phone-state case in
                    // one result.
                    when (permission) {
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            // 百度地图
                            LstInitManager.initBaiduMap(requireContext().applicationContext)
                        }

                        Manifest.permission.READ_PHONE_STATE -> {
                            // 极光推送
                            LstInitManager.initJPush(requireContext().applicationContext)
                            // 百度地图
                            LstInitManager.initBaiduMap(requireContext().applicationContext)
                            // 腾讯Bugly
                            LstInitManager.initBugly(requireContext().applicationContext)
                        }
                    }
                }
            }
        }
        // All granted: load the station list now that location is allowed, then close permDialog.
        if (granted) {
            // 权限已同意
            getOilsList()
            this@OilHomeFragment.permDialog.dismiss()
        } else if (denied == 2) {
            // 权限已拒绝
            this@OilHomeFragment.permDialog.dismiss()
        } else {
            // 权限被禁止
            val sb = StringBuilder()
            // Reached only when denied is 1. sb becomes the message and t the title, with names
            // joined by 、 in the set's iteration order. For example, {定位, 相机} gives the title
            // 定位、相机权限未开启. If no denied permission matched a listed case, the set is empty, the
            // loop never runs and the title is empty.
            val t = StringBuilder()
            val iterator: Iterator<String> = permissions.iterator()
            for (i in 0 until permissions.size) {
                val next = iterator.next()
                sb.append(next)
                t.append(next)
                // The suffix goes after the last name (i == size - 1) and a separator after every
                // other name.
                if (i == permissions.size - 1) {
                    sb.append("权限已被禁止，")
                    t.append("权限未开启")
                } else {
                    sb.append("、")
                    t.append("、")
                }
            }
            sb.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
            val builder = CustomDialog.Builder(requireContext())
            // The dialog is not cancelable, so it closes only through one of its two buttons, and
            // each button also dismisses permDialog.
            builder.setCancelable(false)
            builder.setDimAmount(0.3f)
            builder.setMessageGravity(Gravity.START)
            // Targets this app's details page in system settings, identified by the package name.
            val settingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireContext().packageName, null)
            }
            builder.setPositiveButton("去设置") { dialog, _ ->
                this@OilHomeFragment.permDialog.dismiss()
                dialog.dismiss()
                startActivity(settingIntent)
            }
            builder.setTitle(t.toString())
                .setMessage(sb.toString())
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                    this@OilHomeFragment.permDialog.dismiss()
                }.create().show()
        }
    }

    // 加油站列表
    private val adapter by lazy {
        // Lazy, so it is built on first use in initView, after the context is available.
        OilGasStationAdapter().apply {
            addFooterView(moreBinding.root)
            // Taps on the distance label inside a row go to the child click listener below rather
            // than to the item click.
            addChildClickViewIds(R.id.tv_item_oil_distance)
            setOnItemClickListener { adapter, view, position ->
                if (GlobalVariables.accountInfo == null) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                } else {
                    val oil = adapter.getItem(position) as OilData
                    // 跳转加油页面
                    startActivity(WebActivity.newInstance(requireContext(), "", "https://www.oil-portal.example/superplatform/svip-etc/#/oils/oilsPay?oilsId=${oil.oilsId}", true))
                    FinderUtil.getInstance().setPageAource("owner-oil", "服务中心加油页面")
                    FinderUtil.getInstance().setOperationButton("oil_recommend", "服务中心加油-推荐位")
                    FinderUtil.getInstance().setGasStationName(oil.oilsName)
                    FinderUtil.getInstance().onEventV3("gas_station_view")
                    FinderUtil.getInstance().setCurrentPage("服务中心加油")
                    FinderUtil.getInstance().setOperationButton("oil_recommend", "服务中心加油-推荐位")
                    FinderUtil.getInstance().setRecommendName(oil.oilsName, "gas_station_recommend")
                    FinderUtil.getInstance().onEventV3("operation_button_click")
                }
            }
            setOnItemChildClickListener { adapter, view, position -> // 唤起选择地图
                val oilData = adapter.getItem(position) as OilData
                // Builds the destination from the tapped station's oilsName, address, wd and jd,
                // and hands it to LocationMapActivity.
                val locationData = LocationData(oilData.oilsName, oilData.address, oilData.wd, oilData.jd)
                LocationMapActivity.newInstance(requireActivity(), locationData)
            }
        }
    }

    // banner数据
    private val bannerList = mutableListOf<Any>("R.mipmap.banner_default")

    // 功能列表
    private val menuAdapter by lazy {
        // Feeds the four-column menu grid. A tap passes the AppMenuData to CustomIconUtils for
        // navigation, then reports its menuCode and menuName.
        GrideAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position) as AppMenuData
                // 业务跳转
                CustomIconUtils.onItemClick(requireActivity() as BaseActivity, data)
                FinderUtil.getInstance().setCurrentPage("服务中心加油")
                FinderUtil.getInstance().setOperationButton(data.menuCode, data.menuName)
                FinderUtil.getInstance().onEventV3("operation_button_click")
            }
        }
    }

    /**
     * Created on the first tap of the distance label. The host activity must be a MainActivity, or
     * the cast throws.
     */
    private val distanceDialog: DistanceFilterDialog by lazy {
        DistanceFilterDialog(requireActivity() as MainActivity).apply {
            setOnFilterListener(object : DistanceFilterDialog.OnFilterListener {
                override fun onFilter(dialog: DistanceFilterDialog, distance: Int?) {
                    dialog.dismiss()
                    // distanceKm is updated before getOilsList, so the new query uses the chosen
                    // radius.
                    distanceKm = distance
                    getOilsList()
                    // Only null, 1, 3 and 6 have labels. Any other value leaves the previous text
                    // in place.
                    when (distance) {
                        null -> {
                            binding.tvDistanceOils.text = "全部"
                        }

                        1 -> {
                            binding.tvDistanceOils.text = "1KM内"
                        }

                        3 -> {
                            binding.tvDistanceOils.text = "3KM内"
                        }

                        6 -> {
                            binding.tvDistanceOils.text = "6KM内"
                        }
                    }
                }

                // show and dismiss swap the label's end arrow between the selected and unselected
                // icons while the dialog is open.
                override fun show() {
                    binding.tvDistanceOils.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_oil_order_time_selected, 0)
                }

                override fun dismiss() {
                    binding.tvDistanceOils.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_oil_order_time_select, 0)
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOilHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: the adapters and the banner are set up before the listeners and observers
     * that feed them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initListener()
        initObserve()
    }

    /**
     * Runs on every resume, not only the first. It starts a refresh through autoRefresh, whose
     * reload work sits in the block given to checkNetRefresh in initListener, then reports page
     * views.
     */
    override fun onResume() {
        super.onResume()
        // 加油页面刷新
        binding.srlOilHome.autoRefresh()
        // The type-page event is sent only when no operation button is recorded or the recorded
        // one is home_jyjf. The channel view event below is sent on every resume.
        if (FinderUtil.getInstance().getOperationButtonId().isNullOrEmpty() || FinderUtil.getInstance().getOperationButtonId() == "home_jyjf") {
            FinderUtil.getInstance().setCarserviceTypePage("oil", "加油")
            FinderUtil.getInstance().onEventV3("carservice_typepage_view")
        }
        FinderUtil.getInstance().setCurrentPage("首页")
        FinderUtil.getInstance().putJson("operation_to_menucode", "oils")
        FinderUtil.getInstance().setOperationToPage(getString(R.string.title_owner_oils), "")
        FinderUtil.getInstance().onEventV3("jiayou-pindaoye-view")
    }

    private fun initView() {
        // 列表
        binding.rvOilMenu.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvOilMenu.adapter = menuAdapter
        binding.rvOilRecommend.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOilRecommend.adapter = adapter
        // 初始化距离
        binding.tvDistanceOils.text = "全部"
        // 轮播
        binding.bannerOils.apply {
            // Starts with one placeholder entry, which the advertList observer replaces. The
            // banner is tied to this fragment's lifecycle through addBannerLifecycleObserver and
            // pages every 2000 ms.
            setAdapter(BannerImageAdapter(requireContext()))
                .addBannerLifecycleObserver(this@OilHomeFragment)
                .setDatas(arrayListOf("R.mipmap.banner_default"))
                .setLoopTime(2000L)
                .isAutoLoop(true)
                .setOnBannerListener { url, pos ->
                    if (GlobalVariables.accountInfo == null) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    } else {
                        // A banner position matches the advertList index because the observer adds
                        // logos in list order. When the list is null or empty, only the
                        // placeholder shows and a tap does nothing.
                        if (oilVm.advertList.value?.isNullOrEmpty() == false && pos < oilVm.advertList.value!!.size) {
                            val advertUrl = oilVm.advertList.value!![pos].advertUrl
                            requireActivity().openLocalActivity(advertUrl)
                            FinderUtil.getInstance().setCurrentPage("服务中心加油")
                            FinderUtil.getInstance().setOperationBanner(oilVm.advertList.value!![pos].id.toString(), oilVm.advertList.value!![pos].advertTypeName)
                            FinderUtil.getInstance().setOperationToPage(oilVm.advertList.value!![pos].advertTypeName, advertUrl)
                            FinderUtil.getInstance().onEventV3("operation_banner_click")
                        }
                    }
                }
                .start()
        }
    }

    private fun initListener() {
        // Pull-to-refresh resets the distance filter to 全部, then reloads stations, menu and
        // adverts.
        binding.srlOilHome.checkNetRefresh({
            distanceKm = null
            binding.tvDistanceOils.text = "全部"
            getOilsList()
            oilVm.getAppMenuList()
            oilVm.getAdvertList(AdvertType.ADBERT_OILS)
        })
        binding.etOilSearch.singleClick {
            // 跳转加油页面
            startActivity(WebActivity.newInstance(requireContext(), "", "https://www.oil-portal.example/superplatform/svip-etc/#/oils/index", true))
        }
        // The list footer opens the same full station page as the search box, behind checkIsLogin.
        moreBinding.root.checkIsLogin {
            startActivity(WebActivity.newInstance(requireContext(), "", "https://www.oil-portal.example/superplatform/svip-etc/#/oils/index", true))
        }
        binding.tvDistanceOils.singleClick {
            distanceDialog.show(binding.tvDistanceOils)
        }
        // 去开启定位
        binding.btnOpenLocation.singleClick {
            // Requests only fine location, and the result arrives in permLocation.
            checkAndRequestPermissions(permLocation, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }
    }

    private fun initObserve() {
        // Every emission shows the list panel and hides the no-location panel. A null result
        // leaves the rows unchanged, and an empty list clears the rows and shows the empty layout.
        oilVm.oilList.observe(viewLifecycleOwner, {
            binding.llOilHomeRecomment.visibility = View.VISIBLE
            binding.llOilNoLocation.visibility = View.GONE
            if (it != null) {
                if (it.isNotEmpty()) {
                    adapter.removeEmptyView()
                    adapter.setList(it)
                } else {
                    adapter.setList(null)
                    adapter.setEmptyView(R.layout.empty_park_record)
                }
            }
        })
        oilVm.menuData.observe(viewLifecycleOwner, Observer {
            // The refresh indicator stops when menu data arrives, not when stations or adverts do.
            binding.srlOilHome.finishRefresh()
            if (it != null && it.children != null) {
                menuAdapter.setMenuList(it.children)
            }
        })
        // Rebuilds bannerList from each advert's logo in order, or from a single default entry
        // when the list is empty. A null value keeps the current banner.
        oilVm.advertList.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                bannerList.clear()
                if (it.isNotEmpty()) {
                    for (data in it) {
                        bannerList.add(data.logo)
                    }
                } else {
                    // 默认图片
                    bannerList.add("R.mipmap.banner_default")
                }
                binding.bannerOils.setDatas(bannerList)
            }
        })
    }

    private fun getOilsList() {
        // hasPermission gates the whole load. Without fine location, the no-location panel with
        // the open-location prompt is shown and nothing is queried.
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 已授权同意
            binding.llOilNoLocation.visibility = View.GONE
            binding.llOilHomeRecomment.visibility = View.VISIBLE
            binding.tvOilsEnd.visibility = View.VISIBLE
            // The query waits for a location fix. A null location switches the panel to the error
            // state with a retry button and hides the list panel and the end marker.
            LocationManager.getInstance().initLocation(requireContext()) { location ->
                if (location != null) {
                    // 定位成功后获取推荐列表
                    oilVm.queryOilsList(location.latitude, location.longitude, distanceKm)
                } else {
                    binding.ivOilLocationMsg.setImageResource(R.mipmap.location_error)
                    binding.btnOpenLocation.setText(R.string.btn_again_location)
                    binding.tvOilLocationMsg.setText(R.string.oil_location_error)
                    binding.llOilNoLocation.visibility = View.VISIBLE
                    binding.llOilHomeRecomment.visibility = View.GONE
                    binding.tvOilsEnd.visibility = View.GONE
                }
            }
        } else {
            binding.ivOilLocationMsg.setImageResource(R.mipmap.location_unopen)
            binding.btnOpenLocation.setText(R.string.btn_open_location)
            binding.tvOilLocationMsg.setText(R.string.oil_location_none)
            binding.llOilNoLocation.visibility = View.VISIBLE
            binding.llOilHomeRecomment.visibility = View.GONE
            binding.tvOilsEnd.visibility = View.GONE
        }
    }
}
