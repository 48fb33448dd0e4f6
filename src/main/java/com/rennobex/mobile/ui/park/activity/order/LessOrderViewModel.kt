/*
 * Sends a long-car handling request for a parking order and reports the outcome through LiveData
 * events. The loading view is shown before the request and hidden in both callbacks. Success posts
 * a true/data pair to payResult, while errors post only a toast pair whose first value is 1,
 * carrying the server message.
 */
package com.rennobex.mobile.ui.park.activity.order

import android.app.Application

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.ParkOrderPayParams
import com.rennobex.mobile.dataclass.resposne.ParkPayResultData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

class LessOrderViewModel(app: Application) : BaseViewModel(app) {
    //longCarHandle返回结果
    val payResult: SingleLiveEvent<Pair<Boolean, ParkPayResultData>> by lazy { SingleLiveEvent() }
    fun longCarHandle(params: ParkOrderPayParams) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        // The call runs asynchronously, so the callbacks use postValue rather than setValue.
        SingleRetrofit.retrofitParkService
            .longCarHandle(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<ParkPayResultData>() {
                override fun onSuccess(data: ParkPayResultData) {
                    hideLoading.postValue(true)
                    payResult.postValue(true to data)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to msg)
                }
            })
    }
}
