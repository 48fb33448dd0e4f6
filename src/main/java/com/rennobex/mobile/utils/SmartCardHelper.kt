/*
 * Drives the card reader through chains of asynchronous `smart` callbacks that read a card, check
 * whether it may be loaded, prepare a load, write it, and then read the card again to confirm the
 * new balance. Each reader call is started only from inside the previous call's callback, so the
 * order of steps is fixed by nesting. Any result code other than 43520 ends the chain at that
 * step. Results reach the UI only through LiveData on the passed view model: `smartError` for
 * failures, `bundleInfo` tagged with a companion request code for payloads, and `hideLoading` for
 * the spinner. The `cardInfo` field written by queryBeforeRecharge and cardQuery is what load
 * later reads as the balance before the write, and initMap attaches device, card and reader
 * details to every report.
 */
package com.rennobex.mobile.utils

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.VehicleColor
import com.rennobex.mobile.ui.web.WebViewModel
import com.rennobex.smartcard.util.SuTongSmart
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Arrays

/**
 * @desc 读写卡工具类
 */
class SmartCardHelper(private val activity: AppCompatActivity, private val smart: SuTongSmart) {
    /**
     * Reader device set from outside; initMap reads it to add the reader's name and address to
     * reports, but only when BLUETOOTH_CONNECT has been granted.
     */
    private var bluetoothDevice: BluetoothDevice? = null
    /**
     * Snapshot from the latest queryBeforeRecharge or cardQuery read. initErrorMap adds its card
     * number and plate to every report, and load takes its balance as the amount on the card
     * before the write, so load must follow one of those reads on the same helper instance.
     */
    private var cardInfo: SuTongCardInfo? = null
    /**
     * Plate text taken from the card's plate bytes during queryBeforeRecharge, decoded as GBK and
     * trimmed.
     */
    private var carPlateNumber: String? = null

    /**
     * Passing null removes the reader's name and address from all later reports.
     */
    fun setBluetoothDevice(bluetoothDevice: BluetoothDevice?) {
        this.bluetoothDevice = bluetoothDevice
    }

    /**
     * The report map still carries the last card read, because initErrorMap uses the cardInfo
     * field even after the reader is gone.
     */
    fun bluetoothDisconnect(vm: BaseViewModel) {
        val errorMsg = HashMap<String, Any?>()
        errorMsg.putAll(initErrorMap())
        LogUtils.e("设备已断开连接")
        vm.smartError.postValue("设备已断开连接" to JSONUtils.toJson(errorMsg))
    }

    /**
     * Builds a new array holding the bytes in reverse order and leaves the input unchanged, e.g.
     * [0x01, 0x02] becomes [0x02, 0x01]. Used to flip the two ictsn bytes before
     * BitConverter.ToUInt16 reads them.
     */
    private fun getReverseBytes(data: ByteArray): ByteArray {
        val ret = ByteArray(data.size)
        for (i in data.indices) {
            ret[i] = data[data.size - i - 1]
        }
        return ret
    }

