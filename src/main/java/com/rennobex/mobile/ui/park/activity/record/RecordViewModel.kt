/*
 * Runs the parking payment query for one plate number and publishes the outcome through recordList
 * and the loading and toast events. Each call first posts the loading state and then enqueues the
 * request. Both success and error hide the loading state and post a list, so the screen always
 * leaves loading. isFirst separates the first search, which reports a search_car_number event,
 * from a refresh, which clears the FinderUtil parameters.
 */
package com.rennobex.mobile.ui.park.activity.record

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.ParkRecordData
import com.rennobex.mobile.dataclass.params.ParkOrderParams
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils

class RecordViewModel(app: Application) : BaseViewModel(app) {
    val recordList by lazy {
        SingleLiveEvent<List<ParkRecordData>>()
    }

    fun parkPayInfoQuery(params: ParkOrderParams, isFirst: Boolean) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitParkService.parkPayInfoQuery(ParamsUtils.initParams(params)).enqueue(object : SingleSVipCallback<List<ParkRecordData>>() {
            override fun onSuccess(data: List<ParkRecordData>) {
                LogUtils.json(data)
                hideLoading.postValue(true)
                // The whole result is serialized to JSON as the recorded search result.
                FinderUtil.getInstance().setSearchResult(GsonUtils.toJson(data))
                recordList.postValue(data)
                if (isFirst) {
                    FinderUtil.getInstance().onEventV3("search_car_number")
                } else {
                    FinderUtil.getInstance().clearParams()
                }
            }

            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                // An empty list makes the activity show its empty view after a failure.
                recordList.postValue(ArrayList())
                showToast.postValue(1 to msg)
                if (isFirst) {
                    // On a failed first search, the error message is recorded as the search
                    // result.
                    FinderUtil.getInstance().setSearchResult(msg)
                    FinderUtil.getInstance().onEventV3("search_car_number")
                } else {
                    FinderUtil.getInstance().clearParams()
                }
            }
        })
    }
}
