/*
 * Launches WeChat mini programs, shares web pages and mini-program cards to WeChat through the
 * OpenSDK, and opens a URI in whichever external app handles it. Both public startWeChat overloads
 * route through startWeChatDialog, and only on confirmation does it call the private startWeChat.
 * That method registers the app id, checks that WeChat is installed and sends a
 * WXLaunchMiniProgram request. Before sending, it appends session tokens from Constants to the
 * path unless the user name equals one fixed id. The share methods repeat the register-and-install
 * check before building a SendMessageToWX request.
 */
package com.rennobex.mobile.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.mobile.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.UnsupportedEncodingException

object TrilateralUtils {

    /**
     * These caller-facing type names are matched against the incoming string and mapped onto the
     * SDK's release, test and preview constants.
     */
    private const val RELEASE = "release" //小程序正式版
    private const val TEST = "develop" //小程序开发版
    private const val PREVIEW = "trial" //小程序体验版

    /**
     * applets 小程序跳转
     */
    fun startWeChat(
        context: Context,
        userName: String, //微信的原始id
        pagePath: String, //跳转小程序path路径 string
        params: String  //跳转小程序path参数
    ) {
        userName == "gh_000000000000"
        // Path and params are concatenated with no separator, so params must carry its own "?" or
        // "&". This overload always targets the release build.
        val path = pagePath + params
        startWeChatDialog(context, userName, path, WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE)
    }
    fun startWeChat(
        context: Context,
        userName: String, //微信的原始id
        pagePath: String, //跳转小程序path路径
        miniprogramType: String?, //跳转小程序类型
        wxAppId: String?
    ) {
        LogUtils.i("wxAppId -- $wxAppId")
        // Release is the default, and a null type or any name other than the three constants
        // leaves it unchanged.
        var type = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        miniprogramType?.let {
            when (it) {
                RELEASE -> {
                    type = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                }
                TEST -> {
                    type = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                }
                PREVIEW -> {
                    type = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                }
            }
        }
        startWeChatDialog(context, userName, pagePath, type)
    }

