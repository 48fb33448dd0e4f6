/*
 * Declares the Retrofit endpoints the app calls for accounts, login, messages, menus, agreements,
 * coupons, membership, tourism and configuration. Retrofit generates the implementation, and each
 * method only builds a Call that sends nothing until the caller executes or enqueues it. Paths are
 * relative, so they resolve against the base URL of whichever Retrofit instance creates this
 * service. Every svipcard endpoint is a POST whose body, where present, wraps the real payload in
 * an SvipParams envelope, and every reply is typed as OkResponse around the expected data. Most
 * smarket endpoints use GET with query parameters instead, and three methods post a plain HashMap
 * with no envelope.
 */
package com.rennobex.mobile.http.api

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.dataclass.SvipParams
import com.rennobex.mobile.dataclass.ConfigData
import com.rennobex.mobile.dataclass.DictData
import com.rennobex.mobile.dataclass.QiDianData
import com.rennobex.mobile.dataclass.ScheduleData
import com.rennobex.mobile.dataclass.ScheduleParams
import com.rennobex.mobile.dataclass.UserLevelData
import com.rennobex.mobile.dataclass.base.TotalListData
import com.rennobex.mobile.dataclass.diy_page.ViewData
import com.rennobex.mobile.dataclass.diy_page.WaterfallFlowData
import com.rennobex.mobile.dataclass.params.ActMarktParams
import com.rennobex.mobile.dataclass.params.AdvertParams
import com.rennobex.mobile.dataclass.params.AdvetShieldParams
import com.rennobex.mobile.dataclass.params.AgreeListParams
import com.rennobex.mobile.dataclass.params.AgreementParams
import com.rennobex.mobile.dataclass.params.AppMenuParams
import com.rennobex.mobile.dataclass.params.BusTransParams
import com.rennobex.mobile.dataclass.params.CompanyRegisterParams
import com.rennobex.mobile.dataclass.params.CouponParams
import com.rennobex.mobile.dataclass.params.LoginData
import com.rennobex.mobile.dataclass.params.MessageDeleteParams
import com.rennobex.mobile.dataclass.params.MessageNoPrompParams
import com.rennobex.mobile.dataclass.params.MessageParams
import com.rennobex.mobile.dataclass.params.ModifyUserParams
import com.rennobex.mobile.dataclass.params.NoticeParams
import com.rennobex.mobile.dataclass.params.PageParams
import com.rennobex.mobile.dataclass.params.PasswordParams
import com.rennobex.mobile.dataclass.params.QrCodeParams
import com.rennobex.mobile.dataclass.params.RegisterData
import com.rennobex.mobile.dataclass.params.RepeatParams
import com.rennobex.mobile.dataclass.params.ScrollParams
import com.rennobex.mobile.dataclass.params.SingleLoginParams
import com.rennobex.mobile.dataclass.params.SmsData
import com.rennobex.mobile.dataclass.params.ThirdBindFindParams
import com.rennobex.mobile.dataclass.params.ThirdBindParams
import com.rennobex.mobile.dataclass.params.UserParams
import com.rennobex.mobile.dataclass.params.VersionParams
import com.rennobex.mobile.dataclass.platePayment.ChannelData
import com.rennobex.mobile.dataclass.platePayment.ChannelParams
import com.rennobex.mobile.dataclass.resposne.ActMarktData
import com.rennobex.mobile.dataclass.resposne.ActivateFailData
import com.rennobex.mobile.dataclass.resposne.AdvertData
import com.rennobex.mobile.dataclass.resposne.AgreementData
import com.rennobex.mobile.dataclass.resposne.AliLoginData
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.BusTransData
import com.rennobex.mobile.dataclass.resposne.CardBindData
import com.rennobex.mobile.dataclass.resposne.CarryStationData
import com.rennobex.mobile.dataclass.resposne.CouponData
import com.rennobex.mobile.dataclass.resposne.DotData
import com.rennobex.mobile.dataclass.resposne.GiftData
import com.rennobex.mobile.dataclass.resposne.IntegralData
import com.rennobex.mobile.dataclass.resposne.InvoiceListData
import com.rennobex.mobile.dataclass.resposne.ListData
import com.rennobex.mobile.dataclass.resposne.MessageListData
import com.rennobex.mobile.dataclass.resposne.NoticeData
import com.rennobex.mobile.dataclass.resposne.PageData
import com.rennobex.mobile.dataclass.resposne.PasswordTokenData
import com.rennobex.mobile.dataclass.resposne.PushSwitchData
import com.rennobex.mobile.dataclass.resposne.QrCodeData
import com.rennobex.mobile.dataclass.resposne.RestrictionData
import com.rennobex.mobile.dataclass.resposne.ScrollData
import com.rennobex.mobile.dataclass.resposne.SmsResData
import com.rennobex.mobile.dataclass.resposne.StaffData
import com.rennobex.mobile.dataclass.resposne.ThirdBindFindRes
import com.rennobex.mobile.dataclass.resposne.TourismData
import com.rennobex.mobile.dataclass.resposne.TourismTicketDates
import com.rennobex.mobile.dataclass.resposne.TourismTicketResp
import com.rennobex.mobile.dataclass.resposne.UpdatePhoneData
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.dataclass.resposne.UserWhiteData
import com.rennobex.mobile.dataclass.resposne.VersionData
import com.rennobex.mobile.dataclass.rights.LevelData
import com.rennobex.mobile.dataclass.rights.RightsData
import com.rennobex.mobile.dataclass.smartCard.params.CardAccountParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Trace a call by its annotation path rather than its method name, since the two differ in several
 * places; two methods are both named getAppMenu and are told apart only by their parameter lists.
 */
