/*
 * Shows a paged list of parking lots near the device that the user can narrow by a name keyword
 * and a distance filter, and lets the user open a lot's map location or its detail. Every load
 * goes through parkingLotList, which needs fine-location permission and a location fix and then
 * asks searchVm for one page using the shared pageNo. Results come back through LiveData observers
 * in initObserve, which fill or extend the adapter and settle the refresh layout. When permission
 * or location is missing, a location panel replaces the list, and its text doubles as the state
 * that decides whether a tap requests permission again.
 */
package com.rennobex.mobile.ui.park.activity.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.ActivityParkSearchBinding
import com.rennobex.mobile.dataclass.LocationData
import com.rennobex.mobile.dataclass.ParkingData
import com.rennobex.mobile.dataclass.params.ParkOrderPayParams
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkNetClick
import com.rennobex.mobile.ext.checkNetLoadMore
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.manager.LocationManager
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.common.activity.map.LocationMapActivity
import com.rennobex.mobile.ui.common.adapter.ParkAdapter
import com.rennobex.mobile.ui.common.dialog.DistanceFilterDialog
import com.rennobex.mobile.ui.park.activity.order.LessDetailActivity
import com.rennobex.mobile.ui.park.dialog.ParkLeaseDialog
import com.rennobex.mobile.ui.park.dialog.ParkLocationDialog
import com.rennobex.mobile.ui.park.fragment.ParkHomeViewModel
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.NetworkUtils
import java.util.HashSet

class ParkSearchActivity : BaseActivity() {

    /**
     * Inflated lazily and set as the content view in onCreate, so no view access may happen before
     * setContentView.
     */
    val binding: ActivityParkSearchBinding by lazy { ActivityParkSearchBinding.inflate(layoutInflater) }

    private val searchVm by viewModels<ParkSearchViewModel>()
    private val parkVm by viewModels<ParkHomeViewModel>()

    /**
     * Created on first use from the lessInfo observer; submitting the dialog opens the lease
     * detail screen with the chosen lot name and payment parameters.
     */
    private val lessDialog: ParkLeaseDialog by lazy {
        ParkLeaseDialog(this).apply {
            setOnApplyListener(object : ParkLeaseDialog.OnApplyListener {
                override fun onSubmit(parkName: String, params: ParkOrderPayParams) {
                    startActivity(LessDetailActivity.newInstance(this@ParkSearchActivity, parkName, params))
                }
            })
        }
    }

    /**
     * Falls back to "0" when the extra is absent; the same value configures the adapter and is
     * sent with every list query.
     */
    private val isLongRental by lazy { intent?.getStringExtra("isLongRental") ?: "0" }

