package com.rennobex.mobile.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here before anything else uses it. onNewIntent only reaches a live instance, so
        // the lateinit is already set by then.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // errCode is sent as a String under the same "errCode" key that the login broadcast sends
        // as an Int. Receivers must read it by the type its action uses.
        sendResultBroadCastSdk(resp!!.errCode.toString(), resp.errStr)
        finish()
    }

    private fun sendResultBroadCastSdk(code: String, errStr: String?) {
        val intent = Intent()
        intent.putExtra("errCode", code)
        intent.putExtra("errStr", errStr)
        intent.action = "send_wechat_resultsdk"
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    override fun onReq(req: BaseReq?) {}
}
