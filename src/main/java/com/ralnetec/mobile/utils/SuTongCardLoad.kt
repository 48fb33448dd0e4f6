/*
 * Performs a card top-up through a chain of asynchronous smart-card calls and server requests. The
 * public load first gets postId, once per instance, and then cardQuery reads the card file, the
 * balance and a random challenge. initializeForLoad asks the card for initialization data, and
 * cardPurse sends fields cut from that data to the server, which returns a date-time and mac2. The
 * private load overload then writes these to the card. After a successful write, notifyPurseCheck
 * rereads the card, checks that the old balance plus the amount equals the new balance, and
 * notifyPurse reports the result to the server. Each step starts only inside the previous step's
 * success callback, and postId, posTSN and listener are instance state shared by the whole chain.
 */
package com.ralnetec.mobile.utils

import android.annotation.SuppressLint
import android.util.Log
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.utils.Base64
import com.rennobex.mobile.utils.BitConverter
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.smartcard.service.ServiceResult
import com.rennobex.smartcard.util.SuTongSmart
import com.ralnetec.mobile.dataclass.params.NotifyPurseParams
import com.ralnetec.mobile.dataclass.params.PurseCardParams
import com.ralnetec.mobile.entity.CardPurseResponseInfo
import com.ralnetec.mobile.entity.OperatorInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import java.util.Arrays
import org.codehaus.jackson.map.ObjectMapper

/**
 * One instance keeps postId across calls, so only its first load asks the server for the terminal
 * number; listener is replaced on every load call.
 */
@SuppressLint("LogNotUse")
class SuTongCardLoad(private val smart: SuTongSmart){
    companion object {
        private const val LOG_TAG = "SuTongCardLoad"
    }
    /**
     * Set in cardPurse and read again in notifyPurse, so both server requests of one top-up carry
     * the same value.
     */
    private var posTSN: String? =null
    private var listener: SuTongCardLoadListener? = null
    /**
     * Codes seen in this class are 0 after a successful write, 1 when the postId lookup fails, 2
     * when a card read fails, 4 when the purse request fails, and 5 when the write fails; an
     * initialization failure passes the card's own serviceCode instead.
     */
    interface SuTongCardLoadListener{
        fun onLoadFinish(code: Int, errorMsg: String)
    }

    /**
     * Holds 12 hex characters built from 6 bytes: the first four are zero and the last two come
     * from the terminal number.
     */
    private var postId:String?=null
    /**
     * The balance parameter is the amount to load, not the card's balance; it is forwarded
     * unchanged to the card's initialization and to the server.
     */
    fun load(balance : Int, timeStamp: String, listener: SuTongCardLoadListener) {
        this.listener = listener

        if(postId == null) {
            Log.i(LOG_TAG, "load--1-- postId is null.")
            // postId 为空时，先向服务器查询终端编号再生成
            var cardNo = SharedPreUtils.getString("queryCardNo")
            var mRetrofit = TjSingleRetrofit.retrofitTjService
            mRetrofit.operatorInfoSD(cardNo).enqueue(object : SingleTjObjCallBack<OperatorInfo>() {
                override fun onSuccess(data: OperatorInfo) {
                    var terminalNo = data.terminalNo
                    // For example, terminalNo "300" becomes hex "12c", is padded to "012c", and
                    // yields bytes 0x01 and 0x2C, so postId becomes "00000000012c".
                    val terminalNOByte: ByteArray = decStringToHexByteArrary(terminalNo,2)
                    var cusIDbytes1 = ByteArray(6)
                    cusIDbytes1[4] = terminalNOByte[0]
                    cusIDbytes1[5] = terminalNOByte[1]
                    postId = Hex.toHexString(cusIDbytes1)
                    cardQuery(balance, timeStamp)
                }

                override fun onError(code: Int, msg: String) {
                    // Uses the listener argument directly, because this callback is built inside
                    // the same load call.
                    listener.onLoadFinish(1, "获取数据失败，请稍后重试！")
                    Log.i(LOG_TAG, "load--1-- postId is null. get postId onFailure.")
                }
            })
        } else {
            Log.i(LOG_TAG, "load--1-- postId is not null. postId: ${postId}")
            cardQuery(balance, timeStamp)
        }
    }

