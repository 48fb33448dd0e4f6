/*
 * Shows a recharge order's details, offers a server-supplied list of payment methods, checks that
 * the chosen method is available, and then hands payment to PaymentViewModel. The order comes from
 * the launch intent and is passed into the view model, which is then asked for payment types.
 * LiveData observers fill the list, show or hide the pay section, and report results. A receiver
 * registered in onCreate and unregistered in onDestroy forwards the WeChat pay result code to the
 * view model. The selected method's nameKey is set when the list loads or an item is tapped, and
 * next() relies on it.
 */
package com.ralnetec.mobile.ui.card.recharge.payment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.TjActivityPaymentBinding
import com.rennobex.mobile.ext.checkLoginAndNetClick
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.ralnetec.mobile.entity.OrderInfo
import com.ralnetec.mobile.entity.PayWay
import com.ralnetec.mobile.entity.PaymentCloseReasonBean
import com.ralnetec.mobile.entity.PaymentType
import com.ralnetec.mobile.entity.RechargeOrderInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import com.ralnetec.mobile.ui.card.recharge.payment.adapter.PaymentAdapter

class PaymentActivity : BaseActionBarActivity() {

    companion object {
        private const val EXTRA_ORDER_INFO = "EXTRA_ORDER_INFO"

        /**
         * The order is read back with getSerializableExtra and then cast to RechargeOrderInfo, so
         * callers must pass a serializable RechargeOrderInfo.
         */
        fun getLaunchIntent(context: Context?, info: OrderInfo): Intent = Intent(context, PaymentActivity::class.java).putExtra(
            EXTRA_ORDER_INFO, info
        )
    }

    private val paymentVm: PaymentViewModel by viewModels()

    private val binding: TjActivityPaymentBinding by lazy {
        TjActivityPaymentBinding.inflate(layoutInflater)
    }
    /**
     * Null until payTypeCallBack delivers a list; the item click handler and initPayTypeList
     * dereference it with !!.
     */
    private var mPaymentType: List<PaymentType>? = null

    /**
     * Key of the selected payment type; next() asserts it non-null, so it must be set by the list
     * load or a tap first.
     */
    private var nameKey: String? = null

    /**
     * A missing or wrongly typed extra fails on first access, which happens inside the try in
     * initView().
     */
    private val orderInfo: OrderInfo by lazy {
        intent?.getSerializableExtra(EXTRA_ORDER_INFO) as OrderInfo
    }


