/*
 * Shows a confirmation screen for a long-term lease buyout order, built from a ParkOrderPayParams
 * and a park name carried in the launching Intent, and starts payment for it. The user picks a
 * payment method, which is written into that same order object. WeChat Pay hands the order as JSON
 * to PayUtils, and the outcome comes back through a broadcast caught by an inner receiver
 * registered in onCreate. Alipay and wallet go through LessOrderViewModel.longCarHandle, whose
 * payResult supplies a pay serial number and prePayTn. paySerialNo is shared between these paths
 * and the confirmation dialog, which launches PaymentResultActivity; a RESULT_OK from it is
 * returned to the caller before this screen closes.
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
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.ActivityLessDetailBinding
import com.rennobex.mobile.dataclass.params.ParkOrderPayParams
import com.rennobex.mobile.enum_.GoodsType
import com.rennobex.mobile.enum_.PayType
import com.rennobex.mobile.enum_.VehicleColor
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.pay.PaymentResultActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.PayUtils

/**
 * 长租买断 - 确认订单信息
 */
class LessDetailActivity : BaseActivity() {

    /**
     * Extra keys shared by newInstance and the lazy orderInfo and parkName readers, so writer and
     * readers must use the same constants.
     */
    companion object {
        const val PARK_NAME = "parking_name"
        const val LESS_ORDER = "long_less_order"

        /**
         * 跳转至长租买断 - 确认订单信息界面
         *
         * @param context 当前 Context
         * @param parkName 停车场名称
         * @param info 数据传递对象 [ParkOrderPayParams]
         */
        fun newInstance(context: Context, parkName: String, info: ParkOrderPayParams): Intent {
            // The order goes in as a Serializable; orderInfo casts it back without a null check,
            // so this screen must be started with an Intent built here.
            val mIntent = Intent(context, LessDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(LESS_ORDER, info)
            mIntent.putExtras(bundle)
            mIntent.putExtra(PARK_NAME, parkName)
            return mIntent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initView()
        initListener()
        initObserve()

        // Runs after initListener, so the radio group listener fires and sets payType to WXPAY as
        // the default.
        binding.layoutInclude.rgPayType.check(R.id.rb_pay_wx)

        // The null check keeps to one registration; RECEIVER_NOT_EXPORTED limits it to broadcasts
        // sent from within this app.
        if (weChatResultReceiver == null) {
            weChatResultReceiver = WeChatResultReceiver()
            val filter = IntentFilter().apply {
                addAction("send_wechat_result_little_app")
            }
            ContextCompat.registerReceiver(
                this,
                weChatResultReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        weChatResultReceiver?.let { unregisterReceiver(it) }
    }

    private val binding by lazy { ActivityLessDetailBinding.inflate(layoutInflater) }

    private val lessVm by viewModels<LessOrderViewModel>()

    private var weChatResultReceiver: WeChatResultReceiver? = null

    /**
     * This one instance is mutated by the payment radio group and the submit click, so payType and
     * user fields persist across repeated submits.
     */
    private val orderInfo by lazy {
        intent?.getSerializableExtra(LESS_ORDER) as ParkOrderPayParams
    }

    private val parkName by lazy {
        intent?.getStringExtra(PARK_NAME)
    }

    /**
     * Stays empty until payResult or the WeChat broadcast sets it, then is passed to
     * PaymentResultActivity from the dialog buttons.
     */
    private var paySerialNo = ""

    /**
     * Activity 结果监听
     */
    private val requestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only RESULT_OK is forwarded, tagged GoodsType.LEASE; any other result leaves this screen
        // open.
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("GOODS", GoodsType.LEASE)
            })
            finish()
        }
    }

    /**
     * 初始化界面显示
     */
    private fun initView() {
        binding.tvLessParkName.text = parkName
        binding.tvLessPackageType.text = orderInfo.productTypeName
        binding.tvLessPackageAmount.text = "¥%s".format(
            FormatUtils.getFormatMoney(orderInfo.productAmount!!)
        )
        binding.tvLessPackageCount.text = orderInfo.count.toString()
        binding.tvLessPlateNo.text = orderInfo.vehplateNoList!![0].vehplateNo
        // Value 1 and value 2 each get their own label, and every other value, such as 0 or 3,
        // falls to the third label.
        binding.tvLessPlaceType.text = when (orderInfo.isMutiCar!!) {
            1 -> "一位一车"
            2 -> "一位多车"
            else -> "多位多车"
        }
        binding.tvLessStartTime.text = orderInfo.startDate
        binding.tvLessEndTime.text = orderInfo.endDate
        binding.tvLessTotalAmount.text = "¥%s".format(
            FormatUtils.getFormatMoney(orderInfo.orderAmount!!)
        )
        binding.tvLessPaid.text = "¥%s".format(
            FormatUtils.getFormatMoney(orderInfo.orderAmount!!)
        )
        // Same amount as the two lines above but without the currency prefix.
        binding.tvLessPaidIn.text = "%s".format(
            FormatUtils.getFormatMoney(orderInfo.orderAmount!!)
        )
    }

