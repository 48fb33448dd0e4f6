/*
 * Runs the replacement of an ETC card, an OBU tag, or both, for one order. Server calls register
 * the change, then device reads and writes through smartManager alternate with terminal-service
 * requests. The OBU path reads base info and a random, fetches and writes vehicle info, reads the
 * encrypted vehicle info, fetches and writes system info, then rereads and confirms. The card path
 * runs two rounds of read info, read random, fetch command and write. The order, card numbers, OBU
 * info and the vehicle-info response stay in fields between steps, and SingleLiveEvent fields
 * carry progress and failures to the screen.
 */
package com.rennobex.mobile.ui.etc.activity.center

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.response.ObuSysInfoData
import com.rennobex.mobile.dataclass.smartCard.response.VehicleInfoData
import com.rennobex.mobile.dataclass.special.params.NewCardParams
import com.rennobex.mobile.dataclass.special.params.NewObuParams
import com.rennobex.mobile.dataclass.special.params.SpeicalOrderParams
import com.rennobex.mobile.dataclass.termminal.TerminalActivateParams
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.http.response.IssueResponse
import com.rennobex.mobile.jni.NativeUtils
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseConfirmViewModel
import com.rennobex.mobile.utils.Base64
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.SplitOBUInfoUtil
import com.rennobex.mobile.utils.StringUtils
import com.rennobex.mobile.utils.encry.DESUtils
import com.rennobex.mobile.utils.smartcard.BluetoothBizConstantsHelper
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper
import com.rennobex.smartcard.util.FounctionResource
import retrofit2.Response

/**
 * Step flags let a retry resume after a finished first step, and read flags stop a second device
 * read from starting while one is pending. Each failed device command is recorded with
 * saveWriteDeviceResultST, and its parsed error code is posted to bigDataResult before a result
 * dialog is shown.
 */
class CenterMessageConfirmViewModel(app: Application) : BaseConfirmViewModel(app) {

    /**
     * Posted true when issueNewObu returns resultCode 0, just before the OBU device flow starts.
     */
    val showReadCardLoading by lazy { SingleLiveEvent<Boolean>() }
    val dismissReadCardLoading by lazy { SingleLiveEvent<Boolean>() }

    /**
     * Carries the final outcome: a failure kind chosen from the device code, or ACTIVE_SUCCESSE /
     * ACTIVE_FAIL from orderSuccess.
     */
    val showResultDialog by lazy { SingleLiveEvent<ActiveResult>() }
    /**
     * Carries free-text messages, taken from server responses or string resources, when a server
     * call fails.
     */
    val showCustomsDialog by lazy { SingleLiveEvent<String>() }

    /**
     * Reset to false at the start of every activeObu() run and set true only after the confirm
     * request returns code 0, so false means no OBU activation has finished in the current run.
     */
    var isWriteObuSuccess = false
    /**
     * Posted true only when writeObuSysInfoComfirmST succeeds, the last step of the OBU path.
     */
    val activeObuSuccess by lazy { SingleLiveEvent<Boolean>() }
    /**
     * Posted true only when write0015Command succeeds, the last step of the card path.
     */
    val cardActiveSuccess by lazy { SingleLiveEvent<Boolean>() }

    /**
     * Set true once writeCarInfo succeeds, after which activeObu() skips straight to reading the
     * encrypted vehicle info. Nothing in this class sets it back to false.
     */
    private var isStepOneObuSuccess = false
    /**
     * Set true once write0016Command succeeds, so activeCard resumes at the second card round.
     * Only a card-number mismatch in the second round clears it.
     */
    private var isStepOneSuccess = false

    /**
     * Guards the OBU reads in doReadPassebgerCarObuTwo and readObuInfo. It is cleared when the
     * last device callback of a read arrives or when the read fails.
     */
    private var isReadingObu = false
    /**
     * The same guard for the two card rounds. It is cleared when the random-number callback
     * arrives or when any earlier check fails.
     */
    private var isReadingCard = false

    /**
     * Several later steps dereference this with !!, so startOrderCheck or activeCard must have
     * stored an order first.
     */
    private var mOrderInfo: H5OrderData? = null
    /**
     * Full card number as passed in. It is compared against the number read from the card and sent
     * unchanged by orderSuccess.
     */
    private var cardNumber: String? = null
    /**
     * Card number without its first four characters. It is encoded and sent as userId or cardNo in
     * the OBU terminal requests.
     */
    private var mCardNo: String? = null//卡号
    /**
     * Label number from startOrderCheck. Card requests fall back to it, and orderSuccess sends it.
     */
    private var mObuNo: String? = null//标签号
    private var isWriteCardSuccess = false //写卡结果

    /**
     * Replaced by each successful getObuInfo read. Step two of the OBU path and the confirm
     * request need it, and saveWriteDeviceResultST uses its label number when it is set.
     */
    private var obuBaseInfo: OBUBaseInfo? = null    //  读标签基本信息
    /**
     * Response of writeObuVehInfOnlineST. Its randomOfTrans is reused in the second OBU step, so
     * step two depends on step one having run in this instance.
     */
    private var writeVehicleInfo: VehicleInfoData? = null //写车辆信息接口

