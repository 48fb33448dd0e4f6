/*
 * Keeps the signed-in account and screen size in one process-wide object and persists the account
 * and token fields in shared preferences so they survive restarts. The account is restored once
 * from stored JSON when the object is first touched. setAccountData stores the account, broadcasts
 * a login-state change, then either queries the bound card or announces the card state straight
 * away. logoutAccountInfo undoes this: it clears the account and tokens, changes the push alias
 * and tags, and broadcasts the change last.
 */
package com.rennobex.mobile.common

import android.content.Intent
import com.rennobex.httplibrary.dataclass.SvipParams
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.dataclass.params.SmsData
import com.rennobex.mobile.dataclass.resposne.CardBindData
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.api.ApiService
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.jpush.TagAliasOperatorHelper
import com.rennobex.mobile.jpush.dataclass.TagAliasBean
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.JSONUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import com.bytedance.applog.AppLog
import com.tencent.bugly.crashreport.CrashReport

object GlobalVariables {
    const val isRelease = true
    var cardNumber: String = ""

    var agreementVersionNo: String = ""
    var privacyVersionNo: String = ""
    var disclaimerVersionNo: String = ""

    var matrixType = 1
    var isFromSplash = true

    var homeMenuSccess = false
    var appUpgradeName: String? = null

    var accountInfo: UserData?

    init {
        // An absent or empty stored string leaves accountInfo null, so callers treat that as
        // signed out.
        val accountPreJson = SharedPreUtils.getString("SP_ACCOUNT_INFO")
        accountInfo =
            if (accountPreJson.isNullOrEmpty()) null else GsonUtils.changeGsonToBean(accountPreJson,
                UserData::class.java)
    }

    /**
     * Read once when the object is first accessed, so the application context must already be set
     * by then.
     */
    val screenWidth = DensityUtils.getScreenWidth(LstApplication.appCtx)

    val screenHeight = DensityUtils.getScreenHeight(LstApplication.appCtx)

    fun updateToken(data: UserData?) {
        SharedPreUtils.putString("sp_current_refresh_token", data?.refreshToken)
        // Stores an expiry moment rather than a duration, for example a current time of 1,000,000
        // plus expiresIn 7200 gives 1,007,200; a null data or expiresIn stores -1.
        SharedPreUtils.putLong("sp_current_access_token_time",
            if (data?.expiresIn != null) DateUtils.getTimeMillis()!! + data.expiresIn
            else -1)
        SharedPreUtils.putLong("sp_refresh_lead_time", data?.refreshExpiresIn ?: -1)
        // The auth token wins over the access token; a null data stores null here.
        SharedPreUtils.putString("SP_SESSION_TOKEN",
            data?.authToken ?: data?.accessToken)
        // An empty date marks the signed-out state.
        SharedPreUtils.putString("sp_last_date_refresh_token",
            if (data == null) "" else DateUtils.getCurrentDay())
        // Runs last, after every token field above has been written.
        com.rennobex.httplibrary.utils.Constants.updateToken()
    }

    fun setAccountData(data: UserData) {
        // Done before the broadcast so any receiver already finds accountInfo set.
        this.updateAccountInfo(data)
        //发送广播登录情况改变 通知ui界面做改变
        val intent = Intent()
        intent.action = "action_login_state_change"
        LstApplication.appCtx.sendBroadcast(intent)

        // When the flag is set, no query is made and the card is reported as bound.
        if (!SharedPreUtils.getBoolean("key_is_show_unbind_dialog", false)) {
            queryBindCard(data.mobile)
        } else {
            val cardIntent = Intent()
            cardIntent.putExtra("isBind", true)
            cardIntent.action = "com.etc.etc2mobile.ACTION_USER_UNBIND_CARD"
            LstApplication.appCtx.sendBroadcast(cardIntent)
        }
        //设置bugly 上报接口
        CrashReport.setUserId(LstApplication.appCtx, data.userNo)
        AppLog.setUserUniqueID(data.userNo)
    }

    fun updateAccountInfo(data: UserData) {
        // Mutates the caller's object before it is stored.
        data.loginName = data.userName
        data.mobileNo = SecretUtils.decryptMode(data.mobile, "YOUR_SECRET_KEY")
        accountInfo = data
        // Persisted as JSON so the init block can restore the account on the next start.
        SharedPreUtils.putString("SP_ACCOUNT_INFO", JSONUtils.toJson(data))
    }

    fun logoutAccountInfo() {
        cardNumber = ""
        //退出删除别名
        TagAliasOperatorHelper.sequence++
        val bean: TagAliasBean = TagAliasBean(
            action = 3,
            isAliasAction = true
        )
        TagAliasOperatorHelper.mInstance.handleAction(LstApplication.appCtx, TagAliasOperatorHelper.sequence,
            bean)
        this.accountInfo = null
        AppLog.setUserUniqueID(null)
        SharedPreUtils.putString("SP_ACCOUNT_INFO", null)
        SharedPreUtils.putBoolean("sp_card_activation_fail_request", true)
        // Passing null writes the -1 and null sentinels for every token field.
        updateToken(null)
        // After logout the device keeps only this single tag.
        val hasSetTags: MutableSet<String> = LinkedHashSet()
        hasSetTags.add("NEWAPPVERSION")
        TagAliasOperatorHelper.sequence++
        val tagBean: TagAliasBean = TagAliasBean()
        tagBean.action = 1
        tagBean.isAliasAction = false
        tagBean.tags = hasSetTags
        TagAliasOperatorHelper.mInstance.handleAction(LstApplication.appCtx, TagAliasOperatorHelper.sequence,
            tagBean)
        // Sent after all state is cleared, so receivers see the signed-out values.
        val intent = Intent()
        intent.action = "action_login_state_change"
        LstApplication.appCtx.sendBroadcast(intent)
    }

    private fun queryBindCard(mobile: String) {
        val params: SvipParams<SmsData> = ParamsUtils.initParams(
            SmsData(
                mobileNo = mobile,
                bindingChannel = 1
            )
        )
        val apiService: ApiService =
            SingleRetrofit.retrofitApiService
        apiService.queryBindCard(params)
            .enqueue(object : SingleSVipCallback<CardBindData>() {
                // A failed query is reported as bound, the same as the skipped-query path in
                // setAccountData.
                override fun onError(code: Int, msg: String) {
                    val intent = Intent()
                    intent.putExtra("isBind", true)
                    intent.action = "com.etc.etc2mobile.ACTION_USER_UNBIND_CARD"
                    LstApplication.appCtx.sendBroadcast(intent)
                }

                override fun onSuccess(data: CardBindData) {
                    val intent = Intent()
                    // Only a successful query sends the server's bind flag and card count.
                    intent.putExtra("isBind", data.isBind)
                    intent.putExtra("card_count", data.count)
                    intent.action = "com.etc.etc2mobile.ACTION_USER_UNBIND_CARD"
                    LstApplication.appCtx.sendBroadcast(intent)
                }
            })
    }
}
