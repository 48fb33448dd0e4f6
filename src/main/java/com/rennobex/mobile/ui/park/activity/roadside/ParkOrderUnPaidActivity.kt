/*
 * Shows the unpaid roadside parking orders passed in by intent, adds up their amounts, and lets
 * the user pick an invoice title and a payment method before submitting one combined pay order.
 * onCreate runs initView, initListener and initObserve, then asks the view model for the invoice
 * list. The submit click builds RoadsideParams, and the orderData observer either opens the result
 * screen right away (ETC) or starts a payment channel through PayUtils. startPayLauncher turns the
 * channel's reply into a status for PaymentResultActivity, and requestPayResult passes a RESULT_OK
 * back to the caller. mInvoice and cardInfo are the state shared between setup, the listeners and
 * the observers.
 */
package com.rennobex.mobile.ui.park.activity.roadside

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityParkRoadsideOrderUnpaidBinding
import com.rennobex.mobile.dataclass.InvoiceData
import com.rennobex.mobile.dataclass.RoadsideOrderData
import com.rennobex.mobile.dataclass.params.RoadsideParams
import com.rennobex.mobile.dataclass.resposne.CardInfo
import com.rennobex.mobile.dataclass.resposne.RoadsideCardListData
import com.rennobex.mobile.enum_.GoodsType
import com.rennobex.mobile.enum_.InvoiceType
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.park.adapter.RoadsideOrderAdapter
import com.rennobex.mobile.ui.park.dialog.InvoiceDialog
import com.rennobex.mobile.ui.pay.PaymentResultActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.PayUtils
import com.ralsadex.pay.sdk.util.ToastUtils

import java.io.Serializable

class ParkOrderUnPaidActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView.
     */
    private val binding: ActivityParkRoadsideOrderUnpaidBinding by lazy {
        ActivityParkRoadsideOrderUnpaidBinding.inflate(layoutInflater)
    }

    private val unPaidVm: ParkOrderUnPaidViewModel by viewModels()

    /**
     * Any return from the invoice web page, whatever its result code, reloads the invoice list.
     * This lets a newly added title appear, and the invoiceList observer then selects it if it is
     * last.
     */
    private val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        unPaidVm.getInvoiceList_2()
    }

    /**
     * Only a RESULT_OK from the result screen is passed on to the caller, tagged with result_cause
     * "pay". The activity finishes in every case.
     */
    private val requestPayResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = Intent().apply {
                putExtra("result_cause", "pay")
            }
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Maps each channel's reply onto orderStatusTemp: 0 for success, 1 for failure or an
     * unconfirmed result, and -1 when the reply is not recognised. resultStatusStr is only written
     * to the log; resultMsg goes to the result screen.
     */
    private val startPayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val orderStatusTemp: Int
        var resultMsg = ""
        var resultStatusStr = "支付失败"
        // Each payment channel reports its outcome in its own form
        when (result.resultCode) {
            // Only the exact literal "9000" in the resultStatus extra counts as success. Any other
            // value, or a missing extra, gives status 1 with the pending-confirmation message.
            5 -> {
                val resultStatus: String? = result.data?.getStringExtra("resultStatus")
                if (TextUtils.equals(resultStatus, "9000")) {
                    resultStatusStr = "支付成功"
                    orderStatusTemp = 0
                } else {
                    resultMsg = "支付结果确认中"
                    orderStatusTemp = 1
                }
            }

            // Success only when errCode is exactly "0". A missing extra is treated as a failure.
            7 -> {
                val errCode: String? = result.data?.getStringExtra("errCode")

                if (TextUtils.equals("0", errCode)) {
                    ToastUtils.show(mContext, "支付成功！")
                    resultStatusStr = "支付成功"
                    orderStatusTemp = 0
                } else {
                    ToastUtils.show(mContext, "支付失败！")
                    resultMsg = "支付失败"
                    orderStatusTemp = 1
                }
            }

            else -> {
                // With no extras at all the launcher returns early, so no result screen opens and
                // this activity stays open.
                val resultExtra = result.data?.extras ?: return@registerForActivityResult
                val payResult: String? = resultExtra.getString("pay_result")
                // Kotlin's nullable String.equals returns false for a null receiver, so a missing
                // pay_result falls through to the -1 branch.
                if (payResult.equals("success", ignoreCase = true)) {
                    orderStatusTemp = 0
                    resultStatusStr = "支付成功"
                } else if (payResult.equals("fail", ignoreCase = true)) {
                    orderStatusTemp = 1
                    resultMsg = "支付失败"
                } else if (payResult.equals("cancel", ignoreCase = true)) {
                    orderStatusTemp = 1
                    resultMsg = "用户取消支付"
                } else {
                    orderStatusTemp = -1
                    resultStatusStr = ""
                }
            }
        }
        LogUtils.i("$orderStatusTemp --- $resultMsg -- $resultStatusStr")
        // Launched through requestPayResult so that the result screen's outcome decides what this
        // activity reports back.
        requestPayResult.launch(PaymentResultActivity.newIntent(this@ParkOrderUnPaidActivity, GoodsType.ROADSIDE, orderStatusTemp, resultMsg))
    }

    companion object {
        const val ORDER_LIST = "order_list"
        const val CARD_LIST = "roadside_card_list"
        const val VEHICLE_COLOR = "vehicle_color"

        private const val URL_ADD_INVOICE = "https://portal.example/superplatform/svip-etc/#/Invoice/TitleDetail?type=appAdd"

        /**
         * Builds the launch intent. The order list and card data travel as Serializable extras,
         * and cardListData may be null.
         */
        fun newInstance(
            context: Context,
            orderList: ArrayList<RoadsideOrderData>,
            cardListData: RoadsideCardListData?,
            vehicleColor: Int
        ): Intent {
            val intent = Intent(context, ParkOrderUnPaidActivity::class.java)
            val bundle = Bundle()
            intent.putExtra(ORDER_LIST, orderList)
            // The cast makes the call resolve to the putExtra overload that takes a Serializable.
            intent.putExtra(CARD_LIST, cardListData as Serializable?)
            intent.putExtra(VEHICLE_COLOR, vehicleColor)
            intent.putExtras(bundle)
            return intent
        }
    }


    /**
     * Must be supplied through newInstance. Later code reads element 0, so the list is expected to
     * hold at least one order.
     */
    private val orderList: ArrayList<RoadsideOrderData> by lazy {
        intent?.getSerializableExtra(ORDER_LIST) as ArrayList<RoadsideOrderData>
    }

    private val cardListData: RoadsideCardListData? by lazy {
        intent?.getSerializableExtra(CARD_LIST) as RoadsideCardListData?
    }

    /**
     * Falls back to 0 when the extra is absent.
     */
    private val vehicleColor: Int by lazy {
        intent?.getIntExtra(VEHICLE_COLOR, 0) ?: 0
    }


    /**
     * Set in initView to the bound card matching this vehicle; null means no such card, which the
     * ETC checks rely on.
     */
    private var cardInfo: CardInfo? = null
    /**
     * The chosen invoice title. Submit is refused while it is null.
     */
    private var mInvoice: InvoiceData? = null


    /**
     * Created on first use. Choosing a title updates mInvoice; editing opens the web page through
     * startActivityLauncher, so returning reloads the list.
     */
    private val invoiceDialog by lazy {
        InvoiceDialog(this).apply {
            setOnSelectListener(object : InvoiceDialog.OnInvoiceListener {
                override fun onSelected(invoice: InvoiceData) {
                    initInvoice(invoice)
                    dismiss()
                }

                override fun onEdit() {
                    startActivityLauncher.launch(WebActivity.newInstance(mContext, "", URL_ADD_INVOICE, true))
                    dismiss()
                }
            })
        }
    }

    private val orderAdapter: RoadsideOrderAdapter by lazy {
        RoadsideOrderAdapter()
    }


    /**
     * Observers are registered before the first invoice request is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setStatusBarHeight(binding.actionToolbar)

        initView()
        initListener()
        initObserve()

        unPaidVm.getInvoiceList_2()
    }

    private fun initView() {
        // Sums orderAmount as Long, e.g. orders of 150 and 250 give 400, which getFormatMoney then
        // formats. tvPaidInAmount gets no "¥" prefix because its text is read back later as the
        // amount passed to the payment channel.
        var totalAmount = 0L
        orderList.forEach {
            totalAmount += it.orderAmount.toLong()
        }

        binding.rvOrderRoadside.layoutManager = LinearLayoutManager(this)
        binding.rvOrderRoadside.adapter = orderAdapter

        orderAdapter.setList(orderList)

        binding.tvTotalAmount.text = "¥%s".format(FormatUtils.getFormatMoney(totalAmount))
        binding.tvPayAmount.text = "¥%s".format(FormatUtils.getFormatMoney(totalAmount))
        binding.tvPaidInAmount.text = FormatUtils.getFormatMoney(totalAmount)


        // Keeps the first card whose vehplateNo equals the first order's licencePlate. A null or
        // empty card list leaves cardInfo null.
        cardListData?.let {
            if (it.list.isNotEmpty()) {
                for (i in 0 until it.list.size) {
                    if (it.list[i].vehplateNo == orderList[0].licencePlate) {
                        cardInfo = it.list[i]
                        break
                    }
                }
            }
        }

        cardInfo?.let {
            // For card types "1" and "2" the ETC option is hidden and third-party payment is
            // preselected.
            if (it.cardType == "1" || it.cardType == "2") {
                binding.rbPayEtc.visibility = View.GONE
                binding.rbPayThird.isChecked = true
            }
        }
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }

        binding.tvShowInvoiceDialog.singleClick {

            // With no saved titles the web page opens directly instead of an empty dialog.
            val mountList = unPaidVm.invoiceList.value?.second?.result
            if (mountList == null || mountList.isEmpty()) {
                startActivityLauncher.launch(WebActivity.newInstance(mContext, "", URL_ADD_INVOICE, true))
            } else {
                invoiceDialog.show()
            }
        }


        // Checks run in order: invoice first, then ETC eligibility, and only then is the pay order
        // built.
        binding.btnSubmit.checkIsLogin {

            if (mInvoice == null) {
                showInvoicePerfect()
                return@checkIsLogin
            }

            // With no matching card, the confirm button returns RESULT_OK with result_cause
            // "unbindCard" and closes the screen so the caller can lead the user to bind a card.
            // The other button just dismisses, leaving the user free to switch method.
            if (binding.rbPayEtc.isChecked) {
                if (cardInfo == null) {
                    DialogUtils.showNoTitleDialog(
                        mContext,
                        "该功能仅面向已绑定ETC卡并开通无感支付的星海银行联名后付费记账卡及已绑定代扣渠道的预付费记账卡用户使用",
                        "其他支付",
                        { dialog, _ -> dialog.dismiss() },
                        "去绑卡",
                        { dialog, _ ->
                            dialog.dismiss()
                            val intent = Intent().apply {
                                putExtra("result_cause", "unbindCard")
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    ).show()
                    return@checkIsLogin
                } else {
                    // Card types "1" and "2" are refused for ETC with a toast.
                    if (cardInfo!!.cardType == "1") {
                        HToast.showLong("当前订单不允许ETC支付")
                        return@checkIsLogin
                    }
                    if (cardInfo!!.cardType == "2") {
                        HToast.showLong("当前订单不允许ETC支付")
                        return@checkIsLogin
                    }
                    // A card whose vehPayFlag is "0" sends the user back with result_cause
                    // "unOpen" if they choose to open the service.
                    if (cardInfo!!.vehPayFlag == "0") {
                        DialogUtils.showNoTitleDialog(
                            mContext,
                            "该车辆未开通无感支付，无法使用ETC缴纳停车费",
                            "其他支付",
                            { dialog, _ -> dialog.dismiss() },
                            "去开通",
                            { dialog, _ ->
                                dialog.dismiss()
                                val intent = Intent().apply {
                                    putExtra("result_cause", "unOpen")
                                }
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        ).show()
                        return@checkIsLogin
                    }
                }
            }

            // This local list shadows the property, so this.orderList is used to read the orders
            // from the intent. Each order becomes one PayInfoParams with its amount as Long.
            val orderList = ArrayList<RoadsideParams.PayInfoParams>()
            this.orderList.forEach {
                orderList.add(
                    RoadsideParams.PayInfoParams(
                        it.districtCode,
                        it.inTime,
                        it.orderAmount.toLong(),
                        it.longtime,
                        it.outTime,
                        it.orderSn
                    )
                )
            }

            // Pay type is 0 for ETC and 1 otherwise. Any typeCode other than the personal code is
            // sent as COMPANY. mInvoice is non-null here because the earlier check returns when it
            // is null.
            val param = RoadsideParams(
                this.orderList[0].licencePlate,
                vehicleColor,
                if (binding.rbPayEtc.isChecked) 0 else 1,
                mInvoice!!.buyerId.toString(),
                if (mInvoice!!.typeCode == InvoiceType.PERSONAL.code) InvoiceType.PERSONAL else InvoiceType.COMPANY,
                mInvoice!!.buyerName,
                mInvoice!!.buyerTaxcode,
                mInvoice!!.mailAddress,
                mInvoice!!.phoneNo,
                orderList
            )
            // The outcome arrives through the orderData observer.
            unPaidVm.createPayOrder(param)

        }
    }


    private fun initObserve() {
        unPaidVm.showLoading.observe(this) {
            if (it != null) showLoadingView(it.first, it.second)
        }
        unPaidVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        unPaidVm.showToast.observe(this) {
            if (it != null) {
                HToast.show(it.second, it.first)
            }
        }

        // For ETC the result screen opens directly, with status 0 on success or 1 with the
        // response message (or the network-failure string when there is no bean). For other
        // methods only a success with a bean starts the payment channel; a failure shows nothing
        // here.
        unPaidVm.orderData.observe(this) { pair ->
            pair?.let {
                val isSuccess = it.first
                val bean = it.second
                if (binding.rbPayEtc.isChecked) {
                    if (isSuccess) {
                        requestPayResult.launch(PaymentResultActivity.newIntent(this, GoodsType.ROADSIDE, 0, "支付成功"))
                    } else {
                        requestPayResult.launch(PaymentResultActivity.newIntent(this, GoodsType.ROADSIDE, 1, bean?.respMsg ?: getString(R.string.network_request_failure)))
                    }
                } else {
                    if (isSuccess) {
                        if (bean != null) {
                            // Trimming with c <= ' ' strips leading and trailing spaces and
                            // control characters from the displayed amount.
                            val buyNow = binding.tvPaidInAmount.text.toString().trim { c -> c <= ' ' }
                            startPayLauncher.launch(
                                PayUtils.payWayIntent(
                                    mContext, bean.name, bean.merId, bean.order, buyNow, GlobalVariables.accountInfo?.userNo
                                )
                            )
                        }
                    }
                }
            }
        }

        // Only successful loads are handled. The last title is selected by default, e.g. with
        // three titles data[2]; an empty list prompts for invoice details and relabels the button
        // for adding a title.
        unPaidVm.invoiceList.observe(this) {
            if (it != null && it.first) {
                val data = it.second?.result
                if (data != null && data.isNotEmpty()) {
                    binding.tvShowInvoiceDialog.text = "其他发票抬头"
                    invoiceDialog.setInvoiceList(data)
                    initInvoice(data[data.size - 1])
                    return@observe
                }
                showInvoicePerfect()
                binding.tvShowInvoiceDialog.text = "添加"
            }
        }
    }


    /**
     * Stores the title used at submit and shows it. The type label follows the same
     * personal-or-company rule as the pay request.
     */
    private fun initInvoice(invoice: InvoiceData) {
        mInvoice = invoice
        binding.tvInvoiceTitle.text = invoice.buyerName
        binding.tvInvoiceType.text = if (invoice.typeCode == InvoiceType.PERSONAL.code) InvoiceType.PERSONAL.desc else InvoiceType.COMPANY.desc
        binding.tvInvoiceTaxpayerCode.text = invoice.buyerTaxcode
        binding.tvInvoiceEmail.text = invoice.mailAddress
    }

    /**
     * Confirming opens the invoice web page through startActivityLauncher, so coming back reloads
     * the list.
     */
    private fun showInvoicePerfect() {
        DialogUtils.showNoTitleDialog(
            mContext,
            "该订单需先完善发票信息后才可完成支付",
            getString(R.string.cancel),
            { dialog, _ -> dialog.dismiss() },
            getString(R.string.confirm),
            { dialog, _ ->
                dialog.dismiss()
                startActivityLauncher.launch(WebActivity.newInstance(mContext, "", URL_ADD_INVOICE, true))
            }
        ).show()
    }

}