interface ApiService {

    /**
     * The reply data is typed Any, so the caller gets whatever untyped value the converter
     * produces and must cast before reading any field.
     */
    @POST("svipcard/auth/api/repeatPhone")
    fun repeatPhone(@Body params: SvipParams<RepeatParams>): Call<OkResponse<Any>>

    /**
     * Unlike most endpoints, the envelope payload here is a bare String rather than a params
     * class.
     */
    @POST("svipcard/user/api/getUserRegisterInfoByGid")
    fun getUserRegisterInfoByGid(@Body params: SvipParams<String>): Call<OkResponse<UserData>>

    /**
     * SvipParams of Any? accepts any payload, including null, so the compiler does not check what
     * is sent; only the reply is typed, as StaffData.
     */
    @POST("svipcard/coupon/userScopeManage/getUserScopeManageByMobile")
    fun getUserScopeManageByMobile(@Body params: SvipParams<Any?>): Call<OkResponse<StaffData>>

    /**
     * Takes no arguments, so the request carries nothing from the caller; the reply reuses
     * AppMenuData, the same type the menu endpoints return.
     */
    @POST("smarket/app-api/system/whiteinfo/isExistByKeyAccount")
    fun isExistByKeyAccount(): Call<OkResponse<AppMenuData>>

    /**
     * ConfigData is the payload here and also both the payload and the reply type of
     * getConfigByKey, while this endpoint answers with a list of DictData.
     */
    @POST("svipcard/basic/systemDictData/getNewDictByKey")
    fun getNewDictByKey(
        @Body params: SvipParams<ConfigData>,
    ): Call<OkResponse<List<DictData>>>

    @POST("svipcard/user/api/whitePhoneLeader")
    fun whitePhoneLeader(@Body params: SvipParams<Any?>): Call<OkResponse<UserWhiteData>>

    /**
     * The map is posted as the body directly, with no SvipParams envelope, so its keys and values
     * are serialized exactly as given; the reply data is a plain String.
     */
    @POST("smarket/app-api/system/whiteinfo/isExist")
    fun whiteInfoIsExist(@Body params: HashMap<String, String>): Call<OkResponse<String>>

    /**
     * Pairs with registerVerify: both take SmsData, but only the verify call returns a typed
     * SmsResData. The updateSend and updateVerify pair below has the same shape on separate paths.
     */
    @POST("svipcard/basic/api/app/service/send")
    fun registerSend(@Body params: SvipParams<SmsData>):Call<OkResponse<Any>>