    /**
     * The action must match the string checked in the receiver's onReceive.
     */
    private val wechatFilter by lazy {
        IntentFilter().apply {
            addAction("com.ralnetec.mobile.wechat_pay_result")
        }
    }
    private val mAdapter by lazy {
        PaymentAdapter().apply {
            // Only "WECHAT" maps to a PayWay; other keys update nameKey but do not change the view
            // model's pay way.
            setOnItemClickListener { _, _, position ->
                nameKey = mPaymentType!![position].nameKey
                when (nameKey) {
                    "WECHAT" -> {
                        paymentVm.onSelectPayWay(PayWay.WECHAT)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private val wechatResult = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.ralnetec.mobile.wechat_pay_result") {
                // A broadcast without the extra is forwarded as code 1, not 0.
                val errCode = intent.getIntExtra("errCode", 1)
                LogUtils.w("wechatResult -- $errCode")
                paymentVm.weChatResultShow(errCode)
            }
        }
    }

    override fun getContentView(): View = binding.root

    override fun onClickActionBar(place: ActionPlace) {
        if (place == ActionPlace.LEFT) {
            finish()
        }
    }

    override fun getActionBarTitle(): String = ""

    override fun isHideActionBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册广播
        initObserve()
        // Observers are attached before the receiver is registered. RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(this, wechatResult, wechatFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解注册广播
        try {
            // Any exception, such as the receiver not being registered, is only printed so that
            // destruction continues.
            unregisterReceiver(wechatResult)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        // A missing extra or a non-recharge order lands in the catch, which toasts, finishes, and
        // returns before the view model is set up.
        try {
            initView(orderInfo)
        } catch (e: Exception) {
            HToast.showLong("错误的订单数据！")
            finish()
            return
        }
        // 将orderInfo放入vm中
        paymentVm.initialize(smartManager)
        paymentVm.initialize(orderInfo)
        sdkEventType = "sdk_recharge_transference"
        val orderNo: String = orderInfo.orderNo
        sdkOrderNo = orderNo

        // The response arrives through payTypeCallBack, so attaching the adapter after this call
        // is still in time.
        paymentVm.getPaymentType()
        binding.rvPayTypeList.layoutManager = LinearLayoutManager(this)
        binding.rvPayTypeList.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()
        binding.actionToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.btnNext.checkLoginAndNetClick {
            next();
        }
    }


    private fun initView(info: OrderInfo) {
        // 基本信息
        binding.textTitle5.visibility = View.GONE
        binding.textContent5.visibility = View.GONE
        binding.textTitle1.visibility = View.VISIBLE
        binding.textContent1.visibility = View.VISIBLE
        // Any other OrderInfo subtype throws here; the exception is caught by the caller in
        // initView().
        val rechargeOrderInfo = info as RechargeOrderInfo
        binding.textTitle1.text = "卡号："
        binding.textContent1.text = rechargeOrderInfo.rechargeInfo.cardNo
        binding.textTitle2.text = "客户名称："
        binding.textContent2.text = rechargeOrderInfo.rechargeInfo.userName
        binding.textTitle3.text = "订单号："
        binding.textContent3.text = rechargeOrderInfo.orderNo
        binding.textTitle4.text = "充值金额："
        // The fee is formatted by FormatUtils and given the yuan suffix, e.g. a formatted "50.00"
        // is shown as "50.00元".
        binding.textContent4.text = String.format("%s元", FormatUtils.getFormatMoney(rechargeOrderInfo.rechargeInfo.rechargeFee))
    }

    override fun initObserve() {
        paymentVm.showLoading.observe(this) {
            showLoadingView(it.first, it.second)
        }
        paymentVm.hideLoading.observe(this) {
            if (it) {
                dissLoadingView()
            }
        }

        paymentVm.showRequestDialog.observe(this) {
            showRequestDialog()
        }
        paymentVm.payTypeCallBack.observe(this) {
            if (it != null) {
                mPaymentType = it.first
                // A non-empty list shows the pay section and preselects the first entry; a null or
                // empty list hides it.
                if (mPaymentType != null && mPaymentType!!.isNotEmpty()) {
                    binding.rlToPay.visibility = View.VISIBLE
                    if (mPaymentType!!.size > 2) {
                        initPayTypeList()
                    } else {
                        initPayTypeList()
                    }
                } else {
                    binding.rlToPay.visibility = View.GONE
                }
            }
        }

        paymentVm.showPaymentInfo.observe(this) {
            showPaymentInfo(it.first, it.second)
        }
        paymentVm.switchPage.observe(this) {
            if (it != null) {
                startActivity(it)
            }
        }

        paymentVm.showPayResult.observe(this) {
            if (it != null) {
                val result = it.first
                val msg = it.second
                // Pressing the button always dismisses the dialog, but onPaymentSuccess() runs
                // only when the result flag is true.
                val noticeDialog = DialogUtils.showNoCancelDialog(this, "支付结果通知", msg, "确定") { dialog, _ ->
                    dialog.dismiss()
                    if (result) {
                        paymentVm.onPaymentSuccess()
                    }
                }
                noticeDialog.show()
            }
        }
    }

    private fun showRequestDialog() {
        // The confirm button dismisses the dialog and re-requests payment types; the cancel
        // callback only dismisses.
        val dialog = DialogUtils.showAlertDialog(this, null, "获取支付方式失败，请重试", true, null, null, "确定", { dialogInterface, _ ->
            dialogInterface.dismiss()
            paymentVm.getPaymentType()
        }, { dialog1 -> dialog1.dismiss() })
        dialog.show()
    }

    private fun initPayTypeList() {
        mAdapter.setList(mPaymentType)
        // Checking item 0 and copying its key means next() has a selection even if the user never
        // taps.
        mAdapter.setItemChecked(0)
        nameKey = mPaymentType!![0].nameKey
        when (nameKey) {
            "WECHAT" -> {
                paymentVm.onSelectPayWay(PayWay.WECHAT)
            }
            else -> {
            }
        }
    }

    private fun next() {
        paymentVm.showLoading.postValue(getString(R.string.loading_wait) to false)
        // The server decides availability. If available, payment starts; otherwise the server's
        // explanation is shown, or a maintenance message when it has none.
        TjSingleRetrofit.retrofitTjService.vailPayType("2", nameKey!!).enqueue(object : SingleTjObjCallBack<PaymentCloseReasonBean>() {
            override fun onSuccess(data: PaymentCloseReasonBean) {
                paymentVm.hideLoading.postValue(true)
                if (data.isIsAvailable) {
                    paymentVm.onClickPayment(this@PaymentActivity, "", null)
                } else if (data.explain != null) {
                    HToast.show(data.explain)
                } else {
                    // For "WECHAT" this reads "微信支付正在维护中!"; for any other key the name part is
                    // empty.
                    HToast.show(switchPaymentName(nameKey) + "正在维护中!")
                }
            }

            override fun onError(code: Int, msg: String) {
                // Hides loading before showing the error, matching the success path.
                paymentVm.hideLoading.postValue(true)
                HToast.show(msg)
            }
        })

    }

    /**
     * Only "WECHAT" has a display name; null or any other key yields an empty string.
     */
    fun switchPaymentName(nameKey: String?): String {
        return when (nameKey) {
            "WECHAT" -> {
                "微信支付"
            }
            else -> {
                ""
            }
        }
    }

    private fun showPaymentInfo(paymentInfo: String?, paymentMoney: String?) {
        binding.paymentInfo.text = paymentInfo
        binding.paymentMoney.text = paymentMoney
    }

    override fun onBackPressed() {
        // The default back handling is never called. Confirming opens the home page and finishes,
        // and cancelling keeps the user on this screen.
        DialogUtils.showCustomDialog(this, "提示", "填写了这么多，就这样放弃支付？", "放弃支付", { _, _ ->
            startActivity(MainActivity.getSwitchHomePage(mContext))
            finish()
        }, "我再想想", { dialog, _ ->
            dialog.dismiss()
        }).show()
    }
}
