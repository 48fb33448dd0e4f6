package com.ralnetec.mobile.entity;

/**
 * 功能描述:订单的状态
 *
 */
public enum  OrderStatus {
    /**
     * Jackson reads and writes these by constant name, so keep every name exactly as written.
     * Renaming one breaks orders that carry the old string. Inserting a constant shifts every
     * later ordinal(), so append at the end if anything relies on ordinals.
     */
    LOCAL,           //本地生成的订单
    FINISHED,        //已完成
    CLOSED,          //已关闭
    TO_PAY ,         //待支付
    PROCESSING,      //处理中
    REFUNDED,        //已退款
    DELETED,         //用户已经删除
    REFUNDING,       //退款中
    APPLY_CARD_TO_AUDIT,        //等待审核（关联办卡）
    APPLY_CARD_UNAPPROVED,      //审核不通过（同上）
    APPLY_CARD_TO_ISSUE,        //待发行（同上）
    /**
     * The RESERVED suffix means written-to-card here, but it means completed for CHANGE_ETCCARD
     * and LABEL_REPLACE, so read each by its own comment.
     */
    APPLY_CARD_RESERVED,        //已写卡（同上）
    /**
     * The label 待发货 repeats across APPLY_CARD_TO_DELIVERY, PRIZE_NO_DELIVERY,
     * LABEL_REPLACE_DELIVERY and others, so compare constants and never labels.
     */
    APPLY_CARD_TO_DELIVERY,     //待发货（同上）
    /**
     * Waiting for receipt confirmation is also expressed by WAITING_TO_RECEIVE and RETURNED. These
     * are distinct constants, so testing one misses the others.
     */
    APPLY_CARD_DELIVERYED,      //已发货，等待用户确认收货，（同上）
    WAITING_TO_RECEIVE,         //等待确认收货（关联活动）
    PRIZE_NO_DELIVERY,          //待发货（关联活动）
    PRIZE_DELIVERYED,           //物流已发货（关联活动）
    PRIZE_NO_RECEIVE,           //未领取（关联活动）
    PRIZE_RECEIVED,             //已领取（关联活动）
    PRIZE_INVALID,              //已失效（关联活动）
    PRIZE_CANCEL,               //已取消（关联活动）
    RETURNED,                   //已退货，等待用户确认收货（关联办卡）
    CANCELLATION_FAIL,          //注销失败
    CANCELLED,                  //已注销
    WAIT_FILL_DATA,             //待填写资料 (电子标签关联)
    MODIFY_VEHICLENO_AUDIT,     //修改车牌号待审核（电子标签关联）
    MODIFY_VEHICLENO_UNAPPROVED,//修改车牌号审核未通过（电子标签关联）
    MODIFY_VEHICLENO_APPROVED,  //修改车牌号审核通过（电子标签关联）
    WRITE_FAIL,                 //写电子标签失败（电子标签关联）
    OFF_LABEL_UNSUBMIT,         //待提交（解绑关联）
    OFF_LABEL_CANCEL,           //已取消（解绑关联）
    OFF_LABEL_TO_ISSUE,         //待发行（解绑关联）
    OFF_LABEL_SUCCESS,          //解绑成功（解绑关联）
    CHANGE_ETCCARD_AUDIT,       //待审核（换卡功能关联）
    CHANGE_ETCCARD_APPROVED,//审核通过（换卡功能关联）
    CHANGE_ETCCARD_UNAPPROVED,//审核不通过（换卡功能关联）
    CHANGE_ETCCARD_PAY,         //待付款（换卡功能关联）
    CHANGE_ETCCARD_UNSEND,      //待发货（换卡功能关联）
    CHANGE_ETCCARD_SEND,      //已发货（换卡功能关联）
    CHANGE_ETCCARD_RESERVED,    //已完成（换卡功能关联）
    CHANGE_ETCCARD_UNCOMPLETE,//未完成(换卡功能关联)
    CHANGE_ETCCARD_TO_ISSUE,    //待发行（换卡功能关联）
    CHANGE_ETCCARD_ISSUE,        //发行中（换卡功能关联）
    CHANGE_ETCCARD_UNSTORAGE,  //待入库（换卡功能关联）
    CHANGE_ETCCARD_STORAGE,  //已入库（换卡功能关联）
    BATCH_APPLY_CARD_FAIL,       //批量申请办卡失败
    LABEL_REPLACE_TOSUBMIT,      //更换标签:待提交（更换标签功能关联）
    LABEL_REPLACE_TOSENDBACK, //更换标签：待寄回
    LABEL_REPLACE_TO_INSEND, //更换标签：待入库
    LABEL_REPLACE_DELIVERY,//更换标签：待发货
    LABEL_REPLACE_DELIVERYED,//更换标签：已发货
    LABEL_REPLACE_RESERVED,  //更换标签：已完成
    LABEL_REPLACE_UNCOMPLETE,//更换标签：未完成
    CHANGE_ETCCARD_UNPOST, //待邮寄（换卡功能关联）
    VEHICLE_MESSAGE_CHANGE_TOSUBMIT,     //车辆信息变更：待提交(车辆信息变更功能关联)
    VEHICLE_MESSAGE_CHANGE_TO_AUDIT,     //车辆信息变更：待审核(车辆信息变更功能关联)
    VEHICLE_MESSAGE_CHANGE_UNAPPROVED,   //车辆信息变更：未通过审核(车辆信息变更功能关联)
    VEHICLE_MESSAGE_CHANGE_APPROVED,     //车辆信息变更：已通过审核(车辆信息变更功能关联)
    VEHICLE_MESSAGE_CHANGE_TOSENDBACK,   //车辆信息变更：待寄回(车辆信息变更功能关联)
    VEHICLE_MESSAGE_CHANGE_DELIVERY,    //车辆信息变更：待发货(车辆信息变更功能关联)
    VEHICLE_MESSAGE_CHANGE_DELIVERYED,  //车辆信息变更：已发货(车辆信息变更功能关联)
    VEHICLE_MESSAGE_CHANGE_RESERVED,    //车辆信息变更：已完成(车辆信息变更功能关联)
    /**
     * Match by exact name rather than by prefix, because this constant lacks the _CHANGE_ part its
     * group shares.
     */
    VEHICLE_MESSAGE_UNCOMPLETE,         //车辆信息变更：未完成(车辆信息变更功能关联)
    VEHICLE_MESSAGE_CHANGE_TO_ISSUE, //车辆信息变更：待发行
    VEHICLE_MESSAGE_CHANGE_INSEND, //车辆信息变更：待入库
    MODIFY_VEHICLENO_TO_ISSUE,// 修改车牌：待发行
    LOGOUT_TOSUBMIT,//注销：待提交(车辆注销功能关联)
    LOGOUT_TOAUDIT,     //注销：待审核(车辆注销功能关联)
    LOGOUT_AUDITFAIL,   //注销：审核未通过(车辆注销功能关联)
    LOGOUT_AUDITPASS,     //注销：审核已通过(车辆注销功能关联)
    LOGOUT_ISPAY,   //注销：已支付(车辆注销功能关联)
    LOGOUT_WAITSEND,     //注销：待入库(车辆注销功能关联)
    LOGOUT_ISSEND,   //注销：入库中(车辆注销功能关联)
    LOGOUT_DOING,     //注销：已完成(车辆注销功能关联)
    BATCH_APPLY_CARD_REFUND_AUDIT,//待审核（申请退款）
    BATCH_APPLY_CARD_REFUND_UNAUDIT,//待审核--退款申请未通过
    MODIFY_DATA_AUDIT,//修改资料待审核
    MODIFY_DATA_UNAPPROVED,//修改资料待审核审核未通过
    VOLOV_CHANGEETCCARD_TOAUDIT, //'Volov-换ETC卡：待审核',
    VOLOV_CHANGEETCCARD_AUDITFAIL,  //'Volov-换ETC卡：审核未通过',
    VOLOV_CHANGEETCCARD_AUDITPASS,     //'Volov-换ETC卡：审核已通过'
    //volov- OBU解绑写卡（待用户确认） ------出站
    VOLOV_OBUTWORELEASE_TOSUBMIT, //'Volov-OBU解绑写卡：待提交',
    VOLOV_OBUTWORELEASE_TOAUDIT, //'Volov-OBU解绑写卡：待审核',
    VOLOV_OBUTWORELEASE_AUDITFAIL, //'Volov-OBU解绑写卡：审核未通过',
    VOLOV_OBUTWORELEASE_AUDITPASS, //'Volov-OBU解绑写卡：审核已通过',
    VOLOV_OBUTWORELEASE_OBULOCKED,     //'Volov-OBU解绑写卡：OBU已锁定