    @POST("svipcard/basic/api/app/service/verify")
    fun registerVerify(@Body params: SvipParams<SmsData>):Call<OkResponse<SmsResData>>

    @POST("svipcard/auth/api/userRegister")
    fun userRegister(@Body params: SvipParams<RegisterData>):Call<OkResponse<Any>>

    /**
     * Personal and enterprise login take the same LoginData and both reply with UserData; they
     * differ only in path.
     */
    @POST("svipcard/auth/api/userLogin")
    fun loginPersonal(@Body params: SvipParams<LoginData>): Call<OkResponse<UserData>>

    @POST("svipcard/auth/api/enterpriseLogin")
    fun enterpriseLogin(@Body params: SvipParams<LoginData>): Call<OkResponse<UserData>>

    /**
     * The reply data type is nullable, so a response can parse with no RegisterData and callers
     * must handle null.
     */
    @POST("svipcard/auth/api/getCardMobile")
    fun getCardMobile(@Body params: SvipParams<CardAccountParams>): Call<OkResponse<RegisterData?>>

    /**
     * Despite the name, this posts to the isBindCard path and sends SmsData rather than card
     * parameters.
     */
    @POST("svipcard/user/myEtcCard/isBindCard")
    fun queryBindCard(@Body params: SvipParams<SmsData>):Call<OkResponse<CardBindData>>

    @POST("svipcard/basic/api/app/service/updateSend")
    fun updateSend(@Body params: SvipParams<SmsData>):Call<OkResponse<Any>>

    @POST("svipcard/basic/api/app/service/updateVerify")
    fun updateVerify(@Body params: SvipParams<SmsData>):Call<OkResponse<SmsResData>>

    @POST("svipcard/auth/api/cardRegister")
    fun cardRegister(@Body params: SvipParams<CompanyRegisterParams>): Call<OkResponse<Any>>

    /**
     * Shares ModifyUserParams with modifyUserName, which also returns that same params type as its
     * reply.
     */
    @POST("svipcard/user/api/modifyPhoneNo")
    fun modifyPhoneNo(@Body params: SvipParams<ModifyUserParams>): Call<OkResponse<UpdatePhoneData>>

    @POST("svipcard/user/api/modifyPassword")
    fun modifyPassword(@Body params: SvipParams<PasswordParams>): Call<OkResponse<Any>>

    /**
     * Shares PasswordParams with modifyPassword; only this endpoint returns data, as
     * PasswordTokenData.
     */
    @POST("svipcard/user/api/generatePasswordToken")
    fun generatePasswordToken(@Body params: SvipParams<PasswordParams>): Call<OkResponse<PasswordTokenData>>

    @POST("svipcard/user/api/modifyUserName")
    fun modifyUserName(@Body params: SvipParams<ModifyUserParams>): Call<OkResponse<ModifyUserParams>>

    /**
     * Takes no arguments, so nothing identifying the user is added by this method itself.
     */
    @POST("svipcard/auth/api/userLogout")
    fun userLogout(): Call<OkResponse<Any>>

    @POST("svipcard/roadUnion/roadUnion/queryArriveStopInfoList")
    fun queryArriveStopInfoList(): Call<OkResponse<Any>>

    /**
     * Uses the qdauth prefix and posts a plain map with no envelope, unlike the svipcard login and
     * account endpoints.
     */
    @POST("qdauth/aosms/order/haveOrder")
    fun qiDianHaveOrder(@Body params: HashMap<String, String>): Call<OkResponse<QiDianData>>

    @POST("svipcard/user/api/userLogoff")
    fun userLogoff(@Body params: SvipParams<Any?>): Call<OkResponse<Any>>

    @POST("svipcard/auth/api/alipayThirdloginParams")
    fun alipayThirdloginParams(@Body params: SvipParams<Any?>): Call<OkResponse<AliLoginData>>

