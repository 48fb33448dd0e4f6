/*
 * Runs an OBU read flow over Bluetooth, in one of two modes. If an order arrives in the intent, it
 * reads the card and then the OBU; otherwise it reads only the OBU and returns its label number to
 * the caller. ActivateConnectViewModel does the reads and reports back through LiveData, which
 * initObserve turns into loading views, toasts, navigation and analytics reports. Each device
 * reset counts as successful only on service code 43520. Any other code, device type "00" or an
 * unknown type records a result through saveWriteDeviceResultST and posts a message to
 * bigDataResult.
 */
package com.rennobex.mobile.ui.etc.activity.activation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseBluetoothConnectActviity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils

class ActivateConnectActivity : BaseBluetoothConnectActviity() {
    private val activateVm: ActivateConnectViewModel by viewModels()

    /**
     * The safe cast yields null both when the extra is missing and when it holds some other type.
     */
    private val h5OrderData: H5OrderData? by lazy {
        intent?.getSerializableExtra(H5_ORDER) as? H5OrderData
    }

    /**
     * True only when an order was supplied. It selects the card-then-OBU flow in
     * bluetoothConnectSuccess and the message screen in the obuInfoEvent observer.
     */
    private var isApplyCard = false

    /**
     * Assigned in initView and read in the Bluetooth callbacks, so reading it before initView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var orderTypeName:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isApplyCard = h5OrderData != null
    }

    override fun initView() {
        super.initView()

        // The view model needs the shared smartManager before any readCard or readOBU call.
        activateVm.initialize(smartManager)

        when{
            h5OrderData!=null->{
                sdkEventType = "sdk_warrenty_new_active"
                sdkOrderNo = h5OrderData!!.orderNo
            }
        }

        activateVm.setH5OrderData(h5OrderData)
        val orderNo = h5OrderData?.orderType
        // Maps the order's type code to a display name. Center and non-center variants share one
        // name; for example, CENTER_CHANGE_CARD and CHANGE_CARD both give CHANGE_CARD.value. No
        // match gives "".
        orderTypeName = when{
            orderNo == OrderType.PREPAUMENT_APPLY_CARD.code->OrderType.PREPAUMENT_APPLY_CARD.value
            orderNo == OrderType.BRANDED_CARD_APPLY_CARD.code->OrderType.BRANDED_CARD_APPLY_CARD.value
            orderNo == OrderType.GUARANTEE_APPLY_CARD.code->OrderType.GUARANTEE_APPLY_CARD.value
            orderNo == OrderType.CHANG_CARD_523.code->OrderType.CHANG_CARD_523.value
            orderNo == OrderType.CENTER_CHANGE_CARD.code || orderNo == OrderType.CHANGE_CARD.code->OrderType.CHANGE_CARD.value
            orderNo == OrderType.CENTER_CHANGE_OBU.code || orderNo == OrderType.CHANGE_OBU.code->OrderType.CHANGE_OBU.value
            orderNo == OrderType.OBU_REACTIVE.code->OrderType.OBU_REACTIVE.value
            orderNo == OrderType.AUDIT_CHANGE_VEHICLE.code || orderNo == OrderType.CHANGE_VEHICLE.code->OrderType.CHANGE_VEHICLE.value
            orderNo == OrderType.CHANG_CARD_AND_OBU.code->OrderType.CHANG_CARD_AND_OBU.value
            orderNo == OrderType.CENTER_CHANG_CARD_AND_OBU.code->OrderType.CENTER_CHANG_CARD_AND_OBU.value
            else -> ""
        }

        // The analytics event map is built only when a name was found, so bigDataResult reports
        // are skipped otherwise.
        if (orderTypeName.isNotEmpty()){
            //链接OBU
            eventMap = BigDataUtils.initObj("connect_obu","连接OBU",startTimeMillis,h5OrderData!!.orderNo,orderTypeName)
        }

    }

    override fun initObserve() {
        super.initObserve()
        activateVm.showLoading.observe(this){
            it?.let { (content, cancel) ->
                showLoadingView(content, cancel)
            }
        }
        activateVm.hideLoading.observe(this){ dissLoadingView() }
        activateVm.showToast.observe(this){it?.let { (lengthLong, content) -> HToast.show(content, lengthLong) }}

        // A finished card read goes straight on to the OBU read, chaining the two steps in
        // apply-card mode.
        activateVm.cardDataEvent.observe(this){
            it?.let { beginReadObu() }
        }
        // Posting "" first sends an analytics report with an empty message for the successful
        // read.
        activateVm.obuInfoEvent.observe(this){
            when {
                it != null -> {
                    activateVm.bigDataResult.postValue("")
                    when{
                        // Opens the message screen only if both card info and order are present;
                        // otherwise nothing happens here.
                        isApplyCard->if (activateVm.cardInfo != null && h5OrderData != null) ActivateMessageActivity
                            .newInstance(mContext,activateVm.cardInfo!!,h5OrderData!!,it)
                        else -> {
                            // OBU-only mode hands the label number back under APPLY_OBU_NO and
                            // closes.
                            val intent = Intent().apply { putExtra(APPLY_OBU_NO, it.labelNo) }
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        }
        // A report needs both a message and eventMap. Missing OBU label or card number fall back
        // to "".
        activateVm.bigDataResult.observe(this){ reportMsg->
            if(reportMsg!=null && eventMap!=null){
                val map = BigDataUtils.connectObuPage(eventMap!!,h5OrderData!!.carNumber,h5OrderData!!.carColor,h5OrderData!!.carType,"","")
                BigDataUtils.readEquipmentInfoEvent(map,activateVm.obuBaseInfo?.labelNo?:"",activateVm.cardInfo?.file0015Content?.file0015Friendly?.cardNumber?:"",reportMsg)
            }
        }
    }

    /**
     * In apply-card mode, records the link success before reading the card; the card result then
     * triggers the OBU read. Otherwise it reads the OBU at once.
     */
    override fun bluetoothConnectSuccess() {
        when{
            isApplyCard->{
                LogUtils.e("bluetoothConnectSuccess")
                FinderUtil.getInstance().setActivateOrder(h5OrderData?.orderNo, orderTypeName)//激活业务订单
                FinderUtil.getInstance().setLinkResult("成功","")//连通OBU结果
                FinderUtil.getInstance().onEventV3("etc_equipment_click")
                beginReadCard()
            }
            else->{ beginReadObu() }
        }
    }

