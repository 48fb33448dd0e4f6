package com.rennobex.mobile.ui.transport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.CustomIconUtils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.base.BaseFragment
import com.rennobex.mobile.databinding.FragmentTransportBinding
import com.rennobex.mobile.dataclass.CityModel
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.CarryStationData
import com.rennobex.mobile.dataclass.resposne.ScrollData
import com.rennobex.mobile.enum_.AdvertType
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.ui.common.adapter.BannerImageAdapter
import com.rennobex.mobile.ui.common.adapter.GrideAdapter
import com.rennobex.mobile.ui.city.activity.SwitchCityActivity
import com.rennobex.mobile.ui.transport.activity.BusListActivity
import com.rennobex.mobile.ui.transport.dialog.DialogCalendar
import com.rennobex.mobile.ui.transport.dialog.WebViewDialog
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.alrilin.fire.calendar.data.DateBean
import com.alrilin.fire.calendar.util.CalendarUtil
import com.youth.banner.listener.OnBannerListener
import java.util.Calendar
import java.util.Date

class TransportFragment : BaseFragment() {


    private var _binding: FragmentTransportBinding? = null
    private val binding get() = _binding!!

    //广告栏
    private var scrollList: ArrayList<ScrollData> = arrayListOf()

    //起点车站
    private lateinit var startStation: CarryStationData

    //终点城市
    private var endStation: CityModel? = null

    //出发日期
    private lateinit var dateBean: DateBean
    private val menuAdapter: GrideAdapter by lazy {
        val grideAdapter = GrideAdapter()
        grideAdapter.setOnItemClickListener { adapter, view, position ->
            val menuData = adapter.getItem(position) as AppMenuData

            CustomIconUtils.onItemClick(requireActivity() as BaseActivity, menuData)
            FinderUtil.getInstance().setCurrentPage("服务中心客运")
            FinderUtil.getInstance().setOperationButton(menuData.menuCode, menuData.menuName)
            FinderUtil.getInstance().onEventV3("operation_button_click")

        }
        grideAdapter
    }

    private val transportVm: TransportViewModel by viewModels()

