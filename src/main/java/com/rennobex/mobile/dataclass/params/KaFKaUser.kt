/*
 * Snapshots the current user and location into a flat record: each default is read from
 * GlobalVariables.accountInfo or LocationManager's bdLocation when an instance is built, so a
 * later login or location change needs a new instance. With no account or location, strings fall
 * back to empty, is_login to false and regist_type to 0.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.manager.LocationManager
import com.rennobex.mobile.utils.encry.DESUtils

data class KaFKaUser(
    val age: String = GlobalVariables.accountInfo?.user?.age ?: "",                  //年龄
    val city: String = LocationManager.getInstance().bdLocation?.city ?: "",         //用户所在城市
    val country: String = LocationManager.getInstance().bdLocation?.country ?: "",   //用户所在国家
    val first_channel: String = "",      //首次下载渠道
    val first_start: String = "",        //是否首次启动
    val gender: String = GlobalVariables.accountInfo?.user?.userGender ?: "",        //性别
    val is_login: Boolean = GlobalVariables.accountInfo != null,                     //是否登录
    val is_vip: String = "",             //是否 VIP
    val login_time: String = "",         //登录时间
    val mobile_no: String = GlobalVariables.accountInfo?.mobileNo?.let {
        /**
         * The mobile number is encrypted with DESUtils from its UTF-8 bytes; a null number gives
         * an empty string rather than an encrypted empty value.
         */
        DESUtils.encryptMode(
            it.toByteArray(), "<POINT_SECRET_KEY>"
        )
    } ?: "",      // 手机号码
    val platform_type: String = "2",     //平台类型
    val regist_type: Int = GlobalVariables.accountInfo?.userType ?: 0,        // 注册来源
    val user_channel: String = "",       //用户来源
    val user_is_new: String = "",        //是否新用户
    val user_level: String = "",         //用户会员等级
    val user_no: String = GlobalVariables.accountInfo?.userNo ?: "",          //用户编号
    val user_registered_time: String = GlobalVariables.accountInfo?.user?.registerTime ?: "", // 用户注册时间
)
