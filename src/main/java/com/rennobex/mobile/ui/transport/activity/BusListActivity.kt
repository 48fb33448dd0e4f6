/*
 * Lists bus trips from a start station to a destination on a chosen date, and lets the user change
 * the stations or date, sort, filter by time of day and open booking for a trip. The screen is
 * launched through newInstance with three serialized extras. Station and date picks wait in
 * pending fields until dismissPopCitySelect commits them, returns them as the activity result,
 * rebuilds the date strip and asks BusViewModel for trips. The transLive observer splits each
 * result into available, sold-out and stopped lists, and setTransList renders them according to
 * the sort buttons or the time filter.
 */
package com.rennobex.mobile.ui.transport.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityBusListBinding
import com.rennobex.mobile.dataclass.CityModel
import com.rennobex.mobile.dataclass.resposne.BusTransData
import com.rennobex.mobile.dataclass.resposne.CarryStationData
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.city.activity.SwitchCityActivity
import com.rennobex.mobile.ui.transport.adapter.DateAdapter
import com.rennobex.mobile.ui.transport.adapter.TransAdapter
import com.rennobex.mobile.ui.transport.dialog.DialogBusFilter
import com.rennobex.mobile.ui.transport.dialog.DialogCalendar
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.alrilin.fire.calendar.data.DateBean
import com.alrilin.fire.calendar.util.CalendarUtil
import com.alrilin.fire.calendar.util.DateUtil
import java.util.Calendar
import java.util.Date

/**
 * Every sort, filter and date change ends in either a new query through queryBusTransList or a
 * re-render of the three cached lists through setTransList.
 */
class BusListActivity : BaseActionBarActivity() {

    private val binding: ActivityBusListBinding by lazy {
        ActivityBusListBinding.inflate(layoutInflater)
    }

    //开始车站
    private lateinit var startStation: CarryStationData

    //到达车站
    private lateinit var stopStation:CityModel

    //当前选择出发日期
    private lateinit var transDate: DateBean
    /**
     * Pending picks from the station popup, the calendar or the date strip; the committed fields
     * above change only when dismissPopCitySelect(true) copies these over.
     */
    private var tempStart: CarryStationData? = null
    private var tempStop: CityModel? = null
    private var tempDate: DateBean? = null

