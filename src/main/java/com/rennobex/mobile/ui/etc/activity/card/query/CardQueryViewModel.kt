/*
 * Drives a card query screen. It fetches account data over HTTP and reads a smart card through a
 * chain of asynchronous card calls: card info file, then balance, then transaction records. Each
 * step passes the same SuTongCardInfo to the next, and only the last step posts the assembled
 * result. The isReading flag blocks a second read while a chain runs and is cleared on each
 * failure branch and when the final step returns. Failures hide the loading indicator and post the
 * parsed error code as a toast.
 */
package com.rennobex.mobile.ui.etc.activity.card.query

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.AccountData
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.File0018Content
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.ui.bluetooth.activity.base.mult.BaseMuiltConnectViewModel
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.smartcard.util.Hex
import retrofit2.Response
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class CardQueryViewModel(app: Application) : BaseMuiltConnectViewModel(app) {

    /**
     * Set by readCard and reset by whichever step ends the chain, so overlapping reads are ignored
     * rather than queued.
     */
    private var isReading = false
    /**
     * Receives the card info only after file, balance and records have all been read.
     */
    val readSuccess by lazy { SingleLiveEvent<SuTongCardInfo>() }
    val accountData by lazy { SingleLiveEvent<AccountData>() }

    /**
     * Shows a loading message before the request; on success it hides loading and posts data only
     * when the response code is 0, so other codes or a null body leave accountData untouched.
     */
    fun getAccountInfo() {
        // 执行等待
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitEtcService.getAccountInfo().enqueue(object :
            SingleApiCallback<OkResponse<AccountData>>() {
            override fun onSuccess(response: Response<OkResponse<AccountData>>) {
                super.onSuccess(response)
                // 取消加载
                hideLoading.postValue(true)
                // 更新数据
                response.body()?.let { data ->
                    if (data.code == 0) accountData.postValue(data.data)
                }
            }
        })
    }

    /**
     * The lock makes the check and set of isReading atomic between concurrent callers.
     */
    @Synchronized
    fun readCard() {
        if (isReading) return
        isReading = true
        smartManager?.getCardInfo { result ->
            if (result.serviceCode == RESULT_OK) {
                val cardInfo = SuTongCardInfo().apply {
                    // The success payload is cast to ByteArray and parsed as file 0015 content.
                    this.file0015Content = File0015Content(result.serviceObject as ByteArray)
                    LogUtils.w("CardVersionNo -- ${this.file0015Content.CardVersionNo.toInt()}")
                    try {
                        LogUtils.e("NumOfPlate======" + this.file0015Content.NumOfPlate)
                        LogUtils.e("NumOfPlate===HEX===" + Hex.toHexString(this.file0015Content.NumOfPlate))
                        // Decodes the plate bytes as GBK and trims leading and trailing characters
                        // at or below space.
                        LogUtils.e("车牌号===========" + String(this.file0015Content.NumOfPlate, Charset.forName("GBK")).trim { it <= ' ' })
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
                // The flag stays set here; getBalance or the records step clears it.
                getBalance(cardInfo)
            } else {
                isReading = false
                // 取消加载
                hideLoading.postValue(true)
                showToast.postValue(0 to SmartCardHelper.parseErrorCode(result.serviceCode))
            }
        }
    }

    private fun getBalance(cardInfo: SuTongCardInfo) {
        smartManager?.getBalance { result ->
            if (result.serviceCode == RESULT_OK) {
                cardInfo.cardBalance =
                    SuTongCardInfo.CardBalance(result.serviceObject as ByteArray)
                getTransactionRecords(cardInfo)
            } else {
                isReading = false
                // 取消加载
                hideLoading.postValue(true)
                showToast.postValue(0 to SmartCardHelper.parseErrorCode(result.serviceCode))
            }
        }
    }

    private fun getTransactionRecords(cardInfo: SuTongCardInfo) {
        // Asks for 10 records; as the last step, it hides loading and clears the flag before
        // checking the result.
        smartManager?.getTransactionRecords(10) { result ->
            isReading = false
            // 取消加载
            hideLoading.postValue(true)
            if (result.serviceCode == RESULT_OK) {
                val items =
                    GsonUtils.castList(result.serviceObject, ByteArray::class.java)
                // A fresh list replaces any earlier contents, one File0018Content per returned
                // byte array.
                cardInfo.file0018Contents = ArrayList()
                items.forEach { data ->
                    cardInfo.file0018Contents.add(File0018Content(data))
                }
                readSuccess.postValue(cardInfo)
            } else {
                showToast.postValue(0 to SmartCardHelper.parseErrorCode(result.serviceCode))
            }
        }
    }

    companion object {
        // 卡片操作成功的返回码
        private const val RESULT_OK = 43520
    }
}
