/*
 * Lets the user look up roadside parking orders by plate number and plate colour, select unpaid
 * ones and pay them, or browse paid and refunded orders for one month. User actions go to
 * queryUnPaidOrderList or queryPaidOrderList, which check the plate and call ParkRoadViewModel.
 * The view model's LiveData then reaches initObserve, which fills ParkRoadRecordAdapter and resets
 * the total. The text of the pay-type label serves as the current mode, and search, load-more and
 * the month picker read it back; selectColor and pageNo are shared across queries. Balance,
 * limit-setting, card-binding and vehicle-management screens open as web pages through
 * activity-result launchers, whose results reload cards or vehicles or refresh the list.
 */
package com.rennobex.mobile.ui.park.activity.roadside

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.dialog.ActionSheet
import com.rennobex.mobile.databinding.ActivityParkRoadBinding
import com.rennobex.mobile.dataclass.RoadsideOrderData
import com.rennobex.mobile.dataclass.resposne.VehicleInfo
import com.rennobex.mobile.enum_.VehicleColor
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.checkNetLoadMore
import com.rennobex.mobile.ext.lastClickTime
import com.rennobex.mobile.manager.LstConfig
import com.rennobex.mobile.ui.park.adapter.ParkRoadRecordAdapter
import com.rennobex.mobile.ui.park.dialog.ParkDatePickerDialog
import com.rennobex.mobile.ui.park.dialog.ProblemDialog
import com.rennobex.mobile.ui.park.dialog.VehiclePlateDialog
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.bririrel.LicensePlateView

class ParkRoadActivity : BaseActionBarActivity() {

    /**
     * Web page addresses for the balance and limit-setting screens. Each click picks the test
     * variant when LstConfig.isDev is true and the production one otherwise.
     */
    companion object {
        const val URL_BALANCE = "https://www.roadpay.example/superplatform/svipRoad/#/balance" //余额
        const val URL_BALANCE_TEST =
            "https://staging.roadpay.example/osplatpagetest/svip-lc/#/balance" //余额
        const val URL_SETTING = "https://www.roadpay.example/superplatform/svipRoad/#/Setup/QuotaChild" //限额设置
        const val URL_SETTING_TEST =
            "https://staging.roadpay.example/osplatpagetest/svip-lc/#/Setup/QuotaChild" //限额设置
    }

    private val binding: ActivityParkRoadBinding by lazy {
        ActivityParkRoadBinding.inflate(layoutInflater)
    }

    private val roadsideVm: ParkRoadViewModel by viewModels()

