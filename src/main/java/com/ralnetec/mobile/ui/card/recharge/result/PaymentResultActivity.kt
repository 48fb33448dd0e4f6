/*
 * Shows the result of a card recharge after payment. The launch intent carries an optional order
 * and an optional bundle, and initData hands both to PaymentResultViewModel. The screen redraws
 * itself as a success view when the model emits a pair of card balance and paid amount. With an
 * order present, the main button disconnects the device and opens the order list; without one, it
 * reopens the recharge screen. The home button disconnects the device and closes every activity
 * except MainActivity.
 */
package com.ralnetec.mobile.ui.card.recharge.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.TjActivityPaymentResultBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.ui.main.MainActivity
import com.ralnetec.mobile.entity.OrderInfo
import com.ralnetec.mobile.ui.card.recharge.CardRechargeActivity
import com.ralnetec.mobile.ui.order.OrderActivity

/**
 * 充值结果
 */
class PaymentResultActivity() : BaseActionBarActivity() {
    companion object {
        private const val EXTRA_ORDER_INFO = "EXTRA_ORDER_INFO"
        private const val EXTRA_BUNDLE = "EXTRA_BUNDLE"

        fun getLaunchIntent(context: Context?, data: OrderInfo?): Intent =
            Intent(context, PaymentResultActivity::class.java)
                .putExtra(EXTRA_ORDER_INFO, data)

        fun getLaunchIntent(context: Context?, data: OrderInfo?, bundle: Bundle?): Intent =
            Intent(context, PaymentResultActivity::class.java)
                .putExtra(EXTRA_ORDER_INFO, data)
                .putExtra(EXTRA_BUNDLE, bundle)
    }

    private val resultVm: PaymentResultViewModel by viewModels()
    /**
     * Read back as a Serializable extra and stays null when the screen is launched without an
     * order; that null changes both the main button's label and its target.
     */
    private val orderInfo: OrderInfo? by lazy {
        intent?.getSerializableExtra(EXTRA_ORDER_INFO) as OrderInfo?
    }
    private val binding by lazy { TjActivityPaymentResultBinding.inflate(layoutInflater) }
    override fun getContentView(): View = binding.root

    override fun isHideActionBar(): Boolean = false

    /**
     * Only the left action-bar button does anything here, and it closes this screen.
     */
    override fun onClickActionBar(place: ActionPlace) {
        when (place) {
            ActionPlace.LEFT -> finish()
            else -> {}
        }
    }

    override fun initData() {
        super.initData()
        resultVm.initialize(orderInfo, intent?.getBundleExtra(EXTRA_BUNDLE))
    }

    override fun initListener() {
        super.initListener()
        binding.btnAction1.checkIsLogin {
            if (orderInfo != null) {
                // A failing disconnect is only logged, so the move to the order list still
                // happens.
                try {
                    //支付完退出
                    smartManager.disconnectDevice()
                } catch (e: java.lang.Exception) {
                    LogUtils.e("RechargeResult", "Error", e)
                }
                startActivity(Intent(mContext, OrderActivity::class.java).putExtra("currItem", 1))
            } else {
                startActivity(Intent(mContext, CardRechargeActivity::class.java))
            }

        }
        binding.btnBackHome.singleClick {
            //支付完退出
            smartManager.disconnectDevice()
            appManager.finishActivityOther(MainActivity::class.java)

        }
    }

    override fun initObserve() {
        super.initObserve()
        resultVm.isShowChangerMoney.observe(this) { isShowChangerMoney(it) }
        resultVm.showPayResultOther.observe(this) { pair ->
            pair?.let {
                // first is the card balance, which is null when the bundle had no cardBalance key;
                // second is the amount paid.
                val cardBalance = pair.first
                val payBalance = pair.second
                val price = "继续充值"
                // Example: the pair (null, 1000.0) shows the paid amount alone under 充值金额, while
                // (500, 1000.0) shows the formatted sum 1500.0 under 账户余额.
                if (cardBalance == null) {
                    //没有获取到卡片余额的时候显示充值金额
                    val tip = "充值金额"
                    val balance = "￥" + FormatUtils.getFormatMoney(payBalance)
                    LogUtils.e("1 tst = $balance")
                    initView(
                        tip,
                        balance,
                        if (orderInfo != null) "查看订单" else price
                    )
                } else {
                    //获取到了卡片余额之后显示余额
                    val tip = "账户余额"
                    val balance = "￥" + FormatUtils.getFormatMoney(cardBalance + payBalance)
                    LogUtils.e("2 tst = $balance")
                    initView(
                        tip,
                        balance,
                        if (orderInfo != null) "查看订单" else price
                    )
                }
            }
        }
    }

    /**
     * Switches the layout from the unrecharged view to the process view in its success state; the
     * tip line and the amount line are hidden with GONE when their text is empty.
     */
    private fun initView(tip: CharSequence?, money: CharSequence?, btnText: CharSequence?) {
        refreshActionTitle(title = "充值成功")
        binding.viewUnrechargeOrder.visibility = View.GONE
        binding.viewRechargeProcess.visibility = View.VISIBLE
        binding.viewRechargeProcess.setNoCardStyle(false)
        binding.viewRechargeProcess.setProcessDesc2("充值圈存")
        binding.viewRechargeProcess.setProcessDesc3("成功")
        binding.textPaymentResult.text = "充值成功"
        binding.imgPaymentResult.setImageResource(R.mipmap.icon_payment_success)
        binding.textPaymentTip.visibility = if (TextUtils.isEmpty(tip)) View.GONE else View.VISIBLE
        binding.textPaymentTip.text = tip
        binding.textPaymentMoney.visibility = if (!TextUtils.isEmpty(money)) View.VISIBLE else View.GONE
        binding.textPaymentMoney.text = money
        binding.btnAction1.text = btnText



    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden tip keeps its space in the layout; initView
     * later sets the same view's visibility from the tip text.
     */
    private fun isShowChangerMoney(isShow: Boolean) {
        if (isShow) {
            binding.textPaymentTip.visibility = View.VISIBLE
        } else {
            binding.textPaymentTip.visibility = View.INVISIBLE
        }
    }


}
