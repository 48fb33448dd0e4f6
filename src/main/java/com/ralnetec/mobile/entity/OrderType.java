package com.ralnetec.mobile.entity;

/**
 * Jackson matches these by name. RECHARGE is also the subtype tag OrderInfo uses to build
 * RechargeOrderInfo, so renaming it breaks that mapping.
 */
public enum  OrderType {
    RECHARGE, //充值
    ROAD_DEBT,  //通行费
    APPLY_CARD,//办卡
    JOIN_EVENT,//参与活动
    APPLY_RFID,//电子标签
    ACTIVE_BANK_JOINT_CARD,//川行绑定
    PRE_REPORT_LOSS,//锁卡
    CANCEL_PRE_REPORT_LOSS,//解锁卡
    ACTIVE_PRIZE,//激活奖品
    BATCH_APPLY_CARD, //批量申请办卡
    APPLY_CARD_BANK_BJ, //办卡行内绑定
    MODIFY_VEHICLE_NO, //更改车辆信息
    OFF_LABEL, //解绑标签
    CHANGE_ETC_CARD, //换ETC卡
    LABEL_REPLACE, //替换标签
    VEHICLE_CHANGE, //车辆信息更新
    LOG_OUT, //注销
    PARKING_LOTS, //申请停车场权益(取消)
    MODIFY_DATA, //修改资料
    VOLVO_TWORELEASE, //Volvo解绑写卡
    VOLVO_LABELREPLACE, //Volvo标签替换
    VOLVO_CHANGE_ETC_CARD, //Volvo换ETC卡
    BLUETOOTH_CHANGE_ETC_CARD,// 蓝牙换卡
    PLATE_INFO_CHANGE, //特殊车牌信息变更
    OFF_VOLVO_CARD, //注销Volvo的卡
    BLUETOOTH_CARD_LABLE_LOGOUT, // 蓝牙卡签注销
    OFF_STORED_CARD, // 注销储值卡
    CHINAMOBILE_TWORELEASE, // 电信OBU解绑写卡
    CHANGE_FIRST_TO_SECOND_CARD,//一换二（换卡升级）
    BLUETOOTH_TWORELEASE, // 蓝牙解绑写卡
    BLUETOOTH_LABLE_REPLACE, // 蓝牙标签替换
    BLUETOOTH_VEHICLE_CHANGE,// 蓝牙车辆信息更新
}
