package com.rennobex.mobile.dataclass.platePayment

import com.rennobex.mobile.enum_.PayType

/**
 * 车牌注册入参
 * @param channelOperationSts 签约状态
 * @param channelType 支付机构编号
 * @param isOpenLocalSts 是否本地开通状态
 * @param openEntrance 开通入口标识
 * @param vehplateColorCode 车牌颜色代码
 * @param vehplateNo 车牌号
 * @param channelUserId 用户号
 */
data class ChannelParams(
    val channelOperationSts: String?,
    val channelType: PayType,
    val isOpenLocalSts: String?,
    val openEntrance: String?,
    val vehplateColorCode: String,
    val vehplateNo: String,
    val channelUserId: String?,
)
