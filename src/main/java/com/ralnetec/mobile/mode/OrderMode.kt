/*
 * Sends an order status change, given an order number and a type, to the remote service and hands
 * the asynchronous reply to the caller's callback.
 */
package com.ralnetec.mobile.mode

import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack

object  OrderMode {

    fun doChangeOrderStatus(orderNo: String,
        type: String, callBack: SingleTjObjCallBack<HashMap<String,Any>>
    ) {
        TjSingleRetrofit.retrofitTjService
            .doChangeOrderStatus(orderNo,type)
            .enqueue(callBack)

    }

}