    /**
     * The payload type is nullable here and on most later endpoints, so the compiler accepts an
     * envelope carrying null.
     */
    @POST("svipcard/user/api/modifyThirdAccountBindingStatus")
    fun modifyThirdAccountBindingStatus(@Body params: SvipParams<ThirdBindParams?>): Call<OkResponse<Any>>

    @POST("svipcard/user/api/findThirdAccountBindingList")
    fun findThirdAccountBindingList(@Body params: SvipParams<ThirdBindFindParams?>): Call<OkResponse<ThirdBindFindRes>>

    @POST("svipcard/basic/api/getMessageList")
    fun getMessageList(@Body params: SvipParams<MessageParams?>): Call<OkResponse<MessageListData>>

    @POST("svipcard/basic/api/deleteMessage")
    fun deleteMessage(@Body params: SvipParams<MessageDeleteParams?>): Call<OkResponse<Any>>

    /**
     * The method name says advert list but the path is carouselList; the reply is a list of
     * AdvertData.
     */
    @POST("svipcard/basic/advertConfig/carouselList")
    fun getAdvertList(@Body params: SvipParams<AdvertParams?>): Call<OkResponse<List<AdvertData>>>

    @POST("svipcard/user/api/getCreatePayCode")
    fun getCreatePayCode(@Body params: SvipParams<QrCodeParams?>): Call<OkResponse<QrCodeData>>

    @POST("svipcard/basic/pageConfig/getPageConfig")
    fun getPageConfig(@Body params: SvipParams<PageParams?>): Call<OkResponse<List<PageData>>>

    /**
     * Returns a read-only List of AgreementData, while getContent4App returns a MutableList of the
     * same type that callers may change in place.
     */
    @POST("svipcard/basic/agreementInformContent/checkUserReadAgreement")
    fun checkUserReadAgreement(@Body params: SvipParams<Any?>): Call<OkResponse<List<AgreementData>>>

    @POST("svipcard/basic/agreementInformContent/getContent4App")
    fun getContent4App(@Body params: SvipParams<AgreementParams?>): Call<OkResponse<MutableList<AgreementData>>>

    @POST("svipcard/basic/agreementInformContent/saveUserReadAgreement")
    fun saveUserReadAgreement(@Body params: SvipParams<AgreeListParams?>): Call<OkResponse<Any>>

    /**
     * The reply data is a bare String, as with whiteInfoIsExist.
     */
    @POST("svipcard/system/resource/blackinfo/isExist")
    fun blackinfoIsExist(@Body params: SvipParams<AdvetShieldParams?>): Call<OkResponse<String>>

    @POST("svipcard/system/scrollbar/pushScrollbarInfo")
    fun pushScrollbarInfo(@Body params: SvipParams<ScrollParams>): Call<OkResponse<List<ScrollData>>>

    @POST("svipcard/roadUnion/roadUnion/queryCarryStationInfoList")
    fun queryCarryStationInfoList(): Call<OkResponse<List<CarryStationData>>>

    @POST("svipcard/roadUnion/roadUnion/queryScheduleInfoList")
    fun queryScheduleInfoList(@Body params: SvipParams<BusTransParams?>): Call<OkResponse<List<BusTransData>>>

    /**
     * Both activationFailure endpoints wrap their results in ListData rather than a plain List.
     */
    @POST("svipcard/rennobex/activationFailure/getSchedule")
    fun getScheduleList(@Body params: SvipParams<ScheduleParams?>): Call<OkResponse<ListData<ScheduleData>>>
    @POST("svipcard/rennobex/activationFailure/failedOrderLists")
    fun failedOrderLists(
        @Body params: SvipParams<UserParams?>,
    ): Call<OkResponse<ListData<ActivateFailData>>>

    /**
     * Coupon and integral amounts take the same CouponParams type and differ in path and reply
     * type.
     */
    @POST("svipcard/coupon/userCouponInfo/getCouponAmount")
    fun getCouponAmount(@Body params: SvipParams<CouponParams?>): Call<OkResponse<CouponData>>

