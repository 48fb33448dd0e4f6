/*
 * Receives payment responses from the OpenSDK, reports each one through two broadcasts limited to
 * this package, and then finishes. The api is assigned in onCreate, so onNewIntent depends on
 * onCreate having already run.
 */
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
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // The pay SDK's cashier reads errCode as a String; card recharge (PaymentActivity) reads it
        // as an Int on its own action.
        sendResultBroadCastSdk(resp!!.errCode.toString(), resp.errStr)
        sendBroadcast(Intent("com.ralnetec.mobile.wechat_pay_result").putExtra("errCode", resp.errCode).setPackage(packageName))
        finish()
    }

    /**
     * Carries the code as a String under errCode and the message under errStr, which is spelled
     * differently from the errstr key used for login results.
     */
    private fun sendResultBroadCastSdk(code: String, errStr: String?) {
        val intent = Intent()
        intent.putExtra("errCode", code)
        intent.putExtra("errStr", errStr)
        intent.action = "send_wechat_resultsdk"
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Requests from the SDK are ignored, and this activity does not finish on them.
     */
    override fun onReq(req: BaseReq?) {}
}
