/*
 * Routes Retrofit results for ListResponse bodies to overridable hooks that do nothing by default,
 * so a subclass overrides only the outcomes it needs. A successful HTTP reply is split by the
 * body's code. Code 0 hands rows to onSuccess. Codes in a fixed list send an app-wide broadcast
 * carrying the server msg. Every other code goes to onError.
 */
package com.rennobex.mobile.http.callback

import android.content.Intent
import com.rennobex.httplibrary.singleton.Tools
import com.rennobex.mobile.R
import com.rennobex.mobile.http.response.ListResponse
import com.rennobex.mobile.manager.LstApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 用于[ListResponse]
 */
open class SingleListCallback<T> : Callback<ListResponse<T>> {
    override fun onResponse(
        call: Call<ListResponse<T>>,
        response: Response<ListResponse<T>>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            when {
                body != null && body.code == 0 -> {
                    //Api请求成功，业务成功
                    onSuccess(body.rows)
                }
                // For these codes neither onSuccess nor onError is called; the broadcast is the
                // only effect.
                body != null && body.code in listOf(6, 401, 40100048, 40100053, 40100006,40200011,455) -> {
                    //在别处重新登录了，业务返回错误码6表示强制退出 401
                    LstApplication.appCtx.sendBroadcast(Intent("com.etc.etc2mobile.ACTION_NOTIFY_SINGLE_LOGIN")
                        .putExtra("message", body.msg))

                }
                else -> {
                    //Api请求失败，业务失败
                    var code: Int = body?.code ?: -1
                    var msg: String = body?.msg
                        ?: LstApplication.appCtx.getString(R.string.network_request_failure)
                    // A null body reaches this point with code -1 and the string resource as the
                    // message, not with the HTTP status.
                    onError(code, msg)
                }
            }
        } else {
            val code = response.code()
            onError(code, Tools.getCodeString(code))
        }
    }

    /**
     * A failure that is not a cancel passes on the Throwable's message. The fixed text is used
     * only when that message is null.
     */
    override fun onFailure(call: Call<ListResponse<T>>, t: Throwable) {
        if (call.isCanceled) {
            onCancel()
        } else onError(-1, t.message ?: "\u7f51\u7edc\u5f02\u5e38")
    }

    /**
     * Description   成功返回
     * @param[data]     列表数据
     */
    open fun onSuccess(data:List<T>) {}

    /**
     * Description
     * @param code  服务端 code字段 或 http res请求code
     */
    open fun onError(code: Int, msg: String) {}

    /**
     * Description   取消请求
     */
    open fun onCancel() {}

}
