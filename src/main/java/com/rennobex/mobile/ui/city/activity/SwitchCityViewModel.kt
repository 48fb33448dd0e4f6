/*
 * Fetches two station lists over Retrofit and publishes each result through its own single-shot
 * live event for an observing screen. Each query method enqueues an asynchronous call, and its
 * callback posts to one event; the two calls share no state and may run in any order.
 */
package com.rennobex.mobile.ui.city.activity

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.resposne.CarryStationData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import org.json.JSONObject

class SwitchCityViewModel(app: Application): BaseViewModel(app) {
    val startList: SingleLiveEvent<List<CarryStationData>> by lazy {
        SingleLiveEvent()
    }
    val stopJson: SingleLiveEvent<JSONObject> by lazy {
        SingleLiveEvent()
    }

    fun queryCarryStationInfoList() {
        SingleRetrofit.retrofitApiService.queryCarryStationInfoList().enqueue(object : SingleSVipCallback<List<CarryStationData>>() {
            override fun onError(code: Int, msg: String) {
                // On error an empty list is posted, so the observer still gets a value.
                startList.postValue(ArrayList())
            }

            override fun onSuccess(data: List<CarryStationData>) {
                startList.postValue(data)
            }
        })


    }

    fun queryArriveStopInfoList() {
        SingleRetrofit.retrofitApiService.queryArriveStopInfoList().enqueue(object : SingleSVipCallback<Any>() {
            override fun onError(code: Int, msg: String) {
                // Failure is signalled by posting null, so stopJson observers must handle null.
                stopJson.postValue(null)
            }

            override fun onSuccess(data: Any) {
                // The untyped response is turned back into JSON text by GsonUtils and parsed as a
                // JSONObject for reading by key.
                stopJson.postValue(JSONObject(GsonUtils.toJson(data)))
            }
        })
    }

}
