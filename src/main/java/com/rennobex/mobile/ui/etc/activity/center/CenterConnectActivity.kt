/*
 * Reads a card and then an OBU over Bluetooth for an order passed in by intent, and hands both
 * results to CenterMessageConfirmActivity. onCreate takes the order from the intent. initView
 * passes the order and smartManager to CenterConnectViewModel. A successful connection starts the
 * card read. The view model reports the card through cardData, which starts the OBU read, and
 * checkSuccess carries the OBU and card pair on to the confirm screen. Most failed device steps
 * post a message to bigDataResult, whose observer reports it using the eventMap built when the
 * connection succeeded.
 */
package com.rennobex.mobile.ui.etc.activity.center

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

class CenterConnectActivity : BaseBluetoothConnectActviity(){


    private val centerVm: CenterConnectViewModel by viewModels()
    private var mOrderInfo : H5OrderData?=null
    /**
     * True only when the order's type code equals BATCH_APPLY_CARD; it is set in onCreate and
     * passed to readOBU.
     */
    private var isApplyCard = false

    companion object{
        /**
         * Public extra key under which the serialized H5OrderData travels; onCreate reads it back
         * with getSerializableExtra.
         */
        const val CARD_AND_OBU_ORDER = "batchApplyCardOrderInfo"
        private const val CHANGE_CARD_AND_OBU = "isChangeCardAndObu"


        /**
         * Starts this activity from any Context, storing the order and the change flag as intent
         * extras.
         */
        fun startTargetActivity(context: Context, orderInfo: H5OrderData, isChangeCardAndObu:Boolean) {
            val intent = Intent(context,CenterConnectActivity::class.java)
            intent.putExtra(CARD_AND_OBU_ORDER, orderInfo)
            intent.putExtra(CHANGE_CARD_AND_OBU, isChangeCardAndObu)
            context.startActivity(intent)
        }
    }
    /**
     * The card read starts first. Afterwards, for a non-null order, the connection is reported to
     * BigDataUtils and FinderUtil under the SDK order name of its type.
     */
    override fun bluetoothConnectSuccess() {
        beginReadCard()
        if (mOrderInfo!=null){
            // Maps the order's type code to that type's value. For example, a CENTER_CHANGE_OBU
            // code yields OrderType.CENTER_CHANGE_OBU.value, and any other code yields an empty
            // string.
            val sdk_order_no : String = when (mOrderInfo?.orderType) {
                OrderType.CENTER_CHANGE_CARD.code -> {
                    OrderType.CENTER_CHANGE_CARD.value
                }
                OrderType.CENTER_CHANGE_OBU.code -> {
                    OrderType.CENTER_CHANGE_OBU.value
                }
                OrderType.CENTER_CHANG_CARD_AND_OBU.code -> {
                    OrderType.CENTER_CHANG_CARD_AND_OBU.value
                }
                else -> {
                    ""
                }
            }
            // eventMap is built only for the three center change types, so for other orders the
            // bigDataResult observer has no map and reports nothing.
            if (sdk_order_no.isNotEmpty()){
                val map = BigDataUtils.initObj(
                    "connect_obu",
                    "连接OBU",
                    startTimeMillis,
                    mOrderInfo!!.orderNo,
                    sdk_order_no
                )
                eventMap = BigDataUtils.connectObuPage(
                    map,
                    mOrderInfo!!.carNumber,
                    mOrderInfo!!.carColor, mOrderInfo!!.carType,
                    "", ""
                )
            }
            // FinderUtil is called even when sdk_order_no is empty, so every non-null order logs
            // the link result.
            FinderUtil.getInstance().setActivateOrder(mOrderInfo?.orderNo,sdk_order_no)
            FinderUtil.getInstance().setLinkResult("成功","")
            FinderUtil.getInstance().onEventV3("etc_equipment_click")
        }
    }

