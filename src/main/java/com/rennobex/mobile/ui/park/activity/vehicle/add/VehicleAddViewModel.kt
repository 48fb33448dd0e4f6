/*
 * Sends add-vehicle and update-vehicle requests to the park service and reports each outcome to
 * the observing screen through single-shot live events. Both methods post a loading message, wrap
 * a VehicleParams with ParamsUtils.initParams, and enqueue the call. Both callbacks post
 * hideLoading before or beside the result. Adding reports through its own isBindSuccess event,
 * while updating reports through the inherited isSuccess event, so a screen that uses both methods
 * must observe both events.
 */
package com.rennobex.mobile.ui.park.activity.vehicle.add

import android.app.Application

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.VehicleParams
import com.rennobex.mobile.enum_.VehicleAuth
import com.rennobex.mobile.enum_.VehicleColor
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.utils.ParamsUtils

import retrofit2.Response

/**
 * 添加车辆界面
 */
class VehicleAddViewModel(app: Application) : BaseViewModel(app) {

    //是否绑定成功
    val isBindSuccess: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent() }

    fun addMyVehicle(authStatus: VehicleAuth, vehicleColor: VehicleColor, vehicleNo: String) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val params = VehicleParams(authStatus, null, vehicleColor, vehicleNo)
        val svipParams = ParamsUtils.initParams(params)
        SingleRetrofit.getRetrofitParkService()
            .addMyVehicle(svipParams)
            .enqueue(
                object :
                    SingleOkCallback<Any>() {
                    //响应成功的回调函数
                    override fun onSuccess(body: OkResponse<Any>) {
                        // Lets SingleOkCallback's own success handling run before the loading
                        // indicator is dismissed and the result is posted.
                        super.onSuccess(body)
                        hideLoading.postValue(true)
                        // Success posts an empty message, so observers should branch on the
                        // Boolean rather than on the text.
                        isBindSuccess.postValue(true to "")
                    }


                    override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                        super.onError(response, msg)
                        hideLoading.postValue(true)
                        // Failure passes the callback's message through unchanged so the screen
                        // can show why binding failed.
                        isBindSuccess.postValue(false to msg)
                    }
                }
            )
    }


    /**
     * 修改我的车辆
     */
    fun updateMyVehicle(
        newVehicleColor: VehicleColor,
        vehicleColor: VehicleColor,
        vehicleNo: String
    ) {
        val params = VehicleParams(newVehicleColor, vehicleColor, vehicleNo)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val svipParams = ParamsUtils.initParams(params)
        SingleRetrofit.getRetrofitParkService()
            .updateMyVehicle(svipParams)
            .enqueue(object : SingleOkCallback<Any>() {
                // Unlike the other callbacks here, this success path does not call
                // super.onSuccess, so only the two posts below run.
                override fun onSuccess(body: OkResponse<Any>) {
                    // The success text is a fixed local string rather than anything read from the
                    // response body.
                    isSuccess.postValue(true to "车牌号修改成功")
                    hideLoading.postValue(true)
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    isSuccess.postValue(false to msg)
                }
            })

    }

}
