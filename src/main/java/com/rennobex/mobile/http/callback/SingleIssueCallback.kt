/*
 * Turns a Retrofit callback for IssueResponse bodies into three outcomes: onSuccess with non-null
 * data, onError with a code and a message, or onCancel. onResponse chooses among them using the
 * HTTP status, then resultCode, then data. onFailure separates a cancelled call from every other
 * failure.
 */
package com.rennobex.mobile.http.callback

import com.rennobex.httplibrary.singleton.Tools
import com.rennobex.mobile.R
import com.rennobex.mobile.http.response.IssueResponse
import com.rennobex.mobile.manager.LstApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 用于[IssueResponse]
 */
abstract class SingleIssueCallback<T> : Callback<IssueResponse<T>> {

    override fun onResponse(
        call: Call<IssueResponse<T>>,
        response: Response<IssueResponse<T>>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            // Success needs all three conditions: a body, resultCode 0 and non-null data. A reply
            // with resultCode 0 but null data falls through to onError with code 0.
            if (body != null && body.resultCode == 0 && body.data != null) {
                onSuccess(body.data!!)
                return
            }
            // The server's resultCode and description are preferred. With no body, the HTTP status
            // and a string resource are used instead.
            var code: Int = body?.resultCode ?: response.code()
            var msg: String = body?.description
                ?: LstApplication.appCtx.getString(R.string.network_request_failure)
            onError(code, msg)
        } else {
            val code = response.code()
            onError(code, Tools.getCodeString(code))
        }
    }

    override fun onFailure(call: Call<IssueResponse<T>>, t: Throwable) {
        if (call.isCanceled) {
            onCancel()
        } else onError(-1, "\u6570\u636e\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }

    /**
     * Description   成功返回 数据不为空时
     * @param[data]     不为空的data
     */
    abstract fun onSuccess(data: T)

    /**
     * Description
     * @param code  服务端 resultCode字段 或 http res请求code
     */
    abstract fun onError(code: Int, msg: String)

    /**
     * Description   取消请求
     */
    open fun onCancel() {}
}
