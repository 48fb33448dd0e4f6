package com.rennobex.mobile.enum_

/**
 * 向前端推送消息的枚举类型
 * @property type Int 0.通用通知 1.webview通知 2.app内部跳转通知
 * @property desc String
 */
enum class PushCategory(val type: Int, val desc: String) {
    /**
     * 通用通知
     */
    COMMON(0, "通用通知"),

    /**
     * 通知栏点击跳转到webview页面
     */
    WEB_VIEW(1, "webView通知"),

    /**
     * app内部跳转通知
     */
    APP_INNER(2, "app内部跳转通知")
}
