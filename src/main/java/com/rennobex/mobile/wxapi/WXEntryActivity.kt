/*
 * Receives callbacks from the OpenSDK's IWXAPI, turns a mini-program result or a login result into
 * a broadcast limited to this app's own package, and then closes itself. The api is created and
 * registered lazily on first use in onCreate. Both onCreate and onNewIntent hand the incoming
 * intent to it, and it calls back onReq or onResp.
 */
package com.rennobex.mobile.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.rennobex.mobile.utils.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent, and the activity finishes here only
        // when the SDK accepted that intent.
        setIntent(intent)
        if (api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        LogUtils.e(" --- onReq")
    }

    override fun onResp(resp: BaseResp?) {
        LogUtils.e("onResp +++ ")
        // Any other type, or a null response, matches no branch, and the activity still finishes
        // below.
        when (resp?.type) {
            // result returned from a launched mini program
            19 -> {
                val extraData = (resp as WXLaunchMiniProgram.Resp).extMsg
                LogUtils.d("extraData  $extraData")
                sendPayReusltBroadCast(extraData)
            }
            // result of an auth (login) request
            1 -> {
                val sendAuthResp = resp as SendAuth.Resp
                val accessTokenCode = sendAuthResp.code
                val errCode = sendAuthResp.errCode
                val errstr = sendAuthResp.errStr
                sendLoginResultBroadCast(errCode, errstr, accessTokenCode)
            }
        }
        finish()
    }

    /**
     * Receivers of the login result must read the extras errCode, errstr and accessTokenCode;
     * setPackage keeps the broadcast inside this app.
     */
    private fun sendLoginResultBroadCast(code: Int, errstr: String?, accessTokenCode: String?) {
        val intent = Intent()
        intent.putExtra("errCode", code)
        intent.putExtra("errstr", errstr)
        intent.putExtra("accessTokenCode", accessTokenCode)
        intent.action = "send_wechat_result_login"
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun sendPayReusltBroadCast(extraData: String) {
        val intent = Intent()
        // The mini-program's extMsg travels under the paySerialNo extra.
        intent.putExtra("paySerialNo", extraData)
        intent.action = "send_wechat_result_little_app"
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }
}
