/*
 * Loads the data for the choice screen: a paged waterfall list, today's schedule and scrolling
 * ticker items, each delivered through its own SingleLiveEvent. Every request is asynchronous, and
 * its callback posts a result on both success and failure, so observers always receive a value.
 * The waterfall request goes through a different SingleRetrofit service than the schedule and
 * ticker requests.
 */
package com.rennobex.mobile.ui.main.fragment.choice

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.ScheduleData
import com.rennobex.mobile.dataclass.ScheduleParams
import com.rennobex.mobile.dataclass.base.TotalListData
import com.rennobex.mobile.dataclass.diy_page.WaterfallFlowData
import com.rennobex.mobile.dataclass.params.ScrollParams
import com.rennobex.mobile.dataclass.resposne.ListData
import com.rennobex.mobile.dataclass.resposne.ScrollData
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.http.retrofit.SingleRetrofit
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.ParamsUtils

class ChoiceViewModel(app: Application) : BaseViewModel(app) {
    /** 精选瀑布流数据 */
    val waterfallFlowList by lazy { SingleLiveEvent<Pair<Int, ArrayList<WaterfallFlowData>>>() }
    /** 日程列表返回 */
    val scheduleLive by lazy { SingleLiveEvent<Pair<String, List<ScheduleData>?>>() }
    /** 滚动字幕 */
    val scrollLive by lazy { SingleLiveEvent<List<ScrollData>>() }

    /** 获取精品瀑布流数据 */
    fun getHomeWaterfall(appTabType: String, pageNo: Int, pageSize: Int) {
        // Only the first page shows the loading indicator, so loading later pages keeps the list
        // in place without a blocking overlay.
        if (pageNo == 1) {
            showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        }
        SingleRetrofit.retrofitNewService.getHomeWaterfall(appTabType, pageNo, pageSize)
            .enqueue(object : SingleSVipCallback<TotalListData<WaterfallFlowData>>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // On failure observers get a total of 0 and an empty list rather than no
                    // event.
                    waterfallFlowList.postValue(0 to arrayListOf())
                }

                override fun onSuccess(data: TotalListData<WaterfallFlowData>) {
                    hideLoading.postValue(true)
                    waterfallFlowList.postValue(data.total to data.list)
                }

            })
    }

    /** 获取日程 */
    fun getScheduleList() {
        // The date is taken before the request, so the result is paired with the day the request
        // was made, even if the reply arrives after midnight.
        val date = DateUtils.getCurrentDate()
        // Without logged-in account info no request is sent, and observers get the date with a
        // null list at once.
        if (GlobalVariables.accountInfo == null) {
            scheduleLive.postValue(date to null)
            return
        }
        val params = ParamsUtils.initParams(ScheduleParams())
        com.rennobex.mobile.http.SingleRetrofit.retrofitApiService.getScheduleList(params).enqueue(
            object : SingleSVipCallback<ListData<ScheduleData>>() {
                override fun onError(code: Int, msg: String) {
                    scheduleLive.postValue(date to null)
                }

                override fun onSuccess(data: ListData<ScheduleData>) {
                    scheduleLive.postValue(date to data.dataList)
                }

            }
        )
    }

    /** 获取滚动信息 */
    fun pushScrollbarInfo() {
        val params = ParamsUtils.initParams(ScrollParams(displayPage = 4, businessLines = "8"))
        com.rennobex.mobile.http.SingleRetrofit.retrofitApiService.pushScrollbarInfo(params).enqueue(object :
            SingleSVipCallback<List<ScrollData>>() {
            override fun onError(code: Int, msg: String) {
                // A failure posts null, so observers of scrollLive must handle a null list as well
                // as an empty one.
                scrollLive.postValue(null)
            }

            override fun onSuccess(data: List<ScrollData>) {
                scrollLive.postValue(data)
            }

        })
    }
}
