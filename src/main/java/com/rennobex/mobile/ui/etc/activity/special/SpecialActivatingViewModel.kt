/*
 * Drives the special-business activation of an OBU tag and a smart card over Bluetooth. It chains
 * issue-server requests with device commands until the order is reported as succeeded or failed.
 * startSpecialActive stores the order, tag and card data, then picks an entry request by order
 * type. From there each success callback calls the next step, so a run is one linear chain of
 * asynchronous callbacks with no retry: the OBU half reads the tag, fetches server-built write
 * commands, writes vehicle and system data and confirms it, and the card half does two
 * read/random/register/write rounds before checking the card account. Any failure ends the chain
 * at that step, posting dismissReadCardLoading(false) and, on most paths, a showResultDialog
 * value, while activeFail also records the failing device step and reports the order as failed.
 */
package com.rennobex.mobile.ui.etc.activity.special

import android.app.Application
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.BleActivateData
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.dataclass.smartCard.params.CardAccountParams
import com.rennobex.mobile.dataclass.smartCard.params.CardRegisterparams
import com.rennobex.mobile.dataclass.smartCard.params.ObuConfirmParams
import com.rennobex.mobile.dataclass.smartCard.params.ObuSysParams
import com.rennobex.mobile.dataclass.smartCard.params.OrderOnlineParams
import com.rennobex.mobile.dataclass.smartCard.params.VehicleParams
import com.rennobex.mobile.dataclass.smartCard.response.CardCommandData
import com.rennobex.mobile.dataclass.smartCard.response.DeviceResultData
import com.rennobex.mobile.dataclass.smartCard.response.ObuSysInfoData
import com.rennobex.mobile.dataclass.smartCard.response.VehicleInfoData
import com.rennobex.mobile.dataclass.special.params.BaseSpecialParams
import com.rennobex.mobile.dataclass.special.params.NewCardParams
import com.rennobex.mobile.dataclass.special.params.NewObuParams
import com.rennobex.mobile.dataclass.special.params.SpeicalOrderParams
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
import retrofit2.Response

open class SpecialActivatingViewModel(app: Application) : BleActivatingViewModel(app) {

    /**
     * Copied from orderInfo.orderType by startSpecialActive and read later by confirmObuCarInfo,
     * activeSuccess and activeFail to choose what follows. It stays 0 until startSpecialActive
     * runs, so the public steps doReadObuRandom and readCardRandomNumStart should only run after
     * it.
     */
    private var orderType = 0
    /**
     * Posted true when one of the five entry requests is sent. startOrderOnlineST and every later
     * step leave it alone, so one loading state covers the whole chain.
     */
    val showReadCardLoading by lazy { SingleLiveEvent<Boolean>() }

    /**
     * Posted when the chain stops, sometimes more than once, since activeFail and then orderFail
     * both post false. It is true only after orderSuccess, or writeDeviceResultST(true) with a
     * positive result, and false on every failure path, so the value also tells the observer how
     * the run ended.
     */
    val dismissReadCardLoading by lazy { SingleLiveEvent<Boolean>() }


    /**
     * 激活设备
     */
    fun startSpecialActive(
        orderInfo: BleActivateData,
        obuInfo: OBUBaseInfo,
        cardInfo: SuTongCardInfo
    ) {
        // Every later step reads these three inherited fields for the order number, label number
        // and card numbers. obuBaseInfo is replaced twice later by fresh tag reads, in
        // doReadObuRandom and readObuInfo.
        this.orderInfo = orderInfo
        this.obuBaseInfo = obuInfo
        this.cardInfo = cardInfo
        this.orderType = orderInfo.orderType
        // Routing by order type. Vehicle changes go through specialObuCardCheck and then
        // startOrderOnlineST. Card changes skip the OBU steps via issueNewCard. CHANGE_OBU runs
        // only the OBU steps. OBU_REACTIVE goes through businessQuery and startOrderOnlineST, and
        // CHANG_CARD_AND_OBU starts with issueOrder. Any other type matches no branch, so nothing
        // is sent and no loading or result is posted.
        if (orderType == OrderType.AUDIT_CHANGE_VEHICLE.code || orderType == OrderType.CHANGE_VEHICLE.code) {
            specialObuCardCheck(orderInfo.orderNo, obuInfo.labelNo, cardInfo)
        } else if (orderType == OrderType.CHANG_CARD_523.code || orderType == OrderType.CHANGE_CARD.code) {
            issueNewCard()
        } else if (orderType == OrderType.CHANGE_OBU.code) {
            issueNewObu()
        } else if (orderType == OrderType.OBU_REACTIVE.code) {
            businessQuery()
        } else if (orderType == OrderType.CHANG_CARD_AND_OBU.code) {
            issueOrder()
        }
    }