    @POST("svipcard/integral/userPointInfo/getIntegralAmount")
    fun getIntegralAmount(@Body params: SvipParams<CouponParams?>): Call<OkResponse<IntegralData>>

    /**
     * Takes no arguments and returns a MutableList of PushSwitchData, the element type that
     * updateSwitch sends back.
     */
    @POST("svipcard/message/api/getSwitch")
    fun getSwitch(): Call<OkResponse<MutableList<PushSwitchData>>>

    /**
     * The payload is a map from a key to a list of PushSwitchData, with both the list and its
     * elements nullable, so entries read from getSwitch can be edited and sent back grouped under
     * a key.
     */
    @POST("svipcard/message/api/updateSwitch")
    fun updateSwitch(@Body params: SvipParams<HashMap<String, List<PushSwitchData?>?>>): Call<OkResponse<Any>>

    /**
     * Both platepay endpoints share ChannelParams and ChannelData and differ only in path.
     */
    @POST("platepay/app/channelBind")
    fun channelBind(@Body params: SvipParams<ChannelParams?>): Call<OkResponse<ChannelData>>

    /**
     * Posts to the authorize path, not refreshToken; it and refreshAccessToken take no arguments
     * and both reply with UserData.
     */
    @POST("svipcard/auth/api/authorize")
    fun getRefreshToken(): Call<OkResponse<UserData>>

    @POST("svipcard/auth/api/refreshToken")
    fun refreshAccessToken(): Call<OkResponse<UserData>>

    /**
     * Same params and reply type as getAppMenuList on a different path; the no-argument getAppMenu
     * below is a separate GET endpoint.
     */
    @POST("svipcard/basic/appMenu/getAppMenu")
    fun getAppMenu(@Body params: SvipParams<AppMenuParams?>): Call<OkResponse<AppMenuData>>

    @POST("svipcard/basic/vehicleRestriction/getVehicleRestrictionList")
    fun getTrafficRestriction(@Body params: SvipParams<Any?>): Call<OkResponse<RestrictionData>>

    /**
     * Takes no arguments; the reply is DotData.
     */
    @POST("svipcard/message/api/point/getByUserNo")
    fun getByUserNo(): Call<OkResponse<DotData>>

    @POST("svipcard/auth/api/singleDeviceLogin")
    fun singleDeviceLogin(@Body params: SvipParams<SingleLoginParams?>): Call<OkResponse<Any>>

    @POST("svipcard/basic/appMenu/getAppMenuList")
    fun getAppMenuList(@Body params: SvipParams<AppMenuParams?>): Call<OkResponse<AppMenuData>>

    @POST("svipcard/message/broadcast/getNoticeList")
    fun getNoticeList(@Body params: SvipParams<NoticeParams?>): Call<OkResponse<List<NoticeData>>>

    @POST("svipcard/invoice/invoiceBuyerQuery")
    fun getInvoiceList(@Body params: SvipParams<UserParams?>): Call<OkResponse<InvoiceListData>>

    @POST("platepay/app/vehplateChannelStatusQuery")
    fun vehplateChannelStatusQuery(
        @Body params: SvipParams<ChannelParams?>,
    ): Call<OkResponse<ChannelData>>

    @POST("svipcard/message/api/service/noPrompMessage")
    fun noPrompMessage(@Body params: SvipParams<MessageNoPrompParams?>): Call<OkResponse<Any>>

    @POST("svipcard/basic/acticve/getAct")
    fun getAct(@Body params: SvipParams<ActMarktParams?>): Call<OkResponse<MutableList<ActMarktData>>>

    /**
     * The reply data is a Boolean, so the caller reads the permission directly from OkResponse.
     */
    @GET("smarket/app-api/shop/app/order/pickup/permission")
    fun pickupPermission(): Call<OkResponse<Boolean>>

    @GET("smarket/app-api/member/user-level/get")
    fun getUserLevel(): Call<OkResponse<UserLevelData>>

    @GET("smarket/app-api/member/level/new-list")
    fun getLevelList(): Call<OkResponse<LevelData>>

