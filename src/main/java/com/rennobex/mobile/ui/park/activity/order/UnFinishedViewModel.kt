/*
 * Loads the detail of an unfinished parking order and pays for it, reporting to the UI through
 * SingleLiveEvent fields and the inherited loading and toast events. parkPayDetailQuery posts the
 * fetched order to orderInfo. saveAndSubmitPay either hands a WeChat payment to PayUtils or calls
 * the park service and posts the result to paySuccess. Each network call shows loading before the
 * request and hides it in both its success and error callbacks.
 */
package com.rennobex.mobile.ui.park.activity.order

import android.app.Application
import android.content.Context

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.ParkRecordData
import com.rennobex.mobile.dataclass.params.ParkOrderParams
import com.rennobex.mobile.dataclass.params.ParkOrderPayParams
import com.rennobex.mobile.dataclass.resposne.ParkPayResultData
import com.rennobex.mobile.enum_.PayType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.PayUtils

import retrofit2.Response

class UnFinishedViewModel(app: Application) : BaseViewModel(app) {

    val orderInfo: SingleLiveEvent<ParkRecordData> by lazy { SingleLiveEvent() }
    /**
     * As posted in this class, the Boolean is always true. The second value is the server's
     * payment result.
     */
    val paySuccess: SingleLiveEvent<Pair<Boolean, ParkPayResultData>> by lazy { SingleLiveEvent() }

    fun parkPayDetailQuery(orderNo: String, vehplateNo: String) {
        val params = ParkOrderParams(orderNo, vehplateNo)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitParkService.parkPayDetailQuery(ParamsUtils.initParams(params))
            .enqueue(object : SingleOkCallback<ParkRecordData>() {
                override fun onSuccess(body: OkResponse<ParkRecordData>) {
                    super.onSuccess(body)
                    hideLoading.postValue(true)
                    orderInfo.postValue(body.data)
                }

                // This override calls super before hiding loading and showing the message, which
                // the payment callback below does not do.
                override fun onError(response: Response<OkResponse<ParkRecordData>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })
    }

    fun saveAndSubmitPay(context: Context, payType: PayType, serialNo: String) {
        // The !! throws NullPointerException if GlobalVariables.accountInfo has not been set, so
        // this needs a logged-in account before it is called.
        val userNo = GlobalVariables.accountInfo!!.userNo
        val params = ParkOrderPayParams(payType, serialNo, userNo)
        // The WeChat path returns before any loading or service call, so paySuccess is never
        // posted from this method for WXPAY.
        if (payType == PayType.WXPAY) {
            // The same payment params are serialized to JSON and passed along with the
            // "parkingOrder" tag.
            PayUtils.weChatPay(context, GsonUtils.toJson(params), "parkingOrder")
            return
        }
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitParkService.saveAndSubmitPay(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<ParkPayResultData>() {
                // Every non-WeChat failure clears loading and shows the server message, and
                // paySuccess stays unposted.
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }

                override fun onSuccess(data: ParkPayResultData) {
                    hideLoading.postValue(true)
                    paySuccess.postValue(true to data)
                }
            })
    }
}
