/*
 * Loads a park order's details by order number and publishes them through parkInfo. Each request
 * shows a loading message first, then hides it on success or on error, and an error posts a toast
 * instead.
 */
package com.rennobex.mobile.ui.park.activity.order

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.ParkOrderParams
import com.rennobex.mobile.dataclass.resposne.ParkOrderData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

class FinishViewModel(app: Application): BaseViewModel(app) {
    /**
     * Posted only on success, with the flag always true.
     */
    val parkInfo by lazy { SingleLiveEvent<Pair<Boolean, ParkOrderData>>() }

    fun getParkDetailInfo(orderNo: String) {
        // The second ParkOrderParams argument stays null, so only the order number is sent.
        val params = ParkOrderParams(orderNo, null)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitParkService.queryParkOrderInfo(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<ParkOrderData>() {
                override fun onSuccess(data: ParkOrderData) {
                    hideLoading.postValue(true)
                    parkInfo.postValue(true to data)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // Failures never post to parkInfo.
                    showToast.postValue(0 to msg)
                }
            })
    }
}
