/*
 * Serves as a shared base view model that makes network calls through SingleRetrofit services and
 * reports every outcome to the UI by posting to SingleLiveEvent fields instead of returning
 * values. Each request method builds its body with ParamsUtils, enqueues it asynchronously, and
 * posts hideLoading from its callbacks after any showLoading it posted before the call. Shared
 * process state lives in GlobalVariables (account info, agreement version numbers, upgrade file
 * name) and in SharedPreUtils flags, which several methods both read and write. Customer service
 * links take two calls: getCustomerService posts a formatted base URL, and qiDianOrderParams takes
 * a URL and may append a decrypted order string to it.
 */
package com.rennobex.mobile.common.base

import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dataclass.ConfigData
import com.rennobex.mobile.dataclass.QiDianData
import com.rennobex.mobile.dataclass.params.AdvertParams
import com.rennobex.mobile.dataclass.params.AgreeListParams
import com.rennobex.mobile.dataclass.params.AgreeVersionParams
import com.rennobex.mobile.dataclass.params.UserParams
import com.rennobex.mobile.dataclass.params.VehListParams
import com.rennobex.mobile.dataclass.params.VersionParams
import com.rennobex.mobile.dataclass.resposne.ActivateFailData
import com.rennobex.mobile.dataclass.resposne.AdvertData
import com.rennobex.mobile.dataclass.resposne.ListData
import com.rennobex.mobile.dataclass.resposne.VehicleInfo
import com.rennobex.mobile.dataclass.resposne.VersionData
import com.rennobex.mobile.dataclass.smartCard.response.DeviceResultData
import com.rennobex.mobile.enum_.AdvertType
import com.rennobex.mobile.enum_.UserType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleIssueCallback
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.Base64
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.UrlTools
import com.rennobex.mobile.utils.encry.SecretUtils
import com.rennobex.smartcard.util.SuTongSmart
import retrofit2.Response