    /**
     * Built lazily and attached in initView. Its selection, selectOrderList and totalAmount,
     * drives the select-all box, the total label and the pay button.
     */
    private val mAdapter: ParkRoadRecordAdapter by lazy {
        ParkRoadRecordAdapter().apply {
            addChildClickViewIds(R.id.iv_item_roadside_check)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_item_roadside_check) {
                    val orderData = adapter.getItem(position) as RoadsideOrderData
                    addOrderInfo(orderData)
                    // Setting isChecked here fires the cbAll listener in initListener whenever the
                    // state changes. That listener's size check stops an uncheck caused by
                    // deselecting one row from clearing the whole selection.
                    binding.cbAll.isChecked = selectOrderList.size == data.size
                    val format = String.format("¥%s", FormatUtils.getFormatMoney(totalAmount))
                    val ss = SpannableString(format)
                    // Enlarges only the whole-number part, from index 1 (after the currency sign)
                    // to length minus 3, so the point and two decimals stay normal size; for
                    // ¥12.50, length 6, the span covers indices 1 to 3, the digits 12.
                    ss.setSpan(
                        RelativeSizeSpan(1.6f),
                        1,
                        ss.length - 3,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.tvTotalAmount.text = ss
                }
            }
            setOnItemClickListener { adapter, _, position ->
                val orderData = adapter.getItem(position) as RoadsideOrderData
                // A row opens the paid-order detail screen only when the adapter's payState is
                // non-zero; otherwise a tap on the row does nothing.
                if (payState != 0) {
                    ParkPaidActivity.newInstance(this@ParkRoadActivity, orderData)
                }
            }
        }
    }

    /**
     * Plate colour used by every query and passed to the payment screen. The colour sheet, a
     * vehicle picked in the dialog and the first vehicle of the loaded list change it.
     */
    private var selectColor = VehicleColor.BLUE

    private val dialogProblem: ProblemDialog by lazy {
        ProblemDialog(this)
    }

    /**
     * Month-only picker. Confirming writes the chosen month to the time label, then reruns the
     * query for the current type label, which reads that label for its date range.
     */
    private val dateDialog: ParkDatePickerDialog by lazy {
        ParkDatePickerDialog(this).apply {
            hideDay()
            setOnDateSelectListener(object : ParkDatePickerDialog.OnDateSelectListener {
                override fun onConfirm(date: String) {
                    binding.tvRoadsideTime.text = date
                    val roadsideType = binding.tvRoadsidePayType.text.toString()
                    queryPaidOrderList(roadsideType)
                }
            })
        }
    }

    private val vehicleDialog: VehiclePlateDialog by lazy {
        VehiclePlateDialog(this).apply {
            setOnItemSelected(object : VehiclePlateDialog.OnItemSelectedListener {
                override fun onSelected(vehicleInfo: VehicleInfo) {
                    // An eight-character plate needs the extra last box of the plate view shown;
                    // shorter plates hide it before the text is replaced.
                    if (vehicleInfo.vehplateNo.length == 8) {
                        binding.lpvParkRoad.showLastView()
                    } else {
                        binding.lpvParkRoad.hideLastView()
                    }
                    binding.lpvParkRoad.clearEditText()
                    binding.lpvParkRoad.setEditContent(vehicleInfo.vehplateNo)
                    // A vehicle without a colour keeps the current selectColor.
                    vehicleInfo.vehplateColor?.let {
                        selectColor = vehicleInfo.vehplateColor!!
                        binding.tvVehicleColor.text = selectColor.desc
                    }
                }

                // Opens vehicle management through requestVehLauncher, whose OK result reloads the
                // vehicle list.
                override fun onVehicleManage() {
                    val url =
                        "https://www.roadpay.example/superplatform/svip-etc/#/carList?operation_button_id=other&operation_button_name=其他车牌-管理车牌&page_aource_id=park-road&page_aource_name=北京道路停车"
                    requestVehLauncher.launch(
                        WebActivity.newInstance(
                            this@ParkRoadActivity, "", url, true
                        )
                    )
                }

            })
        }
    }

    /**
     * Acts on the payment screen's result_cause extra. pay switches to the paid list and refreshes
     * it, unOpen opens the limit-setting page and unbindCard opens card binding; other causes and
     * non-OK results do nothing.
     */
    private val requestUnpaidLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Activity.RESULT_OK == it.resultCode) {
                when (it.data?.getStringExtra("result_cause")) {
                    "pay" -> {
                        //支付成功刷新
                        queryPaidOrderList("已支付")
                    }

                    "unOpen" -> {
                        //未开通业务代扣
                        val url = if (LstConfig.isDev) {
                            URL_SETTING_TEST
                        } else {
                            URL_SETTING
                        }
                        requestBindCardLauncher.launch(
                            WebActivity.newInstance(
                                mContext, "", url, roadsideVm.roadsideData?.userNo ?: "", true
                            )
                        )
                    }

                    "unbindCard" -> {
                        //未绑卡跳绑卡
                        val bingCardUrl =
                            "https://www.roadpay.example/superplatform/svip-etc/?appId=YOUR_APP_ID#/BindVehicle"
                        requestBindCardLauncher.launch(
                            WebActivity.newInstance(
                                mContext,
                                "",
                                bingCardUrl, true
                            )
                        )
                    }
                }
            }
        }

    /**
     * Shared by every web page that can change card state, and an OK result reloads the card list.
     * Like the other launchers it is registered while the activity is constructed, which the
     * Activity Result API requires before the activity starts.
     */
    private val requestBindCardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Activity.RESULT_OK == it.resultCode) {
                roadsideVm.queryCardList()
            }
        }

    override fun getContentView(): View = binding.root

    override fun getActionBarTitle(): String =
        getString(R.string.title_park_roadside_bj)

    override fun initView() {
        binding.lpvParkRoad.clipBounds
        binding.lpvParkRoad.setKeyboardContainerLayout(binding.llParkRoad)
        // Starts in seven-character mode; the last box appears only for eight-character plates.
        binding.lpvParkRoad.hideLastView()
        binding.lpvParkRoad.onSetTextColor(Color.parseColor("#1A1A1A"))
        // Pre-fills a default leading character, which the vehicleList observer replaces when
        // vehicles arrive.
        binding.lpvParkRoad.setEditContent("京")
        binding.tvVehicleColor.text = selectColor.desc
        // Same span layout as the other totals: for ¥0.00, length 5, the span covers index 1 only,
        // the single 0 before the point.
        val ss = SpannableString("¥0.00")
        ss.setSpan(RelativeSizeSpan(1.6f), 1, ss.length - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvTotalAmount.text = ss
        binding.rvParkRecord.layoutManager = LinearLayoutManager(this)
        binding.rvParkRecord.adapter = mAdapter
        // Starts in unpaid mode. This label text is the mode flag that search, load-more and the
        // date picker read back.
        binding.tvRoadsidePayType.text = "待支付"
        binding.tvRoadsideTime.text = DateUtils.getCurrentYearAndMonth()
        // Empty list with 0 as the second setList argument, the same value recordList passes for
        // unpaid results.
        mAdapter.setList(mutableListOf(), 0)
        // Runs only with account info present; the vehicleList observer then fills the plate and
        // colour from the first vehicle.
        if (GlobalVariables.accountInfo != null) {
            roadsideVm.getMyVehicleList(GlobalVariables.accountInfo!!.userNo, false)
        }
        binding.rlRoadsideBottomPay.isVisible = true
    }

    private var mLicencePlate: String? = null

    override fun initData() {
        mLicencePlate = intent?.getStringExtra("licencePlate")
        // The wallet and setting buttons act only once the view model's walletClickable holds a
        // value.
        roadsideVm.queryCardList()
        binding.lpvParkRoad.hidePlateKeyboard()
    }

    override fun initListener() {
        super.initListener()
        binding.refreshRoadside.checkNetLoadMore {
            val roadsideType = binding.tvRoadsidePayType.text.toString()
            if (roadsideType == "已支付" || roadsideType == "已退款") {
                // Paid and refunded lists are not paged, so the same query runs again.
                queryPaidOrderList(roadsideType, true)
            } else {
                // Unpaid mode moves to the next page before querying.
                ++pageNo
                queryUnPaidOrderList()
            }
        }
        binding.tvMyWallet.checkIsLogin {
            // While walletClickable is still null, the click only records the analytics event
            // below.
            if (roadsideVm.walletClickable.value != null) {

                // isEntry picks the branch. 1 opens the balance page with the user number; 2
                // explains that a secondary card draws on the main card's balance; anything else,
                // null included, falls back to the walletClickable message.
                val entry = roadsideVm.roadsideData?.isEntry

                if (entry == "1") {
                    //主卡
                    val url = if (LstConfig.isDev) {
                        URL_BALANCE_TEST
                    } else {
                        URL_BALANCE
                    }
                    requestBindCardLauncher.launch(
                        WebActivity.newInstance(
                            mContext, "", url, roadsideVm.roadsideData?.userNo ?: "", true
                        )
                    )
                } else if (entry == "2") {
                    //副卡
                    DialogUtils.showNoCancelDialog(
                        mContext,
                        "温馨提示",
                        "副卡用户扣费使用主卡账户余额，无需单独充值，请登录主卡查询余额。",
                        "我知道了"
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
                } else {
                    // The loading text is shown as a toast. Any other message leads to a dialog
                    // offering card binding.
                    when (roadsideVm.walletClickable.value!!.second) {
                        "加载中，请稍后" -> {
                            HToast.showLong(roadsideVm.walletClickable.value!!.second)
                        }

                        else -> {
                            DialogUtils.showCustomDialog(mContext,
                                "温馨提示",
                                "余额功能仅面向已绑卡的预付费用户开放，请先绑卡",
                                "取消",
                                { dialog, _ ->
                                    dialog.dismiss()
                                }, "确定",
                                { dialog, _ ->
                                    dialog.dismiss()
                                    val url =
                                        "https://www.roadpay.example/superplatform/svip-etc/?appId=YOUR_APP_ID#/BindVehicle"
                                    requestBindCardLauncher.launch(
                                        WebActivity.newInstance(
                                            mContext, "", url, true
                                        )
                                    )
                                }).show()
                        }
                    }
                }
            }

            // The analytics event is sent on every logged-in click, whichever branch ran above,
            // and names the balance page for the current environment.
            FinderUtil.getInstance().setCurrentPage("北京道路停车")
            FinderUtil.getInstance().setOperationButton("roadside-balance", "北京道路停车-余额")
            val url = if (LstConfig.isDev) {
                URL_BALANCE_TEST
            } else {
                URL_BALANCE
            }
            FinderUtil.getInstance().setOperationToPage("余额", url)
            FinderUtil.getInstance().onEventV3("operation_button_click")
        }
        binding.tvRoadSet.checkIsLogin {
            if (roadsideVm.walletClickable.value != null) {
                // first being true opens the limit page with the user number. Otherwise the
                // loading text is toasted, or a dialog offers card binding.
                if (roadsideVm.walletClickable.value!!.first) {
                    //跳设置
                    val url = if (LstConfig.isDev) {
                        URL_SETTING_TEST
                    } else {
                        URL_SETTING
                    }
                    requestBindCardLauncher.launch(
                        WebActivity.newInstance(
                            mContext, "", url, roadsideVm.roadsideData?.userNo ?: "", true
                        )
                    )
                } else {
                    val bingCardUrl =
                        "https://www.roadpay.example/superplatform/svip-etc/?appId=YOUR_APP_ID#/BindVehicle"
                    when (roadsideVm.walletClickable.value!!.second) {
                        "加载中，请稍后" -> {
                            HToast.showLong(roadsideVm.walletClickable.value!!.second)
                        }

                        else -> {
                            DialogUtils.showNoTitleDialog(
                                mContext,
                                "设置不可用，请先绑卡",
                                "取消",
                                { dialog, _ ->
                                    dialog.dismiss()
                                },
                                "确定",
                                { dialog, _ ->
                                    dialog.dismiss()
                                    requestBindCardLauncher.launch(
                                        WebActivity.newInstance(
                                            mContext, "", bingCardUrl, true
                                        )
                                    )
                                }).show()
                        }
                    }
                }
            }

            // As with the wallet, this event fires on every logged-in click, even when
            // walletClickable is null.
            FinderUtil.getInstance().setCurrentPage("北京道路停车")
            FinderUtil.getInstance().setOperationButton("roadside-setting", "北京道路停车-设置")
            val url = if (LstConfig.isDev) {
                URL_SETTING_TEST
            } else {
                URL_SETTING
            }
            FinderUtil.getInstance().setOperationToPage(
                "设置",
                url
            )
            FinderUtil.getInstance().onEventV3("operation_button_click")
        }
        binding.tvProblem.checkIsLogin {
            FinderUtil.getInstance().setCurrentPage("北京道路停车")
            FinderUtil.getInstance().setOperationButton("roadside-problem", "北京道路停车-常见问题")
            FinderUtil.getInstance().onEventV3("operation_button_click")
            dialogProblem.show()
        }
        binding.tvOtherVehicleNo.checkIsLogin {
            vehicleDialog.show()
        }

        binding.lpvParkRoad.setInputListener(object : LicensePlateView.InputListener {
            override fun deleteContent() {
                // Deleting back to seven characters or fewer collapses the eighth box; an empty
                // plate is left as it is.
                if (!TextUtils.isEmpty(binding.lpvParkRoad.editContent) && binding.lpvParkRoad.editContent.length <= 7) {
                    binding.lpvParkRoad.hideLastView()
                }
            }

            override fun inputComplete(content: String?) {
            }
        })

        binding.btnPlateNoSearch.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                val cur = System.currentTimeMillis()
                // Debounce: a tap runs only if more than 800 ms passed since the stored time, or
                // the stored time is more than 800 ms ahead of the clock, so a clock set backwards
                // does not block clicks. With taps at 1000 and 1500 ms the second is ignored, and
                // one at 1900 ms runs.
                if (cur - v!!.lastClickTime > 800 || v.lastClickTime - cur > 800) {
                    v.lastClickTime = cur
                    binding.lpvParkRoad.hidePlateKeyboard()
                    // The mode label picks the query, and unpaid search restarts at page 1.
                    when (val roadsideType = binding.tvRoadsidePayType.text.toString()) {
                        "已支付", "已退款" -> {
                            queryPaidOrderList(roadsideType)
                        }

                        "待支付" -> {
                            pageNo = 1
                            queryUnPaidOrderList()
                        }
                    }
                }
            }
        })

        binding.tvRoadsidePayType.checkIsLogin {
            showPayTypeDialog()
        }
        binding.tvRoadsideTime.checkIsLogin {
            dateDialog.showDate(binding.tvRoadsideTime.text.toString())
        }
        binding.tvVehicleColor.checkIsLogin {
            showPlateColor()
        }
        binding.tvParkPay.checkIsLogin {
            // Paying needs at least one selected order. The payment screen gets the selected
            // orders, roadsideData and the colour code, and its result goes to
            // requestUnpaidLauncher.
            if (mAdapter.selectOrderList.isEmpty()) {
                HToast.showLong("请选择支付订单")
                return@checkIsLogin
            }
            requestUnpaidLauncher.launch(
                ParkOrderUnPaidActivity.newInstance(
                    this,
                    mAdapter.selectOrderList,
                    roadsideVm.roadsideData,
                    selectColor.code
                )
            )
        }

        binding.cbAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mAdapter.selectAll()
            } else {
                // Unchecking clears the selection only when every row is selected, as with a
                // direct uncheck of the box. When the row listener unchecks it because one row was
                // deselected, the other rows stay selected.
                if (mAdapter.selectOrderList.size == mAdapter.data.size) {
                    mAdapter.selectClear()
                }
            }
            // The total is recomputed from the adapter after selectAll or selectClear, in the same
            // span format as elsewhere.
            val format = String.format("¥%s", FormatUtils.getFormatMoney(mAdapter.totalAmount))
            val ss = SpannableString(format)
            ss.setSpan(RelativeSizeSpan(1.6f), 1, ss.length - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvTotalAmount.text = ss
        }

    }

    override fun initObserve() {
        roadsideVm.showLoading.observe(this) {
            it?.let {
                showLoadingView(it.first, it.second)
            }
        }
        roadsideVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        roadsideVm.showToast.observe(this) {
            it?.let {
                HToast.show(it.second, it.first)
            }
        }
        // A new unpaid result replaces the list and sets the total label back to zero to match it.
        roadsideVm.recordList.observe(this) {
            it?.run {
                val orderId = 0
                mAdapter.setList(second.filterNotNull(), orderId)
                val format = String.format("¥%s", FormatUtils.getFormatMoney(0L))
                val ss = SpannableString(format)
                ss.setSpan(
                    RelativeSizeSpan(1.6f),
                    1,
                    ss.length - 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.tvTotalAmount.text = ss
            }
        }
        // Paid or refunded results pass the pair's second value as setList's second argument,
        // where unpaid lists get a fixed 0.
        roadsideVm.paidedList.observe(this) {
            it?.let {
                mAdapter.setList(it.first.filterNotNull(), it.second)
            }
        }
        roadsideVm.vehicleList.observe(this) {
            // Only a non-empty list changes the screen. The dialog gets every vehicle, the first
            // vehicle's plate and colour become the search input, the box count follows its length
            // and the keyboard is hidden.
            if (!it.isNullOrEmpty()) {
                vehicleDialog.setVehicleList(it)
                if (it[0].vehplateNo.length == 8) {
                    binding.lpvParkRoad.showLastView()
                } else {
                    binding.lpvParkRoad.hideLastView()
                }
                binding.lpvParkRoad.clearEditText()
                binding.lpvParkRoad.setEditContent(it[0].vehplateNo)
                it[0].vehplateColor?.let { _ ->
                    selectColor = it[0].vehplateColor!!
                    binding.tvVehicleColor.text = selectColor.desc
                }
                binding.lpvParkRoad.hidePlateKeyboard()
            }

        }
    }

    //车牌查订单
    private fun queryPaidOrderList(roadsideType: String, isLoadMore: Boolean = false) {
        // Reads the plate from the view on each call, so what is typed is checked. Empty input
        // gives one prompt, fewer than seven characters another, and neither sends a request.
        mLicencePlate = binding.lpvParkRoad.editContent
        if (mLicencePlate.isNullOrEmpty()) {
            HToast.show("请输入车牌号")
            return
        }
        if (mLicencePlate!!.length < 7) {
            HToast.show("请输入完整的车牌号")
            return
        }

        // Switches the screen to paid or refunded mode: the pay bar is hidden and the month picker
        // shown.
        binding.tvRoadsidePayType.text = roadsideType
        binding.rlRoadsideBottomPay.isGone = true
        binding.tvRoadsideTime.isVisible = true

        // The month label is parsed as yyyy-MM and turned into the first and last day of that
        // month, and both are sent as yyyyMMdd strings.
        val year =
            DateUtils.getSetupYear(DateUtils.stringToTimeMillis("yyyy-MM", binding.tvRoadsideTime.text.toString()))
        val month =
            DateUtils.getSetupMonth(DateUtils.stringToTimeMillis("yyyy-MM", binding.tvRoadsideTime.text.toString()))
        val beginTime = DateUtils.getSupportBeginDayofMonth(year, month)
        val endTime = DateUtils.getSupportEndDayofMonth(year, month)
        val color = selectColor.code
        val startTime = DateUtils.getDateForPattern("yyyyMMdd", beginTime)
        val endTime2 = DateUtils.getDateForPattern("yyyyMMdd", endTime)
        // Any type other than paid, such as refunded, queries with state 2.
        val payState = if (roadsideType != "已支付") {
            2 //退款
        } else {
            1 //支付
        }
        roadsideVm.payOrderQry(mLicencePlate!!, color, startTime, endTime2, payState, isLoadMore)
    }

    //查待支付订单
    private fun queryUnPaidOrderList() {
        // Same plate checks as the paid query, reading the current input.
        mLicencePlate = binding.lpvParkRoad.editContent
        if (mLicencePlate.isNullOrEmpty()) {
            HToast.show("请输入车牌号")
            return
        }
        if (mLicencePlate!!.length < 7) {
            HToast.show("请输入完整的车牌号")
            return
        }
        binding.tvRoadsidePayType.text = "待支付"
        // Unpaid mode shows the pay bar, hides the month picker and queries one page using pageNo
        // and pageSize.
        binding.rlRoadsideBottomPay.isVisible = true
        binding.tvRoadsideTime.isGone = true
        roadsideVm.readyPayOrderQry(mLicencePlate!!, selectColor.code, pageNo, pageSize)
    }

    override fun isHideActionBar(): Boolean = false

    private fun showPayTypeDialog() {
        val number = ActionSheet(this)
        number.setCancelableOnTouchMenuOutside(true)
        number.setCancelButtonTitle("取消")
        number.showCancel(false)
        number.addItems("待支付", "已支付", "已退款")
        number.setItemClickListener(object : ActionSheet.MenuItemClickListener {
            override fun onItemClick(itemPosition: Int) {
                // Item titles are matched back to modes. Unpaid restarts paging at page 1, and the
                // other two query the chosen month.
                when (val roadsideType = number.getItemTitle(itemPosition)) {
                    "已支付", "已退款" -> {
                        queryPaidOrderList(roadsideType)
                    }

                    "待支付" -> {
                        pageNo = 1
                        queryUnPaidOrderList()
                    }
                }
            }
        })
        number.showMenu()
    }

    private fun showPlateColor() {
        val items = arrayOf(
            VehicleColor.BLUE.desc,
            VehicleColor.YELLOW.desc,
            VehicleColor.BLACK.desc,
            VehicleColor.WHITE.desc,
            VehicleColor.GREENWHITE.desc,
            VehicleColor.GREENYELLOW.desc
        )
        val name = ActionSheet(mContext)
        name.setCancelableOnTouchMenuOutside(true)
        name.setCancelButtonTitle("取消")
        name.addItems(*items)
        name.setItemClickListener(object : ActionSheet.MenuItemClickListener {
            override fun onItemClick(itemPosition: Int) {
                // Maps the tapped description back to the enum by its text; if two colours shared
                // a description the first branch would match. The label is refreshed afterwards.
                when (items[itemPosition]) {
                    VehicleColor.BLUE.desc -> {
                        selectColor = VehicleColor.BLUE
                    }

                    VehicleColor.YELLOW.desc -> {
                        selectColor = VehicleColor.YELLOW
                    }

                    VehicleColor.BLACK.desc -> {
                        selectColor = VehicleColor.BLACK
                    }

                    VehicleColor.WHITE.desc -> {
                        selectColor = VehicleColor.WHITE
                    }

                    VehicleColor.GREENWHITE.desc -> {
                        selectColor = VehicleColor.GREENWHITE
                    }

                    VehicleColor.GREENYELLOW.desc -> {
                        selectColor = VehicleColor.GREENYELLOW
                    }
                }
                binding.tvVehicleColor.text = selectColor.desc
            }
        })
        name.showMenu()
    }

    /**
     * Result of the vehicle management page. An OK result reloads the account's vehicles, and the
     * vehicleList observer applies them to the plate input.
     */
    val requestVehLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            //车辆信息
            if (Activity.RESULT_OK == it.resultCode) {
                roadsideVm.getMyVehicleList(GlobalVariables.accountInfo!!.userNo, false)
            }
        }

}
