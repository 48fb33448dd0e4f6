/*
 * Carries the parameters of a parking-lot order, for either placing the order or paying for it.
 * Every property is a nullable var, so a caller can fill or change fields after construction. The
 * two secondary constructors fill separate subsets. The payment one sets only payType, serialNo
 * and userNo. The ordering one sets the product, price, date and plate fields. Both set
 * redirectUrl to the same fixed value and leave openId and ownerPhone null, so those two get
 * values only through the primary constructor or a later assignment. Because this is a data class,
 * equals, hashCode and copy cover all 22 primary-constructor properties, including the ones a
 * constructor left null.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.enum_.PayType
import com.rennobex.mobile.enum_.VehicleColor
import java.io.Serializable

/**
 * 停车场订单的Params封装
 * */
data class ParkOrderPayParams(
    /**
     * 支付类型
     * */
    var payType: PayType?,

    /**
     * 支付完成之后重定向的URL
     * */
    var redirectUrl: String?,

    /**
     * 商户订单号
     * */
    var serialNo: String?,

    /**
     * 微信标识
     * */
    var openId: String?,

    /**
     * 申请次数
     * */
    var applyCount:Int?,

    /**
     * 购买产品个数
     * */
    var count:Int?,

    /**
     * 结束时间
     * */
    var endDate:String?,

    /**
     * 是否多车牌
     * */
    var isMutiCar:Int?,

    /**
     * 是否延期
     * */
    var isRenew:Int?,

    /**
     * 操作类型
     * */
    var operationType:Int?,

    /**
     * 下单的最终价格
     * */
    var orderAmount:Long?,

    /**
     * 停车场id
     * */
    var parkId:String?,

    /**
     * 产品价格
     * */
    var productAmount: Long?,

    /**
     * 产品描述
     * */
    var productDescribe:String?,

    /**
     * 产品id
     * */
    var productId:String?,

    /**
     * 产品名称
     * */
    var productName:String?,

    /**
     * 产品类型
     * */
    var productType:String?,

    /**
     * 产品类型名称
     * */
    var productTypeName:String?,

    /**
     * 开始时间
     * */
    var startDate:String?,

    /**
     * 车牌列表
     * */
    var vehplateNoList: List<VehplateInfo>?,

    /**
     * 用户号
     * */
    var userNo:String?,

    /**
     * 车主手机号
     * */
    var ownerPhone:String?
): Serializable {

    /**
     * 用于支付业务
     * @param payType 支付方式
     * @param serialNo 商户订单号
     * @param userNo 用户号
     * */
    constructor(payType: PayType, serialNo: String, userNo: String?) : this(
        payType = payType,
        redirectUrl = "https://portal.example/superplatform/svip-etc/#/pcloud",
        serialNo = serialNo,
        openId = null,
        applyCount = null,
        count = null,
        endDate = null,
        isMutiCar = null,
        isRenew = null,
        operationType = null,
        orderAmount = null,
        parkId = null,
        productAmount = null,
        productDescribe = null,
        productId = null,
        productName = null,
        productType = null,
        productTypeName = null,
        startDate = null,
        vehplateNoList = null,
        userNo = userNo,
        ownerPhone = null
    )

    /**
     * 用于下单业务的
     * */
    constructor(applyCount: Int, count: Int, endDate: String, isMutiCar: Int,
        isRenew: Int, operationType: Int, orderAmount: Long, parkId: String,
        productAmount: Long, productDescribe: String, productId: String,
        productName: String, productType: String, productTypeName: String,
        startDate: String, vehplateNoList: List<VehplateInfo>) : this(
        payType = null,
        redirectUrl = "https://portal.example/superplatform/svip-etc/#/pcloud",
        serialNo = null,
        openId = null,
        applyCount = applyCount,
        count = count,
        endDate = endDate,
        isMutiCar = isMutiCar,
        isRenew = isRenew,
        operationType = operationType,
        orderAmount = orderAmount,
        parkId = parkId,
        productAmount = productAmount,
        productDescribe = productDescribe,
        productId = productId,
        productName = productName,
        productType = productType,
        productTypeName = productTypeName,
        startDate = startDate,
        vehplateNoList = vehplateNoList,
        userNo = null,
        ownerPhone = null
    )

    /**
     * Describes one plate in vehplateNoList, and unlike the outer class its fields are read-only
     * vals. It must implement Serializable because the outer class does, and Java serialization of
     * an order also writes each list element. As a nested rather than inner class it holds no
     * reference to an outer instance. If the colour is left out, VehplateInfo(1, plate) gets
     * VehicleColor.BLUE.
     */
    data class VehplateInfo(val vehicleType: Int, val vehplateNo: String,
                            val vehplateColor: VehicleColor = VehicleColor.BLUE): Serializable
}
