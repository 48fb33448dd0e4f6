/*
 * Fetches oil bill data for a finish time through the oil Retrofit service and publishes each
 * result on a lazily created event that the screen can observe. Every request wraps an
 * OilBillParams in ParamsUtils.initParams and is enqueued asynchronously, so results arrive later
 * through callbacks. The summary and per-oil-type queries report failures as toasts. The paged
 * detail list reports both outcomes through isSuccess and drives the loading overlay only for its
 * first page.
 */
package com.rennobex.mobile.ui.oil.activity.list

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.OilBillParams
import com.rennobex.mobile.dataclass.resposne.BillData
import com.rennobex.mobile.dataclass.resposne.OilBillData
import com.rennobex.mobile.dataclass.resposne.OilTypeBillData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleListCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

class BillViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Every post in this class sets the Boolean to true and pairs it with the summary data.
     */
    val billData by lazy { SingleLiveEvent<Pair<Boolean, BillData>>() }
    val oilNumList by lazy { SingleLiveEvent<Pair<Boolean, List<OilTypeBillData>>>() }
    val oilBilList by lazy { SingleLiveEvent<List<OilBillData>>() }

    /**
     * 查询账单统计
     */
    fun queryAllOilsBill(finishTime: String) {
        val params = OilBillParams(finishTime)
        SingleRetrofit.getRetrofitOilService()
                .queryAllOilsBill(ParamsUtils.initParams(params))
                .enqueue(object : SingleSVipCallback<BillData>() {
                    override fun onError(code: Int, msg: String) {
                        // The error code is dropped; only the message reaches the toast event,
                        // tagged with 0.
                        showToast.postValue(Pair(0,msg))
                    }

                    override fun onSuccess(data: BillData) {
                        billData.postValue(Pair(true,data))
                    }
                })
    }

    /**
     * 查询明细列表
     */
    fun queryBillList(finishTime: String,pageNo: Int,pageSize: Int) {
        val params = OilBillParams(finishTime,pageNo,pageSize)
        // Only the first page shows the loading overlay, so loading further pages leaves the list
        // visible. The hide calls in both callbacks use the same check, so the overlay is never
        // hidden without having been shown.
        if (pageNo == 1){
            showLoading.postValue(Pair(mApp.getString(R.string.loading_wait),false))
        }
        SingleRetrofit.getRetrofitOilService()
            .queryBillList(ParamsUtils.initParams(params))
            .enqueue(object : SingleListCallback<OilBillData>() {
                override fun onError(code: Int, msg: String) {
                    if (pageNo == 1){
                        hideLoading.postValue(true)
                    }
                    // A failure carries the server message, while a success carries an empty
                    // string.
                    isSuccess.postValue(Pair(false,msg))
                }

                override fun onSuccess(data: List<OilBillData>) {
                    if (pageNo == 1){
                        hideLoading.postValue(true)
                    }
                    // The page data is posted before the success flag.
                    oilBilList.postValue(data)
                    isSuccess.postValue(Pair(true,""))
                }
            })
    }

    /**
     * 查询按油品分类
     */
    fun queryOilTypeBill(finishTime: String) {
        val params = OilBillParams(finishTime)
        SingleRetrofit.getRetrofitOilService()
                .queryOilTypeBill(ParamsUtils.initParams(params))
                .enqueue(object : SingleSVipCallback<List<OilTypeBillData>>() {
                    override fun onError(code: Int, msg: String) {
                        showToast.postValue(Pair(0,msg))
                    }

                    override fun onSuccess(data: List<OilTypeBillData>) {
                        oilNumList.postValue(Pair(true,data))
                    }
                })
    }
}
