/*
 * Dispatches Retrofit results for OkResponse bodies to overridable empty hooks. On success the
 * whole body is passed; on error the raw Response is passed, so a subclass can read the status
 * itself. Codes in a fixed list, and code 15, each send an app-wide broadcast with the server msg
 * and call no hook. Every other case, including a successful reply with no body, goes to onError.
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
open class SingleOkCallback<T> : Callback<OkResponse<T>> {

    override fun onResponse(
        call: Call<OkResponse<T>>,
        response: Response<OkResponse<T>>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            // Success here does not require non-null data; the body is handed over whole.
            if (body != null && body.code == 0) {
                //Api请求成功，业务成功
                onSuccess(body)
            } else if (body != null && body.code in listOf(6, 401, 40100048, 40100053, 40100006,40200011,455)) {
                //在别处重新登录了，业务返回错误码6表示强制退出 401
                LstApplication.appCtx.sendBroadcast(Intent("com.etc.etc2mobile.ACTION_NOTIFY_SINGLE_LOGIN")
                    .putExtra("message", body.msg))

            }else if(body != null && body.code ==15){
                //强制更新
                LstApplication.appCtx.sendBroadcast(Intent("com.rennobex.mobile.compel_upgrade")
                    .putExtra("message", body.msg))

            }else {
                //Api请求失败，业务失败
                var msg: String =
                    body?.msg ?: LstApplication.appCtx
                        .getString(R.string.network_request_failure)
                // The same kind of Response reaches onError both for a non-zero body code and for
                // an HTTP error. A handler tells these apart by checking isSuccessful and the
                // body.
                onError(response, msg)
            }
        } else {
            val code = response.code()
            onError(response, Tools.getCodeString(code))
        }
    }

    /**
     * A transport failure has no Response, so onError receives null, and the Throwable itself is
     * not forwarded.
     */
    override fun onFailure(call: Call<OkResponse<T>>, t: Throwable) {
        if (call.isCanceled) {
            onCancel()
        } else onError(null, "\u6570\u636e\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }

    /**
     * Description   成功返回
     * @param[body]  不为空的body
     */
    open fun onSuccess(body: OkResponse<T>) {}

    /**
     * Description
     * @param response  该次请求返回，可能为null；可能成功，可能失败；
     */
    open fun onError(response: Response<OkResponse<T>>?, msg: String) {}

    /**
     * Description   取消请求
     */
    open fun onCancel() {}

}
