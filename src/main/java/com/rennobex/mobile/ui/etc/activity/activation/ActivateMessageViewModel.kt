/*
 * Runs the activation of an OBU and a smart card by alternating calls to the device manager and
 * requests to the issuing web service, and reports progress and errors to observers through
 * SingleLiveEvent fields. startActivate stores the order, card number and OBU info, then makes one
 * server pre-check whose event marks the start. The OBU chain reads info and a random, fetches and
 * writes a vehicle-info command, reads back ciphertext and a second random, fetches and writes a
 * system-info command, re-reads the OBU and confirms with the server. The card chain runs two
 * read-random, register and write rounds, and queryCardAccount ends with a success report to the
 * server. Device failures are logged through saveWriteDeviceResultST and
 * writeDeviceResultST(false), then a result dialog is posted.
 */
package com.rennobex.mobile.ui.etc.activity.activation

import android.app.Application

import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.params.CardAccountParams
import com.rennobex.mobile.dataclass.smartCard.params.CardRegisterparams
import com.rennobex.mobile.dataclass.smartCard.params.ObuConfirmParams
import com.rennobex.mobile.dataclass.smartCard.params.ObuSysParams
import com.rennobex.mobile.dataclass.smartCard.params.OrderOnlineParams
import com.rennobex.mobile.dataclass.smartCard.params.SignParams
import com.rennobex.mobile.dataclass.smartCard.params.VehicleParams
import com.rennobex.mobile.dataclass.smartCard.response.CardCommandData
import com.rennobex.mobile.dataclass.smartCard.response.DeviceResultData
import com.rennobex.mobile.dataclass.smartCard.response.ObuSysInfoData
import com.rennobex.mobile.dataclass.smartCard.response.VehicleInfoData
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.response.IssueResponse
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseConfirmViewModel
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.SplitOBUInfoUtil
import com.rennobex.mobile.utils.StringUtils
import com.rennobex.mobile.utils.encry.SecretUtils

import java.util.Arrays

import retrofit2.Response

/**
 * startActivate must run before any other public method, because every request builder reads the
 * lateinit fields orderInfo, obuBaseInfo and cardNo, and reading them uninitialised throws
 * UninitializedPropertyAccessException.
 */
class ActivateMessageViewModel(app: Application) : BaseConfirmViewModel(app) {
    private lateinit var orderInfo: H5OrderData
    /**
     * Starts as the OBU info given to startActivate. doReadObuRandom and readObuInfo replace it
     * with the values they parse from the device.
     */
    lateinit var obuBaseInfo: OBUBaseInfo

    lateinit var cardNo: String
    /**
     * Set true only when the server confirms the OBU write in confirmObuCarInfo. writeCardEnd
     * reads it as the second value of the pair it posts.
     */
    var isWriteObuSuccess = false
    /**
     * Guards readVehicleCiphertextFromObu and readObuInfo against running while another OBU read
     * is in progress. Each device callback clears it before it starts the next step, so the next
     * step's guard lets it through.
     */
    private var isReadingObu = false
    /**
     * Same guard for the two card rounds. The getCardRandom callback clears it before the server
     * call, so readCardRandomNumEnd does not return early when the chain reaches it.
     */
    private var isReadingCard = false
    private var isStepOneObuSuccess = false
    private var isStepOneCardSuccess = false
    private var isWriteCardSuccess = false

    /**
     * The server's vehicle-info answer. It supplies the write command and the randomOfTrans that
     * getCarInfo and getWriteObuSystemInfo send on.
     */
    private var writeVehicleInfo: VehicleInfoData? = null

