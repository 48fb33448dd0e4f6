/*
 * Turns numeric response codes into user-facing text. One method looks the text up in app string
 * resources, and the other uses a fixed code-to-message table.
 */
package com.rennobex.httplibrary.singleton

import com.rennobex.httplibrary.utils.Utils

object Tools {
    fun getCodeString(code: Int): String {
        val application = Utils.getApp().applicationContext
        val stringID = application.resources
            .getIdentifier("code_$code", "string", application.packageName)
        // getIdentifier returns 0 when no string resource named code_<code> exists. For example,
        // code 404 looks up code_404, and if it is missing the generic failure text is returned.
        return if (stringID != 0) {
            application.getString(stringID)
        } else {
            "数据请求失败，请稍后再试"
        }
    }

    /**
     * 根据接口返回的错误码，展示相应的错误信息
     *
     * @param code 错误码
     * @return 错误信息
     */
    fun getErrorCodeMsg(code: Int): String {
        // Codes not listed here fall through to a generic retry message.
        return when (code) {
            40100001 -> "登录账号不存在"

            40100004 -> "用户注册信息不存在"

            40100010 -> "用户登录信息为不存在"

            40100023 -> "用户名或密码错误"

            40100024 -> "您输入的速通卡号无效"

            40100025 -> "卡片状态异常"
            40100026 -> "未注册用户"

            40100022 -> "登录信息有误，请联系客服"

            else -> "请求失败，请重试"
        }
    }
}
