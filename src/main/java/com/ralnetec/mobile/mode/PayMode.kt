/*
 * Tells the remote service that payment for an order number succeeded, as a one-way call.
 */
package com.ralnetec.mobile.mode

import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack

object PayMode {
    fun paySuccessNotify(orderNo:String) {
        TjSingleRetrofit.retrofitTjService
            .successNotify(orderNo)
            .enqueue(object : SingleTjObjCallBack<Any>() {
                override fun onSuccess(data: Any) {
                }

                override fun onError(code: Int, msg: String) {
                }
            })
    }


}