    private fun cardQuery(balance: Int, timeStamp: String) {
        Log.i(LOG_TAG, "load--2-- cardQuery")
        // Each card call reports through a callback, and the next call is made only when
        // serviceCode is 0x00aa00, so a failure at any level stops the chain with code 2.
        smart.getCardInfo {
            serviceResult: ServiceResult ->
            if ((serviceResult.serviceCode == 0x00aa00)) {
                var suTongCardInfo = SuTongCardInfo()
                // The !! throws if the card returned no object despite the success code.
                suTongCardInfo.file0015Content =
                    File0015Content((serviceResult.serviceObject as ByteArray?)!!)
                smart.getBalance{
                    serviceResult: ServiceResult ->
                    if (serviceResult.serviceCode == 0x00aa00) {
                        suTongCardInfo.cardBalance =
                            SuTongCardInfo.CardBalance((serviceResult.serviceObject as ByteArray?)!!)

                        smart.getCardRandom(1) {
                            serviceResult: ServiceResult ->
                            if (serviceResult.serviceCode == 0x00aa00) {
                                suTongCardInfo.challengeNumber =
                                    getData((serviceResult.serviceObject as ByteArray?)!!)
                                initializeForLoad(suTongCardInfo,balance,timeStamp)
                            } else {
                                listener!!.onLoadFinish(2, "查询16随机睡失败，请重试！")
                            }
                        }
                    } else {
                        listener!!.onLoadFinish(2, "查询卡余额失败，请重试！")
                    }
                }
            } else {
                listener!!.onLoadFinish(2, "查询卡信息失败，请重试！")
            }
        }
    }

    private fun initializeForLoad(cardInfo: SuTongCardInfo, balance: Int, timeStamp: String) {
        Log.i(LOG_TAG, "load--3-- initializeForLoad")
        // The card is given the amount and postId; its response, minus two trailing bytes, is
        // later cut into the counter, random and mac1 fields.
        smart.loadCreditGetMac1(balance, postId) {
            serviceResult: ServiceResult ->
            if (serviceResult.serviceCode == 0x00aa00) {
                Log.i(LOG_TAG, "load--3-- initializeForLoad onSuccess")

                cardInfo.initializeForLoad =
                    getData((serviceResult.serviceObject as ByteArray?)!!)
                cardPurse(cardInfo, balance, timeStamp)
            } else {
                Log.i(LOG_TAG, "load--3-- initializeForLoad onFailure")

                listener!!.onLoadFinish(
                    serviceResult.serviceCode,
                    "初始化圈存失败，请重试！"
                )
            }
        }
    }

