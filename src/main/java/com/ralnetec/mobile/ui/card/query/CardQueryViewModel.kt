/*
 * Reads an ETC card in three chained asynchronous steps through smartManager: card file 0015, then
 * the balance, then transaction records. Each step starts only from the previous step's success
 * callback. The isReading flag blocks a new read while a chain is running. The flag is cleared and
 * the loading view hidden when any step fails or when the records step answers. On full success, a
 * filled SuTongCardInfo is wrapped in a launch Intent for the result screen and posted on
 * switchPage.
 */
package com.ralnetec.mobile.ui.card.query

import android.app.Application
import android.content.Intent

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.File0018Content
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.smartcard.util.Hex
import com.ralnetec.mobile.ui.card.query.result.CardQueryResultActivity

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class CardQueryViewModel(app: Application) : BaseViewModel(app) {

    val switchPage: SingleLiveEvent<Intent> by lazy {
        SingleLiveEvent()
    }

    @Synchronized
    fun readCard(){
        if (isReading) return
        isReading = true
        showLoading.postValue(mApp.getString(R.string.bluetooth_reading_card) to false)
        smartManager?.getCardInfo { result ->
            // 43520 (0xAA00) is the success code of the card service
            if (result.serviceCode == 43520) {
                val cardInfo = SuTongCardInfo()
                // The raw serviceObject bytes of the successful read are parsed into
                // File0015Content.
                cardInfo.file0015Content = File0015Content(result.serviceObject as ByteArray)
                    try {
                        LogUtils.e("NumOfPlate======" + cardInfo.file0015Content.NumOfPlate)
                        LogUtils.e("NumOfPlate===HEX===" + Hex.toHexString(cardInfo.file0015Content.NumOfPlate))
                        // The plate bytes are decoded as GBK only for logging, and plateNo is
                        // never stored. An encoding exception is printed and the chain still goes
                        // on to getBalance.
                        val plateNo = String(cardInfo.file0015Content.NumOfPlate, Charset.forName("GBK")).trim()
                        LogUtils.e("车牌号===========$plateNo")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                getBalance(cardInfo)
            } else {
                // Clearing the flag on failure lets the user start another read. The error code is
                // turned into a readable message for the toast.
                isReading = false
                hideLoading.postValue(true)
                showToast.postValue(1 to SmartCardHelper.parseErrorCode(result.serviceCode))
            }
        }
    }

    private fun getBalance(cardInfo: SuTongCardInfo) {
        //获取卡余额
        smartManager?.getBalance { result ->
            if (result.serviceCode == 43520) {
                // The balance bytes are stored on the same cardInfo, which is then passed to the
                // records step.
                cardInfo.cardBalance =
                    SuTongCardInfo.CardBalance(result.serviceObject as ByteArray)
                getTransactionRecords(cardInfo)
            } else {
                isReading = false
                hideLoading.postValue(true)
                showToast.postValue(0 to SmartCardHelper.parseErrorCode(result.serviceCode))
            }
        }
    }

    private fun getTransactionRecords(cardInfo: SuTongCardInfo) {
        //获取交易记录
        smartManager?.getTransactionRecords(10) { result ->
            isReading = false
            hideLoading.postValue(true)
            if (result.serviceCode == 43520) {
                // The list is created fresh here, and each ByteArray in serviceObject becomes one
                // File0018Content, kept in the order returned.
                cardInfo.file0018Contents = arrayListOf()
                val infoList = GsonUtils.castList(
                    result.serviceObject,
                    ByteArray::class.java
                )
                for (s in infoList){
                    cardInfo.file0018Contents.add(File0018Content(s))
                }
                //跳转查询界面
                switchPage.postValue(CardQueryResultActivity.getLaunchIntent(mApp,cardInfo))
            } else {
                showToast.postValue(0 to SmartCardHelper.parseErrorCode(result.serviceCode))
            }
        }
    }

    /**
     * True from the start of readCard until the chain ends in success or failure.
     */
    private var isReading = false
}
