/*
 * Drives card and tag reads through smartManager and reports each outcome through one-shot
 * SingleLiveEvent fields plus the loading and toast events. readCard parses the card's 0015 file
 * into cardInfo and posts it to cardData only for accepted card types. readOBU parses the tag
 * reply into obuBaseInfo and posts it, paired with the stored cardInfo, through checkSuccess, so
 * it expects an earlier successful readCard. Failures go to saveWriteDeviceResultST, which tags
 * them with the stored order, card number and label number.
 */
package com.rennobex.mobile.ui.etc.activity.center

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.SplitOBUInfoUtil
import com.rennobex.mobile.utils.smartcard.BluetoothBizConstantsHelper

/**
 * cardInfo, obuBaseInfo and the order persist between calls, and saveWriteDeviceResultST reads all
 * three.
 */
class CenterConnectViewModel(app: Application) : BaseViewModel(app) {

    //持卡人电子信息
    var cardInfo: SuTongCardInfo? = null

    //标签信息
    var obuBaseInfo: OBUBaseInfo? = null

    //订单信息
    private var mOrderInfo: H5OrderData? = null

    /**
     * While this is null or has no orderNo, saveWriteDeviceResultST records nothing.
     */
    fun setOrderInfo(orderInfo: H5OrderData?) {
        this.mOrderInfo = orderInfo
    }

    //读取卡信息
    val cardData by lazy { SingleLiveEvent<SuTongCardInfo>() }

    //标签信息和卡数据
    val checkSuccess by lazy { SingleLiveEvent<Pair<OBUBaseInfo, SuTongCardInfo>>() }

    //防止重复读卡
    private var isReadingCard = false

    //防止obu指令多次发送
    private var isReadingObu = false

    //大数据返回
    val bigDataResult by lazy { SingleLiveEvent<String>() }

    //getCardInfo 读卡
    fun readCard() {
        // The flag stays true until the getCardInfo callback runs, so repeated taps in between are
        // dropped without any feedback.
        if (isReadingCard) {
            return
        }
        isReadingCard = true
        showLoading.postValue(Pair("正在读卡，请稍候！", false))
        smartManager?.apply {
            getCardInfo { req ->
                isReadingCard = false
                // 43520 为成功返回码
                if (req.serviceCode == 43520) {
                    cardInfo = SuTongCardInfo()
                    // The service object is cast to the raw 0015 file bytes, and File0015Content
                    // builds the friendly view whose card type and number are used here and in
                    // saveWriteDeviceResultST.
                    cardInfo!!.file0015Content = File0015Content(req.getServiceObject() as ByteArray)
                    val cardTypeDesc: String = FormatUtils.getCardType(cardInfo!!.file0015Content.file0015Friendly.cardType)
                    // Only cards whose type description equals 速通卡 are accepted; any other type is
                    // recorded as a failure even though the service code was the success code.
                    if ("速通卡" == cardTypeDesc) {
                        // Loading is not hidden on this path; only the failure paths post
                        // hideLoading.
                        cardData.postValue(cardInfo)
                    } else {
                        val info = "您的卡非本系统卡，无法使用此功能"
                        saveWriteDeviceResultST("getCardInfo", info, req.serviceCode.toString())
                        hideLoading.postValue(true)
                        showToast.postValue(Pair(1, info))
                    }
                } else {
                    // The parsed message is sent to the record, to bigDataResult and to a toast,
                    // in that order.
                    val err = SmartCardHelper.parseErrorCode(req.serviceCode)
                    saveWriteDeviceResultST("getCardInfo", err, req.serviceCode.toString())
                    bigDataResult.postValue(err)
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1, err))
                }
            }
        }
    }

    //getObuInfo 读取obu信息
    fun readOBU(isApplyCard: Boolean) {
        // Loading is posted before the busy check, so a duplicate call shows it and then hides it
        // at once.
        showLoading.postValue(Pair("正在读取标签，请稍候！", false))
        if (isReadingObu) {
            hideLoading.postValue(true)
            return
        }
        isReadingObu = true
        if (isApplyCard) {
            // Only the apply-card branch passes 2 to setIsStartToIssue on the shared helper; the
            // other branch leaves it unchanged.
            BluetoothBizConstantsHelper.getInstance().setIsStartToIssue(2)
            smartManager?.getObuInfo { req ->
                isReadingObu = false
                hideLoading.postValue(true)
                if (req.serviceCode == 43520) {
                    // The reply bytes are turned into a hex string before splitting; a null result
                    // means they could not be split into tag fields.
                    obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(req.serviceObject as ByteArray))
                    // In this branch a null parse result posts nothing and records nothing.
                    if (obuBaseInfo != null) {
                        LogUtils.e("返回的obu指令串====== $obuBaseInfo")
                        LogUtils.e("返回的obu指令串======getItemData" + Hex.toHexString(req.serviceObject as ByteArray))
                        LogUtils.e("读取基本信息成功")
                        LogUtils.e("obuBaseInfo==== $obuBaseInfo")
                        // postSN is stored before checkSuccess fires, so observers can already
                        // read it.
                        SharedPreUtils.putString("postSN", obuBaseInfo!!.postSN)
                        // The pair reuses cardInfo from readCard; this read does not touch the
                        // card.
                        checkSuccess.postValue(Pair(obuBaseInfo!!, cardInfo!!))
                    }
                } else {
                    val err = SmartCardHelper.parseErrorCode(req.serviceCode)
                    saveWriteDeviceResultST("getObuInfo", err, req.serviceCode.toString())
                    bigDataResult.postValue(err)
                    showToast.postValue(Pair(1, err))
                }
            }
        } else {
            // In this branch isReadingObu is cleared at the start of the callback, whatever the
            // result, so another read can start.
            smartManager?.getObuInfo { req ->
                isReadingObu = false
                hideLoading.postValue(true)
                if (req.serviceCode == 43520) {
                    obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(req.serviceObject as ByteArray))
                    if (obuBaseInfo != null) {
                        val bytes = Hex.toByteArray(SplitOBUInfoUtil.getHexByte(8))
                        LogUtils.e("返回的obu指令串======$req")
                        LogUtils.e("返回的obu指令串======getItemData" + Hex.toHexString(req.serviceObject as ByteArray))
                        LogUtils.e("客户端生成的16进制8字节byte数组 ====" + Hex.toHexString(bytes))
                        SharedPreUtils.putString("postSN", obuBaseInfo!!.postSN)
                        checkSuccess.postValue(Pair(obuBaseInfo!!, cardInfo!!))
                    } else {
                        // The parse failure is recorded with the success service code, which sets
                        // it apart from device errors.
                        saveWriteDeviceResultST("getObuInfo", "标签信息解析失败！", req.serviceCode.toString())
                        isReadingObu = false
                    }
                } else {
                    val err = SmartCardHelper.parseErrorCode(req.serviceCode)
                    saveWriteDeviceResultST("getObuInfo", err, req.serviceCode.toString())
                    bigDataResult.postValue(err)
                    isReadingObu = false
                    showToast.postValue(Pair(1, err))
                }
            }
        }
    }

    //发CPU指令大数据
    fun saveWriteDeviceResultST(apiName: String, msg: String, code: String) {
        // If the order or its orderNo is null, the elvis return leaves this method without
        // recording. A missing card number or label number becomes an empty string, and false is
        // passed as-is to the seven-argument overload.
        saveWriteDeviceResultST(
            mOrderInfo?.orderNo ?: return,
            cardInfo?.file0015Content?.file0015Friendly?.cardNumber ?: "",
            obuBaseInfo?.labelNo ?: "",
            false, apiName, msg, code
        )
    }
}