    private val adapter: ParkAdapter by lazy {
        ParkAdapter(isLongRental).apply {
            // Only the distance label inside an item is registered for child clicks, so tapping it
            // opens the map instead of firing the item click below.
            addChildClickViewIds(R.id.tv_item_park_distance)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_item_park_distance) {
                    val data = getItem(position)
                    val locationData = LocationData(data.parkName, data.address, data.parkLatitude, data.parkLongitude)
                    // Builds the map target from the row's own name, address and coordinates, with
                    // no network call.
                    LocationMapActivity.newInstance(this@ParkSearchActivity, locationData)
                }
            }
            // A row tap does nothing beyond a toast when offline; otherwise it records analytics
            // with the current search text and asks parkVm for the lot's detail.
            setOnItemClickListener { _, _, position ->
                if (!NetworkUtils.isConnected(this@ParkSearchActivity)) {
                    HToast.showLong("网络连接不可用，请检测网络")
                    return@setOnItemClickListener
                }
                val data = getItem(position)

                FinderUtil.getInstance().searchSource("停车")
                FinderUtil.getInstance().searchKeywords(binding.etParkName.text.toString())
                FinderUtil.getInstance().setContent(data.parkId, data.parkName)
                FinderUtil.getInstance().onEventV3("search_results_click")

                // Dialogs are opened by the lessInfo and parkInfo observers in initObserve.
                parkVm.getparkDetail(data.parkId)
            }
        }
    }

    private val locationDialog: ParkLocationDialog by lazy {
        ParkLocationDialog(this).apply {
            setOnClickListener(object : ParkLocationDialog.OnClickListener {
                override fun onClick(locationData: LocationData) {
                    LocationMapActivity.newInstance(this@ParkSearchActivity, locationData)
                }
            })
        }
    }

    /**
     * Null means no distance limit; the value is read by every later parkingLotList call.
     */
    internal var distanceKm: Int? = null
    internal val distanceDialog: DistanceFilterDialog by lazy {
        DistanceFilterDialog(this).apply {
            setOnFilterListener(object : DistanceFilterDialog.OnFilterListener {
                override fun onFilter(dialog: DistanceFilterDialog, distance: Int?) {
                    dialog.dismiss()
                    // distanceKm is set before onRefresh so the reloaded first page already uses
                    // the new radius.
                    distanceKm = distance
                    onRefresh()
                    // Only null, 1, 3 and 6 relabel the filter button; any other distance still
                    // filters but leaves the previous label.
                    if (distance == null) {
                        binding.tvParkDistanceKm.text = "全部"
                    } else if (distance == 1) {
                        binding.tvParkDistanceKm.text = "1KM内"
                    } else if (distance == 3) {
                        binding.tvParkDistanceKm.text = "3KM内"
                    } else if (distance == 6) {
                        binding.tvParkDistanceKm.text = "6KM内"
                    }
                }

                // show and dismiss only swap the arrow icon so the button reflects whether the
                // dropdown is open.
                override fun show() {
                    binding.tvParkDistanceKm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_oil_order_time_selected, 0)
                }

                override fun dismiss() {
                    binding.tvParkDistanceKm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_oil_order_time_select, 0)
                }
            })
        }
    }

    /**
     * Receives the map of permission to grant result from the system prompt. An empty map leaves
     * isAllGranted true, so the list loads.
     */
    internal val permLocation = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        val tempSet: MutableSet<String> = HashSet()
        var isAllGranted = true
        // 0 全部允许，1 有权限被拒绝，2 被拒绝但仍可再次申请
        var checkResult = 0
        for (it in it.entries) {
            isAllGranted = isAllGranted and it.value
            if (!it.value) {
                LogUtils.e("it.key -- " + it.key)
                checkResult = maxOf(checkResult, 1)
                //权限不允许
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, it.key)) {
                    checkResult = maxOf(checkResult, 2)
                }
                // Labels go into a set, so fine and coarse location, or read and write storage,
                // show a single label.
                when (it.key) {
                    android.Manifest.permission.READ_PHONE_STATE -> tempSet.add("获取手机信息")

                    android.Manifest.permission.BLUETOOTH_CONNECT -> tempSet.add("蓝牙")

                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> tempSet.add("读写存储数据")
                    android.Manifest.permission.READ_EXTERNAL_STORAGE -> tempSet.add("读写存储数据")

                    android.Manifest.permission.BLUETOOTH_SCAN -> tempSet.add("蓝牙")

                    android.Manifest.permission.NFC -> tempSet.add("NFC")

                    android.Manifest.permission.ACCESS_FINE_LOCATION -> tempSet.add("定位")
                    android.Manifest.permission.ACCESS_COARSE_LOCATION -> tempSet.add("定位")

                    android.Manifest.permission.CAMERA -> tempSet.add("相机")
                }
            } else {
                // Granted permissions trigger SDK setup; with only fine location requested here,
                // only the map SDK branch applies.
                when (it.key) {
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    -> {
                        LstInitManager.initBaiduMap(applicationContext)
                    }

                    android.Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(applicationContext)
                        LstInitManager.initBaiduMap(applicationContext)
                        LstInitManager.initBugly(applicationContext)
                    }
                }
            }
        }
        // Permission is now present, so parkingLotList passes its check and loads with the current
        // pageNo.
        if (isAllGranted) {
            //权限已允许
            parkingLotList()
            if (this is BaseActivity) {
                permDialog.dismiss()
            }
        } else {
            if (checkResult == 2) {
                if (this is BaseActivity) {
                    permDialog.dismiss()
                }
            } else {
                val denyPerm = StringBuilder()
                val whichPerm = StringBuilder()
                val iterator = tempSet.iterator()
                // Joins the labels with an ideographic comma and adds a suffix after the last. For
                // example, two labels A and B give the title "A、B" plus the not-enabled suffix.
                // HashSet order is not fixed, so label order can vary.
                for (i in 0 until tempSet.size) {
                    val next = iterator.next()
                    denyPerm.append(next)
                    whichPerm.append(next)
                    if (i == tempSet.size - 1) {
                        denyPerm.append("权限已被禁止，")
                        whichPerm.append("权限未开启")
                    } else {
                        denyPerm.append("、")
                        whichPerm.append("、")
                    }
                }
                denyPerm.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                val builder = CustomDialog.Builder(this)
                builder.setCancelable(false)
                builder.setDimAmount(0.3f)
                builder.setMessageGravity(Gravity.START)
                // This settings action with a package URI opens this app's own system details
                // page, where permissions can be turned on.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                builder.setPositiveButton("去设置") { dia, _ ->
                    if (this is BaseActivity) {
                        permDialog.dismiss()
                    }
                    dia.dismiss()
                    startActivity(intent)
                }
                builder.setTitle("${whichPerm}")
                builder.setMessage("${denyPerm}").setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                    if (this is BaseActivity) {
                        permDialog.dismiss()
                    }
                }.create().show()
            }
        }
    }

    /**
     * Resets to page 1 so the parkList observer replaces the list instead of appending.
     */
    internal fun onRefresh() {
        pageNo = 1
        parkingLotList()
    }

    /**
     * Advances pageNo before loading, so the observer treats the response as an appended page.
     */
    private fun onLoadMore() {
        pageNo += 1
        parkingLotList()
    }

    /**
     * Compares the number of items now in the adapter with the response's first value. For
     * example, 20 loaded against 20 ends paging with no more data, while 10 against 20 keeps
     * load-more enabled.
     */
    private fun checkMore(currentPage: Int, totalPage: Int) {
        binding.srlPark.finishRefresh()
        if (currentPage >= totalPage) {
            binding.srlPark.finishLoadMoreWithNoMoreData()
        } else {
            binding.srlPark.finishLoadMore(true)
            binding.srlPark.setNoMoreData(false)
        }
    }

    internal fun parkingLotList() {
        // Without fine location no request is sent; the location panel is shown with the
        // open-location text, which the click handlers below rely on.
        if (hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The keyword is read before the asynchronous location lookup, so edits made while
            // waiting don't affect this request.
            val searchConent = binding.etParkName.text.toString()
            LocationManager.getInstance().initLocation(mContext) { location ->
                location?.let { data ->
                    binding.tvParkLocation.text = data.city
                    searchVm.parkingLotList(data.getLatitude(), data.getLongitude(), searchConent, distanceKm, isLongRental, pageNo, pageSize)
                } ?: let {
                    binding.tvParkSearchLocationMsg.setText(R.string.park_location_error)
                    binding.btnOpenLocation.setText(R.string.btn_again_location)
                    binding.tvParkLocation.setText(R.string.btn_again_location)
                    binding.llParkSearchLocation.visibility = View.VISIBLE
                    binding.srlPark.visibility = View.GONE
                }
            }
        } else {
            binding.tvParkSearchLocationMsg.setText(R.string.park_location_none)
            binding.btnOpenLocation.setText(R.string.btn_open_location)
            binding.tvParkLocation.setText(R.string.btn_open_location)
            binding.llParkSearchLocation.visibility = View.VISIBLE
            binding.srlPark.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        //状态栏高度适配
        setStatusBarHeight(binding.actionBar)

        // Listeners are set before initView because autoRefresh there starts a refresh that must
        // reach the refresh listener to call onRefresh.
        initListener()
        initObserve()
        initView()
    }

    private fun initObserve() {
        searchVm.showLoading.observe(this) { data ->
            data?.let {
                showLoadingView(data.first, data.second)
            }
        }
        // Finishes both refresh and load-more on every hide, so the spinners stop even when a
        // request fails without a parkList result.
        searchVm.hideLoading.observe(this) {
            dissLoadingView()
            binding.srlPark.finishRefresh()
            binding.srlPark.finishLoadMore()
        }
        searchVm.showToast.observe(this) { data ->
            data?.let {
                HToast.show(data.second, data.first)
            }
        }

        parkVm.showLoading.observe(this) {
            it?.let { data ->
                showLoadingView(data.first, data.second)
            }
        }
        parkVm.hideLoading.observe(this) { dissLoadingView() }
        parkVm.showToast.observe(this) { data ->
            data?.let {
                HToast.show(data.second, data.first)
            }
        }

        // Any result hides the location panel and shows the list, undoing the state set by
        // parkingLotList on failure.
        searchVm.parkList.observe(this) { pair ->
            binding.llParkSearchLocation.visibility = View.GONE
            binding.srlPark.visibility = View.VISIBLE
            pair?.let { it ->
                if (pageNo == 1) {
                    val data = it.second ?: emptyList()
                    if (data.isNullOrEmpty()) {
                        adapter.setList(ArrayList())
                    } else {
                        adapter.setList(data)
                    }
                } else {
                    val data = it.second ?: emptyList()
                    // An empty later page ends paging right away and returns before checkMore,
                    // leaving existing rows untouched.
                    if (data.isNullOrEmpty()) {
                        binding.srlPark.finishRefresh()
                        binding.srlPark.finishLoadMoreWithNoMoreData()
                        return@let
                    } else {
                        adapter.addData(data)
                    }
                }
                // Counts items loaded so far, not pages, before comparing with the response's
                // first value.
                val currentPage = adapter.data.size
                val totalPage = it.first
                checkMore(currentPage, totalPage)
            }
        }

        parkVm.lessInfo.observe(this) {
            it?.apply {
                // The second argument is passed as null when opened from this screen.
                lessDialog.setLessData(this, null)
                lessDialog.show()
            }
        }
        parkVm.isSuccess.observe(this) { data ->
            if (data !== null && !data.first) {
                HToast.show(data.second)
            }
        }
        parkVm.parkInfo.observe(this) {
            it?.apply {
                locationDialog.showParkInfo(this)
            }
        }
    }

    private fun initView() {
        binding.tvParkDistanceKm.text = "全部"

        binding.rvPark.layoutManager = LinearLayoutManager(this)
        binding.rvPark.adapter = adapter

        // Triggers the first page load through the refresh layout rather than calling onRefresh
        // directly.
        binding.srlPark.autoRefresh()
    }

    private fun initListener() {
        binding.ivBack.apply {
            setOnClickListener {
                val now = System.currentTimeMillis()
                // Accepts a tap only when more than 800 ms separate it from the last recorded one
                // in either direction. For example, last 1000 and now 1500 is ignored, while now
                // 1900 is accepted. The reverse check lets taps through after the clock moves
                // backwards.
                if (now - getLastClickTime(this) > 800 ||
                    getLastClickTime(this) - now > 800
                ) {
                    setLastClickTime(this, now)
                    finish()
                }
            }
        }

        // A search always restarts from page 1 with the current keyword and distance.
        binding.btnSearch.checkNetClick {
            FinderUtil.getInstance().searchSource("停车")
            FinderUtil.getInstance().searchKeywords(binding.etParkName.text.toString())
            FinderUtil.getInstance().onEventV3("search_execute")
            onRefresh()
        }

        binding.tvParkDistanceKm.apply {
            setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - getLastClickTime(this) > 800 ||
                    getLastClickTime(this) - now > 800
                ) {
                    setLastClickTime(this, now)
                    // The dialog is anchored to the distance button so it drops down beneath it.
                    distanceDialog.show(binding.tvParkDistanceKm)
                }
            }
        }

        // Pull-to-refresh and load-more go through the same onRefresh and onLoadMore paths as the
        // other triggers.
        binding.srlPark.checkNetRefresh {
            onRefresh()
        }

        binding.srlPark.checkNetLoadMore {
            onLoadMore()
        }

        binding.tvParkLocation.apply {
            setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - getLastClickTime(this) > 800 ||
                    getLastClickTime(this) - now > 800
                ) {
                    setLastClickTime(this, now)
                    val text = (this as AppCompatTextView).text.toString()
                    // The label text is the only state checked: it matches one of these strings
                    // only after parkingLotList showed the no-permission or no-location panel, so
                    // a tap on a city name does nothing.
                    if (getString(R.string.btn_open_location) == text || getString(R.string.btn_again_location) == text) {
                        checkAndRequestPermissions(permLocation,
                            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION,

                            ))
                    }
                }
            }
        }

        binding.btnOpenLocation.apply {
            setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - getLastClickTime(this) > 800 ||
                    getLastClickTime(this) - now > 800
                ) {
                    setLastClickTime(this, now)
                    // The panel button requests permission whatever its text, unlike the location
                    // label above.
                    checkAndRequestPermissions(permLocation,
                        arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION,

                        ))
                }
            }
        }
    }

}
