/*
 * Fetches bus departures for a stop, start point and date, and exposes either the list or a
 * ready-to-show error message. Success and failure go to separate events, so a screen must observe
 * both.
 */
package com.rennobex.mobile.ui.transport.activity

import android.app.Application

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.BusTransParams
import com.rennobex.mobile.dataclass.resposne.BusTransData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.mobile.utils.ParamsUtils

/**
 * 大巴列表
 *
 */
class BusViewModel(app: Application) :
    BaseViewModel(app) {

    val transLive: SingleLiveEvent<List<BusTransData>> by lazy { SingleLiveEvent<List<BusTransData>>() }
    /**
     * Carries only display text; the numeric error code from onError is never posted.
     */
    val errorInfo: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }


    /**
     * 根据站点ID及出发时间,查询发车信息
     */
    fun queryScheduleInfoList(stopId: Int, startId: Int, departureDate: String) {
        val param = BusTransParams(stopId, startId, departureDate)
        SingleRetrofit.retrofitApiService.queryScheduleInfoList(ParamsUtils.initParams(param))
            .enqueue(object : SingleSVipCallback<List<BusTransData>>() {
                override fun onSuccess(data: List<BusTransData>) {
                    transLive.postValue(data)
                }

                override fun onError(code: Int, msg: String) {
                    // The message is chosen by connectivity at the moment of failure: offline
                    // gives the string resource, otherwise the server's msg is wrapped in a polite
                    // greeting followed by a newline and indentation.
                    errorInfo.postValue(
                        if (!NetworkUtils.isConnected(mApp)) {
                            mApp.getString(R.string.dialog_bus_network_error)
                        } else {
                            "尊敬的用户：\n        $msg"
                        }
                    )
                }
            })
    }


}
