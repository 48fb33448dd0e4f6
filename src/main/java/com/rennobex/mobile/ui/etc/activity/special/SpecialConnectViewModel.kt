/*
 * Reads an OBU tag and a smart card through smartManager, asks the issue service which of six
 * write-up steps are needed, then runs those steps one after another and reports progress and
 * errors through SingleLiveEvent fields. The usual order is readOBUForParams, then
 * readCardForParam. readOBUForParams reads tag info, a tag random and the encrypted vehicle info,
 * then posts startReadCard. readCardForParam reads card files 0015/0016 and two card randoms, then
 * calls checkSpeicalBusiness; it dereferences the H5RepairParam that the tag phase creates, so
 * that phase must run first. When a check flag is set, checkWriteUpFlag walks steps "1" to "6",
 * and each step's success callback resumes the walk at the next step. obuBaseInfo, cardInfo,
 * mRepairParam and mCheckResp hold the state shared across steps, and isReadingObu and
 * isReadingCard block overlapping device reads.
 */
package com.rennobex.mobile.ui.etc.activity.special

import android.app.Application
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.dataclass.special.H5BleCheckSpecResp
import com.rennobex.mobile.dataclass.special.H5BleCheckSpecRespFive
import com.rennobex.mobile.dataclass.special.H5RepairParam
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.response.IssueResponse
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.SplitOBUInfoUtil
import com.rennobex.mobile.utils.encry.SecretUtils
import retrofit2.Response

class SpecialConnectViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Posted true only by doReadObuCarBaseInfoOne, once the encrypted vehicle info has been
     * stored, to signal that the tag phase of the repair flow has finished.
     */
    val startReadCard by lazy { SingleLiveEvent<Boolean>() }
    /**
     * Posted by readCard only when the card's type matches the expected card type; a mismatch or a
     * failed read posts nothing here.
     */
    val readCardData by lazy { SingleLiveEvent<SuTongCardInfo?>() }
    /**
     * Pairs freshly read tag info with whatever card info is cached at that moment, so the second
     * value is null if no card has been read yet.
     */
    val obuAndCard by lazy { SingleLiveEvent<Pair<OBUBaseInfo?, SuTongCardInfo?>>() }
    /**
     * First value is true when the check found nothing to write and false after the write-up walk
     * has finished; the second value is the check response passed to readOBUForDismantle.
     */
    val getOrderInfoSuccess by lazy { SingleLiveEvent<Pair<Boolean, H5BleCheckSpecResp>>() }
    /**
     * Gets an empty string when readOBU succeeds and error text on failures in readOBU,
     * readCardForParam and readOBUForDismantle.
     */
    val bigDataResult by lazy { SingleLiveEvent<String>() }
    /**
     * Triple of (name of the device call or step, error text, service code as a string). Posted on
     * device failures and on card-type rejections.
     */
    val saveDeviceResult by lazy { SingleLiveEvent<Triple<String, String, String>>() }

    /**
     * Re-entry guard for card reads. It is set before the first card call and cleared only in the
     * last callback of a chain or on a failure branch.
     */
    private var isReadingCard = false

    /**
     * Re-entry guard for tag reads. In readOBUForParams it stays set across both getObuInfo and
     * getObuRandom.
     */
    private var isReadingObu = false

    /**
     * Parsed tag info from the latest successful getObuInfo. Step "2" and step "5" dereference it
     * with !!.
     */
    var obuBaseInfo: OBUBaseInfo? = null
    /**
     * Card info built from file 0015. doReadCardTwoWriteUp reuses this cached value for its type
     * check instead of reading the card again.
     */
    var cardInfo: SuTongCardInfo? = null

    /**
     * Latest check response. Its six flags steer checkWriteUpFlag, startWriteUpInfo replaces it
     * after each server call, and startWriteUpInfoFive updates only some of its fields.
     */
    private var mCheckResp: H5BleCheckSpecResp? = null
    /**
     * Repair parameters collected across tag reads, card reads and write steps. It is created
     * fresh by readOBUForParams and readOBUForDismantle, and later code dereferences it with !!.
     */
    private var mRepairParam: H5RepairParam? = null

    //read obu
    fun readOBU() {
        // A second call while a tag read is pending is ignored. No loading is shown in that case,
        // so nothing has to be hidden.
        if (isReadingObu) return
        showLoading.postValue("正在读取标签，请稍候！" to false)
        isReadingObu = true
        // If smartManager is null, no read starts and the flag stays set.
        smartManager?.getObuInfo { result ->

            isReadingObu = false
            hideLoading.postValue(true)
            // 43520 is the only serviceCode that any callback in this class treats as success.
            // Every other code is turned into display text by SmartCardHelper.parseErrorCode.
            if (result.serviceCode == 43520) {
                // The tag's raw bytes are turned into a hex string first because spiltOBUBaseInfo
                // parses hex text.
                obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(result.serviceObject as ByteArray))
                // The tag's postSN is persisted under key "postSN", so it remains available after
                // this ViewModel is gone.
                SharedPreUtils.putString("postSN", obuBaseInfo!!.postSN)
                obuAndCard.postValue(obuBaseInfo to cardInfo)
                bigDataResult.postValue("")
            } else {
                val err = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveDeviceResult.postValue(Triple("getObuInfo", err, result.serviceCode.toString()))
                LogUtils.e("readOBU====== $err")
                isReadingObu = false
                showToast.postValue(1 to err)
                bigDataResult.postValue(err)
            }
        }

    }

    /**
     * Plain card read with no random and no server call. The loading is hidden only on the
     * rejection and failure branches.
     */
    fun readCard() {
        if (isReadingCard) return
        isReadingCard = true
        showLoading.postValue("正在读卡，请稍候！" to false)
        smartManager?.getCardInfo { result ->
            isReadingCard = false
            if (result.serviceCode == 43520) {
                cardInfo = SuTongCardInfo()
                cardInfo!!.file0015Content = File0015Content(result.serviceObject as ByteArray)
                // Rejects any card whose type string, as mapped by FormatUtils.getCardType, is not
                // the expected type. The triple carries the successful read's service code
                // together with the "card not of this system" text.
                if ("速通卡" != FormatUtils.getCardType(cardInfo!!.file0015Content.file0015Friendly.cardType)) {
                    saveDeviceResult.postValue(Triple("getCardInfo", "您的卡非本系统卡，无法使用此功能", result.serviceCode.toString()))
                    hideLoading.postValue(true)
                    showToast.postValue(1 to "您的卡非本系统卡，无法使用此功能")
                    // Returns from the callback lambda only, so readCardData is not posted for a
                    // rejected card.
                    return@getCardInfo
                }
                readCardData.postValue(cardInfo)
            } else {
                hideLoading.postValue(true)
                val err = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveDeviceResult.postValue(Triple("getCardInfo", err, result.serviceCode.toString()))
                showToast.postValue(1 to err)
                bigDataResult.postValue(err)
            }
        }
    }

    //read obu for params
    fun readOBUForParams() {
        // First stage of the repair flow. It fills a new mRepairParam from the tag and ends by
        // reading the encrypted vehicle info in doReadObuCarBaseInfoOne.
        if (isReadingObu) return
        showLoading.postValue("正在读取标签，请稍后…" to false)
        LogUtils.d("读取标签基本信息和随机数")

        // The flag is set once for the nested getObuInfo/getObuRandom pair. It is released in the
        // inner callback or on the outer failure branch.
        isReadingObu = true
        smartManager?.getObuInfo { result ->
            if (result.serviceCode == 43520) {
                // A new parameter object on each run discards anything left from an earlier repair
                // attempt.
                mRepairParam = H5RepairParam()
                LogUtils.i("读标签基本信息成功")
                val obuInfo = result.serviceObject as ByteArray
                LogUtils.e("spiltOBUBaseInfo：" + Hex.toHexString(obuInfo))
                obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(obuInfo))
                // Random 0 is requested here, while readOBUForMac requests random 1 for the
                // vehicle write.
                smartManager?.getObuRandom(0) {
                    // This must be cleared before the call below, because doReadObuCarBaseInfoOne
                    // returns early while isReadingObu is set.
                    isReadingObu = false
                    if (it.serviceCode == 43520) {
                        LogUtils.i("读标签基随机数成功")
                        val randomObu = it.serviceObject as ByteArray
                        // Copies dismantle state, label number, postSN, contract dates and the tag
                        // random into the repair parameters.
                        mRepairParam!!.apply {
                            disassemblyState = obuBaseInfo!!.dismantle
                            obuNo = obuBaseInfo!!.labelNo
                            posTSN = obuBaseInfo!!.postSN
                            randomForMAC = FounctionResource.bytesToHexStringNoDigit(randomObu)
                            contractEffectiveDate = obuBaseInfo!!.labelStartDate
                            contractExpiredDate = obuBaseInfo!!.labelEndDate
                        }
                        doReadObuCarBaseInfoOne(obuBaseInfo!!)
                    } else {
                        val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                        saveDeviceResult.postValue(Triple("getObuRandom_0", err, it.serviceCode.toString()))
                        hideLoading.postValue(true)
                        LogUtils.e("读标签基随机数失败======errorCode======${it.serviceCode}")
                        showToast.postValue(1 to err)
                        hideLoading.postValue(true)
                    }
                }
            } else {
                val err = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveDeviceResult.postValue(Triple("getObuInfo", err, result.serviceCode.toString()))
                isReadingObu = false
                LogUtils.e("读标签基本信息失败======errorCode======${result.serviceCode}")
                showToast.postValue(1 to err)
                hideLoading.postValue(true)
            }

        }
    }

    /**
     * Second tag step of the first stage. It stores the encrypted vehicle info plus a locally
     * generated transaction random, then signals startReadCard.
     */
    private fun doReadObuCarBaseInfoOne(obuBaseInfoWriteUp: OBUBaseInfo) {
        // If another tag read holds the flag, the pending loading is hidden and this stage stops
        // without posting startReadCard.
        if (isReadingObu) {
            hideLoading.postValue(true)
            return
        }
        LogUtils.e("读取车辆信息密文")
        isReadingObu = true
        // Passes an empty string as the second argument, whereas doReadObuCarBaseInfoTwo passes
        // mRepairParam.randomOfTrans.
        smartManager?.getCarInfo(obuBaseInfoWriteUp.obuVersion, "") {
            isReadingObu = false
            if (it.serviceCode == 43520) {
                // The cast is nullable, so a success code with no payload goes to the "failed to
                // get encrypted vehicle info" branch instead of throwing.
                val obuCarInfo = it.serviceObject as ByteArray?
                if (obuCarInfo != null) {
                    LogUtils.e("---------------获取车辆信息密文 success-----------response=$it")
                    LogUtils.e("doReadObuCarBaseInfoOne: " + Hex.toHexString(obuCarInfo))
                    LogUtils.e("doReadObuCarBaseInfoOne: " + FounctionResource.bytesToHexString(obuCarInfo))
                    mRepairParam!!.apply {
                        vehicleInfoOfEncrypt = FounctionResource.bytesToHexStringNoDigit(obuCarInfo)
                        //生成8字节交易随机数
                        randomOfTrans = com.rennobex.smartcard.util.Hex.getHexByte(8)
                    }

                    // Loading is not hidden here; this event only tells observers that the tag
                    // phase has finished.
                    startReadCard.postValue(true)
                } else {
                    saveDeviceResult.postValue(Triple("getCarInfo", "获取车辆信息密文失败", it.serviceCode.toString()))
                    LogUtils.e("---------------获取车辆信息密文 -----------------vehicleInfoOfEncrypt or obuRandomForMac is null")
                    hideLoading.postValue(true)
                    showToast.postValue(1 to "获取车辆信息密文 失败")
                }
            } else {
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("getCarInfo", err, it.serviceCode.toString()))
                hideLoading.postValue(true)
                LogUtils.e("---------------获取车辆信息密文 失败-----------errorCode=${it.serviceCode}")
                showToast.postValue(1 to err)
            }
        }
    }

    /**
     * Card phase of the repair flow. mRepairParam must already exist from readOBUForParams,
     * because the innermost callback dereferences it with !!.
     */
    fun readCardForParam() {
        // Loading is posted before the guard check, so the guard branch hides it again.
        showLoading.postValue(mApp.getString(R.string.bluetooth_reading_card) to false)
        if (isReadingCard) {
            hideLoading.postValue(true)
            return
        }
        isReadingCard = true
        // Chains getCardInfo, the type check, getUserInfo, getCardRandom(1) and getCardRandom(0).
        // Each failure branch clears isReadingCard, hides loading and stops the chain.
        smartManager?.getCardInfo { respData ->
            if (respData.serviceCode == 43520) {
                cardInfo = SuTongCardInfo()
                val card0015 = respData.serviceObject as ByteArray
                cardInfo!!.file0015Content = File0015Content(card0015)
                if ("速通卡" != FormatUtils.getCardType(cardInfo!!.file0015Content.file0015Friendly.cardType)) {
                    saveDeviceResult.postValue(Triple("getCardInfo", "您的卡非本系统卡，无法使用此功能", respData.serviceCode.toString()))
                    isReadingCard = false
                    hideLoading.postValue(true)
                    showToast.postValue(1 to "您的卡非本系统卡，无法使用此功能")
                    return@getCardInfo
                }
                // The payload of getUserInfo becomes card0016, the raw contents stored as
                // cardInfoOfDecrypt0016.
                smartManager?.getUserInfo { it1 ->
                    if (it1.serviceCode == 43520) {
                        val card0016 = it1.serviceObject as ByteArray
                        // random1 (mode 1) is stored as randomNum0015, and random2 (mode 0) is
                        // stored as randomNum0016.
                        smartManager?.getCardRandom(1) { r ->
                            if (r.serviceCode == 43520) {
                                val random1 = r.serviceObject as ByteArray
                                smartManager?.getCardRandom(0) {
                                    isReadingCard = false
                                    if (it.serviceCode == 43520) {
                                        val random2 = it.serviceObject as ByteArray
                                        mRepairParam!!.apply {
                                            cardInfoOfDecrypt0015 = FounctionResource.bytesToHexStringNoDigit(card0015)
                                            cardInfoOfDecrypt0016 = FounctionResource.bytesToHexStringNoDigit(card0016)
                                            randomNum0015 = FounctionResource.bytesToHexStringNoDigit(random1)
                                            randomNum0016 = FounctionResource.bytesToHexStringNoDigit(random2)
                                            cardNo = cardInfo!!.file0015Content.file0015Friendly.cardNo
                                            cardNetNo = cardInfo!!.file0015Content.file0015Friendly.cardNetNo
                                            // Formats the version as two uppercase hex digits, for
                                            // example 5 becomes "05" and 26 becomes "1A".
                                            cardVersionNo =
                                                String.format("%02X", cardInfo!!.file0015Content.CardVersionNo)
                                        }
                                        // With every card and tag field collected, control passes
                                        // to the server check.
                                        checkSpeicalBusiness(mRepairParam!!)
                                    } else {
                                        hideLoading.postValue(true)
                                        val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                                        saveDeviceResult.postValue(Triple("getCardRandom_0", err, it.serviceCode.toString()))

                                        bigDataResult.postValue("读取卡片0015随机数和0016随机数： $err")
                                        showToast.postValue(1 to err)
                                    }
                                }

                            } else {
                                isReadingCard = false
                                hideLoading.postValue(true)
                                val err = SmartCardHelper.parseErrorCode(r.serviceCode)
                                saveDeviceResult.postValue(Triple("getCardRandom_1", err, r.serviceCode.toString()))

                                bigDataResult.postValue("读取卡片0015随机数和0016随机数： $err")
                                showToast.postValue(1 to err)
                            }

                        }
                    } else {
                        isReadingCard = false
                        hideLoading.postValue(true)
                        val err = SmartCardHelper.parseErrorCode(it1.serviceCode)
                        saveDeviceResult.postValue(Triple("getUserInfo", err, it1.serviceCode.toString()))

                        bigDataResult.postValue("读取卡片0015随机数和0016随机数： $err")
                        showToast.postValue(1 to err)
                    }
                }
            } else {
                isReadingCard = false
                hideLoading.postValue(true)
                val err = SmartCardHelper.parseErrorCode(respData.serviceCode)
                saveDeviceResult.postValue(Triple("getCardInfo", err, respData.serviceCode.toString()))

                bigDataResult.postValue("读取卡片0015随机数和0016随机数： $err")
                showToast.postValue(1 to err)
            }

        }

    }

    //检查特殊业务
    private fun checkSpeicalBusiness(paramObj: H5RepairParam) {
        // Sends the collected parameters to the check endpoint and uses the response to choose
        // between the write-up walk and readOBUForDismantle.
        showLoading.postValue("正在校验卡签信息，请稍候！" to false)
        // Left empty here. startWriteUpInfo sets "1" to "4" or "6" on the same endpoint, and
        // startWriteUpInfoFive sets "5".
        paramObj.isWrite = ""//写入类别
        paramObj.orderType = 484//订单类型
        // The account's mobile number is encrypted before sending, which requires
        // GlobalVariables.accountInfo to be non-null.
        paramObj.phoneNo = SecretUtils.encryptMode(
            GlobalVariables.accountInfo!!.mobileNo.toByteArray(), "YOUR_ENCRYPT_KEY"
        )//手机号
        paramObj.installType = -1//安装方式
        paramObj.issNameKey = ""//发行商名称密文

        paramObj.issNoKey = ""//发行商编号密文

        paramObj.opNameKey = ""//运营商名称密文

        paramObj.opNoKey = ""//运营商编号密文
        paramObj.orderNo = ""//流水号
        // The call is asynchronous; the flow continues only inside onSuccess or onError.
        SingleRetrofit.retrofitIssueService.checkSpeicalBusiness(ParamsUtils.initPlatformParams(paramObj)).enqueue(object :
            SingleApiCallback<IssueResponse<H5BleCheckSpecResp>>() {
            override fun onSuccess(response: Response<IssueResponse<H5BleCheckSpecResp>>) {
                super.onSuccess(response)
                val body = response.body()
                hideLoading.postValue(true)
                // A resultCode of 0 means success. A null body makes the comparison false and
                // falls to the else branch with its fallback message.
                if (body?.resultCode == 0) {
                    mCheckResp = body.data

                    if (mCheckResp != null) {
                        // If all six flags are false there is nothing to write, so the tag is
                        // re-read and observers get getOrderInfoSuccess with true.
                        if (!mCheckResp!!.vehicleFlag && !mCheckResp!!.obuFlag && !mCheckResp!!.card15Flag && !mCheckResp!!.card16Flag && !mCheckResp!!.cardExtendFlag && !mCheckResp!!.obuExtendFlag) {
                            //查询订单信息
                            readOBUForDismantle(true, mCheckResp)
                        } else {
                            // At least one flag is set, so the walk starts at step "1" and skips
                            // ahead over each step whose flag is false.
                            checkWriteUpFlag("1")
                        }
                    } else {
                        // A success code with null data ends the flow with only a toast of the
                        // description.
                        LogUtils.e("checkSpeicalBusiness  ${body.description}")
                        showToast.postValue(1 to body.description)
                    }
                } else {
                    // With no body, the network-failure string resource is used for both the log
                    // and the toast.
                    LogUtils.e("checkSpeicalBusiness  ${body?.description ?: mApp.getString(R.string.network_request_failure)}")
                    showToast.postValue(1 to (body?.description ?: mApp.getString(R.string.network_request_failure)))
                }
            }

            override fun onError(response: Response<IssueResponse<H5BleCheckSpecResp>>?, msg: String) {
                super.onError(response, msg)
                showToast.postValue(1 to msg)
                hideLoading.postValue(true)
            }
        })
    }

    /**
     * Ordered step walk over "1" to "6". Each value tests one flag in mCheckResp and either starts
     * that step's device work, whose success callback later calls the next value, or recurses
     * straight to the next value. For example, if only card16Flag is set, "1", "2" and "3" recurse
     * down to "4", which runs doReadCardOneWriteUp. On success the walk continues to "5" and "6",
     * then ends in readOBUForDismantle(false). Flags are read from the latest response, because
     * startWriteUpInfo replaces mCheckResp after each server call.
     */
    private fun checkWriteUpFlag(isWrite: String) {
        when (isWrite) {
            "1" -> {
                // Step 1 writes vehicle info. It first needs a fresh tag random from
                // readOBUForMac.
                if (mCheckResp!!.vehicleFlag) {
                    LogUtils.e("正在进行车辆信息补写...")
                    readOBUForMac(isWrite)
                } else {
                    checkWriteUpFlag("2")
                }
            }


            "2" ->
                if (mCheckResp!!.obuFlag) {
                    LogUtils.e("正在补写标签系统信息...")
                    // Step 2 writes tag system info; the same method also serves step "5", told
                    // apart by isWrite.
                    doReadObuCarBaseInfoTwo(obuBaseInfo!!, isWrite = isWrite)
                } else {
                    checkWriteUpFlag("3")
                }

            "3" ->
                if (mCheckResp!!.card15Flag) {
                    LogUtils.e("正在补写卡片信息...")
                    // Step 3 writes card file 0015; step "6" reuses doReadCardTwoWriteUp.
                    doReadCardTwoWriteUp(isWrite = isWrite!!)
                } else {
                    checkWriteUpFlag("4")
                }

            "4" ->
                if (mCheckResp!!.card16Flag) {
                    LogUtils.e("正在补写卡片用户信息...")
                    // Step 4 writes card file 0016 through doReadCardOneWriteUp.
                    doReadCardOneWriteUp(isWrite = isWrite!!)
                } else {
                    checkWriteUpFlag("5")
                }

            "5" ->
                if (mCheckResp!!.obuExtendFlag) {
                    LogUtils.e("正在延长标签有效期...")
                    // Step 5 extends the tag's validity; doReadObuCarBaseInfoTwo routes "5" to
                    // startWriteUpInfoFive.
                    doReadObuCarBaseInfoTwo(obuBaseInfo!!, isWrite = isWrite!!)
                } else {
                    checkWriteUpFlag("6")
                }

            "6" ->
                if (mCheckResp!!.cardExtendFlag) {
                    LogUtils.e("正在延长卡片有效期...")
                    // Step 6 extends the card's validity, and its 0015 write then ends the walk in
                    // readOBUForDismantle(false).
                    doReadCardTwoWriteUp(isWrite = isWrite!!)
                } else {
                    //读取标签基本信息
                    readOBUForDismantle(false, mCheckResp)
                }

        }
    }

    @Synchronized
    private fun doReadObuCarBaseInfoTwo(obuBaseInfoWriteUp: OBUBaseInfo, isWrite: String) {
        if (isReadingObu) {
            hideLoading.postValue(true)
            return
        }
        LogUtils.e("读取车辆信息密文")
        isReadingObu = true
        // Sends the current randomOfTrans: the server value saved in step "1" if that step ran,
        // otherwise the 8-byte value generated in doReadObuCarBaseInfoOne.
        smartManager?.getCarInfo(obuBaseInfoWriteUp.obuVersion, mRepairParam!!.randomOfTrans) {
            if (it.serviceCode == 43520) {
                // The getCarInfo payload, named randomInfo, is stored below as
                // vehicleInfoOfEncrypt.
                val randomInfo = it.serviceObject as ByteArray?
                smartManager?.getObuRandom(0) { r ->
                    isReadingObu = false
                    // Loading is hidden once both reads have returned, before the server call,
                    // whatever the outcome.
                    hideLoading.postValue(true)
                    if (r.serviceCode == 43520) {
                        val obuRandomForMac = r.serviceObject as ByteArray?
                        //保存车辆信息密文和OBU的随机数
                        if (randomInfo != null && obuRandomForMac != null) {
                            // Both the vehicle ciphertext and the tag random are refreshed,
                            // because the server step uses them for the write command.
                            mRepairParam!!.apply {
                                vehicleInfoOfEncrypt = FounctionResource.bytesToHexStringNoDigit(randomInfo)
                                randomForMAC = FounctionResource.bytesToHexStringNoDigit(obuRandomForMac)
                            }
                            // Step "5" uses a separate endpoint and response type, so it goes to
                            // startWriteUpInfoFive.
                            if ("5" == isWrite) {
                                startWriteUpInfoFive()

                            } else {
                                startWriteUpInfo(isWrite)
                            }

                        } else {

                            // If either payload is null, only a triple and a log are produced and
                            // the walk stops here.
                            saveDeviceResult.postValue(Triple("getObuRandom_0", "车辆信息和随机数", r.serviceCode.toString()))

                            LogUtils.e("---------------获取车辆信息密文 -----------------vehicleInfoOfEncrypt or obuRandomForMac is null")
                        }
                    } else {
                        val err = SmartCardHelper.parseErrorCode(r.serviceCode)
                        saveDeviceResult.postValue(Triple("getObuRandom_0", err, r.serviceCode.toString()))

                        LogUtils.e("----获取obu随机数 失败-----errorCode=${r.serviceCode}")
                        showToast.postValue(1 to err)
                    }
                }
            } else {
                isReadingObu = false
                hideLoading.postValue(true)
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("getCarInfo", err, it.serviceCode.toString()))

                LogUtils.e("-----获取车辆信息密文 失败-----errorCode=${it.serviceCode}")
                showToast.postValue(1 to SmartCardHelper.parseErrorCode(it.serviceCode))
            }
        }
    }

    /**
     * Prepares step "1". It reads tag random 1, replaces randomForMAC, then asks the server for
     * the vehicle write command.
     */
    private fun readOBUForMac(isWrite: String) {
        if (isReadingObu) return
        LogUtils.e("读取标签基本信息和随机数")
        isReadingObu = true
        smartManager?.getObuRandom(1) {
            isReadingObu = false
            if (it.serviceCode == 43520) {
                LogUtils.e("读车辆信息随机数成功")
                val randomObu = it.serviceObject as ByteArray
                LogUtils.e("===========1===========> " + mRepairParam!!.randomForMAC)
                // Overwrites the random 0 value stored by readOBUForParams, so the server computes
                // against the newest tag random.
                mRepairParam!!.randomForMAC = FounctionResource.bytesToHexStringNoDigit(randomObu)
                LogUtils.e("===========1===========> " + mRepairParam!!.randomForMAC)
                startWriteUpInfo(isWrite)

            } else {
                hideLoading.postValue(true)
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("getObuRandom_1", err, it.serviceCode.toString()))

                LogUtils.e("读标签基本信息和随机数失败======errorCode======${it.serviceCode}")
                showToast.postValue(1 to err)
            }
        }
    }

    /**
     * Shared server call for steps "1" to "4" and "6". It uses the same endpoint as
     * checkSpeicalBusiness, but isWrite tells the server which write command to return.
     */
    private fun startWriteUpInfo(isWrite: String) {
        mRepairParam!!.apply {
            this.isWrite = isWrite//写入类别
            orderType = 484//订单类型
            phoneNo = SecretUtils.encryptMode(
                GlobalVariables.accountInfo!!.mobileNo.toByteArray(), "YOUR_ENCRYPT_KEY"
            )//手机号
            installType = -1//安装方式
            issNameKey = ""//发行商名称密文
            issNoKey = ""//发行商编号密文
            opNameKey = ""//运营商名称密文
            opNoKey = ""//运营商编号密文
            orderNo = ""//流水号
        }
        // mRepairParam must already hold the values that earlier reads stored for this step.
        SingleRetrofit.retrofitIssueService.checkSpeicalBusiness(ParamsUtils.initPlatformParams(mRepairParam)).enqueue(object :
            SingleApiCallback<IssueResponse<H5BleCheckSpecResp>>() {
            override fun onError(response: Response<IssueResponse<H5BleCheckSpecResp>>?, msg: String) {
                super.onError(response, msg)
                hideLoading.postValue(true)
                showToast.postValue(1 to "卡签校验接口调用失败")
            }

            override fun onSuccess(response: Response<IssueResponse<H5BleCheckSpecResp>>) {
                super.onSuccess(response)
                val body = response.body()
                LogUtils.e("========> $response")
                if (body?.resultCode == 0) {
                    // Replacing mCheckResp means the next checkWriteUpFlag call reads the flags
                    // from this response, not from the first check.
                    mCheckResp = body.data
                    // "5" has no work here, because doReadObuCarBaseInfoTwo sends that value to
                    // startWriteUpInfoFive instead.
                    when (isWrite) {
                        "1" -> {
                            // The vehicle write command comes from the response, and the
                            // response's randomOfTrans is saved so that later getCarInfo calls in
                            // doReadObuCarBaseInfoTwo send it.
                            executeOBUCommandWriteUp(mCheckResp!!.dataOfResponseForWriteVehicleInfo.cmdOfWriteVehicleInfo)
                            //保存车辆阶段返回的交易随机数
                            mRepairParam!!.randomOfTrans = mCheckResp!!.dataOfResponseForWriteVehicleInfo.randomOfTrans
                            //进行下一个处理流程
                        }
                        "2" -> {
                            // The system-info command is written to the tag, and
                            // executeOBUCommandTwo continues the walk at "3".
                            executeOBUCommandTwo(mCheckResp!!.dataOfResponseForWriteSystemInfo.cmdOfWriteSystemInfo, isWrite = isWrite)
                            //进行下一个处理流程
                        }
                        "3" ->
                            doWriteActiveTwoWriteUp(mCheckResp!!.dataAndMAC, isWrite = isWrite)
                        "4" -> {
                            // The server's data-plus-MAC string is written to card file 0016; on
                            // success the walk continues at "5".
                            doWriteActiveOneWriteUp(mCheckResp!!.dataAndMAC)
                            //进行下一个处理流程
                        }
                        "5" -> {
                        }

                        "6" -> {
                            // The same 0015 write as step "3"; with isWrite "6" its success ends
                            // the walk.
                            doWriteActiveTwoWriteUp(mCheckResp!!.dataAndMAC, isWrite = isWrite)
                        }
                    }
                } else {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to (body?.description ?: "卡签校验接口调用失败"))
                }
            }
        })
    }


    /**
     * Writes server-provided data and MAC to card file 0015. On success "3" continues at step "4"
     * and "6" ends the walk; any other value does nothing further.
     */
    private fun doWriteActiveTwoWriteUp(dataAndMAC: String, isWrite: String) {
        LogUtils.e("--------------补写卡0015-----------------------------")
        smartManager?.write0015Command(dataAndMAC) {
            if (it.serviceCode == 43520) {
                LogUtils.e("--------------补写卡0015写卡成功------------Success-----------------")
                when (isWrite) {
                    "3" -> {
                        checkWriteUpFlag("4")
                    }
                    "6" -> {
                        readOBUForDismantle(false, mCheckResp)
                    }
                }
            } else {
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("write0015Command", err, it.serviceCode.toString()))

                hideLoading.postValue(true)
                showToast.postValue(1 to err)
            }
        }
    }

    /**
     * Writes server-provided data and MAC to card file 0016, then continues the walk at step "5".
     */
    private fun doWriteActiveOneWriteUp(dataAndMAC: String) {
        LogUtils.e("-----------正在补写卡0016-----------------")
        smartManager?.write0016Command(dataAndMAC) {
            if (it.serviceCode == 43520) {
                LogUtils.e("-----------补写卡0016完成-------success----------")
                checkWriteUpFlag("5")
            } else {
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("write0016Command", err, it.serviceCode.toString()))

                hideLoading.postValue(true)
                showToast.postValue(1 to err)
            }
        }
    }

    /**
     * Writes the vehicle-info command to the tag, then continues the walk at step "2".
     */
    private fun executeOBUCommandWriteUp(cmd: String) {
        LogUtils.e("车辆信息$cmd")
        smartManager?.writeCarInfo(cmd) {
            if (it.serviceCode == 43520) {
                LogUtils.e("-----------补写车辆信息 成功-------response=$it")
                checkWriteUpFlag("2")
            } else {
                hideLoading.postValue(true)
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("writeCarInfo", err, it.serviceCode.toString()))

                showToast.postValue(1 to err)
                LogUtils.e("----------补写车辆信息 失败-------errorCode=${it.serviceCode}")
            }
        }
    }

    /**
     * Prepares steps "3" and "6". It reads card random 1 as randomNum0015 and then asks the server
     * for the 0015 write data.
     */
    private fun doReadCardTwoWriteUp(isWrite: String) {
        if (isReadingCard) {
            hideLoading.postValue(true)
            return
        }
        isReadingCard = true
        smartManager?.getCardRandom(1) {
            isReadingCard = false
            if (it.serviceCode == 43520) {
                // The type check uses cardInfo cached by readCardForParam; the card is not read
                // again here.
                if ("速通卡" != FormatUtils.getCardType(cardInfo!!.file0015Content.file0015Friendly.cardType)) {
                    saveDeviceResult.postValue(Triple("getCardRandom_1", "您的卡非本系统卡，无法使用此功能", it.serviceCode.toString()))
                    showToast.postValue(1 to "您的卡非本系统卡，无法使用此功能")
                    hideLoading.postValue(true)
                    return@getCardRandom
                }
                val randomOfCardForMAC = it.serviceObject as ByteArray
                //保存读取的卡片随机数
                mRepairParam!!.randomNum0015 = FounctionResource.bytesToHexStringNoDigit(randomOfCardForMAC)
                startWriteUpInfo(isWrite)
            } else {
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("getCardRandom_1", err, it.serviceCode.toString()))

                hideLoading.postValue(true)
                showToast.postValue(1 to err)
            }
        }
    }


    /**
     * As with doReadObuCarBaseInfoTwo, the lock does not extend into the getCardRandom callback.
     */
    @Synchronized
    private fun doReadCardOneWriteUp(isWrite: String) {
        if (isReadingCard) {
            hideLoading.postValue(true)
            return
        }
        isReadingCard = true
        // Card random 0 becomes randomNum0016, which the server needs for the 0016 write of step
        // "4".
        smartManager?.getCardRandom(0) {
            isReadingCard = false
            if (it.serviceCode == 43520) {
                val randomOfCardForMAC = it.serviceObject as ByteArray
                //保存读取的卡片随机数
                mRepairParam!!.randomNum0016 = FounctionResource.bytesToHexStringNoDigit(randomOfCardForMAC)
                startWriteUpInfo(isWrite)
            } else {
                hideLoading.postValue(true)
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("getCardRandom_0", err, it.serviceCode.toString()))

                showToast.postValue(1 to err)
            }
        }
    }

    /**
     * Server call for step "5". It uses the checkSpeicalBusinessFive endpoint, whose response type
     * differs from that of the other steps.
     */
    private fun startWriteUpInfoFive() {
        mRepairParam!!.apply {
            isWrite = "5"//写入类别
            orderType = 484//订单类型
            phoneNo = SecretUtils.encryptMode(
                GlobalVariables.accountInfo!!.mobileNo.toByteArray(), "YOUR_ENCRYPT_KEY"
            )//手机号
            installType = -1//安装方式
            issNameKey = ""//发行商名称密文
            issNoKey = ""//发行商编号密文
            opNameKey = ""//运营商名称密文
            opNoKey = ""//运营商编号密文
            orderNo = ""//流水号
        }
        SingleRetrofit.retrofitIssueService.checkSpeicalBusinessFive(ParamsUtils.initPlatformParams(mRepairParam))
            .enqueue(object : SingleApiCallback<IssueResponse<H5BleCheckSpecRespFive>>() {
                override fun onError(response: Response<IssueResponse<H5BleCheckSpecRespFive>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(1 to "卡签校验接口调用失败")
                }

                override fun onSuccess(response: Response<IssueResponse<H5BleCheckSpecRespFive>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body?.resultCode == 0) {
                        // Copies flags and order fields into the existing mCheckResp instead of
                        // replacing it, so fields that are not listed keep their values from the
                        // previous response.
                        mCheckResp!!.apply {
                            this.card16Flag = body.data.card16Flag
                            this.obuExtendFlag = body.data.obuExtendFlag
                            this.cardExtendFlag = body.data.cardExtendFlag
                            this.vehicleFlag = body.data.vehicleFlag
                            this.obuFlag = body.data.obuFlag
                            this.card15Flag = body.data.card15Flag
                            this.orderNo = body.data.orderNo
                            this.oldCardNo = body.data.oldCardNo
                            this.mobileNo = body.data.mobileNo
                            this.recycleStatus = body.data.recycleStatus
                            this.cardPayType = body.data.cardPayType
                            this.oldObuNo = body.data.oldObuNo
                            this.userType = body.data.userType
                            this.vehicle = body.data.vehicle
                        }
                        // Here the whole dataOfResponseForWriteSystemInfo value is the command,
                        // whereas step "2" reads cmdOfWriteSystemInfo inside it.
                        executeOBUCommandTwo(body.data.dataOfResponseForWriteSystemInfo, isWrite = "5")
                    } else {
                        hideLoading.postValue(true)
                        showToast.postValue(1 to (body?.description ?: "卡签校验接口调用失败"))
                    }
                }
            })
    }


    //写系统信息
    private fun executeOBUCommandTwo(cmd: String, isWrite: String) {
        LogUtils.e("系统信息$cmd")
        // After a successful system write, "2" continues at "3" and "5" continues at "6"; other
        // values stop.
        smartManager?.writeSystem(cmd) {
            if (it.serviceCode == 43520) {
                LogUtils.e("----写系统信息 success----response=${it.serviceCode}")
                when (isWrite) {
                    "2" -> {
                        checkWriteUpFlag("3")
                    }
                    "5" -> {
                        checkWriteUpFlag("6")
                    }
                }
            } else {
                LogUtils.e("------写系统信息 fail----errorCode=${it.serviceCode}")
                hideLoading.postValue(true)
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("writeSystem", err, it.serviceCode.toString()))

                showToast.postValue(1 to err)
            }
        }
    }

    /**
     * Ends both the no-write path (isSame true) and the walk (isSame false). It re-reads the tag,
     * resets mRepairParam and posts getOrderInfoSuccess; checkResp must be non-null.
     */
    fun readOBUForDismantle(isSame: Boolean, checkResp: H5BleCheckSpecResp?) {
        if (isReadingObu) return
        showLoading.postValue("正在加载，请稍后！" to false)
        LogUtils.e("读取标签基本信息和随机数")
        isReadingObu = true
        smartManager?.getObuInfo {
            // Loading is hidden on both branches, so it is not left showing after the read.
            hideLoading.postValue(true)
            if (it.serviceCode == 43520) {
                isReadingObu = false
                // A fresh parameter object drops the data used during write-up, so a later flow
                // starts clean.
                mRepairParam = H5RepairParam()
                LogUtils.e("读标签基本信息和车辆信息随机数成功")
                val obuInfo = it.serviceObject as ByteArray
                obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(obuInfo))
                getOrderInfoSuccess.postValue(isSame to checkResp!!)
            } else {
                isReadingObu = false
                val err = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveDeviceResult.postValue(Triple("getObuInfo", err, it.serviceCode.toString()))

                LogUtils.e("读标签基本信息和随机数失败======errorCode======${it.serviceCode}")
                showToast.postValue(1 to err)
                bigDataResult.postValue(err)
            }
        }
    }

    /**
     * 写卡错误日志上传
     * @param orderNo String 订单编号
     * @param apiName String 调用的方法名
     * @param msg String 异常原因
     * @param code String 返回码
     */
    fun saveWriteDeviceResultST(
        orderNo: String, apiName: String, msg: String,
        code: String
    ) {

        // Fills the card number and label number from the cached reads, using an empty string when
        // either has not been read yet, and passes false as the fourth argument to the
        // seven-argument overload.
        saveWriteDeviceResultST(
            orderNo,
            cardInfo?.file0015Content?.file0015Friendly?.cardNumber ?: "",
            obuBaseInfo?.labelNo ?: "",
            false,
            apiName,
            msg,
            code
        )
    }

}