    /**
     * 读取圈存初始信息
     */
    fun queryBeforeRecharge(vm: BaseViewModel) {
        // Any exception that escapes this block is reported as a prompt to choose a read mode, not
        // as a card error.
        try {
            /* 获取卡信息 */
            smart.getCardInfo { answer ->
                if (answer.serviceCode == 43520) {
                    // The new snapshot is published to the field at once, so the initErrorMap
                    // reports on the rejection branches below already include this card's number
                    // and plate.
                    val cardInfo = SuTongCardInfo().also { this@SmartCardHelper.cardInfo = it }

                    // On a 43520 result, serviceObject is cast to the raw file bytes. The parsed
                    // file supplies the card number, plate and version that every later step
                    // reads.
                    cardInfo.file0015Content = (answer.serviceObject as ByteArray).let { File0015Content(it) }
                    // A null friendly view ends the flow. Clearing the field keeps this card out
                    // of later reports and out of load, and initMap(null) leaves the card fields
                    // out of this error.
                    if (cardInfo.file0015Content.file0015Friendly == null) {
                        this@SmartCardHelper.cardInfo = null
                        vm.hideLoading.postValue(true)
                        val errorMsg = HashMap<String, Any?>()
                        errorMsg.putAll(initMap(null))
                        LogUtils.e("读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！")
                        vm.smartError.postValue("读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！" to JSONUtils.toJson(errorMsg))
                        return@getCardInfo
                    }

                    // This one card number drives every FormatUtils check below.
                    val cardNumber =
                        cardInfo.file0015Content.file0015Friendly.cardNumber
                    try {
                        // Plate bytes as stored on the card. They are decoded here for the field
                        // and decoded again in initMap for reports.
                        val bytes = cardInfo.file0015Content.NumOfPlate
                        // trim with `it <= ' '` strips spaces and control characters at both ends.
                        // For example, plate text followed by 0x00 padding bytes ends up as the
                        // bare plate text.
                        carPlateNumber = String(bytes, Charset.forName("GBK")).trim { it <= ' ' }
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    // Return values 1 to 6 each end the flow with their own message and hide the
                    // loading spinner. Any other value falls through to the isTJChargeCard and
                    // isDepositCard checks below.
                    when (FormatUtils.isRechargeable(cardNumber)) {
                        3 -> {
                            vm.hideLoading.postValue(true)
                            val errorMsg = HashMap<String, Any?>()
                            errorMsg.putAll(initErrorMap())
                            LogUtils.e("非本系统卡不能进行充值操作")
                            vm.smartError.postValue("非本系统卡不能进行充值操作！" to JSONUtils.toJson(errorMsg))
                            return@getCardInfo
                        }
                        2 -> {
                            vm.hideLoading.postValue(true)
                            val errorMsg = HashMap<String, Any?>()
                            errorMsg.putAll(initErrorMap())
                            LogUtils.e("很抱歉，您的卡类型不支持APP充值！")
                            vm.smartError.postValue("很抱歉，您的卡类型不支持APP充值！" to JSONUtils.toJson(errorMsg))
                            return@getCardInfo
                        }
                        1 -> {
                            vm.hideLoading.postValue(true)
                            val errorMsg = HashMap<String, Any?>()
                            errorMsg.putAll(initErrorMap())
                            LogUtils.e("您是银行联名卡用户，不能使用APP进行充值操作，请通过银行充值！")
                            vm.smartError.postValue("您是银行联名卡用户，不能使用APP进行充值操作，请通过银行充值！" to JSONUtils.toJson(errorMsg))
                            return@getCardInfo
                        }
                        4 -> {
                            vm.hideLoading.postValue(true)
                            val errorMsg = HashMap<String, Any?>()
                            errorMsg.putAll(initErrorMap())
                            LogUtils.e("充值天津的ETC卡请将发卡方切换至天津发卡方再进行卡充值操作")
                            vm.smartError.postValue("充值天津的ETC卡请将发卡方切换至天津发卡方再进行卡充值操作！" to JSONUtils.toJson(errorMsg))
                            return@getCardInfo
                        }
                        5 -> {
                            vm.hideLoading.postValue(true)
                            val errorMsg = HashMap<String, Any?>()
                            errorMsg.putAll(initErrorMap())
                            LogUtils.e("充值北京的ETC卡请将发卡方切换至北京发卡方再进行卡充值操作")
                            vm.smartError.postValue("充值北京的ETC卡请将发卡方切换至北京发卡方再进行卡充值操作！" to JSONUtils.toJson(errorMsg))
                            return@getCardInfo
                        }
                        6 -> {
                            vm.hideLoading.postValue(true)
                            val errorMsg = HashMap<String, Any?>()
                            errorMsg.putAll(initErrorMap())
                            LogUtils.e("充值河北的ETC卡请将发卡方切换至河北发卡方再进行卡充值操作")
                            vm.smartError.postValue("充值河北的ETC卡请将发卡方切换至河北发卡方再进行卡充值操作！" to JSONUtils.toJson(errorMsg))
                            return@getCardInfo
                        }
                    }
                    // Runs only after the isRechargeable branches, so a card rejected there never
                    // reaches this message.
                    if (FormatUtils.isTJChargeCard(cardNumber)) {
                        vm.hideLoading.postValue(true)
                        val errorMsg = HashMap<String, Any?>()
                        errorMsg.putAll(initErrorMap())
                        LogUtils.e("您是天津速通记账卡用户，不能使用APP进行充值操作！")
                        vm.smartError.postValue("您是天津速通记账卡用户，不能使用APP进行充值操作！ " to JSONUtils.toJson(errorMsg))
                        return@getCardInfo
                    }

                    // Cards that fail isDepositCard skip balance reading and MAC1 setup. Their
                    // number and the report map go straight to the page under CODE_QUERY_RECHARGE.
                    // Only cards that pass this check go on to getBalance and then
                    // beforePurseCardInfo.
                    if (!FormatUtils.isDepositCard(cardNumber)) {
                        val errorMsg = HashMap<String, Any?>()
                        errorMsg.putAll(initErrorMap())
                        val bundle = Bundle().apply {
                            this.putString("cardNumber", cardNumber)
                            this.putString("deviceInfo", JSONUtils.toJson(errorMsg))
                        }
                        vm.hideLoading.postValue(true)
                        vm.bundleInfo.postValue(CODE_QUERY_RECHARGE to bundle)
                        return@getCardInfo
                    } else {
                        /*--- 保存余额信息 ---*/
                        smart.getBalance { result ->
                            if (result.serviceCode == 43520) {
                                // The balance is stored on the shared snapshot, which is also the
                                // field, so beforePurseCardInfo can report it and load can later
                                // compare against it.
                                cardInfo.cardBalance =
                                    (result.serviceObject as ByteArray).let {
                                        SuTongCardInfo.CardBalance(
                                            it
                                        )
                                    }
                                // Hands off only after the balance is set, because
                                // beforePurseCardInfo reads cardBalance when it builds its
                                // payload.
                                beforePurseCardInfo(vm, cardInfo)
                            } else {
                                vm.hideLoading.postValue(true)
                                // parseErrorCode turns the reader's code into a user message; the
                                // same text becomes the error's first element.
                                val errorCode = parseErrorCode(result.serviceCode)
                                LogUtils.e("onFailure -- $errorCode")
                                val errorMsg = HashMap<String, Any?>()
                                errorMsg.putAll(initErrorMap())
                                vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                            }
                        }
                    }
                } else {
                    vm.hideLoading.postValue(true)
                    val errorCode = parseErrorCode(answer.serviceCode)
                    LogUtils.e("onFailure -- $errorCode")
                    val errorMsg = HashMap<String, Any?>()
                    errorMsg.putAll(initErrorMap())
                    vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                }
            }
        } catch (e: Exception) {
            // Catches only what escapes this method's own frame. Failures inside callbacks are
            // reported by their own branches.
            e.printStackTrace()
            val errorMsg = HashMap<String, Any?>()
            errorMsg.putAll(initErrorMap())
            LogUtils.e("请选择读卡模式")
            vm.smartError.postValue("请选择读卡模式！" to JSONUtils.toJson(errorMsg))
        }
    }

    /**
     * Second half of queryBeforeRecharge. It reads the transaction proof, then runs
     * getCreditGetMac1 with the card version, and after both succeed posts one JSON payload under
     * CODE_POURSE_CARD. It requires cardInfo to already hold the parsed file and the balance,
     * since the payload reads both. A failure at either step hides loading and posts smartError
     * with the card fields included.
     */
    private fun beforePurseCardInfo(vm: BaseViewModel, cardInfo: SuTongCardInfo) {
        /*--- 保存交易凭证信息 ---*/
        smart.getTransactionProve { result ->
            if (result.serviceCode == 43520) {
                // Kept on the snapshot because the last TAC in the payload is read from its tac
                // bytes.
                cardInfo.cardTransactionProve =
                    SuTongCardInfo.CardTransactionProve(result.serviceObject as ByteArray)
                LogUtils.e("card version -- ${cardInfo.file0015Content.CardVersionNo.toInt()}")
                /*--- 保存充值初始化信息 ---*/
                smart.getCreditGetMac1(cardInfo.file0015Content.CardVersionNo) { result ->
                    LogUtils.d("getCreditGetMac1 code - ${result.serviceCode}")
                    // This `result` shadows the proof result of the enclosing callback; from here
                    // on it is the MAC1 reply.
                    if (result.serviceCode == 43520) {
                        cardInfo.cardInitializeForLoad =
                            SuTongCardInfo.CardInitializeForLoad(result.serviceObject as ByteArray)
                        // Here the map is the success payload: the base fields from
                        // initMap(cardInfo), plus the card and load values added below.
                        val errorMsg = HashMap<String, Any?>()
                        errorMsg.putAll(initMap(cardInfo))
                        val cardNetNo =
                            cardInfo.file0015Content.file0015Friendly.cardNetNo
                        errorMsg["cardNetNo"] = cardNetNo
                        val cardNo =
                            cardInfo.file0015Content.file0015Friendly.cardNumber
                        errorMsg["cardNo"] = cardNo
                        errorMsg["amount"] = cardInfo.cardBalance.f_cardBalance
                        // ictsn comes from the isss bytes of the parsed MAC1 reply, reversed
                        // before ToUInt16.
                        errorMsg["ictsn"] =
                            BitConverter.ToUInt16(getReverseBytes(cardInfo.cardInitializeForLoad.isss))
                        // lastTAC and mac are written as hex strings by bytesToHexString.
                        errorMsg["lastTAC"] =
                            FounctionResource.bytesToHexString(cardInfo.cardTransactionProve.tac)
                        errorMsg["mac"] =
                            FounctionResource.bytesToHexString(cardInfo.cardInitializeForLoad.MAC1)
                        // Sent as a Short, while the log line above prints the same version as an
                        // Int.
                        errorMsg["cardVersion"] = cardInfo.file0015Content.CardVersionNo.toShort()
                        LogUtils.w(JSONUtils.toJson(errorMsg))
                        val bundle = Bundle()
                        // This payload is serialized with GsonUtils, whereas the log line and the
                        // other payloads in this class use JSONUtils.
                        bundle.putString("cardInfo", GsonUtils.toJson(errorMsg))
                        vm.hideLoading.postValue(true)
                        vm.bundleInfo.postValue(CODE_POURSE_CARD to bundle)
                    } else {
                        vm.hideLoading.postValue(true)
                        val errorMsg = HashMap<String, Any?>()
                        errorMsg.putAll(initMap(cardInfo))
                        val errorCode = parseErrorCode(result.serviceCode)
                        LogUtils.e("onFailure -- $errorCode")
                        vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                    }
                }
            } else {
                vm.hideLoading.postValue(true)
                val errorMsg = HashMap<String, Any?>()
                errorMsg.putAll(initMap(cardInfo))
                val errorCode = parseErrorCode(result.serviceCode)
                LogUtils.e("onFailure -- $errorCode")
                vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
            }
        }
    }

    /**
     * Builds the report map from the cardInfo field. Before any card is read, or after the field
     * is cleared, it holds only device and reader fields.
     */
    fun initErrorMap(): HashMap<String, Any?> = let {
        initMap(cardInfo)
    }

    /**
     * Prepares a load of `balance` for the order `postId`. It checks postId, then reads card info,
     * balance and a card random number before calling initializeForLoad. Each failure posts
     * smartError and a retry toast. Unlike queryBeforeRecharge, no FormatUtils eligibility checks
     * are made here.
     */
    fun cardQuery(postId: String?, balance: Int, vm: BaseViewModel) {
        // Null and empty postId stop here. A postId that is not a decimal integer still passes
        // this check, and the toInt call further down throws.
        if (postId.isNullOrEmpty()) {
            val errorMsg = HashMap<String, Any?>()
            errorMsg.putAll(initErrorMap())
            errorMsg["errorMsg"] = "postId 为空"
            LogUtils.e("获取数据失败，请稍后重试！")
            vm.smartError.postValue("获取数据失败，请稍后重试！" to JSONUtils.toJson(errorMsg))
            return
        }
        /* 获取卡信息 */
        smart.getCardInfo { answer ->
            if (answer.serviceCode == 43520) {
                // Replaces the field, so a later load compares against this read's balance.
                val cardInfo = SuTongCardInfo().also { this@SmartCardHelper.cardInfo = it }
                cardInfo.file0015Content = (answer.serviceObject as ByteArray).let { File0015Content(it) }

                //获取卡余额信息
                smart.getBalance { result ->
                    if (result.serviceCode == 43520) {
                        // The balance is stored so initializeForLoad can report it as `amount`
                        // next to the requested `amountForTransaction`.
                        cardInfo.cardBalance = (result.serviceObject as ByteArray).let {
                            SuTongCardInfo.CardBalance(
                                it
                            )
                        }
                        //获取随机数
                        smart.getCardRandom(1) { result ->
                            if (result.serviceCode == 43520) {
                                // getData removes the last two bytes of the random-number reply
                                // before it is stored as challengeNumber.
                                cardInfo.challengeNumber = getData(result.serviceObject as ByteArray)
                                LogUtils.i("postId -- $postId")
                                // postId is parsed as a decimal Int and converted to bytes by
                                // fromInt; the byte layout is whatever fromInt produces.
                                val bPostId = postId.toInt().let { com.rennobex.smartcard.util.BitConverter.fromInt(it) }
                                initializeForLoad(bPostId, cardInfo, balance, vm)
                            } else {
                                val errorMsg = HashMap<String, Any?>()
                                errorMsg.putAll(initErrorMap())
                                val errorCode = parseErrorCode(result.serviceCode)
                                LogUtils.e("onFailure -- $errorCode")
                                vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                                // Besides the smartError post, a toast with code 0 is shown for
                                // the retry prompt.
                                vm.showToast.postValue(0 to "读取卡信息失败，请重试！")
                            }
                        }
                    } else {
                        val errorMsg = HashMap<String, Any?>()
                        errorMsg.putAll(initErrorMap())
                        val errorCode = parseErrorCode(result.serviceCode)
                        LogUtils.e("onFailure -- $errorCode")
                        vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                        vm.showToast.postValue(0 to "读取卡信息失败，请重试！")
                    }
                }
            } else {
                val errorMsg = HashMap<String, Any?>()
                errorMsg.putAll(initErrorMap())
                val errorCode = parseErrorCode(answer.serviceCode)
                LogUtils.e("onFailure -- $errorCode")
                vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                vm.showToast.postValue(0 to "读取卡信息失败，请重试！")
            }
        }
    }

    /**
     * 初始化圈存
     */
    private fun initializeForLoad(
        postId: ByteArray,
        cardInfo: SuTongCardInfo,
        balance: Int,
        vm: BaseViewModel
    ) {
        // The serial text is "00 00 " followed by Hex.toHexString of the postId bytes, and the
        // reader receives it as the second argument of loadCreditGetMac1.
        val strSnBytes = "00 00 " + Hex.toHexString(postId)
        LogUtils.i(strSnBytes)
        // `balance` here is the amount to load; the payload reports it as amountForTransaction,
        // separately from the card's current amount.
        smart.loadCreditGetMac1(
            balance,
            strSnBytes
        ) { result ->
            if (result.serviceCode == 43520) {
                // The trimmed reply must hold at least 16 bytes, because the last slice below
                // starts at 12 and takes 4. For example, an 18-byte reply trims to 16 and fits
                // exactly.
                cardInfo.initializeForLoad = getData(result.serviceObject as ByteArray)

                var errorMsg = HashMap<String, Any?>()
                errorMsg.putAll(initMap(cardInfo))
                val cardNetNo =
                    cardInfo.file0015Content.file0015Friendly.cardNetNo
                errorMsg["cardNetNo"] = cardNetNo
                val cardNo =
                    cardInfo.file0015Content.file0015Friendly.cardNumber
                errorMsg["cardNo"] = cardNo
                errorMsg["cardVersion"] = cardInfo.file0015Content.CardVersionNo.toShort()
                errorMsg["amountForTransaction"] = balance
                errorMsg["amount"] = cardInfo.cardBalance.f_cardBalance

                // The slices (4, 2), (12, 4) and (8, 4) of the trimmed reply give ictsn, mac1 and
                // random. They are read in a different order than they sit in the reply.
                val ictsn = FounctionResource.GetByteFromSpecialPosition(
                    cardInfo.initializeForLoad,
                    4,
                    2
                )
                // The two ictsn bytes are reversed before ToUInt16, the same way
                // beforePurseCardInfo reads isss.
                errorMsg["ictsnStr"] = BitConverter.ToUInt16(getReverseBytes(ictsn))

                val mac1 = FounctionResource.GetByteFromSpecialPosition(
                    cardInfo.initializeForLoad,
                    12,
                    4
                )
                // Spaces from Hex.toHexString are removed, so mac1 and random travel as unbroken
                // hex.
                errorMsg["mac1"] = Hex.toHexString(mac1).replace(" ", "")
                val random = FounctionResource.GetByteFromSpecialPosition(
                    cardInfo.initializeForLoad,
                    8,
                    4
                )
                errorMsg["random"] = Hex.toHexString(random).replace(" ", "")
                val bundle = Bundle()
                bundle.putString("cardInfo", JSONUtils.toJson(errorMsg))

                vm.hideLoading.postValue(true)
                // Posted under CODE_POURSE_CARD_INFO so the page can tell this payload from the
                // one beforePurseCardInfo posts under CODE_POURSE_CARD.
                vm.bundleInfo.postValue(CODE_POURSE_CARD_INFO to bundle)
            } else {
                val errorMsg = HashMap<String, Any?>()
                errorMsg.putAll(initMap(cardInfo))
                val errorCode = parseErrorCode(result.serviceCode)
                LogUtils.e("onFailure -- $errorCode")
                vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                vm.showToast.postValue(0 to "初始化圈存失败，请重试！")
            }
        }
    }

    /**
     * 写卡圈存
     */
    fun load(pbocdateTime: ByteArray, mac2: ByteArray, vm: WebViewModel) {
        // Writes the load to the card using the supplied date-time bytes and MAC2, then confirms
        // it through notifyPurseCheck. It depends on earlier state: the cardInfo field for the
        // balance before the write, and vm.purseInit for the loaded amount. purseInit must be set,
        // or the `!!` throws. Its first element is turned into a Long through toString().toLong().
        smart.loadCreditWriteCard(
            pbocdateTime,
            mac2
        ) { result ->
            if (result.serviceCode == 43520) {
                // With no cardInfo stored, a successful write posts nothing from this method.
                cardInfo?.let {
                    val sourceBalance = it.cardBalance.f_cardBalance
                    val value = vm.purseInit.value!!
                    val loadMoney = value.first.toString().toLong()
                    // The first four bytes of the write reply are passed on as the TAC that the
                    // confirmation report carries.
                    notifyPurseCheck(
                        sourceBalance,
                        loadMoney,
                        pbocdateTime,
                        (result.serviceObject as ByteArray).copyOfRange(0, 4),
                        vm
                    )
                }
            } else {
                // The MAC2 bytes are logged so a rejected write can be matched to the MAC that was
                // sent.
                Log.e("mac2", "mac2======${Arrays.toString(mac2)}")
                val errorMsg = HashMap<String, Any?>()
                errorMsg.putAll(initErrorMap())
                errorMsg["function"] = "圈存失败"
                // The raw serviceCode is reported here rather than the parseErrorCode text, and
                // isSuccess is the string "false".
                errorMsg["errorCode"] = result.serviceCode
                val bundle = Bundle().apply {
                    this.putString("cardInfo", JSONUtils.toJson(errorMsg))
                    this.putString("isSuccess", "false")
                }
                vm.bundleInfo.postValue(CODE_TO_POURSE to bundle)
            }
        }
    }

    /**
     * 圈存回查
     */
    private fun notifyPurseCheck(
        sourceBalance: Long,
        loadMoney: Long,
        PBOCDateTime: ByteArray,
        TAC: ByteArray,
        vm: WebViewModel
    ) {
        // Confirms a load by reading the card again from scratch: card info, then balance, and
        // only if the balance check passes, the transaction proof and a fresh MAC1 initialization.
        // Every outcome is posted under CODE_TO_POURSE with isSuccess set to "true" or "false",
        // and each failure names its step in the function field. It builds a local snapshot, so
        // the cardInfo field and initErrorMap keep the card as it was before the write.
        smart.getCardInfo { result ->
            if (result.serviceCode == 43520) {
                val cardInfo = SuTongCardInfo()
                cardInfo.file0015Content =
                    (result.serviceObject as ByteArray).let { File0015Content(it) }

                //获取卡余额信息
                smart.getBalance { result ->
                    if (result.serviceCode == 43520) {
                        cardInfo.cardBalance = (result.serviceObject as ByteArray).let {
                            SuTongCardInfo.CardBalance(
                                it
                            )
                        }

                        // Success is reported only when the card balance read after the write
                        // equals the balance cached before it plus the loaded amount, e.g. 1000 +
                        // 500 must read back 1500. A mismatch is posted as a failed load.
                        if (sourceBalance + loadMoney == cardInfo.cardBalance.f_cardBalance) {
                            //获取卡片最后一次TAC码
                            smart.getTransactionProve { result ->
                                if (result.serviceCode == 43520) {
                                    // Stored as raw bytes; this path does not read them again,
                                    // because the report takes its TAC from the write reply.
                                    cardInfo.transactionProve = result.serviceObject as ByteArray
                                    //圈存初始化
                                    smart.getCreditGetMac1(cardInfo.file0015Content.CardVersionNo) { result ->
                                        if (result.serviceCode == 43520) {
                                            cardInfo.initializeForLoad =
                                                result.serviceObject as ByteArray
                                            var errorMsg = HashMap<String, Any?>()
                                            errorMsg.putAll(initErrorMap())
                                            val ictsn =
                                                FounctionResource.GetByteFromSpecialPosition(
                                                    cardInfo.initializeForLoad,
                                                    4,
                                                    2
                                                )
                                            // One is subtracted from the value read now. For
                                            // example, if ToUInt16 gives 8, the report carries 7.
                                            errorMsg["ictsn"] =
                                                BitConverter.ToUInt16(getReverseBytes(ictsn)) - 1
                                            errorMsg["pbocdateTime"] =
                                                FounctionResource.bytesToHexString(PBOCDateTime)
                                            errorMsg["tac"] = FounctionResource.bytesToHexString(TAC)
                                            // amountAfterTransaction is the balance just re-read,
                                            // which the check above has already matched to the old
                                            // balance plus loadMoney.
                                            errorMsg["amountAfterTransaction"] =
                                                cardInfo.cardBalance.f_cardBalance
                                            errorMsg["amountForTransaction"] = loadMoney
                                            // The card is identified here by the cardNo property,
                                            // while the other reports use cardNumber.
                                            val cardNo =
                                                cardInfo.file0015Content.file0015Friendly.cardNo
                                            errorMsg["cardID"] = cardNo
                                            val cardNetNo =
                                                cardInfo.file0015Content.file0015Friendly.cardNetNo
                                            errorMsg["cardNetID"] = cardNetNo
                                            LogUtils.wTag(
                                                "shine_fire", "notifyPurseCheck", JSONUtils.toJson(
                                                    errorMsg
                                                )
                                            )
                                            val bundle = Bundle().apply {
                                                this.putString(
                                                    "cardInfo", JSONUtils.toJson(
                                                        errorMsg
                                                    )
                                                )
                                                this.putString("isSuccess", "true")
                                            }
                                            // Only this success branch and the mismatch branch
                                            // hide loading. The step-failure branches post the
                                            // bundle alone.
                                            vm.bundleInfo.postValue(CODE_TO_POURSE to bundle)
                                            vm.hideLoading.postValue(true)
                                        } else {
                                            var errorMsg = HashMap<String, Any?>()
                                            errorMsg.putAll(initErrorMap())
                                            // Each failure names in `function` the step that did
                                            // not finish after the write, so the page can tell how
                                            // far the check got.
                                            errorMsg["function"] = "圈存成功，获取卡内联机交易序列号"
                                            errorMsg["errorCode"] = result.serviceCode
                                            val bundle = Bundle().apply {
                                                this.putString(
                                                    "cardInfo", JSONUtils.toJson(
                                                        errorMsg
                                                    )
                                                )
                                                this.putString("isSuccess", "false")
                                            }
                                            vm.bundleInfo.postValue(CODE_TO_POURSE to bundle)
                                        }
                                    }
                                } else {
                                    val errorMsg = HashMap<String, Any?>()
                                    errorMsg.putAll(initErrorMap())
                                    errorMsg["function"] = "圈存成功，获取卡片最后一次TAC码"
                                    errorMsg["errorCode"] = result.serviceCode
                                    val bundle = Bundle().apply {
                                        this.putString(
                                            "cardInfo", JSONUtils.toJson(
                                                errorMsg
                                            )
                                        )
                                        this.putString("isSuccess", "false")
                                    }
                                    vm.bundleInfo.postValue(CODE_TO_POURSE to bundle)
                                }
                            }
                        } else {
                            //圈存失败
                            LogUtils.e("sourceBalance: $sourceBalance, loadMoney: $loadMoney, cardBalance: ${cardInfo.cardBalance.f_cardBalance}")
                            val errorMsg = HashMap<String, Any?>()
                            errorMsg.putAll(initErrorMap())
                            errorMsg["function"] = "圈存失败"
                            val bundle = Bundle().apply {
                                this.putString("cardInfo", JSONUtils.toJson(errorMsg))
                                this.putString("isSuccess", "false")
                            }
                            vm.bundleInfo.postValue(CODE_TO_POURSE to bundle)
                            vm.hideLoading.postValue(true)
                        }
                    } else {
                        val errorMsg = HashMap<String, Any?>()
                        errorMsg.putAll(initErrorMap())
                        errorMsg["function"] = "圈存成功，获取卡片余额"
                        errorMsg["errorCode"] = result.serviceCode
                        val bundle = Bundle().apply {
                            this.putString("cardInfo", JSONUtils.toJson(errorMsg))
                            this.putString("isSuccess", "false")
                        }
                        vm.bundleInfo.postValue(CODE_TO_POURSE to bundle)
                    }
                }
            } else {
                val errorMsg = HashMap<String, Any?>()
                errorMsg.putAll(initErrorMap())
                errorMsg["function"] = "圈存成功，获取卡片基本信息"
                errorMsg["errorCode"] = result.serviceCode
                val bundle = Bundle().apply {
                    this.putString("cardInfo", JSONUtils.toJson(errorMsg))
                    this.putString("isSuccess", "false")
                }
                vm.bundleInfo.postValue(CODE_TO_POURSE to bundle)
            }
        }
    }

    /**
     * Reads card info, transaction proof, MAC1 initialization and balance in that order, then
     * posts card number, balance, plate colour, plate number and ictsn under CODE_WRITE_UP_CARD.
     * It builds a local snapshot and leaves the cardInfo field unchanged, so initErrorMap reports
     * carry whichever card an earlier read stored.
     */
    fun getCardBalance(vm: WebViewModel) {
        /* 获取卡信息 */
        smart.getCardInfo { answer ->
            if (answer.serviceCode == 43520) {
                val cardInfo = SuTongCardInfo()
                cardInfo.file0015Content = (answer.serviceObject as ByteArray).let { File0015Content(it) }
                //获取交易凭证
                smart.getTransactionProve { prove ->
                    if (prove.serviceCode == 43520) {
                        // The proof is parsed and stored, although the payload below does not
                        // include it.
                        cardInfo.cardTransactionProve =
                            (prove.serviceObject as ByteArray).let {
                                SuTongCardInfo.CardTransactionProve(
                                    it
                                )
                            }
                        // This `answer` shadows the card-info answer of the outermost callback;
                        // from here on it is the MAC1 reply.
                        smart.getCreditGetMac1(cardInfo.file0015Content.CardVersionNo) { answer -> //充值初始化
                            if (answer.serviceCode == 43520) {
                                cardInfo.cardInitializeForLoad =
                                    (answer.serviceObject as ByteArray).let {
                                        SuTongCardInfo.CardInitializeForLoad(
                                            it
                                        )
                                    }
                                //获取卡余额信息
                                smart.getBalance { result ->
                                    if (result.serviceCode == 43520) {
                                        cardInfo.cardBalance =
                                            (result.serviceObject as ByteArray).let {
                                                SuTongCardInfo.CardBalance(
                                                    it
                                                )
                                            }
                                        // Added on top of initErrorMap, so cardNo and vehicleNo
                                        // here replace any values taken from a card stored
                                        // earlier.
                                        var errorMsg = HashMap<String, Any?>()
                                        errorMsg.putAll(initErrorMap())
                                        //卡号
                                        val cardNo =
                                            cardInfo.file0015Content.file0015Friendly.cardNumber
                                        errorMsg["cardNo"] = cardNo
                                        //卡内金额
                                        errorMsg["cardOldAmount"] =
                                            cardInfo.cardBalance.f_cardBalance
                                        //车牌颜色
                                        val colorOfPlate =
                                            FormatUtils.getColorOfPlate(cardInfo.file0015Content.file0015Friendly.colorOfPlate)
                                        errorMsg["vehicleColor"] = colorOfPlate
                                        //车牌号
                                        val plateNumber =
                                            cardInfo.file0015Content.file0015Friendly.numOfPlate
                                        errorMsg["vehicleNo"] = plateNumber
                                        // Read the same way as in beforePurseCardInfo: the isss
                                        // bytes are reversed, then ToUInt16 is applied.
                                        val ictsn: Int =
                                            BitConverter.ToUInt16(getReverseBytes(cardInfo.cardInitializeForLoad.isss))
                                        errorMsg["ictsn"] = ictsn
                                        val bundle = Bundle()
                                        bundle.putString("cardInfo", JSONUtils.toJson(errorMsg))
                                        vm.bundleInfo.postValue(CODE_WRITE_UP_CARD to bundle)
                                        vm.hideLoading.postValue(true)
                                    } else {
                                        vm.hideLoading.postValue(true)
                                        val errorMsg = HashMap<String, Any?>()
                                        errorMsg.putAll(initErrorMap())
                                        val errorCode = parseErrorCode(result.serviceCode)
                                        LogUtils.e("onFailure -- $errorCode")
                                        vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                                    }
                                }
                            } else {
                                vm.hideLoading.postValue(true)
                                val errorMsg = HashMap<String, Any?>()
                                errorMsg.putAll(initErrorMap())
                                val errorCode = parseErrorCode(answer.serviceCode)
                                LogUtils.e("onFailure -- $errorCode")
                                vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                            }
                        }
                    } else {
                        vm.hideLoading.postValue(true)
                        val errorMsg = HashMap<String, Any?>()
                        errorMsg.putAll(initErrorMap())
                        val errorCode = parseErrorCode(prove.serviceCode)
                        LogUtils.e("onFailure -- $errorCode")
                        vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
                    }
                }
            } else {
                vm.hideLoading.postValue(true)
                val errorMsg = HashMap<String, Any?>()
                errorMsg.putAll(initErrorMap())
                val errorCode = parseErrorCode(answer.serviceCode)
                LogUtils.e("onFailure -- $errorCode")
                vm.smartError.postValue(errorCode to JSONUtils.toJson(errorMsg))
            }
        }
    }


    /**
     * Request codes that tag each bundleInfo post, so observers can tell which flow produced a
     * payload.
     */
    companion object {
        const val CODE_POURSE_CARD = 1000
        const val CODE_POURSE_CARD_INFO = 1001
        const val CODE_QUERY_MESSAGE = 101
        const val CODE_WRITE_UP_CARD = 2000
        const val CODE_TO_POURSE = 1003
        const val CODE_QUERY_RECHARGE = 102
        const val CODE_BRANDED_ACTIVE = 3000
        const val CODE_QUERY_LOAD = 103

        /**
         * Checks only that the device declares NFC hardware; whether NFC is switched on is checked
         * by isOpenNfc.
         */
        fun hasNfc(context: Context): Boolean {
            var flag = false
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
                flag = true
            }
            return flag
        }

        /**
         * Maps reader result codes to user messages. Any code not listed, 43520 included, gets the
         * generic read-failure text; for example, 43526 gives the timeout message.
         */
        fun parseErrorCode(errorCode: Int): String {
            var errorType: String = "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！"
            errorType = when (errorCode) {
                43656 -> "电子标签安装异常，请联系厂家重新安装设备。"
                43525 -> "请打开蓝牙开关！"
                43521 -> "请打开NFC开关！"
                43526 -> "读卡超时！"
                43522 -> "读卡失败，请检查卡片是否放置正确！"
                37635 -> "卡异常！"
                43524 -> "没有可用的读写卡工具！"
                else -> "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！"
            }
            return errorType
        }

        /**
         * Returns false both when the device has no NFC adapter and when the adapter is turned
         * off.
         */
        fun isOpenNfc(context: Context): Boolean {
            val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
            val adapter = nfcManager.defaultAdapter
            return adapter != null && adapter.isEnabled
        }

        /**
         * Returns a Chinese colour name for six VehicleColor values and an empty string for any
         * other value.
         */
        fun getColorText(vehicleColor: VehicleColor): String {
            return if (VehicleColor.BLUE == vehicleColor) {
                "蓝色"
            } else if (VehicleColor.YELLOW == vehicleColor) {
                "黄色"
            } else if (VehicleColor.WHITE == vehicleColor) {
                "白色"
            } else if (VehicleColor.BLACK == vehicleColor) {
                "黑色"
            } else if (VehicleColor.GREENWHITE == vehicleColor) {
                "绿白"
            } else if (VehicleColor.GREENYELLOW == vehicleColor) {
                "绿黄"
            } else {
                ""
            }
        }
    }

