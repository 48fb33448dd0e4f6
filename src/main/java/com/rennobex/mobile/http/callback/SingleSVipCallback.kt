/*
 * Turns Retrofit results for OkResponse bodies into abstract onSuccess and onError calls, which
 * subclasses must implement, plus an optional onCancel. The branches are tried in order. Code 0
 * with non-null data is a success. Codes in a fixed list, and code 15, each send an app-wide
 * broadcast carrying the server msg. Anything else is reported as an error with a numeric code.
 */
package com.rennobex.mobile.http.callback

import android.content.Intent
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.Tools
import com.rennobex.mobile.R
import com.rennobex.mobile.manager.LstApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 用于[OkResponse]
 */
abstract class SingleSVipCallback<T> : Callback<OkResponse<T>> {

    override fun onResponse(
        call: Call<OkResponse<T>>,
        response: Response<OkResponse<T>>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            when {
                // Because the branches are tried in order, code 0 with null data skips both
                // broadcast branches and lands in onError with code 0.
                body != null && body.code == 0 && body.data!=null -> {
                    //Api请求成功，业务成功，且data不为空才回调
                    onSuccess(body.data!!)
                }
                // The broadcast branches end handling without calling onSuccess or onError, so the
                // subclass receives no callback for these codes.
                body != null && body.code in listOf(6, 401, 40100048, 40100053, 40100006,40200011,455) -> {
                    //在别处重新登录了，业务返回错误码6表示强制退出 401
                    LstApplication.appCtx.sendBroadcast(Intent("com.etc.etc2mobile.ACTION_NOTIFY_SINGLE_LOGIN")
                        .putExtra("message", body.msg))

                }
                body != null && body.code ==15 -> {
                    //强制更新
                    LstApplication.appCtx.sendBroadcast(Intent("com.rennobex.mobile.compel_upgrade")
                        .putExtra("message", body.msg))

                }
                else -> {
                    //Api请求失败，业务失败
                    var code: Int = body?.code ?: response.code()
                    // With no body, the HTTP status becomes the code. For example, a 204 with an
                    // empty body gives onError(204, string resource).
                    var msg: String = body?.msg
                        ?: LstApplication.appCtx.getString(R.string.network_request_failure)
                    onError(code, msg)
                }
            }
        } else {
            val code = response.code()
            onError(code, Tools.getCodeString(code))
        }
    }

    override fun onFailure(call: Call<OkResponse<T>>, t: Throwable) {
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
     * @param code  服务端 code字段 或 http res请求code
     */
    abstract fun onError(code: Int, msg: String)

    /**
     * Description   取消请求
     */
    open fun onCancel() {}
}
