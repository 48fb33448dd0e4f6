/*
 * Turns a Retrofit response whose body holds an error object and a single value into onSuccess,
 * onError or onCancel calls for the subclass. Every failure that lacks a server error code is
 * reported as -1, so the HTTP status is used only by Tools.getCodeString to build the message.
 */
package com.ralnetec.mobile.http.callback

import com.rennobex.httplibrary.singleton.Tools
import com.rennobex.mobile.R
import com.rennobex.mobile.manager.LstApplication
import com.ralnetec.mobile.http.response.TjObjResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 单个object类型的回调的抽象封装类
 * */
abstract class SingleTjObjCallBack<T> : Callback<TjObjResponse<T>> {
    override fun onResponse(call: Call<TjObjResponse<T>>, response: Response<TjObjResponse<T>>) {
        if (response.isSuccessful) {
            val responseData = response.body()
            if (responseData != null) {
                val error = responseData.error
                // Success requires an error object with errorCode 0 and non-null data; any other
                // body goes to onError.
                if (error != null && error.errorCode == 0 && responseData.data != null) {
                    onSuccess(responseData.data)
                } else {
                    val errorCode = error?.errorCode ?: -1
                    val errorMsg = error?.errorInfo ?: LstApplication.appCtx.getString(R.string.network_request_failure)
                    onError(errorCode, errorMsg)
                }
            } else {
                val code = response.code()
                onError(-1, Tools.getCodeString(code))
            }
        } else {
            val code = response.code()
            onError(-1, Tools.getCodeString(code))
        }
    }

    /**
     * Transport failures and cancellations arrive here, and cancellation is checked first so that
     * a caller's Call.cancel() never produces an error.
     */
    override fun onFailure(call: Call<TjObjResponse<T>>, t: Throwable) {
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
     * @param code 错误码，HTTP错误或无响应体时为-1
     * @param msg 错误信息
     * */
    abstract fun onError(code: Int, msg: String)

    /**
     * 在请求的时候用户自己调用Call请求对象取消调用时会执行该方法
     * */
    open fun onCancel() {}
}
