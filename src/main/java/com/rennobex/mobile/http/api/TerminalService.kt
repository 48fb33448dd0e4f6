package com.rennobex.mobile.http.api

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.dataclass.SvipParams
import com.rennobex.mobile.dataclass.smartCard.response.ObuSysInfoData
import com.rennobex.mobile.dataclass.smartCard.response.VehicleInfoData
import com.rennobex.mobile.dataclass.special.params.NewCardParams
import com.rennobex.mobile.dataclass.termminal.TerminalActivateParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 终端对应请求接口
 */
interface TerminalService {

    /**
     * 获取车辆信息及卡内信息
     */
    @POST("svipcard/rennobex/volvo/getVehicleInfo/getVehicleInfo")
    fun getVehicleInfo(@Body params: SvipParams<TerminalActivateParams>): Call<OkResponse<ObuSysInfoData>>

    /**
     * 注销车前检测
     */
    @POST("svipcard/rennobex/activateCommon/writeObuSysInfOnlineST")
    fun writeObuSysInfOnlineST(@Body params: SvipParams<TerminalActivateParams>): Call<OkResponse<ObuSysInfoData>>

    /**
     * 开启OBU充注
     */
    @POST("svipcard/rennobex/activateCommon/StartOrderOnlineST")
    fun startOrderOnlineST(@Body params: SvipParams<TerminalActivateParams>): Call<OkResponse<Any>>

    /**
     * OBU信息写入
     */
    @POST("svipcard/rennobex/activateCommon/writeObuVehInfOnlineST")
    fun writeObuVehInfOnlineST(@Body params: SvipParams<TerminalActivateParams>): Call<OkResponse<VehicleInfoData>>

    /**
     * OBU 确认信息写卡指令
     */
    @POST("svipcard/rennobex/activateCommon/writeObuSysInfoComfirmST")
    fun writeObuSysInfoComfirmST(@Body params: SvipParams<TerminalActivateParams>): Call<OkResponse<Any>>

    /**
     * 开启发行点写卡
     */
    @POST("svipcard/rennobex/activateCommon/registerCardStartOnlineST")
    fun registerCardStartOnlineST(@Body params: SvipParams<TerminalActivateParams>): Call<OkResponse<String>>

    /**
     * 设备写卡指令
     */
    @POST("svipcard/rennobex/activateCommon/writeDeviceResultST")
    fun writeDeviceResultST(@Body params: SvipParams<TerminalActivateParams>): Call<OkResponse<String>>

    /**
     * 结束发行点
     */
    @POST("svipcard/rennobex/activateCommon/registerCardEndOnlineST")
    fun registerCardEndOnlineST(@Body params: SvipParams<TerminalActivateParams>): Call<OkResponse<String>>


    /**
     * This is the only method here that does not take TerminalActivateParams. It posts
     * NewCardParams, the same body IssueService.issueNewCard sends, but to
     * svipcard/rennobex/DepCenter instead of activateCommon. Results come back in OkResponse rather
     * than IssueResponse, so the return types differ from the IssueService methods with matching
     * names.
     */
    @POST("svipcard/rennobex/DepCenter/activateCard")
    fun activateCard(@Body params: SvipParams<NewCardParams>): Call<OkResponse<Any>>

}
