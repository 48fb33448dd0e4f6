/*
 * Maps a Retrofit response whose body carries a numeric ret, a message and data onto onSuccess,
 * onError or onCancel for the subclass. ret 0 with non-null data counts as success; otherwise ret
 * and msg are forwarded as the error, and a missing body becomes code -1, as does a status outside
 * 200 to 299.
 */
package com.ralnetec.mobile.http.callback

import com.rennobex.httplibrary.singleton.Tools
import com.rennobex.mobile.R
import com.rennobex.mobile.manager.LstApplication
import com.ralnetec.mobile.http.response.TjRetResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class SingleTjRetCallback<T> : Callback<TjRetResponse<T>> {
    override fun onResponse(call: Call<TjRetResponse<T>>, response: Response<TjRetResponse<T>>) {
        if (response.isSuccessful) {
            val responseData = response.body()
            // A body with ret 0 but null data still fails and reaches onError with code 0.
            if (responseData != null && responseData.ret == 0 && responseData.data != null) {
                onSuccess(responseData.data)
            } else {
                val errorCode = responseData?.ret ?: -1
                val errorMsg =
                    responseData?.msg ?: LstApplication.appCtx.getString(R.string.network_request_failure)
                onError(errorCode, errorMsg)
            }
        } else {
            val code = response.code()
            onError(-1, Tools.getCodeString(code))
        }
    }

    /**
     * A cancelled call goes only to onCancel; other failures use code -1.
     */
    override fun onFailure(call: Call<TjRetResponse<T>>, t: Throwable) {
        if (call.isCanceled) {
            onCancel()
        } else {
            onError(-1, "数据请求失败，请稍后再试")
        }
    }

    /**
     * 接口返回成功执行的方法(有数据)
     * @param data 返回的数据
     * */
    abstract fun onSuccess(data: T)

    /**
     * 请求没有返回结果的时候都归结为错误。
     * @param code 错误码，HTTP错误时为-1
     * @param msg 错误信息
     * */
    abstract fun onError(code: Int, msg: String)

    /**
     * 在请求的时候用户自己调用Call请求对象取消调用时会执行该方法
     * */
    open fun onCancel() {}
}
