/*
 * Reads the smart card and the OBU tag through smartManager and passes results to the UI as
 * one-shot SingleLiveEvent posts. readCard and readOBU each use their own flag to block
 * overlapping reads, show loading, and on a success code parse the returned bytes into cardInfo or
 * obuBaseInfo. Any other code becomes a message through SmartCardHelper.parseErrorCode, which is
 * shown, posted to bigDataResult and reported through saveWriteDeviceResultST. Reports go out only
 * after setH5OrderData supplies an order with an orderNo, and they include whatever cardInfo and
 * obuBaseInfo hold at that moment.
 */
package com.rennobex.mobile.ui.etc.activity.activation

import android.app.Application

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.SplitOBUInfoUtil

class ActivateConnectViewModel(app: Application) : BaseViewModel(app) {

    val cardDataEvent by lazy { SingleLiveEvent<SuTongCardInfo?>() }
    val obuInfoEvent by lazy { SingleLiveEvent<OBUBaseInfo>() }
    val bigDataResult by lazy { SingleLiveEvent<String?>() }


    /**
     * Set by the read callbacks and read by saveWriteDeviceResultST; each successful read replaces
     * the previous value.
     */
    var obuBaseInfo: OBUBaseInfo? = null
    var cardInfo: SuTongCardInfo? = null

    private var h5OrderData: H5OrderData? = null

    /**
     * If no order is set here, saveWriteDeviceResultST reports nothing.
     */
    fun setH5OrderData(order: H5OrderData?) {
        h5OrderData = order
    }

    private var isReadingCard = false // 是否正在读卡 防止重复读取
    fun readCard() {
        if (isReadingCard) {
            return
        }
        isReadingCard = true
        showLoading.postValue(mApp.getString(R.string.bluetooth_reading_card) to false)

        LogUtils.d("getCardInfo")
        // The flag is cleared first inside the callback, so every result, including the card-type
        // rejection, allows the next readCard call.
        smartManager?.getCardInfo {result ->
            isReadingCard = false
            // 0xAA shl 8 is 0xAA00, 43520 in decimal; only that code counts as success, and
            // serviceObject is then cast to the raw card file bytes.
            if (result.serviceCode == 0xAA shl 8) {
                cardInfo = SuTongCardInfo()
                cardInfo!!.file0015Content = File0015Content(result.serviceObject as ByteArray)

                // A type-name mismatch hides loading, shows a toast and returns without posting
                // cardDataEvent, yet cardInfo keeps the parsed card.
                val cardName: String = FormatUtils.getCardType(cardInfo!!.file0015Content.file0015Friendly.cardType)
                LogUtils.e("card version -- ${cardInfo!!.file0015Content.CardVersionNo.toInt()}")

                if ("速通卡" != cardName) {
                    hideLoading.postValue(true)
                    HToast.show("您的卡非本系统卡，无法使用此功能")
                    return@getCardInfo
                }
                cardDataEvent.postValue(cardInfo)

            } else {
                // The failure is reported before the toast, with the numeric code passed as text.
                val resultStr = SmartCardHelper.parseErrorCode(result.serviceCode)
                saveWriteDeviceResultST("getCardInfo", resultStr, result.serviceCode.toString())

                HToast.show(resultStr)
                bigDataResult.postValue(resultStr)

                hideLoading.postValue(true)
            }
        }
    }

    private var isReadingObu = false

    /**
     * When isApplyCard is false, no read is made: the flag is reset and the loading just shown is
     * hidden at once.
     */
    fun readOBU(isApplyCard: Boolean) {
        if (isReadingObu) {
            return
        }
        isReadingObu = true
        showLoading.postValue("正在读取标签，请稍候！" to false)
        if (isApplyCard) {
            LogUtils.d("getObuInfo")
            smartManager?.getObuInfo {result ->
                LogUtils.w("getObuInfo -- code -- ${result.serviceCode}")
                if (result.serviceCode == 0xAA shl 8) {
                    // Unlike readCard, the flag is cleared in each branch after the code check.
                    isReadingObu = false
                    hideLoading.postValue(true)

                    val translateResult = Hex.toHexString(result.serviceObject as ByteArray)
                    obuBaseInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(translateResult)

                    // postSN is stored in shared preferences before observers receive the parsed
                    // info.
                    SharedPreUtils.putString("postSN", obuBaseInfo!!.postSN)
                    obuInfoEvent.postValue(obuBaseInfo)

                } else {
                    isReadingObu = false
                    hideLoading.postValue(true)
                    val resultStr = SmartCardHelper.parseErrorCode(result.serviceCode)

                    saveWriteDeviceResultST("getObuInfo", resultStr, result.serviceCode.toString())

                    bigDataResult.postValue(resultStr)
                    showToast.postValue(1 to resultStr)
                }
            }
        } else {
            isReadingObu = false
            hideLoading.postValue(true)
        }

    }

    /**
     * Calls the seven-argument overload only when both the order and its orderNo are non-null; a
     * missing card number or label number is sent as an empty string, and the fourth argument is
     * always false.
     */
    fun saveWriteDeviceResultST(apiName: String, msg: String, code: String) {
        h5OrderData?.also { order ->
            order.orderNo?.also {
                saveWriteDeviceResultST(
                    it,
                    cardInfo?.file0015Content?.file0015Friendly?.cardNumber ?: "",
                    obuBaseInfo?.labelNo ?: "",
                    false,
                    apiName,
                    msg,
                    code
                )
            }
        }


    }
}
