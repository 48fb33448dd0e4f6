/*
 * Turns a tapped menu code into a navigation action. onMenuClick fetches the menu record for the
 * code, reports it through FinderUtil and stops on a maintenance status. It then routes the path:
 * an applet-prefixed path goes to getNewDictByKey and TrilateralUtils.startWeChat, a URL or the
 * code etc_td goes to onItemClick, and anything else goes to openLocalActivity. onItemClick logs
 * the click with buryPoint, then either starts a further request (staff check, page config) or
 * builds a WebActivity or login Intent. Each request shows the activity's loading view before
 * enqueueing and dismisses it in both callbacks, and login state is read from
 * GlobalVariables.accountInfo.
 */
package com.rennobex.mobile.utils

import android.content.Context
import android.content.Intent
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.dao.EventDao
import com.rennobex.mobile.dataclass.ConfigData
import com.rennobex.mobile.dataclass.DictData
import com.rennobex.mobile.dataclass.params.PageParams
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.PageData
import com.rennobex.mobile.enum_.NativeJump
import com.rennobex.mobile.ext.getClearTopIntent
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.http.retrofit.SingleRetrofit
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.ralnetec.mobile.ui.web.EntityCommodityWebViewActivity
import retrofit2.Response

/**
 * @Description 点击自定义菜单
 */
object CustomMenuUtils {

    /**
     * Prefix that marks pathApp as an applet dictionary key; the text after it becomes the key, so
     * "wx_applet:abc" yields "abc".
     */
    private const val APPLET = "wx_applet:"

    /**
     * A null or empty code returns before the loading view is shown, so there is nothing to
     * dismiss; the loading view is shown with false as its second argument.
     */
    fun onMenuClick(activity: BaseActivity, menuCode: String?) {
        if (menuCode.isNullOrEmpty()) return
        activity.showLoadingView(R.string.loading_wait, false)
        //添加点击按钮的记录
        FinderUtil.getInstance().putJson("operation_to_menucode", menuCode)
        // Both callbacks dismiss the loading view; the error path calls onEventV3 without first
        // setting a page, unlike the success path.
        SingleRetrofit.retrofitNewService.getMenuCode(menuCode)
            .enqueue(object : SingleSVipCallback<AppMenuData>() {
                override fun onError(code: Int, msg: String) {
                    FinderUtil.getInstance().onEventV3()
                    activity.dissLoadingView()
                    // When the device is offline the server message is replaced by the network_no
                    // string, so the user sees a connectivity hint instead.
                    val errMsg = if (NetworkUtils.isConnected(activity)) msg else activity.getString(R.string.network_no)
                    DialogUtils.showNoCancelDialog(activity,
                        "提示", errMsg, "确定"
                    ) { di, _ -> di.dismiss() }.show()
                }

                override fun onSuccess(data: AppMenuData) {
                    activity.dissLoadingView()
                    //添加点击页面，并上报
                    FinderUtil.getInstance().setOperationToPage(data.menuName, data.pathApp)
                    FinderUtil.getInstance().onEventV3()

                    // The maintenance check runs after the analytics report, so clicks on stopped
                    // menus are still reported.
                    if (isStop(activity, data.status)) return
                    //小程序路径
                    if (!data.pathApp.isNullOrEmpty() && data.pathApp.startsWith(APPLET)) {
                        data.pathApp.substring(APPLET.length, data.pathApp.length).run {
                            getNewDictByKey(activity, this)
                        }
                    } else if (FormatUtils.checkUrl(data.pathApp) || menuCode == "etc_td") {//跳转web
                        onItemClick(activity, data)
                    } else {//跳转app本地
                        // Any path that is neither an applet key nor a URL is handed to
                        // openLocalActivity as a local destination.
                        activity.openLocalActivity(data.pathApp)
                    }
                }
            })
    }

    /**
     * @return true 停用
     */
    fun isStop(context: Context, status: String?): Boolean {
        // Only the exact string "1" counts as stopped; null or any other value returns false
        // without a dialog.
        if (status == "1") {
            DialogUtils.showNoCancelDialog(
                context, "提示", "系统升级维护中",
                "确定"
            ) { di, _ -> di.dismiss() }.show()
            return true
        }
        return false
    }