    @GET("smarket/app-api/promotion/certificate-obtain/queryTotalNum")
    fun queryTotalNum(): Call<OkResponse<GiftData>>

    /**
     * The level is appended as a query parameter, so level 3 yields level=3 in the URL; the reply
     * maps string keys to lists of RightsData.
     */
    @GET("smarket/app-api/member/benefits/list")
    fun getBenefitsList(
        @Query("level") level: Int,
    ):Call<OkResponse<HashMap<String, ArrayList<RightsData>>>>

    /**
     * A plain map body with no envelope; its Kotlin type rules out null values.
     */
    @POST("smarket/app-api/member/benefits/get")
    fun getBenefits(@Body params: HashMap<String, Any>): Call<OkResponse<Any>>

    /**
     * The reply is a map from String to Boolean.
     */
    @GET("smarket/app-api/member/gd/get-after-sale-page")
    fun getAfterSalePage(): Call<OkResponse<HashMap<String, Boolean>>>

    /**
     * All three query values are required and non-null; the Int is turned into text, so
     * templateVersion 2 becomes templateVersion=2, and values are URL-encoded.
     */
    @GET("smarket/app-api/promotion/diy-page/app/get")
    fun getHomeView(
        @Query("endType") endType: String,
        @Query("versionNumber") versionNumber: String,
        @Query("templateVersion") templateVersion:Int,
    ): Call<OkResponse<ViewData>>

    /**
     * Paged fetch: with pageNo 2 and pageSize 20 the URL carries pageNo=2 and pageSize=20 after
     * appTabType, and the reply wraps WaterfallFlowData in TotalListData.
     */
    @GET("smarket/app-api/product/spu/pageAppType")
    fun getHomeWaterfall(
        @Query("appTabType") appTabType :String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ):Call<OkResponse<TotalListData<WaterfallFlowData>>>

    /**
     * Sends menuCode as a query parameter and returns a single AppMenuData.
     */
    @GET("smarket/app-api/system/app-menu-chaohui/getMenuCode")
    fun getMenuCode(@Query("menuCode") menuCode: String): Call<OkResponse<AppMenuData>>

    /**
     * Overload of the POST getAppMenu with no parameters; Kotlin picks it by argument count, and
     * it hits a different GET path and returns an ArrayList.
     */
    @GET("smarket/app-api/system/app-menu-chaohui/getAppMenu")
    fun getAppMenu(): Call<OkResponse<ArrayList<AppMenuData>>>

    @POST("svipcard/basic/appVersion/isOrNotUpdate")
    fun checkUpdateByVersion(@Body params: SvipParams<VersionParams?>): Call<OkResponse<VersionData>>

    /**
     * Uses the welfare prefix and returns untyped Any data.
     */
    @GET("welfare/app-api/system/staff/get")
    fun getIsStaff(): Call<OkResponse<Any>>

    /**
     * Each map entry becomes a query parameter whose value is turned into text; HashMap iteration
     * order is not fixed, so the parameter order in the URL can vary.
     */
    @GET("smarket/app-api/tourism/app/home/details")
    fun getTourismDetails(@QueryMap params:HashMap<String,Any>): Call<OkResponse<List<TourismData>>>

    @GET("smarket/app-api/tourism/app/home/ticket/info")
    fun getTourismTicketInfo(@QueryMap params:HashMap<String,Any>): Call<OkResponse<TourismTicketResp>>

    /**
     * Takes the spot id as a single query parameter and returns the available dates as
     * TourismTicketDates.
     */
    @GET("smarket/app-api/tourism/app/home/ticket/date")
    fun getTourismTicketDate(@Query("spotId") spotId:String): Call<OkResponse<TourismTicketDates>>

    /**
     * ConfigData is both the payload and the reply type here, with the payload allowed to be null.
     */
    @POST("svipcard/basic/systemConfig/getConfigByKey")
    fun getConfigByKey(@Body params: SvipParams<ConfigData?>): Call<OkResponse<ConfigData>>
}
