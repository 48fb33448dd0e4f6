/*
 * Adapts a Retrofit callback whose body carries an error object and a list to three hooks:
 * onSuccess receives the list, onError receives a code and message, and onCancel runs when the
 * call was cancelled. Subclasses implement the two abstract hooks and pass an instance to a Call.
 */
package com.ralnetec.mobile.http.callback

import com.rennobex.httplibrary.singleton.Tools
import com.rennobex.mobile.R
import com.rennobex.mobile.manager.LstApplication
import com.ralnetec.mobile.http.response.TjListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 单个 ArrayList类型的回调的抽象封装类
 * */
abstract class SingleTjListCallBack<T> : Callback<TjListResponse<T>> {
    override fun onResponse(call: Call<TjListResponse<T>>, response: Response<TjListResponse<T>>) {
        if (response.isSuccessful) {
            val responseData = response.body()
            if (responseData != null) {
                val error = responseData.error
                // Success needs all three: an error object, errorCode 0 and a non-null list, so
                // errorCode 0 with a null list still reaches onError with code 0.
                if (error != null && error.errorCode == 0 && responseData.data != null) {
                    onSuccess(responseData.data)
                } else {
                    // Without an error object the HTTP status is used instead, for example 200 for
                    // a successful reply whose error field is null.
                    val errorCode = error?.errorCode ?: response.code()
                    val errorMsg = error?.errorInfo ?: LstApplication.appCtx.getString(R.string.network_request_failure)
                    onError(errorCode, errorMsg)
                }
            } else {
                val code = response.code()
                onError(code, Tools.getCodeString(code))
            }
        } else {
            val code = response.code()
            onError(code, Tools.getCodeString(code))
        }
    }

    override fun onFailure(call: Call<TjListResponse<T>>, t: Throwable) {
        if (call.isCanceled) {
            onCancel()
        } else {
            onError(-1, "数据请求失败，请稍后再试")
        }
    }

    /**
     * 接口返回成功执行的方法(有数据)
     * @param data 返回的数据为List实例
     * */
    abstract fun onSuccess(data: ArrayList<T>)

    /**
     * 请求没有返回结果的时候都归结为错误。
     * @param code 其中包括源码自带错误 例子：404，401，403等
     * @param msg 错误信息
     * */
    abstract fun onError(code: Int, msg: String)

    /**
     * 在请求的时候用户自己调用Call请求对象取消调用时会执行该方法
     * */
    open fun onCancel() {}
}
