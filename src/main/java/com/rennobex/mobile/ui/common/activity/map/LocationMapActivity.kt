/*
 * Shows one place, passed in as LocationData, on a Baidu map with a marker, and can hand it off to
 * a navigation app. newInstance puts the data in the intent. onCreate initialises the SDK before
 * setContentView, which is the first use of the lazy binding, so the map view is created only
 * after initialisation. initData places the marker from the stored coordinates or, failing that,
 * after geocoding the address. mLatLng, set only by showBranchMark, is the destination that
 * navigation reads, and it stays null until a marker exists. The map view's lifecycle is forwarded
 * in onResume, onPause and onDestroy.
 */
package com.rennobex.mobile.ui.common.activity.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.helper.TrafficMapHelper
import com.rennobex.mobile.databinding.ActivityLocationMapBinding
import com.rennobex.mobile.databinding.ItemMapOverlayBinding
import com.rennobex.mobile.dataclass.LocationData
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.manager.LocationManager
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.MapNaviUtils
import java.lang.reflect.Field

class LocationMapActivity : BaseActivity(), BaiduMap.OnMarkerClickListener {

    /**
     * onMarkerClick compares taps against this so only this marker opens the info window.
     */
    private var marker: Marker? = null
    private val binding: ActivityLocationMapBinding by lazy {
        ActivityLocationMapBinding.inflate(layoutInflater)
    }
    /**
     * Null when the extra is missing; initData then does nothing beyond hiding the map controls.
     */
    private val locationData: LocationData? by lazy {
        intent?.getSerializableExtra(LOCATION_INFO) as LocationData?
    }
    private val mBaiduMap by lazy {
        binding.mapView.map
    }
    private var mLatLng: LatLng? = null

    companion object {
        const val LOCATION_INFO = "location_info"

        /**
         * Starts the screen from any context, passing the location as a serializable extra.
         */
        fun newInstance(contxt: Context, loactionData: LocationData) {
            Intent(contxt, LocationMapActivity::class.java).also {
                it.putExtra(LOCATION_INFO, loactionData)
                contxt.startActivity(it)
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SDKInitializer.initialize(applicationContext)
        setContentView(binding.root)

        setStatusBarHeight(binding.actionToolbar)

        initData()

        initListener()
    }

    /**
     * 初始数据
     */
    private fun initData() {

        binding.mapView.showZoomControls(false)
        binding.mapView.showScaleControl(false)
        locationData?.also { data ->

            binding.actionToolbarTitle.apply {
                text = data.name
                isSelected = true
            }

            binding.mapAddress.apply {
                text = data.address
                elevation = 5.0f
            }

            // Coordinates are used only when both are nonzero. Example: lat 39.9 with lng 0.0
            // falls through to geocoding the address.
            if (data.lat != 0.0 && data.lng != 0.0) {
                showBranchMark(LatLng(data.lat, data.lng))
            } else if (data.address!!.isNotEmpty()) {
                // Assigned before geocode() starts so the result listener can destroy it; only a
                // successful result or onDestroy destroys it.
                mSearch = GeoCoder.newInstance()
                mSearch?.apply {
                    setOnGetGeoCodeResultListener(geoCoderResultListener)
                    // The search always uses this fixed city hint, whatever the address.
                    geocode(GeoCodeOption().address(data.address).city("北京"))
                }
            }

            // The short delay lets the address view lay out so its height is known. The top map
            // padding then keeps map content below it. Example: a height of 120 px gives a top
            // padding of 135.
            binding.mapAddress
                .postDelayed({
                    binding.mapView.setLogoPosition(LogoPosition.logoPostionleftTop)
                    mBaiduMap.setViewPadding(20, binding.mapAddress.height + 15, 0, 0)
                }, 100)
        }
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        mBaiduMap.setOnMarkerClickListener(this)

        // Navigation starts only when location services are on; otherwise a toast asks the user to
        // turn them on.
        binding.actionBarNav.singleClick {
            if (!TrafficMapHelper.isLocServiceEnable(this@LocationMapActivity)) {
                HToast.show("请打开定位功能")
            } else {
                startMapApk()
            }
        }
    }

    private var mSearch: GeoCoder? = null

    /**
     * 获取解析地理位置的返回对象
     */
    private val geoCoderResultListener = object : OnGetGeoCoderResultListener {
        // On error no marker is drawn and mLatLng stays null, so the navigation button has no
        // effect.
        override fun onGetGeoCodeResult(result: GeoCodeResult) {
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                return
            }
            showBranchMark(result.location)
            mSearch?.destroy()
            mSearch = null
        }

        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult) {}
    }

    /**
     * 添加定位图标
     */
    private fun showBranchMark(latLng: LatLng) {
        // Stored first; this becomes the navigation destination.
        mLatLng = latLng
        val descriptor = BitmapDescriptorFactory.fromResource(
            getResId("icon_gcoding", R.mipmap::class.java)
        )

        // If addOverlay returns null, marker keeps its earlier value.
        mBaiduMap.addOverlay(
            MarkerOptions().position(latLng).icon(descriptor).zIndex(9)
        )?.let { marker = it as Marker }

        // Centres the map on the new point.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
    }

    /**
     * 获取指定类型资源文件值
     */
    private fun getResId(variableName: String?, c: Class<*>): Int {
        // Reads a static int resource id by field name through reflection; for a static field the
        // object passed to getInt is ignored. A missing name throws NoSuchFieldException to the
        // caller.
        try {
            val idField: Field = c.getDeclaredField(variableName)
            return idField.getInt(idField)
        } catch (e: java.lang.Exception) {
            throw e
        }
    }

    /**
     * 调用地图导航
     */
    fun startMapApk() {
        val locationManager = LocationManager.getInstance()
        // The callback gets a location or null; on null the start point falls back to the
        // manager's stored latitude and longitude.
        locationManager.initLocation(this) {
            // 起点
            val startLatLng = if (it != null) {
                LatLng(it.latitude, it.longitude)
            } else {
                LatLng(
                    locationManager.latitude.toDouble(),
                    locationManager.longitude.toDouble()
                )
            }
            // 终点
            mLatLng?.let { latlng ->
                // 结束
                val endLatLng = LatLng(latlng.latitude, latlng.longitude)
                MapNaviUtils.showOptions(
                    this,
                    MapNaviUtils.getOptions(this),
                    mBaiduMap,
                    locationData?.name ?: "终点",
                    startLatLng,
                    endLatLng
                )
            }
        }
    }

    /**
     * 覆盖信息点击监听器
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // True is returned for every marker, which consumes the tap; only this screen's marker
        // shows the window.
        if (this.marker == marker) {
            val bind = ItemMapOverlayBinding.inflate(layoutInflater)

            locationData?.also {
                // An empty address leaves the layout's own text in the window.
                if (it.address!!.isNotEmpty()) {
                    bind.address.text = it.address
                }
            }
            // Tapping the address closes the info window.
            bind.address.singleClick {
                mBaiduMap.hideInfoWindow()
            }
            mBaiduMap.showInfoWindow(InfoWindow(bind.root, marker.position, -47))
        }
        return true
    }

    /**
     * 重新启动后执行
     */
    override fun onResume() {
        super.onResume()
        // Baidu's MapView must get the host activity's lifecycle calls.
        binding.mapView.onResume()
    }

    /**
     * 暂停界面时执行
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases a geocoder whose search never succeeded before the map view is destroyed.
        mSearch?.destroy()
        mSearch = null
        binding.mapView.onDestroy()
    }
}
