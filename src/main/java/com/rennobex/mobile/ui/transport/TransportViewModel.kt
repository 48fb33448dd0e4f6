/*
 * Loads three kinds of transport-screen data through the shared Retrofit service and publishes
 * each through its own SingleLiveEvent. Each fetch method builds its request, enqueues it
 * asynchronously and posts the result from the callback, so callers observe the events instead of
 * reading return values. The menu and scroll fetches post null on error, but the station fetch
 * posts nothing when it fails.
 */
package com.rennobex.mobile.ui.transport

import android.app.Application

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.AppMenuParams
import com.rennobex.mobile.dataclass.params.ScrollParams
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.CarryStationData
import com.rennobex.mobile.dataclass.resposne.ScrollData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

/**
 * 交通-列表Viewmodel
 *
 */
class TransportViewModel(app: Application) :
    BaseViewModel(app) {

    /**
     * Created lazily on first access; observers must handle a null value, which is what a failed
     * menu request posts.
     */
    val menuData: SingleLiveEvent<AppMenuData> by lazy { SingleLiveEvent<AppMenuData>() }
    /**
     * Receives at most one station per fetch: the first one whose stationId is -1.
     */
    val startStation: SingleLiveEvent<CarryStationData> by lazy { SingleLiveEvent<CarryStationData>() }
    val scrollLive: SingleLiveEvent<List<ScrollData>> by lazy { SingleLiveEvent<List<ScrollData>>() }


    /**
     * 获取应用下拉列表
     */
    fun getAppMenuList() {
        val param = AppMenuParams("ticket")
        SingleRetrofit.retrofitApiService.getAppMenuList(ParamsUtils.initParams(param))
            .enqueue(object : SingleSVipCallback<AppMenuData>() {
                override fun onSuccess(data: AppMenuData) {
                    menuData.postValue(data)
                }

                override fun onError(code: Int, msg: String) {
                    menuData.postValue(null)

                }

            })
    }

    /**
     * 查询站点列表 -出发站点
     */
    fun queryCarryStationInfoList() {
        SingleRetrofit.retrofitApiService.queryCarryStationInfoList()
            .enqueue(object : SingleSVipCallback<List<CarryStationData>>() {
                override fun onSuccess(data: List<CarryStationData>) {
                    // The return inside this inlined forEach leaves onSuccess itself, so later
                    // matches are ignored; for ids [3, -1, -1] only the second element is posted,
                    // and for a list with no -1 nothing is posted.
                    data.forEach {
                        if (it.stationId == -1) {
                            startStation.postValue(it)
                            return
                        }
                    }
                }

                // Failures are ignored here, so startStation keeps whatever value it had before.
                override fun onError(code: Int, msg: String) {

                }

            })
    }

    /**
     * 推送通知滚动条信息
     */
    fun pushScrollbarInfo() {
        SingleRetrofit.retrofitApiService.pushScrollbarInfo(ParamsUtils.initParams(ScrollParams(displayPage = 1, businessLines = "5")))
            .enqueue(object : SingleSVipCallback<List<ScrollData>>() {
                override fun onSuccess(data: List<ScrollData>) {
                    scrollLive.postValue(data)
                }

                override fun onError(code: Int, msg: String) {
                    // A success may still deliver an empty list, so only null marks a failed
                    // fetch.
                    scrollLive.postValue(null)

                }
            })
    }
}
