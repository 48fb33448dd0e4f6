/*
 * Turns a read card's data into display values for the card query result screen, and fetches a
 * subsidiary account balance from the server. initialize fills depositList from the card's 0018
 * records via parseDepositRecord, posts the card type and balance, and creates the main-thread
 * handler. Results reach the UI only through the SingleLiveEvent fields, set with postValue so any
 * thread can publish them. subsidiaryAccountBalance uses neither depositList nor the handler.
 */
package com.rennobex.mobile.ui.etc.activity.card.query

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.DepositRecordData
import com.rennobex.mobile.dataclass.resposne.SubsidiaryAccountBalance
import com.rennobex.mobile.dataclass.smartCard.File0018Content
import com.rennobex.mobile.dataclass.smartCard.FounctionResource
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.dataclass.smartCard.params.CardAccountParams
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import com.rennobex.smartcard.util.BitConverter

import java.math.BigDecimal

/**
 * 卡查询结果ViewModel
 */
class CardQueryResultViewModel(app: Application): BaseViewModel(app) {

    /**
     * Null until initialize creates it, so message handling exists only after initialize has run.
     */
    private var handler: Handler? = null
    /**
     * Grows with each parseDepositRecord call; this same list instance is what gets posted to
     * showDepositRecord.
     */
    private val depositList = arrayListOf<DepositRecordData>()
    val showDepositEmpty by lazy { SingleLiveEvent<Boolean>() }
    val switchDepositPage by lazy { SingleLiveEvent<Bundle>() }
    val switchDepositLoadPage by lazy { SingleLiveEvent<Bundle>() }
    val showDepositRecord by lazy { SingleLiveEvent<ArrayList<DepositRecordData>>() }
    val showCardBaseInfo by lazy { SingleLiveEvent<Pair<String, String>>() }
    val subsidiaryAccountBalance by lazy { SingleLiveEvent<String>() }

    /**
     * 1.初始化卡片信息
     * 2.初始化交易记录
     */
    fun initialize(cardInfo: SuTongCardInfo){
        val cardId = cardInfo.file0015Content.file0015Friendly.cardNumber
        var cardType = FormatUtils.getCardType(cardInfo.file0015Content.file0015Friendly.cardType)
        var cardBalance = "¥ ${FormatUtils.getFormatMoney(cardInfo.cardBalance.f_cardBalance)}"
        // Cards with no 0018 records, and "军车专用卡" cards even when they have records, get the empty
        // state instead of a record list; the latter also hide their type and balance.
        if(cardInfo.file0018Contents.size == 0 || "军车专用卡" == cardType){
            if("军车专用卡" == cardType){
                cardType = "未知卡片"
                cardBalance = "未知"
            }
            showDepositEmpty.postValue(true)
        }
        else {
            cardInfo.file0018Contents.forEach {
                parseDepositRecord(it)
            }
            showDepositRecord.postValue(depositList)
        }
        // Only "速通卡" is refined by card number; the checks run in order so the first matching
        // predicate wins, and a number matching none becomes "未知卡片".
        if("速通卡" == cardType){
            cardType = if(FormatUtils.isSuTongChargeCard(cardId)){
                "速通 记账卡"
            } else if(FormatUtils.isSuTongDepositCard(cardId)){
                "速通 储值卡"
            } else if(FormatUtils.isBankCard(cardId)){
                "银行联名速通卡"
            } else if (FormatUtils.isSuTongTruckCard(cardId)) {
                "货车卡"
            } else {
                "未知卡片"
            }
        }
        showCardBaseInfo.postValue(Pair(cardType, cardBalance))
        /*
            初始化Handler
         */
        handler = object : Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                hideLoading.postValue(true)
                when(msg.what){
                    101 -> {
                        // msg.obj is shown through toString, so a null obj would throw here.
                        showToast.postValue(Pair(1, msg.obj.toString()))
                    }
                    102 -> {
                        switchDepositPage.postValue(msg.obj as Bundle)
                    }
                    103 -> {
                        switchDepositLoadPage.postValue(msg.obj as Bundle)
                    }
                }
            }
        }
    }

    /*
        0018记录：交易日期、交易时间转换为展示格式
    */
    private fun parseDepositRecord(file0018Content: File0018Content){
        LogUtils.i("parseDepositRecord")
        val date = FounctionResource.bytesToHexString(file0018Content.transactionDate)
        val time = FounctionResource.bytesToHexString(file0018Content.transactionTime)
        // The hex text is sliced by position, so the date needs at least eight characters and time
        // at least four or substring throws; for example a time of "143005" gives "14:30",
        // dropping seconds.
        val showDate = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6)
        val showTime = time.substring(0, 2) + ":" + time.substring(2, 4)
        // Stays 0 for unknown kinds and is passed as the fourth DepositRecordData argument; kind 2
        // gives 1, kinds 6 and 9 give 2.
        var versionNumber = 0
        val orderTypeName = when(file0018Content.operationKind.toInt()){
            2 -> {
                versionNumber = 1
                "充值"
            }
            6 -> {
                versionNumber = 2
                "消费"
            }
            9 -> {
                versionNumber = 2
                "复合消费"
            }
            else -> {
                "未知"
            }
        }
        // Amount bytes are read as an int by BitConverter, widened to Long, then formatted by
        // getFormatMoney.
        val orderAmount = "¥ ${FormatUtils.getFormatMoney(BitConverter.toInt(file0018Content.amountForTransaction).toLong())}"
        val depositData = DepositRecordData(
            "${showDate} ${showTime}",
            orderTypeName,
            orderAmount,
            versionNumber
        )
        depositList.add(depositData)
    }

    fun subsidiaryAccountBalance(cardNo: String){
        //加密卡号
        val encryCardNo = SecretUtils.encryptMode(cardNo.toByteArray(), "YOUR_SECRET_KEY")
        val params = CardAccountParams(encryCardNo)
        // Shown before enqueue; both callbacks hide it, so each request ends with exactly one
        // hide.
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitEtcService.subsidiaryAccountBalance(ParamsUtils.initParams(params)).enqueue(object : SingleSVipCallback<SubsidiaryAccountBalance>(){
            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                // Failure posts text in place of an amount, through the same event the success
                // path uses.
                subsidiaryAccountBalance.postValue("请求失败")
            }

            override fun onSuccess(data: SubsidiaryAccountBalance) {
                hideLoading.postValue(true)
                //余额默认保留两个小数点(四舍五入)
                subsidiaryAccountBalance.postValue("¥ ${BigDecimal(FormatUtils.getFormatMoney(data.subsidiaryBalance)).setScale(2, BigDecimal.ROUND_HALF_UP)}")
            }

        })
    }


}
