/*
 * Shows the details of a CENTER_CHANGE_CARD, CENTER_CHANGE_OBU or CENTER_CHANG_CARD_AND_OBU order
 * for confirmation, then runs the write or activation through CenterMessageConfirmViewModel. The
 * order, card and OBU objects arrive as intent extras. The order is read lazily here, while
 * cardInfo, obuInfo, smartManager and the other shared fields come from the base class. initView
 * fills the detail list, sets the button text and builds the big-data event map. writeOrActivate
 * starts the view model's order check. initObserve maps the view model's LiveData events onto
 * dialogs and chains OBU activation, card activation and order completion.
 */
package com.rennobex.mobile.ui.etc.activity.center

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseMessageConfirmActivity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.HToast

class CenterMessageConfirmActivity : BaseMessageConfirmActivity() {

    companion object {
        /**
         * Packs the order, card and OBU objects under fixed extra keys and starts this screen from
         * the given context; the order key matches the one mOrderInfo reads back.
         */
        fun startCenterActivity(
            context: Context,
            orderInfo: H5OrderData,
            cardInfo: SuTongCardInfo,
            obuInfo: OBUBaseInfo
        ) {
            val intent = Intent(context, CenterMessageConfirmActivity::class.java)
            intent.putExtra("h5_card_info_key", cardInfo)
            intent.putExtra("h5_order_info_key", orderInfo)
            intent.putExtra("h5_obu_info_key", obuInfo)
            context.startActivity(intent)
        }
    }

    private val confirmVm by viewModels<CenterMessageConfirmViewModel>()

    /**
     * The extra is cast to a non-null H5OrderData, so first access throws if the screen was
     * started without the h5_order_info_key extra.
     */
    private val mOrderInfo: H5OrderData by lazy {
        intent?.getSerializableExtra("h5_order_info_key") as H5OrderData
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a CENTER_CHANG_CARD_AND_OBU order sets this flag. It selects the activate button
        // text in initView and the first branch of writeOrActivate.
        isApplyCard = mOrderInfo.orderType == OrderType.CENTER_CHANG_CARD_AND_OBU.code
    }

    override fun initView() {
        super.initView()
        confirmVm.initialize(smartManager)
        // Plate number, plate colour and vehicle type rows are added only when their values are
        // non-empty. The label number and card number rows are always added after them.
        mOrderInfo.run {
            //车牌号
            if (carNumber.isNotEmpty())
                msgAdapter.addData(BlueMsgConfirmData("车牌号:", carNumber))
            //车牌颜色
            if (carColor.isNotEmpty()) {
                // getColorText turns the stored colour value into display text, and the same
                // conversion feeds the big-data event map below.
                val color = getColorText(carColor)
                msgAdapter.addData(BlueMsgConfirmData("车牌颜色:", color))
            }
            //车辆类型
            if (!carType.isNullOrEmpty())
                msgAdapter.addData(BlueMsgConfirmData("车辆类型:", carType!!))
        }

        val obuNo = obuInfo.labelNo
        msgAdapter.addData(BlueMsgConfirmData("标签号:", obuNo))
        val cardNo = cardInfo.file0015Content.file0015Friendly.cardNumber
        msgAdapter.addData(BlueMsgConfirmData("速通卡号:", cardNo))
        // Any other order type leaves the button text unchanged here.
        when {
            isApplyCard ->
                binding.btnConnect.text = "立即激活"
            mOrderInfo.orderType == OrderType.CENTER_CHANGE_CARD.code ->
                binding.btnConnect.text = "立即写入"
            mOrderInfo.orderType == OrderType.CENTER_CHANGE_OBU.code ->
                binding.btnConnect.text = "立即写入"
        }

        sdkOrderNo = mOrderInfo.orderNo
        // Sets the SDK event type and yields the order type name for the big-data event
        val value = when {
            mOrderInfo.orderType == OrderType.CENTER_CHANGE_CARD.code -> {
                sdkEventType = "sdk_card_change"
                OrderType.CENTER_CHANGE_CARD.value
            }
            mOrderInfo.orderType == OrderType.CENTER_CHANGE_OBU.code -> {
                sdkEventType = "sdk_obu_change"
                OrderType.CENTER_CHANGE_OBU.value
            }
            mOrderInfo.orderType == OrderType.CENTER_CHANG_CARD_AND_OBU.code -> {
                sdkEventType = "sdk_card_obu_change"
                OrderType.CENTER_CHANG_CARD_AND_OBU.value
            }
            else -> ""
        }
        // For an order type outside the three CENTER_* codes, value is empty. In that case neither
        // sdkEventType nor eventMap is assigned by this method.
        if (value.isNotEmpty()) {
            val init = BigDataUtils.initObj(
                "information_confirm",
                "信息确认并写入",
                startTimeMillis, mOrderInfo.orderNo, value
            )
            eventMap = BigDataUtils.connectObuPage(
                init,
                mOrderInfo.carNumber,
                getColorText(mOrderInfo.carColor),
                mOrderInfo.carType,
                "",
                ""
            )
        }
    }

