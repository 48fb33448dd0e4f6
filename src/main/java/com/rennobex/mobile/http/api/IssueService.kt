/*
 * Declares the Retrofit endpoints for the ETC applet backend, covering branch lookups,
 * dictionaries, online card and OBU writing, special-business handling and evaluations. Every
 * method is a POST that sends a SvipParams wrapper around a payload for that request. Each result
 * arrives as an IssueResponse around the typed data. Retrofit builds the implementation, and each
 * method returns a Call that does nothing until it is executed or enqueued; a Call can run only
 * once unless cloned. Most paths sit under operplatgp/etc-rest/etc-applet, but queryOrderInfo goes
 * to osplatsv/etc-unified-platform, still relative to the same base URL.
 */
package com.rennobex.mobile.http.api

import com.rennobex.httplibrary.dataclass.SvipParams
import com.rennobex.mobile.dataclass.EquipmentTrackInfo
import com.rennobex.mobile.dataclass.EtcServiceData
import com.rennobex.mobile.dataclass.EvaluateData
import com.rennobex.mobile.dataclass.IssueDictData
import com.rennobex.mobile.dataclass.params.ActivateParams
import com.rennobex.mobile.dataclass.params.HallsParams
import com.rennobex.mobile.dataclass.params.OrderParams
import com.rennobex.mobile.dataclass.platform.response.PlatformOrderData
import com.rennobex.mobile.dataclass.resposne.ApplyOrderData
import com.rennobex.mobile.dataclass.smartCard.params.CardAccountParams
import com.rennobex.mobile.dataclass.smartCard.params.CardRegisterparams
import com.rennobex.mobile.dataclass.smartCard.params.ObuConfirmParams
import com.rennobex.mobile.dataclass.smartCard.params.ObuSysParams
import com.rennobex.mobile.dataclass.smartCard.params.OrderOnlineParams
import com.rennobex.mobile.dataclass.smartCard.params.SignParams
import com.rennobex.mobile.dataclass.smartCard.params.VehicleEncryptParams
import com.rennobex.mobile.dataclass.smartCard.params.VehicleParams
import com.rennobex.mobile.dataclass.smartCard.response.CardCommandData
import com.rennobex.mobile.dataclass.smartCard.response.DeviceResultData
import com.rennobex.mobile.dataclass.smartCard.response.ObuSysInfoData
import com.rennobex.mobile.dataclass.smartCard.response.VehicleInfoData
import com.rennobex.mobile.dataclass.special.H5BleCheckSpecResp
import com.rennobex.mobile.dataclass.special.H5BleCheckSpecRespFive
import com.rennobex.mobile.dataclass.special.H5RepairParam
import com.rennobex.mobile.dataclass.special.params.BaseSpecialParams
import com.rennobex.mobile.dataclass.special.params.NewCardParams
import com.rennobex.mobile.dataclass.special.params.NewObuParams
import com.rennobex.mobile.dataclass.special.params.SpeicalOrderParams
import com.rennobex.mobile.http.response.IssueResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IssueService {

    companion object{
        const val BOOKONLINE = "bookonline/"
        const val SERVICE = "service/"
    }

    @POST("operplatgp/etc-rest/etc-applet/bookonline/v1/bookonline/getBranchAgentList")
    fun getBranchAgentList(@Body params: SvipParams<HallsParams>): Call<IssueResponse<EtcServiceData>>

    /**
     * SvipParams<Any> lets any payload be wrapped, so the body's shape is not checked at compile
     * time; the data comes back as a bare list of strings.
     */
    @POST("operplatgp/etc-rest/etc-applet/bookonline/v1/callNumber/getWhiteIdList")
    fun getWhiteIdList(@Body params: SvipParams<Any>): Call<IssueResponse<List<String>>>

    /**
     * The HashMap payload is serialized as a flat object of string keys and values, so callers
     * choose the query keys themselves; the result is a list of IssueDictData entries.
     */
    @POST("operplatgp/etc-rest/etc-applet/commonService/v1/dict/queryDictListByCode")
    fun queryDictListByCode(@Body params: SvipParams<HashMap<String,String>>): Call<IssueResponse<List<IssueDictData>>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/startOrderOnlineST")
    fun startOrderOnlineST(@Body params: SvipParams<OrderOnlineParams>): Call<IssueResponse<Any>>

    /**
     * registerCardStartOnlineST and registerCardEndOnlineST take the same CardRegisterparams body
     * and return the same CardCommandData, so one params object can serve both calls.
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/registerCardStartOnlineST")
    fun registerCardStartOnlineST(@Body params: SvipParams<CardRegisterparams>): Call<IssueResponse<CardCommandData>>

    /**
     * This returns ObuSysInfoData, while writeObuSysInfoComfirmST and writeObuVehInfOnlineST both
     * return VehicleInfoData.
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/writeObuSysInfOnlineST")
    fun writeObuSysInfOnlineST(@Body params: SvipParams<ObuSysParams>): Call<IssueResponse<ObuSysInfoData>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/writeObuVehInfOnlineST")
    fun writeObuVehInfOnlineST(@Body params: SvipParams<VehicleParams>): Call<IssueResponse<VehicleInfoData>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/writeObuSysInfoComfirmST")
    fun writeObuSysInfoComfirmST(@Body params: SvipParams<ObuConfirmParams>): Call<IssueResponse<VehicleInfoData>>

    /**
     * saveWriteDeviceResultST posts the same DeviceResultData body to a different path and returns
     * untyped Any, whereas this call hands DeviceResultData back.
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/writeDeviceResultST")
    fun writeDeviceResultST(@Body params: SvipParams<DeviceResultData>): Call<IssueResponse<DeviceResultData>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/registerCardEndOnlineST")
    fun registerCardEndOnlineST(@Body params: SvipParams<CardRegisterparams>): Call<IssueResponse<CardCommandData>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/equipmentInfoTrack/save")
    fun equipmentInfoTrackSave(@Body params: SvipParams<EquipmentTrackInfo>): Call<IssueResponse<Any>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/speical/checkSpeicalBusiness")
    fun checkSpeicalBusiness(@Body params: SvipParams<H5RepairParam>): Call<IssueResponse<H5BleCheckSpecResp>>

    /**
     * This uses the same path and the same H5RepairParam body as checkSpeicalBusiness but parses
     * the data into H5BleCheckSpecRespFive. The caller picks the response shape by picking the
     * method, and a mismatch with the server's reply will only show up when the body is
     * deserialized.
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/speical/checkSpeicalBusiness")
    fun checkSpeicalBusinessFive(@Body params: SvipParams<H5RepairParam>): Call<IssueResponse<H5BleCheckSpecRespFive>>

    /**
     * The data is a plain String rather than a structured object.
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/bluetoothSign")
    fun bluetoothSign(@Body params: SvipParams<SignParams>): Call<IssueResponse<String>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/query/queryCardAccount")
    fun queryCardAccount(@Body params: SvipParams<CardAccountParams>): Call<IssueResponse<CardCommandData>>

    /**
     * businessQuery, specialObuCardCheck and issueOrder all take BaseSpecialParams and return Any,
     * so none of their payloads is mapped to a specific class.
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/speical/businessQuery")
    fun businessQuery(@Body params: SvipParams<BaseSpecialParams>): Call<IssueResponse<Any>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/speical/specialObuCardCheck")
    fun specialObuCardCheck(@Body params: SvipParams<BaseSpecialParams>): Call<IssueResponse<Any>>

    /**
     * orderSuccess and orderFail differ only in path, sharing the SpeicalOrderParams body and the
     * untyped result.
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/speical/orderSuccess")
    fun orderSuccess(@Body params: SvipParams<SpeicalOrderParams>): Call<IssueResponse<Any>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/speical/orderFail")
    fun orderFail(@Body params: SvipParams<SpeicalOrderParams>): Call<IssueResponse<Any>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/speical/issueNewCard")
    fun issueNewCard(@Body params: SvipParams<NewCardParams>): Call<IssueResponse<Any>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/speical/issueNewObu")
    fun issueNewObu(@Body params: SvipParams<NewObuParams>): Call<IssueResponse<Any>>

    @POST("operplatgp/etc-rest/etc-applet/service/v1/speical/issueOrder")
    fun issueOrder(@Body params: SvipParams<BaseSpecialParams>): Call<IssueResponse<Any>>

    /**
     * 写卡指令
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/saveWriteDeviceResultST")
    fun saveWriteDeviceResultST(@Body params: SvipParams<DeviceResultData>): Call<IssueResponse<Any>>

    /**
     * The order data comes back as a list, which may hold zero, one or several ApplyOrderData
     * entries.
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/warrantyOrder/queryAppOrderInfo")
    fun queryAppOrderInfo(@Body params: SvipParams<ActivateParams>): Call<IssueResponse<List<ApplyOrderData>>>

    /**
     * 出单平台
     */
    @POST("osplatsv/etc-unified-platform/platform/warrantyService/v1/warrantyOrder/queryOrderInfo")
    fun queryOrderInfo(@Body params: SvipParams<OrderParams>): Call<IssueResponse<PlatformOrderData>>


    /**
     * 根据OBU序列号解析车辆信息并获取车辆卡内信息
     */
    @POST("operplatgp/etc-rest/etc-applet/service/v1/decryptVehicleInfoST")
    fun getVehicleInfo(@Body params: SvipParams<VehicleEncryptParams>): Call<IssueResponse<ObuSysInfoData>>

    /**
     * createEvaluate returns EvaluateData, and updateEvaluate takes that same type, so a created
     * record can be edited and sent straight back.
     */
    @POST("operplatgp/etc-rest/etc-applet/service/evaluate/create")
    fun createEvaluate(@Body params: SvipParams<OrderParams>): Call<IssueResponse<EvaluateData>>

    @POST("operplatgp/etc-rest/etc-applet/service/evaluate/update")
    fun updateEvaluate(@Body params: SvipParams<EvaluateData>): Call<IssueResponse<Any>>



}
