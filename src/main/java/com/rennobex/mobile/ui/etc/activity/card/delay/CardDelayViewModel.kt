/*
 * Extends a card's expiry date. delayCard reads file 0015 and rejects cards whose type, date range
 * or remaining validity fails the checks. It then asks the card for a random challenge, sends the
 * card identifiers and that challenge to the server for a command, and executes the command on the
 * card. Each outcome is reported once through delayCardResult as (success, message), mostly via
 * finishDelayCard, while showLoading and hideLoading frame the run.
 */
package com.rennobex.mobile.ui.etc.activity.card.delay

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.dataclass.params.CardDelayParams
import com.rennobex.mobile.dataclass.resposne.CardDelayData
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.ui.bluetooth.activity.base.mult.BaseMuiltConnectViewModel
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SmartCardHelper

/**
 * 卡延期
 *
 */
class CardDelayViewModel(app: Application) : BaseMuiltConnectViewModel(app) {

    /**
     * Set when delayCard starts and cleared on every exit; it is also cleared as soon as the
     * random-number callback returns, before the server call.
     */
    private var isReading = false
    /**
     * Carries (success, message); it is a single-shot event, so the dialog is not replayed to a
     * new observer.
     */
    val delayCardResult by lazy { SingleLiveEvent<Pair<Boolean,String>>() }
    /**
     * Holds the last parsed card file so later steps can reuse it with !!.
     */
    private var file0015Content: File0015Content? = null

    @Synchronized
    fun delayCard() {
        if (isReading) return
        isReading = true
        showLoading.postValue(Pair("正在读卡，请稍候！", false))
        // Only service code 43520 counts as a successful read; any other code ends in the else
        // branch.
        smartManager?.getCardInfo { responseMsg ->
            //延期操作需要传递的参数:
            //1.卡号
            //2.网络编号
            //3.卡版本号
            //4.卡发行方标识
            if (responseMsg.serviceCode == 43520) {
                // The raw response bytes are parsed into the file 0015 fields that are used below.
                file0015Content = File0015Content(responseMsg.serviceObject as ByteArray)
                // Only a card type that FormatUtils maps to "速通卡" may continue.
                if ("速通卡" != FormatUtils.getCardType(file0015Content!!.file0015Friendly?.cardType)) {
                    isReading = false
                    hideLoading.postValue(true)
                    finishDelayCard(false,"此卡非本系统卡,不能进行卡延期操作！")
                    return@getCardInfo
                }
                //判断有效期是否正确,开始日期大于结束日期,需线下解决,线上不给解决
                if (file0015Content!!.file0015Friendly.endTime.toInt()
                        < file0015Content!!.file0015Friendly.openTime.toInt()) {
                    isReading = false
                    hideLoading.postValue(true)
                    finishDelayCard(false,"卡片有效期非法，请到速通营业厅延期！")
                    return@getCardInfo
                }
                //判断卡有效期剩余是否大于一年(yyyyMMdd 数值差 10000)
                val diffDay = file0015Content!!.file0015Friendly.endTime.toInt() - DateUtils.getDateForPattern("yyyyMMdd",
                    DateUtils.getTimeMillis()).toInt()
                // This is a numeric gap, not a day count: an end of 20261231 minus today 20250601
                // gives 10630, which is more than 10000, so no extension is needed.
                if (diffDay > 10000) {
                    isReading = false
                    hideLoading.postValue(true)
                    val endTime = file0015Content!!.file0015Friendly.endTime
                    // The substrings assume an eight-digit yyyyMMdd value; a shorter endTime would
                    // throw here.
                    val year = endTime.substring(0, 4)
                    val month = endTime.substring(4, 6)
                    val day = endTime.substring(6)
                    val msg = """
                        您的卡暂时不需要延期,到期日期为
                        ${year}年${month}月${day}日
                        """
                        .trimIndent()
                    finishDelayCard(false,msg)
                    return@getCardInfo
                }
                // isReading is reset when this callback runs, whatever the result.
                smartManager?.getCardRandom(1) {
                    isReading = false
                    if (it.serviceCode == 43520) {
                        // The last two bytes are dropped and the rest is the challenge, so a
                        // 6-byte response gives 4 bytes.
                        val challengeNumber =
                            (it.serviceObject as ByteArray).copyOf((it.serviceObject as ByteArray).size - 2)
                        extendCardExpiredDate(file0015Content!!, challengeNumber)
                    } else {
                        hideLoading.postValue(true)
                        finishDelayCard(false,SmartCardHelper.parseErrorCode(it.serviceCode))
                    }
                }
            } else { // 返回错误码
                // A failed card read ends the run with the error text for that code.
                isReading = false
                hideLoading.postValue(true)
                finishDelayCard(false,SmartCardHelper.parseErrorCode(responseMsg.serviceCode))
            }
        }
    }

    /**
     * 请求服务端,获取延期指令码
     *
     * param1 卡网络号
     * param2 卡编号
     * param3 卡版本号
     * param4 发行商标识
     * param5 随机数（挑战码）
     */
    private fun extendCardExpiredDate(
        file0015Content: File0015Content,
        challengeNumber: ByteArray
    ) {
        // The arguments follow the order in the KDoc above, and the challenge is sent as a hex
        // string.
        val card_params = CardDelayParams(file0015Content.file0015Friendly.cardNetNo,
            file0015Content.file0015Friendly.cardNo, file0015Content.CardVersionNo.toString(),
            file0015Content.file0015Friendly.cardIssuersNo, FounctionResource.bytesToHexString(challengeNumber))
        // The request runs asynchronously; the loading view stays up until one of the two
        // callbacks fires.
        SingleRetrofit.retrofitEtcService.extendCardExpiredDate(ParamsUtils.initParams(card_params))
            .enqueue(object : SingleSVipCallback<CardDelayData>() {
                override fun onSuccess(data: CardDelayData) {
                    hideLoading.postValue(true)
                    // dataAndMac from the server is passed to the card unchanged.
                    cardDelayExecute(data.dataAndMac)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    finishDelayCard(false,msg)
                }
            })
    }

    /**
     * 请求指令,执行写延期
     */
    private fun cardDelayExecute(cmd: String) {
        smartManager?.executeCommand(cmd) {
            // Only 43520 after the write is reported as a successful extension.
            if (it.serviceCode == 43520) {
                finishDelayCard(true,"延长卡有效期成功！")
            } else {
                finishDelayCard(false,SmartCardHelper.parseErrorCode(it.serviceCode))
            }
        }
    }

    /**
     * This is the common exit path: it clears the guard so delayCard can run again, then posts the
     * result.
     */
    private fun finishDelayCard(isSuccess:Boolean,msg:String) {
        isReading = false
        hideLoading.postValue(true)
        delayCardResult.postValue(Pair(isSuccess, msg))
    }
}