    private fun cardPurse(cardInfo: SuTongCardInfo, balance: Int, timeStamp: String) {
        // Jackson writes a byte array as a quoted Base64 string, which is why random and mac1 are
        // later trimmed with substring(1, length - 1).
        val objectMapper = ObjectMapper()
        val cardNo = cardInfo.file0015Content.file0015Friendly.cardNo
        //获取初始化圈存返回中的随机数
        val random =
            objectMapper.writeValueAsString(
                FounctionResource.GetByteFromSpecialPosition(
                    cardInfo.initializeForLoad,
                    8,
                    4
                )
            )
        //获取初始化MAC1
        val mac1 =
            objectMapper.writeValueAsString(
                FounctionResource.GetByteFromSpecialPosition(
                    cardInfo.initializeForLoad,
                    12,
                    4
                )
            )
        posTSN = CommonUtils.getPostSN()
        val cardPurseParams = PurseCardParams(
            cardInfo.file0015Content.file0015Friendly.cardNetNo,
            cardInfo.file0015Content.file0015Friendly.cardNo,
            random.substring(1, random.length - 1),
            BitConverter.ToUInt16(
                getReverseBytes(
                    FounctionResource.GetByteFromSpecialPosition(
                        cardInfo.initializeForLoad,
                        4,
                        2
                    )
                )
            ),
            cardInfo.cardBalance.f_cardBalance,
            balance,
            mac1.substring(1,mac1.length - 1),
            cardInfo.file0015Content.CardVersionNo,
            timeStamp,
            posTSN,
            smart.deviceId
        )

        val mRetrofit = TjSingleRetrofit.retrofitTjService
        mRetrofit.cardPurseSd(cardNo,cardPurseParams)
            .enqueue(object : SingleTjObjCallBack<Any>() {

                override fun onSuccess(data: Any) {
                    // The untyped response is turned into JSON with Gson and then read by Jackson
                    // into CardPurseResponseInfo, so its field names must match across both
                    // libraries.
                    try {
                        val cardPurseResponseInfo: CardPurseResponseInfo =
                            objectMapper.readValue(GsonUtils.toJson(
                                data
                            ), CardPurseResponseInfo::class.java)
                        LogUtils.i(
                            LOG_TAG,
                            "load--5-- cardPurse onSuccess PBOCDateTime: ${cardPurseResponseInfo.pbocdateTime.size}, mac2: ${cardPurseResponseInfo.mac2.size}"
                        )
                        // An IllegalArgumentException raised while starting the card write is
                        // reported as code 4, the same code as a failed server request.
                        try {
                            load(cardInfo.cardBalance.f_cardBalance, balance, cardPurseResponseInfo.timeStamp,
                                cardPurseResponseInfo.pbocdateTime, cardPurseResponseInfo.mac2)
                        } catch (e: IllegalArgumentException) {
                            listener!!.onLoadFinish(4, "获取数据失败，请稍后重试！")
                            Log.i(LOG_TAG, "load--3-- cardPurse onFailure IllegalArgumentException")
                        }
                    } catch (e: IllegalArgumentException) {
                        throw e
                    }
                }

                override fun onError(code: Int, msg: String) {
                    listener!!.onLoadFinish(4, "获取数据失败，请稍后重试！")
                    Log.i(LOG_TAG, "load--3-- cardPurse onFailure")

                }
            })
    }

    /**
     * A private overload of load that takes the card's old balance, the amount, and the server's
     * date-time and mac2 bytes, and writes them to the card.
     */
    private fun load(sourceBalance: Long, balance: Int, timeStamp: String,
                     pBOCDateTime: ByteArray, mac2: ByteArray) {
        smart.loadCreditWriteCard(pBOCDateTime,mac2){
            serviceResult: ServiceResult ->

            if (serviceResult.serviceCode == 0x00aa00) {
                Log.i(LOG_TAG, "load--5-- load onSuccess")

                // The listener hears success as soon as the write succeeds; the verification and
                // server notification that follow never call it again.
                listener!!.onLoadFinish(0, "")
                // 写卡成功后，查询卡信息、余额、圈存验证信息，校验后通知圈存
                val get1 = serviceResult.serviceObject as ByteArray
                notifyPurseCheck(
                    sourceBalance,
                    balance.toLong(), timeStamp,
                    pBOCDateTime, get1.copyOfRange(0, 4)
                )
            } else {
                val s: String = Arrays.toString(mac2)
                Log.e("mac2", "mac2======$s")
                listener!!.onLoadFinish(
                    5,
                    "圈存失败，请重试！"
                )
                Log.i(LOG_TAG, "load--5-- load onFailure")
            }
        }
    }

