/*
 * Names the native screens a jump can open, each paired with a Chinese display label in desc.
 */
package com.rennobex.mobile.enum_

/**
 * 原生jump
 */
enum class NativeJump(val desc: String) {
    HOME("首页"),
    OILS("加油"),
    ETC("ETC"),
    PARKING("停车"),
    TICKET("客运"),
    MEMBER("权益"),
    TRAVEL("文旅"),
    MINE("我的"),
    ROADSIDE("北京道路停车"),
    PARKINGLIST("停车场列表"),
    SERVICE("服务"),
    CARD_QUERY("卡查询"),
    CARD_DELAY("卡延期"),
    COMPLAINT("自助投诉"),
    ETC_ACTIVATE("ETC激活"),
}