/**
 * Subclasses inherit the event fields and request helpers, and mApp resolves string resources from
 * the Application held by AndroidViewModel.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Null until initialize supplies it.
     */
    protected var smartManager: SuTongSmart? = null
    val mApp: Application = getApplication()

    /**
     * The pair carries a message and a Boolean, and every call in this class passes false as the
     * Boolean.
     */
    val showLoading: SingleLiveEvent<Pair<String, Boolean>> by lazy { SingleLiveEvent() }
    val hideLoading: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    /**
     * The first element is the outcome and the second a message: a fixed success text, or the
     * error message from getMyVehicleList.
     */
    val isSuccess: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent() }
    val smartError: SingleLiveEvent<Pair<String, String>> by lazy { SingleLiveEvent() }//智能卡异常
    /**
     * Callers here post 0 with failure texts and 1 with the already-latest-version notice.
     */
    val showToast: SingleLiveEvent<Pair<Int, String>> by lazy { SingleLiveEvent() }
    val bundleInfo: SingleLiveEvent<Pair<Int, Bundle>> by lazy { SingleLiveEvent() }
    val startActivity: SingleLiveEvent<Pair<Class<*>, Bundle?>> by lazy { SingleLiveEvent() }
    val advertList: SingleLiveEvent<List<AdvertData>> by lazy { SingleLiveEvent() }
    val vehicleList: SingleLiveEvent<List<VehicleInfo>> by lazy { SingleLiveEvent() }
    /**
     * True comes from the version check's "2" branch and false from its "1" branch; the String is
     * the assembled release note.
     */
    val updateInfo: SingleLiveEvent<Pair<Boolean, String?>> by lazy { SingleLiveEvent() }
    val isLogout: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    /**
     * Posted false when an update prompt is due, and true when there is none or the check failed.
     */
    val isShowNoticeDialog: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    /**
     * Holds the first failed activation record, or null when there is none or the query fails.
     */
    val etcActivateFailEvent: SingleLiveEvent<ActivateFailData?> by lazy { SingleLiveEvent<ActivateFailData?>() }
    val customerServiceUrl: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    val webCustomerServiceUrl: SingleLiveEvent<String> by lazy { SingleLiveEvent() }

    /**
     * Posted with the same Boolean that getSysVipTabBarStatus stores under sys_key_vip_tabs.
     */
    val memberTabShow: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }// vip tab
    /**
     * Carries the requested key and its value, with a null value replaced by an empty string.
     */
    val configData: SingleLiveEvent<Pair<String, String>> by lazy { SingleLiveEvent() }

    fun initialize(smartManager: SuTongSmart) {
        this.smartManager = smartManager
    }

    /**
     * A non-zero code, a missing body or a transport error all post an empty list, so observers
     * get a list from those paths. Example: code 0 posts body.data, code 1 posts an empty list.
     */
    fun getAdvertList(advertType: AdvertType) {
        val advertListBody = AdvertParams(advertType.code)
        SingleRetrofit.getRetrofitApiService().getAdvertList(ParamsUtils.initParams(advertListBody))
            .enqueue(object : SingleApiCallback<OkResponse<List<AdvertData>>>() {

                override fun onSuccess(response: Response<OkResponse<List<AdvertData>>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    if (body != null && body.code == 0) {
                        advertList.postValue(body.data)
                    } else advertList.postValue(ArrayList())
                }

                override fun onError(response: Response<OkResponse<List<AdvertData>>>?, msg: String) {
                    super.onError(response, msg)
                    advertList.postValue(ArrayList())
                    LogUtils.e("getAdvertList $msg")
                }
            })
    }

    /**
     * Passing isRefresh as true skips the showLoading post, but both callbacks still post
     * hideLoading.
     */
    fun getMyVehicleList(userNo: String, isRefresh: Boolean) {
        if (!isRefresh) showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitParkService()
            .getMyVehicleList(ParamsUtils.initParams(VehListParams(userNo)))
            .enqueue(object : SingleOkCallback<List<VehicleInfo>>() {

                // The posting order is hideLoading, then the outcome, then the list, so the
                // loading state is cleared before the data arrives.
                override fun onSuccess(body: OkResponse<List<VehicleInfo>>) {
                    super.onSuccess(body)
                    hideLoading.postValue(true)
                    isSuccess.postValue(true to "获取成功")
                    vehicleList.postValue(body.data)
                }

                // Errors post the failure message and clear the list with an empty one.
                override fun onError(response: Response<OkResponse<List<VehicleInfo>>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    isSuccess.postValue(false to msg)
                    vehicleList.postValue(ArrayList())
                }
            })
    }

    /**
     * Sends a fixed version string, and the server's isUpdate field chooses the outcome.
     */
    fun checkUpdateByVersion(isShowLoad: Boolean) {
        val versionParams = VersionParams(version = "419")
        if (isShowLoad) showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService()
            .checkUpdateByVersion(ParamsUtils.initParams(versionParams))
            .enqueue(object : SingleApiCallback<OkResponse<VersionData>>() {

                override fun onSuccess(response: Response<OkResponse<VersionData>>) {
                    super.onSuccess(response)
                    hideLoading.postValue(true)
                    val body = response.body()
                    // Needs code 0 and non-null data. Otherwise the else branch shows the server
                    // msg, or a generic failure string when the body is null.
                    if (body != null && body.code == 0 && body.data != null) {
                        val versionData = body.data!!
                        // Stored before the branch, so the upgrade file name is set even when no
                        // update is offered.
                        GlobalVariables.appUpgradeName = versionData.fileName
                        // "2" posts true with the notes, "1" posts false with the notes, and any
                        // other value tells the user the app is current. Example: versionName V
                        // and updateDescribe "a<br>b" give the header line, then a and b on
                        // separate lines.
                        when (versionData.isUpdate) {
                            "2" -> {
                                val sb = StringBuilder()
                                sb.append("ETC手机APP").append(versionData.versionName).append("版\n此版本更新：\n")
                                if (versionData.updateDescribe.isNotEmpty()) {
                                    sb.append(
                                        versionData.updateDescribe.replace(
                                            "<br>",
                                            "\n"
                                        )
                                    )
                                }

                                updateInfo.postValue(true to sb.toString())
                                // Posted after updateInfo here, while the "1" branch posts it
                                // first. In both branches it is false.
                                isShowNoticeDialog.postValue(false)
                            }

                            "1" -> {
                                isShowNoticeDialog.postValue(false)
                                val sb = StringBuilder()
                                sb.append("ETC手机APP").append(versionData.versionName).append("版\n此版本更新：\n")
                                if (versionData.updateDescribe.isNotEmpty()) {
                                    sb.append(
                                        versionData.updateDescribe.replace(
                                            "<br>",
                                            "\n"
                                        )
                                    )
                                }

                                updateInfo.postValue(false to sb.toString())
                            }

                            else -> {
                                isShowNoticeDialog.postValue(true)
                                showToast.postValue(1 to "当前已是最新版本，无需更新")
                            }
                        }
                    } else {
                        isShowNoticeDialog.postValue(true)
                        showToast.postValue(0 to (body?.msg ?: mApp.getString(R.string.network_request_failure)))
                    }
                }

                override fun onError(response: Response<OkResponse<VersionData>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    isShowNoticeDialog.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })
    }

    /**
     * Reports the three agreement versions held in GlobalVariables. They are cleared to empty
     * strings only on success, so a failed call leaves them set.
     */
    fun saveUserReadAgreement() {
        val agreeListParams = AgreeListParams(
            arrayListOf(
                AgreeVersionParams("用户服务协议", GlobalVariables.agreementVersionNo),
                AgreeVersionParams("免责声明", GlobalVariables.disclaimerVersionNo),
                AgreeVersionParams("用户隐私政策", GlobalVariables.privacyVersionNo)
            )
        )

        SingleRetrofit.getRetrofitApiService()
            .saveUserReadAgreement(ParamsUtils.initParams(agreeListParams))
            .enqueue(object : SingleApiCallback<OkResponse<Any>>() {

                override fun onSuccess(response: Response<OkResponse<Any>>) {
                    super.onSuccess(response)
                    GlobalVariables.agreementVersionNo = ""
                    GlobalVariables.disclaimerVersionNo = ""
                    GlobalVariables.privacyVersionNo = ""
                }
            })
    }

    /**
     * Does nothing when accountInfo is null, so etcActivateFailEvent is not posted at all in that
     * case.
     */
    fun activationFailureQuery() {
        GlobalVariables.accountInfo?.let {
            SingleRetrofit.getRetrofitApiService().failedOrderLists(ParamsUtils.initParams(UserParams(it.userNo)))
                .enqueue(object : SingleSVipCallback<ListData<ActivateFailData>>() {
                    override fun onError(code: Int, msg: String) {
                        etcActivateFailEvent.postValue(null)
                    }

                    override fun onSuccess(data: ListData<ActivateFailData>) {
                        // A null or empty dataList posts null. Otherwise only the first entry is
                        // forwarded.
                        if (data.dataList.isNullOrEmpty()) etcActivateFailEvent.postValue(null)
                        else etcActivateFailEvent.postValue(data.dataList[0])
                    }
                })
        }
    }

    /**
     * A missing account has a null userType, which fails the equality check. Non-personal and
     * logged-out users therefore get false stored and posted without any request.
     */
    fun getSysVipTabBarStatus() {
        // Only logged-in personal users may see the vip tab
        val accountInfo = GlobalVariables.accountInfo
        if (accountInfo?.userType != UserType.PERSONAL.code) {
            SharedPreUtils.putBoolean("sys_key_vip_tabs", false)
            memberTabShow.postValue(false)
            return
        }

        SingleRetrofit.getRetrofitSplashService()
            .getConfigByKey(ParamsUtils.initParams(ConfigData("sys_vip_tabbar_status")))
            .enqueue(object : SingleSVipCallback<ConfigData>() {
                override fun onSuccess(data: ConfigData) {
                    // Any value other than "0" enables the tab, null included. For example "1"
                    // gives true and "0" gives false.
                    val status = "0" != data.value
                    SharedPreUtils.putBoolean("sys_key_vip_tabs", status)
                    memberTabShow.postValue(status)
                }

                override fun onError(code: Int, msg: String) {
                }
            })
    }

    /**
     * Fetches the configured customer service base URL, then posts it after formatQiDianUrl
     * appends the identity and device parameters.
     */
    fun getCustomerService() {
        val params =
            ParamsUtils.initParams(ConfigData("TENCENT_POINT_DOCKING", null))
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService()
            .getConfigByKey(params)
            .enqueue(object : SingleSVipCallback<ConfigData>() {
                override fun onSuccess(data: ConfigData) {
                    hideLoading.postValue(true)
                    val url = formatQiDianUrl(data.value)
                    customerServiceUrl.postValue(url)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(0 to "获取数据失败，请稍后重试！")
                }
            })
    }

    /**
     * Looks up an order by phone number. Unlike the other calls, success here is code 200, and the
     * body's data must also be non-null. The decrypted order is appended directly to url with no
     * separator. Each path, the error callback included, posts webCustomerServiceUrl, so observers
     * get a URL to open either way.
     */
    fun qiDianOrderParams(url: String, mobile: String) {
        val requestBody = HashMap<String, String>()
        requestBody["phone"] = mobile

        SingleRetrofit.getRetrofitQiDianService()
            .qiDianHaveOrder(requestBody)
            .enqueue(object : SingleApiCallback<OkResponse<QiDianData>>() {
                override fun onSuccess(response: Response<OkResponse<QiDianData>>) {

                    if (response.body()?.code == 200 && response.body()?.data != null) {
                        val orderData = SecretUtils.decryptMode(response.body()!!.data!!.order, "QIDIAN_DECRYPT_KEY_PLACEHOLDER")
                        LogUtils.e(orderData)
                        webCustomerServiceUrl.postValue("$url$orderData")
                    } else {
                        webCustomerServiceUrl.postValue(url)
                    }
                }

                override fun onError(response: Response<OkResponse<QiDianData>>?, msg: String) {
                    webCustomerServiceUrl.postValue(url)
                }
            })
    }

    /**
     * Appends query parameters in a fixed order: wpaShowItemId if it is absent, qidian_ex1 with
     * phone and source, qidian_ex2 with device info, then auth, the encoded token and
     * receptionType. A null or empty input falls back to a built-in default URL. Each addition
     * starts with '&', so the base URL is expected to carry a query already.
     */
    private fun formatQiDianUrl(qiDianUrl: String?): String {
        var url = if (qiDianUrl.isNullOrEmpty())
            "http://q.url.cn/cdk1vP?_type=wpa&qidian=true"
        else qiDianUrl

        if (!url.contains("wpaShowItemId")) {
            url = "$url&wpaShowItemId=168"
        }

        val qidian_ex = StringBuilder()
        qidian_ex.setLength(0)
        // A null mobile number is appended by StringBuilder as the text null.
        qidian_ex.append("TN:").append(GlobalVariables.accountInfo?.mobileNo)

        qidian_ex.append(",SP:").append("乐速通-帮助")
        qidian_ex.append(",OT:").append("")
        url += "&qidian_ex1=" + UrlTools.encodeURIComponent(qidian_ex.toString(), "UTF-8")

        // Cleared so that the second parameter does not carry the first one's text.
        qidian_ex.setLength(0)

        // Each segment begins with a comma, and deleteCharAt(0) then drops the leading one. For
        // example, ",TB:X,TO:Android" becomes "TB:X,TO:Android".
        qidian_ex.append(",TB:").append(Build.MANUFACTURER)
        qidian_ex.append(",TO:Android")
        qidian_ex.append(",OV:").append(Build.VERSION.RELEASE)
        qidian_ex.append(",AV:4.2.19")
        if (qidian_ex.isNotEmpty()) {
            qidian_ex.deleteCharAt(0)
            url += "&qidian_ex2=" + UrlTools.encodeURIComponent(qidian_ex.toString(), "UTF-8")
        }

        // The map is serialized to JSON such as {"token":t,"type":2}, then Base64 encoded, then
        // URL-encoded into the code parameter.
        val token = mutableMapOf<String, Any>()
        token["token"] = Constants.singleToken
        token["type"] = 2

        url += "&auth=commonAuth" +
                "&code=" + UrlTools.encodeURIComponent(Base64.encode(GsonUtils.toJson(token).toByteArray()), "UTF-8") +
                "&receptionType=4"
        LogUtils.i("WebViewModel", "processFeedbackUrl=$url")
        return url
    }

    /**
     * isLogout is posted true on both success and error, so observers continue the logout even
     * when the server call fails.
     */
    fun logout() {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().userLogout()
            .enqueue(object : SingleApiCallback<OkResponse<Any>>() {

                override fun onSuccess(response: Response<OkResponse<Any>>) {
                    super.onSuccess(response)
                    hideLoading.postValue(true)
                    isLogout.postValue(true)
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    isLogout.postValue(true)
                }
            })
    }

    /**
     * Posts the key with its value, and stores a Boolean under the same key that is true unless
     * the value is exactly "0". A null value posts an empty string but stores true.
     */
    fun getConfigByKey(key: String) {
        val params = ParamsUtils.initParams(ConfigData(key, null))

        SingleRetrofit.getRetrofitApiService().getConfigByKey(params)
            .enqueue(object : SingleSVipCallback<ConfigData>() {

                override fun onSuccess(data: ConfigData) {
                    configData.postValue(key to (data.value ?: ""))
                    SharedPreUtils.putBoolean(key, data.value != "0")
                }

                override fun onError(code: Int, msg: String) {
                }
            })
    }

    /**
     * 保存发卡结果信息
     */
    fun saveWriteDeviceResultST(
        orderNo: String?,
        cardNo: String,
        obuNo: String,
        result: Boolean,
        apiName: String,
        errMsg: String,
        errCode: String
    ) {
        // 加密cardNo
        val cardNoAES = cardNo.toByteArray(Charsets.UTF_8)
        // Card and OBU numbers are encrypted with SecretUtils.encryptMode over their UTF-8 bytes
        // before sending. The other fields go as given.
        val encodeCardNo = SecretUtils.encryptMode(cardNoAES, "AES_KEY_PLACEHOLDER")

        // 加密obuNo
        val obuNoAES = obuNo.toByteArray(Charsets.UTF_8)
        val encodeOBUNo = SecretUtils.encryptMode(obuNoAES, "AES_KEY_PLACEHOLDER")

        // 创建请求参数
        val requestBody = ParamsUtils.initPlatformParams(
            DeviceResultData(
                orderNo, encodeCardNo, encodeOBUNo, result,
                apiName, errMsg, errCode
            )
        )

        // Unlike the other requests, this body is built with initPlatformParams and sent through
        // the issue service.
        SingleRetrofit.getRetrofitIssueService()
            .saveWriteDeviceResultST(requestBody)
            .enqueue(object : SingleIssueCallback<Any>() {
                // Both callbacks are empty, so the caller gets no event, retry or message for this
                // report.
                override fun onSuccess(data: Any) {
                    // do nothing
                }

                override fun onError(code: Int, msg: String) {
                    // do nothing
                }
            })
    }


}
