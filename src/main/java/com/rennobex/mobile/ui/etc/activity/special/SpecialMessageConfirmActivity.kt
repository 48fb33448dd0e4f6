/*
 * Confirmation screen for a special order that lists vehicle, OBU and card details and then runs
 * the device write or activation through SpecialMessageConfirmViewModel. The order comes from an
 * intent extra that is read lazily. initView picks the analytics event type and page from the
 * order type. initData starts the view model and fills the message list. initObserve turns the
 * view model's events into loading views, result dialogs, the completion web page and analytics
 * reports, and writeOrActivate hands the actual work to the view model.
 */
package com.rennobex.mobile.ui.etc.activity.special

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.dataclass.special.SpecialOrderInfo
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseMessageConfirmActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.BigDataUtils

class SpecialMessageConfirmActivity : BaseMessageConfirmActivity() {

    companion object {

        /**
         * Launches the screen with the order, card and OBU as intent extras and sets no order-type
         * extra.
         */
        fun startTargetActivity(context: Context,
                                order: SpecialOrderInfo,
                                obuBaseInfo: OBUBaseInfo,
                                cardInfo: SuTongCardInfo) {
            context.startActivity(Intent(context, SpecialMessageConfirmActivity::class.java)
                .putExtra("h5_order_info_key", order)
                .putExtra("h5_card_info_key", cardInfo)
                .putExtra("h5_obu_info_key", obuBaseInfo))
        }

        /**
         * Same launch, plus an int under "h5_order_type_key", a key that nothing in this class
         * reads.
         */
        fun startTargetActivity(context: Context,
                                order: SpecialOrderInfo,
                                obuBaseInfo: OBUBaseInfo,
                                cardInfo: SuTongCardInfo,
                                type: Int) {
            context.startActivity(Intent(context, SpecialMessageConfirmActivity::class.java)
                .putExtra("h5_order_type_key", type)
                .putExtra("h5_order_info_key", order)
                .putExtra("h5_card_info_key", cardInfo)
                .putExtra("h5_obu_info_key", obuBaseInfo))
        }
    }

    /**
     * Read on first access, so a launch without the order extra makes the non-null cast throw;
     * start the screen through startTargetActivity.
     */
    private val mOrderInfo: SpecialOrderInfo by lazy {
        intent?.getSerializableExtra("h5_order_info_key") as SpecialOrderInfo
    }

    private val confirmVm by viewModels<SpecialMessageConfirmViewModel>()

    override fun initView() {
        super.initView()
        // Stays empty when the order type matches no branch below, and then the analytics setup
        // after the when is skipped.
        var eventPageName = ""

        // Each branch sets the SDK event type, the order number and the page name for one order
        // type; AUDIT_CHANGE_VEHICLE reuses the change-vehicle values.
        when (mOrderInfo.orderType.toInt()) {
            OrderType.AUDIT_CHANGE_VEHICLE.code, OrderType.CHANGE_VEHICLE.code -> {
                sdkEventType = "sdk_vehinfo_change"
                sdkOrderNo = mOrderInfo.orderNo
                eventPageName = OrderType.CHANGE_VEHICLE.value
            }

            OrderType.CHANGE_CARD.code -> {
                sdkEventType = "sdk_card_change"
                sdkOrderNo = mOrderInfo.orderNo
                eventPageName = OrderType.CHANGE_CARD.value
            }

            // Shares the "sdk_card_change" event type with CHANGE_CARD but reports its own page
            // name.
            OrderType.CHANG_CARD_523.code -> {
                sdkEventType = "sdk_card_change"
                sdkOrderNo = mOrderInfo.orderNo
                eventPageName = OrderType.CHANG_CARD_523.value
            }

            OrderType.CHANGE_OBU.code -> {
                sdkEventType = "sdk_obu_change"
                sdkOrderNo = mOrderInfo.orderNo
                eventPageName = OrderType.CHANGE_OBU.value
            }

            OrderType.OBU_REACTIVE.code -> {
                sdkEventType = "sdk_obu_reactivate"
                sdkOrderNo = mOrderInfo.orderNo
                eventPageName = OrderType.OBU_REACTIVE.value
            }

            OrderType.CHANG_CARD_AND_OBU.code -> {
                sdkEventType = "sdk_card_obu_change"
                sdkOrderNo = mOrderInfo.orderNo
                eventPageName = OrderType.CHANG_CARD_AND_OBU.value
            }
        }

        // eventMap is set only here, and the bigDataResult observer reports nothing while it is
        // null, so unmatched order types send no confirmation analytics.
        if (eventPageName.isNotEmpty()) {
            BigDataUtils.initObj("information_confirm", "信息确认并写入", startTimeMillis, mOrderInfo.orderNo,
                eventPageName).also {
                eventMap = BigDataUtils.connectObuPage(it, mOrderInfo.carNumber, getColorText(mOrderInfo.carColor),
                    mOrderInfo.carType, "", "")
            }
        }
    }

