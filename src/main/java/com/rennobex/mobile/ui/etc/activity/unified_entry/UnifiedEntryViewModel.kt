/*
 * Looks up application orders for a mobile number and an optional plate number, and publishes the
 * result to the screen through orderList. The query method posts a loading event and sends the
 * parameters through the issue service. Every outcome hides loading and posts a list, which is
 * empty when the call errors or the result code is nonzero, and each failure also shows a long
 * toast. showLoading, hideLoading and showToast are inherited from BaseViewModel and shared with
 * the observing screen.
 */
package com.rennobex.mobile.ui.etc.activity.unified_entry

import android.app.Application
import android.widget.Toast
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.ActivateParams
import com.rennobex.mobile.dataclass.resposne.ApplyOrderData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.response.IssueResponse
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import retrofit2.Response

class UnifiedEntryViewModel(app: Application) : BaseViewModel(app) {

    /**
     * 查询订单列表
     */
    fun queryAppOrderInfoqueryAppOrderInfo(mobileNo: String, vehPlateNo: String?) {
        // The mobile number goes through SecretUtils.encryptMode as bytes before sending, while
        // the plate number is passed as given and may be null.
        val params = ActivateParams(
            SecretUtils.encryptMode(mobileNo.toByteArray(), "<ISSUE_SECRET_KEY>"),
            vehPlateNo
        )
        // 显示Loading
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitIssueService.queryAppOrderInfo(ParamsUtils.initPlatformParams(params))
            .enqueue(object : SingleApiCallback<IssueResponse<List<ApplyOrderData>>>() {

                override fun onSuccess(response: Response<IssueResponse<List<ApplyOrderData>>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    hideLoading.postValue(true)
                    // Only a non-null body with resultCode 0 counts as success. For example,
                    // resultCode 1 with description "x" posts an empty list and toasts "x", and a
                    // null body toasts the network failure string instead.
                    if (body != null && body.resultCode == 0)
                        orderList.postValue(body.data)
                    else {
                        orderList.postValue(arrayListOf())
                        val msg = body?.description ?: mApp.getString(R.string.network_request_failure)
                        showToast.postValue(Toast.LENGTH_LONG to msg)
                    }
                }

                override fun onError(response: Response<IssueResponse<List<ApplyOrderData>>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    // Posting an empty list here as well means orderList receives a value on every
                    // path, not only on success.
                    orderList.postValue(arrayListOf())
                    showToast.postValue(Toast.LENGTH_LONG to msg)
                }

            })
    }

    /**
     * Created lazily on first access, and holds the latest query result, which is empty after any
     * failure.
     */
    val orderList: SingleLiveEvent<List<ApplyOrderData>> by lazy {
        SingleLiveEvent<List<ApplyOrderData>>()
    }

}