    /**
     * Entry for CHANG_CARD_AND_OBU. It opens the order with the card's cardNo field and the tag
     * label, and on resultCode 0 goes straight to doReadObuRandom, skipping startOrderOnlineST. A
     * rejection or transport error only dismisses loading and shows ACTIVE_FAIL plus a toast;
     * activeFail and orderFail are not called here.
     */
    private fun issueOrder() {
        val newCardParams = BaseSpecialParams(
            orderInfo.orderNo,
            cardInfo.file0015Content.file0015Friendly.cardNo,
            obuBaseInfo.labelNo
        )
        // Every request bean in this class is wrapped by ParamsUtils.initPlatformParams before it
        // is enqueued on retrofitIssueService.
        val platformRequest =
            ParamsUtils.initPlatformParams(newCardParams)
        showReadCardLoading.postValue(true)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        retrofitIssueService.issueOrder(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {

                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    // A call counts as accepted only when a body is present and its resultCode is
                    // 0. A null body takes the else branch, with resultCode unread.
                    if (body != null && body.resultCode == 0) {
                        doReadObuRandom()
                    } else {
                        dismissReadCardLoading.postValue(false)
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        // The server's description is preferred; the generic network-failure
                        // string from resources is used when the body or its description is null.
                        val msg = body?.description ?: mApp.getString(R.string.network_request_failure)
                        // The first element of the pair sent to showToast is 1 on these
                        // server-error toasts and 0 on the device-error toasts in the card steps;
                        // the observer decides what it means.
                        showToast.postValue(1 to msg)
                    }
                }

                override fun onError(response: Response<IssueResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    showToast.postValue(1 to msg)
                }
            })
    }

    /**
     * Entry for OBU_REACTIVE. Unlike issueOrder and specialObuCardCheck it sends the card's
     * cardNumber rather than cardNo. On success it opens the online order through
     * startOrderOnlineST before the device is touched.
     */
    private fun businessQuery() {
        val request = BaseSpecialParams(
            orderInfo.orderNo, cardInfo.file0015Content.file0015Friendly.cardNumber,
            obuBaseInfo.labelNo
        )
        val platformRequest =
            ParamsUtils.initPlatformParams(request)
        showReadCardLoading.postValue(true)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        retrofitIssueService.businessQuery(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {

                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        startOrderOnlineST(
                            orderInfo.orderNo, cardInfo,
                            obuBaseInfo.labelNo
                        )
                    } else {
                        dismissReadCardLoading.postValue(false)
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        val msg = body?.description ?: mApp.getString(R.string.network_request_failure)
                        showToast.postValue(1 to msg)
                    }
                }

                override fun onError(response: Response<IssueResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    showToast.postValue(1 to msg)
                }
            })
    }

    /**
     * Entry for CHANGE_OBU, sending only the order number and the label number. Its failure paths
     * differ from the other entries. They post showCustomsDialog with the message instead of a
     * showResultDialog value, then call activeFail with an empty method name. So nothing is saved
     * through saveWriteDeviceResultST, but orderFail is still sent.
     */
    private fun issueNewObu() {
        val newCardParams = NewObuParams(orderInfo.orderNo, obuBaseInfo.labelNo)
        val platformRequest =
            ParamsUtils.initPlatformParams(newCardParams)
        showReadCardLoading.postValue(true)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        retrofitIssueService.issueNewObu(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {

                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        doReadObuRandom()
                    } else {

                        val msg = body?.description ?: mApp.getString(R.string.network_request_failure)
                        showCustomsDialog.postValue(msg)

                        // A null body is reported with error code -1, so the call becomes
                        // activeFail("", msg, "-1").
                        val errorCode = body?.resultCode ?: -1
                        activeFail(
                            "",
                            msg,
                            errorCode.toString()
                        )
                    }
                }

                override fun onError(response: Response<IssueResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    showCustomsDialog.postValue(msg)
                    activeFail(
                        "",
                        msg,
                        ""
                    )
                }
            })
    }

    /**
     * Entry for both card-change types. On success the whole OBU half is skipped and the first
     * card round starts at readCardRandomNumStart. Failures post ACTIVE_FAIL and call activeFail
     * with three empty strings, so no device result is saved but orderFail still runs.
     */
    private fun issueNewCard() {
        val newCardParams = NewCardParams(
            orderInfo.orderNo,
            cardInfo.file0015Content.file0015Friendly.cardNumber
        )
        val platformRequest =
            ParamsUtils.initPlatformParams(newCardParams)
        showReadCardLoading.postValue(true)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        retrofitIssueService.issueNewCard(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {

                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        readCardRandomNumStart()
                    } else {
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        activeFail(
                            "",
                            "",
                            ""
                        )
                    }
                }

                override fun onError(response: Response<IssueResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    activeFail(
                        "",
                        "",
                        ""
                    )
                }
            })
    }

    /**
     * Entry for the two vehicle-change types. It checks the tag and card pair with the server
     * using cardNo, and on resultCode 0 opens the online order with the same order number and
     * label. A rejection only posts ACTIVE_FAIL and dismisses loading, with no toast or orderFail.
     * A transport error also shows its message as a toast.
     */
    private fun specialObuCardCheck(orderNo: String, obuNo: String, sTCardInfo: SuTongCardInfo) {
        val cardNo = sTCardInfo.file0015Content.file0015Friendly.cardNo
        val request = BaseSpecialParams(orderNo, cardNo, obuNo)
        showReadCardLoading.postValue(true)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest =
            ParamsUtils.initPlatformParams(request)
        retrofitIssueService.specialObuCardCheck(platformRequest).enqueue(object : SingleApiCallback<IssueResponse<Any>>() {

            override fun onSuccess(response: Response<IssueResponse<Any>>) {
                super.onSuccess(response)
                val body = response.body()
                if (body != null && body.resultCode == 0) {
                    startOrderOnlineST(orderNo, sTCardInfo, obuNo)
                } else {
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    dismissReadCardLoading.postValue(false)
                }
            }

            override fun onError(response: Response<IssueResponse<Any>>?, msg: String) {
                super.onError(response, msg)
                dismissReadCardLoading.postValue(false)
                showToast.postValue(1 to msg)
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)

            }
        })
    }

    /**
     * Shared second step for the vehicle changes and OBU reactivation. Besides the order, card and
     * label it sends the connected device id and the fixed values "1" and "BTH". smartManager must
     * be non-null here, since it is dereferenced with !!; on success the OBU half begins.
     */
    private fun startOrderOnlineST(orderNo: String, sTCardInfo: SuTongCardInfo, obuNo: String) {
        val cardNumber = sTCardInfo.file0015Content.file0015Friendly
            .cardNumber
        val bleDeviceId = smartManager!!.deviceId
        val request = OrderOnlineParams(
            orderNo,
            cardNumber,
            obuNo,
            bleDeviceId,
            "1",
            "BTH"
        )
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(request)
        retrofitIssueService.startOrderOnlineST(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {

                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        doReadObuRandom()
                    } else {
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        dismissReadCardLoading.postValue(false)
                        showToast.postValue(1 to (body?.description ?: mApp.getString(R.string.network_request_failure)))
                    }
                }

                override fun onError(response: Response<IssueResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    showToast.postValue(1 to msg)
                }
            })
    }


    /**
     * 第一步---读取标签信息
     */
    fun doReadObuRandom() {
        LogUtils.d("doReadObuRandom")
        // Two device reads in sequence. getObuInfo refreshes obuBaseInfo from the tag itself, then
        // getObuRandom(1) fetches the random bytes that writeObuVehInfOnlineST sends to the
        // server. In this and every other device callback below, serviceCode 43520 is the only
        // code treated as success.
        smartManager?.getObuInfo { result ->
            if (result.serviceCode == 43520) {
                LogUtils.i("doReadObuRandom  onSuccess")
                // Overwrites the obuBaseInfo given to startSpecialActive, so labelNo, postSN and
                // obuVersion from here on come from the tag just read, not from the caller.
                obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(result.serviceObject as ByteArray))

                smartManager?.getObuRandom(1) { res ->
                    if (res.serviceCode == 43520) {
                        val bytes = res.serviceObject as ByteArray
                        // The stored "postSN" comes first, and obuBaseInfo.postSN is used only
                        // when nothing is stored. A non-numeric value fails toInt() and throws
                        // inside the device callback.
                        val posSn = (SharedPreUtils.getString("postSN") ?: obuBaseInfo.postSN).toInt()
                        val obuNo = obuBaseInfo.labelNo
                        writeObuVehInfOnlineST(posSn, obuNo, bytes)
                    } else {
                        // SmartCardHelper.parseErrorCode turns the service code into the text used
                        // for activeFail, bigDataResult and, in the card steps, the toast.
                        val errorMsg = SmartCardHelper.parseErrorCode(res.serviceCode)
                        activeFail(
                            "getObuRandom_1",
                            errorMsg,
                            res.serviceCode.toString()
                        )
                        bigDataResult.postValue(errorMsg)
                        LogUtils.e("doReadObuRandom  onFailure")
                        // Only 43656 gets its own OBU_ANTI_DISMANTLE_ERROR dialog; every other
                        // code shows ACTIVE_FAIL. activeFail has already dismissed loading and
                        // sent the failure report before either dialog is posted.
                        if (res.serviceCode == 43656) {
                            showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                        } else {
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }
                    }
                }
            } else {
                // 埋点
                val errorMsg = SmartCardHelper.parseErrorCode(result.serviceCode)
                activeFail(
                    "getObuInfo",
                    errorMsg,
                    result.serviceCode.toString()
                )
                bigDataResult.postValue(errorMsg)
                LogUtils.e("doReadObu info  onFailure")
                if (result.serviceCode == 43656) {
                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                } else {
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            }
        }
    }

    /**
     * 第二步---请求写OBU车辆信息指令
     *
     * @param posTSN       postSN
     * @param obuNo        obu编号
     * @param randomForMAC OBU随机数
     */
    private fun writeObuVehInfOnlineST(posTSN: Int, obuNo: String, randomForMAC: ByteArray) {
        // The MAC random is made by hex-encoding the device bytes and passing the text through
        // SplitOBUInfoUtil.getRandomMAC. posTSN is the postSN already parsed by doReadObuRandom,
        // stored value first.
        val orderNo = orderInfo.orderNo
        val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
        val requestBean = VehicleParams(
            orderNo,
            cardNumber,
            obuNo,
            SplitOBUInfoUtil.getRandomMAC(Hex.toHexString(randomForMAC)), posTSN
        )
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(requestBean)
        retrofitIssueService.writeObuVehInfOnlineST(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<VehicleInfoData>>() {

                override fun onSuccess(response: Response<IssueResponse<VehicleInfoData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        // The response data is kept in writeVehicleInfo because
                        // doReadCiphertextFromObu and getWriteObuSystemInfo both read its
                        // randomOfTrans later. A successful result with null data still ends the
                        // run with ACTIVE_FAIL.
                        writeVehicleInfo = body.data
                        writeVehicleInfo?.let {
                            writeVehicleToObu(it.cmdOfWriteVehicleInfo)
                        } ?: run {
                            dismissReadCardLoading.postValue(false)
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }
                    } else {
                        // Server-side failures from here through confirmObuCarInfo only dismiss
                        // loading and post ACTIVE_FAIL. They do not call activeFail, so no step is
                        // recorded and neither orderFail nor writeDeviceResultST(false) is sent
                        // for them.
                        dismissReadCardLoading.postValue(false)
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }

                }

                override fun onError(response: Response<IssueResponse<VehicleInfoData>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }


            })
    }

    /**
     * 第三步---写车辆信息
     */
    private fun writeVehicleToObu(cmd: String) {
        // cmd is the server-built cmdOfWriteVehicleInfo, passed to the tag unchanged. On success
        // the flow reads the written data back as ciphertext in doReadCiphertextFromObu.
        LogUtils.d("writeVehicleToObu  $cmd")
        smartManager?.writeCarInfo(cmd) { result ->
            if (result.serviceCode == 43520) {
                LogUtils.i("---------------写车辆信息 成功-----------response= $result")
                doReadCiphertextFromObu()
            } else {
                val errorMsg = SmartCardHelper.parseErrorCode(result.serviceCode)
                bigDataResult.postValue(errorMsg)
                activeFail(
                    "writeCarInfo",
                    errorMsg,
                    result.serviceCode.toString()
                )
                // Only 43656 changes the dialog here. 37635 and every other code show
                // OBU_ABNORMAL, while the read steps fall back to ACTIVE_FAIL.
                when (result.serviceCode) {
                    37635 -> {
                        showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                    }
                    43656 -> {
                        showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                    }
                    else -> {
                        showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                    }
                }
            }
        }
    }

    /**
     * 第四步---读取车辆信息密文 & 获取随机数据
     */
    private fun doReadCiphertextFromObu() {
        // writeVehicleInfo comes from writeObuVehInfOnlineST. If it is null, the run stops with
        // error code "10001", a bigDataResult message and OBU_ABNORMAL, and the tag is never read.
        if (writeVehicleInfo != null) {
            // getCarInfo takes the tag version and the server's randomOfTrans as received. The
            // ciphertext it returns is paired with a second random from getObuRandom(0), and both
            // must be non-null before getWriteObuSystemInfo is called.
            smartManager?.getCarInfo(obuBaseInfo.obuVersion, writeVehicleInfo!!.randomOfTrans)
            { result ->
                if (result.serviceCode == 43520) {
                    // 获取obu中的车辆信息密文成功
                    val vehicleInfoOfEncrypt = result.serviceObject as ByteArray?
                    smartManager?.getObuRandom(0) { res ->
                        if (res.serviceCode == 43520) {
                            val obuRandomForMAC = res.serviceObject as ByteArray?
                            if (vehicleInfoOfEncrypt != null && obuRandomForMAC != null) {
                                LogUtils.i("---------------获取车辆信息密文 success-----------response=$")

                                getWriteObuSystemInfo(vehicleInfoOfEncrypt, obuRandomForMAC)
                            } else {
                                LogUtils.e("---------------获取车辆信息密文 -----------------vehicleInfoOfEncrypt or obuRandomForMac is null")
                                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                                activeFail(
                                    "getObuRandom_0",
                                    "车辆心密文或随机数为空",
                                    res.serviceCode.toString()
                                )
                            }
                        } else {
                            // A failing getObuRandom(0) posts ACTIVE_FAIL for every code, 43656
                            // included, and sends nothing to bigDataResult, unlike the getCarInfo
                            // failure branch below.
                            val errorMsg = SmartCardHelper.parseErrorCode(res.serviceCode)
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            activeFail(
                                "getObuRandom_0",
                                errorMsg,
                                res.serviceCode.toString()
                            )
                        }
                    }
                } else {
                    val errorMsg = SmartCardHelper.parseErrorCode(result.serviceCode)
                    bigDataResult.postValue(errorMsg)
                    activeFail(
                        "getCarInfo",
                        errorMsg,
                        result.serviceCode.toString()
                    )
                    LogUtils.e("获取车辆信息密文 失败---errorCode= " + result.serviceCode)
                    if (result.serviceCode == 43656) {
                        showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                    } else {
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }

                }
            }
        } else {
            activeFail(
                "doReadCiphertextFromObu",
                "车辆信息返回为空",
                "10001"
            )
            bigDataResult.postValue("车辆信息返回为空")
            showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
        }
    }

    /**
     * 第五步---请求写标签系统信息指令
     *
     *
     * 根据车辆信息密文 以及 OBU随机数 请求写标签系统信息指令
     * @param vehicleInfoOfEncrypt 车辆信息密文
     * @param obuRandomForMAC   obu随机数MAC
     */
    private fun getWriteObuSystemInfo(
        vehicleInfoOfEncrypt: ByteArray,
        obuRandomForMAC: ByteArray
    ) {
        // Builds the system-info request from the state gathered so far. It sends the order
        // number, the card's cardNumber, the freshly read labelNo, the tag random with its check
        // code appended, postSN, the server's randomOfTrans and the vehicle ciphertext.
        val orderNo = orderInfo.orderNo
        val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
        val obuNo = obuBaseInfo.labelNo
        //校验码传8个0
        val checkCode = "00000000"
        // The random is hex-encoded, passed through SplitOBUInfoUtil.splitCarInfo, then suffixed
        // with checkCode, so whatever splitCarInfo returns grows by exactly eight characters.
        val obuRandom = SplitOBUInfoUtil.splitCarInfo(Hex.toHexString(obuRandomForMAC)) + checkCode
        // Same rule as in doReadObuRandom and confirmObuCarInfo: the stored "postSN" wins over the
        // value read from the tag.
        val posSn = SharedPreUtils.getString("postSN") ?: obuBaseInfo.postSN
        val posSn_ = posSn.toInt()
        // Spaces are stripped from randomOfTrans for this request only, so "12 34 AB" is sent as
        // "1234AB". doReadCiphertextFromObu passed the unstripped value to the tag.
        val randomT = writeVehicleInfo!!.randomOfTrans.replace(" ", "")
        val vehicleInfoOfEnc = SplitOBUInfoUtil.splitCarInfo(Hex.toHexString(vehicleInfoOfEncrypt))
        val requestBean = ObuSysParams(
            orderNo,
            cardNumber,
            obuNo,
            obuRandom,
            posSn_,
            randomT,
            vehicleInfoOfEnc
        )
        LogUtils.json(requestBean)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(requestBean)
        retrofitIssueService.writeObuSysInfOnlineST(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<ObuSysInfoData>>() {


                override fun onSuccess(response: Response<IssueResponse<ObuSysInfoData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        LogUtils.e("请求写标签内系统信息指令 success-----------response= $response")
                        // cmdOfWriteSystemInfo goes to writeObuSysInfo unchanged to be written to
                        // the tag.
                        val cmdOfWriteSystemInfo = body.data.cmdOfWriteSystemInfo
                        writeObuSysInfo(cmdOfWriteSystemInfo)
                    } else {
                        LogUtils.e("请求写标签内系统信息指令 errorCode = " + (body?.resultCode ?: -1) + "   errorMsg = " + (body?.description ?: ""))
                        dismissReadCardLoading.postValue(false)
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }

                override fun onError(response: Response<IssueResponse<ObuSysInfoData>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    LogUtils.e("---------------请求写标签内系统信息指令 fail-----------statusCode= $msg")
                    // Only the transport-error path adds a custom dialog with the interface-error
                    // string. A rejected body just logs resultCode and description, using -1 and
                    // an empty text when the body is null.
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }


            })
    }

    /**
     * 第六步---写标签系统信息
     */
    private fun writeObuSysInfo(cmd: String) {
        LogUtils.e("系统信息  $cmd")
        // Once the system data is written, readObuInfo reads the tag again so the confirmation
        // reports the values the tag now holds rather than those read before writing.
        smartManager?.writeSystem(cmd) { result ->
            if (result.serviceCode == 43520) {
                LogUtils.e("写系统信息 success-----------response= $result")
                readObuInfo()
            } else {
                val errorMsg = SmartCardHelper.parseErrorCode(result.serviceCode)
                activeFail(
                    "writeSystem",
                    errorMsg,
                    result.serviceCode.toString()
                )
                bigDataResult.postValue(errorMsg)
                // Same mapping as writeVehicleToObu: only 43656 shows OBU_ANTI_DISMANTLE_ERROR,
                // and 37635 and every other code show OBU_ABNORMAL.
                when (result.serviceCode) {
                    37635 -> {
                        showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                    }
                    43656 -> {
                        showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                    }
                    else -> {
                        showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                    }
                }
            }
        }
    }

    /**
     * 第七步----读标签信息
     */
    private fun readObuInfo() {
        // Reading the tag a second time replaces obuBaseInfo again, so the dates and the dismantle
        // flag sent by confirmObuCarInfo reflect the state after writeObuSysInfo. Any failure
        // code, 43656 included, shows ACTIVE_FAIL here.
        smartManager?.getObuInfo { result ->
            if (result.serviceCode == 43520) {
                obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(result.serviceObject as ByteArray))
                LogUtils.e("obuBaseInfo===$obuBaseInfo")
                confirmObuCarInfo(obuBaseInfo)
            } else {
                val errorMsg = SmartCardHelper.parseErrorCode(result.serviceCode)
                activeFail(
                    "getObuInfo",
                    errorMsg,
                    result.serviceCode.toString()
                )
                bigDataResult.postValue(errorMsg)
                LogUtils.e("--------读obu基本信息失败-------")
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    /**
     * 第八步---确认车辆信息
     */
    private fun confirmObuCarInfo(obuInfo: OBUBaseInfo) {
        // Reports the tag's label number, postSN, start and end dates and dismantle flag, each
        // read back by readObuInfo, together with the order and card numbers. postSN again prefers
        // the stored value.
        val orderNo = orderInfo.orderNo
        val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
        val obuNo = obuInfo.labelNo
        val posSn = SharedPreUtils.getString("postSN") ?: obuInfo.postSN
        val posSn_ = posSn.toInt()
        val labelStartData = obuInfo.labelStartDate
        val labelEndData = obuInfo.labelEndDate
        val isDetach = obuInfo.dismantle.toByte()
        val requestBean = ObuConfirmParams(
            orderNo,
            cardNumber,
            obuNo,
            posSn_,
            labelStartData, labelEndData, isDetach
        )
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(requestBean)
        retrofitIssueService.writeObuSysInfoComfirmST(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<VehicleInfoData>>() {
                override fun onSuccess(response: Response<IssueResponse<VehicleInfoData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        // The OBU half ends here. CHANGE_OBU finishes the order at once, and the
                        // four types that also rewrite the card go on to the first card round. Any
                        // other type posts ACTIVE_FAIL; the card-only changes never reach this
                        // point because their entry skips the OBU steps.
                        if (orderType == OrderType.CHANGE_OBU.code) {
                            orderSuccess()
                        } else if (orderType == OrderType.OBU_REACTIVE.code ||
                            orderType == OrderType.AUDIT_CHANGE_VEHICLE.code ||
                            orderType == OrderType.CHANGE_VEHICLE.code ||
                            orderType == OrderType.CHANG_CARD_AND_OBU.code
                        ) {
                            readCardRandomNumStart()
                        } else {
                            dismissReadCardLoading.postValue(false)
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }
                    } else {
                      dismissReadCardLoading.postValue(false)
                      showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }

                override fun onError(response: Response<IssueResponse<VehicleInfoData>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            })
    }

    /**
     * 第九步---获取一次卡片随机数
     */
    fun readCardRandomNumStart() {
        // Reads file 0015 again before the first card write. The card type must map through
        // FormatUtils.getCardType to the expected label, and StringUtils.isNotChange must accept
        // the new number against cardInfo. Only then is a random requested with getCardRandom(0).
        smartManager?.getCardInfo { result ->
            when (result.serviceCode) {
                43520 -> {
                    val fil0015Bean = File0015Content(result.serviceObject as ByteArray?)
                    val cardType = fil0015Bean.file0015Friendly.cardType
                    if ("速通卡" != FormatUtils.getCardType(cardType)) {
                        //不是速通卡，弹出提示，无法使用
                        activeFail(
                            "getCardInfo",
                            "您的卡非本系统卡，无法使用此功能",
                            result.serviceCode.toString()
                        )
                        showToast.postValue(0 to "您的卡非本系统卡，无法使用此功能")
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    } else {
                        val cardNoNew = fil0015Bean.file0015Friendly.cardNumber

                        if (StringUtils.isNotChange(
                                cardInfo.file0015Content.file0015Friendly.cardNumber,
                                cardNoNew
                            )
                        ) {
                            smartManager?.getCardRandom(0) { res ->
                                if (res.serviceCode == 43520) {
                                    val bytes = res.serviceObject as ByteArray
                                    // The last two bytes of the device reply are dropped before
                                    // the random is sent, so a 10-byte reply leaves 8 bytes for
                                    // registerCardStart.
                                    val randomNum = bytes.copyOf(bytes.size - 2)
                                    registerCardStart(cardNoNew, randomNum)
                                } else {
                                    val errorCode = SmartCardHelper.parseErrorCode(res.serviceCode)
                                    bigDataResult.postValue(errorCode)
                                    activeFail(
                                        "getCardRandom_0",
                                        errorCode,
                                        res.serviceCode.toString()
                                    )
                                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                                    showToast.postValue(0 to errorCode)
                                }
                            }
                        } else {
                            // The card number failed the isNotChange check against the one
                            // captured at start. The run stops with ACTIVE_FAIL, and "getCardInfo"
                            // is recorded with the device's success code, since the read itself
                            // worked.
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            activeFail(
                                "getCardInfo",
                                "两次读卡不一致",
                                result.serviceCode.toString()
                            )
                        }
                    }
                }
                else -> {
                    val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                    bigDataResult.postValue(errorCode)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    activeFail(
                        "getCardInfo",
                        errorCode,
                        result.serviceCode.toString()
                    )
                    showToast.postValue(0 to errorCode)
                }
            }
        }
    }

    /**
     * 第十步---注册标签请求报文
     */
    private fun registerCardStart(cardNum: String, randomNum: ByteArray) {
        // Sends the hex text of the random from getCardRandom(0), the card number just read from
        // the card and the current labelNo. The returned dataAndMAC is the payload of the first
        // card write.
        val orderNo = orderInfo.orderNo
        val obuNo = obuBaseInfo.labelNo
        val cardRandomNum = FounctionResource.bytesToHexString(randomNum)
        val requestBean = CardRegisterparams(orderNo, cardNum, obuNo, cardRandomNum)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(requestBean)
        retrofitIssueService.registerCardStartOnlineST(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<CardCommandData>>() {

                override fun onSuccess(response: Response<IssueResponse<CardCommandData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        writeCardStart(body.data.dataAndMAC)
                    } else {
                        dismissReadCardLoading.postValue(false)
                        LogUtils.e("dataAndMAC is null,errorInfo=" + body?.description)
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        // A rejected body shows the server description in a custom dialog, falling
                        // back to the interface-error string; the transport-error path shows no
                        // custom dialog.
                        showCustomsDialog.postValue(body?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<CardCommandData>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            })
    }

    /**
     * 第十一步---第一次写卡
     *
     * @param dataAndMAC 写卡数据及MAC
     */
    private fun writeCardStart(dataAndMAC: String) {
        LogUtils.d("writeCardStart-------正在写卡----------  $dataAndMAC")
        // The first write goes through write0016Command. Only after it succeeds does
        // readCardRandomNumEnd repeat the read, check and random cycle with getCardRandom(1).
        smartManager?.write0016Command(dataAndMAC) { result ->
            if (result.serviceCode == 43520) {
                LogUtils.d("writeCardStart  onSuccess")
                readCardRandomNumEnd()
            } else {
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                activeFail(
                    "write0016Command",
                    errorCode,
                    result.serviceCode.toString()
                )
                bigDataResult.postValue(errorCode)
                LogUtils.d("writeCardStart  $errorCode")
                showToast.postValue(0 to errorCode)
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    /**
     * 第十二步---获取二次卡片随机数
     */
    private fun readCardRandomNumEnd() {
        // Repeats readCardRandomNumStart's card-type and card-number checks, so a card swapped
        // between the two writes stops the run. The second random comes from getCardRandom(1),
        // trimmed the same way, and goes to registerCardEnd.
        smartManager?.getCardInfo { result ->
            when (result.serviceCode) {
                43520 -> {
                    val fil0015Bean = File0015Content(result.serviceObject as ByteArray?)
                    val cardType = fil0015Bean.file0015Friendly.cardType
                    if ("速通卡" != FormatUtils.getCardType(cardType)) {
                        //不是速通卡，弹出提示，无法使用
                        activeFail(
                            "getCardInfo",
                            "您的卡非本系统卡，无法使用此功能",
                            result.serviceCode.toString()
                        )
                        showToast.postValue(0 to "您的卡非本系统卡，无法使用此功能")
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    } else {
                        val cardNoNew = fil0015Bean.file0015Friendly.cardNumber

                        if (StringUtils.isNotChange(
                                cardInfo.file0015Content.file0015Friendly.cardNumber,
                                cardNoNew
                            )
                        ) {
                            smartManager?.getCardRandom(1) { res ->
                                if (res.serviceCode == 43520) {
                                    val bytes = res.serviceObject as ByteArray
                                    val randomNum = bytes.copyOf(bytes.size - 2)
                                    registerCardEnd(cardNoNew, randomNum)
                                } else {
                                    val errorCode = SmartCardHelper.parseErrorCode(res.serviceCode)
                                    activeFail(
                                        "getCardRandom_1",
                                        errorCode,
                                        res.serviceCode.toString()
                                    )
                                    bigDataResult.postValue(errorCode)
                                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                                    showToast.postValue(0 to errorCode)
                                }
                            }
                        } else {
                            activeFail(
                                "getCardInfo",
                                "两次读卡不一致",
                                result.serviceCode.toString()
                            )
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }
                    }
                }
                else -> {
                    val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                    activeFail(
                        "getCardInfo",
                        errorCode,
                        result.serviceCode.toString()
                    )
                    bigDataResult.postValue(errorCode)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    showToast.postValue(0 to errorCode)
                }
            }
        }
    }

    /**
     * 第十三步---注册标签结束请求报文
     */
    private fun registerCardEnd(cardNum: String, randomNum: ByteArray) {
        // Second half of the card registration. The request shape matches registerCardStart, but
        // it goes to registerCardEndOnlineST, and the dataAndMAC it returns is written with
        // write0015Command.
        val orderNo = orderInfo.orderNo
        val obuNo = obuBaseInfo.labelNo
        val cardRandomNum = FounctionResource.bytesToHexString(randomNum)
        val requestBean = CardRegisterparams(orderNo, cardNum, obuNo, cardRandomNum)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(requestBean)
        retrofitIssueService.registerCardEndOnlineST(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<CardCommandData>>() {

                override fun onSuccess(response: Response<IssueResponse<CardCommandData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        writeCardEnd(body.data.dataAndMAC)
                    } else {
                        dismissReadCardLoading.postValue(false)
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        LogUtils.e("------------------dataAndMAC TWO is null error==" + (body?.description))
                        showCustomsDialog.postValue(body?.description ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<IssueResponse<CardCommandData>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    // Unlike registerCardStart, both failure paths here show a custom dialog, this
                    // one with the interface-error string.
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }
            })
    }

    /**
     * 第十四步---第二次写卡
     */
    private fun writeCardEnd(dataAndMAC: String) {
        LogUtils.d("writeCardEnd --------正在写卡------  $dataAndMAC")
        smartManager?.write0015Command(dataAndMAC) { result ->
            if (result.serviceCode == 43520) {
                LogUtils.d("writeCardEnd onSuccess")
                // The account query uses cardNo from the card info captured at start, while both
                // register requests used cardNumber read fresh from the card.
                val cardNum = cardInfo.file0015Content.file0015Friendly.cardNo
                queryCardAccount(cardNum)
            } else {
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                activeFail(
                    "write0015Command",
                    errorCode,
                    result.serviceCode.toString()
                )
                bigDataResult.postValue(errorCode)
                LogUtils.d(result.serviceCode.toString() + "   queryCardAccount  " + errorCode)
                showToast.postValue(0 to errorCode)
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    /**
     * The run counts as activated only when this call succeeds, resultCode is 0 and data.respCode
     * is the string "0". Every other outcome posts ACTIVE_FAIL and dismisses loading, without
     * orderFail.
     */
    private fun queryCardAccount(cardNum: String) {
        LogUtils.d("queryCardAccount $cardNum")
        val orderNo = orderInfo.orderNo
        var requestBean = CardAccountParams(cardNum, orderNo)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(requestBean)
        retrofitIssueService.queryCardAccount(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<CardCommandData>>() {

                override fun onSuccess(response: Response<IssueResponse<CardCommandData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        if (body.data.respCode == "0") {
                            activeSuccess()
                        } else {
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            dismissReadCardLoading.postValue(false)
                        }
                    } else {
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        dismissReadCardLoading.postValue(false)
                    }
                }

                override fun onError(response: Response<IssueResponse<CardCommandData>>?, msg: String) {
                    super.onError(response, msg)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    dismissReadCardLoading.postValue(false)
                }


            })
    }

    /**
     * OBU_REACTIVE reports success through writeDeviceResultST(true), which also picks the final
     * dialog; the six other handled types finish through orderSuccess. A type in neither list
     * leads to nothing being posted.
     */
    private fun activeSuccess() {
        if (orderType == OrderType.OBU_REACTIVE.code) {
            writeDeviceResultST(true)
        } else if (orderType == OrderType.CHANGE_CARD.code ||
            orderType == OrderType.CHANG_CARD_523.code ||
            orderType == OrderType.CHANGE_OBU.code ||
            orderType == OrderType.CHANG_CARD_AND_OBU.code ||
            orderType == OrderType.AUDIT_CHANGE_VEHICLE.code ||
            orderType == OrderType.CHANGE_VEHICLE.code
        ) {
            orderSuccess()
        }
    }

    /**
     * Shared ending for device errors and for the issueNewObu and issueNewCard failures. It
     * dismisses loading, then records the failing step via saveWriteDeviceResultST only when
     * methodName is non-empty, so those two server entries record nothing. Failure is then
     * reported via writeDeviceResultST(false) for OBU_REACTIVE, which posts no UI, and via
     * orderFail for the other six types. No dialog is posted here; callers post their own.
     */
    private fun activeFail(methodName: String, msg: String, errorCode: String) {
        dismissReadCardLoading.postValue(false)
        if (methodName.isNotEmpty()) saveWriteDeviceResultST(methodName, msg, errorCode)
        if (orderType == OrderType.OBU_REACTIVE.code) {
            writeDeviceResultST(false)
        } else if (orderType == OrderType.CHANG_CARD_AND_OBU.code ||
            orderType == OrderType.AUDIT_CHANGE_VEHICLE.code ||
            orderType == OrderType.CHANGE_VEHICLE.code ||
            orderType == OrderType.CHANGE_CARD.code ||
            orderType == OrderType.CHANG_CARD_523.code ||
            orderType == OrderType.CHANGE_OBU.code
        ) {
            orderFail()
        }
    }


    /**
     * Reports the finished order with the order number, the latest labelNo read from the tag, and
     * cardNumber. Only resultCode 0 yields ACTIVE_SUCCESSE with dismissReadCardLoading(true). A
     * rejection at this last step shows ACTIVE_FAIL even though every device write already
     * succeeded.
     */
    private fun orderSuccess() {
        val orderNo = orderInfo.orderNo
        val obuBaseInfo: OBUBaseInfo? = this@SpecialActivatingViewModel.obuBaseInfo
        val obuNo = obuBaseInfo!!.labelNo
        val cardNumber = cardInfo.file0015Content.file0015Friendly?.cardNumber
        val requestBean = SpeicalOrderParams(orderNo, obuNo, cardNumber)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(requestBean)
        retrofitIssueService.orderSuccess(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {

                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        // true here marks success for the observer, as in writeDeviceResultST;
                        // every failure path in this class posts false.
                        dismissReadCardLoading.postValue(true)
                        showResultDialog.postValue(ActiveResult.ACTIVE_SUCCESSE)
                    } else {
                        dismissReadCardLoading.postValue(false)
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }

                override fun onError(response: Response<IssueResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            })
    }

    /**
     * Tells the server the order failed, with the same fields as orderSuccess. Both callbacks only
     * post dismissReadCardLoading(false) and ignore the response, so the dialog shown is whatever
     * the caller of activeFail posted.
     */
    private fun orderFail() {
        val orderNo = orderInfo.orderNo
        val obuBaseInfo: OBUBaseInfo? = this@SpecialActivatingViewModel.obuBaseInfo
        val obuNo = obuBaseInfo!!.labelNo
        val cardNumber = cardInfo.file0015Content.file0015Friendly?.cardNumber
        val requestBean = SpeicalOrderParams(orderNo, obuNo, cardNumber)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(requestBean)
        retrofitIssueService.orderFail(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {

                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    dismissReadCardLoading.postValue(false)
                }

                override fun onError(response: Response<IssueResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    dismissReadCardLoading.postValue(false)
                }


            })
    }

    /**
     * 上报激活结果，isResult 为 true 时根据返回结果显示激活结果
     */
    private fun writeDeviceResultST(isResult: Boolean) {
        val orderNo = orderInfo.orderNo
        val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
        // Card number and label number are passed through SecretUtils.encryptMode before sending,
        // while the order number goes in plain.
        val cardNum = SecretUtils.encryptMode(cardNumber.toByteArray(), "YOUR_SECRET_KEY")
        val obuNum = SecretUtils.encryptMode(obuBaseInfo.labelNo.toByteArray(), "YOUR_SECRET_KEY")
        val requestBean = DeviceResultData(orderNo, cardNum, obuNum, isResult)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        val platformRequest = ParamsUtils.initPlatformParams(requestBean)
        retrofitIssueService.writeDeviceResultST(platformRequest)
            .enqueue(object : SingleApiCallback<IssueResponse<DeviceResultData>>() {

                override fun onSuccess(response: Response<IssueResponse<DeviceResultData>>) {
                    super.onSuccess(response)
                    // With isResult false, the activeFail path, the response is ignored entirely
                    // and the dialog chosen by that caller stays.
                    if (!isResult) return
                    val body = response.body()
                    if (body != null && body.resultCode == 0) {
                        // The server's data.result chooses between ACTIVE_SUCCESSE and
                        // RESULT_FAILURE. ACTIVE_FAIL is kept for a rejected body or a transport
                        // error.
                        if (body.data.result) {
                            dismissReadCardLoading.postValue(true)
                            showResultDialog.postValue(ActiveResult.ACTIVE_SUCCESSE)
                        } else {
                            dismissReadCardLoading.postValue(false)
                            showResultDialog.postValue(ActiveResult.RESULT_FAILURE)
                        }
                    } else {
                        dismissReadCardLoading.postValue(false)
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }

                override fun onError(response: Response<IssueResponse<DeviceResultData>>?, msg: String) {
                    super.onError(response, msg)
                    if (!isResult) return
                    dismissReadCardLoading.postValue(false)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            })
    }

    /**
     * Fills in the order number, card number and label number, using empty strings when either of
     * the last two is null. It forwards them to the inherited seven-argument overload with false
     * as the result flag, so every record made here is a failure record.
     */
    private fun saveWriteDeviceResultST(methodName: String, msg: String, errorCode: String) {
        val orderNo = orderInfo.orderNo
        val cardNo = cardInfo.file0015Content.file0015Friendly?.cardNumber ?: ""
        val obuNo = obuBaseInfo.labelNo?: ""
        saveWriteDeviceResultST(
            orderNo,
            cardNo,
            obuNo,
            false, methodName, msg, errorCode
        )
    }
}