    fun getNewDictByKey(activity: BaseActivity, appletKey: String?) {
        activity.showLoadingView(R.string.loading_wait, false)
        // A null key is sent as an empty string rather than skipping the request.
        val configData = ConfigData(appletKey ?: "")
        val params = ParamsUtils.initParams(configData)
        com.rennobex.mobile.http.SingleRetrofit.retrofitApiService.getNewDictByKey(params)
            .enqueue(object : SingleSVipCallback<List<DictData>>() {
                override fun onSuccess(data: List<DictData>) {
                    activity.dissLoadingView()
                    var userName: String? = null
                    // path starts as an empty string while the other fields start as null, so a
                    // missing path entry still passes an empty path on.
                    var path: String? = ""
                    var version: String? = null
                    var appid: String? = null
                    // Entries are matched by label; unknown labels are ignored and a repeated
                    // label keeps its last value.
                    for (dictData in data) {
                        when (dictData.dictLabel) {
                            "userName" -> {//小程序的原始id
                                userName = dictData.dictValue
                            }
                            "path" -> {//路径
                                path = dictData.dictValue
                            }
                            "appId" -> {//需要跳转小程序的appid
                                appid = dictData.dictValue
                            }
                            "version" -> {
                                version = dictData.dictValue
                            }
                        }
                    }
                    // Without a userName entry nothing is launched and no message is shown.
                    if (!userName.isNullOrEmpty()) {
                        TrilateralUtils.startWeChat(activity, userName!!, path ?: "", version, appid)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    activity.dissLoadingView()
                    // Request errors are shown as a long toast rather than a dialog.
                    HToast.showLong(msg)
                }
            })
    }

    /**
     * 点击自定义菜单->跳转不同的功能界面
     */
    fun onItemClick(activity: BaseActivity, item: AppMenuData) {
        // url is assigned only in the not-logged-in exempt branch below.
        val url: String
        var intent: Intent? = null
        // buryPoint runs for every item before branching, including home_flsc and etc_td, which
        // are handled asynchronously.
        buryPoint(item)

        // home_flsc and etc_td are tested before pathApp, so they are handled whether or not
        // pathApp is empty; any other code with an empty pathApp leaves intent null and opens
        // nothing.
        when {
            item.menuCode == "home_flsc" -> {//需要判断用户是否是员工
                getIsStaff(activity, item)
            }
            item.menuCode == "etc_td" -> {
                getPageConfig(activity, item.menuName ?: "", 5, true)
            }
            !item.pathApp.isNullOrEmpty() -> {//需要访问的网页地址，如果pathApp为空，则不获取

                if (item.menuCode == "etc_bqgh") {
                    FinderUtil.getInstance().setOperationButton(item.menuCode, item.menuName)
                    FinderUtil.getInstance().onEventV3("change_tohandle_click")
                }
                if (item.menuCode == "mine_wddd" || item.menuCode == "etc_etcdd") {
                    FinderUtil.getInstance().setPageAource(item.menuCode, item.menuName)
                }
                //已登录
                if (GlobalVariables.accountInfo != null) {
                    val pathApp: String = if (item.pathApp.contains("svip-common") ||
                        item.pathApp.contains("svip-relieve")) {
                        if (FormatUtils.checkUrlHasParams(item.pathApp)) {
                            item.pathApp + "&appid=" + "YOUR_APP_ID" + "&phone=" + GlobalVariables.accountInfo!!.mobileNo
                        } else {
                            item.pathApp + "?appid=" + "YOUR_APP_ID" + "&phone=" + GlobalVariables.accountInfo!!.mobileNo
                        }
                    } else {
                        item.pathApp
                    }
                    // etc_etcpj opens EntityCommodityWebViewActivity with the URL under the extra
                    // "etcpj_url" instead of WebActivity.
                    when (item.menuCode) {
                        "etc_etcpj" -> {
                            intent = Intent(activity, EntityCommodityWebViewActivity::class.java)
                                .putExtra("etcpj_url", pathApp)
                        }
                        "etc_xb",
                        "stop_wykp2",
                        "mine_fwbz_clgl",
                        "mine_fwbz_fpfw",
                        "home_etcbl" -> {
                            // The page source comes from the code prefix; home_etcbl matches none
                            // of the prefixes and gets empty id and name.
                            val pageStr: String
                            val pageId: String
                            when {
                                item.menuCode.startsWith("etc_") -> {//ETC
                                    pageStr = NativeJump.ETC.desc
                                    pageId = "etc"
                                }
                                item.menuCode.startsWith("mine_") -> {//我的
                                    pageStr = "我的"
                                    pageId = "mine"
                                }
                                item.menuCode.startsWith("stop_") -> {//停车
                                    pageStr = "停车"
                                    pageId = "park"
                                }
                                else -> {
                                    pageStr = ""
                                    pageId = ""
                                }
                            }
                            //注入参数
                            val menuParams = if (FormatUtils.checkUrlHasParams(pathApp)) {
                                pathApp + "&operation_button_id=" + item.menuCode + "&operation_button_name=" + item.menuName + "&page_aource_id=" + pageId + "&page_aource_name=" + pageStr
                            } else {
                                pathApp + "?operation_button_id=" + item.menuCode + "&operation_button_name=" + item.menuName + "&page_aource_id=" + pageId + "&page_aource_name=" + pageStr
                            }
                            intent = WebActivity.newInstance(activity, item.menuName ?: "", menuParams)
                        }
                        else -> intent = WebActivity.newInstance(activity, item.menuName ?: "", pathApp)
                    }
                } else if (item.menuCode == "etc_xb") {
                    // Without login, etc_xb still opens its page, built by dataFromAppToH5 with
                    // the extra true argument.
                    intent = dataFromAppToH5(activity, item, item.pathApp)
                } else if (!item.menuCode.contains("etc_czqc") &&
                    item.menuCode != "home_lksc" &&
                    item.menuCode != "vehicleCleaning" &&
                    item.menuCode != "jt_wx_charge"
                ) {
                    // Without login, every code outside the exempt set goes to LoginActivity
                    // through a clear-top intent; the exempt codes are any containing etc_czqc
                    // plus home_lksc, vehicleCleaning and jt_wx_charge.
                    intent = activity.getClearTopIntent(LoginActivity::class.java)
                } else {
                    // Paths containing "nativeNavigation=" use the three-argument newInstance; the
                    // rest pass true as a fourth argument.
                    if (item.pathApp.contains("nativeNavigation=")) {
                        url = item.pathApp
                        intent = WebActivity.newInstance(activity, item.menuName, url)
                    } else {
                        url = item.pathApp
                        intent = WebActivity.newInstance(activity, item.menuName, url,true)
                    }
                }
            }
        }
        // This is the only place an intent from this method is started; a null intent means the
        // case was handed to an asynchronous helper or had nothing to open.
        intent?.run { activity.startActivity(this) }
    }

    /**
     * 数据从原生传给H5
     */
    private fun dataFromAppToH5(activity: BaseActivity, item: AppMenuData, pathApp: String): Intent {
        // Repeats the page-source mapping and query injection of the logged-in branch in
        // onItemClick; the returned Intent differs only by the trailing true argument.
        val menuParams: String
        val pageStr: String
        val pageId: String
        when {
            item.menuCode.startsWith("etc_") -> {//ETC
                pageStr = NativeJump.ETC.desc
                pageId = "etc"
            }
            item.menuCode.startsWith("mine_") -> {//我的
                pageStr = "我的"
                pageId = "mine"
            }
            item.menuCode.startsWith("stop_") -> {//停车
                pageStr = "停车"
                pageId = "park"
            }
            else -> {
                pageStr = ""
                pageId = ""
            }
        }
        //注入参数
        menuParams = if (FormatUtils.checkUrlHasParams(pathApp)) {
            pathApp + "&operation_button_id=" + item.menuCode + "&operation_button_name=" + item.menuName + "&page_aource_id=" + pageId + "&page_aource_name=" + pageStr
        } else {
            pathApp + "?operation_button_id=" + item.menuCode + "&operation_button_name=" + item.menuName + "&page_aource_id=" + pageId + "&page_aource_name=" + pageStr
        }
        return WebActivity.newInstance(activity, item.menuName ?: "", menuParams, true)
    }

    /**
     * Records each click in two stores, EventDao and BigDataUtils, under the same label, key and
     * upload time.
     */
    private fun buryPoint(item: AppMenuData) {
        //描点信息（用户点击位置，点击动作以及点击对象）
        val mMap = HashMap<String, Any>()
        // menuPage is set only for the six listed prefixes; other codes leave the key out.
        // Prefixes are matched without an underscore, so "homeX" counts as home.
        when {
            item.menuCode.startsWith("home") -> {
                mMap["menuPage"] = "首页"//代表用户点了首页里面的菜单
            }
            item.menuCode.startsWith("mine") -> {
                mMap["menuPage"] = "我的"//代表用户点了我的里面的菜单
            }
            item.menuCode.startsWith("etc") -> {
                mMap["menuPage"] = "服务中心-ETC"
            }
            item.menuCode.startsWith("oils") -> {
                mMap["menuPage"] = "服务中心-加油"
            }
            item.menuCode.startsWith("stop") -> {
                mMap["menuPage"] = "服务中心-停车"
            }
            item.menuCode.startsWith("ticket") -> {
                mMap["menuPage"] = "服务中心-客运"
            }
        }
        // The item is serialized to a JSON string inside the map, and the whole map is serialized
        // again for EventDao while BigDataUtils receives the map itself.
        mMap["menu"] = GsonUtils.toGson(item)
        mMap["timestamp"] = DateUtils.getTimestamp()
        mMap["order_no"] = "100000000000000000"
        val upTime = DateUtils.getTimeMillis().toString()
        EventDao.insertHttpData("菜单点击", "menu_click", GsonUtils.toGson(mMap), upTime)
        BigDataUtils.onEvent("菜单点击", "menu_click", mMap, upTime, null)
    }

    /**
     * 获取用户是否是员工，成功后跳转菜单地址
     */
    private fun getIsStaff(activity: BaseActivity, menu: AppMenuData) {
        // Unlike onItemClick, the login screen is opened with a plain Intent, not a clear-top one.
        if (GlobalVariables.accountInfo == null) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            activity.showLoadingView(activity.getString(R.string.loading_wait), false)
            SingleRetrofit.retrofitNewService.getIsStaff()
                .enqueue(object : SingleSVipCallback<Any>() {
                    // The server message is shown in a dialog that has only a dismiss button.
                    override fun onError(code: Int, msg: String) {
                        activity.dissLoadingView()
                        DialogUtils.showNoCancelDialog(
                            activity, "温馨提示", msg,
                            "我知道了"
                        ) { dialogInterface, _ -> dialogInterface.dismiss() }.show()
                    }

                    // The response body is not inspected: any success opens pathApp in WebActivity
                    // with an empty title, and a null pathApp opens nothing.
                    override fun onSuccess(data: Any) {
                        activity.dissLoadingView()
                        menu.pathApp?.run { activity.startActivity(WebActivity.newInstance(activity, "", this)) }

                    }
                })
        }
    }

