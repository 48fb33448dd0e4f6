/*
 * Runs the device-connection step of a special order. When the base class reports a Bluetooth
 * connection, the order type given at launch decides whether the OBU or the card is reset and read
 * first. The view model's LiveData results then decide which web page or confirmation screen opens
 * next. Order type and optional order info come in as intent extras and are read lazily. initView
 * derives orderTypeName and the sdk event fields from them; orderTypeName is lateinit, so the
 * connect callbacks depend on initView having run first. Each reader failure posts a Triple to
 * saveDeviceResult and a description to bigDataResult.
 */
package com.rennobex.mobile.ui.etc.activity.special

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.dataclass.special.H5BleCheckSpecResp
import com.rennobex.mobile.dataclass.special.SpecialOrderInfo
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseBluetoothConnectActviity
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.smartcard.service.ServiceResult
import java.io.Serializable

/**
 * @Description : 特殊订单连接设备
 */
class SpecialConnectActivity : BaseBluetoothConnectActviity() {

    /**
     * Scoped to this activity. initView hands it the base class's smartManager before any read
     * starts, and its LiveData fields feed the observers in initObserve.
     */
    private val specialVm: SpecialConnectViewModel by viewModels()

    companion object {
        // Launch with order info. The info is sent as Serializable under h5_order_info_key, so
        // initView can set the order number, the plain event type and the big-data event map.
        fun startTargetActivity(context: Context, orderType: Int, info: SpecialOrderInfo) {
            val intent = Intent(context, SpecialConnectActivity::class.java)
            intent.putExtra("h5_order_info_key", info as Serializable)
            intent.putExtra("h5_order_type_key", orderType)
            context.startActivity(intent)
        }

        // Launch without order info. orderInfo stays null, so initView picks the _pre event types
        // and eventMap is never built. The 1003 and 20xx branches still read the devices but open
        // no confirmation screen.
        fun startTargetActivity(context: Activity, orderType: Int) {
            val intent = Intent(context, SpecialConnectActivity::class.java)
            intent.putExtra("h5_order_type_key", orderType)
            context.startActivity(intent)
        }
    }

