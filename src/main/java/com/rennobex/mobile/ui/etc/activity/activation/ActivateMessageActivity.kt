/*
 * Shows an order's vehicle, tag and card details for the user to confirm, then runs an activation
 * flow through ActivateMessageViewModel and reports the result. The order comes from the launch
 * intent. initView sets up the view model and tracking data, and initData loads the order and
 * fills the confirmation list. writeOrActivate starts activation. Each observer in initObserve
 * starts the next view-model step when the previous LiveData reports success. A success result
 * opens a web page, and any other result shows a dialog.
 */
package com.rennobex.mobile.ui.etc.activity.activation

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseMessageConfirmActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.BigDataUtils

class ActivateMessageActivity:BaseMessageConfirmActivity() {

    companion object{
        /**
         * Starts the activity rather than returning it. The extras are read back by these exact
         * keys, and the order key is the one read in this class.
         */
        fun newInstance(context: Context, cardInfo: SuTongCardInfo, applyOrder: H5OrderData, obuInfo: OBUBaseInfo){
            context.startActivity( Intent(context,ActivateMessageActivity::class.java).apply {
                putExtra("h5_card_info_key",cardInfo)
                putExtra("h5_order_info_key",applyOrder)
                putExtra("h5_obu_info_key",obuInfo)
            })
        }
    }

    private val messageVm: ActivateMessageViewModel by viewModels()


    /**
     * Read lazily, on first use in initView, so the intent is already set. The cast assumes the
     * order extra was supplied.
     */
    private val applyOrder by lazy { intent?.getSerializableExtra("h5_order_info_key") as H5OrderData }

    override fun initView() {
        super.initView()
        // Must come before any other view-model call, because every later step uses the manager
        // passed here.
        messageVm.initialize(smartManager)
        sdkEventType = "sdk_warrenty_new_active"
        sdkOrderNo = applyOrder.orderNo
        // Turns the numeric order type into its label. For example, the GUARANTEE_APPLY_CARD code
        // yields GUARANTEE_APPLY_CARD.value, and any unknown code yields an empty string.
        val orderType = when(applyOrder.orderType){
            OrderType.GUARANTEE_APPLY_CARD.code->{
                OrderType.GUARANTEE_APPLY_CARD.value
            }
            OrderType.BRANDED_CARD_APPLY_CARD.code->{
                OrderType.BRANDED_CARD_APPLY_CARD.value
            }
            OrderType.PREPAUMENT_APPLY_CARD.code->{
                OrderType.PREPAUMENT_APPLY_CARD.value
            }
            else->{
                ""
            }
        }
        // With an unknown order type, no tracking map is built. The analytics observer below then
        // stays silent.
        if (orderType.isNotEmpty()){
            val getMap = BigDataUtils.initObj("information_confirm", "信息确认并写入", startTimeMillis, applyOrder.orderNo, orderType)
            eventMap = BigDataUtils.connectObuPage(getMap,applyOrder.carNumber,getColorText(applyOrder.carColor),applyOrder.carType, "", "")
        }
    }

    override fun initData() {
        //请求订单详情
        messageVm.getOrderInfo( applyOrder.orderNo)
        // Plate, colour and vehicle type rows appear only when present. The tag and card number
        // rows are always added.
        if (applyOrder.carNumber.isNotEmpty()){
            msgAdapter.addData(BlueMsgConfirmData("车牌号:", applyOrder.carNumber))
        }
        if (applyOrder.carColor.isNotEmpty()){
            msgAdapter.addData(BlueMsgConfirmData("车牌颜色:", getColorText(applyOrder.carColor)))
        }
        if (!applyOrder.carType.isNullOrEmpty()){
            msgAdapter.addData(BlueMsgConfirmData("车辆类型:", applyOrder.carType!!))
        }
        msgAdapter.addData(BlueMsgConfirmData("标签号:", obuInfo.labelNo))
        msgAdapter.addData(BlueMsgConfirmData("速通卡号:", cardInfo.file0015Content.file0015Friendly.cardNumber))
    }

    override fun initObserve() {
        messageVm.showLoading.observe(this){ it: Pair<String, Boolean>? ->
            it?.let {
                showLoadingView(it.first, it.second)
            }
        }
        messageVm.hideLoading.observe(this){
            dissLoadingView()
        }

        messageVm.isSignSuccess.observe(this){
            // Only the Boolean in first decides whether to continue. The other half of the pair is
            // ignored here.
            if (it!=null && it.first) {
                messageVm.startOrderOnlineST()
            }
        }

        messageVm.isCheckSuccess.observe(this){
            if ((it!=null && it.first) ){
                messageVm.doReadObuRandom()
            }
        }

        messageVm.activeObuSuccess.observe(this){
            if (it!=null &&it){
                messageVm.readCardRandomNumStart()
            }
        }

        messageVm.showCardActiveSuccess.observe(this){
            if (it!=null && it.first){
                // The account query uses cardNo, while the display and success URL use cardNumber.
                val cardInfoNo= cardInfo.file0015Content.file0015Friendly.cardNo
                messageVm.queryCardAccount(cardInfoNo, applyOrder.orderNo)
            }
        }
        messageVm.showCustomsDialog.observe(this){
            if (it!=null){
                showCustomDialog( it)
            }
        }
        messageVm.showResultDialog.observe(this){
            if (null!=it){
                if (it == ActiveResult.ACTIVE_SUCCESSE){
                    //跳转激活成功提示页
                    val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
                    val orderNo = applyOrder.orderNo
                    val obuNo = obuInfo.labelNo
                    val orderType = applyOrder.orderType
                    // The placeholders are filled in order: order number, tag label, card number,
                    // order type.
                    val successUrl = String.format("https://www.card-portal.example/superplatform/svip-common/#/finishSuccess?nativeNavigation=false&orderNo=%s&obuNo=%s&cardNo=%s&orderType=%s", orderNo, obuNo, cardNumber, orderType)
                    startActivity(WebActivity.newInstance(mContext,"",successUrl))
                }else{
                    showResultDialog(it)
                }

            }

        }

        messageVm.vehicleEvent.observe(this){
            it?.let { initVehicle(it) }
        }
        messageVm.bigDataResult.observe(this){
            // Sends the confirmation event only if initView built eventMap. Missing tag or card
            // numbers are sent as empty strings.
            if (it !=null && eventMap!=null){
               BigDataUtils.informationConfirmEvent(eventMap!!, obuInfo.labelNo?:"", cardInfo.file0015Content?.file0015Friendly?.cardNumber?:"", it)
            }
        }
    }

    override fun writeOrActivate() {
        // The progress bar is shown first so it stays visible while the activation chain runs.
        gradientProgressBar.show()
        messageVm.startActivate(applyOrder, cardInfo.file0015Content.file0015Friendly.cardNumber, obuInfo)
    }
}
