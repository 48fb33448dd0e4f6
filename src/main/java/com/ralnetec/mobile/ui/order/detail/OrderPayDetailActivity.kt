/*
 * Shows the details of one recharge order. The order number comes from the "orderNo" intent extra,
 * and initData asks OrderPayDetailViewModel to load it. The observer set up in initObserve
 * receives the RechargeOrderInfo from orderLive and passes it to initOrderInfo. That method copies
 * each field onto its view only when the field is present, so any missing value leaves the view's
 * layout text in place.
 */
package com.ralnetec.mobile.ui.order.detail

import android.view.View
import androidx.activity.viewModels
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.TjActivityOrderPaydetailBinding
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.FormatUtils
import com.ralnetec.mobile.entity.PayWay
import com.ralnetec.mobile.entity.RechargeOrderInfo

class OrderPayDetailActivity : BaseActionBarActivity() {
    private val binding by lazy { TjActivityOrderPaydetailBinding.inflate(layoutInflater) }
    private val detailVm : OrderPayDetailViewModel by viewModels()
    /**
     * Null if the activity was started without the "orderNo" extra; it is still passed unchanged
     * to the view model.
     */
    private val orderNo : String? by lazy { intent?.getStringExtra("orderNo")  }
    override fun getContentView(): View = binding.root

    override fun onClickActionBar(place: ActionPlace) {
        if(place == ActionPlace.LEFT){
            finish()
        }
    }

    override fun initData() {
        detailVm.getOrderDetail(orderNo)
    }

    override fun initObserve() {
        detailVm.orderLive.observe(this) {
            // Null emissions are ignored, so the screen keeps whatever it showed before.
            it ?: return@observe
            initOrderInfo(it)
        }
    }

    private fun initOrderInfo(orderInfo: RechargeOrderInfo) {
        //缴费信息
        val info = orderInfo.rechargeInfo
        if(info != null){
            val cardNo = info.cardNo
            if(!cardNo.isNullOrEmpty()){
                binding.tvOrderPayCardid.text = cardNo
            }
            val userName = info.userName
            if(!userName.isNullOrEmpty()){
                binding.tvOrderPayName.text = userName
            }
            // Written whenever rechargeInfo exists, even if rechargeFee is absent; FormatUtils
            // decides how that case reads.
            binding.tvOrderPayCount.text = String.format("%s元",
                FormatUtils.getFormatMoney(info.rechargeFee))
        }
        //订单信息
        val orderNo = orderInfo.orderNo
        if(!orderNo.isNullOrEmpty()){
            binding.tvOrderPayOrderno.text = orderNo
        }
        //支付信息
        val payInfo = orderInfo.payInfo
        val totalMoney = orderInfo.totalMoney
        // The pay-way row is revealed only when both payInfo and totalMoney are present and the
        // total is non-zero; for example, a total of 0 keeps the row at its layout visibility.
        if(payInfo != null && totalMoney != null){
            if(totalMoney != 0){
                binding.trOrderPayWay.visibility = View.VISIBLE
                binding.tvOrderPayWay.text = getPayWay(payInfo.payWay)
            }
        }
        //时间信息
        val createTime = orderInfo.createTime
        if(!createTime.isNullOrEmpty()){
            // createTime must be a numeric string, because toLong() turns it into the millisecond
            // value that DateUtils formats.
            binding.tvOrderPayDate.text = DateUtils.getDateForPattern("yyyy-MM-dd HH:mm",createTime.toLong() )
        }
    }

    /**
     * Only WECHAT has a label; null or any other PayWay gives an empty string.
     */
    private fun getPayWay(payWay: PayWay?): String {
        return when (payWay) {
            PayWay.WECHAT -> "微信支付"
            else -> ""
        }
    }

    override fun getActionBarTitle(): String = "订单详情"

    override fun isHideActionBar(): Boolean = false
}
