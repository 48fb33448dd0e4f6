/*
 * Activates an OBU tag and a smart card by alternating device commands on smartManager with server
 * calls on retrofitTerminalService, each step starting the next from its callback.
 * startOrderOnline or activeCard fills the shared order, card number and OBU number fields that
 * later requests encrypt and send, so one of them has to run before the OBU flow. Each flow has
 * two write rounds, and a flag records that round one finished so a retry resumes at round two.
 * Failed steps are recorded through saveWriteDeviceResultST and raise a result dialog event.
 * writeDeviceResultST reports the final outcome once either write succeeded.
 */
package com.rennobex.mobile.ui.etc.activity.terminal.confirm

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.resposne.TerminalData
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.response.ObuSysInfoData
import com.rennobex.mobile.dataclass.smartCard.response.VehicleInfoData
import com.rennobex.mobile.dataclass.termminal.TerminalActivateParams
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.jni.NativeUtils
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
import com.rennobex.smartcard.util.SuTongSmart

/**
 * No method returns a value; results reach the UI only through the posted LiveData events, and
 * every device or network step continues asynchronously inside its callback.
 */
class TerminalConfirmMessageViewModel(app: Application) : BaseViewModel(app) {
    private var mCardNumber: String? = null//用于判断        验卡流程中两次读卡是否为同一个
    private var mCardNo: String? = null//用于加密
    /**
     * OBU number given to startOrderOnline; the card and result requests fall back to it only
     * while obuBaseInfo has not been read.
     */
    private var mObuNo: String? = null
    /**
     * Order shared by the server requests below; several of them dereference it with !!, so
     * startOrderOnline or activeCard must set it before those steps run.
     */
    private var mOrderInfo: TerminalData? = null
    /**
     * Posted with true once the start-order request ends in onSuccess or in onError with code 0.
     */
    val startActivate: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    /**
     * Carries the end state of a flow: ACTIVE_SUCCESSE from writeDeviceResultST, or the
     * ActiveResult chosen by the step that failed.
     */
    val showResultDialog: SingleLiveEvent<ActiveResult> by lazy { SingleLiveEvent() }
    /**
     * Carries a string-resource message when a server call after the first OBU request fails, or
     * when the final result reply is not SUCCESS.
     */
    val showCustomsDialog: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    /**
     * Stores the order, card and OBU numbers for the later steps and asks the server to start the
     * order online. The card number, OBU number and smartManager's etcNo are DES-encoded with the
     * native secret key before sending. smartManager must be set, because it is dereferenced with
     * !!.
     */
    fun startOrderOnline(
        orderInfo: TerminalData,
        cardNo: String,
        obuNo: String
    ) {
        mOrderInfo = orderInfo
        mCardNumber = cardNo
        // Drops the first four characters, so the card number must have at least four. For
        // example, 1234567890123456 becomes 567890123456 for encryption, while mCardNumber keeps
        // the full value for the same-card checks.
        mCardNo = cardNo.substring(4, cardNo.length)
        mObuNo = obuNo
        // The constructor arguments are positional, so their order must match the
        // TerminalActivateParams constructor used here. The literals "1" and "BTH" are sent
        // unchanged.
        val mParams = TerminalActivateParams(
            DeviceUtils.getDeviceInfo(mApp).appVersion,
            DeviceUtils.getDeviceInfo(mApp).brand,
            BluetoothBizConstantsHelper.getInstance().businessChannels,
            BluetoothBizConstantsHelper.getInstance().businessType,
            DESUtils.encodeV4(NativeUtils.getSecretKey(), mCardNo),//卡号 加密
            smartManager!!.channelType,
            "1",
            smartManager!!.deviceId,
            DESUtils.encodeV4(
                NativeUtils.getSecretKey(),
                smartManager!!.etcNo
            ),
            SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString(),
            DeviceUtils.getDeviceInfo(mApp).device,
            DESUtils.encodeV4(NativeUtils.getSecretKey(), obuNo),//obuNo 加密
            orderInfo.orderNo,
            orderInfo.orderType.toString(),
            "BTH",
            DeviceUtils.getDeviceInfo(mApp).osVersion,//系统版本
            SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString()

        )
        // The loading indicator is hidden only on a non-zero error; the success paths leave it for
        // whatever observes startActivate.
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitTerminalService.startOrderOnlineST(
            ParamsUtils.initParams(
                mParams
            )
        )
            .enqueue(object : SingleSVipCallback<Any>() {
                override fun onError(code: Int, msg: String) {
                    // onError with code 0 is handled exactly like onSuccess, so the flow still
                    // moves on to activation.
                    if (code == 0) {
                        startActivate.postValue(true)
                    } else {
                        hideLoading.postValue(true)
                        showToast.postValue(1 to msg)
                    }
                }

                override fun onSuccess(data: Any) {
                    startActivate.postValue(true)
                }
            })
    }
    /**
     * Parsed tag base info. It is read in round one and read again after the system write, and its
     * labelNo is preferred over mObuNo in the card and result requests.
     */
    private var obuBaseInfo: OBUBaseInfo? = null
    /**
     * Server reply from writeObuVehInfOnlineST. Its randomOfTrans is reused in round two, both as
     * the challenge for reading vehicle info and as a request field.
     */
    private var volvoWriteVehicleInfo: VehicleInfoData? = null

