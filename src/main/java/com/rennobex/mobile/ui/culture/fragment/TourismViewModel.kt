/*
 * Fetches tourism data through SingleRetrofit and hands the results to observers through three
 * SingleLiveEvent fields. Every callback posts a value on both success and error: null for the
 * spot and date requests, and an empty list for tickets. Only the spot request also keeps its
 * result in tourismData for later reads.
 */
package com.rennobex.mobile.ui.culture.fragment

import android.app.Application

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.resposne.TourismData
import com.rennobex.mobile.dataclass.resposne.TourismTicket
import com.rennobex.mobile.dataclass.resposne.TourismTicketDates
import com.rennobex.mobile.dataclass.resposne.TourismTicketResp
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.http.retrofit.SingleRetrofit
import com.rennobex.mobile.manager.LocationManager

/**
 * @describe
 *    景点页面ViewModel
 **/
class TourismViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Holds the first spot from the last getTourismDetails response. It is null after an error or
     * an empty list, and no other method here updates it.
     */
    var tourismData: TourismData? = null

    val tourismLive by lazy { SingleLiveEvent<TourismData?>() }
    val tourismDates by lazy { SingleLiveEvent<TourismTicketDates?>() }
    val ticketsLive by lazy { SingleLiveEvent<ArrayList<TourismTicket>?>() }


    /**
     * 当前附近景点
     */
    fun getTourismDetails() {
        val hashMap = HashMap<String, Any>()
        hashMap["channelCode"] = "1"
        // The coordinates are read from LocationManager at call time, so the request uses whatever
        // location it holds at that moment.
        hashMap["longitude"] = LocationManager.getInstance().longitude
        hashMap["latitude"] = LocationManager.getInstance().latitude
        hashMap["isCover"] = true
        SingleRetrofit.getRetrofitNewService().getTourismDetails(hashMap).enqueue(object :
            SingleSVipCallback<List<TourismData>>() {
            override fun onError(code: Int, msg: String) {
                tourismData = null
                tourismLive.postValue(tourismData)
            }

            override fun onSuccess(data: List<TourismData>) {
                // Only the first entry is kept: a response with three spots exposes data[0] and
                // drops the other two.
                tourismData = if (data.isEmpty()) null else data[0]
                tourismLive.postValue(tourismData)
            }

        })
    }

    /**
     * 获取条票价格最新日期
     */
    fun getTourismTicketDate(spotId: String) {
        SingleRetrofit.getRetrofitNewService().getTourismTicketDate(spotId).enqueue(object :
            SingleSVipCallback<TourismTicketDates>() {
            override fun onError(code: Int, msg: String) {
                tourismDates.postValue(null)
            }

            override fun onSuccess(data: TourismTicketDates) {
                tourismDates.postValue(data)
            }
        })
    }

    /**
     * 获取门票列表
     */
    fun getTourismTicketInfo(spotId: String, date: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["channelCode"] = "1"
        hashMap["spotId"] = spotId
        hashMap["date"] = date
        // Posts a loading message, with false as the pair's second value, before the request is
        // queued.
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitNewService().getTourismTicketInfo(hashMap).enqueue(object :
            SingleSVipCallback<TourismTicketResp>() {
            override fun onError(code: Int, msg: String) {
                // On failure an empty list is posted instead of null, so ticket observers receive
                // a list on this path too.
                ticketsLive.postValue(ArrayList())
            }

            override fun onSuccess(data: TourismTicketResp) {
                ticketsLive.postValue(data.dateResp.tickets)
            }
        })
    }
}
