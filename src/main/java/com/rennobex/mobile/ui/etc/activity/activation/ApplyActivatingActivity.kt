/*
 * Drives the guided activation of a card and on-board unit for a new application order, once the
 * user has confirmed the vehicle and card details. The base activity supplies the order, card and
 * unit info, while ApplyActivatingViewModel runs the device and network steps. The activity chains
 * those steps through LiveData observers: each success signal makes it call the next view-model
 * step. Analytics data is built once in initView and sent when the view model publishes its
 * bigDataResult.
 */
package com.rennobex.mobile.ui.etc.activity.activation

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.rennobex.mobile.dataclass.BleActivateData
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.platform.response.Vehicle
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.bluetooth.activity.base.BleBaseActivatingActivity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.FormatUtils

class ApplyActivatingActivity : BleBaseActivatingActivity() {


    private val messageVm by viewModels<ApplyActivatingViewModel>()

    companion object {
        // Starts the activity instead of returning an instance; whatever reads these extras must
        // use the same three keys.
        fun newInstance(
            context: Context,
            cardInfo: SuTongCardInfo,
            orderInfo: BleActivateData,
            obuInfo: OBUBaseInfo
        ) {
            val intent = Intent(context, ApplyActivatingActivity::class.java)
            intent.putExtra("h5_card_info_key", cardInfo)
            intent.putExtra("h5_order_info_key", orderInfo)
            intent.putExtra("h5_obu_info_key", obuInfo)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // Gives the view model the base class's smartManager, which it needs for its device calls.
        messageVm.initialize(smartManager)
        sdkEventType = "sdk_warrenty_new_active"
        sdkOrderNo = mOrderInfo.orderNo
        // Turns the numeric order type into its display title. Only the three listed codes match,
        // so GUARANTEE_APPLY_CARD.code yields GUARANTEE_APPLY_CARD.value, while any other code
        // yields an empty string.
        val orderTypeTitle = when (mOrderInfo.orderType) {
            OrderType.GUARANTEE_APPLY_CARD.code -> OrderType.GUARANTEE_APPLY_CARD.value
            OrderType.BRANDED_CARD_APPLY_CARD.code -> OrderType.BRANDED_CARD_APPLY_CARD.value
            OrderType.PREPAUMENT_APPLY_CARD.code -> OrderType.PREPAUMENT_APPLY_CARD.value
            else -> ""
        }
        // An empty title skips this block, so eventMap keeps whatever value it had before.
        if (orderTypeTitle.isNotEmpty()) {
            val obj =
                BigDataUtils.initObj(
                    "information_confirm",
                    "信息确认并写入",
                    startTimeMillis,
                    mOrderInfo.orderNo,
                    orderTypeTitle
                )
            eventMap = BigDataUtils.connectObuPage(
                obj,
                mOrderInfo.carNumber,
                FormatUtils.getPlateColorToChinese(mOrderInfo.carColor),
                "",
                "",
                ""
            )
        }
    }

    override fun initData() {
        // Requests the order details, which come back through vehicleEvent and are passed to
        // initVehicle.
        messageVm.getOrderInfo(mOrderInfo.orderNo)
        // Plate number and colour rows appear only when present, but the label and card rows below
        // are always added. The order of these addData calls sets the order the rows are shown in.
        if (mOrderInfo.carNumber.isNotEmpty()) {
            msgAdapter.addData(BlueMsgConfirmData("车牌号:", mOrderInfo.carNumber))
        }
        if (mOrderInfo.carColor.isNotEmpty()) {
            msgAdapter.addData(
                BlueMsgConfirmData(
                    "车牌颜色:",
                    FormatUtils.getPlateColorToChinese(mOrderInfo.carColor)
                )
            )
        }
        msgAdapter.addData(BlueMsgConfirmData("标签号:", obuInfo.labelNo))
        msgAdapter.addData(
            BlueMsgConfirmData(
                "速通卡号:",
                cardInfo.file0015Content.file0015Friendly.cardNumber
            )
        )
    }

    override fun initObserve() {
        messageVm.showLoading.observe(this) {
            it?.let {
                showLoadingView(it.first, it.second)
            }
        }

        messageVm.hideLoading.observe(this) {
            dissLoadingView()
        }

        // Each observer here moves the process one step on when it gets a success flag: sign, then
        // online order, then unit random read, and so on. A null or false value stops the chain at
        // that step.
        messageVm.isSignSuccess.observe(this) {
            if (it != null && it.first) {
                messageVm.startOrderOnlineST()
            }
        }

        messageVm.isCheckSuccess.observe(this) {
            if (it != null && it.first) {
                messageVm.doReadObuRandom()
            }
        }

        messageVm.activeObuSuccess.observe(this) {
            if (it) {
                messageVm.readCardRandomNumStart()
            }
        }
        // Queries the account by cardNo, while the confirm rows and startActivate use cardNumber.
        messageVm.showCardActiveSuccess.observe(this) {
            if (it != null && it.first) {
                val cardNo = cardInfo.file0015Content.file0015Friendly.cardNo
                messageVm.queryCardAccount(cardNo, mOrderInfo.orderNo)
            }
        }

        messageVm.showCustomsDialog.observe(this) { info ->
            info?.let {
                showCustomDialog(it)
            }
        }

        messageVm.showResultDialog.observe(this) {
            it?.let {
                showResultDialog(it)
            }
        }

        messageVm.vehicleEvent.observe(this) {
            it?.let {
                initVehicle(it)
            }
        }

        // If eventMap is still null, no analytics event is sent. A missing label or card number is
        // sent as an empty string.
        messageVm.bigDataResult.observe(this) { info ->
            info?.let {
                eventMap?.let { event ->
                    BigDataUtils.informationConfirmEvent(
                        event,
                        obuInfo.labelNo ?: "",
                        cardInfo.file0015Content?.file0015Friendly?.cardNumber ?: "",
                        it
                    )
                }
            }
        }

    }


    /**
     * Shows the progress bar, then starts the view model's activation. Its success signals drive
     * the observer chain in initObserve.
     */
    override fun writeOrActivate() {
        gradientProgressBar.show()
        messageVm.startActivate(mOrderInfo, cardInfo.file0015Content.file0015Friendly.cardNumber, obuInfo)
    }
}
