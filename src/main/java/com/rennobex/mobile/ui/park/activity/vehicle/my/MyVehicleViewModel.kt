/*
 * Deletes one of the user's vehicles through the park service and reports the result. A loading
 * message is posted first and dismissed in both callbacks. On success the same VehicleInfo is
 * handed back through removeSuccess so the screen can drop that entry, followed by a toast. On
 * failure only a toast with the callback's message is shown.
 */
package com.rennobex.mobile.ui.park.activity.vehicle.my

import android.app.Application

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.VehicleParams
import com.rennobex.mobile.dataclass.resposne.VehicleInfo
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.utils.ParamsUtils

import retrofit2.Response

/**
 * 我的车辆界面
 */
class MyVehicleViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Emits the exact VehicleInfo passed to removeMyVehicle, not a copy rebuilt from the response.
     */
    val removeSuccess: SingleLiveEvent<VehicleInfo> by lazy { SingleLiveEvent() }


    /**
     * 删除我的车辆
     */
    fun removeMyVehicle(vehicle: VehicleInfo) {
        // The !! throws if vehplateColor is null, before any loading message is posted or a
        // request is sent.
        val params = VehicleParams(vehicle.vehplateColor!!, vehicle.vehplateNo)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val svipParams = ParamsUtils.initParams(params)
        SingleRetrofit.getRetrofitParkService()
            .removeMyVehicle(svipParams)
            .enqueue(object : SingleOkCallback<Any>() {
                override fun onSuccess(body: OkResponse<Any>) {
                    super.onSuccess(body)
                    hideLoading.postValue(true)
                    removeSuccess.postValue(vehicle)
                    showToast.postValue(0 to "删除成功")
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })

    }

}
