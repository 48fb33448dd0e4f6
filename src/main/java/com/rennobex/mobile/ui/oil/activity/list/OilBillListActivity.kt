/*
 * Shows a month's fuel bill summary, a per-oil-type breakdown and a paged order list for a year
 * and month picked in two dropdown dialogs. Every change of period goes through refresh, which
 * resets paging and fires three BillViewModel queries keyed by yearAndMoth. LiveData observers
 * then fill the summary labels, the type list and the order list. loadMore and the list observer
 * share paging state: isLoadingMore tells the observer whether to replace or append, and pageNo
 * only advances once a page has arrived.
 */
package com.rennobex.mobile.ui.oil.activity.list

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityOilBillListBinding
import com.rennobex.mobile.dataclass.resposne.BillData
import com.rennobex.mobile.dataclass.resposne.OilBillData
import com.rennobex.mobile.ui.oil.activity.detail.OrderDetailActivity
import com.rennobex.mobile.ui.oil.adapter.OilNumBillAdapter
import com.rennobex.mobile.ui.oil.adapter.OrderAdapter
import com.rennobex.mobile.ui.oil.dialog.FiltrateTimeDialog
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast

/**
 * @describe 石油票据
 */
class OilBillListActivity : BaseActivity() {
    private val binding: ActivityOilBillListBinding by lazy {
        ActivityOilBillListBinding.inflate(layoutInflater)
    }
    private val billvm: BillViewModel by viewModels()
    /**
     * Period key sent to every query. It starts from DateUtils and is rebuilt by both dialogs'
     * onConfirm, so year Y with month 3 becomes "Y-03".
     */
    private var yearAndMoth: String = DateUtils.getCurrentYearAndMonth()
    private val adapter: OrderAdapter by lazy {
        OrderAdapter().also {
            // Opens the order detail for the tapped row's orderNo. The cast assumes every row in
            // this adapter is an OilBillData.
            it.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as OilBillData
                startActivity(OrderDetailActivity.newInstance(this, item.orderNo))
            }
        }
    }
    private val oilNumAdapter: OilNumBillAdapter by lazy { OilNumBillAdapter() }
    /**
     * True while a next-page request is outstanding. The oilBilList observer reads it to choose
     * between appending and replacing, then clears it after each delivery.
     */
    private var isLoadingMore = false

    /**
     * Built on first use. onShow and onDismiss toggle the viewShade overlay, and dismissing
     * restores the unselected arrow icon.
     */
    private val filtrateYear: FiltrateTimeDialog by lazy {
        FiltrateTimeDialog(this@OilBillListActivity, "年").also {
            it.setOnFiltrateListener(object : FiltrateTimeDialog.OnFiltrateListener {
                override fun onShow() {
                    binding.viewShade.visibility = View.VISIBLE
                }

                override fun onDismiss() {
                    binding.viewShade.visibility = View.GONE
                    binding.tvFiltrateYear.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.mipmap.arrow_oil_order_time_select, 0
                    )
                }

                override fun onConfirm(selected: Int) {
                    binding.tvFiltrateYear.text = String.format("%s年", selected)
                    // Reads the month back from the month label by dropping its one-character
                    // suffix, so "7月" gives 7. The label must therefore keep that
                    // number-plus-suffix form.
                    val month =
                        binding.tvFiltrateMonth.text.substring(0, binding.tvFiltrateMonth.text.length - 1)
                            .toInt()
                    // Zero-pads single-digit months, so a selected year Y with month 7 gives
                    // "Y-07" and the key keeps a fixed width.
                    yearAndMoth = if (month < 10) {
                        "$selected-0${month}"
                    } else {
                        "$selected-${month}"
                    }
                    refresh()
                }
            })
        }
    }

    private val filtrateMonth: FiltrateTimeDialog by lazy {
        FiltrateTimeDialog(this@OilBillListActivity, "月").also {
            it.setOnFiltrateListener(object : FiltrateTimeDialog.OnFiltrateListener {
                override fun onShow() {
                    binding.viewShade.visibility = View.VISIBLE
                }

                override fun onDismiss() {
                    binding.viewShade.visibility = View.GONE
                    binding.tvFiltrateMonth.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.mipmap.arrow_oil_order_time_select, 0
                    )
                }

                override fun onConfirm(selected: Int) {
                    binding.tvFiltrateMonth.text = String.format("%s月", selected)
                    val year =
                        binding.tvFiltrateYear.text.substring(0, binding.tvFiltrateYear.text.length - 1)
                    // The year stays as text and is not parsed, and only the month is padded here.
                    yearAndMoth = if (selected < 10) {
                        "$year-0${selected}"
                    } else {
                        "$year-${selected}"
                    }
                    // Goes through refresh rather than querying directly, so paging restarts from
                    // the first page for the new period.
                    refresh()
                }
            })
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initView()
        initListener()
        initObserve()
        refresh()
    }

    private fun refresh() {
        // Resets to page one and clears the append flag so the next list delivery replaces the
        // rows. Re-enabling load-more undoes the end footer left by a previous short page.
        pageNo = 1
        isLoadingMore = false
        removeFootEndView()
        // Summary query whose result arrives through billData.
        billvm.queryAllOilsBill(yearAndMoth)
        //查询石油品类票据
        billvm.queryOilTypeBill(yearAndMoth)
        //查询票据列表
        billvm.queryBillList(yearAndMoth, pageNo, pageSize)
    }


    /**
     * Requests the next page; the page number goes up only when the list observer receives and
     * appends that page.
     */
    private fun loadMore() {
        isLoadingMore = true
        //查询票据列表
        billvm.queryBillList(yearAndMoth, pageNo + 1, pageSize)
    }

    private fun initView() {
        // Both labels must stay as a number followed by one suffix character, because the click
        // handlers and dialogs parse them back with substring and toInt.
        binding.tvFiltrateYear.text = String.format("%s年", DateUtils.getCurrentYear())
        binding.tvFiltrateMonth.text = String.format("%s月", DateUtils.getCurrentMonth())
        binding.rvOilNumBill.layoutManager = LinearLayoutManager(this)
        binding.rvOilNumBill.adapter = oilNumAdapter

        binding.rvOrder.layoutManager = LinearLayoutManager(this)
        binding.rvOrder.adapter = adapter
        // Pull-to-refresh is off. Reloading happens only through the period dialogs, while
        // scrolling to the bottom triggers loadMore.
        binding.refreshBill.setEnableRefresh(false)
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }

        binding.tvFiltrateMonth.setOnClickListener {
            // Marks the month arrow as active and resets the year arrow, so only one filter shows
            // as selected.
            binding.tvFiltrateMonth.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.arrow_oil_order_time_selected, 0
            )
            binding.tvFiltrateYear.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.arrow_oil_order_time_select, 0
            )
            // Preselects the dialog with the month currently shown on the label.
            val month = binding.tvFiltrateMonth.text.substring(0, binding.tvFiltrateMonth.text.length - 1)
            filtrateMonth.setSelected(month.toInt())
            filtrateMonth.show(binding.llFiltrate)
        }
        binding.tvFiltrateYear.setOnClickListener {
            binding.tvFiltrateYear.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.arrow_oil_order_time_selected, 0
            )
            binding.tvFiltrateMonth.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.arrow_oil_order_time_select, 0
            )
            val year = binding.tvFiltrateYear.text.substring(0, binding.tvFiltrateYear.text.length - 1)
            filtrateYear.setSelected(year.toInt())
            filtrateYear.show(binding.llFiltrate)
        }

        binding.refreshBill.setOnLoadMoreListener { loadMore() }
    }

    /**
     * While either dialog is showing, every touch is swallowed by returning false. Checking
     * isShowing here also creates both lazy dialogs on the first touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (filtrateYear.isShowing || filtrateMonth.isShowing) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initObserve() {
        // The pair's first and second values are passed in that order to showLoadingView.
        billvm.showLoading.observe(this) {
            if (it != null) {
                showLoadingView(it.first, it.second)
            }
        }

        billvm.hideLoading.observe(this) { dissLoadingView() }

        billvm.showToast.observe(this) {
            if (it != null) {
                // The pair is passed reversed: second first, then first.
                HToast.show(it.second, it.first)
            }
        }

        // The summary is updated only when the flag in first is true and data is present.
        // Otherwise the previous figures stay on screen.
        billvm.billData.observe(this) {
            if (it != null && it.first && it.second != null) {
                val data: BillData = it.second!!
                // The span covers everything but the trailing "次", so "12次" enlarges only "12".
                binding.tvTotalNum.text = SpannableString(String.format("%s次", data.num)).apply {
                    setSpan(
                        RelativeSizeSpan(1.6f),
                        0,
                        length - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                binding.tvTotalScant.text = SpannableString(
                    String.format("¥%s", FormatUtils.getFormatMoney(data.js))
                ).apply {
                    // The span runs from index 1 to length minus 3, skipping the "¥" and the last
                    // three characters. For a formatted amount ending in a dot and two digits,
                    // such as "¥12.50", only "12" is enlarged.
                    setSpan(
                        RelativeSizeSpan(1.6f),
                        1,
                        length - 3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                binding.tvNeedAmount.text = SpannableString(
                    String.format("¥%s", FormatUtils.getFormatMoney(data.copeWith))
                ).apply {
                    setSpan(
                        RelativeSizeSpan(1.6f),
                        1,
                        length - 3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                binding.tvPaidAmount.text = SpannableString(
                    String.format("¥%s", FormatUtils.getFormatMoney(data.paidIn))
                ).apply {
                    setSpan(
                        RelativeSizeSpan(1.6f),
                        1,
                        length - 3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        billvm.oilNumList.observe(this) {
            if (it != null && it.first && it.second != null) {
                oilNumAdapter.setList(it.second)
            }
        }

        // Delivers one page of orders, either as a replacement after refresh or as an addition
        // after loadMore.
        billvm.oilBilList.observe(this) {
            if (it != null) {
                if (!isLoadingMore) {
                    adapter.setList(it)
                } else {
                    // The page number advances only here, so a next-page request that never
                    // delivers leaves pageNo unchanged and is asked for again.
                    pageNo++
                    adapter.addData(it)
                }
                isLoadingMore = false
                // A page shorter than pageSize is treated as the last one, and an empty first page
                // counts too. It disables load-more and shows the end footer until refresh
                // re-enables load-more.
                if (it.size < pageSize) addFooterEndView()
            }
        }

        // Any non-null value stops the load-more animation, whatever its content.
        billvm.isSuccess.observe(this) {
            if (it != null) binding.refreshBill.finishLoadMore()
        }
    }

    private fun addFooterEndView() {
        // Blocks further loadMore calls once the list has ended.
        binding.refreshBill.setEnableLoadMore(false)
        binding.footerEnd.visibility = View.VISIBLE
    }

    private fun removeFootEndView() {
        // Counterpart of addFooterEndView, called on each refresh.
        binding.refreshBill.setEnableLoadMore(true)
        binding.footerEnd.visibility = View.GONE
    }
}