    override fun initData() {
        // The view model receives smartManager before the order is fetched by its number.
        confirmVm.initialize(smartManager)
        confirmVm.getOrderInfo(mOrderInfo.orderNo)

        // Vehicle rows are added only for non-empty values, while the label-number and card-number
        // rows are always added.
        if (mOrderInfo.carNumber.isNotEmpty()) msgAdapter.addData(BlueMsgConfirmData("车牌号:", mOrderInfo.carNumber))
        if (mOrderInfo.carColor.isNotEmpty()) msgAdapter.addData(
            BlueMsgConfirmData(
                "车牌颜色:",
                getColorText(mOrderInfo.carColor)
            )
        )
        // This row and the next both show carType, so a non-empty carType appears twice under two
        // labels.
        if (!mOrderInfo.carType.isNullOrEmpty()) msgAdapter.addData(BlueMsgConfirmData("车辆类型:", mOrderInfo.carType!!))
        if (!mOrderInfo.carType.isNullOrEmpty()) msgAdapter.addData(BlueMsgConfirmData("车型:", mOrderInfo.carType!!))
        msgAdapter.addData(BlueMsgConfirmData("标签号:", obuInfo.labelNo))
        msgAdapter.addData(BlueMsgConfirmData("速通卡号:", cardInfo.file0015Content.file0015Friendly.cardNumber))
    }

    override fun initObserve() {
        // The pair's first and second values are passed to showLoadingView in that order.
        confirmVm.showLoading.observe(this) { it?.let { pair -> showLoadingView(pair.first, pair.second) } }

        confirmVm.hideLoading.observe(this) { dissLoadingView() }

        confirmVm.vehicleEvent.observe(this) { it?.let { initVehicle(it) } }

        // The posted Boolean is ignored, and any non-null value opens the read-card dialog.
        confirmVm.showReadCardLoading.observe(this) { it?.let { showReadCardLoadingDialog2(this) } }

        // The Boolean is forwarded as-is; WriteDeviceResultCallback posts true on a successful
        // result and false otherwise.
        confirmVm.dismissReadCardLoading.observe(this) { it?.let { dismissReadCardLoadingDialog(it) } }

        confirmVm.showResultDialog.observe(this) {
            it?.let {
                // On success, open the completion page instead of the result dialog
                if (it == ActiveResult.ACTIVE_SUCCESSE) {
                    val cardNo = cardInfo.file0015Content.file0015Friendly.cardNumber
                    val orderNo = mOrderInfo.orderNo
                    val obuNo = obuInfo.labelNo
                    val orderType = mOrderInfo.orderType
                    // The placeholders take order number, OBU label, card number and order type in
                    // that order, and String.format inserts them without URL encoding.
                    val url = String.format(
                        "https://www.portal.example/superplatform/svip-common/#/finishSuccess?nativeNavigation=false&orderNo=%s&obuNo=%s&cardNo=%s&orderType=%s",
                        orderNo, obuNo, cardNo, orderType
                    )
                    // The completion page opens with an empty title.
                    startActivity(
                        WebActivity.newInstance(
                            mContext,
                            "",
                            url
                        )
                    )
                } else
                    showResultDialog(it)
            }
        }

        confirmVm.showCustomsDialog.observe(this) { it?.let { showCustomDialog(it) } }

        // Missing label or card numbers are sent as empty strings rather than skipping the report.
        confirmVm.bigDataResult.observe(this) {
            if (it != null && eventMap != null) {
                BigDataUtils.informationConfirmEvent(
                    eventMap!!,
                    obuInfo.labelNo ?: "",
                    cardInfo.file0015Content?.file0015Friendly?.cardNumber ?: "",
                    it
                )
            }
        }
    }

    /**
     * Only hands the order, OBU and card to the view model, and outcomes come back through the
     * observers registered in initObserve.
     */
    override fun writeOrActivate() {
        confirmVm.startSpecialActive(mOrderInfo, obuInfo, cardInfo)
    }
}
