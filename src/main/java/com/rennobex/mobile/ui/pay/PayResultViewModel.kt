/*
 * Asks the server for the result of an oil order or a parking order, and fetches the user's
 * vehicle list, publishing each outcome through observable fields. Every request takes the same
 * path: post a loading message, enqueue a Retrofit call whose body is built by
 * ParamsUtils.initParams, and then, in the callback, post hideLoading before publishing the
 * result. This clears the loading state on both success and error. Results arrive asynchronously,
 * so callers must observe the fields instead of reading them right after the call.
 */
package com.rennobex.mobile.ui.pay

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.OrderParams
import com.rennobex.mobile.dataclass.params.ParkOrderParams
import com.rennobex.mobile.dataclass.params.VehListParams
import com.rennobex.mobile.dataclass.resposne.OilOrderTypeData
import com.rennobex.mobile.dataclass.resposne.ParkOrderTypeData
import com.rennobex.mobile.dataclass.resposne.VehicleInfo
import com.rennobex.mobile.enum_.VehicleColor
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

class PayResultViewModel constructor(app: Application) : BaseViewModel(app) {
    /**
     * Holds a success flag paired with the order data. On error the pair is false to null, so
     * observers should check the flag before using the second value.
     */
    val oilOrderDta: SingleLiveEvent<Pair<Boolean, OilOrderTypeData?>> by lazy { SingleLiveEvent() }

    val parkOrderData: SingleLiveEvent<Pair<Boolean, ParkOrderTypeData?>> by lazy { SingleLiveEvent() }


    /**
     * The order id is sent as the second OrderParams argument, and the first argument is left
     * null.
     */
    fun selectOilsOrderByPlatOrderNo(orderId: String) {
        val params = OrderParams(null, orderId)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitOilService.selectOilsOrderByPlatOrderNo(ParamsUtils.initParams(params))
                .enqueue(object : SingleSVipCallback<OilOrderTypeData>() {
                    override fun onSuccess(data: OilOrderTypeData) {
                        hideLoading.postValue(true)
                        oilOrderDta.postValue(true to data)
                    }

                    override fun onError(code: Int, msg: String) {
                        hideLoading.postValue(true)
                        oilOrderDta.postValue(false to null)
                        // Only the error path shows a toast, and it carries the server's message.
                        showToast.postValue(1 to msg)
                    }

                })

    }

    /**
     * isLongCar is passed to ParkOrderParams unchanged, next to the order id.
     */
    fun queryParkOrderStatus(orderId: String, isLongCar: Int) {
        val params = ParkOrderParams(orderId, isLongCar)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitParkService.payStatusQuery(ParamsUtils.initParams(params))
                .enqueue(object : SingleSVipCallback<ParkOrderTypeData>() {
                    override fun onSuccess(data: ParkOrderTypeData) {
                        hideLoading.postValue(true)
                        parkOrderData.postValue(true to data)
                    }

                    override fun onError(code: Int, msg: String) {
                        hideLoading.postValue(true)
                        parkOrderData.postValue(false to null)
                        showToast.postValue(1 to msg)
                    }
                })
    }

    /**
     * Unlike the two order queries, this reports through isSuccess and vehicleList from
     * BaseViewModel.
     */
    fun getMyVehicleList(vehicleColor: VehicleColor, vehicleNo: String) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitParkService.getMyVehicleList(ParamsUtils.initParams(VehListParams(vehicleColor, vehicleNo)))
            .enqueue(object : SingleSVipCallback<List<VehicleInfo>>() {
                override fun onSuccess(data: List<VehicleInfo>) {
                    hideLoading.postValue(true)
                    isSuccess.postValue(true to "获取成功")
                    vehicleList.postValue(data)
                }

                // The error path posts only isSuccess, so vehicleList keeps whatever list it held
                // before the call.
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    isSuccess.postValue(false to msg)
                }
            })
    }
}
