/*
 * Shows a read-only summary of a paid roadside parking order passed in through the launching
 * intent. newInstance stores the order as a serializable extra, and the lazy orderInfo reads it
 * back on first use in initData. onCreate fills the views once, with pull refresh and load more
 * switched off.
 */
package com.rennobex.mobile.ui.park.activity.roadside

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityParkOrderFinishedBinding
import com.rennobex.mobile.dataclass.RoadsideOrderData
import com.rennobex.mobile.utils.FormatUtils

/**
 * 路侧停车订单已支付页面
 */
class ParkPaidActivity : BaseActivity() {

    companion object {
        /**
         * Callers go through this so that the "order_info" extra orderInfo expects is present.
         */
        fun newInstance(context: Context, orderInfo: RoadsideOrderData) {
            val intent = Intent(context, ParkPaidActivity::class.java)
            intent.putExtra("order_info", orderInfo)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        ActivityParkOrderFinishedBinding.inflate(layoutInflater)
    }

    /**
     * 路侧订单信息
     */
    private val orderInfo: RoadsideOrderData by lazy {
        // The cast to a non-null type throws if the extra is missing or of another type.
        intent?.getSerializableExtra("order_info") as RoadsideOrderData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setEnableRefresh(false)

        initData()
        initListener()
    }

    private fun initData() {
        // 开发票按钮
        binding.tvInvoice.visibility = View.GONE
        // 订单流水号
        val order = orderInfo
        binding.tvOrderFlow.text = order.orderSn
        // 车牌号
        binding.tvPlateNo.text = order.licencePlate

        binding.tvParkName.text = ""
        // 入场时间
        binding.tvEntryTime.text = order.inTime
        binding.tvParkPlace.text = "停车场所"
        binding.tvParkName.text = order.parkingPlace
        // 停车费用/欠缴费用
        binding.tvParkTotalAmount.text = "¥%s".format(FormatUtils.getFormatMoney(order.orderAmount))
        // Both the total and paid fields show orderAmount, formatted by FormatUtils and prefixed
        // with ¥.
        binding.tvParkPaidAmount.text = "¥%s".format(FormatUtils.getFormatMoney(order.orderAmount))

    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }
    }
}
