/*
 * Shows an unfinished parking order taken from the launching intent, lets the user choose a
 * payment method and pays it. Submitting re-queries the order through the view model; if the
 * returned amount equals the shown one, payment is submitted at once, otherwise a dialog asks
 * whether to pay the new amount. A successful pay response stores the pay serial number, starts
 * the payment and shows a dialog asking whether payment finished. Either answer opens a payment
 * result screen, and its OK result is passed back to the caller with GoodsType.PARK before this
 * screen closes. A local broadcast receiver can also set the serial number and show the same
 * dialog.
 */
package com.rennobex.mobile.ui.park.activity.order

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.ActivityParkOrderDetailBinding
import com.rennobex.mobile.dataclass.ParkRecordData
import com.rennobex.mobile.enum_.GoodsType
import com.rennobex.mobile.enum_.PayType
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.pay.PaymentResultActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.PayUtils

/** 停车订单页 */
class ParkOrderUnFinishDetailActivity : BaseActivity() {
    companion object {
        const val ORDER_INFO = "order_info"

        /**
         * The order is read back with getSerializableExtra, so it must travel as a Serializable
         * extra under ORDER_INFO.
         */
        fun newInstance(context: Context, orderInfo: ParkRecordData): Intent {
            val intent = Intent(context, ParkOrderUnFinishDetailActivity::class.java)
            intent.putExtra(ORDER_INFO, orderInfo)
            return intent
        }
    }

    private val binding by lazy { ActivityParkOrderDetailBinding.inflate(layoutInflater) }
    /**
     * Stays null until the radio group reports a change; the check in onCreate runs after
     * initListener, so the listener fires and the default becomes WXPAY.
     */
    private var payType: PayType? = null


    //接收微信支付广播
    private var weChatResultReceiver: WeChatResultReceiver? = null