    /**
     * 支付宝跳转
     * */
    fun startAliPay(context: Context, pagePath: String, dialog : Dialog?) {
        try {
            val paramsUrl = pagePath
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(paramsUrl)
            }
            // resolveActivity returns null when no installed app handles the URI, and then a
            // single-button notice is shown instead of launching.
            if (intent.resolveActivity(context.packageManager) != null) {
                //可以跳转
                context.startActivity(intent)
                // After launching, the caller's dialog, if any, is shown half a second later on
                // the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    dialog?.show()
                }, 500L)
            } else {
                DialogUtils.showNoCancelDialog(context,
                    "温馨提示",
                    "请安装支付宝客户端后使用该支付方式",
                    "确定",
                    { dialog, _ ->
                        dialog.dismiss()
                    }
                ).show()
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * 微信小程序跳转
     * */
    private fun startWeChatDialog(
        context: Context,
        userName: String,
        pagePath: String,
        miniProgramType: Int
    ) {
        // Nothing is sent until the user confirms, and cancel only dismisses the dialog.
        DialogUtils.showNoMsgDialog(
            context,
            "易驰行想要打开“微信”",
            context.getString(R.string.cancel),
            { dialog, _ ->
                dialog.dismiss()
            },
            context.getString(R.string.confirm),
            { dialog, _ ->
                dialog.dismiss()
                startWeChat(context, userName, pagePath, miniProgramType)
            }
        ).show()
    }

    private fun startWeChat(
        context: Context,
        userName: String,
        pagePath: String,
        miniProgramType: Int
    ) {
        // The API object is created and registered on every call. The install check then stops the
        // method with a notice dialog when WeChat is absent.
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "wx0000000000000000")
        iwxapi.registerApp("wx0000000000000000")
        if (!iwxapi.isWXAppInstalled) {
            DialogUtils.showNoCancelDialog(context,
                "温馨提示",
                "请安装微信客户端后使用该支付方式",
                "确定",
                { dialog, _ ->
                    dialog.dismiss()
                }
            ).show()
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName //填小程序原始id
        // An empty path leaves req.path unset, and no tokens are appended.
        if (pagePath.isNotEmpty()){
            var newPagePath = pagePath
            // Paths for the fixed user name compared here are sent unchanged.
            if (userName != "gh_000000000000") {
                // When checkUrlHasParams returns false, tokens start with "?". Otherwise they
                // start with "&", and only if the path lacks "refreshToken". For example,
                // "pages/a" becomes
                // "pages/a?refreshToken=…&authToken=…&refreshExpiresIn=…&expiresInDate=…".
                if (!FormatUtils.checkUrlHasParams(newPagePath)) {
                    newPagePath += ("?refreshToken=" + Constants.refreshToken + "&authToken=" + Constants.singleToken + "&refreshExpiresIn=" + Constants.refreshExpiresIn + "&expiresInDate=" + Constants.tokenExpiresIn)
                } else {
                    // 先检查是否包含refreshToken字段
                    if (!newPagePath.contains("refreshToken")) {
                        newPagePath += ("&refreshToken=" + Constants.refreshToken + "&authToken=" + Constants.singleToken + "&refreshExpiresIn=" + Constants.refreshExpiresIn + "&expiresInDate=" + Constants.tokenExpiresIn)
                    }
                }
            }
            req.path = newPagePath
        }
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = miniProgramType
        // The mini-program type chosen by the public overloads is applied here just before
        // sending.
        iwxapi.sendReq(req)
    }

    /**
     * 微信分享网页信息
     */
    fun shareWeb2WeChat(
        context: Context,
        title: String,
        description: String,
        url: String,
        scene: Int
    ) {
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "wx0000000000000000")
        iwxapi.registerApp("wx0000000000000000")
        if (!iwxapi.isWXAppInstalled) {
            DialogUtils.showNoCancelDialog(context,
                "温馨提示",
                "请安装微信客户端后使用该支付方式",
                "确定",
                { dialog, _ ->
                    dialog.dismiss()
                }
            ).show()
            return
        }

        // The shared link card uses the app launcher icon as its thumbnail, converted by
        // BitmapUtils.bmpToByteArray.
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        val thumb =
            BitmapFactory.decodeResource(context.resources, R.mipmap.launcher)
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true)

        // The scene is passed straight through and selects the share target as defined by the SDK.
        val req = SendMessageToWX.Req().apply {
            message = msg
            this.scene = scene
        }
        iwxapi.sendReq(req)
    }

    /**
     * 分享小程序给微信
     */
    fun shareMini2WeChat(
        context: Context,
        webpageUrl: String,
        miniProgramType: String?,
        userName: String,
        path: String,
        title: String,
        description: String,
        bitmap : Bitmap?,
        scene: Int
    ) {
        LogUtils.i("\nuserName -- $userName\npath -- $path\ntitle -- $title\ndescription -- $description\nscene -- $scene")
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "wx0000000000000000")
        iwxapi.registerApp("wx0000000000000000")
        if (!iwxapi.isWXAppInstalled) {
            DialogUtils.showNoCancelDialog(
                context,
                "温馨提示",
                "请安装微信客户端后使用该支付方式",
                "确定",
                { dialog, _ ->
                    dialog.dismiss()
                }
            ).show()
            return
        }
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = webpageUrl // 兼容低版本的网页链接
        // Unlike the launch overload, this when has an else branch, so a null or unknown name
        // still maps to the release type.
        miniProgramObj.miniprogramType = when (miniProgramType) {
            RELEASE -> {
                WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            }
            TEST -> {
                WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
            }
            PREVIEW -> {
                WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
            }
            else -> {
                WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            }
        } // 0正式，1测试，2体验版
        miniProgramObj.userName = userName // 小程序原始id
        miniProgramObj.path = path
        val msg = WXMediaMessage(miniProgramObj).apply {
            this.title = title
            this.description = description// 小程序消息描述
        }
        //小程序消息封面图片
        val thumb = bitmap ?: BitmapFactory.decodeResource(context.resources, R.mipmap.launcher)
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true)

        val req = SendMessageToWX.Req().apply {
            transaction = ""
            message = msg
            this.scene = scene
        }
        iwxapi.sendReq(req)
    }
}