    /**
     * Base map for every report: app version, brand, model and OS version from DeviceUtils, then
     * card number and plate when a card is given, then the reader's name and address. Callers add
     * step-specific keys on top and may overwrite cardNo or vehicleNo.
     */
    private fun initMap(cardInfo: SuTongCardInfo?): HashMap<String, Any?> = let {
        val errorMsg = HashMap<String, Any?>()

        errorMsg["appVersion"] = DeviceUtils.getDeviceInfo(activity).appVersion
        errorMsg["brand"] = DeviceUtils.getDeviceInfo(activity).brand
        errorMsg["model"] = DeviceUtils.getDeviceInfo(activity).device
        errorMsg["sysVersion"] = DeviceUtils.getDeviceInfo(activity).oSVersion

        if (cardInfo != null) {
            errorMsg["cardNo"] = cardInfo.file0015Content.file0015Friendly.cardNumber
            // The plate is decoded and trimmed the same way as in queryBeforeRecharge, so reports
            // and the plate field match.
            val message = String(cardInfo.file0015Content.NumOfPlate, Charset.forName("GBK")).trim { it <= ' ' }
            errorMsg["vehicleNo"] = message
        }

        // 设备信息仅在已授予蓝牙连接权限时读取
        if (bluetoothDevice != null && ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Null name or address becomes an empty string, so both keys are always present once
            // the permission check passes.
            errorMsg["deviceName"] = bluetoothDevice?.name ?: ""
            errorMsg["deviceAddress"] = bluetoothDevice?.address ?: ""
        }
        errorMsg
    }

    /**
     * Removes the last two bytes of a reply. Null input, or input shorter than two bytes, is
     * returned unchanged. For example, 18 bytes in gives 16 out, and exactly 2 bytes in gives an
     * empty array.
     */
    fun getData(source: ByteArray?): ByteArray? {
        return if (source == null || source.size < 2) {
            source
        } else Arrays.copyOf(source, source.size - 2)
    }
}