    private val requestStartStation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data = it.data
            if (resultCode == Activity.RESULT_OK) {
                startStation = data?.getSerializableExtra("stationInfo") as CarryStationData
                binding.tvTransportStartCity.text = startStation.stationName
            }
        }
    private val requestEndStation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data = it.data
            if (resultCode == Activity.RESULT_OK) {
                endStation = data?.getSerializableExtra("stationInfo") as CityModel?
                binding.tvTransportEndCity.text = endStation?.stopName ?: ""
            }
        }
    private val requestBusList =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data = it.data
            if (data != null) {
                startStation = data.getSerializableExtra("start_station") as CarryStationData
                endStation = data.getSerializableExtra("stop_station") as CityModel
                dateBean = data.getSerializableExtra("departure_date") as DateBean
                binding.tvTransportStartCity.text = startStation.stationName
                binding.tvTransportEndCity.text = endStation?.stopName ?: ""
                updateCalendar()
            }
        }

    private val calendarDialg: DialogCalendar by lazy {
        DialogCalendar(requireContext()).apply {
            setOnSelectedListener(object : DialogCalendar.OnSelectedListener {
                override fun onSelected(dateBean: DateBean) {
                    this@TransportFragment.dateBean = dateBean
                    updateCalendar()
                }

            })
        }
    }

    private val bannerList: MutableList<String> = mutableListOf("R.mipmap.banner_default")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransportBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initObserve()
        initListener()
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (FinderUtil.getInstance().operationButtonId.isNullOrEmpty() || FinderUtil.getInstance().operationButtonId == "home_kycx") {
            FinderUtil.getInstance().setCarserviceTypePage("passenger_transport",getString(R.string.title_owner_transport))
            FinderUtil.getInstance().onEventV3("carservice_typepage_view")
        }
        FinderUtil.getInstance().setCurrentPage("首页")
        FinderUtil.getInstance().putJson("operation_to_menucode","ticket")
        FinderUtil.getInstance().setOperationToPage(getString(R.string.title_owner_transport),"")
        FinderUtil.getInstance().onEventV3("keyun-pindaoye-view")


    }
    override fun onDestroyView() {
        binding.mtvNeedDealtWithTips.clearViewFlipper()
        super.onDestroyView()
        _binding = null

    }

    private fun initView() {
        binding.bannerTransport.setAdapter(BannerImageAdapter(requireContext()))
            .addBannerLifecycleObserver(this)
            .setDatas(arrayListOf("R.mipmap.banner_default")).setLoopTime(2000).isAutoLoop(true)
            .setOnBannerListener(object : OnBannerListener<String> {
                override fun OnBannerClick(imageUrl: String, position: Int) {
                    if (GlobalVariables.accountInfo == null){
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                        return
                    }
                    transportVm.advertList.value?.let {
                        if (it.isNotEmpty() && position < it.size) {
                            val item = it[position]
                            requireActivity().openLocalActivity(item.advertUrl)
                            FinderUtil.getInstance().let {
                                it.setCurrentPage("服务中心客运")
                                it.setOperationBanner(item.id.toString(),item.advertTypeName)
                                it.setOperationToPage(item.advertTypeName,item.advertUrl)
                                it.onEventV3("operation_banner_click")
                            }

                        }
                    }

                }

            }).start()
        binding.bannerTransport.post {
            // the view may already be destroyed when this runs
            if (_binding == null) return@post
            val width: Int = binding.bannerTransport.width
            val height: Int = width * 120 / 345
            val params = LinearLayoutCompat.LayoutParams(width, height)
            params.height = height
            params.topMargin = DensityUtils.dip2px(requireContext(), 15f).toInt()
            binding.bannerTransport.layoutParams = params
        }


        binding.rvMenu.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvMenu.adapter = menuAdapter
    }

    private fun initData() {
        transportVm.queryCarryStationInfoList()
        dateBean = DateBean()
        val calendar = Calendar.getInstance()
        val calendarUtil = CalendarUtil(calendar)
        val currentCalender: Calendar = calendarUtil.currentCalender
        dateBean.date = currentCalender.time
        dateBean.day = calendar[Calendar.DAY_OF_MONTH].toString()
        dateBean.monthStr = DateUtils.getDateForPattern("yyyy-MM", dateBean.date)
        dateBean.weekDay = calendarUtil.week
        updateCalendar()
        startStation = CarryStationData(31, "北京", -1, "北京")
        binding.tvTransportStartCity.text = startStation.stationName
        binding.srlTransport.autoRefresh()
    }

    private fun initListener() {
        binding.srlTransport.checkNetRefresh {
            transportVm.getAdvertList(AdvertType.ADBERT_BUS)
            transportVm.getAppMenuList()
            transportVm.pushScrollbarInfo()
        }
        binding.tvTransportStartCity.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - v.getLastClickTime() > 800 ||
                    v.getLastClickTime() - currentTime > 800
                ) {
                    v.setLastClickTime(currentTime)
                    requestStartStation.launch(
                        SwitchCityActivity.newInstance(requireContext(), startStation)
                    )
                }
            }

        })
        binding.tvTransportEndCity.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - v.getLastClickTime() > 800 ||
                    v.getLastClickTime() - currentTime > 800
                ) {
                    v.setLastClickTime(currentTime)
                    requestEndStation.launch(
                        SwitchCityActivity.newInstance(requireContext())
                    )
                }
            }

        })
        binding.llTransportDate.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - v.getLastClickTime() > 800 ||
                    v.getLastClickTime() - currentTime > 800
                ) {
                    v.setLastClickTime(currentTime)
                    val dateNow= DateUtils.getDateForPattern("yyyy-MM-dd",dateBean.date)
                    val currentDate = Date()
                    val dateNextDay = DateUtils.getDateForPattern("yyyy-MM-dd",DateUtils.getOneBeforeDate(currentDate,startStation.bookingDay))

                    calendarDialg.showSelectDate(dateNow,dateNextDay)
                }

            }

        })

        binding.btnTransQuery.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - v.getLastClickTime() > 800 ||
                    v.getLastClickTime() - currentTime > 800
                ) {
                    v.setLastClickTime(currentTime)
                    endStation?.let {
                        requestBusList.launch(BusListActivity.newInstance(requireContext(),startStation,it,dateBean))
                    }
                    if (endStation == null){
                        HToast.showLong("请选择到达城市")
                    }
                }
            }

        })

        binding.mtvNeedDealtWithTips.setOnTextClickListener { _, position ->
            if (scrollList.size > position) {
                val item = scrollList[position]
                FinderUtil.getInstance().let {
                   it.setCurrentPage("客运主页")
                   it.setOperationBanner(item.id,item.scrollbarName)
                   it.setOperationToPage(item.scrollbarName,item.jumpConnection)
                   it.onEventV3("operation_banner_click")
                }
                when (item.scrollbarMode) {
                    "2" -> {

                        val strValue = "<document>${item.content}</document>"
                        WebViewDialog(requireActivity()).show(strValue)
                    }
                    "3" -> {
                        requireActivity().openLocalActivity(item.jumpConnection)
                    }
                    "4" -> {
                        if (!item.jumpConnection.isNullOrEmpty()) {
                            startActivity(
                                WebActivity.newInstance(
                                    requireContext(),
                                    "",
                                   item.jumpConnection
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }

        }
    }

    private fun initObserve() {
        transportVm.advertList.observe(viewLifecycleOwner) {
            binding.srlTransport.finishRefresh()
            if (it != null) {
                bannerList.clear()
                if (it.isEmpty()) {
                    bannerList.add("R.mipmap.banner_default")
                } else {
                    it.forEach { item ->
                        bannerList.add(item.logo)
                    }
                }
                binding.bannerTransport.setDatas(bannerList)
            }
        }
        transportVm.menuData.observe(viewLifecycleOwner) {
            binding.srlTransport.finishRefresh()
            if (it != null) {
                if (it.children != null) {
                    menuAdapter.setMenuList(it.children!!)
                }
            }
        }
        transportVm.startStation.observe(viewLifecycleOwner) {
            startStation = it
        }
        transportVm.scrollLive.observe(viewLifecycleOwner) {
            scrollList.clear()
            binding.mtvNeedDealtWithTips.setScrollList(null)
            if (it.isNullOrEmpty()) {
                binding.llNeedDealtWithTips.visibility = View.GONE
            } else {
                scrollList.addAll(it)
                binding.llNeedDealtWithTips.visibility = View.VISIBLE
                val speedSecond = it[0].rollingTime
                if (!speedSecond.isNullOrEmpty()) {
                    binding.mtvNeedDealtWithTips.setFlipInterval(speedSecond.toInt() * 1000)
                }
                binding.mtvNeedDealtWithTips.setScrollList(it)
            }
        }

    }

    private fun updateCalendar() {
        val dateDep = DateUtils.getDateForPattern("MM月dd日", dateBean.date)
        binding.tvDeportDate.text = dateDep
        if (DateUtils.getDateLong() ==
            DateUtils.getDateForPattern("yyyyMMdd", dateBean.date).toLong()
        ) {
            binding.tvDeportDay.text = "今日出发"
        } else {
            binding.tvDeportDay.text = "周%s出发".format(dateBean.weekDay)
        }
    }


    private fun showDialog(msg: String) {
        DialogUtils.showCustomDialog(
            requireContext(),
            null,
            msg,
            showCancel = true,
            showConfirmBtn = false,
            "我知道了",
            { dialog, _ ->
                dialog.dismiss()

            },
            null, null
        ).show()
    }

    companion object {
        fun newInstance(): TransportFragment {
            return TransportFragment()
        }
    }
}
