/*
 * Runs a two-stage device check over a Bluetooth smart reader for one terminal order, then routes
 * the result to a confirmation screen. The order arrives as either full TerminalData or just an
 * OrderType, and that choice drives the SDK event name, the analytics order fields and where the
 * result is shown. After the base class reports a connection, the card is reset and read. The view
 * model's cardData then triggers the OBU reset and read. Its checkSuccess opens the next screen.
 */
package com.rennobex.mobile.ui.etc.activity.terminal.connect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rennobex.mobile.dataclass.resposne.TerminalData
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseBluetoothConnectActviity
import com.rennobex.mobile.ui.etc.activity.terminal.confirm.TerminalConfirmMessageActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils

/**
 * Each launch carries exactly one of ORDER_INFO or ORDER_TYPE, because each newInstance overload
 * puts only one extra, so one of mOrderInfo and mOrderType is normally null.
 */
class TerminalConnectActivity: BaseBluetoothConnectActviity() {

    private val terminalVm: TerminalConnectViewModel by viewModels()

    /**
     * The cast is nullable, so a missing extra yields null rather than an exception. An extra of
     * another type would still throw ClassCastException.
     */
    private val mOrderInfo by lazy { intent?.getSerializableExtra(ORDER_INFO) as TerminalData? }
    private val mOrderType by lazy { intent?.getSerializableExtra(ORDER_TYPE) as OrderType? }
    /**
     * This is true only for a full-order launch whose orderType is BATCH_APPLY_CARD. It is passed
     * to readOBU later, so it is set before any read can start.
     */
    private var isApplyCard = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is given both values, one of them usually null, before it is bound to the
        // inherited smartManager.
        terminalVm.initOrder(mOrderType, mOrderInfo)
        terminalVm.initialize(smartManager)
        initSDKData()
        isApplyCard = mOrderInfo?.orderType == OrderType.BATCH_APPLY_CARD
    }

    /**
     * A full order sets the plain event name plus its order number. A type-only launch sets the
     * "_pre" variant and leaves sdkOrderNo untouched. BATCH_APPLY_CARD has no "_pre" variant, and
     * unlisted types set nothing.
     */
    private fun initSDKData() {
        if(mOrderInfo!=null){
            when(mOrderInfo?.orderType){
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
                OrderType.CHINAMOBILE_LABELREPLACE, OrderType.VOLVO_LABELREPLACE -> {
                    sdkEventType = "sdk_volvo_obu_change"
                    sdkOrderNo = mOrderInfo!!.orderNo
                }
                OrderType.CHINAMOBILE_TWORELEASE, OrderType.VOLVO_TWORELEASE -> {
                    sdkEventType = "sdk_volvo_obu_reactivate"
                    sdkOrderNo = mOrderInfo!!.orderNo
                }
                else -> {}
            }
        }else{
            when(mOrderType){
                OrderType.PLATE_INFO_CHANGE -> {
                    sdkEventType = "sdk_volvo_vehinfo_change_pre"
                }
                OrderType.VOLVO_CHANGE_ETC_CARD -> {
                    sdkEventType = "sdk_volvo_card_change_pre"
                }
                OrderType.CHINAMOBILE_LABELREPLACE, OrderType.VOLVO_LABELREPLACE-> {
                    sdkEventType = "sdk_volvo_obu_change_pre";
                }
                OrderType.CHINAMOBILE_TWORELEASE, OrderType.VOLVO_TWORELEASE -> {
                    sdkEventType = "sdk_volvo_obu_reactivate_pre"
                }
                else -> {}
            }
        }
    }

    /**
     * The card read starts first. The analytics calls below are independent of its outcome.
     */
    override fun bluetoothConnectSuccess() {
        beginReadCard()
        // A type-only launch has no order number, so an empty string is sent with the type's
        // value.
        if (mOrderType != null) {
            FinderUtil.getInstance().setActivateOrder("", mOrderType!!.value);
        } else {
            // Both arguments may be null here when the order info lacks them.
            FinderUtil.getInstance().setActivateOrder(mOrderInfo?.orderNo, mOrderInfo?.orderType?.value);
        }
        FinderUtil.getInstance().setLinkResult("成功", "");
        FinderUtil.getInstance().onEventV3("etc_equipment_click");
    }

    override fun bluetoothConnectFail(failure: String) {
        if (mOrderType != null) {
            FinderUtil.getInstance().setActivateOrder("", mOrderType!!.value);
        } else {
            FinderUtil.getInstance().setActivateOrder(mOrderInfo?.orderNo, mOrderInfo?.orderType?.value);
        }
        FinderUtil.getInstance().setLinkResult("失败", failure);
        FinderUtil.getInstance().onEventV3("etc_equipment_click");
    }

    override fun initObserve() {
        super.initObserve()
        terminalVm.showLoading.observe(this) {
            // The pair is (message, flag), forwarded in that order to showLoadingView.
            it?.let { showLoadingView(it.first, it.second) }
        }
        terminalVm.hideLoading.observe(this) {
            it?.let { dissLoadingView() }
        }
        terminalVm.showToast.observe(this) {
            // The pair's order is reversed when passed to HToast.show.
            it?.let { HToast.show(it.second, it.first) }
        }
        // The emitted value is ignored. Any emission, even null, starts the OBU stage, so this is
        // the second step of the chain begun in bluetoothConnectSuccess.
        terminalVm.cardData.observe(this){
            beginReadObu()
        }

        terminalVm.checkSuccess.observe(this){
            it?.let {
                // A full order always goes to the native confirmation screen with the pair's two
                // parts. Without order info, only PLATE_INFO_CHANGE and VOLVO_TWORELEASE open a
                // web page, keyed by the label number of the pair's first part.
                if(mOrderInfo != null){
                    TerminalConfirmMessageActivity.newInstance(this, it.first, it.second, mOrderInfo!!)
                }else{
                    if (mOrderType==OrderType.PLATE_INFO_CHANGE){//更换车牌
                        val webUrl = "https://etc-portal.example/superplatform/svip-etc/#/carInfoConfirm?obuNo=" + it.first.labelNo
                        startActivity(
                            WebActivity.newInstance(
                                mContext,
                                "",
                                webUrl,
                                true
                            )
                        )
                    }else{//两次发行
                        if (mOrderType == OrderType.VOLVO_TWORELEASE){
                            val webUrl = "https://etc-portal.example/superplatform/svip-etc/#/obuInfoConfirm?obuNo=" + it.first.labelNo
                            startActivity(
                                WebActivity.newInstance(
                                    mContext,
                                    "",
                                    webUrl,
                                    true,
                                )
                            )
                        }
                    }

                }

            }
        }
    }

    /**
     * Only an ACS Bluetooth reader of device type "01" with BLE open proceeds. Every other path
     * ends with a toast or a silent dismissal, and no read happens.
     */
    private fun beginReadObu() {
        if (smartManager.isBluetoothAcsReader) {
            val bluetoothDeviceType = smartManager.bluetoothDeviceType
            if ("01" == bluetoothDeviceType) {
                if (smartManager.isOpenBle) {
                    showLoadingView("正在查询，请稍后！", false)
                    // The same success code 43520 is checked as in the card reset. On success the
                    // loading view is left up, because nothing here dismisses it; only the
                    // hideLoading observer can.
                    smartManager.esamReset { ob ->
                        if (ob.serviceCode==43520) {
                            LogUtils.e("obu复位成功")
                            LogUtils.e("------------开始读obu----------------")
                            terminalVm.readOBU(isApplyCard)
                        } else {
                            // Failures are recorded through saveWriteDeviceResultST with the step
                            // name, a message and the returned service code as text.
                            terminalVm.saveWriteDeviceResultST("esamReset", "OBU复位不成功", ob.serviceCode.toString())
                            dissLoadingView()
                            LogUtils.e("OBU复位不成功");
                        }
                    }
                } else {
                    // This dismissal covers a view that may still be up from the card stage, since
                    // none is shown on this branch.
                    dissLoadingView();
                }
            } else if ("00" == bluetoothDeviceType) {
                dissLoadingView()
                // For "00" and unknown types, the literal "10001" is recorded instead of a
                // device-returned code.
                terminalVm.saveWriteDeviceResultST("esamReset", "请您核实是否正确连接到您的智能终端", "10001")
                HToast.showLong("请您核实是否正确连接到您的智能终端");

            } else {
                terminalVm.saveWriteDeviceResultST("esamReset", "未知设备", "10001")
                dissLoadingView()
                HToast.showLong("未知设备");
            }
        } else {
            // This branch records nothing. It shows only a toast and leaves any loading view as it
            // is.
            HToast.show("请选择蓝牙读卡模式！");
        }
    }

    /**
     * Unlike beginReadObu, this does not check isBluetoothAcsReader or isOpenBle. It branches only
     * on the device type.
     */
    private fun beginReadCard(){
        val bluetoothDeviceType: String = smartManager.bluetoothDeviceType
        if("01" == bluetoothDeviceType){
            showLoadingView("正在查询，请稍后！", false)
            smartManager.piccReset {
                // The loading view is dismissed before the code is checked, so a successful reset
                // hides it before readCard runs.
                dissLoadingView()
                when (it.serviceCode) {
                    // 43520 表示复位成功
                    43520 -> {
                        LogUtils.e("------------开始读卡----------------")
                        terminalVm.readCard()
                    }
                    else -> {
                        terminalVm.saveWriteDeviceResultST("piccReset", "卡复位不成功", it.serviceCode.toString())
                        HToast.show("卡复位不成功！")
                    }
                }
            }
        }else if("00"==bluetoothDeviceType){
            dissLoadingView()
            terminalVm.saveWriteDeviceResultST("piccReset", "请您核实是否正确连接到您的智能终端", "10001")
            HToast.showLong("请您核实是否正确连接到您的智能终端");

        } else {
            terminalVm.saveWriteDeviceResultST("piccReset", "未知设备", "10001")
            dissLoadingView()
            HToast.showLong("未知设备");
        }
    }

    companion object {
        const val ORDER_TYPE = "terminal_order_type"
        const val ORDER_INFO = "terminal_order_info"

        /**
         * Launches with a full order, which selects the non-"_pre" event names and the native
         * confirmation screen.
         */
        fun newInstance(context: Context, orderInfo: TerminalData) {
            val intent = Intent(context, TerminalConnectActivity::class.java).apply {
                putExtra(ORDER_INFO, orderInfo)
            }
            context.startActivity(intent)
        }

        /**
         * Launches with only a type. There is then no order number, and results go to the web
         * confirmation pages.
         */
        fun newInstance(context: Context, orderType: OrderType) {
            val intent = Intent(context, TerminalConnectActivity::class.java).apply {
                putExtra(ORDER_TYPE, orderType)
            }
            context.startActivity(intent)
        }
    }
}