    /**
     * Handles the "send_wechat_result_little_app" broadcast registered in onCreate.
     */
    private inner class WeChatResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra becomes an empty string, and then no dialog is shown.
            paySerialNo = intent.getStringExtra("paySerialNo") ?: ""
            LogUtils.d("shine_fire", "paySerialNo:  $paySerialNo")
            if (paySerialNo.isNotEmpty()) {
                showPayDialog().show()
            }
        }
    }

    //订单信息
    private val orderInfo: ParkRecordData by lazy { intent?.getSerializableExtra(ORDER_INFO) as ParkRecordData }
    /**
     * Shared by the receiver, the paySuccess observer and the dialog buttons; the dialog passes
     * whichever value was set last to the result screen.
     */
    private var paySerialNo = ""

    private val orderVm: UnFinishedViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initListener()
        initObserve()
        initData(orderInfo)

        // The null check keeps the receiver from being registered twice; RECEIVER_NOT_EXPORTED
        // stops other apps from delivering this action.
        if (weChatResultReceiver == null) {
            weChatResultReceiver = WeChatResultReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction("send_wechat_result_little_app")
            ContextCompat.registerReceiver(
                this,
                weChatResultReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        binding.layoutInclude.rgPayType.check(R.id.rb_pay_wx)
    }
    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity is started.
     */
    private val requestLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = Intent()
                intent.putExtra("GOODS", GoodsType.PARK)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }



    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate.
        weChatResultReceiver?.let {
            unregisterReceiver(it)
        }
    }

    private fun initView() {
        setStatusBarHeight(binding.actionToolbar)
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        binding.btnSubmit.singleClick {
            if (payType == null) {
                HToast.show("请选择支付方式")
            } else {
                // Queries the order again so the amount can be checked before paying; the result
                // arrives through orderVm.orderInfo.
                orderVm.parkPayDetailQuery(orderInfo.orderNo, orderInfo.vehplateNo)
            }

        }

        binding.layoutInclude.rgPayType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_pay_ali -> {
                    payType = PayType.ALIPAY
                }
                R.id.rb_pay_wx -> {
                    payType = PayType.WXPAY
                }
                R.id.rb_my_wallet -> {
                    payType = PayType.ACCOUNT
                }

            }
        }


    }

    private fun initData(orderInfo: ParkRecordData) {
        binding.tvOrderFlow.text = orderInfo.orderNo
        binding.tvPlateNo.text = orderInfo.vehplateNo
        binding.tvParkName.text = orderInfo.parkName
        binding.tvEntryTime.text = orderInfo.entryTime
        // Total and payable amounts both pass through FormatUtils.getFormatMoney and get a ¥
        // prefix; the bottom total shows the payable amount without the prefix.
        binding.tvParkTotalAmount.text = String.format("¥%s", FormatUtils.getFormatMoney(orderInfo.totalAmount))
        binding.tvParkPaidAmount.text = String.format("¥%s", FormatUtils.getFormatMoney(orderInfo.thisAmount))

        binding.tvTotalAmountNum.text = FormatUtils.getFormatMoney(orderInfo.thisAmount)

    }

    private fun initObserve() {
        orderVm.showLoading.observe(this) {
            if (it != null) {
                showLoadingView(it.first, it.second)
            }
        }
        orderVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        orderVm.showToast.observe(this) {
            if (it != null) {
                HToast.show(it.second, it.first)
            }
        }

        orderVm.orderInfo.observe(this) {
            it?.let {
                // If the server amount still equals the amount from the intent, payment goes ahead
                // without asking.
                if (it.thisAmount == orderInfo.thisAmount) {
                    // payType was non-null when submit triggered the query, which is the path that
                    // fills orderInfo.
                    orderVm.saveAndSubmitPay(this, payType!!, it.serialNo)
                } else {
                    // The dialog shows the new amount in yuan; "取消" only closes it, and "确定"
                    // submits with the new serial number.
                    DialogUtils.showCustomDialog(
                        this,
                        "提示",
                        "支付金额有变，现支付金额为${it.thisAmount}元，是否继续支付？",
                        "取消", { dialog, _ ->
                            dialog.dismiss()
                        },
                        "确定", { dialog, _ ->
                            orderVm.saveAndSubmitPay(this, payType!!, it.serialNo)
                            dialog.dismiss()
                        }
                    )
                }
            }

        }

        orderVm.paySuccess.observe(this) {
            // Acts only on a true flag with a non-null payload.
            if (it != null && it.first && it.second != null) {
                paySerialNo = it.second!!.paySerialNo
                // For the wallet, prePayTn is opened in a WebActivity, and the confirmation dialog
                // is shown right after the launch through also.
                if (payType == PayType.ACCOUNT) startActivity(
                    WebActivity.newInstance(
                        mContext, "", it.second!!.prePayTn, true
                    )
                )
                    .also { showPayDialog().show() }
                else {
                    // Every other payType hands prePayTn to PayUtils.aliPay together with a fresh
                    // confirmation dialog.
                    PayUtils.aliPay(mContext, it.second!!.prePayTn, showPayDialog())
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call; both buttons end on the payment result screen.
     */
    private fun showPayDialog(): CustomDialog {
        return DialogUtils.showNoMsgDialog(
            mContext,
            "请确认是否完成支付",
            "放弃支付",
            { dialog, _ ->
                dialog.dismiss()
                // Uses the last order queried by the view model; if none is held, the dialog
                // closes without opening a result screen.
                val info = orderVm.orderInfo.value
                info?.let {
                    requestLauncher.launch(
                        PaymentResultActivity.getIntent(
                            mContext,
                            GoodsType.PARK,
                            paySerialNo,
                            info.vehplateNo,
                            info.vehColorCode
                        )
                    )
                }
            },
            "已完成支付",
            { dialog, _ ->
                val info = orderVm.orderInfo.value
                // Same launch as the "放弃支付" button, but here the dialog is dismissed after
                // launching.
                info?.let {
                    requestLauncher.launch(
                        PaymentResultActivity.getIntent(
                            mContext,
                            GoodsType.PARK,
                            paySerialNo,
                            info.vehplateNo,
                            info.vehColorCode
                        )
                    )
                }
                dialog.dismiss()
            }
        )
    }

}
