/*
 * Requests one page of parking lots from the park service and publishes the outcome through
 * LiveData for the screen to observe. Each call builds the query parameters, shows a loading
 * indicator only for the first page, and enqueues the request asynchronously. Callbacks then hide
 * loading and post either the results or an empty result with a toast.
 */
package com.rennobex.mobile.ui.park.activity.search

import android.app.Application

import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.ParkingData
import com.rennobex.mobile.dataclass.params.ParkListParams
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.response.ListResponse
import com.rennobex.mobile.utils.ParamsUtils

import retrofit2.Response

class ParkSearchViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Emits total count paired with the rows; failures emit (0, null), so observers must accept a
     * null list.
     */
    val parkList by lazy { SingleLiveEvent<Pair<Int,List<ParkingData>?>>() }


    /** 停车场列表 */
    fun parkingLotList(latitude: Double,
                       longitude: Double,
                       parkName: String,
                       km:Int?,
                       isLongRental:String,
                       page:Int,
                       pageSize:Int){
        // The constructor takes pageSize before page, which is the reverse of this method's
        // parameter order.
        val params = ParkListParams(isLongRental,parkName,km,latitude,longitude,pageSize,page)
        if (page == 1){
            showLoading.postValue(Pair(mApp.getString(R.string.loading_wait),false))
        }
        SingleRetrofit.getRetrofitParkService().parkingLotList(ParamsUtils.initParams(params))
            .enqueue(object :SingleApiCallback<ListResponse<ParkingData>>(){
                override fun onSuccess(response: Response<ListResponse<ParkingData>>) {
                    super.onSuccess(response)
                    // Posted for every page, including pages that never showed the indicator.
                    hideLoading.postValue(true)
                    val body = response.body()
                    // Only code 0 counts as success; any other code or a missing body falls
                    // through to the failure branch.
                    if (body != null && body.code==0) {
                      parkList.postValue(Pair(body.total,body.rows))
                    } else {
                        parkList.postValue(Pair(0,null))
                        showToast.postValue(Pair(0,body?.msg ?: mApp.getString(R.string.network_request_failure)))
                    }
                }

                override fun onError(response: Response<ListResponse<ParkingData>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    parkList.postValue(Pair(0,null))
                    // This toast uses 1 as its first value, while the server-failure branch above
                    // uses 0.
                    showToast.postValue(Pair(1,msg))
                }
            })
    }
}
