/*
 * Declares the events and protected state that subclasses of this open view model use to post
 * dialogs, results and vehicle data. The only logic here is getOrderInfo, which fetches an order
 * by number and posts its first vehicle. It hides loading whether the call succeeds or fails. The
 * dialog events and the device, card and order fields are declared here, but no shown code posts
 * to the events or assigns the fields, so that work falls to subclasses.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.BleActivateData
import com.rennobex.mobile.dataclass.params.OrderParams
import com.rennobex.mobile.dataclass.platform.response.PlatformOrderData
import com.rennobex.mobile.dataclass.platform.response.Vehicle
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.dataclass.smartCard.response.VehicleInfoData
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleIssueCallback
import com.rennobex.mobile.utils.ParamsUtils

open class BleActivatingViewModel (app: Application) : BaseViewModel(app){
    val showCustomsDialog by lazy { SingleLiveEvent<String>() }
    // 结果弹窗
    val showResultDialog by lazy { SingleLiveEvent<ActiveResult>() }
    val vehicleEvent:SingleLiveEvent<Vehicle> by lazy { SingleLiveEvent() }
    val bigDataResult by lazy { SingleLiveEvent<String>() }
    /**
     * Starts as null and stays nullable, so subclasses must check it before reading vehicle data.
     */
    protected var writeVehicleInfo: VehicleInfoData? = null
    /**
     * These lateinit fields hold no value here; reading one before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var obuBaseInfo: OBUBaseInfo
    protected lateinit var cardInfo: SuTongCardInfo
    protected lateinit var orderInfo: BleActivateData

    fun getOrderInfo(orderNo: String) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val orderInfoParams = ParamsUtils.initPlatformParams(OrderParams(orderNo))
        SingleRetrofit.retrofitIssueService.queryOrderInfo(orderInfoParams)
            .enqueue(object : SingleIssueCallback<PlatformOrderData>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                }

                override fun onSuccess(data: PlatformOrderData) {
                    hideLoading.postValue(true)
                    // A null or empty vehicle list posts nothing; otherwise only the first vehicle
                    // is sent to vehicleEvent.
                    if(!data.vehicles.isNullOrEmpty()){
                        vehicleEvent.postValue(data.vehicles[0])
                    }
                }
            })
    }
}
