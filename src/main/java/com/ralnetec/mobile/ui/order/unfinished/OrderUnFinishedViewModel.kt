/*
 * Loads unfinished orders page by page and deletes orders by order number. Results go to the
 * fragment through LiveData events. Query failures take one of three routes: a forced-logout
 * broadcast, an empty-state value on the first page, or a toast on later pages. Deletes show and
 * hide the loading view around the request and report success through isSuccess.
 */
package com.ralnetec.mobile.ui.order.unfinished

import android.app.Application
import android.content.Intent
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.encry.DESUtils
import com.ralnetec.mobile.entity.ApplyCardOrderData
import com.ralnetec.mobile.entity.RechargeOrderInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import com.ralnetec.mobile.mode.OrderMode

class OrderUnFinishedViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Posts each page's orders. On the first page, null means the request failed with code -1, so
     * the fragment can show a different state than for an empty list.
     */
    val orderInfo by lazy { SingleLiveEvent<List<RechargeOrderInfo>>() }

    fun queryUnFinishedOrders(pageNo: Int, pageSize: Int) {
        // The order category is sent encrypted through DESUtils.encodeV4, together with the page
        // number and a batch flag.
        val reqMap = hashMapOf<String, Any>(
            "orderCategory" to DESUtils.encodeV4("DES_SECRET_KEY_PLACEHOLDER", "UNFINISHED"),
            "page" to pageNo,
            "isBatch" to true
        )

        TjSingleRetrofit.retrofitTjService.queryUnFinishedOrders(reqMap)
            .enqueue(object : SingleTjObjCallBack<ApplyCardOrderData>() {
                override fun onError(code: Int, msg: String) {
                    LogUtils.e(msg)
                    // Code 6002 sends a single-login broadcast carrying the server message.
                    // Nothing is posted to the list in that case.
                    if (code == 6002) {
                        mApp.sendBroadcast(Intent("com.etc.etc2mobile.ACTION_NOTIFY_SINGLE_LOGIN").putExtra("message", msg))
                    } else {
                        // A failed first page still posts a value so the list leaves its loading
                        // state. Later pages only show a toast and keep the rows already loaded.
                        if (pageNo == 1) {
                            orderInfo.postValue(if (code == -1) null else emptyList())
                        } else {
                            showToast.postValue(1 to msg)
                        }
                    }
                }

                override fun onSuccess(data: ApplyCardOrderData) {
                    orderInfo.postValue(data.content)
                }

            })
    }

    fun doChangeOrderStatus(orderNo: String) {

        // The loading text and a false flag are forwarded to the host activity's loading view.
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        OrderMode.doChangeOrderStatus(orderNo, "delete",
            object : SingleTjObjCallBack<HashMap<String, Any>>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to msg)
                }

                override fun onSuccess(data: HashMap<String, Any>) {
                    hideLoading.postValue(true)
                    // The "success" value is read as text, so only "true", ignoring case, counts
                    // as success. Any other value shows an operation-failed toast, and a missing
                    // key shows a data-fetch-failed toast.
                    data["success"]?.run {
                        if (toString().toBoolean()) {
                            isSuccess.postValue(true to "")
                        } else {
                            showToast.postValue(1 to "订单操作失败，请稍后重试！")
                        }
                    } ?: showToast.postValue(1 to "获取数据失败，请稍后重试！")
                }
            })

    }

}