    /**
     * Only the popup label and tempStart change here, so the choice has no effect until the query
     * button or another reloading path commits it.
     */
    private val requestStartStation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val result = it.resultCode
            if (result == Activity.RESULT_OK) {
                tempStart = it.data?.getSerializableExtra("stationInfo") as CarryStationData
                tempStart?.let { station -> binding.tvStartStation.text = station.stationName }
            }
        }
    private val requestEndStation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val result = it.resultCode
            if (result == Activity.RESULT_OK) {
                tempStop = it.data?.getSerializableExtra("stationInfo") as CityModel
                tempStop?.let { station -> binding.tvEndStation.text = station.stopName }
            }
        }

    /**
     * Picking a date in the calendar commits it at once and reloads, with no need to press the
     * query button.
     */
    private val calendarDialg: DialogCalendar by lazy {
        val dial = DialogCalendar(mContext)
        dial.setOnSelectedListener(object : DialogCalendar.OnSelectedListener {
            override fun onSelected(dateBean: DateBean) {
                tempDate = dateBean
                dismissPopCitySelect(true)
            }
        })
        dial
    }

    private val transVm: BusViewModel by viewModels()
    /**
     * All three lists are cleared and refilled on each transLive result, so setTransList can
     * re-sort or re-filter without a new request.
     */
    private val transList = arrayListOf<BusTransData>()//-->可预约车次
    private val sellOutList = arrayListOf<BusTransData>()//-->已售罄车次
    private val stopList = arrayListOf<BusTransData>()//-->已停运车次

    private val dateAdapter: DateAdapter by lazy {
        val adapter = DateAdapter()
        // Tapping a date in the strip commits it immediately along with any pending station picks,
        // then reloads.
        adapter.setOnItemClickListener { adapter, _, position ->
            tempDate = (adapter.getItem(position) as DateBean)
            dismissPopCitySelect(true)
        }
        adapter
    }

    /**
     * Last sort button the user chose, restored when the filter dialog is cancelled; it stays 0
     * until a sort button is picked.
     */
    private var temCheckedId = 0
    /**
     * The four flags mark disjoint departure windows, so a trip can match at most one, and they
     * apply only while the filter label is selected.
     */
    var isChecked0 = false//---06:00前
    var isChecked1 = false//---06:00-12:00
    var isChecked2 = false//---12:00-18:00
    var isChecked3 = false//---18:00后

    private val travalAdapter: TransAdapter by lazy {
        val adapter = TransAdapter()
        adapter.addChildClickViewIds(R.id.iv_bus_duration_query)
        // Stopped and sold-out trips ignore taps; they are still listed, after the available ones.
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as BusTransData
            if (data.isStopped == 1) {
                return@setOnItemClickListener
            }
            if (data.availableSeatCount <= 0) {
                return@setOnItemClickListener
            }
            val intent: Intent
            // A user who is not logged in is sent to login instead, and nothing is booked from
            // here.
            if (GlobalVariables.accountInfo == null) {
                intent = Intent(mContext, LoginActivity::class.java)
            } else {
                val currentTime = DateUtils.getTimeMillis()

                val departTime =
                    String.format("%s %s", data.departureDate, data.departureTime)
                val oderTime =
                    DateUtils.stringToTimeMillis("yyyy-MM-dd HH:mm", departTime)
                LogUtils.i("temp time -- "+oderTime)
                LogUtils.e("current time -- "+currentTime)
                // Both times are epoch milliseconds, so a negative difference means the departure
                // has passed.
                if (oderTime-currentTime<0){
                    showDialog(getString(R.string.dialog_bus_timeout),true)
                    return@setOnItemClickListener
                }
                // 5*60*1000 is 300000 ms. For example, an 08:00 departure tapped at 07:57 gives
                // 180000, below the limit, so the about-to-depart dialog shows. Both dialogs
                // reload the list when acknowledged.
                if ((oderTime-currentTime)<5*60*1000){
                    showDialog(getString(R.string.dialog_bus_about_to_depart),true)
                    return@setOnItemClickListener
                }
                // The whole trip is sent as JSON, URI-encoded into the scheduleInfo query
                // parameter of the booking page.
                val url = String.format(
                    "https://www.transit.example/superplatform/svip-etc/#/roadUnion/submitOrder?nativeNavigation=false&scheduleInfo=%s",
                    Uri.encode(GsonUtils.toGson(data))
                )
                intent = WebActivity.newInstance(mContext, "", url)
            }
            startActivity(intent)
        }
        adapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.iv_bus_duration_query) {
                HToast.showInGravity(Gravity.CENTER, "预估耗时受天气、路况等因素影响，请以实际运行时间为准。")
            }
        }
        adapter
    }

    private val filterDialog:DialogBusFilter by lazy {
        val dialog = DialogBusFilter(mContext)
        dialog.setOnFilterListener(object :DialogBusFilter.OnFilterListener{
            // The flags are stored first, because setTransList reads them.
            override fun onFilter(b0: Boolean, b1: Boolean, b2: Boolean, b3: Boolean) {
                isChecked0 = b0
                isChecked1 = b1
                isChecked2 = b2
                isChecked3 = b3
                // With a sort button active, the group is moved to id 0, which matches neither
                // sort button; the change listener then marks the filter active and queries again.
                // Otherwise the cached lists are re-rendered directly.
                if (binding.rbSortPrice.isChecked || binding.rbSortTime.isChecked){
                    binding.rgSortFilter.check(0)
                }else{
                    setTransList()
                }
            }

            override fun onCancel() {
                // Cancelling returns the group to the last chosen sort button.
                binding.rgSortFilter.check(temCheckedId)
            }

        })
        dialog
    }

    /**
     * Set by refreshDateList when the committed date is outside the generated strip; an empty
     * result then also shows the out-of-range dialog.
     */
    private var isShowNoDataDialog = false

    override fun getContentView(): View {
        return binding.root
    }

    override fun isHideActionBar(): Boolean {
        return true
    }

    override fun initView() {
        binding.rvBusDate.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.rvBusDate.adapter = dateAdapter
        binding.rvBusTrans.layoutManager = LinearLayoutManager(mContext)
        binding.rvBusTrans.adapter = travalAdapter
    }

    /**
     * The three extras must all be present, because the lateinit fields are read right after.
     * setTransList runs on still-empty lists to show the no-data state, and
     * dismissPopCitySelect(true) then builds the date strip and starts the first query.
     */
    override fun initData() {
        binding.abnormalView.setNoData(R.mipmap.empty_bus_trans, "")
        startStation = (intent.getSerializableExtra(START_STATION)) as CarryStationData
        stopStation = (intent.getSerializableExtra(STOP_STATION)) as CityModel
        transDate = (intent.getSerializableExtra(DEPART_DATE)) as DateBean
        binding.tvFilterTime.text="筛选"
        setTransList()
        dismissPopCitySelect(true)

    }

    override fun initListener() {
        binding.actionToolbarBus.setNavigationOnClickListener {
            finish()
        }
        binding.actionToolbarTitleBus.singleClick {
            // The title toggles the station popup. A second tap closes it without querying and
            // drops the pending station picks.
            if (!binding.actionToolbarTitleBus.isSelected) {
                binding.popStationSelect.visibility = View.VISIBLE
                binding.actionToolbarTitleBus.isSelected = true
                binding.actionToolbarTitleBus.text = "修改城市"
            } else {
                dismissPopCitySelect(false)
            }
        }
        binding.ivBusCalendar.singleClick {
            // The calendar opens with the committed date preselected. The second date is derived
            // from now and the start station's bookingDay.
            val seleDate = DateUtils.getDateForPattern("yyyy-MM-dd", transDate.date)
            val startChoose = DateUtils.getDateForPattern(
                "yyyy-MM-dd",
                DateUtils.getOneBeforeDate(Date(), startStation.bookingDay)
            )
            calendarDialg.showSelectDate(seleDate, startChoose)
        }
        binding.refreshBus.setOnRefreshListener {
            // A pull-to-refresh skips the loading state, and the observer finishes the refresh
            // when results or an error arrive.
            queryBusTransList(true)
        }
        binding.refreshBus.setOnLoadMoreListener {
        }
        binding.popStationSelect.singleClick {
            dismissPopCitySelect(false)
        }
        binding.tvStartStation.singleClick {
            // The start picker gets the current start station; the destination picker gets
            // nothing.
            val intent = SwitchCityActivity.newInstance(mContext, startStation)
            requestStartStation.launch(intent)
        }
        binding.tvEndStation.singleClick {
            val intent = SwitchCityActivity.newInstance(mContext)
            requestEndStation.launch(intent)
        }
        binding.btnQuery.singleClick {
            dismissPopCitySelect(true)
        }
        // Each branch queries again rather than re-sorting the cached lists, and setTransList
        // applies the order when the result arrives. The sort buttons deselect the filter label;
        // any other id, such as the 0 used by the filter dialog, selects it.
        binding.rgSortFilter.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_sort_time -> {
                    binding.tvFilterTime.isSelected=false
                    temCheckedId = checkedId
                    queryBusTransList(false)
                }
                R.id.rb_sort_price->{
                    temCheckedId = checkedId
                    binding.tvFilterTime.isSelected=false
                    queryBusTransList(false)
                }
                else -> {
                    binding.tvFilterTime.isSelected=true
                    queryBusTransList(false)
                }
            }
        }
        binding.tvFilterTime.singleClick {
            filterDialog.show()
        }
        // Types 1 and 5 are the states this screen sets for an empty result and for an error.
        // Tapping the view in those states, or in type 3, reloads.
        binding.abnormalView.setOnAbnormalViewClickListener { _, type ->
            if (type == 1 || type == 3 || type == 5)
                dismissPopCitySelect(true)
        }
    }

    override fun initObserve() {
        // The refresh indicator stops on every emission, but only a non-null message switches to
        // the error state and shows the dialog.
        transVm.errorInfo.observe(this) {
            binding.refreshBus.finishRefresh()
            it?.let {
                binding.abnormalView.setErrorType(5)
                showDialog(it,false)
            }
        }
        transVm.transLive.observe(this) {
            transList.clear()
            sellOutList.clear()
            stopList.clear()
            if (it.isEmpty()) {
                binding.abnormalView.setErrorType(1)
                if (isShowNoDataDialog) {
                    showDialog(getString(R.string.dialog_bus_date_out),false)
                }
            } else {
                // The checks run in order, so a stopped trip with no seats goes to stopList, not
                // sellOutList.
                it.forEach { item ->
                    when {
                        item.isStopped == 1 -> {
                            stopList.add(item)
                        }
                        item.availableSeatCount <= 0 -> {
                            sellOutList.add(item)
                        }
                        else -> {
                            transList.add(item)
                        }
                    }
                }
            }
            // After a pull-to-refresh while another ordering is active, time sort is checked
            // instead. Its listener issues one more query, and that result renders because time
            // sort is now checked.
            if (binding.rbSortTime.isChecked || !binding.refreshBus.isRefreshing){
                setTransList()
            }else{
                binding.rgSortFilter.check(R.id.rb_sort_time)
            }
            binding.refreshBus.finishRefresh()
        }
    }

    /**
     * Rendering always puts available trips first, then sold-out, then stopped; the sort applies
     * within each group. Branches are tried in order, so an empty dataset wins over any sort, and
     * sort buttons win over the time filter.
     */
    internal fun setTransList(){
        // Each label shows its direction only while selected.
        binding.rbSortTime.text=if (binding.rbSortTime.isChecked) "出发早-晚" else "出发"
        binding.rbSortPrice.text=if (binding.rbSortPrice.isChecked) "价格低-高" else "价格"
        when{
            sellOutList.isNullOrEmpty() && stopList.isNullOrEmpty() && transList.isNullOrEmpty() ->{
                binding.abnormalView.setErrorType(1)
            }
            binding.rbSortTime.isChecked ->{
                transList.sortBy { it.departureTime }
                sellOutList.sortBy { it.departureTime }
                stopList.sortBy { it.departureTime }

                binding.abnormalView.setErrorType(4)
                travalAdapter.setList(transList)
                travalAdapter.addData(sellOutList)
                travalAdapter.addData(stopList)
                binding.rvBusTrans.scrollToPosition(0)
            }
            binding.rbSortPrice.isChecked ->{
                transList.sortBy { it.ticketPrice }
                sellOutList.sortBy { it.ticketPrice }
                stopList.sortBy { it.ticketPrice }

                binding.abnormalView.setErrorType(4)
                travalAdapter.setList(transList)
                travalAdapter.addData(sellOutList)
                travalAdapter.addData(stopList)
                binding.rvBusTrans.scrollToPosition(0)
            }
            binding.tvFilterTime.isSelected ->{
                val filterList = arrayListOf<BusTransData>()
                // Window bounds are parsed with the same HH:mm pattern as the departure times, so
                // the values compare as times of day regardless of date.
                val time0 = DateUtils.stringToTimeMillis("HH:mm","06:00")
                val time1 = DateUtils.stringToTimeMillis("HH:mm","12:00")
                val time2 = DateUtils.stringToTimeMillis("HH:mm","18:00")
                transList.forEach{
                    val transTime = DateUtils.stringToTimeMillis("HH:mm",it.departureTime)
                    // For example, a 13:30 departure is at least the 12:00 bound and below the
                    // 18:00 bound, so it is kept only when isChecked2 is set.
                    if (isChecked0 && transTime < time0){
                        filterList.add(it)
                    }
                    if (isChecked1 && (transTime in time0 until time1)){
                        filterList.add(it)
                    }
                    if (isChecked2 && (transTime in time1 until time2)){
                        filterList.add(it)
                    }
                    if (isChecked3 && transTime >= time2){
                        filterList.add(it)
                    }
                }
                sellOutList.forEach{
                    val transTime = DateUtils.stringToTimeMillis("HH:mm",it.departureTime)
                    if (isChecked0 && transTime < time0){
                        filterList.add(it)
                    }
                    if (isChecked1 && (transTime in time0 until time1)){
                        filterList.add(it)
                    }
                    if (isChecked2 && (transTime in time1 until time2)){
                        filterList.add(it)
                    }
                    if (isChecked3 && transTime >= time2){
                        filterList.add(it)
                    }
                }
                stopList.forEach{
                    val transTime = DateUtils.stringToTimeMillis("HH:mm",it.departureTime)
                    if (isChecked0 && transTime < time0){
                        filterList.add(it)
                    }
                    if (isChecked1 && (transTime in time0 until time1)){
                        filterList.add(it)
                    }
                    if (isChecked2 && (transTime in time1 until time2)){
                        filterList.add(it)
                    }
                    if (isChecked3 && transTime >= time2){
                        filterList.add(it)
                    }
                }
                // Filtered trips keep the group order of the source lists but get no extra sort.
                // If nothing matches, the no-data state shows while the adapter keeps its previous
                // items.
                if (filterList.isNullOrEmpty()){
                    binding.abnormalView.setErrorType(1)
                }else{
                    binding.abnormalView.setErrorType(4)
                    travalAdapter.setList(filterList)
                }
            }
            else->{
                binding.abnormalView.setErrorType(4)
                travalAdapter.setList(transList)
                travalAdapter.addData(sellOutList)
                travalAdapter.addData(stopList)
                binding.rvBusTrans.scrollToPosition(0)
            }

        }
    }


    /**
     * Builds one DateBean for each day of the start station's bookingDay, with offset i from now
     * via DateUtils.getOneBeforeDate. The entry whose month string and day equal the committed
     * date is marked selected and scrolled to. If bookingDay is 0 the strip is empty, index 0 is
     * scrolled to and the no-data dialog flag stays true.
     */
    private fun refreshDateList(): List<DateBean> {
        val dateMonthMap = arrayListOf<DateBean>()
        val sdfMonth = DateUtil.formatMonth()
        val calendar = Calendar.getInstance()
        val currentDate = Date()
        calendar.time = currentDate
        var selectedDateIndex = 0
        // Set true before the loop and cleared only when a generated day matches the committed
        // date.
        isShowNoDataDialog = true//选中日期不在可预约范围内时 无数据显示弹窗
        for (i in 0 until startStation.bookingDay) {
            calendar.time = DateUtils.getOneBeforeDate(currentDate, i)
            val lunarCalendar = CalendarUtil(calendar)
            DateBean().let { dataBean ->
                dataBean.date = calendar.time
                dataBean.monthStr = sdfMonth.format(dataBean.date)
                //阳历日
                dataBean.day = calendar.get(Calendar.DAY_OF_MONTH).toString()
                //阴历日
                dataBean.chineseDay = lunarCalendar.noSolarDay
                //包含星期信息
                dataBean.weekDay = lunarCalendar.week
                // Matching uses month string plus day-of-month text, not a full date comparison.
                if (transDate.monthStr == dataBean.monthStr) {
                    if (transDate.day == dataBean.day) {
                        dataBean.itemState = DateBean.ITEM_STATE_SELECTED
                        selectedDateIndex = i
                        isShowNoDataDialog = false
                    } else {
                        dataBean.itemState = DateBean.ITEM_STATE_NORMAL
                    }
                } else {
                    dataBean.itemState = DateBean.ITEM_STATE_NORMAL
                }
                dateMonthMap.add(dataBean)
            }
        }
        dateAdapter.setList(dateMonthMap)
        binding.rvBusDate.scrollToPosition(selectedDateIndex)
        return dateMonthMap
    }

    /**
     * 是否重新加载车次列表
     */
    internal fun dismissPopCitySelect(isQuery: Boolean) {
        // Picks are committed only when the list is reloaded, and a result is returned only once
        // something was picked, so the caller receives the updated start, stop and date.
        if (isQuery && (tempStart != null || tempStop != null || tempDate != null)) {
            // The committed values are replaced only for the fields that have a pending pick.
            tempStart?.let { startStation = it }
            tempStop?.let { stopStation = it }
            tempDate?.let { transDate = it }
            Intent().let {
                it.putExtra(START_STATION, startStation)
                it.putExtra(STOP_STATION, stopStation)
                it.putExtra(DEPART_DATE, transDate)
                setResult(Activity.RESULT_OK, it)
            }
        }
        // The date strip is rebuilt before the query, so isShowNoDataDialog is already correct
        // when the result reaches the observer.
        if (isQuery){
            refreshDateList()
            queryBusTransList(false)
        }
        // Pending station picks are dropped even when nothing was queried, so closing the popup
        // discards them. tempDate is kept, and later queries re-apply the last picked date.
        tempStart = null
        tempStop = null
        binding.popStationSelect.visibility = View.GONE
        // The labels are rewritten from the committed stations, which undoes any label text set by
        // the pickers.
        binding.actionToolbarTitleBus.text =
            String.format("%s-%s", startStation.stationName, stopStation.stopName?:"")
        binding.actionToolbarTitleBus.isSelected = false
        binding.tvStartStation.text = startStation.stationName
        binding.tvEndStation.text = stopStation.stopName
    }

    /**
     * The date is formatted as yyyy-MM-dd. Before the request, analytics records the route and
     * date.
     */
    private fun queryBusTransList(isRefresh:Boolean) {
        val date = DateUtils.getDateForPattern("yyyy-MM-dd",transDate.date.time)
        if (!isRefresh){
            // A pull-to-refresh leaves this state alone.
            binding.abnormalView.setErrorType(6)
        }
        FinderUtil.getInstance().putJson("start_city", startStation.stationName)
        FinderUtil.getInstance().putJson("end_city", stopStation.stopName)
        FinderUtil.getInstance().putJson("depart_date", date)
        FinderUtil.getInstance().onEventV3("check_bus_schedule_click")

        // stopId must be non-null here. The destination id is passed before the start station id.
        transVm.queryScheduleInfoList(stopStation.stopId!!,startStation.stationId, date)
    }

    /**
     * The dialog has one acknowledge button. With isRefresh set, pressing it commits any pending
     * picks and reloads before closing.
     */
    private fun showDialog(msg:String,isRefresh: Boolean) {
        DialogUtils.showCustomDialog(mContext
            , "温馨提示", msg, Gravity.START
            , null
            , null
            , "我知道了"
        ) { dialog, _ ->
            if (isRefresh){
                dismissPopCitySelect(true)
            }
            dialog.dismiss()
        }.show()
    }

    /**
     * The same three keys serve both the launching intent and the result set in
     * dismissPopCitySelect.
     */
    companion object {
        //出发车站
        const val START_STATION = "start_station"
        //抵达车站
        const val STOP_STATION = "stop_station"
        const val DEPART_DATE = "departure_date"

        /**
         * All three values are written as serializable extras, and initData requires every one of
         * them.
         */
        fun newInstance(
            context: Context, start: CarryStationData,stop: CityModel,
            transDate: DateBean
        ): Intent {
            val intent = Intent(context, BusListActivity::class.java)
            intent.putExtra(START_STATION, start)
            intent.putExtra(STOP_STATION, stop)
            intent.putExtra(DEPART_DATE, transDate)
            return intent
        }
    }


}