    /**
     * Receives the parsed error code of each failed device command, except the null-payload case
     * in the second OBU read.
     */
    val bigDataResult by lazy { SingleLiveEvent<String>() }

    /**
     * 开始初始化
     *  orderType
     */
    fun startOrderCheck(orderInfo: H5OrderData, cardNo: String, obuNo: String, orderType: Int) {
        // cardNo must have at least four characters, because the first four are cut off below.
        mOrderInfo = orderInfo
        cardNumber = cardNo
        // Example: cardNo "1234567890" gives mCardNo "567890". With fewer than four characters,
        // substring throws.
        mCardNo = cardNo.substring(4, cardNo.length)//取得写入卡片的ETC卡号
        mObuNo = obuNo//取得要写入标签的标签号

        // An orderType that matches none of the three codes starts nothing. Both card orders begin
        // with the server card activation, and the OBU-only order goes straight to the server OBU
        // call.
        when (orderType) {
            OrderType.CENTER_CHANG_CARD_AND_OBU.code -> {
                activeCard(orderInfo.orderNo, cardNo, obuNo)
            }
            OrderType.CENTER_CHANGE_OBU.code -> {
                activeObu(orderInfo.orderNo, obuNo)//激活标签
            }
            OrderType.CENTER_CHANGE_CARD.code -> {
                activeCard(orderInfo.orderNo, cardNo, obuNo)//激活实体卡
            }
        }

    }