    //1001/2001:速通卡更换  1002/2002:车辆信息变更  1003/2003:标签重新激活  2004:标签更换  2005:成套换卡换签
    private val mOrderType: Int by lazy {
        // Falls back to 0 when the extra is absent. 0 matches no branch of the when blocks, so
        // orderTypeName becomes empty and bluetoothConnectSuccess starts no read.
        intent?.getIntExtra("h5_order_type_key", 0) ?: 0
    }
    //订单信息
    private val orderInfo: SpecialOrderInfo? by lazy {
        // Null when the screen is started through the two-argument starter.
        intent?.getSerializableExtra("h5_order_info_key") as SpecialOrderInfo?
    }
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var orderTypeName: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an explicit -1 extra shows the unknown-type dialog. Its button just dismisses the
        // dialog, and the screen stays open.
        if (-1 == mOrderType) {
            val dialog = DialogUtils.showCustomIconDialog(
                mContext, "错误", "未知订单类型", 0, false,
                getString(R.string.determine), R.color.green_main
            ) { dissDialog: DialogInterface, _: Int -> dissDialog.dismiss() }
            dialog.show()
        }
    }

    override fun initView() {
        super.initView()
        // Must come before any read, because the view model's reads go through this smartManager.
        specialVm.initialize(smartManager)
        // The Bluetooth error hint is shown only for order type 1001.
        if (1001 == mOrderType) {
            binding.tvBleError.visibility = View.VISIBLE
        }
        // Each pair of order types maps to a display name. With order info, sdkOrderNo takes the
        // order number and sdkEventType the plain event name; without it, only the _pre event name
        // is set. Example: 2004 with info gives sdk_obu_change and the name for tag replacement.
        orderTypeName = when (mOrderType) {
            1001, 2001 -> {
                orderInfo?.apply {
                    sdkOrderNo = orderNo
                    sdkEventType = "sdk_card_change"
                } ?: run {
                    sdkEventType = "sdk_card_change_pre"
                }
                "速通卡更换"
            }
            1002, 2002 -> {
                orderInfo?.apply {
                    sdkOrderNo = orderNo
                    sdkEventType = "sdk_vehinfo_change"
                } ?: run {
                    sdkEventType = "sdk_vehinfo_change_pre"
                }
                "车辆信息变更"
            }
            1003, 2003 -> {
                orderInfo?.apply {
                    sdkOrderNo = orderNo
                    sdkEventType = "sdk_obu_reactivate"
                } ?: run {
                    sdkEventType = "sdk_obu_reactivate_pre"
                }
                "标签重新激活"
            }
            2004 -> {
                orderInfo?.apply {
                    sdkOrderNo = orderNo
                    sdkEventType = "sdk_obu_change"
                } ?: run {
                    sdkEventType = "sdk_obu_change_pre"
                }
                "标签更换"
            }
            2005 -> {
                orderInfo?.apply {
                    sdkOrderNo = orderNo
                    sdkEventType = "sdk_card_obu_change"
                } ?: run {
                    sdkEventType = "sdk_card_obu_change_pre"
                }
                "成套换卡换签"
            }
            else -> {
                ""
            }
        }
        // eventMap is built only when order info exists and the type was recognised. While it is
        // null, the bigDataResult observer logs nothing.
        orderInfo?.apply {
            if (orderTypeName.isNotEmpty()) {
                eventMap = BigDataUtils.initObj(
                    "connect_obu", "连接OBU", startTimeMillis, orderNo, orderTypeName
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // noCardReadOBU is switched on only for 1001 and 1002, which read the OBU alone. onPause
        // clears it each time the screen leaves the foreground.
        if (mOrderType == 1001 || mOrderType == 1002) {
            smartManager.noCardReadOBU = true
        }
    }

    override fun onPause() {
        super.onPause()
        smartManager.noCardReadOBU = false
    }

    override fun finish() {
        // Disconnects before super.finish, so every path that closes this screen goes through the
        // device disconnect, including goVehicleEdit and the 1001/1002 branch.
        smartManager.disconnectDevice()
        super.finish()
    }

    override fun initObserve() {
        super.initObserve()
        // The pair's first and second elements are passed straight to showLoadingView; null values
        // are ignored.
        specialVm.showLoading.observe(this) {
            it?.let {
                showLoadingView(it.first, it.second)
            }
        }
        specialVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        // A null pair is ignored. Otherwise the second element is passed to HToast.show first,
        // then the first element.
        specialVm.showToast.observe(this) {
            it?.let {
                HToast.show(it.second, it.first)
            }
        }
        // Fires after a card read in the 20xx path and goes straight on to the OBU read. Card and
        // OBU are therefore read in sequence, and their combined result arrives through
        // obuAndCard.
        specialVm.readCardData.observe(this) {
            it?.apply {
                LogUtils.e(
                    "------------读卡成功----------------卡号=" + file0015Content.file0015Friendly.cardNumber
                )
                beginReadObu()
            }
        }
        // The view model asks for a parameter card read; beginReadCardForParam resets the card
        // first when a Bluetooth reader is in use.
        specialVm.startReadCard.observe(this) {
            it?.apply {
                beginReadCardForParam()
            }
        }
        // The first element carries labelNo, and a null first is reported as a failed tag read. A
        // null second is reported as a failed card read, except for 1001 and 1002, which need only
        // the label number.
        specialVm.obuAndCard.observe(this) {
            it?.apply {
                val cardInfo = first
                val obuInfo = second
                if (cardInfo == null) {
                    HToast.showLong("读取标签失败")
                    specialVm.bigDataResult.postValue("读取标签信息未空")
                    return@observe
                }
                // An empty description marks success in the big-data log. 1001 and 1002 count as
                // success even without the second value.
                if (obuInfo != null || mOrderType == 1001 || mOrderType == 1002) {
                    specialVm.bigDataResult.postValue("")
                }
                when (mOrderType) {
                    1001, 1002 -> {
                        // 1001 and 1002 hand off to a web page keyed by the label number and close
                        // this screen.
                        val path = Constants.UrlConstants.WEB_CHG_CARD_OR_VEHICLE + cardInfo.labelNo
                        startActivity(WebActivity.newInstance(mContext, "", path, true))
                        finish()
                    }
                    // 1003 passes its type explicitly to the confirmation screen; the 20xx types
                    // use the starter's other overload.
                    1003 -> {
                        if (obuInfo == null) {
                            specialVm.bigDataResult.postValue("读取卡信息未空")
                            HToast.showLong("读卡失败")
                            return@observe
                        }
                        // Without order info nothing is launched and the screen stays open.
                        orderInfo?.apply {
                            SpecialMessageConfirmActivity.startTargetActivity(
                                mContext, this, cardInfo, obuInfo,
                                1003
                            )
                        }
                    }
                    2001 -> {
                        if (obuInfo == null) {
                            specialVm.bigDataResult.postValue("读取卡信息未空")
                            HToast.showLong("读卡失败")
                            return@observe
                        }
                        specialVm.bigDataResult.postValue("")
                        orderInfo?.apply {
                            SpecialMessageConfirmActivity.startTargetActivity(
                                mContext, this, cardInfo, obuInfo
                            )
                        }
                    }
                    2002, 2003, 2004, 2005 -> {
                        if (obuInfo == null) {
                            specialVm.bigDataResult.postValue("读取卡信息未空")
                            HToast.showLong("读卡失败")
                            return@observe
                        }
                        orderInfo?.apply {
                            SpecialMessageConfirmActivity.startTargetActivity(
                                mContext, this, cardInfo, obuInfo
                            )
                        }
                    }
                }
            }
        }
        // The pair is (flag, order response), and nothing happens unless the view model holds
        // obuBaseInfo. With the flag set, dismantle "00" goes straight to vehicle edit and any
        // other value asks first. Without the flag, dismantle is saved and the write-up success
        // screen is launched; obuActiveLauncher handles its result.
        specialVm.getOrderInfoSuccess.observe(this) {
            it?.apply {
                val dismantleBoolean = first
                val orderInfo = second
                specialVm.bigDataResult.postValue("")
                specialVm.obuBaseInfo?.let { obuBaseInfo ->
                    if (dismantleBoolean) {
                        if ("00" == obuBaseInfo.dismantle) {
                            goVehicleEdit(false, orderInfo)
                        } else {
                            showDialogForTerminateOrder(dismantleBoolean, orderInfo)
                        }
                    } else {
                        dismantle = obuBaseInfo.dismantle
                        val intent = SpecialWriteUpSuccessActivity.getIntent(
                            this@SpecialConnectActivity, obuBaseInfo, orderInfo
                        )
                        obuActiveLauncher.launch(intent)
                    }
                }
            }
        }
        specialVm.bigDataResult.observe(this) { desc ->
            desc?.apply {
                // Missing plate number, labelNo or card number fall back to empty strings. The
                // description itself is passed as the event result, with empty meaning success.
                if (eventMap != null) {
                    val carNumber = orderInfo?.carNumber ?: ""
                    val carColor = orderInfo?.carColor
                    val carType = orderInfo?.carType
                    val bigDataMap = BigDataUtils.connectObuPage(
                        eventMap!!, carNumber, carColor, carType, "", ""
                    )
                    val equipmentSN = specialVm.obuBaseInfo?.labelNo ?: ""
                    val cardNo = specialVm.cardInfo?.file0015Content?.file0015Friendly?.cardNumber ?: ""
                    BigDataUtils.readEquipmentInfoEvent(bigDataMap, equipmentSN, cardNo, desc)
                }
            }
        }
        // Stored only when an order number is known. The Triple is (step, description, code); for
        // example, a failed piccReset with serviceCode 5 arrives as ("piccReset", the card-reset
        // failure text, "5").
        specialVm.saveDeviceResult.observe(this) { result ->
            val chipCode = result.first
            val resultContent = result.second
            val resultCode = result.third
            orderInfo?.orderNo?.apply {
                specialVm.saveWriteDeviceResultST(this, chipCode, resultContent, resultCode)
            }
        }
    }

    /**
     * Confirm forwards isSame to goVehicleEdit. Cancel calls appManager.finishActivityOther with
     * MainActivity and then finishes this screen.
     */
    private fun showDialogForTerminateOrder(isSame: Boolean, response: H5BleCheckSpecResp) {
        DialogUtils.showCustomIconDialog(
            this, "操作提示", "您的设备无需重新激活，是否继续提交订单？", -1, false, resources
                .getString(R.string.confirm), R.color.green_scan,
            { dissDialog: DialogInterface, _: Int ->
                dissDialog.dismiss()
                goVehicleEdit(isSame, response)
            },

            getString(R.string.cancel), 0
        ) { dissDialog: DialogInterface, _: Int ->
            dissDialog.dismiss()
            appManager.finishActivityOther(MainActivity::class.java)
            finish()
        }.show()
    }

    private fun goVehicleEdit(isSame: Boolean, resp: H5BleCheckSpecResp) {
        // With isSame true, only the order number is appended. With false, the plate number, plate
        // colour, vehicle type, class, truck type code and old OBU number are added as pairs
        // starting with &, which extend the query begun by the URL constant and order number.
        val path = if (isSame)
            Constants.UrlConstants.WEB_ACTIVE_VEHICLE_INFO + resp.orderNo
        else {
            Constants.UrlConstants.WEB_ACTIVE_VEHICLE_INFO + resp.orderNo + "&veh_PLATE_NUMBER=" + resp.vehicle.veh_PLATE_NUMBER + "&veh_PLATE_COLOR=" + resp.vehicle.veh_PLATE_COLOR + "&veh_TYPE=" + resp.vehicle.veh_TYPE + "&veh_CLASS=" + resp.vehicle.veh_CLASS + "&truck_TYPE_CODE=" + resp.vehicle.truck_TYPE_CODE + "&obuNo=" + resp.oldObuNo
        }
        startActivity(WebActivity.newInstance(mContext, "", path, true))
        finish()
    }

    override fun bluetoothConnectSuccess() {
        // The read order depends on the type. 1001 and 1002 read only the OBU, and 1003 reads OBU
        // parameters. The 20xx types read the card first and then the OBU through readCardData.
        // Unknown types start no read but still log the connection.
        when (mOrderType) {
            1001, 1002 -> {
                beginReadObu()
            }
            1003 -> {
                beginReadObuForParam()
            }
            2001, 2002, 2003, 2004, 2005 -> {
                beginReadCard()
            }
        }
        // Records the link as successful with the order number (empty without order info) and the
        // type name, then sends the etc_equipment_click event.
        FinderUtil.getInstance().setActivateOrder(orderInfo?.orderNo ?: "", orderTypeName)
        FinderUtil.getInstance().setLinkResult("成功", "")
        FinderUtil.getInstance().onEventV3("etc_equipment_click")
    }

    override fun bluetoothConnectFail(failure: String) {
        // Failure counterpart of the connect-success logging; the failure text from the base class
        // is passed along as the reason.
        FinderUtil.getInstance().setActivateOrder(orderInfo?.orderNo ?: "", orderTypeName)
        FinderUtil.getInstance().setLinkResult("失败", failure)
        FinderUtil.getInstance().onEventV3("etc_equipment_click")
    }

    private fun beginReadCard() {
        // Device type "01" is reset and read, "00" is told to check its terminal connection, and
        // any other value is reported as unknown. Each failure posts piccReset with a code to
        // saveDeviceResult and a description to bigDataResult.
        val deviceType: String = smartManager.bluetoothDeviceType
        LogUtils.i("deviceType -- $deviceType")
        if ("01" == deviceType) {
            showLoadingView("正在查询，请稍后！", false)
            // The reset counts as successful only when serviceCode equals 43520. Any other code is
            // saved as its decimal text.
            smartManager.piccReset { result: ServiceResult ->
                if (result.serviceCode == 43520) {
                    LogUtils.e("------------开始读卡----------------")
                    specialVm.readCard()
                } else {
                    dissLoadingView()
                    specialVm.saveDeviceResult.postValue(
                        Triple(
                            "piccReset", "速通卡复位不成功", result.serviceCode.toString()
                        )
                    )
                    specialVm.bigDataResult.postValue("速通卡复位不成功")
                    HToast.show("卡复位失败")
                }
            }
        } else if ("00" == deviceType) {
            dissLoadingView()
            specialVm.saveDeviceResult.postValue(
                Triple(
                    "piccReset",
                    "请您核实是否正确连接到您的OBU终端",
                    "10001"
                )
            )
            specialVm.bigDataResult.postValue("请您核实是否正确连接到您的OBU终端")
            HToast.showLong("请您核实是否正确连接到您的智能终端")
        } else {
            dissLoadingView()
            specialVm.saveDeviceResult.postValue(
                Triple(
                    "piccReset",
                    "未知设备",
                    "10001"
                )
            )
            specialVm.bigDataResult.postValue("未知设备")
            HToast.showLong("未知设备")
        }
    }

    private fun beginReadObu() {
        // Without a Bluetooth reader the device-type check is skipped, and askForBluetoothReadMode
        // reports the failure.
        if (smartManager.isBluetoothAcsReader) {
            val deviceType: String = smartManager.bluetoothDeviceType
            LogUtils.w("deviceType -- $deviceType")
            if ("01" == deviceType) {
                // With Bluetooth off, the user only sees a toast; nothing is posted to
                // saveDeviceResult or bigDataResult.
                if (smartManager.isOpenBle) {
                    showLoadingView("正在查询，请稍后！", false)
                    // The ESAM reset must report 43520 before readOBU runs. On any other code the
                    // loading view is hidden and the failure is recorded.
                    smartManager.esamReset { result: ServiceResult ->
                        if (result.serviceCode == 43520) {
                            LogUtils.i("obu复位成功")
                            specialVm.readOBU()
                        } else {
                            dissLoadingView()
                            specialVm.saveDeviceResult.postValue(
                                Triple(
                                    "esamReset", "OBU复位不成功", result.serviceCode.toString()
                                )
                            )
                            specialVm.bigDataResult.postValue("OBU复位不成功")
                            LogUtils.e("OBU复位不成功")
                        }
                    }
                } else {
                    dissLoadingView()
                    HToast.showLong("蓝牙未打开")
                }
            } else if ("00" == deviceType) {
                dissLoadingView()
                specialVm.saveDeviceResult.postValue(
                    Triple(
                        "esamReset",
                        "请您核实是否正确连接到您的OBU终端",
                        "10001"
                    )
                )
                specialVm.bigDataResult.postValue("请您核实是否正确连接到您的OBU终端")
                HToast.showLong("请您核实是否正确连接到您的智能终端")
            } else {
                dissLoadingView()
                specialVm.saveDeviceResult.postValue(
                    Triple(
                        "esamReset",
                        "未知设备",
                        "10001"
                    )
                )
                specialVm.bigDataResult.postValue("未知设备")
                HToast.showLong("未知设备")
            }
        } else {
            askForBluetoothReadMode()
        }
    }

    /**
     * Same checks as beginReadObu, used for 1003; a successful reset calls readOBUForParams
     * instead of readOBU.
     */
    private fun beginReadObuForParam() {
        if (smartManager.isBluetoothAcsReader) {
            val deviceType: String = smartManager.bluetoothDeviceType
            LogUtils.d("deviceType -- $deviceType")
            if ("01" == deviceType) {
                if (smartManager.isOpenBle) {
                    showLoadingView("正在查询，请稍后！", false)
                    smartManager.esamReset { result: ServiceResult ->
                        if (result.serviceCode == 43520) {
                            LogUtils.i("obu复位成功")
                            specialVm.readOBUForParams()
                        } else {
                            dissLoadingView()
                            specialVm.saveDeviceResult.postValue(
                                Triple(
                                    "esamReset",
                                    "OBU复位不成功",
                                    result.serviceCode.toString()
                                )
                            )
                            specialVm.bigDataResult.postValue("OBU复位不成功")
                            LogUtils.e("OBU复位不成功")
                        }
                    }
                }
            } else if ("00" == deviceType) {
                dissLoadingView()
                specialVm.saveDeviceResult.postValue(
                    Triple(
                        "esamReset",
                        "请您核实是否正确连接到您的OBU终端",
                        "10001"
                    )
                )
                specialVm.bigDataResult.postValue("请您核实是否正确连接到您的OBU终端")
                HToast.showLong("请您核实是否正确连接到您的智能终端")
            } else {
                dissLoadingView()
                specialVm.saveDeviceResult.postValue(
                    Triple(
                        "esamReset",
                        "未知设备",
                        "10001"
                    )
                )
                specialVm.bigDataResult.postValue("未知设备")
                HToast.showLong("未知设备")
            }
        } else {
            askForBluetoothReadMode()
        }
    }

    /** Without a Bluetooth reader the OBU can't be read: records that and asks for the mode. */
    private fun askForBluetoothReadMode() {
        dissLoadingView()
        specialVm.saveDeviceResult.postValue(
            Triple(
                "esamReset",
                "请选择蓝牙读卡模式",
                "10001"
            )
        )
        specialVm.bigDataResult.postValue("请选择蓝牙读卡模式")
        HToast.show("请选择蓝牙读卡模式！")
    }

    private fun beginReadCardForParam() {
        // With a Bluetooth reader, the card must be reset before readCardForParam. Without one,
        // the card is read directly with no reset.
        if (smartManager.isBluetoothAcsReader) {
            if (smartManager.isOpenBle) {
                smartManager.piccReset { result: ServiceResult ->
                    if (result.serviceCode == 43520) {
                        specialVm.readCardForParam()
                    } else {
                        dissLoadingView()
                        specialVm.saveDeviceResult.postValue(
                            Triple(
                                "esamReset",
                                "速通卡复位不成功",
                                result.serviceCode.toString()
                            )
                        )
                        specialVm.bigDataResult.postValue("速通卡复位不成功")
                        HToast.show("卡复位不成功")
                    }
                }
            } else {
                dissLoadingView()
                specialVm.saveDeviceResult.postValue(
                    Triple(
                        "esamReset",
                        "速通卡复位不成功",
                        "10001"
                    )
                )
            }
        } else {
            specialVm.readCardForParam()
        }
    }

    /**
     * Saved from obuBaseInfo before the write-up success screen is launched, and read when its
     * result returns. It defaults to "01", which leads to the confirmation dialog.
     */
    private var dismantle: String = "01"
    /**
     * Registered as a field initialiser, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val obuActiveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            // Only RESULT_OK is handled. The order response returned under request_orderinfo_key
            // goes to vehicle edit with full vehicle parameters when dismantle is "00"; otherwise
            // the user is asked first.
            if (RESULT_OK == resultCode) {
                val orderInfo = data?.getSerializableExtra("request_orderinfo_key") as H5BleCheckSpecResp
                if ("00" == dismantle) {
                    goVehicleEdit(false, orderInfo)
                } else {
                    showDialogForTerminateOrder(false, orderInfo)
                }
            }
        }
}
