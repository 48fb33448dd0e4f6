/*
 * Connects JavaScript in a WebView to native Android features: each method marked
 * @JavascriptInterface can be called by the page, and most of them move onto the activity's
 * lifecycle coroutine scope on the main thread before they touch UI or the WebView. Results go
 * back by loading a `javascript:` URL that calls a named page callback, such as getUserMsgRes,
 * with single-quoted arguments taken from GlobalVariables and Constants. Card and OBU requests go
 * through the shared SuTongSmart instance, whose terminalModel selects the reader type. Other
 * requests go to the activity, to LiveData fields on its webVm, or to separate Action classes that
 * are given this bridge.
 */
package com.rennobex.mobile.ui.web

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dataclass.BleActivateData
import com.rennobex.mobile.dataclass.WXMiniShareData
import com.rennobex.mobile.dataclass.YeePayData
import com.rennobex.mobile.dataclass.params.KaFKaHeader
import com.rennobex.mobile.dataclass.params.KaFKaUser
import com.rennobex.mobile.dataclass.platePayment.ChannelParams
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.finishGoTo
import com.rennobex.mobile.ext.goTo
import com.rennobex.mobile.ui.etc.activity.activation.ActivateConnectActivity
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.BitmapUtils
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.PayUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.TrilateralUtils
import com.rennobex.smartcard.client.SmartCardConstants
import com.rennobex.smartcard.util.SuTongSmart
import com.ralnetec.mobile.ui.web.EntityCommodityWebViewActivity
import com.rennobex.mobile.ui.web.startToIssueChangeObuAndCard as startToIssueChangeObuAndCardAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the hosting activity, the WebView whose page receives the callbacks, and the smart-card
 * client shared by the reader methods. Action classes are given this object and reach all three
 * through it.
 */
class WebJsInterface(val activity: WebActivity, val webView: WebView, private val smart: SuTongSmart) {