    /**
     * 初始化事件监听
     */
    private fun initListener() {
        /** 确认提交 */
        binding.btnSubmit.checkIsLogin {
            // Stops here while no method is selected.
            if (orderInfo.payType == PayType.NONE) {
                HToast.show("请选择支付方式")
                return@checkIsLogin
            }
            // Copies the logged-in account's identity into the order before it is serialized or
            // sent.
            orderInfo.userNo = GlobalVariables.accountInfo!!.userNo
            orderInfo.ownerPhone = GlobalVariables.accountInfo!!.mobileNo
            // WeChat sends the serialized order directly, and its outcome arrives via
            // WeChatResultReceiver; other types go through the view model and come back through
            // payResult.
            if (orderInfo.payType == PayType.WXPAY) {
                PayUtils.weChatPay(mContext, GsonUtils.toJson(orderInfo), "longRentOrder")
            } else {
                lessVm.longCarHandle(orderInfo)
            }
        }
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        // Radio ids not listed here leave payType unchanged.
        binding.layoutInclude.rgPayType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_pay_ali -> orderInfo.payType = PayType.ALIPAY
                R.id.rb_pay_wx -> orderInfo.payType = PayType.WXPAY
                R.id.rb_my_wallet -> orderInfo.payType = PayType.ACCOUNT
            }
        }
    }

    /**
     * 初始化数据监听
     */
    private fun initObserve() {
        lessVm.showLoading.observe(this) {
            it?.let { state -> showLoadingView(state.first, state.second) }
        }
        lessVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        lessVm.showToast.observe(this) {
            it?.let { toast -> HToast.show(toast.second, toast.first) }
        }
        // Proceeds only on success with non-null data.
        lessVm.payResult.observe(this) {
            if (it?.first == true) {
                it.second?.let { resultData ->
                    paySerialNo = resultData.paySerialNo
                    // Wallet payment opens prePayTn in WebActivity and shows the dialog at once,
                    // so it is waiting when the user returns; otherwise a new dialog is given to
                    // aliPay.
                    if (orderInfo.payType == PayType.ACCOUNT) {
                        startActivity(
                            WebActivity.newInstance(
                                mContext,
                                "", resultData.prePayTn, true
                            )
                        )
                        showPayDialog().show()
                    } else {
                        PayUtils.aliPay(this, resultData.prePayTn, showPayDialog())
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new dialog. Both buttons launch PaymentResultActivity with the same
     * arguments; the first dismisses before launching, the second after.
     */
    private fun showPayDialog(): CustomDialog = DialogUtils.showNoMsgDialog(
        mContext,
        "请确认是否完成支付",
        "放弃支付",
        { dialog, _ ->
            dialog.dismiss()
            val plateNo = orderInfo.vehplateNoList!![0].vehplateNo
            // Plate colour is chosen by length: a 7-character plate gets BLUE, any other length,
            // e.g. 8, gets GREENWHITE.
            if (plateNo.length == 7) {
                requestLauncher.launch(
                    PaymentResultActivity.getIntent(
                        mContext,
                        GoodsType.LEASE,
                        paySerialNo,
                        plateNo,
                        VehicleColor.BLUE
                    )
                )
            } else {
                requestLauncher.launch(
                    PaymentResultActivity.getIntent(
                        mContext,
                        GoodsType.LEASE,
                        paySerialNo,
                        plateNo,
                        VehicleColor.GREENWHITE
                    )
                )
            }
        },
        "已完成支付",
        { dialog, _ ->
            val plateNo = orderInfo.vehplateNoList!![0].vehplateNo
            // Same length rule as the first button.
            if (plateNo.length == 7) {
                requestLauncher.launch(
                    PaymentResultActivity.getIntent(
                        mContext,
                        GoodsType.LEASE,
                        paySerialNo,
                        plateNo,
                        VehicleColor.BLUE
                    )
                )
            } else {
                requestLauncher.launch(
                    PaymentResultActivity.getIntent(
                        mContext,
                        GoodsType.LEASE,
                        paySerialNo,
                        plateNo,
                        VehicleColor.GREENWHITE
                    )
                )
            }
            dialog.dismiss()
        }
    )

    private inner class WeChatResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra becomes an empty string, so no dialog is shown; a present one
            // replaces any earlier serial number.
            paySerialNo = intent.getStringExtra("paySerialNo").orEmpty()
            if (paySerialNo.isNotEmpty()) {
                showPayDialog().show()
            }
        }
    }
}
