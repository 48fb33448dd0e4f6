package com.rennobex.mobile.enum_

enum class ActiveResult {
    ACTIVE_SUCCESSE,//标签激活成功
    ACTIVE_FAIL,//标签二次激活失败
    RESULT_FAILURE,//标签二次激活结果校验失败
    OBU_ABNORMAL,//标签二次激活，设备出现异常
    // 0x08 激活失败：标签已拆卸
    // 0x09 激活失败：电池电量低
    // 0x0A 激活失败：TAM未授权
    // 0x0B 上述未涵盖的信息
    OBU_ANTI_DISMANTLE_ERROR,//0x08,0x09,0x0A的合集
    OBU_INTERFACE_ERROR,//二次激活接口调用失败
}
