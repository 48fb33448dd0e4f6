/*
 * Declares the HTTP endpoints that TjSingleRetrofit turns into a working service through
 * Retrofit.create. Each path is relative to the configured base URL and already carries the query
 * city_type=2. vailPayType and paymentType also take a city_type argument, which Retrofit appends
 * after the fixed one. Every method returns a Retrofit Call of TjObjResponse for one object or
 * TjListResponse for a list. Nothing is sent until the caller runs execute or enqueue, and enqueue
 * callbacks arrive through the main-thread executor set in TjSingleRetrofit. Body parameters are
 * written as JSON by the Gson converter, while fileUpload sends its RequestBody unchanged.
 */
package com.ralnetec.mobile.http.api

import com.rennobex.mobile.dataclass.resposne.SmsResData
import com.ralnetec.mobile.dataclass.params.NotifyPurseParams
import com.ralnetec.mobile.dataclass.params.PurseCardParams
import com.ralnetec.mobile.entity.AccountOperationResponse
import com.ralnetec.mobile.entity.ApplyCardOrderData
import com.ralnetec.mobile.entity.ETCCardInfo
import com.ralnetec.mobile.entity.FeedbackInfo
import com.ralnetec.mobile.entity.FeedbackList
import com.ralnetec.mobile.entity.MaintenanceUpgradeResult
import com.ralnetec.mobile.entity.OperatorInfo
import com.ralnetec.mobile.entity.PaymentCloseReasonBean
import com.ralnetec.mobile.entity.PaymentType
import com.ralnetec.mobile.entity.RechargeOrderInfo
import com.ralnetec.mobile.entity.RegistAccountInfo
import com.ralnetec.mobile.entity.WriteUpAmountInfo
import com.ralnetec.mobile.entity.WriteUpCardInfo
import com.ralnetec.mobile.entity.WriteUpCardResultInfo
import com.ralnetec.mobile.http.response.TjListResponse
import com.ralnetec.mobile.http.response.TjObjResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

interface TjApiService {
    /**
     * 查询订单列表（未完成）
     */
    @GET("etc-rest/service/v4/orders?city_type=2")
    fun queryUnFinishedOrders(@QueryMap map: HashMap<String, Any>)
            : Call<TjObjResponse<ApplyCardOrderData>>

    /**
     * 查询订单列表（已完成）
     */
    @GET("etc-rest/service/v4/neworders?city_type=2")
    fun queryFinishedOrders(@QueryMap map: HashMap<String, Any>)
            : Call<TjObjResponse<ApplyCardOrderData>>

    /**
     * APP客户自助反馈留言保存
     */
    @POST("etc-rest/service/v4/feedback/saveSelfHelpComplain?city_type=2")
    fun saveSelfHelpComplain(@Body params: FeedbackInfo):
            Call<TjObjResponse<FeedbackInfo>>

    /**
     * 自助反馈留言查看条数
     */
    @GET("etc-rest/service/v4/feedback/getNotProcessComplainOfMonth?city_type=2")
    fun getNotProcessComplainOfMonth(@Query("gid") gid: String,
                                     @Query("issueType") issueType: String)
            : Call<TjObjResponse<Any?>>

    /**
     * 获取留言分页列表
     */
    @GET("etc-rest/service/v4/feedback/getSelfHelpComplainPage?city_type=2")
    fun getSelfHelpComplainPage(@Query("gid") gid: String,
                                @Query("issueType") issueType: String,
                                @Query("page") page: String,
                                @Query("size") size: String): Call<TjObjResponse<FeedbackList>>

    /**
     * 查询订单详情
     */
    @GET("etc-rest/service/v4/order/{orderNo}?city_type=2")
    fun getOrderDetail(@Path("orderNo") orderNo: String): Call<TjObjResponse<RechargeOrderInfo>>

    /**
     * 重新获取支付信息
     */
    @GET("etc-rest/service/v3/pay-param/payway/{payWay}/orderno/{orderNo}?city_type=2")
    fun paymentCreate(@Path("payWay") payWay: String,
                      @Path("orderNo") orderNo: String,
                      @QueryMap params: HashMap<String, String>
    ): Call<TjObjResponse<HashMap<String, Any>>>

    /**
     *设置支付成功状态
     */
    @PUT("etc-rest/service/v3/order/{orderNo}/{type}?city_type=2")
    fun doChangeOrderStatus(@Path("orderNo") orderNo: String,
                            @Path("type") type: String)
            : Call<TjObjResponse<HashMap<String, Any>>>

    /**
     *支付宝支付成功后后端交互
     */
    @GET("etc-rest/service/v3/order/pay/success-notify?city_type=2")
    fun successNotify(@Query("orderNo") orderNo: String): Call<TjObjResponse<Any>>

    /**
     *验证微信支付参数超时
     */
    @GET("etc-rest/service/v4/cardManager/vailPayType?city_type=2")
    fun vailPayType(@Query("city_type") cityType: String,
                    @Query("payway") nameKey: String)
            : Call<TjObjResponse<PaymentCloseReasonBean>>