    /**
     * Set only after the vehicle-info write succeeds and never cleared in this class, so every
     * later activeObu call goes straight to round two.
     */
    private var isStepOneObuSuccess = false

    /**
     * Reset by activeObu and set when the server confirms; writeDeviceResultST reads it to decide
     * whether to report.
     */
    var isWriteObuSuccess = false
    /**
     * Reset by activeCard and set after the final 0015 write succeeds; writeDeviceResultST also
     * reads it.
     */
    var isWriteCardSuccess = false

    /**
     * Set after the 0016 write succeeds. Only a card mismatch in round two clears it, and then the
     * next activeCard starts from round one.
     */
    private var isStepOneSuccess = false

    /**
     * Posted with true when the server confirms the tag's system write.
     */
    val activeObuSuccess: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    /**
     * Posted with true after the final card write succeeds.
     */
    val cardActiveSuccess: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    //------------------------------- OBU激活流程-----------------------

    //用于处理异步导致的 多次查询。
    private var isReadingObu = false

    //激活标签入口，判断处于什么步骤
    fun activeObu() {
        // Clears the previous OBU result before choosing a round; round one is skipped once
        // isStepOneObuSuccess is true.
        isWriteObuSuccess = false
        if (isStepOneObuSuccess) {
            doReadObuTwo()
        } else {
            doReadObuOne()
        }
    }