    /**
     * Rereads the card after the write; every failure on this path is only logged, so a failed
     * check sends no notification and no listener callback.
     */
    private fun notifyPurseCheck(
        sourceBalance: Long,
        loadMoney: Long,
        timeStamp: String,
        pbocdateTime: ByteArray,
        tac: ByteArray
    ) {
        smart.getCardInfo{
            serviceResult: ServiceResult ->
            if (serviceResult.serviceCode == 0x00aa00) {
                val cardInfo = SuTongCardInfo()
                cardInfo.file0015Content =
                    File0015Content((serviceResult.serviceObject as ByteArray?)!!)
                //查询余额
                smart.getBalance{
                    serviceResult:ServiceResult ->
                    if (serviceResult.serviceCode == 0x00aa00) {
                        cardInfo.cardBalance =
                            SuTongCardInfo.CardBalance(
                                (serviceResult.serviceObject as ByteArray?)!!
                            )
                        //获取圈存验证信息
                        smart.getTransactionProve{
                            serviceResult: ServiceResult ->
                            if (serviceResult.serviceCode == 0x00aa00) {
                                cardInfo.transactionProve = (serviceResult.serviceObject as ByteArray?)!!
                                //查询初始化圈存，方便查出序列
                                smart.getCreditGetMac1(cardInfo.file0015Content.CardVersionNo){
                                    bla:ServiceResult ->
                                    if (bla.serviceCode == 0x00aa00) {
                                        cardInfo.initializeForLoad = (bla.serviceObject as ByteArray?)!!
                                        //原余额加圈存金额与当前卡余额进行对比
                                        if (sourceBalance + loadMoney == cardInfo.cardBalance.f_cardBalance){
                                            notifyPurse(cardInfo, loadMoney, timeStamp, pbocdateTime, tac)
                                        } else {
                                            LogUtils.e("sourceBalance: ${sourceBalance}, loadMoney: ${loadMoney}, cardBalance: ${cardInfo.cardBalance.f_cardBalance}")
                                        }
                                    } else {
                                        Log.i(LOG_TAG, "load--5-- load onFailure" + bla.serviceCode)
                                    }
                                }
                            } else {
                                Log.i(LOG_TAG, "load--5-- load onFailure" + serviceResult.serviceCode)
                            }
                        }
                    } else {
                        Log.i(LOG_TAG, "load--5-- load onFailure" + serviceResult.serviceCode)
                    }
                }
            } else {
                Log.i(LOG_TAG, "load--5-- load onFailure" + serviceResult.serviceCode)
            }
        }
    }

    private fun notifyPurse(
        cardInfo: SuTongCardInfo, loadMoney: Long,
        timeStamp: String, pbocdateTime: ByteArray, tac: ByteArray
    ) {
        // 通知服务器圈存结果
        val PBOCDateTime = Base64.encode(pbocdateTime)
        val TAC = Base64.encode(tac)
        val balance = cardInfo.cardBalance.f_cardBalance
        // seq is the counter at offset 4 of the fresh initialization response, reversed and read
        // as ToUInt16, minus one.
        val seq =
            BitConverter.ToUInt16(getReverseBytes(FounctionResource.GetByteFromSpecialPosition(cardInfo.initializeForLoad, 4, 2))) - 1

        val array = NotifyPurseParams(
            PBOCDateTime, TAC, balance, loadMoney,
            cardInfo.file0015Content.file0015Friendly.cardNo,
            cardInfo.file0015Content.file0015Friendly.cardNetNo,
            smart.deviceId, seq, posTSN, timeStamp
        )
        TjSingleRetrofit.retrofitTjService.notifyPurseSd(
            array)
            .enqueue(object : SingleTjObjCallBack<Any>() {
                override fun onSuccess(data: Any) {
                    LogUtils.e("通知圈存成功！")
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.e("通知圈存失败！$code")
                }
            })

    }

    /**
     * Strips the two trailing bytes of a card response, so 10 bytes become 8; null or arrays
     * shorter than two bytes are returned unchanged.
     */
    private fun getData(source: ByteArray?): ByteArray? {
        return if (source != null && source.size >= 2) {
            Arrays.copyOf(source, source.size - 2)
        } else source
    }

    /**
     * Parses decString as a decimal long, formats it as hex, left-pads it with zeros to twice the
     * byte count, and converts each pair of digits into one byte. A non-numeric string makes
     * toLong throw. If the hex is longer than the target, only its leading digits fill the array.
     */
    fun decStringToHexByteArrary(decString: String, hexByteArrarySize: Int): ByteArray {
        val strbytarr = ByteArray(hexByteArrarySize)
        var HexString = java.lang.Long.toHexString(decString.toLong())
        val sb = StringBuilder()
        for (i in 0 until hexByteArrarySize * 2 - HexString.length) sb.append("0")
        sb.append(HexString)
        HexString = sb.toString()
        for (i in 0 until hexByteArrarySize) {
            strbytarr[i] = Integer.valueOf(HexString.substring(i * 2, i * 2 + 2), 16).toByte()
        }
        return strbytarr
    }

    //倒叙排列data
    private fun getReverseBytes(data: ByteArray): ByteArray {
        val reverseData = ByteArray(data.size)
        for (k in data.indices) {
            reverseData[k] = data[data.size - k - 1]
        }
        return reverseData
    }
}
