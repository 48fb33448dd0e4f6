/*
 * Loads pages of completed orders and deletes single orders, reporting back to the fragment
 * through SingleLiveEvent fields rather than return values. queryFinishedOrders posts each page to
 * orderInfo, while errors on later pages post a toast instead. doChangeOrderStatus wraps its
 * request in showLoading and hideLoading, and posts isSuccess only when the response carries a
 * true success flag. Callbacks use postValue, so results may arrive from a background thread.
 */
package com.ralnetec.mobile.ui.order.finished

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.utils.encry.DESUtils
import com.ralnetec.mobile.entity.ApplyCardOrderData
import com.ralnetec.mobile.entity.RechargeOrderInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import com.ralnetec.mobile.mode.OrderMode

class OrderFinishedViewModel(app: Application) : BaseViewModel(app) {

    /**
     * A single-shot event, so a posted page is delivered once and is not applied again to a
     * re-created observer.
     */
    val orderInfo by lazy { SingleLiveEvent<List<RechargeOrderInfo>>() }

    fun queryFinishedOrders(pageNo: Int, pageSize: Int) {
        val map = hashMapOf<String, Any>()
        // The category filter is DES-encoded with DESUtils before it is sent.
        val queryStr =
            DESUtils.encodeV4("YOUR_TJ_SECRET_KEY", "COMPLETED")
        map["orderCategory"] = queryStr
        map["page"] = pageNo
        map["isBatch"] = true
        TjSingleRetrofit.retrofitTjService.queryFinishedOrders(map)
            .enqueue(object : SingleTjObjCallBack<ApplyCardOrderData>() {

                override fun onError(code: Int, msg: String) {

                    // First-page errors still post to orderInfo so the fragment can pick its empty
                    // state: code -1 posts null and any other code posts an empty list.
                    if (pageNo == 1) {
                        orderInfo.postValue(if (code == -1) null else arrayListOf())
                    } else {
                        showToast.postValue(1 to msg)
                    }
                }

                override fun onSuccess(data: ApplyCardOrderData) {
                    orderInfo.postValue(data.content)
                }

            })
    }


    /**
     * 删除订单
     */
    fun doChangeOrderStatus(orderNo: String) {
        // The message and the false flag are passed on to OrderActivity.showLoadingView by the
        // fragment.
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        OrderMode.doChangeOrderStatus(
            orderNo,
            "delete",
            object : SingleTjObjCallBack<HashMap<String, Any>>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to msg)
                }

                override fun onSuccess(data: HashMap<String, Any>) {
                    // Loading is hidden first on every path, so the loading view never stays up
                    // after a response.
                    hideLoading.postValue(true)
                    if (data["success"] != null) {
                        // toString plus parseBoolean accepts both a Boolean and a String flag. Any
                        // value other than "true", in any letter case, counts as failure.
                        if (java.lang.Boolean.parseBoolean(data["success"].toString())) {
                            isSuccess.postValue(true to "")
                        } else {
                            showToast.postValue(1 to "订单操作失败，请稍后重试！")
                        }
                    } else {
                        // A response with no success key at all gets a separate message from an
                        // explicit false.
                        showToast.postValue(1 to "获取数据失败，请稍后重试！")
                    }
                }

            })
    }
}