    override fun writeOrActivate() {
        // All three branches make the same startOrderCheck call with the card number and the OBU
        // label number, and any other order type does nothing. isApplyCard stands for the combined
        // card-and-OBU order.
        when {
            isApplyCard -> {
                val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
                val userId = obuInfo.labelNo
                confirmVm.startOrderCheck(
                    mOrderInfo,
                    cardNumber,
                    userId,
                    mOrderInfo.orderType
                )
            }
            mOrderInfo.orderType == OrderType.CENTER_CHANGE_OBU.code -> {
                val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
                val userId = obuInfo.labelNo
                confirmVm.startOrderCheck(
                    mOrderInfo,
                    cardNumber,
                    userId,
                    mOrderInfo.orderType
                )
            }
            mOrderInfo.orderType == OrderType.CENTER_CHANGE_CARD.code -> {
                val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
                val userId = obuInfo.labelNo
                confirmVm.startOrderCheck(
                    mOrderInfo,
                    cardNumber,
                    userId,
                    mOrderInfo.orderType
                )
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        confirmVm.showLoading.observe(this) {
            // Null events are skipped; the pair's first and second values go to showLoadingView in
            // that order.
            it?.run { showLoadingView(first, second) }
        }
        confirmVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        confirmVm.showToast.observe(this) {
            // HToast.show receives the pair's second value as its first argument and the first
            // value as its second.
            it?.run { HToast.show(second, first) }
        }
        confirmVm.vehicleEvent.observe(this) {
            it?.run { initVehicle(it) }
        }

        confirmVm.showReadCardLoading.observe(this) {
            it?.run {
                // Checking isShowing keeps a repeated event from showing the progress bar a second
                // time.
                if (!gradientProgressBar.isShowing) {
                    gradientProgressBar.show()
                }
            }
        }
        confirmVm.dismissReadCardLoading.observe(this) {
            it?.run {
                // The timer is stopped as a success before the bar is dismissed, and an event that
                // arrives while the bar is hidden does nothing.
                if (gradientProgressBar.isShowing) {
                    gradientProgressBar.stopTimerSuccess()
                    gradientProgressBar.dismiss()
                }
            }
        }
        confirmVm.showResultDialog.observe(this) {
            it?.run { showResultDialog(it) }
        }
        confirmVm.showCustomsDialog.observe(this) {
            it?.run { showCustomDialog(it) }
        }
        confirmVm.activeObuSuccess.observe(this) {
            it?.run {
                // For a CENTER_CHANGE_OBU order the order completes straight after OBU activation.
                // Otherwise the card is activated next, and its success completes the order.
                if (mOrderInfo.orderType == OrderType.CENTER_CHANGE_OBU.code) {
                    confirmVm.orderSuccess()
                } else {
                    val mOrderInfo = mOrderInfo
                    val cardNo = cardInfo.file0015Content.file0015Friendly.cardNumber
                    confirmVm.activeCard(mOrderInfo, cardNo)
                }
            }
        }
        confirmVm.cardActiveSuccess.observe(this) {
            // Card activation is the last step of the chain that activeObuSuccess starts, so its
            // success completes the order.
            it?.run { confirmVm.orderSuccess() }
        }

        confirmVm.bigDataResult.observe(this) {
            it?.run {
                // Inside this run, this is the event map and it is the view model's result. The
                // OBU and card numbers fall back to empty strings when they are absent.
                eventMap?.run {
                    val obuNo = obuInfo.labelNo ?: ""
                    val cardNo = cardInfo.file0015Content?.file0015Friendly?.cardNumber ?: ""
                    BigDataUtils.informationConfirmEvent(this, obuNo, cardNo, it)
                }
            }
        }
    }
}
