/*
 * Confirmation screen for writing a tag: it lists vehicle, tag and card details, then runs a chain
 * of activation steps through TerminalConfirmMessageViewModel. The OBU, card and order objects
 * arrive as intent extras and are read lazily. onCreate sets isApplyCard and the SDK event type
 * and order number from the order type. When the base class calls writeOrActivate, the chain
 * starts with startOrderOnline. The observers then move it forward: startActivate leads to
 * activeObu or activeCard, activeObuSuccess leads to activeCard, and cardActiveSuccess leads to
 * writeDeviceResultST. Loading, toast and dialog LiveData update the UI along the way.
 */
package com.rennobex.mobile.ui.etc.activity.terminal.confirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.resposne.TerminalData
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseMessageConfirmActivity
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast

class TerminalConfirmMessageActivity : BaseMessageConfirmActivity() {
    companion object {
        /**
         * Puts the three objects in the intent as serializable extras, under the same keys the
         * lazy properties below read back.
         */
        fun newInstance(
            context: Context,
            obuInfo: OBUBaseInfo,
            cardInfo: SuTongCardInfo,
            orderInfo: TerminalData
        ) {
            val intent = Intent(context, TerminalConfirmMessageActivity::class.java).apply {
                putExtra("h5_obu_info_key", obuInfo)
                putExtra("h5_card_info_key", cardInfo)
                putExtra("h5_order_info_key", orderInfo)
            }
            context.startActivity(intent)
        }
    }

    private val confirmVm by viewModels<TerminalConfirmMessageViewModel>()

    /**
     * Read on first access. The extra must be present, because the cast to a non-null type fails
     * on null.
     */
    private val obuBaseInfo: OBUBaseInfo by lazy {
        intent?.getSerializableExtra("h5_obu_info_key") as OBUBaseInfo
    }

    private val mCardInfo: SuTongCardInfo by lazy {
        intent?.getSerializableExtra("h5_card_info_key") as SuTongCardInfo
    }

    /**
     * Nullable, unlike the other two extras. Row building uses safe calls, so rows that need the
     * order are simply skipped when it is missing.
     */
    private val mOrderInfo: TerminalData? by lazy {
        intent?.getSerializableExtra("h5_order_info_key") as TerminalData?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base onCreate runs.
        isApplyCard = mOrderInfo?.orderType == OrderType.BATCH_APPLY_CARD
        super.onCreate(savedInstanceState)
        confirmVm.initialize(smartManager)
        initSDKData()
    }

    override fun initView() {
        super.initView()

        binding.btnConnect.text = "立即写入标签"

        // Prefers carNumber. vehplateNo is shown only when carNumber is null or empty.
        if (!mOrderInfo?.carNumber.isNullOrEmpty()) {
            msgAdapter.addData(BlueMsgConfirmData("车牌号:", mOrderInfo!!.carNumber))
        } else if (!mOrderInfo?.vehplateNo.isNullOrEmpty()) {
            msgAdapter.addData(BlueMsgConfirmData("车牌号:", mOrderInfo!!.vehplateNo))
        }
        mOrderInfo?.vehplateColor?.let {
            msgAdapter.addData(BlueMsgConfirmData("车牌颜色:", it.desc))
        }

        // Prefers the carType text. The vehplateType value is the fallback, and no row is added if
        // both are missing.
        if (!mOrderInfo?.carType.isNullOrEmpty()) {
            msgAdapter.addData(BlueMsgConfirmData("车辆类型:", mOrderInfo!!.carType!!))
        } else {
            mOrderInfo?.vehplateType?.let {
                msgAdapter.addData(BlueMsgConfirmData("车辆类型:", it.value))
            }
        }
        // A row is added only when its value is non-null and non-empty.
        obuBaseInfo.labelNo?.let {
            if (it.isNotEmpty()) {
                msgAdapter.addData(BlueMsgConfirmData("标签号:", FormatUtils.getFriendCardNo(it)))
            }
        }
        mCardInfo.file0015Content.file0015Friendly.cardNumber?.let {
            if (it.isNotEmpty()) {
                msgAdapter.addData(BlueMsgConfirmData("速通卡号:", it))
            }
        }
    }

    private fun initSDKData() {
        // If a branch matches, orderType was non-null, so mOrderInfo is non-null and the !! in
        // that branch holds. Other order types leave sdkEventType and sdkOrderNo as they were.
        when (mOrderInfo?.orderType) {
            OrderType.PLATE_INFO_CHANGE -> {
                sdkEventType = "sdk_volvo_vehinfo_change"
                sdkOrderNo = mOrderInfo!!.orderNo
            }

            OrderType.BATCH_APPLY_CARD -> {
                sdkEventType = "sdk_volvo_new_active"
                sdkOrderNo = mOrderInfo!!.orderNo
            }

            OrderType.VOLVO_CHANGE_ETC_CARD -> {
                sdkEventType = "sdk_volvo_card_change"
                sdkOrderNo = mOrderInfo!!.orderNo
            }

            // Both label-replacement order types report the same SDK event.
            OrderType.CHINAMOBILE_LABELREPLACE,
            OrderType.VOLVO_LABELREPLACE -> {
                sdkEventType = "sdk_volvo_obu_change"
                sdkOrderNo = mOrderInfo!!.orderNo
            }

            OrderType.CHINAMOBILE_TWORELEASE,
            OrderType.VOLVO_TWORELEASE -> {
                sdkEventType = "sdk_volvo_obu_reactivate"
                sdkOrderNo = mOrderInfo!!.orderNo
            }

            else -> {}
        }

    }

    override fun initObserve() {
        super.initObserve()
        confirmVm.showLoading.observe(this) {
            it?.let {
                showLoadingView(it.first, it.second)
            }
        }
        confirmVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        confirmVm.showToast.observe(this) {
            it?.let {
                HToast.show(it.second, it.first)
            }
        }
        confirmVm.startActivate.observe(this) {
            gradientProgressBar.show()
            // VOLVO_CHANGE_ETC_CARD goes straight to card activation. Every other type activates
            // the OBU first, and activeObuSuccess then triggers activeCard.
            if (mOrderInfo?.orderType == OrderType.VOLVO_CHANGE_ETC_CARD) {
                confirmVm.activeCard(mOrderInfo!!, mCardInfo.file0015Content.file0015Friendly.cardNumber)
            } else confirmVm.activeObu()
        }
        confirmVm.showResultDialog.observe(this) {
            it?.let {
                // Loading is hidden through the hideLoading LiveData, which the observer above
                // turns into dissLoadingView.
                confirmVm.hideLoading.postValue(true)
                showResultDialog(it)
            }
        }
        confirmVm.showCustomsDialog.observe(this) {
            it?.let {
                dissLoadingView()
                showCustomDialog(it)
            }
        }
        confirmVm.activeObuSuccess.observe(this) {
            it?.let {
                confirmVm.activeCard(mOrderInfo, mCardInfo.file0015Content.file0015Friendly.cardNumber)
            }
        }
        // Last step of the chain: once the card is active, the device result is written.
        confirmVm.cardActiveSuccess.observe(this) {
            it?.let {
                confirmVm.writeDeviceResultST()
            }
        }
    }

    /**
     * Requires order info. The card number and label number are passed as they are and may be
     * null.
     */
    override fun writeOrActivate() {
        val cardNumber = mCardInfo.file0015Content.file0015Friendly.cardNumber
        val labelNo = obuBaseInfo.labelNo
        confirmVm.startOrderOnline(mOrderInfo!!, cardNumber, labelNo)
    }
}