    /**
     *获取支付方式，并显示状态（是否不可点击）
     */
    @GET("etc-rest/service/v1/cardManager/paymentType?city_type=2")
    fun paymentType(@Query("city_type") cityType: String): Call<TjListResponse<PaymentType>>

    /**
     *创建预订单，进行支付
     */
    @POST("etc-rest/service/v4/recharge/ordernew?city_type=2")
    fun rechargeOrderNew(@Body params: RechargeOrderInfo)
            : Call<TjObjResponse<RechargeOrderInfo>>

    /**
     * 获取卡号查询接口
     */
    @GET("etc-rest/service/v3/personal/getETcCardList?city_type=2")
    fun queryCardList(@QueryMap map: HashMap<String, Int>): Call<TjListResponse<ETCCardInfo>>

    /**
     * 车牌号绑卡--发短信接口
     * [etcCardNo]   ETC卡号
     */
    @GET("etc-rest/service/v3/personal/bindEtcCardValid?city_type=2")
    fun bindEtcCardValid(@Query("etcCardNo") etcCardNo: String): Call<TjObjResponse<RegistAccountInfo>>

    /**
     * 车牌号绑定验证码验证接口
     * [registTokenId]  绑定时返回的registTokenId用于绑定卡验证时使用
     */
    @GET("etc-rest/service/v3/personal/bindEtcCard?city_type=2")
    fun bindEtcCard(
            @Header("messageTokenId") messageTokenId: String?,
            @Header("registTokenId") registTokenId: String?,
            @Query("versionFlag") versionFlag: String): Call<TjObjResponse<Any>>

    /**
     * 车牌号解绑--发短信
     * [etcCardNo]   ETC卡号
     */
    @GET("etc-rest/service/v3/personal/unbindEtcCard?city_type=2")
    fun unbindEtcCard(@Query("etcCardNo") etcCardNo: String,
                      @Query("versionFlag") versionFlag: String): Call<TjObjResponse<Any>>

    /**
     * 维修升级系统验证
     */
    @GET("etc-rest/service/v5/appVisitMenuUrl/isSomeSystemUpgradeNow?city_type=2")
    fun isSomeSystemUpgradeNow(@Query("action") action: Int): Call<TjObjResponse<MaintenanceUpgradeResult>>

    //******************短链计费服务*****************************************
    @GET("etc-rest/service/v4/shortmessage/getMessage?city_type=2")
    fun updateSend(@QueryMap params: HashMap<String,Any>): Call<TjObjResponse<Any>>
    /**
     * Like updateSend before it, this method takes all of its parameters through one QueryMap. The
     * keys the server receives are therefore set only by the map the caller fills, and a request
     * with a missing key is still sent. Its result is typed as SmsResData inside TjObjResponse,
     * while updateSend's payload is left as Any, so only this call's data has a declared shape.
     */
    @GET("etc-rest/service/v4/shortmessage/validMessage?city_type=2")
    fun updateVerify(@QueryMap params: HashMap<String,Any>): Call<TjObjResponse<SmsResData>>

    /**
     * 通知账户扣款
     */
    @POST("etc-rest/service/v3/notify-purse-sd?city_type=2")
    fun notifyPurseSd(@Body params: NotifyPurseParams): Call<TjObjResponse<Any>>
    /**
     * 卡账户操作记录查询
     */
    @POST("etc-rest/service/v4/purse-card-info-sd?city_type=2")
    fun purseCardInfoSd(@Body params: PurseCardParams): Call<TjObjResponse<AccountOperationResponse>>

    /**
     * 卡余额更新接口
     */
    @POST("etc-rest/service/v3/card-purse-sd?city_type=2")
    fun cardPurseSd(@Header("cardNo") cardNo: String?, @Body params: PurseCardParams): Call<TjObjResponse<Any>>

    /**
     * 上传文件
     */
    @POST("etc-rest/service/v3/file/upload?city_type=2")
    fun fileUpload(@Body requestBody: RequestBody): Call<TjObjResponse<HashMap<String, Any>>>

    /**
     * 返回账户充值状态列表
     */
    @GET("etc-rest/service/v4/writingWhiteList/getCardAccountWriting?city_type=2")
    fun getCardAccountWriting(@Query("cardNo") cardNo: String): Call<TjObjResponse<WriteUpCardInfo>>

    /**
     * 保存账户充值信息
     */
    @POST("etc-rest/service/v4/writingWhiteList/saveCardAccountWriting?city_type=2")
    fun saveCardAccountWriting(@Body params: WriteUpCardResultInfo): Call<TjObjResponse<WriteUpCardResultInfo>>

    /**
     * 账户变动通知用户接口
     */
    @POST("etc-rest/service/v4/writingWhiteList/callBackWriteStatus?city_type=2")
    fun callBackWriteStatus(@Body params: WriteUpAmountInfo): Call<TjObjResponse<Boolean>>

    /**
     * 运营商信息接口
     */
    @GET("etc-rest/service/v3/operatorInfoSD?city_type=2")
    fun operatorInfoSD(@Query("cardNo") cardNo: String): Call<TjObjResponse<OperatorInfo>>

}
