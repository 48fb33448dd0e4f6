/*
 * Reads a smart card and then an OBU tag through smartManager callbacks, and reports the results
 * to the UI as LiveData events. A card is accepted only if FormatUtils maps its type to the one
 * accepted value. The accepted card is kept in cardInfo, and the later OBU read pairs it with the
 * tag data. initOrder should run first, so that failed reads can be recorded against the order.
 * readCard must succeed before readOBU, or checkSuccess is never posted.
 */
package com.rennobex.mobile.ui.etc.activity.terminal.connect

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.resposne.TerminalData
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.SplitOBUInfoUtil
import com.rennobex.mobile.utils.smartcard.BluetoothBizConstantsHelper

class TerminalConnectViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Blocks overlapping card reads. The callback clears it on both success and failure, before
     * any other handling.
     */
    private var isReadingCard = false
    private var isReadingObu = false
    private var mOrderInfo: TerminalData? = null
    private var mOrderType: OrderType? = null

    /**
     * Set only by a card read that returns the success code. It is cleared again when the card
     * type is rejected.
     */
    var cardInfo: SuTongCardInfo? = null
    var obuBaseInfo: OBUBaseInfo? = null

    val cardData: SingleLiveEvent<SuTongCardInfo> by lazy { SingleLiveEvent() }
    /**
     * Posted only when an OBU read succeeds while an accepted card is held.
     */
    val checkSuccess: SingleLiveEvent<Pair<OBUBaseInfo, SuTongCardInfo>> by lazy { SingleLiveEvent() }

    /**
     * Without an order that has an order number, saveWriteDeviceResultST returns without recording
     * anything.
     */
    fun initOrder(orderType: OrderType?, orderInfo: TerminalData?) {
        this.mOrderInfo = orderInfo
        this.mOrderType = orderType
    }

    fun readCard() {
        if (isReadingCard) return
        isReadingCard = true
        showLoading.postValue("正在读卡，请稍候！" to false)
        smartManager?.getCardInfo {
            isReadingCard = false
            // 43520 is the service code for a successful read
            if (it.serviceCode == 43520) {
                val cardInfo = SuTongCardInfo()
                // cardInfo is assigned before the type check, so the rejection log below can still
                // include this card's number before it is cleared.
                this.cardInfo = cardInfo
                cardInfo.file0015Content = File0015Content(it.serviceObject as ByteArray?)
                val cardType: String =
                    FormatUtils.getCardType(cardInfo.file0015Content.file0015Friendly.cardType)
                // On rejection no cardData event fires, and loading is hidden with a toast
                // instead.
                if ("速通卡" != cardType) {
                    hideLoading.postValue(true)
                    saveWriteDeviceResultST("getCardInfo", "您的卡非本系统卡，无法使用此功能", it.serviceCode.toString())
                    this.cardInfo = null
                    showToast.postValue(1 to "您的卡非本系统卡，无法使用此功能")
                    return@getCardInfo
                }
                cardData.postValue(cardInfo)
            } else {
                hideLoading.postValue(true)
                val msg = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveWriteDeviceResultST("getCardInfo", msg, it.serviceCode.toString())
                showToast.postValue(1 to msg)
            }
        }
    }

    fun readOBU(isApplyCard: Boolean) {
        showLoading.postValue("正在读取标签，请稍候！" to false)
        if (isReadingObu) return
        isReadingObu = true
        // The raw service bytes are turned into hex text, and SplitOBUInfoUtil splits that text
        // into the base info.
        BluetoothBizConstantsHelper.getInstance().setIsStartToIssue(2)
        smartManager?.getObuInfo {
            // 43520 is the service code for a successful read
            if (it.serviceCode == 43520) {
                isReadingObu = false
                hideLoading.postValue(true)
                val bs = it.serviceObject as ByteArray
                obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(bs))
                LogUtils.e("返回的obu指令串======$it")
                LogUtils.e("返回的obu指令串======getItemData" + Hex.toHexString(bs))
                LogUtils.e("读取基本信息成功")
                LogUtils.e("obuBaseInfo====$obuBaseInfo")
                // The parsed postSN is saved to shared preferences before the card pairing is
                // checked.
                SharedPreUtils.putString("postSN", obuBaseInfo?.postSN)
                // Local copies let both values smart-cast to non-null for the pair.
                val obuBaseInfo = obuBaseInfo
                val cardInfo = cardInfo
                if (obuBaseInfo != null && cardInfo != null) {
                    checkSuccess.postValue(obuBaseInfo to cardInfo)
                }
            } else {
                isReadingObu = false
                hideLoading.postValue(true)
                val msg = SmartCardHelper.parseErrorCode(it.serviceCode)
                saveWriteDeviceResultST("getObuInfo", msg, it.serviceCode.toString())
                showToast.postValue(1 to msg)
            }
        }
    }

    fun saveWriteDeviceResultST(apiName: String, msg: String, code: String) {
        val mOrderInfo = mOrderInfo ?: return
        val orderNo = mOrderInfo.orderNo ?: return
        // A missing label or card number becomes an empty string. The call passes false for the
        // boolean.
        val obuNo = obuBaseInfo?.labelNo ?: ""
        val outCardId = cardInfo?.file0015Content?.file0015Friendly?.cardNumber ?: ""
        saveWriteDeviceResultST(orderNo, outCardId, obuNo, false, apiName, msg, code)
    }
}
