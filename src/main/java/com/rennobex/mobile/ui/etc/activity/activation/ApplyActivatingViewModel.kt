/*
 * Runs the on-device activation for an order: it signs or pre-checks the order with the server,
 * then writes vehicle and system data to the OBU and two records to the card. Every device step
 * goes through smartManager with a callback, and the next step runs only when serviceCode is
 * 43520. Every server step goes through SingleRetrofit.retrofitIssueService, which returns the
 * command or confirmation that the next device step needs. The OBU chain and the card chain share
 * orderInfo, cardNo and obuBaseInfo, and use the isReadingObu and isReadingCard flags to drop
 * repeated entries. Results reach the UI through SingleLiveEvent posts: showResultDialog,
 * showCustomsDialog, showToast and the four events declared here.
 */
package com.rennobex.mobile.ui.etc.activity.activation

import android.app.Application

import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.BleActivateData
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
import com.rennobex.mobile.ui.bluetooth.activity.base.BleActivatingViewModel
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.SplitOBUInfoUtil
import com.rennobex.mobile.utils.StringUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import com.rennobex.smartcard.service.ServiceResult

import retrofit2.Response

/**
 * orderInfo, obuBaseInfo, smartManager, writeVehicleInfo, mApp and the dialog and toast events are
 * not declared here, so they come from BleActivatingViewModel; startActivate must run first so
 * that orderInfo and cardNo are set before any other public method reads them.
 */
class ApplyActivatingViewModel(app: Application) : BleActivatingViewModel(app) {

    // 正在读卡
    private var isReadingCard: Boolean = false
    // 正在读OBU
    private var isReadingObu: Boolean = false
    // 写卡第一步是否成功
    private var isStepOneCardSuccess: Boolean = false
    // 写车辆信息是否成功
    private var isStepOneObuSuccess: Boolean = false
    // 写卡成功
    private var isWriteCardSuccess: Boolean = false
    // 写OBU成功
    var isWriteObuSuccess: Boolean = false


    /**
     * Set by startActivate and compared against each card read; reading it before startActivate
     * throws UninitializedPropertyAccessException, and a card-number mismatch resets it to "".
     */
    lateinit var cardNo: String