    /**
     * Posted only as (true, "") after a successful bluetoothSign. Sign errors go to
     * showCustomsDialog instead.
     */
    val isSignSuccess: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent<Pair<Boolean, String>>() }
    /**
     * Posted only as (true, "") when the online pre-check in startOrderOnlineST succeeds.
     */
    val isCheckSuccess: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent<Pair<Boolean, String>>() }
    val activeObuSuccess: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }    //单片机写OB数据成功
    /**
     * First value: the card write has finished. Second value: the OBU write had already been
     * confirmed at that moment.
     */
    val showCardActiveSuccess: SingleLiveEvent<Pair<Boolean,Boolean>> by lazy { SingleLiveEvent<Pair<Boolean,Boolean>>() }
    val showResultDialog: SingleLiveEvent<ActiveResult> by lazy { SingleLiveEvent<ActiveResult>() }
    /**
     * Carries the server's description, the callback's status code, or the generic interface-error
     * text, depending on the failing step.
     */
    val showCustomsDialog: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    /**
     * Receives the text that SmartCardHelper.parseErrorCode makes from a device service code, or a
     * fixed message when the vehicle info is missing.
     */
    val bigDataResult: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

    /**
     * Stores the three inputs before it branches, because both requests build their parameters
     * from these fields.
     */
    fun startActivate(orderInfo: H5OrderData, cardNo: String, obuInfo: OBUBaseInfo) {
        this.orderInfo = orderInfo
        this.cardNo = cardNo
        this.obuBaseInfo = obuInfo
        // Orders of the PREPAUMENT_APPLY_CARD type take the online pre-check. Every other order
        // type takes the Bluetooth sign request.
        if (orderInfo.orderType == OrderType.PREPAUMENT_APPLY_CARD.code) {
            startOrderOnlineST()
        } else {
            bluetoothSign()
        }
    }

    /**
     * Asks the server to sign the order with the stored card number and OBU label number.
     */
    private fun bluetoothSign() {
        var params = SignParams(orderInfo.orderNo, cardNo, obuBaseInfo.labelNo)
        SingleRetrofit.retrofitIssueService.bluetoothSign(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<String>>() {
                override fun onSuccess(response: Response<IssueResponse<String>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    // Success needs a non-null body with resultCode 0. Any other body shows its
                    // description, or the generic error text when the body is null.
                    if (data != null && data.resultCode == 0) {
                        isSignSuccess.postValue(Pair(true, ""))
                    } else {
                        showCustomsDialog.postValue(data?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<String>>, statusCode: String) {
                    super.onError(response, statusCode)
                    // A transport or HTTP failure shows the status code passed to onError.
                    showCustomsDialog.postValue(statusCode)
                }
            })
    }

    /**
     * Public so it can also be called apart from startActivate, but it still needs orderInfo,
     * cardNo and obuBaseInfo to be set.
     */
    fun startOrderOnlineST() {
        var params = OrderOnlineParams(
            orderInfo.orderNo,
            cardNo,
            obuBaseInfo.labelNo,
            smartManager!!.getDeviceId(),
            "1",
            "BTH"
        )
        SingleRetrofit.retrofitIssueService.startOrderOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {
                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    if (data != null && data.resultCode == 0) {
                        isCheckSuccess.postValue(Pair(true, ""))
                    } else {
                        showCustomsDialog.postValue(data?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<Any>>, statusCode: String) {
                    super.onError(response, statusCode)
                    showCustomsDialog.postValue(statusCode)
                }
            })
    }

    /**
     * Starts the OBU chain. It marks an OBU read as running but does not check that flag first,
     * unlike the later OBU read steps.
     */
    fun doReadObuRandom() {
        isReadingObu = true
        LogUtils.d("doReadObuRandom")
        // When smartManager is null, nothing below runs and no event is posted.
        smartManager?.let { manager ->
            manager.getObuInfo { serviceResult ->
                if (serviceResult.serviceCode == 43520) {
                    // Replaces the stored OBU info with freshly read device data, so later steps
                    // use the label number and postSN of the OBU that is physically connected.
                    obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(serviceResult.getServiceObject() as ByteArray?))
                    // Asks for random number 1 here. readVehicleCiphertextFromObu later asks for
                    // random 0.
                    smartManager?.getObuRandom(1) { serviceResult ->
                        isReadingObu = false
                        if (serviceResult.serviceCode == 43520) {
                            // Cast without a null check, so a null service object throws here.
                            var obuRandomForMac = serviceResult.getServiceObject() as ByteArray
                            var postSN = SharedPreUtils.getString("postSN") ?: obuBaseInfo.postSN
                            // As in getWriteObuSystemInfo and confirmObuCarInfo, the device value is
                            // the fallback. A non-decimal value throws NumberFormatException.
                            writeObuVehInfOnlineST(
                                postSN!!.toInt(),
                                obuBaseInfo.labelNo,
                                obuRandomForMac
                            )//请求制卡中心，开始生成第一段写OBU数据之写车辆信息指令
                        } else {
                            LogUtils.e("doReadObuRandom  onFailure")
                            // Each failure branch uses the same order: log the error text, record
                            // it under the name of the failing call, send a failure report, then
                            // choose the dialog.
                            var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                            bigDataResult.postValue(errorInfo)
                            saveWriteDeviceResultST(
                                "getObuRandom_1",
                                errorInfo,
                                serviceResult.serviceCode.toString()
                            )
                            writeDeviceResultST(false)
                            // Code 43656 shows the anti-dismantle dialog. Any other failing code
                            // shows the general failure dialog.
                            if (serviceResult.serviceCode == 43656)
                                showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                            else
                                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }
                    }
                } else {
                    LogUtils.e("doReadObuRandom  onFailure")
                    var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                    bigDataResult.postValue(errorInfo)
                    // This failure comes from the outer getObuInfo call, so the flag is cleared
                    // here, because no inner callback will run.
                    isReadingObu = false
                    saveWriteDeviceResultST(
                        "getObuInfo",
                        errorInfo,
                        serviceResult.serviceCode.toString()
                    )
                    writeDeviceResultST(false)
                    if (serviceResult.serviceCode == 43656)
                        showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                    else
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            }
        }
    }

    /**
     * posTSN  posTSN是postSN的十进制数字类型
     */
    private fun writeObuVehInfOnlineST(posTSN: Int, obuNo: String, randomForMAC: ByteArray) {
        // Turns the random into a MAC value with SplitOBUInfoUtil.getRandomMAC, then sends it with
        // the order, the card number and the decimal postSN.
        var params = VehicleParams(orderInfo.orderNo, cardNo,
            obuNo, SplitOBUInfoUtil.getRandomMAC(Hex.toHexString(randomForMAC)), posTSN)
        SingleRetrofit.retrofitIssueService.writeObuVehInfOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<VehicleInfoData>>() {
                override fun onSuccess(response: Response<IssueResponse<VehicleInfoData>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    if (data != null && data.resultCode == 0) {
                        // Kept in a field because readVehicleCiphertextFromObu and
                        // getWriteObuSystemInfo read its randomOfTrans later. The non-null
                        // assertion below throws when the body's data is null.
                        writeVehicleInfo = data.data
                        writeVehicleToObu(writeVehicleInfo!!.cmdOfWriteVehicleInfo)
                    } else {
                        // Server failures here show the general failure dialog and send no device
                        // failure report.
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }

                override fun onError(response: Response<IssueResponse<VehicleInfoData>>, statusCode: String) {
                    super.onError(response, statusCode)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            })
    }

    /**
     * Sends the server's vehicle-info command to the OBU. On success it reads back the ciphertext,
     * using the version byte from the stored OBU info.
     */
    private fun writeVehicleToObu(cmd: String) {
        LogUtils.d("writeVehicleToObu  " + cmd)
        smartManager?.let {
            it.writeCarInfo(cmd) { result ->
                if (result.serviceCode == 43520) {
                    LogUtils.i("---------------写车辆信息 成功-----------response= $result")
                    isStepOneObuSuccess = true
                    readVehicleCiphertextFromObu(obuBaseInfo.obuVersion)
                } else {
                    var errorInfo = SmartCardHelper.parseErrorCode(result.serviceCode)
                    bigDataResult.postValue(errorInfo)
                    saveWriteDeviceResultST(
                        "writeCarInfo",
                        errorInfo,
                        result.serviceCode.toString()
                    )
                    writeDeviceResultST(false)
                    // Both 37635 and unlisted codes show OBU_ABNORMAL. Only 43656 shows a
                    // different dialog.
                    when (result.serviceCode) {
                        37635 // OBU问题
                        -> {
                            showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                        }

                        43656 // OBU防拆问题
                        -> {
                            showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                        }

                        else -> {
                            showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once when another OBU read is running. Otherwise it reads the encrypted vehicle
     * info, then random 0, and passes both on.
     */
    private fun readVehicleCiphertextFromObu(obuVersion: Byte) {
        if (isReadingObu) {
            return
        }
        isReadingObu = true
        //获取车辆信息密文
        if (writeVehicleInfo != null) {
            smartManager?.let {
                // randomOfTrans from the server is sent to the OBU with the version, so the OBU
                // builds the ciphertext the server expects.
                it.getCarInfo(obuVersion, writeVehicleInfo!!.randomOfTrans) { serviceResult ->
                    if (serviceResult.serviceCode == 43520) {
                        // Held in the closure until the nested random read finishes, because
                        // getWriteObuSystemInfo needs both values together.
                        var vehicleInfoOfEncrypt = serviceResult.serviceObject as ByteArray?
                        smartManager?.getObuRandom(0) { result->
                            isReadingObu = false
                            if (result.serviceCode == 43520) {
                                var obuRandomForMac = result.serviceObject as ByteArray?
                                if (vehicleInfoOfEncrypt != null && obuRandomForMac != null) {
                                    getWriteObuSystemInfo(vehicleInfoOfEncrypt, obuRandomForMac)
                                } else {
                                    LogUtils.e("---------------获取车辆信息密文 -----------------vehicleInfoOfEncrypt or obuRandomForMac is null")
                                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                                }
                            } else {
                                var errorInfo = SmartCardHelper.parseErrorCode(result.serviceCode)
                                saveWriteDeviceResultST(
                                    "getObuRandom_0",
                                    errorInfo,
                                    result.serviceCode.toString()
                                )
                                writeDeviceResultST(false)
                                bigDataResult.postValue(errorInfo)
                                LogUtils.e("获取车辆信息密文 失败---errorCode= ${result.serviceCode}")
                                if (result.serviceCode == 43656)//OBU防拆
                                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                                else
                                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            }
                        }
                    } else {
                        var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                        saveWriteDeviceResultST(
                            "getCarInfo",
                            errorInfo,
                            serviceResult.serviceCode.toString()
                        )
                        writeDeviceResultST(false)
                        bigDataResult.postValue(errorInfo)
                        // The outer call failed, so no nested callback clears the flag. It is
                        // cleared here instead.
                        isReadingObu = false
                        LogUtils.e("获取车辆信息密文 失败---errorCode= ${serviceResult.serviceCode}")
                        if (serviceResult.serviceCode == 43656)//OBU防拆
                            showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                        else
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }
            }
        } else {
            // No vehicle info is stored, so a fixed message with code 10001 is recorded under the
            // writeCarInfo step and a failure is shown.
            saveWriteDeviceResultST("writeCarInfo", "车辆信息返回为空", "10001")
            writeDeviceResultST(false)
            bigDataResult.postValue("车辆信息返回为空")
            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
        }
    }

    private fun getWriteObuSystemInfo(
        vehicleInfoOfEncrypt: ByteArray,
        obuRandomForMac: ByteArray
    ) {
        // splitCarInfo trims the random's hex string, and eight '0' characters are appended to
        // make the MAC field. The server gets this string as the random.
        val randomMAC = SplitOBUInfoUtil.splitCarInfo(Hex.toHexString(obuRandomForMac)) + "00000000"
        // Same order of preference as the other steps: a stored postSN wins over the value read
        // from the device. For example, a stored "12" is sent as 12 even when the device reports
        // another number.
        var postSN = SharedPreUtils.getString("postSN")
        if (postSN == null)
            postSN = obuBaseInfo.postSN
        var params = ObuSysParams(
            orderInfo.orderNo,
            cardNo,
            obuBaseInfo.labelNo,
            randomMAC,
            postSN.toInt(),
            writeVehicleInfo!!.randomOfTrans.replace(" ", ""),
            SplitOBUInfoUtil.splitCarInfo(Hex.toHexString(vehicleInfoOfEncrypt))
        )
        SingleRetrofit.retrofitIssueService.writeObuSysInfOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<ObuSysInfoData>>() {
                override fun onSuccess(response: Response<IssueResponse<ObuSysInfoData>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    if (data != null && data.resultCode == 0) {
                        LogUtils.e("请求写标签内系统信息指令 success-----------response= $response")
                        // Asserts that data is present, so a body with resultCode 0 and null data
                        // throws here.
                        writeObuSysInfo(data.data!!.cmdOfWriteSystemInfo)
                    } else {
                        // Server failures in this step go to showCustomsDialog, not to the result
                        // dialog.
                        showCustomsDialog.postValue(data?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<ObuSysInfoData>>, statusCode: String) {
                    super.onError(response, statusCode)
                    LogUtils.e("---------------请求写标签内系统信息指令 fail-----------statusCode= $statusCode")
                    showCustomsDialog.postValue(statusCode)
                }
            })
    }

    /**
     * Writes the server's system-info command to the OBU. On success it re-reads the OBU so the
     * confirmation sends the values that were just written.
     */
    private fun writeObuSysInfo(cmd: String) {
        LogUtils.e("系统信息" + cmd)
        smartManager?.let {
            it.writeSystem(cmd) { serviceResult ->
                if (serviceResult.serviceCode == 43520) {
                    LogUtils.e("写系统信息 success-----------response= $serviceResult")
                    readObuInfo()
                } else {
                    var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                    saveWriteDeviceResultST(
                        "writeSystem",
                        errorInfo,
                        serviceResult.serviceCode.toString()
                    )
                    writeDeviceResultST(false)
                    bigDataResult.postValue(errorInfo)
                    // The same mapping as writeVehicleToObu: 43656 shows the anti-dismantle
                    // dialog, and 37635 and other codes show OBU_ABNORMAL.
                    when (serviceResult.serviceCode) {
                        37635 // OBU问题
                        -> {
                            showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                        }

                        43656 // OBU防拆问题
                        -> {
                            showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                        }

                        else -> {
                            showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                        }
                    }
                }
            }
        }
    }

    /**
     * Skipped while another OBU read is running. In the normal chain the flag is already clear,
     * because the random callback cleared it.
     */
    private fun readObuInfo() {
        if (isReadingObu) {
            return
        }
        isReadingObu = true
        smartManager?.getObuInfo { serviceResult ->
            isReadingObu = false
            if (serviceResult.serviceCode == 43520) {
                // A hard cast, so a null object throws. The new info replaces obuBaseInfo and is
                // passed on at once.
                obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(serviceResult.getServiceObject() as ByteArray))
                LogUtils.e("obuBaseInfo===$obuBaseInfo")
                confirmObuCarInfo(obuBaseInfo)
            } else {
                // A failure here always shows the general failure dialog, even for code 43656.
                var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                saveWriteDeviceResultST(
                    "getObuInfo",
                    errorInfo,
                    serviceResult.serviceCode.toString()
                )
                writeDeviceResultST(false)
                bigDataResult.postValue(errorInfo)
                LogUtils.e("--------读obu基本信息失败-------")
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    /**
     * Sends the freshly read label number, postSN, label dates and dismantle value so the server
     * can confirm the OBU write.
     */
    private fun confirmObuCarInfo(obuInfo: OBUBaseInfo) {
        var params = ObuConfirmParams(
            orderInfo.orderNo,
            cardNo,
            obuInfo.labelNo,
            (SharedPreUtils.getString("postSN") ?: obuInfo.postSN)!!.toInt(),
            obuInfo.labelStartDate,
            obuInfo.labelEndDate,
            obuInfo.dismantle.toByte()
        )

        SingleRetrofit.retrofitIssueService.writeObuSysInfoComfirmST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<VehicleInfoData>>() {
                override fun onSuccess(response: Response<IssueResponse<VehicleInfoData>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    if (data != null && data.resultCode == 0) {
                        // The flag is set before the event is posted, so an observer reacting to
                        // activeObuSuccess already sees it as true.
                        isWriteObuSuccess = true
                        activeObuSuccess.postValue(true)
                    } else {
                        showCustomsDialog.postValue(data?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<VehicleInfoData>>, statusCode: String) {
                    super.onError(response, statusCode)
                    showCustomsDialog.postValue(statusCode)
                }
            })
    }

    // Card
    fun readCardRandomNumStart() {
        // Ignores the call while a card read is running. Each branch that ends the read clears the
        // flag.
        if (isReadingCard) {
            return
        }
        isReadingCard = true
        //读取ETC卡随机数
        smartManager?.getCardInfo { serviceResult ->
            if (serviceResult.serviceCode == 43520) {
                var cardBasicInfo = serviceResult.getServiceObject() as ByteArray
                // Parses the raw card data into File0015Content. Its friendly view supplies the
                // card type and card number checked below.
                val file0015Content = File0015Content(cardBasicInfo)
                var cardType =
                    FormatUtils.getCardType(file0015Content.file0015Friendly.cardType)
                // Only a card type that FormatUtils maps to the literal "速通卡" may continue. Any
                // other type gets a toast with id 0 and the failure dialog.
                if ("速通卡" != cardType) {
                    isReadingCard = false
                    saveWriteDeviceResultST(
                        "getCardInfo",
                        "您的卡非本系统卡，无法使用此功能",
                        serviceResult.serviceCode.toString()
                    )
                    writeDeviceResultST(false)
                    showToast.postValue(Pair(0,"您的卡非本系统卡，无法使用此功能"))
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    // Returns only from the getCardInfo lambda, so none of the card-number checks
                    // below run.
                    return@getCardInfo
                }
                val cardNum = file0015Content.file0015Friendly.cardNumber
                // The flow goes on only when StringUtils.isNotChange accepts the stored cardNo
                // against the number read from the card.
                if (StringUtils.isNotChange(cardNo, cardNum)) {
                    // Random 0 belongs to the first write round. readCardRandomNumEnd asks for
                    // random 1.
                    smartManager?.getCardRandom(0) { serviceResult ->
                        isReadingCard = false
                        if (serviceResult.serviceCode == 43520) {
                            var cardRandomNum = serviceResult.getServiceObject() as ByteArray
                            // Drops the last two bytes of the response: a 6-byte answer gives a
                            // 4-byte random. The response must be at least two bytes long.
                            var cardRandom = Arrays.copyOf(cardRandomNum, cardRandomNum.size - 2)
                            registerCardStart(cardNum,cardRandom)
                        } else {
                            var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                            saveWriteDeviceResultST(
                                "getCardRandom_0",
                                errorInfo,
                                serviceResult.serviceCode.toString()
                            )
                            writeDeviceResultST(false)
                            bigDataResult.postValue(errorInfo)
                            isReadingCard = false
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            showToast.postValue(Pair(0,errorInfo))
                        }
                    }
                } else {
                    // The failure report is built while cardNo still holds the old value, because
                    // cardNo is only cleared two lines later.
                    saveWriteDeviceResultST(
                        "getCardInfo",
                        "两次读卡不一致",
                        serviceResult.serviceCode.toString()
                    )
                    writeDeviceResultST(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    // Clearing cardNo means a later read is compared with the cleared value, and
                    // the card's first-step flag is reset.
                    cardNo = ""
                    isReadingCard = false
                    isStepOneCardSuccess = false
                }
            } else {
                var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                saveWriteDeviceResultST(
                    "getCardInfo",
                    errorInfo,
                    serviceResult.serviceCode.toString()
                )
                writeDeviceResultST(false)
                bigDataResult.postValue(errorInfo)
                isReadingCard = false
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                showToast.postValue(Pair(0,errorInfo))
            }
        }
    }

    /**
     * Registers the start of the card write with the card number just read from the card, not with
     * the stored cardNo. The random is sent as hex.
     */
    private fun registerCardStart(cardNum: String, randomNum: ByteArray) {
        var params = CardRegisterparams(
            orderInfo.orderNo,
            cardNum,
            obuBaseInfo.labelNo,
            FounctionResource.bytesToHexString(randomNum)
        )
        SingleRetrofit.retrofitIssueService.registerCardStartOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<CardCommandData>>() {
                override fun onSuccess(response: Response<IssueResponse<CardCommandData>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    if (data != null && data.resultCode == 0) {
                        // Asserts that data is present, so resultCode 0 with null data throws
                        // before the card write starts.
                        writeCardStart(data.data!!.dataAndMAC)
                    } else {
                        LogUtils.e("dataAndMAC is null,errorInfo="+data?.description)
                        showCustomsDialog.postValue(data?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<CardCommandData>>, statusCode: String) {
                    super.onError(response, statusCode)
                    showCustomsDialog.postValue(statusCode)
                }
            })
    }

    /**
     * Writes the server's data-and-MAC string with write0016Command. On success it starts the
     * second round.
     */
    private fun writeCardStart(dataAndMAC: String) {
        LogUtils.d("writeCardStart-------正在写卡----------  " + dataAndMAC)
        smartManager?.let {
            it.write0016Command(dataAndMAC) { serviceResult ->
                if (serviceResult.serviceCode == 43520) {
                    LogUtils.d("queryCardAccount  " + isStepOneCardSuccess)
                    // Marks the first card write as done. The log line above prints the value from
                    // before this change.
                    isStepOneCardSuccess = true
                    // Runs while isReadingCard is false, because the random callback cleared it
                    // before the server call.
                    readCardRandomNumEnd()
                } else {
                    var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                    saveWriteDeviceResultST(
                        "write0016Command",
                        errorInfo,
                        serviceResult.serviceCode.toString()
                    )
                    writeDeviceResultST(false)
                    bigDataResult.postValue(errorInfo)
                    LogUtils.d("queryCardAccount  " + errorInfo)
                    // Card write failures show the parsed error text in showCustomsDialog, not the
                    // result dialog.
                    showCustomsDialog.postValue(errorInfo)
                }
            }
        }
    }

    /**
     * Second round: the same checks as readCardRandomNumStart, but it asks for random 1 and calls
     * registerCardEnd.
     */
    private fun readCardRandomNumEnd() {
        if (isReadingCard) {
            return
        }
        isReadingCard = true
        //读取ETC卡随机数
        smartManager?.getCardInfo { serviceResult ->
            if (serviceResult.serviceCode == 43520) {
                var cardBasicInfo = serviceResult.getServiceObject() as ByteArray
                val file0015Content = File0015Content(cardBasicInfo)
                var cardType =
                    FormatUtils.getCardType(file0015Content.file0015Friendly.cardType)
                if ("速通卡" != cardType) {
                    isReadingCard = false
                    saveWriteDeviceResultST(
                        "getCardInfo",
                        "您的卡非本系统卡，无法使用此功能",
                        serviceResult.serviceCode.toString()
                    )
                    writeDeviceResultST(false)
                    showToast.postValue(Pair(0,"您的卡非本系统卡，无法使用此功能"))
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    return@getCardInfo
                }
                val cardNum = file0015Content.file0015Friendly.cardNumber
                if (StringUtils.isNotChange(cardNo, cardNum)) {
                    // Random 1 is the second-round random. Its last two bytes are dropped in the
                    // same way as in the first round.
                    smartManager?.getCardRandom(1) { serviceResult ->
                        isReadingCard = false
                        if (serviceResult.serviceCode == 43520) {
                            var cardRandomNum = serviceResult.getServiceObject() as ByteArray
                            var cardRandom = Arrays.copyOf(cardRandomNum, cardRandomNum.size - 2)
                            registerCardEnd(cardNum,cardRandom)
                        } else {
                            var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                            saveWriteDeviceResultST(
                                "getCardRandom_1",
                                errorInfo,
                                serviceResult.serviceCode.toString()
                            )
                            writeDeviceResultST(false)
                            bigDataResult.postValue(errorInfo)
                            // Unlike the first round, this branch does not clear isReadingCard
                            // again, because the callback already cleared it.
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            showToast.postValue(Pair(0,errorInfo))
                        }
                    }
                } else {
                    saveWriteDeviceResultST(
                        "getCardInfo",
                        "两次读卡卡号不一致",
                        serviceResult.serviceCode.toString()
                    )
                    writeDeviceResultST(false)
                    isReadingCard = false
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    // The report was built with the old cardNo. The stored number is cleared
                    // afterwards.
                    cardNo = ""
                    isStepOneCardSuccess = false
                }
            } else {
                var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                saveWriteDeviceResultST(
                    "getCardInfo",
                    errorInfo,
                    serviceResult.serviceCode.toString()
                )
                writeDeviceResultST(false)
                bigDataResult.postValue(errorInfo)
                isReadingCard = false
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                showToast.postValue(Pair(0,errorInfo))
            }
        }
    }

    /**
     * The second-round request has the same fields as registerCardStart but goes to
     * registerCardEndOnlineST.
     */
    private fun registerCardEnd(cardNum: String, randomNum: ByteArray) {
        var params = CardRegisterparams(
            orderInfo.orderNo,
            cardNum,
            obuBaseInfo.labelNo,
            FounctionResource.bytesToHexString(randomNum)
        )
        SingleRetrofit.retrofitIssueService.registerCardEndOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<CardCommandData>>() {
                override fun onSuccess(response: Response<IssueResponse<CardCommandData>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    if (data != null && data.resultCode == 0) {
                        writeCardEnd(data.data!!.dataAndMAC)
                    } else {
                        LogUtils.e("------------------dataAndMAC TWO is null error=="+data?.description)
                        showCustomsDialog.postValue(data?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<CardCommandData>>, statusCode: String) {
                    super.onError(response, statusCode)
                    // In this step a transport failure shows the generic interface-error text
                    // instead of the status code.
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }
            })
    }

    /**
     * Writes the final data-and-MAC with write0015Command. On success it posts the card result
     * together with the OBU flag.
     */
    private fun writeCardEnd(dataAndMAC: String) {
        LogUtils.d("writeCardEnd --------正在写卡------  " + dataAndMAC)
        smartManager?.let {
            it.write0015Command(dataAndMAC) { serviceResult ->
                if (serviceResult.serviceCode == 43520) {
                    LogUtils.d("queryCardAccount  " + isStepOneCardSuccess)
                    isWriteCardSuccess = true
                    // For example, when the OBU confirmation has not arrived yet, this posts
                    // (true, false).
                    showCardActiveSuccess.postValue(Pair(isWriteCardSuccess,isWriteObuSuccess))
                } else {
                    var errorInfo = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                    saveWriteDeviceResultST(
                        "write0015Command",
                        errorInfo,
                        serviceResult.serviceCode.toString()
                    )
                    writeDeviceResultST(false)
                    bigDataResult.postValue(errorInfo)
                    LogUtils.d(serviceResult.serviceCode.toString() +"   queryCardAccount  " + errorInfo)
                    showCustomsDialog.postValue(errorInfo)
                }
            }
        }
    }

    /**
     * Queries the account with the card number and order number passed in. The stored cardNo
     * appears only in the log line.
     */
    fun queryCardAccount(cardNum: String, orderNo: String) {
        LogUtils.d("queryCardAccount $cardNum --- $cardNo")
        var params = CardAccountParams(cardNum,orderNo)
        SingleRetrofit.retrofitIssueService.queryCardAccount(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<CardCommandData>>() {
                override fun onSuccess(response: Response<IssueResponse<CardCommandData>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    if (data != null && data.resultCode == 0) {
                        // A body with resultCode 0 still needs respCode "0" in its data. Only then
                        // is the success report sent, and it decides the final dialog.
                        if (data.data.respCode == "0") {
                            writeDeviceResultST(true)
                        } else {
                            // A non-zero respCode shows the body's description, even though
                            // resultCode was 0.
                            showCustomsDialog.postValue(data.description)
                        }
                    } else {
                        showCustomsDialog.postValue(data?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<CardCommandData>>, statusCode: String) {
                    super.onError(response, statusCode)
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }
            })
    }

    /**
     * Reports the activation result for the stored order. Both the card number and the label
     * number are encrypted with SecretUtils.encryptMode before they are sent.
     */
    fun writeDeviceResultST(isReult: Boolean) {
        var params = DeviceResultData(orderInfo.orderNo, SecretUtils.encryptMode(cardNo.toByteArray(),
            "YOUR_AES_KEY"
        )
            ,SecretUtils.encryptMode(obuBaseInfo.labelNo.toByteArray(),
            "YOUR_AES_KEY"
        )
            ,isReult)
        SingleRetrofit.retrofitIssueService.writeDeviceResultST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<DeviceResultData>>() {
                override fun onSuccess(response: Response<IssueResponse<DeviceResultData>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    // Failure reports end here whatever the server answers, so the dialog already
                    // posted by the failing step stays the only one. Only a success report goes on
                    // to choose the final dialog.
                    if (!isReult) return
                    if (data != null && data.resultCode == 0) {
                        // The server's result flag, not the request's success alone, decides
                        // between ACTIVE_SUCCESSE and ACTIVE_FAIL.
                        if (data.data.result) {
                            showResultDialog.postValue(ActiveResult.ACTIVE_SUCCESSE)
                        } else {
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }
                    }else{
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }

                override fun onError(response: Response<IssueResponse<DeviceResultData>>, statusCode: String) {
                    super.onError(response, statusCode)
                    // A transport failure of a success report shows ACTIVE_FAIL. A failed failure
                    // report posts nothing.
                    if (!isReult) return
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            })
    }

    /**
     * Shortcut for the step-failure log. It fills in the order, card and label numbers and always
     * passes false as the result.
     */
    private fun saveWriteDeviceResultST(
        apiName: String,
        errorInfo: String,
        errorCode: String
    ) {
        // A null label number is sent as an empty string, so this call does not depend on the
        // label being known.
        saveWriteDeviceResultST(
            orderInfo.orderNo,
            cardNo,
            obuBaseInfo.labelNo ?: "",
            false,
            apiName,
            errorInfo,
            errorCode
        )
    }
}