    //激活标签的第一步 读取标签的基本信息和随机数
    @Synchronized
    private fun doReadObuOne() {
        // Round one reads the base info, then a random, and only then asks the server for the
        // vehicle-info write command.
        LogUtils.e("读取标签基本信息和随机数")
        // Marks a device read in progress so that doReadPassebgerCarObuTwo and readObuInfo return
        // early until a callback clears it. @Synchronized only covers starting the call, not the
        // callbacks that run later.
        isReadingObu = true
        smartManager?.getObuInfo { response ->
            if (response.serviceCode == 43520) {
                LogUtils.e("读标签基本信息成功")
                // The reply bytes are converted to a hex string before parsing. A null parse
                // result is recorded with the code 10001 and ends in ACTIVE_FAIL.
                obuBaseInfo =
                    SplitOBUInfoUtil.spiltOBUBaseInfo(
                        Hex.toHexString(
                            response.serviceObject as ByteArray?
                        )
                    )
                if (obuBaseInfo != null) {
                    // The random is read with argument 1 here and with argument 0 in round two.
                    smartManager?.getObuRandom(1) { obuRandom ->
                        isReadingObu = false
                        if (obuRandom.serviceCode == 43520) {
                            LogUtils.e("读车目录下随机数成功")
                            // postSN comes from shared preferences with an empty default, so an
                            // unset value is sent as an empty string.
                            doObuActiveOne(
                                SharedPreUtils.getString("postSN", ""),
                                obuBaseInfo!!.labelNo,
                                obuRandom.serviceObject as ByteArray
                            )
                        } else {
                            isReadingObu = false
                            // Each failing step is recorded with a step name such as
                            // getObuRandom_1, the parsed error text and the raw code. A dialog is
                            // then chosen: 43656 maps to OBU_ANTI_DISMANTLE_ERROR and any other
                            // code to ACTIVE_FAIL.
                            saveWriteDeviceResultST(
                                "getObuRandom_1",
                                SmartCardHelper.parseErrorCode(obuRandom.serviceCode),
                                obuRandom.serviceCode.toString()
                            )
                            LogUtils.e("读车目录下随机数失败======errorCode======" + obuRandom.serviceCode)
                            if (obuRandom.serviceCode == 43656) {
                                showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                            } else {
                                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            }

                        }
                    }
                } else {
                    isReadingObu = false
                    saveWriteDeviceResultST(
                        "getObuInfo",
                        "标签基本信息读取失败",
                        "10001"
                    )
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }

            } else {
                // Same recording and dialog choice as the random failure, here for the base-info
                // read itself.
                saveWriteDeviceResultST(
                    "getObuInfo",
                    SmartCardHelper.parseErrorCode(response.serviceCode),
                    response.serviceCode.toString()
                )
                isReadingObu = false
                LogUtils.e("读标签基本信息失败======errorCode======" + response.serviceCode)
                if (response.serviceCode == 43656) {
                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                } else {
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            }
        }
    }
    /**
     * Asks the server for the vehicle-info write command. It sends the encoded card and tag
     * numbers, postSN, and a MAC random that getRandomMAC derives from the hex of the tag random.
     * If mOrderInfo is null, the order number goes out as an empty string.
     */
    private fun doObuActiveOne(
        posTSN: String,
        obuNo: String,
        randomForMAC: ByteArray
    ) {
        val mParams = TerminalActivateParams(
            DeviceUtils.getDeviceInfo(mApp).appVersion,
            DeviceUtils.getDeviceInfo(mApp).brand,
            BluetoothBizConstantsHelper.getInstance().businessChannels,
            BluetoothBizConstantsHelper.getInstance().businessType,
            DESUtils.encodeV4(NativeUtils.getSecretKey(), mCardNo),
            "1",
            SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString(),
            SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString(),
            DeviceUtils.getDeviceInfo(mApp).device,
            DESUtils.encodeV4(NativeUtils.getSecretKey(), obuNo),
            mOrderInfo?.orderNo ?: "",
            posTSN,
            SplitOBUInfoUtil.getRandomMAC(Hex.toHexString(randomForMAC)),
            DeviceUtils.getDeviceInfo(mApp).osVersion
        )
        // On success the reply is kept for round two and its command is written to the tag. On
        // error a toast and ACTIVE_FAIL are posted without a saveWriteDeviceResultST record.
        SingleRetrofit.retrofitTerminalService.writeObuVehInfOnlineST(
            ParamsUtils.initParams(
                mParams
            )
        )
            .enqueue(object : SingleSVipCallback<VehicleInfoData>() {
                override fun onError(code: Int, msg: String) {
                    showToast.postValue(0 to msg)
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }

                override fun onSuccess(data: VehicleInfoData) {
                    volvoWriteVehicleInfo = data
                    executeOBUCommand(data.cmdOfWriteVehicleInfo)
                }
            })
    }

    //执行OBU命令(第一步)
    fun executeOBUCommand(cmd: String) {
        // The server sends the command Base64-encoded; it is decoded and re-encoded as hex for
        // writeCarInfo, so two decoded bytes become four hex characters.
        val vehicleInfoInstructionContent =
            Hex.toHexString(
                Base64.decode(
                    cmd
                )
            )
        LogUtils.e("车辆信息  $vehicleInfoInstructionContent")
        smartManager?.writeCarInfo(vehicleInfoInstructionContent) { response ->
            if (response.serviceCode == 43520) {
                LogUtils.e("-----写车辆信息 成功-----------response=" + response.serviceCode)
                // Set before round two starts, so a failure from here on is retried from round two
                // by activeObu.
                isStepOneObuSuccess = true
                doReadObuTwo()

            } else {
                saveWriteDeviceResultST(
                    "writeCarInfo",
                    SmartCardHelper.parseErrorCode(response.serviceCode),
                    response.serviceCode.toString()
                )
                LogUtils.e("----写车辆信息 失败-----errorCode=" + response.serviceCode)
                // 37635 and every other code except 43656 end as OBU_ABNORMAL; only 43656 gets the
                // anti-dismantle result.
                if (37635 == response.serviceCode) {
                    showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                } else {
                    if (response.serviceCode == 43656) {
                        showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                    } else {
                        showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                    }
                }

            }
        }
    }

    /**
     * Public entry to round two; it only forwards to doReadPassebgerCarObuTwo.
     */
    @Synchronized
    fun doReadObuTwo() {
        doReadPassebgerCarObuTwo()
    }

    @Synchronized
    fun doReadPassebgerCarObuTwo() {
        LogUtils.e("读取车辆信息密文")
        // A call made while another tag read is running returns without posting any event, so the
        // UI gets no result from it.
        if (isReadingObu) {
            return
        }
        isReadingObu = true
        //读取车辆信息密文
        smartManager?.getObuVersion { getVersion ->
            if (getVersion.serviceCode == 43520) {

                // The version call's payload is cast to a single Byte and passed on as the key
                // argument of getCarInfo.
                val key = getVersion.serviceObject as Byte
                // randomOfTrans from the round-one server reply is Base64-decoded to hex and used
                // as the challenge for reading the encrypted vehicle info.
                val challengeNumber =
                    FounctionResource.bytesToHexString(
                        Base64.decode(volvoWriteVehicleInfo?.randomOfTrans)
                    )
                smartManager?.getCarInfo(
                    key,
                    challengeNumber
                ) { response ->
                    if (response.serviceCode == 43520) {
                        // The encrypted vehicle info is held while a second random,
                        // getObuRandom(0), is read for the MAC. Both values must be non-null to
                        // continue.
                        val vehicleInfoOfEncrypt = response.serviceObject as ByteArray?
                        smartManager?.getObuRandom(0) { obuRandom ->
                            isReadingObu = false
                            if (obuRandom.serviceCode == 43520) {
                                val obuRandomForMac = obuRandom.serviceObject as ByteArray?
                                if (vehicleInfoOfEncrypt != null && obuRandomForMac != null) {
                                    LogUtils.e("获取车辆信息密文 success----response=$obuRandom")
                                    doObuActiveTwo(
                                        vehicleInfoOfEncrypt,
                                        obuRandomForMac
                                    )
                                } else {
                                    // A null payload is recorded under the random call's own code,
                                    // which here is the code that passed the check above.
                                    saveWriteDeviceResultST(
                                        "getObuRandom_0",
                                        "车辆信息或随机数为空",
                                        obuRandom.serviceCode.toString()
                                    )
                                    LogUtils.e("获取车辆信息密文 -----vehicleInfoOfEncrypt or obuRandomForMac is null")
                                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                                }
                            } else {
                                saveWriteDeviceResultST(
                                    "getObuRandom_0",
                                    SmartCardHelper.parseErrorCode(obuRandom.serviceCode),
                                    obuRandom.serviceCode.toString()
                                )
                                LogUtils.e("获取车辆信息密文 失败------errorCode=" + obuRandom.serviceCode)
                                if (obuRandom.serviceCode == 43656) {
                                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                                } else {
                                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                                }
                            }
                        }
                    } else {
                        isReadingObu = false
                        saveWriteDeviceResultST(
                            "getCarInfo",
                            SmartCardHelper.parseErrorCode(response.serviceCode),
                            response.serviceCode.toString()
                        )
                        LogUtils.e("获取车辆信息密文 失败------errorCode=" + response.serviceCode)
                        if (response.serviceCode == 43656) {
                            showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                        } else {
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                        }

                    }
                }
            } else {
                // The version read failing is also the only branch of this chain that never
                // reaches getCarInfo; it clears the busy flag before recording.
                isReadingObu = false
                saveWriteDeviceResultST(
                    "getObuVersion",
                    SmartCardHelper.parseErrorCode(getVersion.serviceCode),
                    getVersion.serviceCode.toString()
                )
                LogUtils.e("获取标签版本号 失败-------errorCode=" + getVersion.serviceCode)

                if (getVersion.serviceCode == 43656) {
                    showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                } else {
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                }
            }
        }
    }
    /**
     * Sends the round-two request. It carries the tag number from obuBaseInfo, postSN, the MAC
     * random, randomOfTrans as hex with spaces removed, and the vehicle info cut by splitCarInfo.
     * obuBaseInfo, mOrderInfo and volvoWriteVehicleInfo are dereferenced with !!, so round one and
     * an order must come first in the same ViewModel instance.
     */
    private fun doObuActiveTwo(
        vehicleInfoOfEncrypt: ByteArray,
        obuRandomForMac: ByteArray
    ) {
        // Logs both the raw hex and the split form that is actually sent.
        LogUtils.e("infoOfEncrypt -- " + Hex.toHexString(vehicleInfoOfEncrypt))
        LogUtils.e(
            "vehicleInfoOfEncrypt -- " + SplitOBUInfoUtil.splitCarInfo(
                Hex.toHexString(
                    vehicleInfoOfEncrypt
                )
            )
        )
        val carParams = TerminalActivateParams(
            DeviceUtils.getDeviceInfo(mApp).appVersion,
            DeviceUtils.getDeviceInfo(mApp).brand,
            BluetoothBizConstantsHelper.getInstance().businessChannels,
            BluetoothBizConstantsHelper.getInstance().businessType,
            DESUtils.encodeV4(NativeUtils.getSecretKey(), mCardNo),
            "1",
            SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString(),

            SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString(),
            DeviceUtils.getDeviceInfo(mApp).device,
            DESUtils.encodeV4(
                NativeUtils.getSecretKey(),
                obuBaseInfo!!.labelNo
            ),
            mOrderInfo!!.orderNo,
            SharedPreUtils.getString(
                "postSN",
                ""
            ),
            SplitOBUInfoUtil.getRandomMAC(Hex.toHexString(obuRandomForMac)),
            DeviceUtils.getDeviceInfo(mApp).osVersion,
            Hex.toHexString(
                Base64.decode(
                    volvoWriteVehicleInfo!!.randomOfTrans
                )
            ).replace(" ", ""),
            SplitOBUInfoUtil.splitCarInfo(
                Hex.toHexString(
                    vehicleInfoOfEncrypt
                )
            )
        )
        SingleRetrofit.retrofitTerminalService.writeObuSysInfOnlineST(
            ParamsUtils.initParams(
                carParams
            )
        )
            .enqueue(object : SingleSVipCallback<ObuSysInfoData>() {
                override fun onError(code: Int, msg: String) {
                    // Server errors in this flow go to showCustomsDialog instead of
                    // showResultDialog and are not recorded.
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }

                override fun onSuccess(data: ObuSysInfoData) {
                    // The reply's system-info command is written to the tag next.
                    executeOBUCommandTwo(data.cmdOfWriteSystemInfo)
                }
            })
    }

    //执行OBU命令(第二步)
    private fun executeOBUCommandTwo(cmd: String?) {
        // Uses the same Base64-to-hex conversion as executeOBUCommand, here for writeSystem.
        val systemInfoInstructionContent =
            Hex.toHexString(
                Base64.decode(
                    cmd
                )
            )
        LogUtils.e("系统信息$systemInfoInstructionContent")
        smartManager?.writeSystem(systemInfoInstructionContent) { response ->
            if (response.serviceCode == 43520) {
                LogUtils.e("---------------写系统信息 success-----------response=" + response)
                // After the system write the base info is read again, so the confirmation sends
                // the tag's current dismantle flag and label dates.
                readObuInfo()
            } else {

                LogUtils.e("--写系统信息 fail-----------errorCode=" + response.serviceCode)
                saveWriteDeviceResultST(
                    "writeSystem",
                    SmartCardHelper.parseErrorCode(response.serviceCode),
                    response.serviceCode.toString()
                )

                // Uses the same code-to-dialog mapping as the vehicle-info write: only 43656
                // differs from OBU_ABNORMAL.
                if (37635 == response.serviceCode) {
                    showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                } else {
                    if (response.serviceCode == 43656) {
                        showResultDialog.postValue(ActiveResult.OBU_ANTI_DISMANTLE_ERROR)
                    } else {
                        showResultDialog.postValue(ActiveResult.OBU_ABNORMAL)
                    }
                }
            }
        }
    }

    /**
     * Re-reads the tag base info after the system write. It returns with no event if another tag
     * read is in flight.
     */
    private fun readObuInfo() {
        if (isReadingObu) {
            return
        }
        isReadingObu = true
        smartManager?.getObuInfo { response ->
            if (response.serviceCode == 43520) {
                isReadingObu = false
                obuBaseInfo =
                    SplitOBUInfoUtil.spiltOBUBaseInfo(
                        Hex.toHexString(
                            response.serviceObject as ByteArray
                        )
                    )

                // The freshly parsed info replaces the round-one value, so later card and result
                // requests use this labelNo.
                LogUtils.e("obuBaseInfo===" + obuBaseInfo.toString())
                confirmObuCarInfo(obuBaseInfo!!)
            } else {
                isReadingObu = false
                saveWriteDeviceResultST(
                    "getObuInfo",
                    SmartCardHelper.parseErrorCode(response.serviceCode),
                    response.serviceCode.toString()
                )
                LogUtils.e("--------读obu基本信息失败-------")
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    /**
     * Sends the re-read dismantle flag, the label start and end dates, and the encoded label
     * number for server confirmation.
     */
    private fun confirmObuCarInfo(obuBaseInfo: OBUBaseInfo) {
        val confirmParams = TerminalActivateParams(
            DeviceUtils.getDeviceInfo(mApp).appVersion,
            DeviceUtils.getDeviceInfo(mApp).brand,
            BluetoothBizConstantsHelper.getInstance().businessChannels,
            BluetoothBizConstantsHelper.getInstance().businessType,
            DESUtils.encodeV4(NativeUtils.getSecretKey(), mCardNo),
            "1",
            obuBaseInfo.dismantle,
            obuBaseInfo.labelEndDate,
            SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString(),
            DeviceUtils.getDeviceInfo(mApp).device,
            DESUtils.encodeV4(
                NativeUtils.getSecretKey(),
                obuBaseInfo.labelNo
            ),
            mOrderInfo!!.orderNo,
            obuBaseInfo.labelStartDate,
            DeviceUtils.getDeviceInfo(mApp).osVersion,
            SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString()
        )
        SingleRetrofit.retrofitTerminalService
            .writeObuSysInfoComfirmST(ParamsUtils.initParams(confirmParams))
            .enqueue(object : SingleSVipCallback<Any>() {
                override fun onError(code: Int, msg: String) {
                    // Code 0 counts as success here, as in startOrderOnline, and sets
                    // isWriteObuSuccess before posting activeObuSuccess.
                    if (code == 0) {
                        isWriteObuSuccess = true
                        activeObuSuccess.postValue(true)
                    } else {
                        showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                    }

                }

                override fun onSuccess(data: Any) {
                    isWriteObuSuccess = true
                    activeObuSuccess.postValue(true)
                }
            })
    }
    //-------------------------------- 卡激活流程----------------

    /**
     * 开始激活卡
     */
    fun activeCard(batchApplyCardOrderInfo: TerminalData?, cardNumber: String) {
        // This entry overwrites the order and both card-number fields itself, so the card flow can
        // start without startOrderOnline. mCardNo again drops the first four characters.
        isWriteCardSuccess = false
        mOrderInfo = batchApplyCardOrderInfo
        mCardNumber = cardNumber
        mCardNo = cardNumber.substring(4, cardNumber.length)
        // Once the 0016 write has succeeded, a retry goes straight to round two.
        if (isStepOneSuccess) {
            doReadCardTwo()
        } else {
            doReadCardOne()
        }
    }

    /**
     * Guards card reads the way isReadingObu guards tag reads. doReadCardOne checks it before
     * starting; doReadCardTwo only sets it.
     */
    private var isReadingCard = false

    @Synchronized
    private fun doReadCardOne() {
        if (isReadingCard) {
            return
        }
        isReadingCard = true
        // Round one reads file 0015, checks the card type and the same-card condition, reads a
        // random, gets write data from the server and writes it with write0016Command.
        smartManager?.getCardInfo { response ->
            if (response.serviceCode == 43520) {
                val file0015Content =
                    File0015Content(response.serviceObject as ByteArray?)
                // Only one card type label passes. Any other type records a failure, posts a toast
                // and ACTIVE_FAIL, and leaves the callback.
                if ("速通卡" != FormatUtils.getCardType(
                        file0015Content.file0015Friendly.cardType
                    )
                ) {
                    //只有速通卡才可以进行激活操作
                    isReadingCard = false
                    saveWriteDeviceResultST(
                        "getCardInfo",
                        "您的卡非本系统卡，无法使用此功能",
                        response.serviceCode.toString()
                    )
                    showToast.postValue(0 to "您的卡非本系统卡，无法使用此功能")
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    return@getCardInfo
                }
                val cardNumberOne = file0015Content.file0015Friendly.cardNumber
                // The else branch is the case the code labels as the two reads differing. It
                // records a failure, posts ACTIVE_FAIL and blanks mCardNo.
                if (StringUtils.isNotChange(
                        mCardNumber,
                        cardNumberOne
                    )
                ) {
                    // The card random is read with argument 0 in round one and 1 in round two.
                    smartManager?.getCardRandom(0) { randomNum -> //1.获取卡片随机数
                        isReadingCard = false
                        if (randomNum.serviceCode == 43520) {
                            val randomBytes = randomNum.serviceObject as ByteArray
                            // The last two bytes of the reply are dropped, so the reply must hold
                            // at least two bytes. For example, a 6-byte reply yields its first 4
                            // bytes as the random.
                            val randomNumOne =
                                randomBytes.copyOf(
                                    randomBytes.size - 2
                                )
                            // The cardNo read from the file, not mCardNo, is what gets encoded
                            // into this server request.
                            val cardNoOne =
                                file0015Content.file0015Friendly.cardNo
                            doCardActiveOne(
                                cardNoOne,
                                randomNumOne
                            )
                        } else {
                            isReadingCard = false
                            saveWriteDeviceResultST(
                                "getCardRandom_0",
                                SmartCardHelper.parseErrorCode(randomNum.serviceCode),
                                randomNum.serviceCode.toString()
                            )
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            showToast.postValue(
                                1 to SmartCardHelper.parseErrorCode(
                                    randomNum.serviceCode
                                )
                            )
                        }
                    }
                } else {//两次读卡不一致
                    saveWriteDeviceResultST(
                        "getCardInfo",
                        "两次读卡不一致",
                        response.serviceCode.toString()
                    )
                    isReadingCard = false
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    // With mCardNo blank, later requests such as writeDeviceResultST encode an
                    // empty card number until activeCard or startOrderOnline sets it again.
                    mCardNo = ""
                }
            } else { //读取卡基本信息失败（0015）
                isReadingCard = false
                val errorMsg =
                    SmartCardHelper.parseErrorCode(response.serviceCode)
                saveWriteDeviceResultST(
                    "getCardInfo",
                    errorMsg,
                    response.serviceCode.toString()
                )
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                // The same parsed error text is both recorded and shown as the toast.
                showToast.postValue(1 to errorMsg)
            }
        }
    }

    /**
     * Requests the first card write from the server. It sends the encoded card number, the label
     * number from obuBaseInfo or else mObuNo, and the random as hex. The String reply is passed
     * unchanged to doWriteActiveOne as dataAndMAC.
     */
    private fun doCardActiveOne(
        cardNoOne: String,
        randomNumOne: ByteArray
    ) {
        // The random is hex-encoded through the fully qualified dataclass FounctionResource, not
        // the smartcard one imported at the top.
        val params = TerminalActivateParams(
            DeviceUtils.getDeviceInfo(mApp).appVersion,
            DeviceUtils.getDeviceInfo(mApp).brand,
            BluetoothBizConstantsHelper.getInstance().businessChannels,
            BluetoothBizConstantsHelper.getInstance().businessType,
            DESUtils.encodeV4(NativeUtils.getSecretKey(), cardNoOne),
            "1",
            SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString(),
            DeviceUtils.getDeviceInfo(mApp).device,
            DESUtils.encodeV4(
                NativeUtils.getSecretKey(),
                obuBaseInfo?.labelNo ?: mObuNo
            ),
            mOrderInfo!!.orderNo,
            com.rennobex.mobile.dataclass.smartCard.FounctionResource.bytesToHexString(randomNumOne),
            DeviceUtils.getDeviceInfo(mApp).osVersion,
            SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString()
        )
        SingleRetrofit.retrofitTerminalService.registerCardStartOnlineST(
            ParamsUtils.initParams(
                params
            )
        )
            .enqueue(object : SingleSVipCallback<String>() {
                // Server errors go to showCustomsDialog and leave the step unrecorded, as in the
                // OBU flow.
                override fun onError(code: Int, msg: String) {
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }

                override fun onSuccess(data: String) {
                    doWriteActiveOne(data)
                }
            })
    }

    /**
     * Writes the server data with write0016Command. Success marks round one done and moves
     * straight on to round two without another activeCard call.
     */
    private fun doWriteActiveOne(dataAndMAC: String) {
        LogUtils.e("-----------正在写卡-----------------")
        smartManager?.write0016Command(dataAndMAC) { response ->
            if (response.serviceCode == 43520) {
                isStepOneSuccess = true
                doReadCardTwo()
            } else {
                val errorMsg =
                    SmartCardHelper.parseErrorCode(response.serviceCode)
                saveWriteDeviceResultST(
                    "write0016Command",
                    errorMsg,
                    response.serviceCode.toString()
                )

                showToast.postValue(1 to errorMsg)
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }


    /**
     * Round two repeats the type and same-card checks, then reads getCardRandom(1) for the final
     * server call. It sets isReadingCard without checking it first.
     */
    @Synchronized
    private fun doReadCardTwo() {
        isReadingCard = true
        LogUtils.e("--------------start  doReadCardTwo----------------------")
        smartManager?.getCardInfo { response ->
            if (response.serviceCode == 43520) {
                val file0015Content =
                    File0015Content(response.serviceObject as ByteArray?)
                if ("速通卡" != FormatUtils.getCardType(
                        file0015Content.file0015Friendly.cardType
                    )
                ) {
                    //只有速通卡才可以进行激活操作
                    isReadingCard = false
                    saveWriteDeviceResultST(
                        "getCardInfo",
                        "您的卡非本系统卡，无法使用此功能",
                        response.serviceCode.toString()
                    )
                    showToast.postValue(1 to "您的卡非本系统卡，无法使用此功能")
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    return@getCardInfo
                }
                val cardNumberTwo = file0015Content.file0015Friendly.cardNumber
                if (StringUtils.isNotChange(
                        mCardNumber,
                        cardNumberTwo
                    )
                ) {
                    smartManager?.getCardRandom(1) { randomNum ->
                        if (randomNum.serviceCode == 43520) {
                            val randomBytes = randomNum.serviceObject as ByteArray
                            // Trimmed the same way as in round one: the last two bytes are dropped
                            // before the value is sent as the challenge.
                            val challengeNumber =
                                randomBytes.copyOf(
                                    randomBytes.size - 2
                                )
                            val cardNoTwo =
                                file0015Content.file0015Friendly.cardNo
                            doCardActiveTwo(
                                cardNoTwo,
                                challengeNumber
                            )
                        } else {
                            isReadingCard = false
                            showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                            saveWriteDeviceResultST(
                                "getCardRandom_1",
                                SmartCardHelper.parseErrorCode(randomNum.serviceCode),
                                randomNum.serviceCode.toString()
                            )
                        }
                    }
                } else {//两次读卡不一致
                    isReadingCard = false
                    saveWriteDeviceResultST(
                        "getCardInfo",
                        "两次读卡不一致",
                        response.serviceCode.toString()
                    )
                    showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    // A card change in round two also clears isStepOneSuccess, so the next
                    // activeCard restarts from round one.
                    isStepOneSuccess = false
                    mCardNo = ""
                }
            } else {
                isReadingCard = false
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                saveWriteDeviceResultST(
                    "getCardInfo",
                    SmartCardHelper.parseErrorCode(response.serviceCode),
                    response.serviceCode.toString()
                )
            }
        }
    }

    /**
     * Mirrors doCardActiveOne but calls registerCardEndOnlineST with the round-two random; the
     * reply becomes the data for write0015Command.
     */
    private fun doCardActiveTwo(
        cardNoTwo: String,
        challengeNumberTwo: ByteArray
    ) {
        val registerParams = TerminalActivateParams(
            DeviceUtils.getDeviceInfo(mApp).appVersion,
            DeviceUtils.getDeviceInfo(mApp).brand,
            BluetoothBizConstantsHelper.getInstance().businessChannels,
            BluetoothBizConstantsHelper.getInstance().businessType,
            DESUtils.encodeV4(NativeUtils.getSecretKey(), cardNoTwo),
            "1",
            SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString(),
            DeviceUtils.getDeviceInfo(mApp).device,
            DESUtils.encodeV4(
                NativeUtils.getSecretKey(),
                obuBaseInfo?.labelNo ?: mObuNo
            ),
            mOrderInfo!!.orderNo,
            com.rennobex.mobile.dataclass.smartCard.FounctionResource.bytesToHexString(
                challengeNumberTwo
            ),
            DeviceUtils.getDeviceInfo(mApp).osVersion,
            SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString()
        )
        SingleRetrofit.retrofitTerminalService.registerCardEndOnlineST(
            ParamsUtils.initParams(
                registerParams
            )
        )
            .enqueue(object : SingleSVipCallback<String>() {
                override fun onError(code: Int, msg: String) {
                    showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_interface_error))
                }

                override fun onSuccess(data: String) {
                    doWriteActiveTwo(data)
                }
            })
    }

    /**
     * A successful 0015 write ends the card flow: isWriteCardSuccess is set and posted through
     * cardActiveSuccess.
     */
    private fun doWriteActiveTwo(dataAndMAC: String) {
        LogUtils.e("--------------start doWriteActiveTwo-----------------------------")
        smartManager?.write0015Command(dataAndMAC) { response ->
            if (response.serviceCode == 43520) {
                isWriteCardSuccess = true
                cardActiveSuccess.postValue(isWriteCardSuccess)
            } else {
                saveWriteDeviceResultST(
                    "write0015Command",
                    SmartCardHelper.parseErrorCode(response.serviceCode),
                    response.serviceCode.toString()
                )
                showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                // On failure the parsed error text is shown as a toast after ACTIVE_FAIL is
                // posted.
                showToast.postValue(1 to SmartCardHelper.parseErrorCode(response.serviceCode))
            }
        }
    }

    /**
     * 保存实体卡，OBU激活结果
     *
     */
    fun writeDeviceResultST() {
        // Sends nothing unless at least one flow succeeded in this instance. The request carries
        // the fixed values true and "0", and mOrderInfo must be set.
        if (isWriteObuSuccess || isWriteCardSuccess) {
            val actiParams = TerminalActivateParams(
                DeviceUtils.getDeviceInfo(mApp).appVersion,
                DeviceUtils.getDeviceInfo(mApp).brand,
                BluetoothBizConstantsHelper.getInstance().businessChannels,
                BluetoothBizConstantsHelper.getInstance().businessType,
                DESUtils.encodeV4(NativeUtils.getSecretKey(), mCardNo),
                "1",
                SmartCardBuriedPointHelper.getInstance().getLocationEnabled(mApp).toString(),
                DeviceUtils.getDeviceInfo(mApp).device,
                DESUtils.encodeV4(
                    NativeUtils.getSecretKey(),
                    obuBaseInfo?.labelNo ?: mObuNo
                ),
                mOrderInfo!!.orderNo,
                true,
                DeviceUtils.getDeviceInfo(mApp).osVersion,
                SmartCardBuriedPointHelper.getInstance().getWifiEnable(mApp).toString(),
                "0"
            )
            SingleRetrofit.retrofitTerminalService
                .writeDeviceResultST(ParamsUtils.initParams(actiParams))
                .enqueue(object : SingleSVipCallback<String>() {
                    override fun onError(code: Int, msg: String) {
                        // Any transport or server error ends as ACTIVE_FAIL, not the custom
                        // message.
                        showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
                    }

                    override fun onSuccess(data: String) {
                        // Only the exact reply SUCCESS counts; any other string shows the
                        // result-failure message.
                        if (data == "SUCCESS")
                            showResultDialog.postValue(ActiveResult.ACTIVE_SUCCESSE)
                        else {
                            showCustomsDialog.postValue(mApp.getString(R.string.volvo_obu_result_failure))
                        }
                    }
                })
        }
    }

    /**
     * Records a failed step by passing the order number, the full card number, the label number,
     * false, the step name, the message and the code to the seven-argument
     * saveWriteDeviceResultST.
     */
    fun saveWriteDeviceResultST(
        apiName: String,
        msg: String,
        code: String
    ) {
        // With no order number nothing is recorded, so tag-flow failures before any order was set
        // leave no record.
        if (mOrderInfo?.orderNo == null) {
            return
        }
        saveWriteDeviceResultST(
            mOrderInfo!!.orderNo,
            mCardNumber ?: "",
            obuBaseInfo?.labelNo ?: "",
            false,
            apiName,
            msg,
            code
        )
    }

}
