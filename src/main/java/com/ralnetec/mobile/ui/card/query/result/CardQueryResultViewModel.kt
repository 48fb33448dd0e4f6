/*
 * Turns a smart-card snapshot into UI events: the card number and formatted balance, plus either a
 * list of transaction records parsed from its 0018 entries or an empty-state signal. initialize
 * must run before cardDeposit, because it creates the main-looper handler that cardDeposit hands
 * to SmartCardHelper. Without that handler, cardDeposit only shows the loading message. The
 * handler hides loading and routes message codes 101 to 103 to page-switch events.
 */
package com.ralnetec.mobile.ui.card.query.result

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.DepositRecordData
import com.rennobex.mobile.dataclass.smartCard.File0018Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.smartcard.util.BitConverter
import com.ralnetec.mobile.utils.SmartCardHelper

class CardQueryResultViewModel(app: Application) : BaseViewModel(app) {

    private var handler: Handler? = null
    val showDepositEmpty by lazy { SingleLiveEvent<Boolean>() }
    val showDepositRecord by lazy { SingleLiveEvent<ArrayList<DepositRecordData>>() }
    val showCardBaseInfo by lazy { SingleLiveEvent<Pair<String, String>>() }
    val switchDepositPage by lazy { SingleLiveEvent<Pair<String?, Bundle?>>() }
    val switchDepositLoadPage by lazy { SingleLiveEvent<Bundle>() }
    /**
     * Records are appended here by parseDepositRecord, and this same list instance is what gets
     * posted to showDepositRecord.
     */
    private val depositList = ArrayList<DepositRecordData>()

    fun initialize(cardInfo: SuTongCardInfo) {
        val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
        val cardType =
            FormatUtils.getCardType(cardInfo.file0015Content.file0015Friendly.cardType)
        var cardBalance = "¥ " + FormatUtils.getFormatMoney(cardInfo.cardBalance.f_cardBalance)
        // Records are shown only when there is at least one 0018 entry and the card type is not
        // the one compared here; that type always takes the empty branch with its balance text
        // replaced.
        if (cardInfo.file0018Contents.size != 0 && "军车专用卡" != cardType) {
            cardInfo.file0018Contents.forEach {
                parseDepositRecord(it)
            }
            showDepositRecord.postValue(depositList)
        } else {
            // 无存入款记录
            if ("军车专用卡" == cardType) cardBalance = "未知"
            showDepositEmpty.postValue(true)
        }
        showCardBaseInfo.postValue(cardNumber to cardBalance)

        /**
         * 映射处理回调
         * */
        val mainLooper = Looper.getMainLooper()
        handler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                hideLoading.postValue(true)
                when (msg.what) {
                    // Code 101 carries a value sent as text, 102 a Bundle for the deposit page and
                    // 103 a Bundle for the load page; any other code only hides loading.
                    101 -> switchDepositPage.postValue(msg.obj.toString() to null)
                    102 -> switchDepositPage.postValue(null to msg.obj as Bundle)
                    103 -> switchDepositLoadPage.postValue(msg.obj as Bundle)
                }
            }
        }
    }


    private fun parseDepositRecord(file0018Content: File0018Content) {
        var operationKind = 0
        val transactionDate = FounctionResource.bytesToHexString(file0018Content.transactionDate)
        val transactionTime = FounctionResource.bytesToHexString(file0018Content.transactionTime)
        // The hex string is cut as 4-2-rest, so "abcdefgh" becomes "abcd-ef-gh"; a string shorter
        // than 6 characters throws here.
        val dateTemp =
            transactionDate.substring(0, 4) + "-" + transactionDate.substring(4, 6) + "-" + transactionDate.substring(
                6
            )
        // For example, "1430" becomes "14:30"; the seconds digits, if any, are dropped.
        val timeTemp = transactionTime.substring(0, 2) + ":" + transactionTime.substring(2, 4)
        // Kind 2 maps to record type 1; kinds 6 and 9 both map to 2; any other kind keeps 0 with
        // the fallback label.
        val operationKindTemp = when (file0018Content.operationKind.toInt()) {
            2 -> {
                operationKind = 1
                "充值"
            }
            6 -> {
                operationKind = 2
                "消费"
            }
            9 -> {
                operationKind = 2
                "复合消费"
            }
            else -> {
                "未知"
            }
        }
        val transAmount =
            "¥ " + FormatUtils.getFormatMoney(BitConverter.toInt(file0018Content.amountForTransaction).toLong())
        depositList.add(
            DepositRecordData(
                "$dateTemp $timeTemp", operationKindTemp, transAmount, operationKind
            )
        )
    }

    fun cardDeposit(activity: Activity) {
        showLoading.postValue("读卡中，请勿将卡片拿开！" to false)
        // Throws if smartManager is null.
        if (handler != null) SmartCardHelper(activity, smartManager!!).queryBeforeRecharge(handler!!)
    }
}