    //volov- 标签替换（待用户确认）  ------入站
    VOLOV_OBUREPLACE_TOSUBMIT, //'Volov-标签替换：待提交',
    VOLOV_OBUREPLACE_TOAUDIT, //'Volov-标签替换：待审核',
    VOLOV_OBUREPLACE_AUDITFAIL, //'Volov-标签替换：审核未通过',
    VOLOV_OBUREPLACE_AUDITPASS, //'Volov-标签替换：审核已通过',
    VOLOV_OBUREPLACE_OBULOCKED,    // 'Volov-标签替换：OBU已锁定'

    //电信-OBU解绑写卡（待用户确认）-----出站
    CHINAMOBILE_OBUTWORELEASE_TOSUBMIT, //'中国电信-OBU解绑写卡：待提交',
    CHINAMOBILE_OBUTWORELEASE_TOAUDIT,  //'中国电信-OBU解绑写卡：待审核',
    CHINAMOBILE_OBUTWORELEASE_AUDITFAIL, //'中国电信-OBU解绑写卡：审核未通过',
    CHINAMOBILE_OBUTWORELEASE_AUDITPASS, //'中国电信-OBU解绑写卡：审核已通过',
    CHINAMOBILE_OBUTWORELEASE_OBULOCKED,    // '中国电信-OBU解绑写卡：OBU已锁定'