    /**
     * Only records the failure reason for analytics; nothing is retried here.
     */
    override fun bluetoothConnectFail(failure:String) {
        FinderUtil.getInstance().setActivateOrder(h5OrderData?.orderNo, orderTypeName)
        FinderUtil.getInstance().setLinkResult("失败",failure)
        FinderUtil.getInstance().onEventV3("etc_equipment_click")
    }


    private fun beginReadCard() {
        val deviceType = smartManager.getBluetoothDeviceType()
        LogUtils.i("deviceType -- $deviceType")
        // Device type "01" is the only type that attempts the card reset.
        if ("01" == deviceType) {
            LogUtils.d("piccReset")
            // The loading view is cancelable here, unlike the one in beginReadObu.
            showLoadingView("正在查询，请稍后！", true)
            smartManager.piccReset {
                LogUtils.w("piccReset -- code -- ${it.serviceCode}")
                // On 43520 the view model reads the card. The loading view stays up until it sends
                // hideLoading.
                if (it.serviceCode == 43520) activateVm.readCard()
                else {
                    activateVm.saveWriteDeviceResultST("piccReset","速通卡复位不成功",it.serviceCode.toString())
                    dissLoadingView()
                    activateVm.bigDataResult.postValue("速通卡复位不成功")
                    HToast.show("速通卡复位不成功")
                }
            }
        } else if ("00" == deviceType) {
            // Type "00" is recorded with code "10001", and no reset is attempted.
            activateVm.saveWriteDeviceResultST("piccReset","请您核实是否正确连接到您的OBU终端","10001")
            activateVm.bigDataResult.postValue("请您核实是否正确连接到您的OBU终端")
            HToast.showLong("请您核实是否正确连接到您的智能终端")
        } else {
            activateVm.saveWriteDeviceResultST("piccReset","未知设备","10001")
            activateVm.bigDataResult.postValue("未知设备")
            HToast.show("未知设备")
        }
    }

    private fun beginReadObu() {
        // OBU reads need ACS reader mode, device type "01" and Bluetooth enabled. Every other case
        // reports why and stops.
        if (smartManager.isBluetoothAcsReader()) {
            val deviceType = smartManager.getBluetoothDeviceType()
            LogUtils.i("deviceType -- $deviceType")
            if ("01" == deviceType) {
                if (smartManager.isOpenBle()) {
                    showLoadingView("正在查询，请稍后！", false)
                    LogUtils.d("esamReset")
                    smartManager.esamReset {
                        LogUtils.w("esamReset -- code -- ${it.serviceCode}")
                        if (it.serviceCode == 43520) {
                            LogUtils.w("obu复位成功")
                            // The true argument is passed to readOBU as-is on a successful reset.
                            activateVm.readOBU(true)
                        } else {
                            activateVm.saveWriteDeviceResultST("esamReset","OBU复位不成功",it.serviceCode.toString())
                            dissLoadingView()
                            LogUtils.w("OBU复位不成功")
                            activateVm.bigDataResult.postValue("OBU复位不成功")
                        }
                    }
                } else {
                    // Hides any loading view still showing before warning that Bluetooth is off.
                    dissLoadingView()
                    HToast.showLong("蓝牙未打开")
                }

            } else if ("00" == deviceType) {
                activateVm.saveWriteDeviceResultST("esamReset","请您核实是否正确连接到您的OBU终端","10001")
                activateVm.bigDataResult.postValue("请您核实是否正确连接到您的OBU终端")
                HToast.showLong("请您核实是否正确连接到您的智能终端")
            } else {
                activateVm.saveWriteDeviceResultST("esamReset","未知设备","10001")
                activateVm.bigDataResult.postValue("未知设备")
            }
        } else {
            // Not in ACS reader mode, so no device type is checked.
            activateVm.bigDataResult.postValue("请选择蓝牙读卡模式")
            HToast.show("请选择蓝牙读卡模式！")
        }
    }

    companion object {
        const val APPLY_OBU_NO = "apply_obu_number"
        const val H5_ORDER = "h5_order_info"
        /**
         * Starting with an order puts the screen in apply-card mode.
         */
        fun newInstance(context: Context, orderData: H5OrderData) {
            val intent = Intent(context, ActivateConnectActivity::class.java).apply {
                putExtra(H5_ORDER,orderData)
            }
            context.startActivity(intent)
        }
        /**
         * An intent without an order gives OBU-only mode, where the label number comes back as an
         * activity result.
         */
        fun newIntent(context: Context) = Intent(context, ActivateConnectActivity::class.java)
    }

}
