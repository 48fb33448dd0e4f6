/*
 * Confirms order, vehicle, OBU and card details, then starts a special write or activation on top
 * of BleBaseActivatingActivity. Callers launch it through startTargetActivity with the order, OBU
 * info and card info as intent extras. initView picks an analytics event type and order label from
 * the order type and prepares eventMap. initData fills the confirmation list and requests order
 * info from SpecialActivatingViewModel. initObserve turns that view model's events into loading
 * views, dialogs and an analytics report, and writeOrActivate passes the three objects back to the
 * view model.
 */
package com.rennobex.mobile.ui.etc.activity.special

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.rennobex.mobile.dataclass.BleActivateData
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.bluetooth.activity.base.BleBaseActivatingActivity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.FormatUtils

class SpecialActivatingActivity : BleBaseActivatingActivity() {

    companion object {
        /**
         * Launches this screen with the order, card and OBU info as extras under the
         * h5_order_info_key, h5_card_info_key and h5_obu_info_key names.
         */
        fun startTargetActivity(
            context: Context,
            order: BleActivateData,
            obuBaseInfo: OBUBaseInfo,
            cardInfo: SuTongCardInfo
        ) {
            context.startActivity(
                Intent(context, SpecialActivatingActivity::class.java)
                    .putExtra("h5_order_info_key", order)
                    .putExtra("h5_card_info_key", cardInfo)
                    .putExtra("h5_obu_info_key", obuBaseInfo)
            )
        }
    }

    /**
     * Activity-scoped view model, created on first access and kept across configuration changes.
     */
    private val confirmVm by viewModels<SpecialActivatingViewModel>()

    override fun initView() {
        super.initView()
        // Maps the order type code to a label and sets sdkEventType and sdkOrderNo.
        // AUDIT_CHANGE_VEHICLE reuses CHANGE_VEHICLE's label, and CHANGE_CARD and CHANG_CARD_523
        // share an event type but keep separate labels. Any other code yields an empty string.
        val value: String = when (mOrderInfo.orderType) {
            OrderType.AUDIT_CHANGE_VEHICLE.code, OrderType.CHANGE_VEHICLE.code -> {
                sdkEventType = "sdk_vehinfo_change"
                sdkOrderNo = mOrderInfo.orderNo
                OrderType.CHANGE_VEHICLE.value
            }
            OrderType.CHANGE_CARD.code -> {
                sdkEventType = "sdk_card_change"
                sdkOrderNo = mOrderInfo.orderNo
                OrderType.CHANGE_CARD.value
            }
            OrderType.CHANG_CARD_523.code -> {
                sdkEventType = "sdk_card_change"
                sdkOrderNo = mOrderInfo.orderNo
                OrderType.CHANG_CARD_523.value
            }
            OrderType.CHANGE_OBU.code -> {
                sdkEventType = "sdk_obu_change"
                sdkOrderNo = mOrderInfo.orderNo
                OrderType.CHANGE_OBU.value
            }
            OrderType.OBU_REACTIVE.code -> {
                // Only the OBU_REACTIVE branch sets doReActive.
                doReActive = true
                sdkEventType = "sdk_obu_reactivate"
                sdkOrderNo = mOrderInfo.orderNo
                OrderType.OBU_REACTIVE.value
            }
            OrderType.CHANG_CARD_AND_OBU.code -> {
                sdkEventType = "sdk_card_obu_change"
                sdkOrderNo = mOrderInfo.orderNo
                OrderType.CHANG_CARD_AND_OBU.value
            }
            else -> ""
        }
        // For unmatched order types eventMap is not built here, so if it is still null the
        // bigDataResult observer skips its report.
        if (value.isNotEmpty()) {
            val map = BigDataUtils.initObj(
                "information_confirm",
                "信息确认并写入",
                startTimeMillis,
                mOrderInfo.orderNo,
                value
            )
            // Adds the plate and its color, converted to a Chinese label, with empty strings for
            // the remaining three fields.
            eventMap = BigDataUtils.connectObuPage(
                map,
                mOrderInfo.carNumber,
                FormatUtils.getPlateColorToChinese(mOrderInfo.carColor),
                "",
                "",
                ""
            )
        }
    }

    override fun initData() {
        // The smart manager is handed to the view model before any request runs.
        confirmVm.initialize(smartManager)
        // Plate and color rows appear only when non-empty, while the label and card rows are
        // always added. The order of addData calls is the order shown in the list.
        if (mOrderInfo.carNumber.isNotEmpty()) {
            msgAdapter.addData(
                BlueMsgConfirmData(
                    title = "车牌号:",
                    content = mOrderInfo.carNumber
                )
            )
        }
        if (mOrderInfo.carColor.isNotEmpty()) {
            msgAdapter.addData(
                BlueMsgConfirmData(
                    title = "车牌颜色:",
                    content = FormatUtils.getPlateColorToChinese(mOrderInfo.carColor)
                )
            )
        }
        msgAdapter.addData(BlueMsgConfirmData(title = "标签号:", content = obuInfo.labelNo))
        msgAdapter.addData(
            BlueMsgConfirmData(
                title = "速通卡号:",
                content = cardInfo.file0015Content.file0015Friendly.cardNumber
            )
        )
        // Runs after the confirmation rows are queued, so the list is filled before the order-info
        // reply arrives.
        confirmVm.getOrderInfo(mOrderInfo.orderNo)
    }

    override fun initObserve() {
        // Null events are ignored, and the Pair's first and second go to showLoadingView as its
        // two arguments.
        confirmVm.showLoading.observe(this) {
            if (it != null) showLoadingView(it.first, it.second)
        }
        confirmVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        confirmVm.vehicleEvent.observe(this) {
            if (it != null) initVehicle(it)
        }
        confirmVm.showReadCardLoading.observe(this) {
            if (it != null) showGradientProgress()
        }
        confirmVm.dismissReadCardLoading.observe(this) {
            if (it != null) dismissGradientProgress(it)
        }
        confirmVm.showResultDialog.observe(this) {
            if (it != null) showResultDialog(it)
        }
        confirmVm.showCustomsDialog.observe(this) {
            if (it != null) showCustomDialog(it)
        }
        confirmVm.bigDataResult.observe(this) {
            // Reports only when both the result and eventMap exist, sending empty strings when the
            // label or card number is missing.
            if (it != null && eventMap != null) BigDataUtils.informationConfirmEvent(
                eventMap!!,
                obuInfo.labelNo ?: "",
                cardInfo.file0015Content?.file0015Friendly?.cardNumber
                    ?: "",
                it
            )
        }
    }

    /**
     * The write itself is delegated to the view model, using the same order, OBU and card shown in
     * the list.
     */
    override fun writeOrActivate() {
        confirmVm.startSpecialActive(
            mOrderInfo, obuInfo, cardInfo
        )
    }

}
