/*
 * Shows the details of a finished parking order, identified by the ORDER_NO intent extra, and
 * opens an invoice web page on tap. onCreate wires the listeners, the view and the observers
 * before asking FinishViewModel for the details, so the observers already exist when results are
 * posted. Loading and toast events map onto the base activity's helpers. Only a parkInfo pair with
 * a true flag and non-null data fills the text views.
 */
package com.rennobex.mobile.ui.park.activity.order

import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityParkOrderFinishedBinding
import com.rennobex.mobile.dataclass.resposne.ParkOrderData
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast

/**
 * 停车订单完成页面
 */
class ParkOrderFinishedActivity : BaseActivity() {
    private val binding by lazy { ActivityParkOrderFinishedBinding.inflate(layoutInflater) }
    private val parkVm by viewModels<FinishViewModel>()
    /**
     * A missing extra becomes an empty string, which is still passed to getParkDetailInfo.
     */
    private val orderNo by lazy { intent?.getStringExtra("ORDER_NO") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initListener()
        initView()
        initObserve()
        //获取停车订单详情
        parkVm.getParkDetailInfo(orderNo)
    }

    private fun initView() {
        binding.tvInvoice.text = "我要开票"
        // The 22dp value is converted to pixels with dip2px before it is handed to the drawable
        // builder.
        binding.tvInvoice.background = DrawUtil.gradientDrawable(0, 0, DensityUtils.dip2px(this, 22f), ContextCompat.getColor(mContext, com.rennobex.mobile.R.color.white))
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvInvoice.singleClick {
            //跳转我要开票网页
            val url = "https://invoice.example/superplatform/svip-etc/?invoiceType=%s#/Invoice/Home".format("park")
            startActivity(WebActivity.newInstance(this@ParkOrderFinishedActivity, "", url, true))
        }
    }

    private fun initObserve() {
        parkVm.showLoading.observe(this) {
            it?.run { showLoadingView(first, second) }
        }
        parkVm.hideLoading.observe(this) { dissLoadingView() }
        // The pair's members are passed in swapped order: the message text first, then the numeric
        // first value.
        parkVm.showToast.observe(this) { it?.run { HToast.show(second, first) } }

        parkVm.parkInfo.observe(this) {
            if (it == null) return@observe
            // A false flag or null data leaves the views showing their layout defaults.
            if (it.first && it.second != null) initData(it.second!!)
        }
    }

    private fun initData(info: ParkOrderData) {
        binding.tvOrderFlow.text = info.parkOrderNo
        binding.tvPlateNo.text = info.vehplateNo
        binding.tvParkName.text = info.parkName
        binding.tvEntryTime.text = info.entryTime
        // Amounts go through FormatUtils.getFormatMoney, and the result is then prefixed with a
        // yen sign.
        binding.tvParkTotalAmount.text = "¥%s".format(FormatUtils.getFormatMoney(info.totalAmount))
        binding.tvParkPaidAmount.text = "¥%s".format(FormatUtils.getFormatMoney(info.thisAmount))
    }

}
