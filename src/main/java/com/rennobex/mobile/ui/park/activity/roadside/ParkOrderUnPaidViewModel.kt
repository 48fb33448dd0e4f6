/*
 * Requests a roadside parking payment order and the user's invoice list. Each request posts a
 * loading message, then an asynchronous callback hides it and posts a success flag paired with the
 * response to its own observable field. On failure, a toast is posted before the false result.
 */
package com.rennobex.mobile.ui.park.activity.roadside

import android.app.Application
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.RoadsideParams
import com.rennobex.mobile.dataclass.params.UserParams
import com.rennobex.mobile.dataclass.resposne.InvoiceListData
import com.rennobex.mobile.dataclass.resposne.RoadsidePayOrderData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils
import retrofit2.Response

class ParkOrderUnPaidViewModel(app: Application) : BaseViewModel(app) {

    /**
     * 获取停车支付前的订单信息
     */
    val orderData by lazy { SingleLiveEvent<Pair<Boolean, RoadsidePayOrderData?>>() }

    /**
     * Each callback posts one orderData result: true with the body on the success code, otherwise
     * false with the body or null.
     */
    fun createPayOrder(params: RoadsideParams) {

        this.showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitRoadsideService.createPayOrder(params)
            .enqueue(object : SingleApiCallback<RoadsidePayOrderData>() {
                override fun onSuccess(response: Response<RoadsidePayOrderData>) {
                    super.onSuccess(response)
                    this@ParkOrderUnPaidViewModel.hideLoading.postValue(true)
                    val body = response.body()
                    // A body counts as success only when it is present and its respCode equals
                    // this literal, so a non-null body with another code still fails.
                    if (body != null && body.respCode == "MCA00000") {
                        orderData.postValue(true to body)
                    } else {
                        // Uses the server's respMsg, or the generic network-failure text when the
                        // body is null.
                        this@ParkOrderUnPaidViewModel.showToast.postValue(
                            0 to (body?.respMsg
                                ?: mApp.getString(R.string.network_request_failure))
                        )
                        // The body is passed on even on failure, so observers may get false with
                        // non-null order data.
                        orderData.postValue(false to body)
                    }
                }

                // No usable body reaches this path, so null is posted.
                override fun onError(response: Response<RoadsidePayOrderData>?, msg: String) {
                    super.onError(response, msg)
                    this@ParkOrderUnPaidViewModel.hideLoading.postValue(true)
                    this@ParkOrderUnPaidViewModel.showToast.postValue(0 to msg)
                    orderData.postValue(false to null)
                }
            })
    }

    /**
     * 获取发票列表
     */
    val invoiceList by lazy { SingleLiveEvent<Pair<Boolean, InvoiceListData?>>() }
    fun getInvoiceList_2() {

        // The !! throws when GlobalVariables.accountInfo is null, before any loading state is
        // posted.
        val params = UserParams(GlobalVariables.accountInfo!!.userNo)
        this.showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitApiService.getInvoiceList(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<InvoiceListData>() {
                // This toast uses type 1, while the payment-order failures use type 0.
                override fun onError(code: Int, msg: String) {
                    this@ParkOrderUnPaidViewModel.hideLoading.postValue(true)
                    this@ParkOrderUnPaidViewModel.showToast.postValue(1 to msg)
                    invoiceList.postValue(false to null)
                }

                override fun onSuccess(data: InvoiceListData) {
                    this@ParkOrderUnPaidViewModel.hideLoading.postValue(true)
                    invoiceList.postValue(true to data)
                }
            })
    }
}