    /**
     * 调用实体卡激活接口
     */
    private fun activeCard(orderNo: String, cardNo: String, obuNo: String) {
        // Registers the card change with the server, with an empty string as the third argument.
        val params = NewCardParams(orderNo, cardNo, "")
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitTerminalService.activateCard(ParamsUtils.initParams(params))
            .enqueue(object : SingleOkCallback<Any>() {
                // The branch below tests the stored order's orderType, not the orderType argument
                // of startOrderCheck. Card-and-OBU goes on to the server OBU call, and card-only
                // starts the device card flow.
                override fun onSuccess(body: OkResponse<Any>) {
                    super.onSuccess(body)
                    //换卡且换标
                    if (mOrderInfo?.orderType == OrderType.CENTER_CHANG_CARD_AND_OBU.code) {
                        activeObu(orderNo, obuNo)
                    }
                    //单换卡
                    else if (mOrderInfo?.orderType == OrderType.CENTER_CHANGE_CARD.code) {
                        // This is the public overload that takes the order. It reassigns the
                        // card-number fields and then starts or resumes the device card rounds.
                        activeCard(mOrderInfo, cardNo)//激活实体卡
                    }
                }

                // On failure the loading is hidden and the message shown, and no device step runs.
                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showCustomsDialog.postValue(msg)
                }
            })
    }

    /**
     * Registers the new OBU with the issue service. Only resultCode 0 starts the device flow. A
     * null body or any other code shows the description, or a generic network message.
     */
    private fun activeObu(orderNo: String, lableNo: String) {
        val params = ParamsUtils.initPlatformParams(NewObuParams(orderNo, lableNo))
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitIssueService.issueNewObu(params)
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {
                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val peBody = response.body()
                    hideLoading.postValue(true)
                    if (peBody != null && peBody.resultCode == 0) {
                        showReadCardLoading.postValue(true)
                        activeObu()
                    } else {
                        showCustomsDialog.postValue(
                            peBody?.description ?: mApp.getString(R.string.network_request_failure)
                        )
                    }

                }

                override fun onError(response: Response<IssueResponse<Any>>, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showCustomsDialog.postValue(msg)
                }
            })
    }

    /**
     * Entry to the OBU device flow. It runs step one (read, then vehicle-info write), unless an
     * earlier run already wrote the vehicle info, in which case it resumes at step two.
     */
    fun activeObu() {
        LogUtils.e("=======================开始激活obu=========================")
        isWriteObuSuccess = false
        //如果是第一步成功了则不走第一步
        if (isStepOneObuSuccess) {
            doReadObuTwo()
        } else {
            doReadObuOne()
        }
    }

    /**
     * 第一步 读标签的 基本信息 和 读标签的随机数  激活标签的时候才进入该方法
     */
    @Synchronized
    private fun doReadObuOne() {
        LogUtils.e("读取标签基本信息和随机数")
        // The flag stays set through both the info read and the random read. It is cleared in
        // whichever callback ends the chain.
        isReadingObu = true
        smartManager?.getObuInfo { result ->
            if (result.serviceCode == 0xAA00) {
                LogUtils.e("读标签基本信息成功")
                // The raw bytes become hex text, which is parsed into the base info that later
                // steps reuse. serviceObject is cast to ByteArray, so any other type throws.
                obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(result.serviceObject as ByteArray))
                /********************************  通信IC卡读操作  **********************************/
                smartManager?.getObuRandom(1) { obuRandomResult ->
                    isReadingObu = false
                    // The getObuRandom(1) bytes feed doObuActiveOne as the MAC random. The label
                    // number comes from the info just read, not from mObuNo.
                    if (obuRandomResult.serviceCode == 0xAA00) {
                        LogUtils.e("读车目录随机数成功")
                        // POS serial stored under the "postSN" key; an empty string is sent when
                        // none is stored.
                        val posTSN = SharedPreUtils.getString("postSN", "")
                        val obuNo: String = obuBaseInfo!!.labelNo
                        doObuActiveOne(
                            posTSN,
                            obuNo,
                            obuRandomResult.serviceObject as ByteArray
                        )
                    } else {
                        val errorCode = SmartCardHelper.parseErrorCode(obuRandomResult.serviceCode)
                        // Records the step name, the parsed code and the raw code as decimal text.
                        // For example, 0xAA88 is stored as "43656".
                        saveWriteDeviceResultST("getObuRandom_1", errorCode, obuRandomResult.serviceCode.toString())
                        bigDataResult.postValue(errorCode)
                        LogUtils.e("读车目录随机数失败======errorCode======" + obuRandomResult.serviceCode)
                        // 0xAA88 maps to OBU_ANTI_DISMANTLE_ERROR, and every other failing code
                        // maps to ACTIVE_FAIL. The info read below uses the same mapping.
                        if (obuRandomResult.serviceCode == 0xAA88) {
                            showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                        } else {
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }
                    }
                }
            } else {
                // The first read failed: it is recorded under "getObuInfo", the read flag is
                // cleared, and the dialog follows the same mapping as the random read.
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("getObuInfo", errorCode, result.serviceCode.toString())
                bigDataResult.postValue(errorCode)
                isReadingObu = false
                LogUtils.e("读标签基本信息失败======errorCode======" + result.serviceCode)
                if (result.serviceCode == 0xAA88) {
                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                } else {
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            }
        }
    }

    /**
     * Builds the first terminal request from device and app details, business constants, encoded
     * card and label numbers, the order number, and a value that getRandomMAC derives from the OBU
     * random.
     */
    private fun doObuActiveOne(posTSN: String, obuNo: String, randomForMAC: ByteArray) {
        val versionName = DeviceUtils.getDeviceInfo(mApp).appVersion
        val brand = DeviceUtils.getDeviceInfo(mApp).brand
        val businessChannels = BluetoothBizConstantsHelper.getInstance().businessChannels
        val businessType = BluetoothBizConstantsHelper.getInstance().businessType
        // mCardNo is encoded with encodeV4 under the key from NativeUtils. The same encoding is
        // applied to every card and label number sent in the later requests.
        val userId = DESUtils.encodeV4(NativeUtils.getSecretKey(), mCardNo)
        val functionType = "1"
        val completed = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString()
        val wifiEnable = SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString()
        val device = DeviceUtils.getDeviceInfo(mApp).device
        val labelNo = DESUtils.encodeV4(NativeUtils.getSecretKey(), obuNo)
        // Falls back to an empty order number when no order is stored, unlike the later steps,
        // which require one.
        val orderNo = mOrderInfo?.orderNo ?: ""

        val randomForMac = Hex.toHexString(randomForMAC)
        // The random bytes are hex-encoded first, because getRandomMAC takes a hex string.
        val randomMAC = SplitOBUInfoUtil.getRandomMAC(randomForMac)
        val osVersion = DeviceUtils.getDeviceInfo(mApp).osVersion

        // The arguments are positional, so their order must match the TerminalActivateParams
        // constructor being called. Each request in this class passes a different number of them.
        val params = TerminalActivateParams(
            versionName,
            brand,
            businessChannels,
            businessType,
            userId,
            functionType,
            completed,
            wifiEnable,
            device,
            labelNo,
            orderNo,
            posTSN,
            randomMAC,
            osVersion
        )
        SingleRetrofit.retrofitTerminalService.writeObuVehInfOnlineST(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<VehicleInfoData>() {
                // Keeps the whole response, because step two reuses its randomOfTrans, and then
                // writes its vehicle-info command to the OBU.
                override fun onSuccess(data: VehicleInfoData) {
                    writeVehicleInfo = data
                    executeOBUCommand(data.cmdOfWriteVehicleInfo)
                }

                // Shows the server message. isStepOneObuSuccess stays false, so the next
                // activeObu() repeats step one.
                override fun onError(code: Int, msg: String) {
                    showCustomsDialog.postValue(msg)
                }
            })
    }

    /**
     * 执行写车辆信息命令
     */
    fun executeOBUCommand(cmd: String) {
        // The command arrives as Base64 and is decoded, then hex-encoded for writeCarInfo. Success
        // marks step one done and goes straight into step two.
        smartManager?.writeCarInfo(Hex.toHexString(Base64.decode(cmd))) { result ->
            if (result.serviceCode == 0xAA00) { //写车辆信息成功
                LogUtils.e("---------------写车辆信息 成功-----------response=$result")
                isStepOneObuSuccess = true
                doReadObuTwo()
            } else { // 写车辆信息 失败
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("writeCarInfo", errorCode, result.serviceCode.toString())
                bigDataResult.postValue(errorCode)
                LogUtils.e("---------------写车辆信息 失败-----------errorCode=" + result.serviceCode)
                // 0x9303 and any unlisted failing code both show OBU_ABNORMAL. Only 0xAA88 shows
                // OBU_ANTI_DISMANTLE_ERROR.
                if (0x9303 == result.serviceCode) {
                    showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                } else if (result.serviceCode == 0xAA88) {
                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                } else {
                    showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                }
            }
        }
    }


    /**
     * 第二步 读标签的 车辆信息  激活标签的时候才进入该方法
     */
    @Synchronized
    fun doReadObuTwo() {
        //换标时只有客车继续读取
        if (mOrderInfo!!.orderType == OrderType.CENTER_CHANGE_OBU.code) {
            if (mOrderInfo!!.carType == "客车") {
                doReadPassebgerCarObuTwo()
            }
        } else {
            doReadPassebgerCarObuTwo()
        }
    }

    /**
     * 客车方法读取命令字
     */
    @Synchronized
    fun doReadPassebgerCarObuTwo() {
        LogUtils.e("读取车辆信息密文")
        // Returns silently while an OBU read is pending, so an overlapping call does nothing
        // instead of queueing.
        if (isReadingObu) return
        isReadingObu = true
        // randomOfTrans from the vehicle-info response, Base64-decoded and hex-encoded for the
        // device. If step one stored no response, the safe call hands null to Base64.decode.
        val randomOfTrans = FounctionResource.bytesToHexString(Base64.decode(writeVehicleInfo?.randomOfTrans))
        // The OBU version comes from the base info read in step one. obuBaseInfo must be set, or
        // !! throws.
        smartManager?.getCarInfo(obuBaseInfo!!.obuVersion, randomOfTrans) { result ->
            if (result.serviceCode == 0xAA00) {
                // The encrypted vehicle info is held until getObuRandom(0) returns, and both
                // results must be non-null before the server call.
                val vehicleInfoOfEncrypt = result.serviceObject as ByteArray?
                smartManager?.getObuRandom(0) { obuRandomResult ->
                    isReadingObu = false
                    if (obuRandomResult.serviceCode == 0xAA00) {
                        val obuRandomForMac = obuRandomResult.serviceObject as ByteArray?
                        if (vehicleInfoOfEncrypt == null || obuRandomForMac == null) {
                            saveWriteDeviceResultST("getObuRandom_0",  "读取车辆随机数失败", obuRandomResult.serviceCode.toString())
                            LogUtils.e("---------------获取车辆信息密文 -----------------vehicleInfoOfEncrypt or obuRandomForMac is null")
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            return@getObuRandom
                        }
                        LogUtils.e("---------------获取车辆信息密文 success-----------response=$obuRandomResult")
                        doObuActiveTwo(vehicleInfoOfEncrypt, obuRandomForMac)
                    } else {
                        val errorCode = SmartCardHelper.parseErrorCode(obuRandomResult.serviceCode)
                        saveWriteDeviceResultST("getObuRandom_0", errorCode, obuRandomResult.serviceCode.toString())
                        bigDataResult.postValue(errorCode)
                        LogUtils.e("---------------获取车辆信息密文 失败-----------errorCode=" + obuRandomResult.serviceCode)
                        if (obuRandomResult.serviceCode == 0xAA88) {
                            showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                        } else {
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }
                    }
                }
            } else {
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("getCarInfo", errorCode, result.serviceCode.toString())
                bigDataResult.postValue(errorCode)
                isReadingObu = false
                LogUtils.e("---------------获取车辆信息密文 失败-----------errorCode=" + result.serviceCode)
                if (result.serviceCode == 0xAA88) {
                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                } else {
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            }
        }
    }

    /**
     * Second terminal request. It extends step one's fields with randomOfTrans and with the
     * vehicle info split out of the encrypted read, and takes the label number from the base info.
     */
    private fun doObuActiveTwo(
        infoOfEncrypt: ByteArray,
        obuRandomForMac: ByteArray
    ) {
        val versionName = DeviceUtils.getDeviceInfo(mApp).appVersion
        val brand = DeviceUtils.getDeviceInfo(mApp).brand
        val businessChannels = BluetoothBizConstantsHelper.getInstance().businessChannels
        val businessType = BluetoothBizConstantsHelper.getInstance().businessType
        val userId = DESUtils.encodeV4(NativeUtils.getSecretKey(), mCardNo)
        val functionType = "1"
        val isLocationEnabled = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString()
        val wifiEnable = SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString()
        val device = DeviceUtils.getDeviceInfo(mApp).device
        // The label number comes from obuBaseInfo, not mObuNo, and !! requires step one's read.
        val labelNo = DESUtils.encodeV4(NativeUtils.getSecretKey(), obuBaseInfo!!.labelNo)
        val orderNo = mOrderInfo!!.orderNo
        val posTSN = SharedPreUtils.getString("postSN", "")
        val randomForMac = Hex.toHexString(obuRandomForMac)
        val randomMAC = SplitOBUInfoUtil.getRandomMAC(randomForMac)
        val osVersion = DeviceUtils.getDeviceInfo(mApp).osVersion
        // The same randomOfTrans that went to the device in the read step, here as hex text with
        // any spaces removed. !! requires the step-one response.
        val randomOfTrans = Hex.toHexString(Base64.decode(writeVehicleInfo!!.randomOfTrans)).replace(" ", "")
        val vehicleInfoOfEncrypt = Hex.toHexString(infoOfEncrypt)
        // splitCarInfo works on the hex text of the encrypted bytes.
        val vehicleInfo = SplitOBUInfoUtil.splitCarInfo(vehicleInfoOfEncrypt)
        val params = TerminalActivateParams(
            versionName,
            brand,
            businessChannels,
            businessType,
            userId,
            functionType,
            isLocationEnabled,
            wifiEnable,
            device,
            labelNo,
            orderNo,
            posTSN,
            randomMAC,
            osVersion,
            randomOfTrans,
            vehicleInfo
        )
        SingleRetrofit.retrofitTerminalService.writeObuSysInfOnlineST(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<ObuSysInfoData>() {
                override fun onSuccess(data: ObuSysInfoData) {
                    // The returned system-info command is written to the OBU next.
                    executeOBUCommandTwo(data.cmdOfWriteSystemInfo)
                }

                // Any error shows a fixed resource message; the server's msg is dropped.
                override fun onError(code: Int, msg: String) {
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }
            })
    }

    /**
     * The Base64 command is converted to hex and written. Success leads to a fresh read of the OBU
     * base info, and failures use the same code-to-dialog mapping as writeCarInfo.
     */
    private fun executeOBUCommandTwo(cmd: String) {
        val systemCmd = Hex.toHexString(Base64.decode(cmd))
        LogUtils.e("系统信息" + systemCmd)
        smartManager?.writeSystem(systemCmd) { result ->
            if (result.serviceCode == 0xAA00) {
                LogUtils.e("---------------写系统信息 success-----------response=${result.serviceCode}")
                readObuInfo()
            } else {
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("writeSystem", errorCode, result.serviceCode.toString())
                bigDataResult.postValue(errorCode)
                LogUtils.e("---------------写系统信息 fail-----------errorCode=" + result.serviceCode)
                if (0x9303 == result.serviceCode) {
                    showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                } else if (result.serviceCode == 0xAA88) {
                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                } else {
                    showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                }
            }
        }
    }

    /**
     * 读取标签
     */
    private fun readObuInfo() {
        // Rereads the base info after the system write, so the confirm request reports the values
        // now on the tag. obuBaseInfo is replaced with them.
        if (isReadingObu) return
        isReadingObu = true
        smartManager?.getObuInfo { result ->
            isReadingObu = false
            if (result.serviceCode == 0xAA00) {
                obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(result.serviceObject as ByteArray))
                LogUtils.e("obuBaseInfo===$obuBaseInfo")
                confirmObuCarInfo(obuBaseInfo!!)
            } else {
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("getObuInfo", errorCode, result.serviceCode.toString())
                bigDataResult.postValue(errorCode)
                LogUtils.e("--------读obu基本信息失败-------")
                // Every failing code shows ACTIVE_FAIL here, with no anti-dismantle mapping for
                // this read.
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    /**
     * 激活obu 确认接口
     */
    private fun confirmObuCarInfo(obuBaseInfo: OBUBaseInfo) {
        // Confirm request. It sends the dismantle value and the label start and end dates from the
        // reread info, together with the encoded card and label numbers.
        val versionName = DeviceUtils.getDeviceInfo(mApp).appVersion
        val brand = DeviceUtils.getDeviceInfo(mApp).brand
        val businessChanneals = BluetoothBizConstantsHelper.getInstance().businessChannels
        val businessType = BluetoothBizConstantsHelper.getInstance().businessType
        val cardNo = DESUtils.encodeV4(NativeUtils.getSecretKey(), mCardNo)
        val dismantle = obuBaseInfo.dismantle
        val labelEndDate = obuBaseInfo.labelEndDate
        val completed = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString()
        val device = DeviceUtils.getDeviceInfo(mApp).device
        val labelNo = DESUtils.encodeV4(NativeUtils.getSecretKey(), obuBaseInfo.labelNo)
        val orderNo = mOrderInfo!!.orderNo
        val labelStartDate = obuBaseInfo.labelStartDate
        val osVersion = DeviceUtils.getDeviceInfo(mApp).osVersion
        val wifiEnable = SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString()
        val params = TerminalActivateParams(
            versionName,
            brand,
            businessChanneals,
            businessType,
            cardNo,
            "1",
            dismantle,
            labelEndDate,
            completed,
            device,
            labelNo,
            orderNo,
            labelStartDate,
            osVersion,
            wifiEnable
        )
        SingleRetrofit.retrofitTerminalService.writeObuSysInfoComfirmST(ParamsUtils.initParams(params))
            .enqueue(object : SingleApiCallback<OkResponse<Any>>() {
                override fun onSuccess(body: Response<OkResponse<Any>>) {
                    super.onSuccess(body)
                    val data = body.body()
                    // Code 0 sets isWriteObuSuccess and posts activeObuSuccess. A null body or
                    // non-zero code shows the server msg, or a fixed message.
                    if (data != null && data.code == 0) {
                        isWriteObuSuccess = true
                        activeObuSuccess.postValue(true)
                    } else {
                        showCustomsDialog.postValue(data?.msg ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<OkResponse<Any>>, msg: String) {
                    super.onError(response, msg)
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }
            })
    }


    /***********************换卡*****************************/

    fun activeCard(orderInfo: H5OrderData?, cardNumber: String) {
        // Public restart of the card device flow. It resets the write result, stores the order and
        // card number, and resumes at round two if round one's write already succeeded.
        isWriteCardSuccess = false
        mOrderInfo = orderInfo
        this.cardNumber = cardNumber
        // Same trimming as in startOrderCheck: the first four characters are dropped, and a
        // shorter cardNumber makes substring throw.
        mCardNo = cardNumber.substring(4, cardNumber.length) //取得写入卡片的ETC卡号
        if (isStepOneSuccess) {
            doReadCardTwo()
        } else {
            doReadCardOne()
        }
    }

    /**
     * 第一步 读卡的 发行信息和随机数   激活实体卡的时候才进入方法
     */
    @Synchronized
    private fun doReadCardOne() {
        // Returns silently while a card read is pending. Round one reads the issue info, checks
        // the card type and number, then reads a random with getCardRandom(0).
        if (isReadingCard) return
        isReadingCard = true // 发行信息
        smartManager?.getCardInfo { result ->
            if (result.serviceCode == 0xAA00) {
                // serviceObject must be a ByteArray; File0015Content parses it.
                val file0015Content = File0015Content(result.serviceObject as ByteArray)
                // A card whose type text from FormatUtils.getCardType differs from "速通卡" is
                // rejected with a toast and ACTIVE_FAIL.
                if ("速通卡" != FormatUtils.getCardType(file0015Content.file0015Friendly.cardType)) {
                    saveWriteDeviceResultST("getCarInfo", "您的卡非本系统卡，无法使用此功能", result.serviceCode.toString())
                    isReadingCard = false
                    showToast.postValue(Pair(0, "您的卡非本系统卡，无法使用此功能"))
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    return@getCardInfo
                }
                val cardNumber = file0015Content.file0015Friendly.cardNumber
                // Continues only if StringUtils.isNotChange accepts the stored full card number
                // against the number read from the card.
                if (StringUtils.isNotChange(this@CenterMessageConfirmViewModel.cardNumber, cardNumber)) {
                    /********************************  通信IC卡读操作  **********************************/
                    smartManager?.getCardRandom(0) { cardRandomResult ->
                        isReadingCard = false
                        if (cardRandomResult.serviceCode == 0xAA00) {
                            val challengeNumber = cardRandomResult.serviceObject as ByteArray
                            // Drops the last two bytes of the random response, so for example 6
                            // bytes give the first 4. A response shorter than two bytes makes
                            // copyOf throw.
                            val randomNumOne = challengeNumber.copyOf(challengeNumber.size - 2)
                            // The cardNo from the card file, not mCardNo, is what gets encoded
                            // into the request.
                            val cardNoOne = file0015Content.file0015Friendly.cardNo
                            doCardActiveOne(cardNoOne, randomNumOne)
                        } else {
                            val errorCode = SmartCardHelper.parseErrorCode(cardRandomResult.serviceCode)
                            saveWriteDeviceResultST("getCardRandom_0", errorCode, cardRandomResult.serviceCode.toString())
                            bigDataResult.postValue(errorCode)

                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            showToast.postValue(Pair(1, errorCode))
                        }
                    }
                } else {
                    saveWriteDeviceResultST("getCardInfo", "两次读卡不一致", result.serviceCode.toString())
                    isReadingCard = false
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    // Both numbers stay empty until activeCard or startOrderCheck sets them again.
                    // orderSuccess would send the empty cardNumber in the meantime.
                    this@CenterMessageConfirmViewModel.cardNumber = ""
                    mCardNo = ""
                }
            } else {
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("getCardInfo", errorCode, result.serviceCode.toString())
                bigDataResult.postValue(errorCode)
                isReadingCard = false
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                showToast.postValue(
                    Pair(
                        1,
                        errorCode
                    )
                )
            }
        }
    }

    /**
     * 实体卡第一次激活
     */
    private fun doCardActiveOne(cardNoOne: String, randomNumOne: ByteArray) {
        // Round-one request: the encoded card number from the card file, the label number, the
        // order, and the hex random. The server must answer code 0 with non-empty data.
        val versionName = DeviceUtils.getDeviceInfo(mApp).appVersion
        val brand = DeviceUtils.getDeviceInfo(mApp).brand
        val businessChannels = BluetoothBizConstantsHelper.getInstance().businessChannels
        val businessType = BluetoothBizConstantsHelper.getInstance().businessType
        val cardNoOneC = DESUtils.encodeV4(NativeUtils.getSecretKey(), cardNoOne)
        val isLocationEnabled = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString()
        val device = DeviceUtils.getDeviceInfo(mApp).device
        // Prefers the label number from an OBU base info read in this view model, and falls back
        // to mObuNo from startOrderCheck.
        val labelNo = DESUtils.encodeV4(NativeUtils.getSecretKey(), obuBaseInfo?.labelNo ?: mObuNo)
        val orderNo = mOrderInfo!!.orderNo
        //随机数
        val randomNumOneString = com.rennobex.mobile.dataclass.smartCard.FounctionResource.bytesToHexString(randomNumOne)
        val osVersion = DeviceUtils.getDeviceInfo(mApp).osVersion
        val wifiEnable = SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString()
        val params = TerminalActivateParams(
            versionName,
            brand,
            businessChannels,
            businessType,
            cardNoOneC,
            "1",
            isLocationEnabled,
            device,
            labelNo,
            orderNo,
            randomNumOneString,
            osVersion,
            wifiEnable
        )
        SingleRetrofit.retrofitTerminalService.registerCardStartOnlineST(ParamsUtils.initParams(params))
            .enqueue(object : SingleApiCallback<OkResponse<String>>() {
                override fun onSuccess(body: Response<OkResponse<String>>) {
                    super.onSuccess(body)
                    val response = body.body()
                    // data must be non-null and non-empty, and it is passed unchanged to
                    // write0016Command.
                    if (response != null && response.code == 0 && !response.data.isNullOrEmpty()) {
                        val dataAndMAC = response.data!! //加密报文和解密因子
                        doWriteActiveOne(dataAndMAC)
                    } else {
                        showCustomsDialog.postValue(response?.msg ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<OkResponse<String>>, msg: String) {
                    super.onError(response, msg)
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }
            })
    }

    /***
     * 写卡发行
     */
    private fun doWriteActiveOne(dataAndMAC: String) {
        LogUtils.e("-----------正在写卡-----------------")
        // Success marks round one done and goes directly into round two. Failure shows a toast
        // with the code and ACTIVE_FAIL, and isStepOneSuccess stays false.
        smartManager?.write0016Command(dataAndMAC) { result ->
            if (result.serviceCode == 0xAA00) {
                isStepOneSuccess = true
                doReadCardTwo()
            } else {
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("write0016Command", errorCode, result.serviceCode.toString())
                bigDataResult.postValue(errorCode)
                showToast.postValue(
                    Pair(
                        1,
                        errorCode
                    )
                )
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    /**
     * 第二步 读卡的 发行信息和随机数   激活实体卡的时候才进入方法
     */
    @Synchronized
    private fun doReadCardTwo() {
        // Round two repeats the issue-info read and its checks, then reads a random with
        // getCardRandom(1) for the end request.
        if (isReadingCard) return
        isReadingCard = true
        LogUtils.e("--------------start  doReadCardTwo----------------------")
        // 发行信息
        smartManager?.getCardInfo { result ->
            if (result.serviceCode == 0xAA00) {
                val file0015Content = File0015Content(result.serviceObject as ByteArray)
                if ("速通卡" != FormatUtils.getCardType(file0015Content.file0015Friendly.cardType)) {
                    saveWriteDeviceResultST("getCardInfo", "您的卡非本系统卡，无法使用此功能", result.serviceCode.toString())
                    isReadingCard = false
                    showToast.postValue(Pair(1, "您的卡非本系统卡，无法使用此功能"))
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    return@getCardInfo
                }
                val cardNumber = file0015Content.file0015Friendly.cardNumber
                if (StringUtils.isNotChange(this@CenterMessageConfirmViewModel.cardNumber, cardNumber)) {
                    /********************************  通信IC卡读操作  **********************************/
                    smartManager?.getCardRandom(1) { cardRandomResult ->
                        isReadingCard = false
                        if (cardRandomResult.serviceCode == 0xAA00) {
                            val challengeNumber = cardRandomResult.serviceObject as ByteArray
                            //随机数
                            val challengeNumberTwo = challengeNumber.copyOf(challengeNumber.size - 2)
                            val cardNoTwo = file0015Content.file0015Friendly.cardNo
                            doCardActiveTwo(cardNoTwo, challengeNumberTwo)
                        } else {
                            val errorCode = SmartCardHelper.parseErrorCode(cardRandomResult.serviceCode)
                            saveWriteDeviceResultST("getCardRandom", errorCode, cardRandomResult.serviceCode.toString())
                            bigDataResult.postValue(errorCode)
                            showToast.postValue(
                                Pair(
                                    1,
                                    errorCode
                                )
                            )
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }
                    }
                } else {
                    saveWriteDeviceResultST("getCardInfo", "两次读卡不一致", result.serviceCode.toString())
                    isReadingCard = false
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    // A mismatch here also clears isStepOneSuccess, so the next activeCard starts
                    // again from round one.
                    this@CenterMessageConfirmViewModel.mCardNo = ""
                    this@CenterMessageConfirmViewModel.cardNumber = ""
                    isStepOneSuccess = false
                }
            } else {
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("getCardInfo", errorCode, result.serviceCode.toString())
                bigDataResult.postValue(errorCode)
                isReadingCard = false
                showToast.postValue(
                    Pair(
                        1,
                        errorCode
                    )
                )
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    /**
     * 实体卡第二次激活
     */
    private fun doCardActiveTwo(cardNoTwo: String, challengeNumberTwo: ByteArray) {
        val versionName = DeviceUtils.getDeviceInfo(mApp).appVersion
        val brand = DeviceUtils.getDeviceInfo(mApp).brand
        val businessChannels = BluetoothBizConstantsHelper.getInstance().businessChannels
        val businessType = BluetoothBizConstantsHelper.getInstance().businessType
        val cardNoTwoC = DESUtils.encodeV4(NativeUtils.getSecretKey(), cardNoTwo)
        val isLocationEnabled = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString()
        val device = DeviceUtils.getDeviceInfo(mApp).device
        val labelNo = DESUtils.encodeV4(NativeUtils.getSecretKey(), obuBaseInfo?.labelNo ?: mObuNo)
        val orderNo = mOrderInfo!!.orderNo
        //随机数
        val randomNumTwo = com.rennobex.mobile.dataclass.smartCard.FounctionResource.bytesToHexString(challengeNumberTwo)
        val osVersion = DeviceUtils.getDeviceInfo(mApp).osVersion
        val wifiEnable = SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString()
        val params = TerminalActivateParams(
            versionName,
            brand,
            businessChannels,
            businessType,
            cardNoTwoC,
            "1",
            isLocationEnabled,
            device,
            labelNo,
            orderNo,
            randomNumTwo,
            osVersion,
            wifiEnable
        )
        SingleRetrofit.retrofitTerminalService.registerCardEndOnlineST(ParamsUtils.initParams(params))
            .enqueue(object : SingleApiCallback<OkResponse<String>>() {
                override fun onSuccess(body: Response<OkResponse<String>>) {
                    super.onSuccess(body)
                    val response = body.body()
                    // Only non-null data is required here, so an empty string still reaches
                    // write0015Command.
                    if (response != null && response.code == 0 && response.data != null) {
                        val dataAndMAC = response.data!!
                        doWriteActiveTwo(dataAndMAC)
                    } else {
                        showCustomsDialog.postValue(response?.msg ?: mApp.getString(R.string.volvo_obu_interface_error))
                    }
                }

                override fun onError(response: Response<OkResponse<String>>, msg: String) {
                    super.onError(response, msg)
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }
            })
    }

    /***
     * 写卡发行
     */
    private fun doWriteActiveTwo(dataAndMAC: String) {
        LogUtils.e("--------------start doWriteActiveTwo-----------------------------")
        // Success sets isWriteCardSuccess and posts it, always true at this point, to
        // cardActiveSuccess. Failure leaves it false.
        smartManager?.write0015Command(dataAndMAC) { result ->
            if (result.serviceCode == 0xAA00) {
                isWriteCardSuccess = true
                cardActiveSuccess.postValue(isWriteCardSuccess)
            } else {
                val errorCode = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("write0015Command", errorCode, result.serviceCode.toString())
                bigDataResult.postValue(errorCode)
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                showToast.postValue(
                    Pair(
                        1,
                        errorCode
                    )
                )
            }
        }
    }

    fun orderSuccess() {
        // Reports the finished order with the raw mObuNo and the full cardNumber, and mOrderInfo
        // must be set. resultCode 0 shows ACTIVE_SUCCESSE, while any other code, a null body or an
        // error shows ACTIVE_FAIL.
        val params = SpeicalOrderParams(mOrderInfo!!.orderNo, mObuNo, cardNumber)
        SingleRetrofit.retrofitIssueService.orderSuccess(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<Any>>() {
                override fun onSuccess(response: Response<IssueResponse<Any>>) {
                    super.onSuccess(response)
                    val resultBody = response.body()
                    if (resultBody != null && resultBody.resultCode == 0) { //订单处理结果同步成功
                        showResultDialog.postValue(ActiveResult.ACTIVE_SUCCESSE)
                    } else {
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }
                }

                override fun onError(response: Response<IssueResponse<Any>>, msg: String) {
                    super.onError(response, msg)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            })
    }

    /**
     * 保存大数据
     */
    private fun saveWriteDeviceResultST(type: String, reason: String, code: String) {
        // Nothing is recorded when no order is stored. The label number is empty until an OBU base
        // info read succeeds, and the full card number is used, or empty if unset, when calling
        // the seven-argument saveWriteDeviceResultST with false.
        val orderNo = mOrderInfo?.orderNo ?: return
        val labelNo = obuBaseInfo?.labelNo.orEmpty()
        val cardNo = cardNumber.orEmpty()
        saveWriteDeviceResultST(orderNo, cardNo, labelNo, false, type, reason, code)
    }


}
