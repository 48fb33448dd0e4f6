/*
 * Fetches the completed-payment details of one oil order through the oil Retrofit service and
 * reports the outcome as LiveData events. Each call posts a loading event with the loading_wait
 * text, wraps the order number in OrderParams via ParamsUtils.initParams and enqueues the request.
 * On success it hides loading and posts Pair(true, data) to detailInfo.
 */
package com.rennobex.mobile.ui.oil.activity.detail

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.OrderParams
import com.rennobex.mobile.dataclass.resposne.OilOrderData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

class OrderDetailViewModel(app: Application) : BaseViewModel(app) {
    /**
     * A single-event holder of (success flag, order); only the success path posts to it, and
     * always with true.
     */
    val detailInfo by lazy {
        SingleLiveEvent<Pair<Boolean, OilOrderData?>>()
    }

    fun queryOilPaymentCompletedInfo(orderNo: String) {
        val params = OrderParams(orderNo)
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.getRetrofitOilService()
            .queryOilPaymentCompletedInfo(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<OilOrderData>() {
                override fun onSuccess(data: OilOrderData) {
                    hideLoading.postValue(true)
                    detailInfo.postValue(Pair(true, data))
                }

                // Failures hide the loading view and show the error message; nothing is posted to
                // detailInfo, so the detail screen stays unfilled.
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })
    }
}