    /**
     * 获取配置
     */
    private fun getPageConfig(activity: BaseActivity, title: String, pageType: Int, isHideTitle: Boolean) {
        // The page config request needs the logged-in account's userNo; without an account the
        // user is sent to LoginActivity.
        if (GlobalVariables.accountInfo != null) {
            val userNo = GlobalVariables.accountInfo!!.userNo
            val pageParams = PageParams(userNo, pageType)
            val requestParams = ParamsUtils.initParams(pageParams)
            activity.showLoadingView(R.string.loading_wait, false)
            com.rennobex.mobile.http.SingleRetrofit.retrofitApiService.getPageConfig(requestParams)
                .enqueue(object : SingleOkCallback<List<PageData>>() {
                    override fun onSuccess(body: OkResponse<List<PageData>>) {
                        // The base callback is called before the loading view is dismissed and the
                        // result is used.
                        super.onSuccess(body)
                        activity.dissLoadingView()
                        if (!body.data.isNullOrEmpty()) {
                            // Only the first PageData's url is used; an empty url opens nothing
                            // and shows no message.
                            val url = (body.data as List<PageData>)[0].url
                            if (url.isNotEmpty()) activity.startActivity(
                                WebActivity.newInstance(activity, title, url, isHideTitle))
                        }
                    }

                    // response may be null, so only msg is used for the toast.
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

}
