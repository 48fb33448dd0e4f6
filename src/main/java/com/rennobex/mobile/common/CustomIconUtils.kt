/*
 * Routes a tap on an app menu entry (AppMenuData) to the screen it stands for. onItemClick first
 * refuses entries under maintenance via isStop, then records a click event, then dispatches on
 * menuCode. The targets are native screens, WeChat, a complaint dialog, login-gated activities, or
 * a WebActivity whose URL is built from pathApp. The private helpers dataFromAppToH5,
 * getPageConfig and getIsStaff are reached only from that dispatch; getPageConfig and getIsStaff
 * call the server and open a page only from their async callbacks. Login state is read from
 * GlobalVariables.accountInfo at each decision, and a null value sends the user to LoginActivity
 * in every branch that checks it, except the few entries open without login.
 */
package com.rennobex.mobile.common

import android.content.Context
import android.content.Intent
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.dao.EventDao
import com.rennobex.mobile.dataclass.params.PageParams
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.PageData
import com.rennobex.mobile.enum_.NativeJump
import com.rennobex.mobile.ext.goToCheckLogin
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.ui.etc.activity.card.delay.CardDelayActivity
import com.rennobex.mobile.ui.etc.activity.card.query.CardQueryActivity
import com.rennobex.mobile.ui.etc.activity.unified_entry.UnifiedEntryActivity
import com.rennobex.mobile.ui.main.dialog.ComplaintDialog
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.TrilateralUtils
import com.ralnetec.mobile.ui.web.EntityCommodityWebViewActivity
import retrofit2.Response

/**
 * Holds no instance state; everything lives in the companion, so callers use
 * CustomIconUtils.onItemClick directly without creating an object.
 */
class CustomIconUtils {