    REFUND_APPLY_SUCCESS,
    REFUND_FAIL,
    // 确认打款
    BATCH_APPLY_CARD_CONFIRM_RECEIVED,

    //特殊车牌信息变更
    SPECILA_PLATE_INFO_CHANGE_TOAUDIT,
    SPECILA_PLATE_INFO_CHANGE_UNAPPROVED,
    SPECILA_PLATE_INFO_CHANGE_UNAPPROVED_TO_ISSUE,

    // VOLOV 注销卡
    VOLOV_LOGOUTETCCARD_TOAUDIT, //'Volov-注销卡：待审核',
    VOLOV_LOGOUTETCCARD_AUDITFAIL,  //'Volov-注销卡：审核未通过',
    VOLOV_LOGOUTETCCARD_AUDITPASS,     //'Volov-注销卡：审核已通过'

    //一换二（换卡升级）
    CHANGE_FIRST_TO_SECOND_CARD_TOAUDIT, //'一换二:待审核',
    CHANGE_FIRST_TO_SECOND_CARD_AUDITFAIL, //'一换二:审核不通过',
    CHANGE_FIRST_TO_SECOND_CARD_REFUND_AUDIT, // '一换二:退款申请待审核 待退款'
    CHANGE_FIRST_TO_SECOND_CARD_REFUND_UNAUDIT, // '一换二:退款申请未通过 待退款'
    CHANGE_FIRST_TO_SECOND_CARD_TO_ISSUE, //'一换二:待发行',
    CHANGE_FIRST_TO_SECOND_CARD_TO_DELIVERY, //'一换二:待发货',
    CHANGE_FIRST_TO_SECOND_CARD_DELIVERYED, //'一换二:已发货'
    CHANGE_FIRST_TO_SECOND_CARD_CONFIRM_RECEIVED, //'一换二 已完成'

    //--------------------- BLUETOOTH ----------------------------
    //蓝牙车辆信息变更
    BLUETOOTH_VEHICLEINFO_CHANGE_TOAUDIT,
    BLUETOOTH_VEHICLEINFO_CHANGE_AUDITFAIL,
    BLUETOOTH_VEHICLEINFO_CHANGE_AUDITPASS,
    BLUETOOTH_VEHICLEINFO_CHANGE_FINISHED,
    BLUETOOTH_VEHICLEINFO_CHANGE_CANCELLED,

    //更新资料返回的状态
    REFUND_INFO_MODIFY,
    REFUND_INFO_APPROVED,

    //蓝牙注销卡：审核已通过
    BLUETOOTH_LOGOUTETCCARD_AUDITPASS





}
