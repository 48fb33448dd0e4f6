/*
 * Lets the user pick a station and returns it to the caller, either from a flat list of start
 * stations or from an alphabet-indexed list of arrival stops with recent history and search. The
 * IS_START extra picks the mode. initView wires the matching adapter, initData asks
 * SwitchCityViewModel for data, and initObserve fills the lists when data arrives. Arrival data
 * comes as a JSONObject keyed by letter, which getStationList flattens into cityList and indexes
 * in iterMap for the letter bar. An eligible click puts the item under "stationInfo" with
 * RESULT_OK and finishes.
 */
package com.rennobex.mobile.ui.city.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivitySwitchCityBinding
import com.rennobex.mobile.dataclass.CityModel
import com.rennobex.mobile.dataclass.pinyin.Contacts
import com.rennobex.mobile.dataclass.resposne.CarryStationData
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.city.adapter.SearchAdapter
import com.rennobex.mobile.ui.city.adapter.StartStationAdapter
import com.rennobex.mobile.ui.city.adapter.SwitchCityAdapter
import com.rennobex.mobile.ui.city.util.CityItemDecoration
import com.rennobex.mobile.utils.ContactsHelper
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.widget.MyLetterListView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralnetec.mobile.utils.CommonUtils
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class SwitchCityActivity : BaseActionBarActivity() {
    /**
     * Set on the first accepted click so a second tap before finish() takes effect cannot return
     * another result.
     */
    private var isSelected: Boolean = false

    private val binding: ActivitySwitchCityBinding by lazy {
        ActivitySwitchCityBinding.inflate(layoutInflater)
    }
    private val switchVm: SwitchCityViewModel by viewModels()

    /**
     * False when the extra is missing, which selects the arrival-stop mode.
     */
    private val isStartStation: Boolean by lazy {
        intent?.getBooleanExtra(IS_START, false) ?: false
    }
    /**
     * Set only by the two-argument newInstance and used to highlight the caller's current start
     * station.
     */
    private val startStation: CarryStationData? by lazy {
        intent?.getSerializableExtra(START_STATION) as CarryStationData?
    }

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, SwitchCityActivity::class.java).apply {
                putExtra(IS_START, false)
            }
        }

        /**
         * Start-station mode; data may be null, in which case nothing is highlighted.
         */
        fun newInstance(context: Context, data: CarryStationData?): Intent {
            return Intent(context, SwitchCityActivity::class.java).apply {
                putExtra(IS_START, true)
                putExtra(START_STATION, data as Serializable?)
            }
        }

        const val IS_START = "is_query_start_station"
        const val START_STATION = "query_start_station"
        /**
         * SharedPreUtils key under which historyList is stored as JSON.
         */
        const val HISTORY_STATION = "end_station_query_history"
    }

    /**
     * Row types in cityList: 0 is a letter header, 1 a station, 2 the history header, 3 a history
     * entry. Only types 1 and 3 are returned; header clicks do nothing.
     */
    private val mCityAdapter: SwitchCityAdapter by lazy {
        SwitchCityAdapter().apply {
            addChildClickViewIds(R.id.tv_item_city_sort_history_clear)
            setOnItemClickListener { adapter, _, pos ->
                if (isSelected) return@setOnItemClickListener
                val model = adapter.getItem(pos) as CityModel
                if (model.itemType == 3 || model.itemType == 1) {
                    isSelected = true
                    // History is persisted before finishing so the next visit lists this pick
                    // first.
                    saveHistoryList(model)

                    val intent = Intent().apply {
                        putExtra("stationInfo", model as Serializable)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            setOnItemChildClickListener { _, view, _ ->
                if (view.id == R.id.tv_item_city_sort_history_clear) {
                    cleanHistory()
                }
            }
        }
    }
    /**
     * Search results wrap CityModel in Contacts; only station rows (type 1) can be chosen.
     */
    private val searchAdapter: SearchAdapter by lazy {
        SearchAdapter().apply {
            setOnItemClickListener { adapter, _, pos ->
                if (isSelected) return@setOnItemClickListener
                val contacts = adapter.getItem(pos) as Contacts
                if (contacts.city.itemType == 1) {
                    isSelected = true
                    val city = contacts.city
                    saveHistoryList(city)

                    val intent = Intent().apply {
                        putExtra("stationInfo", contacts.city as Serializable)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            }
        }
    }
    /**
     * Any start-station row is returned directly and is not recorded in history.
     */
    private val startAdapter: StartStationAdapter by lazy {
        StartStationAdapter().apply {
            setOnItemClickListener { adapter, _, pos ->
                if (isSelected) return@setOnItemClickListener
                isSelected = true
                val data = adapter.getItem(pos) as CarryStationData
                val intent = Intent().apply {
                    putExtra("stationInfo", data as Serializable)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
    /**
     * Filled by recordProvincePositions and read by the letter bar to find the row to scroll to.
     */
    private val iterMap = hashMapOf<String, Int>()
    /**
     * The span lookup in initView indexes this list by adapter position, so it has to hold the
     * same rows the adapter shows.
     */
    private val cityList = arrayListOf<CityModel>()

    /**
     * Most recent pick first; saveHistoryList caps it at three entries.
     */
    private val historyList = arrayListOf<CityModel>()

    override fun getContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Search stays disabled until arrival data has been loaded (see initObserve).
        binding.tvCitySearch.isClickable = false
    }

    override fun initView() {
        ContactsHelper.setAtivity(this)
        // Start mode hides the letter bar and search, uses a plain list, and skips the grid setup
        // below.
        if (isStartStation) {
            binding.mllvCitySwitch.visibility = View.GONE
            binding.tvCitySearch.visibility = View.GONE
            binding.rvCitySwitch.layoutManager = LinearLayoutManager(this.mContext)
            binding.rvCitySwitch.adapter = startAdapter
            return
        }
        //历史记录 + 按省份切割 + 按字母排序
        mCityAdapter.setList(cityList)

        val manager = GridLayoutManager(this.mContext, 3)
        manager.orientation = GridLayoutManager.VERTICAL
        // History entries take one of three columns so up to three share a row; headers and
        // stations take the full width. Example: three history items fill one row, and the next
        // header starts a new one.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                return if (cityList[i].itemType == 3) 1 else 3
            }
        }
        binding.rvCitySwitch.layoutManager = manager
        binding.rvCitySwitch.adapter = mCityAdapter

        binding.rvStationSearch.layoutManager = LinearLayoutManager(mContext)
        binding.rvStationSearch.adapter = searchAdapter

        // Runs after layout; with a 1920 px screen the letter bar becomes 2 * 1920 / 3 = 1280 px
        // tall.
        binding.mllvCitySwitch.post {
            val params = (binding.mllvCitySwitch.layoutParams) as RelativeLayout.LayoutParams
            params.height =  2 * DensityUtils.getScreenHeight(mContext) / 3
            binding.mllvCitySwitch.layoutParams = params
        }
    }

    override fun initData() {
        binding.abnormalView.setErrorType(6)
        if (isStartStation) {
            //起始站请求数据
            switchVm.queryCarryStationInfoList()
        } else {
            switchVm.queryArriveStopInfoList()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.tvCitySearch.singleClick {
            binding.rlStationSearch.visibility = View.VISIBLE
            binding.etStationSearch.requestFocus()
        }
        //字母索引点击事件
        binding.mllvCitySwitch.setOnTouchLetterChangedListener(object : MyLetterListView.OnTouchingLetterChangedListener {
            // Each touch launches its own 1500 ms timer, so an earlier timer can hide the overlay
            // while a later letter is still shown.
            override fun onTouchingLetterChanged(s: String) {
                //滚动城市列表
                iterMap[s]?.let {
                    // Works for the GridLayoutManager set in initView because it extends
                    // LinearLayoutManager; the delay lets the scroll run after the touch is
                    // handled. The offset of 0 puts the header at the top.
                    val layoutManager = binding.rvCitySwitch.layoutManager as LinearLayoutManager
                    binding.rvCitySwitch.postDelayed({ layoutManager.scrollToPositionWithOffset(it, 0) }, 20)
                }
                //选择索引显示
                binding.tvOverlay.text = s
                binding.tvOverlay.visibility = View.VISIBLE
                lifecycleScope.launch {
                    delay(1500)
                    binding.tvOverlay.visibility = View.GONE
                }
            }
        })

        // Clearing focus also triggers the focus listener below, which hides the keyboard.
        binding.tvSearchCancel.singleClick {
            binding.rlStationSearch.visibility = View.GONE
            binding.etStationSearch.setText("")
            binding.etStationSearch.clearFocus()
        }

        binding.rlStationSearch.singleClick {
            binding.etStationSearch.setText("")
            binding.etStationSearch.clearFocus()
            binding.rlStationSearch.visibility = View.GONE
        }

        binding.abnormalView.setOnAbnormalViewClickListener { _, status ->
            when (status) {
                // Status 5 is what showNetworkError sets, so tapping the error view retries the
                // same request.
                3, 5 -> initData()
            }
        }

        binding.etStationSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the trimmed field text. Empty input hides the results and passes null;
            // otherwise ContactsHelper refills mSearchContacts, which then feeds the adapter.
            override fun afterTextChanged(s: Editable?) {
                val name = binding.etStationSearch.text.toString().trim()
                if (name.isEmpty()) {
                    binding.rvStationSearch.visibility = View.GONE
                    ContactsHelper.parseQwertyInputSearchContacts(null)
                } else {
                    binding.rvStationSearch.visibility = View.VISIBLE
                    ContactsHelper.parseQwertyInputSearchContacts(name)
                }

                LogUtils.json(ContactsHelper.mSearchContacts)
                searchAdapter.setList(ContactsHelper.mSearchContacts)
            }

        })

        //设置软键盘弹起,关闭监听
        binding.etStationSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                CommonUtils.showKeyboard(v)
            } else {
                CommonUtils.HideKeyboard(v)
            }
        }
    }

    override fun initObserve() {
        switchVm.startList.observe(this) {
            // An empty start list is treated the same as a failed request.
            if (it.isEmpty()) {
                showNetworkError()
            } else {
                binding.abnormalView.setErrorType(4)
                startAdapter.setList(it)
                // Applied after setList so the highlight refers to the rows just loaded.
                startStation?.let { star -> startAdapter.setSelected(star) }
            }
        }
        // A null JSON result means the request failed and shows the error dialog.
        switchVm.stopJson.observe(this) { station ->
            station?.let {
                binding.abnormalView.setErrorType(4)
                mCityAdapter.setList(getStationList(it))
                binding.tvCitySearch.isClickable = true
                //添加分组吸顶
                val decoration = CityItemDecoration(mContext)
                binding.rvCitySwitch.addItemDecoration(decoration)
            } ?: showNetworkError()
        }
    }

    /**
     * Rebuilds cityList from scratch. Example: {"B":[s1,s2]} gives a type-0 header built from s1's
     * fields with letter "B", followed by s1 and s2 as type-1 rows. History rows are added first,
     * before the station rows.
     */
    private fun getStationList(station: JSONObject): ArrayList<CityModel> {
        cityList.clear()

        //添加最近站点  最多3个
        getHistoryList()

        val iterator = station.keys()
        while (iterator.hasNext()) {
            val province = iterator.next()

            val jsonArray = station.getJSONArray(province)
            for (index in 0 until jsonArray.length()) {
                val json = jsonArray.getJSONObject(index)

                // The header copies the first station's fields and differs only in itemType.
                if (index == 0) {
                    cityList.add(
                        CityModel(
                            provName = json.optString("provName"),
                            regionName = json.optString("regionName"),
                            stopAbbri = json.optString("stopAbbri"),
                            stopId = json.optInt("stopId"),
                            stopName = json.optString("stopName"),
                            itemType = 0,
                            letter = province,
                            arrayListOf()
                        )
                    )
                }

                cityList.add(
                    CityModel(
                        provName = json.optString("provName"),
                        regionName = json.optString("regionName"),
                        stopAbbri = json.optString("stopAbbri"),
                        stopId = json.optInt("stopId"),
                        stopName = json.optString("stopName"),
                        itemType = 1,
                        letter = province,
                        arrayListOf()
                    )
                )
            }
        }

        //按字母排序
        cityList.sortWith { o1, o2 -> o1.letter.compareTo(o2.letter) }
        // Header positions are recorded only after sorting, because sorting moves rows.
        recordProvincePositions()

        //加载搜索实体
        ContactsHelper.startLoadContacts(cityList)
        return cityList
    }

    /**
     * Each stored entry is added to both historyList and cityList. Before the first entry, a copy
     * with itemType 2 is added to act as the history header. A null parse result adds nothing.
     */
    private fun getHistoryList() {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<CityModel>>() {}.type
        val history = SharedPreUtils.getString(HISTORY_STATION)
        gson.fromJson<ArrayList<CityModel>>(history, type)?.forEachIndexed { index, cityModel ->
            if (index == 0) cityList.add(cityModel.copy(itemType = 2))
            historyList.add(cityModel)
            cityList.add(cityModel)
        }
    }

    /**
     * Stored entries are type 3 with letter "0", so equality only finds an earlier copy of the
     * same station. Example: [A,B,C] plus D drops C and gives [D,A,B]; [A,B,C] plus B gives
     * [B,A,C].
     */
    private fun saveHistoryList(data: CityModel) {
        val temp = data.copy(itemType = 3, letter = "0")
        if (historyList.contains(temp)) {
            historyList.remove(temp)
        } else {
            if (historyList.size >= 3) historyList.removeAt(historyList.size - 1)
        }

        historyList.add(0, temp)

        // Only storage is updated here because the activity finishes right after this call.
        SharedPreUtils.putObject(HISTORY_STATION, historyList)
    }

    /**
     * Clears stored history and removes the history header and entries from cityList, walking
     * backwards so removals do not shift rows still to be visited.
     */
    private fun cleanHistory() {
        historyList.clear()
        SharedPreUtils.putString(HISTORY_STATION, "")

        for (index in cityList.lastIndex downTo 0) {
            val model = cityList[index]
            if (model.itemType == 2 || model.itemType == 3) {
                cityList.remove(model)
            }
        }
        // The remaining rows have moved up, so the letter positions are recomputed before the list
        // is shown again.
        recordProvincePositions()
        mCityAdapter.setList(cityList)
    }

    /** iterMap maps each province letter to the position of its header row in cityList. */
    private fun recordProvincePositions() {
        cityList.forEachIndexed { i, model ->
            if (model.itemType == 0) iterMap[model.letter] = i
        }
    }

    /**
     * Shows a dismiss-only dialog and sets status 5, which the error-view listener treats as
     * retryable.
     */
    private fun showNetworkError() {
        DialogUtils.showCustomDialog(
            mContext,
            "温馨提示",
            getString(R.string.dialog_bus_network_error),
            Gravity.START,
            null,
            null,
            "我知道了",
            { dialog, _ -> dialog?.dismiss() }
        ).show()
        binding.abnormalView.setErrorType(5)
    }

    override fun isHideActionBar(): Boolean = false

    override fun getActionBarTitle(): String = "选择城市"
}