    /**
     * Same type mapping as on success, but only FinderUtil is told, with the failure text; no
     * eventMap is built.
     */
    override fun bluetoothConnectFail(failure: String) {
        if (mOrderInfo!=null){
            val sdk_order_no : String = when (mOrderInfo?.orderType) {
                OrderType.CENTER_CHANGE_CARD.code -> {
                    OrderType.CENTER_CHANGE_CARD.value
                }
                OrderType.CENTER_CHANGE_OBU.code -> {
                    OrderType.CENTER_CHANGE_OBU.value
                }
                OrderType.CENTER_CHANG_CARD_AND_OBU.code -> {
                    OrderType.CENTER_CHANG_CARD_AND_OBU.value
                }
                else -> {
                    ""
                }
            }
            FinderUtil.getInstance().setActivateOrder(mOrderInfo?.orderNo,sdk_order_no)
            FinderUtil.getInstance().setLinkResult("失败",failure)
            FinderUtil.getInstance().onEventV3("etc_equipment_click")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent
        // The order is read here, before initView hands it to the view model.
        mOrderInfo = bundle?.getSerializableExtra(CARD_AND_OBU_ORDER) as H5OrderData
        isApplyCard = mOrderInfo?.orderType == OrderType.BATCH_APPLY_CARD.code
   }

    override fun initView() {
        super.initView()
        centerVm.initialize(smartManager)
        centerVm.setOrderInfo(mOrderInfo)
        if (mOrderInfo!=null){
            sdkOrderNo =  mOrderInfo!!.orderNo
            // Order types other than the three center change types leave sdkEventType as it was.
            when(mOrderInfo?.orderType){
                OrderType.CENTER_CHANGE_CARD.code->{   sdkEventType = "sdk_card_change" }
                OrderType.CENTER_CHANGE_OBU.code->{  sdkEventType = "sdk_obu_change" }
                OrderType.CENTER_CHANG_CARD_AND_OBU.code->{  sdkEventType = "sdk_card_obu_change" }
            }
        }

    }

    override fun initObserve() {
        super.initObserve()
        // Each Pair carries the loading text first and the Boolean flag for showLoadingView
        // second.
        centerVm.showLoading.observe(this){
            it?.let { showLoadingView(it.first,it.second) }
        }
        centerVm.hideLoading.observe(this){
            dissLoadingView()
        }

        // Any non-null card result moves straight on to the OBU step, keeping the loading view
        // that beginReadCard opened.
        centerVm.cardData.observe(this){
            it?.let{ beginReadObu() }
        }
        centerVm.checkSuccess.observe(this){
            it?.let { pair->
                val obuInfo = pair.first
                val cardInfo = pair.second
                // Posts an empty string, which the bigDataResult observer still reports because it
                // skips only null.
                centerVm.bigDataResult.postValue("")
                LogUtils.e("------------读取obu成功----------------")
                LogUtils.e("标签号======="+obuInfo.labelNo)
                mOrderInfo?.let { orderInfo-> CenterMessageConfirmActivity.startCenterActivity(
                    mContext,orderInfo,cardInfo,obuInfo
                ) }
            }
        }
        // Reports each non-null result with the OBU label number and card number read so far,
        // using an empty string for any that is missing.
        centerVm.bigDataResult.observe(this){
            if (it != null){
                eventMap?.let { map->
                    val obuNumber = centerVm.obuBaseInfo?.labelNo?: ""
                    val cardNumber = centerVm.cardInfo?.file0015Content?.file0015Friendly?.cardNumber?: ""
                   BigDataUtils.readEquipmentInfoEvent(
                       map,
                       obuNumber,
                       cardNumber,
                       it
                   )
                }
            }
        }
    }



    private fun beginReadCard(){
        val blueDevice = smartManager.bluetoothDeviceType

        // Only device type "01" is reset and read. Type "00" and any other value are logged
        // through saveWriteDeviceResultST with code "10001" and reported.
        if("01" == blueDevice ){
            showLoadingView("正在查询，请稍后！",false)
            // The reset result comes back in a callback, and centerVm.readCard runs only when the
            // status matches.
            smartManager.piccReset { result ->
                // 43520 is the reader's success status code
                if (result.serviceCode == 43520){
                    LogUtils.e("------------开始读卡----------------")
                    centerVm.readCard()
                }else{
                    // Closes the loading view opened above before the failure is recorded and
                    // shown.
                    dissLoadingView()
                    centerVm.saveWriteDeviceResultST("piccReset","卡复位不成功",result.serviceCode.toString())
                    centerVm.bigDataResult.postValue("速通卡复位不成功")
                    HToast.showLong("卡复位不成功")
                }
            }
        }else if("00" == blueDevice){
            centerVm.saveWriteDeviceResultST("piccReset","请您核实是否正确连接到您的OBU终端","10001")
            centerVm.bigDataResult.postValue("请您核实是否正确连接到您的OBU终端")
            HToast.showLong("请您核实是否正确连接到您的智能终端")
        }else{
            centerVm.saveWriteDeviceResultST("piccReset","未知设备","10001")
            centerVm.bigDataResult.postValue("未知设备")
            HToast.showLong("未知设备")
        }
    }

    private fun beginReadObu(){
        // The OBU is read only in Bluetooth reader mode, on device type "01", with BLE open. Any
        // other case closes the loading view and stops.
        if (smartManager.isBluetoothAcsReader){
            val blueDevice = smartManager.bluetoothDeviceType
            if ("01" == blueDevice){
                if ( smartManager.isOpenBle){
                    showLoadingView("正在查询，请稍后！",false)
                    smartManager.esamReset { result ->
                        if (result.serviceCode == 43520){
                            LogUtils.e("obu复位成功")
                            LogUtils.e("------------开始读obu----------------")
                            // isApplyCard tells the view model whether this is a batch apply-card
                            // read.
                            centerVm.readOBU(isApplyCard)
                        }else{
                            centerVm.saveWriteDeviceResultST("esamReset","OBU复位不成功",result.serviceCode.toString())
                            dissLoadingView()
                            centerVm.bigDataResult.postValue("OBU复位不成功")
                            LogUtils.e("OBU复位不成功")
                        }
                    }
                }else{
                    // This branch shows a toast only, and posts nothing to bigDataResult.
                    dissLoadingView()
                    HToast.showLong("蓝牙未打开")
                }
            }else if("00" == blueDevice){
                centerVm.saveWriteDeviceResultST("esamReset","请您核实是否正确连接到您的OBU终端","10001")
                dissLoadingView()
                centerVm.bigDataResult.postValue("请您核实是否正确连接到您的OBU终端")

                HToast.showLong("请您核实是否正确连接到您的OBU终端")
            }else {
                centerVm.saveWriteDeviceResultST("esamReset","未知设备","10001")
                dissLoadingView()
                centerVm.bigDataResult.postValue("未知设备")
                HToast.showLong("未知设备")
            }
        }  else{
            dissLoadingView()
            centerVm.saveWriteDeviceResultST("esamReset","请选择蓝牙读卡模式!","10001")
            centerVm.bigDataResult.postValue("请选择蓝牙读卡模式!")
            HToast.showLong("请选择蓝牙读卡模式!")
        }
    }
}
