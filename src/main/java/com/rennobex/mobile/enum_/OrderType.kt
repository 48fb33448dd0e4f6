/*
 * Maps each order business to a numeric code and a Chinese label, and can be serialized. The
 * entries are not declared in code order: the center entries, with codes 245, 244 and 246, come
 * after codes 1000 to 1004. Codes are not unique across entries, so a code alone may not pick out
 * a single constant.
 */
package com.rennobex.mobile.enum_

import java.io.Serializable

/**
 * 订单类型
 *
 */
@Suppress("unused")
enum class OrderType(val code: Int, val value: String) : Serializable {
    /**
     * 预付费记账卡新办
     */
    PREPAUMENT_APPLY_CARD(223, "预付费记账卡新办"),


    /**
     * 联名卡新办
     */
    BRANDED_CARD_APPLY_CARD(226, "联名卡新办"),

    /**
     * 担保卡绑定代扣新办
     */
    GUARANTEE_APPLY_CARD(227, "担保卡绑定代扣新办"),

    /**
     * 速通卡更换
     */
    CHANGE_CARD(482, "速通卡更换"),

    /**
     * 电子标签更换
     */
    CHANGE_OBU(483, "电子标签更换"),

    /**
     * 标签重新激活
     */
    OBU_REACTIVE(484, "标签重新激活"),

    /**
     * 车辆信息变更
     */
    CHANGE_VEHICLE(485, "车辆信息变更"),

    /**
     * 成套卡签更换
     */
    CHANG_CARD_AND_OBU(522, "成套卡签更换"),

    /**
     * 速通卡更换
     */
    CHANG_CARD_523(523, "速通卡更换"),

    /**
     * 稽查车辆信息变更
     */
    AUDIT_CHANGE_VEHICLE(607, "稽查车辆信息变更"),

    //##################  以下是 智能终端业务  ##################
    /**
     * 智能终端-车辆信息变更    订单提交
     */
    PLATE_INFO_CHANGE(1000, "智能终端-车辆信息变更-订单提交"),

    /**
     * 智能终端-volvo二次激活
     */
    VOLVO_TWORELEASE(1001, "智能终端-volvo二次激活"),

    /**
     * 智能终端-volvo新办激活
     */
    BATCH_APPLY_CARD(1002, "智能终端-volvo新办激活"),

    /**
     * 智能终端-volvo卡更换
     */
    VOLVO_CHANGE_ETC_CARD(1003, "智能终端-volvo卡更换"),

    /**
     * 智能终端-volvo智能终端更换
     */
    VOLVO_LABELREPLACE(1004, "智能终端-volvo智能终端更换"),

    /**
     * Uses code 1001, the same as VOLVO_TWORELEASE, so only the constant's name and its value text
     * tell the two apart.
     */
    CHINAMOBILE_TWORELEASE(1001, "智能终端-中移动 二次激活"),

    /**
     * Uses code 1004, the same as VOLVO_LABELREPLACE, so the two differ only in name and value
     * text.
     */
    CHINAMOBILE_LABELREPLACE(1004, "智能终端-中移动 智能终端更换"),

    /**
     * 部中心-速通卡更换
     */
    CENTER_CHANGE_CARD(245, "部中心 速通卡更换"),

    /**
     * 部中心-标签更换
     */
    CENTER_CHANGE_OBU(244, "部中心 标签更换"),

    /**
     * 部中心-成套卡签更换
     */
    CENTER_CHANG_CARD_AND_OBU(246, "部中心 成套卡签更换"),

}