    /**
     * 签约成功
     * Pair<Boolean, String> First: 是否签约成功， Second: 附加信息
     */
    val isSignSuccess: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent() }
    /**
     * Posted only by startOrderOnlineST and only with true to "", so observers learn of a passed
     * pre-check here, while a failure arrives through showCustomsDialog instead.
     */
    val isCheckSuccess: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent() }
    /**
     * Posted with true by confirmObuCarInfo, the last server step of the OBU chain, at the same
     * time isWriteObuSuccess becomes true.
     */
    val activeObuSuccess: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    /**
     * First is isWriteCardSuccess and second is isWriteObuSuccess, as read when writeCardEnd
     * succeeds; the card chain does not wait for the OBU chain, so the second value can still be
     * false.
     */
    val showCardActiveSuccess: SingleLiveEvent<Pair<Boolean, Boolean>> by lazy { SingleLiveEvent() }

    /**
     * 开启激活
     * 预付费办卡则直接启动线上开卡
     */
    fun startActivate(orderInfo: BleActivateData,
                      cardNo: String,
                      obuInfo: OBUBaseInfo) {
        // Stored before branching because both branches and every later step read orderInfo,
        // cardNo and obuBaseInfo.
        this.orderInfo = orderInfo
        this.cardNo = cardNo

        this.obuBaseInfo = obuInfo
        // Only the prepayment apply-card order type takes the online pre-check; every other order
        // code goes to bluetoothSign.
        if (orderInfo.orderType == OrderType.PREPAUMENT_APPLY_CARD.code) startOrderOnlineST()
        else bluetoothSign()

    }

    /**
     * 传入OBU、车牌信息， SP签约
     */
    private fun bluetoothSign() {
        val params = SignParams(
            orderNo = orderInfo.orderNo,
            cardNo = cardNo,
            obuNo = obuBaseInfo.labelNo)
        // ParamsUtils.initPlatformParams wraps the sign parameters before the call, and the same
        // wrapping is applied to every server request in this class.
        SingleRetrofit.retrofitIssueService.bluetoothSign(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<String>>() {
                override fun onSuccess(response: Response<IssueResponse<String>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    // A missing body and a non-zero resultCode are handled the same way: the
                    // server description is shown, or the generic interface-error string when
                    // there is no body.
                    if (body == null || body.resultCode != 0) {
                        showCustomsDialog.postValue(body?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                    else isSignSuccess.postValue(true to "")


                }

                // Transport or HTTP failures show the message from SingleApiCallback as it is, and
                // isSignSuccess is not posted.
                override fun onError(response: Response<IssueResponse<String>>?, msg: String) {
                    super.onError(response, msg)
                    showCustomsDialog.postValue(msg)
                }
            })
    }

    /**
     * 启动联网前置校验
     */
    fun startOrderOnlineST() {
        // smartManager!! makes a connected device manager a precondition; when it is null,
        // building the parameters throws a NullPointerException before any request is sent.
        val params = OrderOnlineParams(
            orderNo = orderInfo.orderNo,
            cardNo = cardNo,
            obuNo = obuBaseInfo.labelNo,
            deviceID = smartManager!!.deviceId,
            orderType = "1",
            readCardType = "BTH")
        SingleRetrofit.retrofitIssueService.startOrderOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {
                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body == null || body.resultCode != 0) {
                        showCustomsDialog.postValue(body?.description ?: mApp.getString(R.string.volvo_obu_interface_error) )
                    } else {
                        isCheckSuccess.postValue(true to "")
                    }

                }

                override fun onError(response: Response<IssueResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    showCustomsDialog.postValue(msg)
                }
            })
    }


    /**
     * 获取OBU base、随机数
     */
    fun doReadObuRandom() {
        // The flag goes up before the first device call and comes down on every path below, either
        // in the getObuRandom(1) callback or in the getObuInfo failure branch.
        isReadingObu = true
        LogUtils.d("doReadObuRandom")
        // The first step reads the OBU base record, replaces obuBaseInfo with the parsed record,
        // and only then asks for a random value, so labelNo and postSN below come from the device
        // and not from the caller.
        smartManager?.getObuInfo({ info ->
            if (info.serviceCode == 43520){
                val base = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(info.serviceObject as ByteArray?))
                obuBaseInfo = base
                // The random value from index 1 is passed as raw bytes to writeObuVehInfOnlineST,
                // which hex-encodes it.
                smartManager?.getObuRandom(1) { result ->
                    isReadingObu = false
                    if (result.serviceCode == 43520) {
                        // This step reads "postSN", and the value read from the OBU is the
                        // fallback. A non-numeric one throws on toInt.
                        writeObuVehInfOnlineST((SharedPreUtils.getString("postSN") ?: obuBaseInfo.postSN).toInt(),
                            obuBaseInfo.labelNo, result.serviceObject as ByteArray)
                    } else {
                        LogUtils.e("doReadObuRandom  onFailure")
                        // Each device failure below follows the same pattern: parse the code into
                        // a message, record it with the step name through saveWriteDeviceResultST,
                        // post the cause to bigDataResult, then choose a dialog.
                        val cause = SmartCardHelper.parseErrorCode(result.serviceCode)
                        saveWriteDeviceResultST("getObuRandom_1", cause, result.serviceCode.toString())
                        bigDataResult.postValue(cause)
                        // Code 43656 gives OBU_ANTI_DISMANTLE_ERROR, and any other failing code
                        // gives ACTIVE_FAIL.
                        if (result.serviceCode == 43656)
                            showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                        else
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }
            } else {
                // The getObuInfo failure reports under the name "getObuInfo" and never asks for a
                // random value.
                var cause = SmartCardHelper.parseErrorCode(info.serviceCode)
                saveWriteDeviceResultST("getObuInfo", cause, info.serviceCode.toString())
                LogUtils.e("doReadObuRandom  onFailure")
                bigDataResult.postValue(cause)
                isReadingObu = false
                if (info.serviceCode == 43656)
                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                else
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        })
    }

    /**
     * 请求写车辆信息指令
     */
    private fun writeObuVehInfOnlineST(posTSN: Int, obuNo: String, randomForMAC: ByteArray){
        // randomForMAC is the OBU random value hex-encoded and passed through
        // SplitOBUInfoUtil.getRandomMAC, while posTSN is the number already resolved by the
        // caller.
        var params = VehicleParams(orderNo = orderInfo.orderNo,
            cardNo = cardNo,
            obuNo = obuNo,
            randomForMAC = SplitOBUInfoUtil.getRandomMAC(Hex.toHexString(randomForMAC)),
            posTSN = posTSN)
        SingleRetrofit.retrofitIssueService.writeObuVehInfOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<VehicleInfoData>>() {
                override fun onSuccess(response: Response<IssueResponse<VehicleInfoData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    // The response data is stored in writeVehicleInfo because
                    // readVehicleCiphertextFromObu and getWriteObuSystemInfo later read its
                    // randomOfTrans.
                    if (body != null && body.resultCode == 0){
                        writeVehicleInfo = body.data
                        writeVehicleToObu(writeVehicleInfo!!.cmdOfWriteVehicleInfo)
                    }else{
                        // This step shows ACTIVE_FAIL without the server description, unlike the
                        // later server steps, which go to showCustomsDialog.
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }

                override fun onError(response: Response<IssueResponse<VehicleInfoData>>?, msg: String) {
                    super.onError(response, msg)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            })
    }

    /**
     * 写车辆信息至OBU
     */
    private fun writeVehicleToObu(cmd: String) {
        LogUtils.d("writeVehicleToObu  $cmd")
        // The server-built command string is sent unchanged to the OBU.
        smartManager?.writeCarInfo(cmd) {
            if (it.serviceCode == 43520) {
                LogUtils.i("---------------\u5199\u8f66\u8f86\u4fe1\u606f \u6210\u529f-----------response= ${it}")
                // Set only here; readVehicleCiphertextFromObu runs right after with the obuVersion
                // parsed in doReadObuRandom.
                isStepOneObuSuccess = true
                readVehicleCiphertextFromObu(obuBaseInfo.obuVersion)
            } else {
                val cause = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveWriteDeviceResultST("writeCarInfo", cause, it.serviceCode.toString())
                bigDataResult.postValue(cause)
                // 43656 gives OBU_ANTI_DISMANTLE_ERROR, and every other code, 37635 included,
                // gives OBU_ABNORMAL.
                when(it.serviceCode){
                    43656->showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                    37635->showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                    else->showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                }
            }
        }
    }

    /**
     * 读取车辆信息密文
     */
    private fun readVehicleCiphertextFromObu(obuVersion: Byte) {
        // Stops a second read while one is running. In the normal chain the flag is already false
        // here, because doReadObuRandom clears it in the getObuRandom(1) callback before the
        // server call that leads to this step.
        if (isReadingObu) {
            return
        }

        isReadingObu = true
        // Without the server's vehicle data there is no randomOfTrans to send, so the step records
        // error code "10001" and fails at once.
        if (writeVehicleInfo != null) {
            // The OBU returns the vehicle record encrypted under randomOfTrans, and then a second
            // random value is read at index 0; both byte arrays are needed for the system-info
            // request.
            smartManager?.getCarInfo(obuVersion, writeVehicleInfo!!.randomOfTrans) { info ->
                if (info.serviceCode == 43520) {
                    var vehicleInfoOfEncrypt = info.serviceObject as ByteArray?
                    smartManager?.getObuRandom(0) { result ->
                        isReadingObu = false
                        // The flag is cleared when the random read finishes, before any branch, so
                        // a later readObuInfo is not blocked.
                        if (result.serviceCode == 43520) {
                            var obuRandomForMac = result.serviceObject as ByteArray?
                            if (vehicleInfoOfEncrypt != null && obuRandomForMac != null) {
                                // Only when both byte arrays are non-null does the chain go on to
                                // the server.
                                getWriteObuSystemInfo(vehicleInfoOfEncrypt, obuRandomForMac)
                            } else {
                                // A success code with a null payload is recorded under
                                // "getObuRandom_0" together with that success code.
                                saveWriteDeviceResultST("getObuRandom_0", "获取车辆随机数失败", result.serviceCode.toString())
                                LogUtils.e("---------------\u83b7\u53d6\u8f66\u8f86\u4fe1\u606f\u5bc6\u6587 -----------------vehicleInfoOfEncrypt or obuRandomForMac is null")
                                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            }
                        } else {
                            val cause = SmartCardHelper.parseErrorCode(result.serviceCode)
                            saveWriteDeviceResultST("getObuRandom_0", cause, result.serviceCode.toString())
                            bigDataResult.postValue(cause)
                            LogUtils.e("\u83b7\u53d6\u8f66\u8f86\u4fe1\u606f\u5bc6\u6587 \u5931\u8d25---errorCode= ${result.serviceCode}")
                            when(result.serviceCode){
                                43656->showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                                else->showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            }
                        }
                    }
                } else {
                    val cause = SmartCardHelper.parseErrorCode(info.serviceCode)
                    saveWriteDeviceResultST("getCarInfo", cause, info.serviceCode.toString())
                    bigDataResult.postValue(cause)
                    // The flag must be cleared in this branch too, because getObuRandom is never
                    // reached here.
                    isReadingObu = false
                    LogUtils.e("\u83b7\u53d6\u8f66\u8f86\u4fe1\u606f\u5bc6\u6587 \u5931\u8d25---errorCode= ${info.serviceCode}")
                    when(info.serviceCode){
                        43656->showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                        else->showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }
            }
        } else {
            // The local message is used as the cause in both the upload and bigDataResult.
            saveWriteDeviceResultST("writeCarInfo", "车辆信息返回为空", "10001")
            bigDataResult.postValue("车辆信息返回为空")
            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
        }
    }

    /**
     * 请求写标签系统信息指令
     */
    private fun getWriteObuSystemInfo(vehicleInfoOfEncrypt: ByteArray, obuRandomForMac: ByteArray) {
        // Whatever splitCarInfo returns for the random hex gets eight '0' characters appended, so
        // a 16-character result becomes 24 characters.
        var random = SplitOBUInfoUtil.splitCarInfo(Hex.toHexString(obuRandomForMac))
        random  = "$random${"00000000"}"
        // The stored "postSN" takes precedence over the OBU value, as in doReadObuRandom, and is
        // parsed with toInt when the parameters are built.
        var postSN = SharedPreUtils.getString("postSN") ?: obuBaseInfo.postSN
        // randomOfTrans is sent with spaces removed, so "12 34" becomes "1234", and the encrypted
        // vehicle record goes through the same splitCarInfo as the random value.
        val params = ObuSysParams(orderNo = orderInfo.orderNo,
            cardNo = cardNo,
            obuNo = obuBaseInfo.labelNo,
            randomForMAC = random,
            posTSN = postSN.toInt(),
            randomOfTrans = writeVehicleInfo!!.randomOfTrans.replace(" ",""),
            vehicleInfoOfEncrypt = SplitOBUInfoUtil.splitCarInfo(Hex.toHexString(vehicleInfoOfEncrypt)))

        SingleRetrofit.retrofitIssueService.writeObuSysInfOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<ObuSysInfoData>>() {
                override fun onSuccess(response: Response<IssueResponse<ObuSysInfoData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    // Only a body with resultCode 0 gives the system-info command that
                    // writeObuSysInfo sends to the device.
                    if (body != null && body.resultCode == 0){
                        LogUtils.e("\u8bf7\u6c42\u5199\u6807\u7b7e\u5185\u7cfb\u7edf\u4fe1\u606f\u6307\u4ee4 success-----------response= ${response}")
                        writeObuSysInfo(body.data.cmdOfWriteSystemInfo)
                    }else{
                        // From here on, server failures in the OBU chain use showCustomsDialog
                        // with the server text, not showResultDialog.
                        showCustomsDialog.postValue(body?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<ObuSysInfoData>>?, msg: String) {
                    super.onError(response, msg)
                    LogUtils.e("---------------请求写标签内系统信息指令 fail-----------statusCode= $msg")
                    showCustomsDialog.postValue(msg)
                }
            })
    }

    /**
     * 写OBU系统信息
     */
    private fun writeObuSysInfo(cmd: String){
        LogUtils.e("系统信息$cmd")
        // The OBU receives the command string as it is; success leads straight to re-reading the
        // OBU.
        smartManager?.writeSystem(cmd) { result ->
            if (result.serviceCode == 43520) {
                LogUtils.e("写系统信息 success-----------response= ${result}")
                // The re-read record holds the label dates and dismantle state that were just
                // written, and confirmObuCarInfo reports them.
                readObuInfo()
            } else {
                val cause = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("writeSystem", cause, result.serviceCode.toString())
                bigDataResult.postValue(cause)
                when(result.serviceCode){
                    43656->showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                    37635->showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                    else->showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                }
            }
        }
    }

    /**
     * 重新读取OBU基本信息进行比对
     */
    private fun readObuInfo(){

        // In the normal chain the flag is false here, because the getObuRandom(0) callback cleared
        // it.
        if (isReadingObu) {
            return
        }

        isReadingObu = true
        // The flag is cleared as soon as the callback runs, before either branch.
        smartManager?.getObuInfo { info ->
            isReadingObu = false
            if (info.serviceCode == 43520) {
                    val base = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(info.serviceObject as ByteArray))
                // obuBaseInfo is replaced a second time, so labelNo in later card requests and
                // uploads comes from this read.
                obuBaseInfo = base
                LogUtils.e("obuBaseInfo===${obuBaseInfo}")
                confirmObuCarInfo(obuBaseInfo)
            }else{
                val cause = SmartCardHelper.parseErrorCode(info.serviceCode)
                saveWriteDeviceResultST("getObuInfo", cause, info.serviceCode.toString())
                writeDeviceResultST(false)
                bigDataResult.postValue(cause)
                LogUtils.e("--------读obu基本信息失败-------")
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    /**
     * write vehicle confirm
     */
    private fun confirmObuCarInfo(obuInfo: OBUBaseInfo){
        // posTSN is resolved the same way as in the earlier OBU steps; signedDate, expiredDate and
        // disassemblyState come from the fresh read, and dismantle is narrowed with toByte.
        var postSN = SharedPreUtils.getString("postSN") ?: obuInfo.postSN
        var params  = ObuConfirmParams(orderNo = orderInfo.orderNo,
            cardNo = cardNo,
            obuNo = obuInfo.labelNo,
            posTSN = postSN.toInt(),
            signedDate = obuInfo.labelStartDate,
            expiredDate = obuInfo.labelEndDate,
            disassemblyState = obuInfo.dismantle.toByte())

        SingleRetrofit.retrofitIssueService.writeObuSysInfoComfirmST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<VehicleInfoData>>() {
                override fun onSuccess(response: Response<IssueResponse<VehicleInfoData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0){
                        // The public flag is set before the event is posted, so an observer that
                        // reads isWriteObuSuccess in response already sees true.
                        isWriteObuSuccess = true
                        activeObuSuccess.postValue(true)
                    }else{
                        showCustomsDialog.postValue(body?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<VehicleInfoData>>?, msg: String) {
                    super.onError(response, msg)
                    showCustomsDialog.postValue(msg)
                }
            })
    }


    /**
     * 读取卡信息及第一个随机数，开始写卡流程
     */
    fun readCardRandomNumStart() {
        // A call made while a card read is running is dropped without any result being posted.
        if (isReadingCard) return

        isReadingCard = true
        // The callback is an anonymous function, not a lambda, so the plain return in the
        // card-type branch leaves only this callback.
        smartManager?.getCardInfo(fun(info: ServiceResult) {
            if (info.serviceCode == 43520) {
                val fileData = File0015Content(info.serviceObject as ByteArray)

                // The type code from file 0015 is mapped by FormatUtils.getCardType, and anything
                // other than the expected literal stops the chain with a toast and ACTIVE_FAIL.
                if ("速通卡" != FormatUtils.getCardType(fileData.file0015Friendly.cardType)) {
                    saveWriteDeviceResultST("getCardInfo", "您的卡非本系统卡，无法使用此功能", info.serviceCode.toString())
                    showToast.postValue(0 to "您的卡非本系统卡，无法使用此功能")
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    isReadingCard = false
                    return
                }
                // The card number read from the card, not the stored cardNo, is what goes to the
                // server once the two are found to match.
                val cardNum = fileData.file0015Friendly.cardNumber
                //两次读SP卡，卡号不一致写卡失败
                if (StringUtils.isNotChange(cardNo, cardNum)) {
                    // Random index 0 belongs to the first write; readCardRandomNumEnd reads index
                    // 1 for the second.
                    smartManager?.getCardRandom(0) { random ->
                        isReadingCard = false
                        if (random.serviceCode == 43520) {
                            // Dropping two bytes from a 6-byte response leaves 4 bytes, which
                            // registerCardStart turns into 8 hex characters.
                            val randomByte = random.serviceObject as ByteArray
                            //去除随机数最后两位
                            registerCardStart(cardNum, randomByte.copyOf(randomByte.size - 2))
                        } else {
                            val cause = SmartCardHelper.parseErrorCode(random.serviceCode)
                            saveWriteDeviceResultST("getCardRandom_0", cause, random.serviceCode.toString())
                            bigDataResult.postValue(cause)
                            isReadingCard = false
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            showToast.postValue(0 to cause)
                        }
                    }
                } else {
                    // On a mismatch, cardNo is cleared and the step-one flag is reset, so a later
                    // comparison runs against "" and not the original number.
                    saveWriteDeviceResultST("getCardInfo", "两次读卡不一致", info.serviceCode.toString())
                    isReadingCard = false
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)

                    cardNo = ""
                    isStepOneCardSuccess = false
                }
            } else {
                //读取卡基本信息失败
                val cause = SmartCardHelper.parseErrorCode(info.serviceCode)
                // A failed card read is recorded under "getCardInfo", shown both as a result
                // dialog and as a toast, and clears the read flag.
                saveWriteDeviceResultST("getCardInfo", cause, info.serviceCode.toString())
                bigDataResult.postValue(cause)
                isReadingCard = false
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                showToast.postValue(0 to cause)
            }
        })
    }

    /**
     * 发送卡注册请求，开始写卡流程
     */
    private fun registerCardStart(cardNum: String, randomNum: ByteArray) {
        // The trimmed random value is hex-encoded with FounctionResource.bytesToHexString, and the
        // OBU label comes from the latest obuBaseInfo.
        val params = CardRegisterparams(orderNo = orderInfo.orderNo,
            cardNo = cardNum,
            obuNo = obuBaseInfo.labelNo,
            randomNum = FounctionResource.bytesToHexString(randomNum))
        SingleRetrofit.retrofitIssueService.registerCardStartOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<CardCommandData>>() {
                override fun onSuccess(response: Response<IssueResponse<CardCommandData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    // The returned dataAndMAC is the whole payload for the first card write and
                    // goes to the device unchanged.
                    if (body != null && body.resultCode == 0) {
                        writeCardStart(body.data.dataAndMAC)
                    } else {
                        LogUtils.e("dataAndMAC is null,errorInfo=${body?.description}")
                        showCustomsDialog.postValue(body?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<CardCommandData>>?, msg: String) {
                    super.onError(response, msg)
                    showCustomsDialog.postValue(msg)
                }
            })
    }

    /**
     * 写卡第一步
     */
    private fun writeCardStart(dataAndMAC: String) {
        LogUtils.d("writeCardStart-------正在写卡----------  $dataAndMAC")
        // Failures of this write use showCustomsDialog with the parsed cause, not
        // showResultDialog.
        smartManager?.write0016Command(dataAndMAC) { info ->
            if (info.serviceCode == 43520) {
                LogUtils.d("queryCardAccount  $isStepOneCardSuccess")
                isStepOneCardSuccess = true
                // The second step is reached only after this write succeeds, so
                // readCardRandomNumEnd always follows a completed first write.
                readCardRandomNumEnd()
            } else {
                val cause = SmartCardHelper.parseErrorCode(info.serviceCode)
                saveWriteDeviceResultST("write0016Command", cause, info.serviceCode.toString())
                bigDataResult.postValue(cause)
                LogUtils.d("queryCardAccount  $cause")
                showCustomsDialog.postValue(cause)
            }
        }
    }

    /**
     * 卡写入第二步，读取第二个随机数
     */
    private fun readCardRandomNumEnd() {
        // In the normal chain this guard passes, because readCardRandomNumStart cleared the flag
        // in its getCardRandom(0) callback before the server call that led here.
        if (isReadingCard) {
            return
        }
        isReadingCard = true
        smartManager?.getCardInfo { info ->
            if (info.serviceCode == 43520) {
                val fileData = File0015Content(info.serviceObject as ByteArray)
                val cardNum = fileData.file0015Friendly.cardNumber
                // The card type is checked again, because the card is read again after the first
                // write.
                if ("速通卡" != FormatUtils.getCardType(fileData.file0015Friendly.cardType)) {
                    saveWriteDeviceResultST("getCardInfo", "您的卡非本系统卡，无法使用此功能", info.serviceCode.toString())
                    showToast.postValue(0 to "您的卡非本系统卡，无法使用此功能")
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    isReadingCard = false
                    // A labelled return is needed because this callback is a lambda; a plain
                    // return is not allowed here.
                    return@getCardInfo
                }

                if (StringUtils.isNotChange(cardNo, cardNum)) {
                    // The random value at index 1 is trimmed the same way as in the first step
                    // before registerCardEnd.
                    smartManager?.getCardRandom(1) { random ->
                        isReadingCard = false
                        if (random.serviceCode == 43520) {
                            var randomByte = random.serviceObject as ByteArray
                            registerCardEnd(cardNum,randomByte.copyOf(randomByte.size - 2))
                        } else {
                            val cause = SmartCardHelper.parseErrorCode(random.serviceCode)
                            saveWriteDeviceResultST("getCardRandom_1", cause, random.serviceCode.toString())
                            bigDataResult.postValue(cause)
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            showToast.postValue(0 to cause)
                        }
                    }
                } else {
                    // A number mismatch on the second read resets cardNo and the step-one flag, in
                    // the same way as the first read.
                    saveWriteDeviceResultST("getCardInfo", "两次读卡卡号不一致", info.serviceCode.toString())
                    isReadingCard = false
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)

                    cardNo = ""
                    isStepOneCardSuccess = false
                }
            } else {

                val cause = SmartCardHelper.parseErrorCode(info.serviceCode)
                saveWriteDeviceResultST("getCardInfo", cause, info.serviceCode.toString())
                bigDataResult.postValue(cause)
                isReadingCard = false
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                showToast.postValue(0 to cause)
            }
        }
    }

    /**
     * 卡注册第二步
     */
    private fun registerCardEnd(cardNum: String,randomNum:ByteArray) {
        // The same parameter type as registerCardStart is used; only the endpoint and the random
        // value differ.
        var params = CardRegisterparams(orderNo = orderInfo.orderNo,
            cardNo = cardNum,
            obuNo = obuBaseInfo.labelNo,
            randomNum = FounctionResource.bytesToHexString(randomNum))
        SingleRetrofit.retrofitIssueService.registerCardEndOnlineST(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<CardCommandData>>() {
                override fun onSuccess(response: Response<IssueResponse<CardCommandData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    // Only a body with resultCode 0 passes its dataAndMAC to writeCardEnd.
                    if (body != null && body.resultCode == 0) writeCardEnd(body.data.dataAndMAC)
                    else{

                        LogUtils.e("------------------dataAndMAC TWO is null error==${body?.description}")
                        showCustomsDialog.postValue(body?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<CardCommandData>>?, msg: String) {
                    super.onError(response, msg)
                    // Unlike the other callbacks, this one shows the generic interface-error
                    // string and drops msg.
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }
            })
    }

    /**
     * 写卡第二步
     */
    private fun writeCardEnd(dataAndMAC: String) {
        LogUtils.d("writeCardEnd --------正在写卡------  $dataAndMAC")
        // This write uses write0015Command, while the first step used write0016Command.
        smartManager?.write0015Command(dataAndMAC) { info ->
            if (info.serviceCode == 43520) {
                LogUtils.d("queryCardAccount  $isStepOneCardSuccess")
                // isWriteCardSuccess becomes true only here, just before it is posted as the first
                // value of the pair.
                isWriteCardSuccess = true
                showCardActiveSuccess.postValue(isWriteCardSuccess to isWriteObuSuccess)
            } else {
                val cause = SmartCardHelper.parseErrorCode(info.serviceCode)
                saveWriteDeviceResultST("write0015Command", cause, info.serviceCode.toString())
                bigDataResult.postValue(cause)
                LogUtils.d("${info.serviceCode}   queryCardAccount  $cause")
                showCustomsDialog.postValue(cause)
            }
        }
    }

    /**
     * 查询卡账户，成功后上传写卡写签结果
     */
    fun queryCardAccount(cardNum: String, orderNo: String) {
        // The request uses the cardNum argument; the cardNo field appears only in this log line.
        LogUtils.d("queryCardAccount $cardNum --- $cardNo")
        val params = CardAccountParams(cardNo = cardNum, orderNo = orderNo)
        SingleRetrofit.retrofitIssueService.queryCardAccount(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<CardCommandData>>() {
                override fun onSuccess(response: Response<IssueResponse<CardCommandData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        // Success needs both a resultCode of 0 and a respCode equal to the string
                        // "0"; only then is a true result uploaded.
                        if (body.data.respCode == "0") {
                            writeDeviceResultST(true)
                        } else showCustomsDialog.postValue(body.description)
                    } else {
                        showCustomsDialog.postValue(body?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<CardCommandData>>?, msg: String) {
                    super.onError(response, msg)
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }
            })
    }
    /**
     * 上传写卡写签结果
     * @param isResult: 写卡写签结果
     * @see queryCardAccount
     * @see readObuInfo
     */
    fun writeDeviceResultST(isResult: Boolean) {
        // Card and OBU label numbers are encrypted with SecretUtils.encryptMode before upload, and
        // the label comes from the latest obuBaseInfo.
        var data = DeviceResultData(orderNo = orderInfo.orderNo,
            cardNo = SecretUtils.encryptMode(cardNo.toByteArray(), "YOUR_ENCRYPT_KEY"),
            obuNo =  SecretUtils.encryptMode(obuBaseInfo.labelNo.toByteArray(), "YOUR_ENCRYPT_KEY") ,
            result = isResult)
        SingleRetrofit.retrofitIssueService.writeDeviceResultST(ParamsUtils.initPlatformParams(data)).
            enqueue(object : SingleApiCallback<IssueResponse<DeviceResultData>>(){
                override fun onSuccess(response: Response<IssueResponse<DeviceResultData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    // A false upload never changes the UI, so failures recorded through
                    // saveWriteDeviceResultST keep the dialog that their own step chose.
                    if (!isResult) return
                    if (body != null && body.resultCode == 0){
                        // With a true upload and resultCode 0, the server's result flag chooses
                        // ACTIVE_SUCCESSE or RESULT_FAILURE, and any other body gives ACTIVE_FAIL.
                        if (body.data.result)
                            showResultDialog.postValue(ActiveResult.ACTIVE_SUCCESSE)
                        else
                            showResultDialog.postValue(ActiveResult.RESULT_FAILURE)
                    }
                    else showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }

                override fun onError(response: Response<IssueResponse<DeviceResultData>>?, msg: String) {
                    super.onError(response, msg)
                    // Network errors also reach the UI only for a true upload.
                    if (!isResult) return
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            })
    }

    /**
     * Every device failure in both chains comes here: it uploads a false result, then passes the
     * step name, message and code to the overload with named parameters.
     */
    private fun saveWriteDeviceResultST(apiName: String, msg: String, code: String) {
        writeDeviceResultST(false)
        // A null label number is sent as "", while orderNo and cardNo come from the current state,
        // which may already be "" after a mismatch.
        saveWriteDeviceResultST(
            orderNo = orderInfo.orderNo,
            cardNo = cardNo,
            obuNo = obuBaseInfo.labelNo ?: "",
            result = false,
            apiName = apiName,
            errMsg = msg,
            errCode = code)
    }
}
