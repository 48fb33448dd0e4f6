/*
 * Reads order and vehicle fields from a JSON string, adds the stored tokens and environment, and
 * opens the signing mini program.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.httplibrary.utils.Constants
import com.rennobex.mobile.manager.LstConfig
import com.rennobex.mobile.utils.TrilateralUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * 拉起微信签署小程序
 */
fun WebActivity.startWeChatSign(data: String) {
    try {
        // Malformed JSON throws JSONException, which the catch only logs, so nothing is launched.
        val dataJson = JSONObject(data)
        // optString returns a default instead of throwing when a key is absent.
        val orderNo = dataJson.optString("orderNo")
        val vehPlateColor = dataJson.optString("vehPlateColor")
        val vehPlateNumber = dataJson.optString("vehPlateNumber")
        val origin = dataJson.optString("origin")
        // The env query value is uat when LstConfig.isDev is set, otherwise release.
        val env = if (LstConfig.isDev) "uat" else "release"

        // Token values are read from Constants at call time, so they should already be set before
        // this runs.
        val wxPath = "pages/sign/sign?orderNo=$orderNo&vehPlateColor=$vehPlateColor&vehPlateNumber=$vehPlateNumber" +
                "&origin=$origin&refreshToken=${Constants.refreshToken}&authToken=${Constants.singleToken}&" +
                "refreshExpiresIn=${Constants.refreshExpiresIn}&expiresInDate=${Constants.tokenExpiresIn}&env=$env"
        TrilateralUtils.startWeChat(mContext, "YOUR_WECHAT_MINI_PROGRAM_ID", wxPath, "")
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}
