/*
 * Loads an order by its number from the issue service and publishes the first vehicle for the
 * confirm page to observe. getOrderInfo posts a loading message, wraps OrderParams with
 * ParamsUtils.initPlatformParams and enqueues queryOrderInfo. Both outcomes hide the loading state
 * again.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.OrderParams
import com.rennobex.mobile.dataclass.platform.response.PlatformOrderData
import com.rennobex.mobile.dataclass.platform.response.Vehicle
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleIssueCallback
import com.rennobex.mobile.utils.ParamsUtils

/**
 * 确认订单页
 * */
open class BaseConfirmViewModel(app: Application) : BaseViewModel(app) {
    val vehicleEvent:SingleLiveEvent<Vehicle> by lazy { SingleLiveEvent() }
    fun getOrderInfo(orderNo: String) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val orderInfoParams = ParamsUtils.initPlatformParams(OrderParams(orderNo))
        SingleRetrofit.retrofitIssueService.queryOrderInfo(orderInfoParams)
            .enqueue(object : SingleIssueCallback<PlatformOrderData>() {
                // Errors only hide loading; code and msg are not passed on, so vehicleEvent
                // observers get no signal on failure.
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                }

                override fun onSuccess(data: PlatformOrderData) {
                    hideLoading.postValue(true)
                    // With a null or empty vehicle list nothing is posted; with two vehicles, only
                    // index 0 reaches vehicleEvent.
                    if(!data.vehicles.isNullOrEmpty()){
                        vehicleEvent.postValue(data.vehicles[0])
                    }
                }
            })
    }
}