    /**
     * 返回App首页
     */
    @JavascriptInterface
    fun toHome() {
        // JavaScript bridge methods run on a WebView background thread, so navigation is launched
        // on Dispatchers.Main inside lifecycleScope. lifecycleScope also cancels the launch if the
        // activity is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.goTo(MainActivity::class.java)
        }
    }


    /**
     *   切换到App首页
     */
    @JavascriptInterface
    fun toHomeApp() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val intent = Intent()
            // The broadcast with this action string goes out before the home-page intent from
            // MainActivity.getSwitchHomePage is started.
            intent.action = "action_login_state_change"
            activity.sendBroadcast(intent)
            activity.startActivity(MainActivity.getSwitchHomePage(activity))
        }
    }

    /**
     * 个人信息
     */
    @JavascriptInterface
    fun getUserMsg() {
        // accountInfo is read once, on the bridge thread. When it is null, each user field becomes
        // an empty string, so the callback still receives all eight arguments.
        val accountInfo = GlobalVariables.accountInfo
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The two branches differ only in the fifth argument. A URL containing
            // "svip-etc/#/bid" or "svip-common" gets one fixed value, and any other URL gets
            // "10002". The argument order is userNo, singleToken, userName, mobileNo, that value,
            // refreshToken, tokenExpiresIn, refreshExpiresIn.
            if (webView.url != null && (webView.url?.contains("svip-etc/#/bid") == true || webView.url!!.contains("svip-common"))) {
                webView.loadUrl("javascript:getUserMsgRes" + "('" + (accountInfo?.userNo ?: "") + "','" + Constants.singleToken + "','" + (accountInfo?.userName ?: "") + "','" + (accountInfo?.mobileNo ?: "") + "','" + "666095575244563" + "','" + Constants.refreshToken + "','" + Constants.tokenExpiresIn + "','" + Constants.refreshExpiresIn + "')")
            } else {
                webView.loadUrl("javascript:getUserMsgRes" + "('" + (accountInfo?.userNo ?: "") + "','" + Constants.singleToken + "','" + (accountInfo?.userName ?: "") + "','" + (accountInfo?.mobileNo ?: "") + "','" + "10002" + "','" + Constants.refreshToken + "','" + Constants.tokenExpiresIn + "','" + Constants.refreshExpiresIn + "')")
            }
        }
    }

    /**
     * 个人信息，附带路政卡号信息
     */
    @JavascriptInterface
    fun getUserInfo() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Uses the same eight-argument layout as getUserMsgRes, except that the fifth value is
            // activity.roadsideUserNo.
            webView.loadUrl("javascript:getUserInfoRes" + "(" + "'" + (GlobalVariables.accountInfo?.userNo ?: "") + "','" + Constants.singleToken + "','" + (GlobalVariables.accountInfo?.userName ?: "") + "','" + (GlobalVariables.accountInfo?.mobileNo ?: "") + "','" + activity.roadsideUserNo + "','" + Constants.refreshToken + "','" + Constants.tokenExpiresIn + "','" + Constants.refreshExpiresIn + "')")
        }
    }

    /**
     * 关闭当前页面，首页不存在时跳转到首页
     */
    @JavascriptInterface
    fun toBackApp() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // When MainActivity is already on the AppManager stack, finishing this screen returns
            // to it. Otherwise finishGoTo opens MainActivity so the user is not left without a
            // screen.
            if (AppManager.getInstance().hasActivity(MainActivity::class.java)) {
                activity.finish()
            } else {
                activity.finishGoTo(MainActivity::class.java)
            }
        }
    }

    /**
     * 去登录
     */
    @JavascriptInterface
    fun toLogin() {
        // Prevents duplicate login launches. If a LoginActivity already exists, the flag is reset
        // and nothing is launched. If an earlier call has already set isToLogin, repeated calls
        // return here without doing anything.
        if (AppManager.getInstance().hasActivity(LoginActivity::class.java)) {
            activity.isToLogin = false
            return
        }
        if (activity.isToLogin) {
            return
        }

        activity.isToLogin = true
        //清除账户信息，开始登录
        if (GlobalVariables.accountInfo != null) {
            // The stored account is cleared before the login screen opens, so the page and the app
            // stop using the old session.
            GlobalVariables.logoutAccountInfo()
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Launching through requestLoginLauncher lets the activity receive the login result.
            activity.requestLoginLauncher.launch(Intent(activity, LoginActivity::class.java))
        }
    }


    /**
     * Uses the same duplicate guard and logout as toLogin, and also passes jump to the login
     * screen as the "location_path" extra. A null jump is passed as a null extra.
     */
    @JavascriptInterface
    fun toLoginNew(jump: String?) {
        if (AppManager.getInstance().hasActivity(LoginActivity::class.java)) {
            activity.isToLogin = false
            return
        }
        if (activity.isToLogin) {
            return
        }

        activity.isToLogin = true
        //清除账户信息，开始登录
        if (GlobalVariables.accountInfo != null) {
            GlobalVariables.logoutAccountInfo()
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("location_path", jump )
            activity.requestLoginLauncher.launch(intent)
        }
    }


    /**
     * 获取设备信息
     */
    @JavascriptInterface
    fun getDevicesInfo() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val deviceInfo = DeviceUtils.getDeviceInfo(activity)
            // The deviceId from DeviceUtils is replaced by the value stored under
            // "key_finder_device_id", or by an empty string when nothing is stored.
            deviceInfo.deviceId = SharedPreUtils.getString("key_finder_device_id", "")
            // The Gson output is wrapped in single quotes, so the page receives it as one JSON
            // string argument.
            webView.loadUrl("javascript:getDevicesInfoRes('${GsonUtils.toJson(deviceInfo)}')")
        }
    }

    /**
     * 用户信息验证
     */
    @JavascriptInterface
    fun shopbuyerGetUserInfo() {
        // When nobody is logged in, the method returns without calling back, so the page gets no
        // response.
        val accountInfo = GlobalVariables.accountInfo ?: return
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The argument order is "10002", singleToken, userNo, mobileNo, "111". This differs
            // from the layout used by getUserMsgRes.
            webView.loadUrl("javascript:shopbuyerGetUserInfo('${"10002"}','${Constants.singleToken}','${accountInfo.userNo}','${accountInfo.mobileNo}','${"111"}')")
        }
    }

    /**
     * Logs all five payment fields and starts the payment screen only when an account exists. The
     * intent is built with merId passed before order, which is the reverse of this method's
     * parameter order.
     */
    @JavascriptInterface
    fun LstPayFromH5(name: String, order: String, merId: String, money: String, customId: String) {
        LogUtils.e("H5BankWebViewActivity", "name = $name,order = $order,merId = $merId,money = $money,customId = $customId")
        if (GlobalVariables.accountInfo != null) {
            //判断支付方式
            //调用支付
            activity.startPayLauncher.launch(PayUtils.payWayIntent(activity, name, merId, order, money, customId))
        }
    }

    /**
     * The location methods call the activity directly on the bridge thread without switching
     * threads. getUserLocationPermission and checkAndRequestLocation make the same call and differ
     * only in logging.
     */
    @JavascriptInterface
    fun getLocationInfo() {
        activity.getLocationInfo()
    }

    @JavascriptInterface
    fun checkAndRequestLocation() {
        activity.checkAndRequestLocation()
    }

    @JavascriptInterface
    fun getUserLocationPermission() {
        LogUtils.i("getUserLocationPermission")
        activity.checkAndRequestLocation()
    }

    @JavascriptInterface
    fun getUserLocationState() {
        LogUtils.i("getUserLocationState")
        activity.getUserLocationState()
    }

    @JavascriptInterface
    fun callSecondReleaseWithParameter(json: String) {
        // The raw JSON is logged, then given to the action class together with this bridge, so the
        // action can reach the activity, the WebView and the reader.
        LogUtils.json(json)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            CallSecondReleaseWithParameterAction(json, this@WebJsInterface).run()
        }
    }

    @JavascriptInterface
    fun startToIssueChangeObu(jsonStr: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            StartToIssueChangeObuAction(jsonStr, this@WebJsInterface).run()
        }
    }

    @JavascriptInterface
    fun startToIssueChangeCard(jsonStr: String?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            StartToIssueChangeCardAction(jsonStr, this@WebJsInterface).run()
        }
    }

    @JavascriptInterface
    fun startToIssueChangeObuAndCard(jsonStr: String) {
        LogUtils.e("开始部中心卡签更换业务:$jsonStr")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The import alias gives the top-level function a different name, so this call does
            // not resolve back to this bridge method of the same name.
            startToIssueChangeObuAndCardAction(jsonStr)
        }
    }

    @JavascriptInterface
    fun initReadCard(isReadCard: Boolean) {
        // Only stores the flag on the activity. Nothing is read or connected here.
        activity.isReadCard = isReadCard
    }

    @JavascriptInterface
    fun connectObu() {
        LogUtils.i("connectObu  ")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // With a Bluetooth ACS reader, the activity first runs its Bluetooth and location
            // permission check. Any other reader type reads the card directly. readCardInfo and
            // readCardNo follow the same branching.
            if (smart.isBluetoothAcsReader) {
                activity.checkAndRequestLocationByBle()
            } else {
                activity.readCard()
            }
        }
    }

    @JavascriptInterface
    fun disConnect() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            smart.disconnectDevice()
        }
    }

    /**
     * 返回键设置禁用
     */
    @JavascriptInterface
    fun isLock(isLock: Boolean) {
        // Stores the flag on the activity; the flag is what disables the back key.
        activity.isBackLock = isLock
    }

    /**
     *  读取卡信息
     */
    @JavascriptInterface
    fun readCardInfo() {
        LogUtils.d("readCardInfo  ")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (smart.isBluetoothAcsReader) {
                activity.checkAndRequestLocationByBle()
            } else {
                activity.readCard()
            }
        }
    }

    @JavascriptInterface
    fun setConnectType(type: String) {
        LogUtils.d("setConnectType  $type")
        // Maps the displayed label to an index into the parallel arrays in changeMode. Any unknown
        // label falls back to 1, Bluetooth. For example, "USB外接读卡器" gives 3, and changeMode then
        // selects models[3], which is USB.
        val int = when (type) {
            "手机自带NFC" -> 0
            "手机蓝牙读卡" -> 1
            "音频外接读卡器" -> 2
            "USB外接读卡器" -> 3
            else -> 1
        }
        changeMode(int)
    }

    /**
     * 通讯类型回传
     */
    @JavascriptInterface
    fun getConnectType() {
        LogUtils.w("getConnectType   ${!SmartCardHelper.isOpenNfc(activity)}")
        // Does the reverse mapping: FormatUtils turns the current terminal model into its label,
        // and the label becomes the index sent to getConnectTypeRes. The log line only records the
        // negated NFC-open state.
        val type = when (FormatUtils.readCardEnum2String(smart.terminalModel)) {
            "手机自带NFC" -> 0
            "手机蓝牙读卡" -> 1
            "音频外接读卡器" -> 2
            "USB外接读卡器" -> 3
            else -> 1
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            webView.loadUrl("javascript:getConnectTypeRes($type)")
        }
    }

    /**
     * 透传的钱包初始
     *  amount 金额，为空时按0处理
     *  postId 业务类型
     */
    @JavascriptInterface
    fun purseInit(amount: String?, postId: String) {
        LogUtils.d("purseInit -- $amount     $postId")
        // A null or empty amount becomes "0". postValue is used because this runs off the main
        // thread. Observers receive the value on the main thread, and several quick posts may
        // collapse into only the latest pair.
        activity.webVm.purseInit.postValue(Pair(if (amount.isNullOrEmpty()) "0" else amount, postId))
    }

    /**
     *  透传圈存时间和MAC2
     */
    @JavascriptInterface
    fun toPurse(pbocdateTime: String, mac2: String) {
        LogUtils.d("toPurse  -- $pbocdateTime --- $mac2")
        // The pair holds the load date-time first and MAC2 second; observers must read it in that
        // order.
        activity.webVm.toPurse.postValue(Pair(pbocdateTime, mac2))
    }

    /**
     * 通知需要写卡
     */
    @JavascriptInterface
    fun getCardAccountWriting() {
        // Posts true to the view model to signal that the card needs writing.
        activity.webVm.isNeedWriteUp.postValue(true)
    }

    /**
     * 打开扫码
     */
    @JavascriptInterface
    fun toScanCode() {
        // Called directly on the bridge thread, without switching to the main thread.
        activity.startScan()
    }

    /**
     *  OBU连接
     *   orderType 业务类型
     */
    @JavascriptInterface
    fun OBUConnect(orderType: String) {
        LogUtils.e(orderType)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            OBUConnectAction(orderType, this@WebJsInterface).run()
        }
    }

    /**
     *   H5调起激活
     */
    @JavascriptInterface
    fun specialH5ToAppActive(json: String, orderType: String) {
        LogUtils.e("json :  $json")
        LogUtils.e("specialH5ToAppActive $orderType")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            SpecialH5ToAppActiveAction(orderType, json, this@WebJsInterface).run()
        }
    }

    /**
     * 查看位置权限和蓝牙权限 判断是否授权打开
     */
    @JavascriptInterface
    fun getPermissionBluetoothAndPosition() {
        //设置成蓝牙读卡
        if (!smart.isBluetoothAcsReader) {
            // Forces the Bluetooth terminal model unless the current reader is already a Bluetooth
            // ACS reader, so the permission check that follows applies to Bluetooth. Unlike
            // changeMode, this choice is not saved to SharedPreUtils.
            smart.terminalModel = SmartCardConstants.TerminalModel.BLUETOOTH
        }
        activity.getPermissionBluetoothAndPosition()
    }

    @JavascriptInterface
    fun openPermissionBluetooth(type: Int) {
        // Type 1 asks the system to turn Bluetooth on through ACTION_REQUEST_ENABLE. Any other
        // type requests BLUETOOTH_SCAN and BLUETOOTH_CONNECT on Android 12 and later, where these
        // became runtime permissions. On older versions it reruns the combined Bluetooth and
        // location check instead.
        if (type == 1) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.activationEnableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        } else {
            if (DeviceUtils.isAndroid12()) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.checkAndRequestPermissions(activity.activationPermBleConnect, arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
                }
            } else {
                activity.getPermissionBluetoothAndPosition()
            }
        }
    }

    @JavascriptInterface
    fun openPermissionPosition(type: Int) {
        // Type 1 only logs a message. Any other value requests fine and coarse location, with the
        // result delivered through activationPermLocationBle.
        if (type == 1) {
            LogUtils.i("需要手动打开")
        } else {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.checkAndRequestPermissions(activity.activationPermLocationBle, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
    }

    @JavascriptInterface
    fun obuScanAndConnect(json: String) {
        // The parsed order data is stored on the view model before the BLE check starts, so it is
        // ready when the connection goes ahead.
        activity.webVm.activationOrderInfo = GsonUtils.fromJson(json, BleActivateData::class.java)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.checkAndRequestLocationByBle()
        }
    }

    /**
     * 读取卡号
     */
    @JavascriptInterface
    fun readCardNo() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (smart.isBluetoothAcsReader) {
                activity.checkAndRequestLocationByBle()
            } else {
                activity.readCard()
            }
        }
    }


    @JavascriptInterface
    fun read0016Random() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Starting the OBU read is moved to the main thread.
            activity.webVm.beginToReadObu()
        }
    }

    @JavascriptInterface
    fun write0016(dataAndMAC: String) {
        // Both write methods pass the page's data-plus-MAC string unchanged to the view model on
        // the bridge thread. write0016 uses step one and write0015 uses step two.
        activity.webVm.doWriteActiveOne(dataAndMAC)
    }

    @JavascriptInterface
    fun write0015(dataAndMAC: String) {
        activity.webVm.doWriteActiveTwo(dataAndMAC)
    }

    @JavascriptInterface
    fun businessType(type: String) {
        activity.businessType = type
        // Only the exact value "联名卡重新激活" selects the reactivate event. Any other type, including
        // an empty one, selects the recharge-transference event.
        activity.sdkEventType = if (type == "联名卡重新激活") {
            "sdk_bankcard_reactivate"
        } else {
            "sdk_recharge_transference"
        }
    }

    /**
     * 易宝支付完成以后回到原生界面
     */
    @JavascriptInterface
    fun yeepayCallBack() {
        // Follows the same return logic as toBackApp: finish when MainActivity exists, otherwise
        // finish and open it.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (AppManager.getInstance().hasActivity(MainActivity::class.java)) {
                activity.finish()
            } else {
                activity.finishGoTo(MainActivity::class.java)
            }
        }
    }


    /**
     * 设置位置信息接口，提供给H5在拿到地址信息后调用，给原生APP设置用户的位置信息
     * @param businessHallName 营业厅名称
     * @param latitude  用户的纬度信息
     * @param longitude  用户的经度信息
     * @param address  用户的地址信息
     */
    @JavascriptInterface
    fun setLocationInfo(businessHallName: String, latitude: String?, longitude: String?, address: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The action takes address before latitude and longitude, which is a different order
            // from this method's parameters. Latitude and longitude may be null.
            SetLocationInfoAction(businessHallName, address, latitude, longitude, this@WebJsInterface).run()
        }
    }

    /**
     * 停车H5跳转到原生商城
     */
    @JavascriptInterface
    fun toParkNativeInteraction(url: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The page's URL is passed to the commodity screen in the "etcpj_url" extra.
            val intent = Intent(activity, EntityCommodityWebViewActivity::class.java)
            intent.putExtra("etcpj_url", url)
            activity.startActivity(intent)
        }
    }


    /**
     * 获取车辆信息
     */
    @JavascriptInterface
    fun vehicleAuth(data: String) {
        activity.webVm.apply {
            // The raw vehicle data string is posted for view-model observers to handle.
            vehicleAuth.postValue(data)
        }
    }

    /**
     * 设置订单列表跳转那个页面
     */
    @JavascriptInterface
    fun setOrderListType(type: String) {
        LogUtils.w("setOrderListType :   $type")
        // The type is kept in the FinderUtil singleton, so it outlives this page.
        FinderUtil.getInstance().setOrderListType(type)
    }

    /**
     * 大数据收集通用参数
     */
    @JavascriptInterface
    fun getBigDataCommon() {
        // A new header and user object are serialized on the bridge thread. They are sent to the
        // page as two single-quoted JSON strings.
        val header = GsonUtils.toJson(KaFKaHeader())
        val user = GsonUtils.toJson(KaFKaUser())
        activity.lifecycleScope.launch(Dispatchers.Main) {
            webView.loadUrl("javascript:getBigDataCommonRes('$header','$user')")
        }
    }


    @JavascriptInterface
    fun toBindCard() {
    }

    /**
     *  自助维护业务
     */
    @JavascriptInterface
    fun superCardPay(json: String) {
        LogUtils.w(json)
        // The raw JSON is posted unchanged; observers of superCardPay parse it.
        activity.webVm.superCardPay.postValue(json)
    }

    /**
     * 打开微信小程序
     */
    @JavascriptInterface
    fun openWechatProgram(userName: String, pageUrl: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The fourth argument is empty here. The dynamic variant below passes the program type
            // and app id instead.
            TrilateralUtils.startWeChat(activity, userName, pageUrl, "")
        }
    }

    /**
     * 打开微信小程序
     * miniProgramType 小程序状态：0：正式版  1：开发版    2: 体验版 默认为0
     */
    @JavascriptInterface
    fun openWechatProgramDynamic(userName: String, pageUrl: String, miniProgramType: String, wxAppId: String) {
        // miniProgramType is passed as a string; per the doc above, 0 means release, 1 development
        // and 2 trial.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            TrilateralUtils.startWeChat(activity, userName, pageUrl, miniProgramType, wxAppId)
        }
    }

    /**
     * 易宝支付
     */
    @JavascriptInterface
    fun yeePay(json: String) {
        LogUtils.w(json)
        // The JSON is parsed on the bridge thread. The call inside launch goes to the yeePay
        // overload that takes YeePayData, not back to this String entry point.
        val data = GsonUtils.changeGsonToBean(json, YeePayData::class.java)
        LogUtils.json(data)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            yeePay(data)
        }
    }


    /**
     * 我的客服
     */
    @JavascriptInterface
    fun toCustomer() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            LogUtils.e("customerServiceUrl -- ${activity.webVm.customerServiceUrl.value}")
            // If the customer-service URL is already loaded, it opens in a new WebActivity.
            // Otherwise the view model is only asked to fetch it, and this call opens no page.
            if (activity.webVm.customerServiceUrl.value != null) {
                activity.startActivity(WebActivity.newInstance(activity, "我的客服", (activity.webVm.customerServiceUrl.value)!!, false))
            } else {
                activity.webVm.getCustomerService()
            }
        }
    }

    /**
     * 保存图片到相册
     */
    @JavascriptInterface
    fun saveAlbum(stream: String?) {
        LogUtils.e("saveAlbum - $stream")
        // The string has to be stored on the activity before saveBitmap runs, because saveBitmap
        // reads it from there.
        activity.saveBitmap = stream
        activity.saveBitmap()
    }

    @JavascriptInterface
    fun getLoginInfo() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Sends six arguments in the order userNo, mobileNo, singleToken, refreshToken,
            // tokenExpiresIn, refreshExpiresIn. Both the order and the count differ from
            // getUserMsgRes.
            webView.loadUrl("javascript:getLoginInfo" + "('" + (GlobalVariables.accountInfo?.userNo ?: "") + "','" + (GlobalVariables.accountInfo?.mobileNo ?: "") + "','" + Constants.singleToken + "','" + Constants.refreshToken + "','" + Constants.tokenExpiresIn + "','" + Constants.refreshExpiresIn + "')")
        }
    }

    /**
     * 页面跳转
     */
    @JavascriptInterface
    fun pushToNativeViewController(jump: String?) {
        LogUtils.d("pushToNativeViewController   $jump")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // jump may be null. The action class decides which native screen to open from it.
            PushToNativeViewControllerAction(jump, this@WebJsInterface).run()
        }
    }

    //行驶证拍照上传
    @JavascriptInterface
    fun takePhotoOfDrivingLicense() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Opens the camera flow for the driving licence. The album flow is handled by
            // choosePhotoOfDrivingLicense.
            activity.uploadDrivingCamera()
        }
    }

    //行驶证选取相册上传
    @JavascriptInterface
    fun choosePhotoOfDrivingLicense() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.uploadDrivingPhoto()
        }
    }

    /**
     *  新拉起蓝牙连接
     */
    @JavascriptInterface
    fun newReadObu() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The connection screen's result comes back through requsetObuNoByAppply.
            activity.requsetObuNoByAppply.launch(ActivateConnectActivity.newIntent(activity))
        }
    }

    // 车牌支付签约
    @JavascriptInterface
    fun licensePlatePaymentSignUpWithParameters(jsonString: String) {
        LogUtils.iTag("licensePlatePaymentsignUpWithParameters", jsonString)
        // The channel parameters are parsed on the bridge thread, and the signing request is
        // started on the main thread.
        val params = GsonUtils.changeGsonToBean(jsonString, ChannelParams::class.java)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.webVm.signUpPlatePay(params)
        }
    }

    /**
     * 传入微信小程序参数，唤起小程序
     */
    // 车牌支付解约
    @JavascriptInterface
    fun licensePlatePaymentUnSignUpStart(json: String) {
        LogUtils.i("licensePlatePaymentUnSignUpStart -- $json")
        // The JSON argument is only logged. The mini program opens with a fixed username and page
        // path, and this call runs on the bridge thread.
        TrilateralUtils.startWeChat(activity, "YOUR_MINI_PROGRAM_USERNAME", "/pages/index", "")
    }

    /**
     *  身份证识别
     */
    @JavascriptInterface
    fun OCR() {
        // Requests the camera permission directly on the bridge thread. The outcome is handled by
        // permTourismOCR.
        activity.checkAndRequestPermissions(activity.permTourismOCR, arrayOf(Manifest.permission.CAMERA))
    }



    @JavascriptInterface
    fun shareMiniToWeChat(json: String) {
        val data = GsonUtils.changeGsonToBean(json, WXMiniShareData::class.java)
        LogUtils.w("\nuserName -- ${data.userName}\npath -- ${data.path}\ntitle -- ${data.title}\ndescription -- ${data.description}\nscene -- ${data.scene}")
        // The page sends the image with a prefix that ends in a comma, and substringAfter strips
        // that prefix. If there is no comma, substringAfter returns the whole string, so the input
        // is decoded unchanged.
        val bitmap = BitmapUtils.base64ToBitmap(data.bitmapStr.substringAfter(","))
        // The share uses a fixed web page URL. The remaining values come from the parsed data, and
        // scene chooses the share target.
        TrilateralUtils.shareMini2WeChat(activity, "https://www.tollcard.example", data.miniProgramType, data.userName, data.path, data.title, data.description, bitmap, data.scene)
    }

    /**
     *  支持携带本中心客户卡，是否支持
     */
    @JavascriptInterface
    fun isSupportCenterBiz() = true

    /**
     * 是否可唤起扫码
     */
    @JavascriptInterface
    fun canPushScanCode() = true

    /**
     * 切换连接方式
     */
    private fun changeMode(which: Int) {
        // Pauses the reader first. A non-NFC choice is checked against the models the device
        // supports, and NFC is checked against the hardware. On success, the index is saved under
        // "terminalModel", the model is applied, the index is sent back to the page, and the
        // reader resumes on the main thread.
        smart.onPause(activity)
        val terminalModels = smart.supportTerminalModels
        // The two arrays are parallel and cover indices 0 to 3. setConnectType, the only caller,
        // produces only those values.
        val models = arrayOf(SmartCardConstants.TerminalModel.NFC, SmartCardConstants.TerminalModel.BLUETOOTH, SmartCardConstants.TerminalModel.AUDIO, SmartCardConstants.TerminalModel.USB)
        val modes = arrayOf("手机自带NFC", "手机蓝牙读卡", "音频外接读卡器", "USB外接读卡器")
        if (which != 0 && !terminalModels.contains(models[which])) {
            HToast.showLong("该手机不支持" + modes[which])
        } else if (which == 0 && !SmartCardHelper.hasNfc(activity)) {
            HToast.show("该手机不支持NFC读卡！")
        } else {
            //拉起连接方式
            SharedPreUtils.putInt("terminalModel", which)
            // For example, which = 1 saves 1 and selects BLUETOOTH. getConnectTypeRes(1) then
            // tells the page the choice.
            smart.terminalModel = models[which]
            activity.lifecycleScope.launch(Dispatchers.Main) {
                webView.loadUrl("javascript:getConnectTypeRes($which)")
                smart.onResume(activity)
            }
        }
    }

    /**
     * 将车辆颜色转义成数字
     */
    fun getCarColor(color: String): String {
        // Maps Chinese colour names to code strings, and returns any other input unchanged. For
        // example, "蓝色" gives "0" and "橙色" stays "橙色". It has no @JavascriptInterface, so the page
        // cannot call it.
        return when (color) {
            "白色" -> "3"
            "绿白" -> "4"
            "绿色" -> "6"
            "绿黄" -> "5"
            "蓝色" -> "0"
            "黄色" -> "1"
            "黑色" -> "2"
            else -> color
        }
    }
}