    companion object {
        /**
         * The order of steps is fixed. The maintenance check runs first, so a stopped entry is
         * neither tracked nor opened. Tracking runs before the when, so every entry that passes
         * isStop is logged, even one the else branch later drops for an empty pathApp.
         */
        fun onItemClick(
            activity: BaseActivity,
            item: AppMenuData
        ) {
            // BaseActivity is used as a Context here so the Context-taking helpers, dialogs and
            // Intents can share one reference.
            val context = activity as Context
            // isStop shows its own dialog when it returns true, so this return needs no further
            // feedback.
            if (isStop(context, item.status)) {
                return
            } else {
                // The member-benefit code gets its own event from buryPointGaoDeng instead of the
                // generic menu_click record. It is tracked again through FinderUtil in the
                // logged-in URL branch below.
                if(item.menuCode == "mine_fwbz_gd_hyqy"){//高德会员权益
                   buryPointGaoDeng(context,item)
                }else {
                    buryPoint(item)
                }
                when (item.menuCode) {
                    "home_tcjf" -> {
                        // Each native entry follows the same FinderUtil order: set the page and
                        // button, send operation_button_click, then set the page source and a
                        // combined button label. The second setOperationButton call comes after
                        // the event is sent, so the event carries menuName and only later
                        // FinderUtil reads see the combined label.
                        FinderUtil.getInstance().setCurrentPage("首页")
                        FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                        FinderUtil.getInstance().onEventV3("operation_button_click")

                        FinderUtil.getInstance().setPageAource("home", "首页")
                        FinderUtil.getInstance()
                            .setOperationButton(item.menuCode, "首页-停车")
                        // Passes the enum constant's name, here the string "PARKING", as the route
                        // for openLocalActivity.
                        activity.openLocalActivity(NativeJump.PARKING.name)
                    }

                    "home_flsc" -> {
                        //福利商城
                        getIsStaff(activity, item)
                    }

                    "home_ky_cx", "home_kycx" -> {
                        // Two menu codes are accepted for the same ticket entry, so either
                        // spelling from the server opens the same screen.
                        FinderUtil.getInstance().setCurrentPage("首页")
                        FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                        FinderUtil.getInstance().onEventV3("operation_button_click")
                        FinderUtil.getInstance().setPageAource("home", "首页")
                        FinderUtil.getInstance()
                            .setOperationButton(item.menuCode, "首页-客运出行")
                        // Uses the same route pattern as parking, with the constant name "TICKET".
                        activity.openLocalActivity(NativeJump.TICKET.name)
                    }

                    "home_jyjf" -> {
                        FinderUtil.getInstance().setCurrentPage("首页")
                        FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                        FinderUtil.getInstance().onEventV3("operation_button_click")
                        FinderUtil.getInstance().setPageAource("home", "首页")
                        FinderUtil.getInstance()
                            .setOperationButton(item.menuCode, "首页-加油")
                        // Uses the same route pattern, with the constant name "OILS".
                        activity.openLocalActivity(NativeJump.OILS.name)
                    }

                    "home_bjtcdh" -> {
                        //公众号
                        FinderUtil.getInstance().setCurrentPage("首页")
                        FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                        FinderUtil.getInstance().onEventV3("operation_button_click")
                        // Hands off to WeChat with a fixed user name and two empty extra
                        // arguments; no page-source state is set, unlike the native branches.
                        TrilateralUtils.startWeChat(context, "YOUR_WECHAT_USERNAME_1", "", "")
                    }

                    "home_1366cx", "home_1366_cx" -> {
                        FinderUtil.getInstance().setCurrentPage("首页")
                        FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                        FinderUtil.getInstance().onEventV3("operation_button_click")
                        // Same WeChat hand-off as above, with a different fixed user name for the
                        // two accepted codes.
                        TrilateralUtils.startWeChat(context, "YOUR_WECHAT_USERNAME_2", "", "")
                    }

                    "home_jqwl" -> {
                        FinderUtil.getInstance().setCurrentPage("首页")
                        FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                        FinderUtil.getInstance().onEventV3("operation_button_click")

                        FinderUtil.getInstance().setPageAource("home", "首页")
                        FinderUtil.getInstance()
                            .setOperationButton(item.menuCode, "首页-景区文旅")
                        // Unlike the enum-based branches, this entry's route comes from the
                        // server-provided pathApp.
                        activity.openLocalActivity((item.pathApp))
                    }

                    "home_stop_bjdltc_new" -> {
                        FinderUtil.getInstance().setCurrentPage("首页")
                        FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                        FinderUtil.getInstance().onEventV3("operation_button_click")

                        FinderUtil.getInstance().setPageAource("home", "首页")
                        FinderUtil.getInstance()
                            .setOperationButton(item.menuCode, "首页-客运出行")
                        // The suffix always starts with "?", so pathApp must carry no query string
                        // of its own for the result to stay a single query.
                        activity.openLocalActivity((item.pathApp + "?nativeNavigation=false"))
                    }

                    "home_zzts_new", "mine_fwbz_zzts" -> {
                        // The tab label comes from the code prefix: "mine_fwbz_zzts" gives "我的",
                        // and "home_zzts_new" gives "首页".
                        val tabType = if (item.menuCode.startsWith("mine_")) "我的" else "首页"
                        FinderUtil.getInstance().setCurrentPage(tabType)
                        FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                        FinderUtil.getInstance().onEventV3("operation_button_click")
                        ComplaintDialog(context).show()
                    }

                    "mine_leader" -> {
                        // This entry checks login itself instead of going through goToCheckLogin,
                        // and passes the extra "BigScreenIssue" argument to WebActivity.
                        if (GlobalVariables.accountInfo == null) {
                            val intent = Intent(context, LoginActivity::class.java)
                            activity.startActivity(intent)
                        } else {
                            activity.startActivity(
                                WebActivity.newInstance(
                                    context, item.menuName ?: "", item.pathApp ?: "",
                                    false, "BigScreenIssue"
                                )
                            )
                        }
                    }

                    "etc_kcx" -> {
                        activity.goToCheckLogin(CardQueryActivity::class.java)
                    }

                    "etc_kyq" -> {
                        activity.goToCheckLogin(CardDelayActivity::class.java)
                    }

                    "etc_etcjh" -> {
                        activity.goToCheckLogin(UnifiedEntryActivity::class.java)
                    }

                    "etc_td" -> {
                        // The page URL is not known locally; it is fetched by page type 5 and
                        // opened with the last argument true.
                        getPageConfig(activity, item.menuName ?: "", 5, true)
                    }

                    else -> {
                        // A null or empty pathApp ends the click silently; tracking has already
                        // been sent by this point.
                        if (item.pathApp.isNullOrEmpty()) {
                            return
                        }
                        // etc_bqgh sends its own change_tohandle_click event. mine_wddd and
                        // etc_etcdd only set the page source for the next page and send no event
                        // here.
                        if (item.menuCode == "etc_bqgh") {
                            FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                            FinderUtil.getInstance().onEventV3("change_tohandle_click")
                        } else if (item.menuCode == "mine_wddd" || item.menuCode == "etc_etcdd") {
                            FinderUtil.getInstance().setPageAource(item.menuCode, item.menuName)
                        }

                        // Logged-in users get a URL built in one of three ways, checked in this
                        // order. The svip paths come first, so a member-benefit entry whose
                        // pathApp contains an svip marker takes the svip branch instead.
                        if (GlobalVariables.accountInfo != null) {
                            val url: String
                            if (item.pathApp.contains("svip-common") || item.pathApp.contains("svip-relieve")) {
                                // checkUrlHasParams picks the separator. For example,
                                // ".../svip-common/a" becomes
                                // ".../svip-common/a?appid=...&phone=<mobileNo>", while
                                // ".../svip-common/a?x=1" gets "&appid=..." instead.
                                url = if (FormatUtils.checkUrlHasParams(item.pathApp)) {
                                    item.pathApp + "&appid=YOUR_APP_ID&phone=" + GlobalVariables.accountInfo?.mobileNo
                                } else {
                                    item.pathApp + "?appid=YOUR_APP_ID&phone=" + GlobalVariables.accountInfo?.mobileNo
                                }
                            } else if (item.menuCode == "mine_fwbz_gd_hyqy") {
                                // Fills FinderUtil's JSON payload field by field and only then
                                // fires wode-huiyuanquanyi-click, so every putJson must come
                                // before onEventV3.
                                FinderUtil.getInstance().setCurrentPage("我的")
                                FinderUtil.getInstance().setActivityInfo("", "")
                                FinderUtil.getInstance().setOperationToPage(item.menuName, item.pathApp)
                                FinderUtil.getInstance().putJson("is_vip", "是")
                                FinderUtil.getInstance().putJson("action_id", 202)
                                FinderUtil.getInstance().putJson("action_name", "点击")
                                FinderUtil.getInstance().putJson("external_channels", "")
                                FinderUtil.getInstance().putJson("order_source", "")
                                FinderUtil.getInstance().putJson("etc_card_benefit_pack_id", "")
                                FinderUtil.getInstance().putJson("benefit_name","")
                                FinderUtil.getInstance().onEventV3("wode-huiyuanquanyi-click")
                                //会员区域param(高德)
                                url = if (FormatUtils.checkUrlHasParams(item.pathApp)) {
                                    item.pathApp + "&cardNo=" + "" + "&token=" + Constants.singleToken +
                                            "&refreshToken=" + Constants.refreshToken
                                } else {
                                    item.pathApp + "?cardNo=" + "" + "&token=" + Constants.singleToken +
                                            "&refreshToken=" + Constants.refreshToken
                                }
                            } else {
                                url = item.pathApp
                            }
                            // A second dispatch on menuCode decides how the URL built above is
                            // opened.
                            when (item.menuCode) {
                                "stop_wykp2", "mine_fwbz_clgl", "mine_fwbz_fpfw", "home_etcbl" -> {
                                    // These entries get tracking parameters appended by
                                    // dataFromAppToH5 before the page opens.
                                    dataFromAppToH5(
                                        activity,
                                        item, url
                                    )
                                }

                                "etc_etcpj" -> {//ETC实物商城
                                    // This branch passes item.pathApp rather than url, so
                                    // parameters added above for svip paths do not reach this
                                    // activity.
                                    val intent =
                                        Intent(context, EntityCommodityWebViewActivity::class.java)
                                    intent.putExtra("etcpj_url", item.pathApp)
                                    activity.startActivity(intent)
                                }

                                "etc_bmczd", "etc_cp", "mine_fwbz_ywzy", "home_qcjy", "home_znsj" -> {
                                    // These entries always open with the fourth argument false,
                                    // whatever their URL contains.
                                    activity.startActivity(
                                        WebActivity.newInstance(
                                            context,
                                            item.menuName ?: "",
                                            url,
                                            false
                                        )
                                    )
                                }

                                else -> {
                                    // A URL that already states nativeNavigation= uses the
                                    // three-argument newInstance; any other URL passes true
                                    // explicitly.
                                    if (url.contains("nativeNavigation=")) {
                                        activity.startActivity(
                                            WebActivity.newInstance(
                                                context,
                                                item.menuName ?: "",
                                                url
                                            )
                                        )
                                    } else {
                                        activity.startActivity(
                                            WebActivity.newInstance(
                                                context,
                                                item.menuName ?: "",
                                                url,
                                                true
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            //以下入口未登录也可进入
                            if (item.menuCode == "etc_xb") {
                                // Logged-out users never reach the svip or token handling, so this
                                // entry gets the raw pathApp plus tracking parameters.
                                dataFromAppToH5(
                                    activity,
                                    item, item.pathApp
                                )
                            } else if (item.menuCode.contains("etc_czqc") || item.menuCode == "home_lksc"
                                || item.menuCode == "vehicleCleaning" || item.menuCode == "jt_wx_charge"
                            ) {
                                // Uses the same nativeNavigation rule as the logged-in fallback,
                                // applied to the raw pathApp.
                                if (item.pathApp.contains("nativeNavigation=")) {
                                    activity.startActivity(
                                        WebActivity.newInstance(
                                            context,
                                            item.menuName ?: "", item.pathApp
                                        )
                                    )
                                } else {
                                    activity.startActivity(
                                        WebActivity.newInstance(
                                            context,
                                            item.menuName ?: "", item.pathApp, true
                                        )
                                    )
                                }
                            } else {
                                // Any other entry needs an account, so a logged-out tap goes to
                                // LoginActivity instead.
                                activity.startActivity(Intent(context, LoginActivity::class.java))
                            }
                        }
                    }
                }

            }
        }

        private fun dataFromAppToH5(
            activity: BaseActivity,
            item: AppMenuData,
            url: String
        ) {
            var pageSourceName = ""
            var pageSourceId = ""
            if (item.menuCode.startsWith("etc_")) {
                pageSourceId = "etc"
                pageSourceName = NativeJump.ETC.desc
            } else if (item.menuCode.startsWith("mine_")) {
                pageSourceId = "mine"
                pageSourceName = "我的"
            } else if (item.menuCode.startsWith("stop_")) {
                pageSourceId = "park"
                pageSourceName = "停车"
            }
            val webUrl = if (FormatUtils.checkUrlHasParams(url)) {
                url + "&operation_button_id=${item.menuCode}&operation_button_name=${item.menuName}" +
                        "&page_aource_id=${pageSourceId}&page_aource_name=$pageSourceName"
            } else {
                url + "?operation_button_id=${item.menuCode}&operation_button_name=${item.menuName}" +
                        "&page_aource_id=${pageSourceId}&page_aource_name=$pageSourceName"
            }
            activity.startActivity(
                WebActivity.newInstance(
                    activity,
                    item.menuName ?: "", webUrl, true
                )
            )
        }

        /**
         * When logged out, goes straight to login with no request. Otherwise shows a loading view,
         * requests the page list for the user and page type, and opens the first entry's URL. Each
         * callback hides the loading view first. An empty list or empty first URL closes it with
         * no message, and an error shows msg as a long toast.
         */
        private fun getPageConfig(
            activity: BaseActivity,
            title: String,
            pageType: Int,
            isHideTitle: Boolean
        ) {
            if (GlobalVariables.accountInfo != null) {
                // The !! rests on the null check just above; the user number and page type are
                // wrapped by ParamsUtils.initParams into the request.
                val userNo = GlobalVariables.accountInfo!!.userNo
                val params = ParamsUtils.initParams(PageParams(userNo, pageType))
                activity.showLoadingView(R.string.loading_wait, false)
                SingleRetrofit.retrofitApiService.getPageConfig(params).enqueue(object : SingleOkCallback<List<PageData>>(){
                    override fun onSuccess(body: OkResponse<List<PageData>>) {
                        super.onSuccess(body)
                        activity.dissLoadingView()
                        if (!body.data.isNullOrEmpty()){
                            // Only the first returned page is used; any others in the list are
                            // ignored.
                            val url = body.data!![0].url
                            if (url.isNotEmpty()) {
                                activity.startActivity(WebActivity.newInstance(activity, title, url, isHideTitle))
                            }
                        }
                    }

                    override fun onError(response: Response<OkResponse<List<PageData>>>?, msg: String) {
                        super.onError(response, msg)
                        activity.dissLoadingView()
                        HToast.showLong(msg)
                    }

                })
            } else {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }
        }

        /*系统升级维护判断*/
        private fun isStop(context: Context, status: String?): Boolean {
            // Only the exact status "1" blocks the click. Null or any other value returns false
            // and lets onItemClick continue, and the dialog's single button just dismisses it.
            val sys = status
            if (sys == "1") {
                val dialog = DialogUtils.showNoCancelDialog(context, "提示", "系统升级维护中", "确定") { dialog, _ -> dialog.dismiss() }
                dialog.show()
                return true
            }
            return false
        }

        /*菜单点击埋点*/
        private fun buryPoint(item: AppMenuData) {
            // menuPage is chosen from the code prefix without an underscore, so "home_tcjf" gives
            // "首页". A code matching none of the six prefixes leaves the key out of the map
            // entirely.
            val map: HashMap<String, Any> = HashMap()
            if (item.menuCode.startsWith("home")) {
                map["menuPage"] = "首页"
            } else if (item.menuCode.startsWith("mine")) {
                map["menuPage"] = "我的"
            } else if (item.menuCode.startsWith("etc")) {
                map["menuPage"] = "服务中心-ETC"
            } else if (item.menuCode.startsWith("oils")) {
                map["menuPage"] = "服务中心-加油"
            } else if (item.menuCode.startsWith("stop")) {
                map["menuPage"] = "服务中心-停车"
            } else if (item.menuCode.startsWith("ticket")) {
                map["menuPage"] = "服务中心-客运"
            }
            // The whole AppMenuData is serialized to JSON alongside a timestamp and a fixed
            // order_no.
            map["menu"] = GsonUtils.toGson(item)
            map["timestamp"] = DateUtils.getTimestamp()
            map["order_no"] = "100000000000000000"
            // The same event_time is computed once and passed to both sinks below, so the stored
            // record and the uploaded event share one time.
            val event_time = DateUtils.getTimeMillis().toString()
            // The stored record gets the map as a JSON string, while BigDataUtils.onEvent receives
            // the map itself plus a trailing null.
            EventDao.insertHttpData(
                "菜单点击",
                "menu_click",
                GsonUtils.toGson(map),
                event_time
            )
            BigDataUtils.onEvent(
                "菜单点击",
                "menu_click",
                map,
                event_time,
                null
            )
        }

        /**
         * Builds one flat map for the member-benefit click and sends it only through
         * BigDataUtils.onEvent, with no EventDao record, unlike buryPoint. uid falls back to an
         * empty string when logged out, and most other fields are sent as empty strings.
         * external_channels and order_source are put twice with the same empty value, so the later
         * put leaves them unchanged.
         */
        private fun buryPointGaoDeng(context: Context, item: AppMenuData) {
            val map: HashMap<String, Any> = HashMap()
            //"会员区域"点击(高德)
            map["app_id"] = "10002"
            map["uid"] = GlobalVariables.accountInfo?.userNo ?: ""
            map["open_id"] = ""
            map["order_no"] = "lst000000"
            map["province"] = ""
            map["session_id"] = ""
            map["duration"] = ""
            map["IP"] = ""
            map["external_channels"] = ""
            map["order_source"] = ""
            map["etc_card_benefit_pack_id"] = ""
            map["benefit_name"] = ""
            map["activity_id"] = ""
            map["activity_name"] = ""
            // pages_timestamp and create_time call getTimeMillis separately, so they can differ
            // slightly.
            map["pages_timestamp"] = DateUtils.getTimeMillis()
            // getDeviceInfo is called three times here: once for the model and twice to join os
            // and osVersion with a space.
            map["phone_model"] = DeviceUtils.getDeviceInfo(context).device
            map["phone_system"] = DeviceUtils.getDeviceInfo(context).os + " " + DeviceUtils.getDeviceInfo(
                context
            ).osVersion


            map["current_page"] = "我的"
            map["operation_to_pagename"] = item.menuName ?: ""
            map["operation_to_pageurl"] = item.pathApp ?: ""
            map["is_vip"] = "是"
            map["action_id"] = 202
            map["action_name"] = "点击"
            map["city"] = ""
            map["external_channels"] = ""
            map["order_source"] = ""
            map["obj_name"] = ""
            map["region"] = ""
            map["referpages"] = ""
            map["biz_info"] = ""
            map["extra_args"] = ""
            map["create_time"] = DateUtils.getTimeMillis()
            BigDataUtils.onEvent(
                "会员权益入口点击埋点",
                "wode-huiyuanquanyi-click",
                map
            )
        }

        /*校验员工身份，通过后打开页面*/
        private fun getIsStaff(activity: BaseActivity, menu: AppMenuData) {
            // When logged out, goes to login without a request. Otherwise shows a loading view and
            // asks the server whether the user counts as staff. Success opens pathApp with an
            // empty title, or only hides the loading view when pathApp is null. An error shows the
            // server's msg in a dialog with a single dismiss button.
            if (GlobalVariables.accountInfo == null) {
                activity.startActivity(Intent(activity,LoginActivity::class.java))
            } else {
                activity.showLoadingView(activity.getString(R.string.loading_wait), false)
                // Uses the SingleRetrofit from the http.retrofit package, written out in full
                // because the imported SingleRetrofit is a different class from
                // com.rennobex.mobile.http.
                com.rennobex.mobile.http.retrofit.SingleRetrofit.getRetrofitNewService().getIsStaff()
                    .enqueue(object : SingleSVipCallback<Any>() {
                    override fun onError(code: Int, msg: String) {
                        activity.dissLoadingView()
                        DialogUtils.showNoCancelDialog(activity, "温馨提示", msg, "我知道了")
                        { dialog, _ -> dialog.dismiss() }.show()
                    }

                    // The response data is ignored; reaching onSuccess alone is treated as passing
                    // the staff check.
                    override fun onSuccess(data: Any) {
                        activity.dissLoadingView()
                        menu.pathApp?.let {
                            activity.startActivity(WebActivity.newInstance(activity,"", it))
                        }
                    }

                })
            }
        }
    }
}
