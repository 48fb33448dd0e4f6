/*
 * Starts payment flows: it builds an Intent for the bundled PayWayActivity, launches a WeChat mini
 * program whose path carries the order and the session tokens read from Constants.INSTANCE, or
 * passes an Alipay QR code to the Alipay app through its URL scheme. Each WeChat call creates and
 * registers a new IWXAPI, and stops with a notice dialog when WeChat is not installed. The Alipay
 * call instead checks whether any activity can handle its URL. None of the methods keeps state
 * between calls.
 */
package com.rennobex.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.rennobex.httplibrary.utils.Constants;
import com.rennobex.mobile.common.dialog.CustomDialog;
import com.rennobex.mobile.manager.LstConfig;
import com.ralsadex.pay.sdk.ui.pay.PayWayActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayUtils {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_USER_NAME = "YOUR_WX_MINI_PROGRAM_ID";

    /**
     * 跳转支付方式
     *
     * @param mContext   activity
     * @param goodsDesc  商品描述
     * @param merchantId 商户编号
     * @param ordNo      订单编号
     * @param ordAmt     订单金额
     * @param customId   用户编号
     * @return Intent
     */
    public static Intent payWayIntent(Context mContext, String goodsDesc, String merchantId, String ordNo, String ordAmt, String customId) {
        // Only builds the Intent; the caller must start it. The environment extra is fixed to
        // "prd", so the same value is sent in every build.
        Intent intent = new Intent(mContext, PayWayActivity.class);
        intent.putExtra("environmental", "prd");
        intent.putExtra("goodsDesc", goodsDesc);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("ordNo", ordNo);
        intent.putExtra("ordAmt", ordAmt);
        intent.putExtra("customId", customId);
        return intent;
    }

    /**
     * Values that callers pass as orderType to weChatPay; they are appended to the mini program
     * path unchanged.
     */
    public static class WxPayConstants {
        //长租订单
        public static final String LONG_RENT = "longRentOrder";
        //循环计费订单
        public static final String PARKING = "parkingOrder";
    }

    /**
     * 调用微信小程序支付
     *
     * @param context
     * @param payInfo
     */

    public static void weChatPay(Context context, String payInfo, String orderType) {
        String userName;
        String url;
        LogUtils.d("WX_APP_ID -- " + WX_APP_ID + "\n" +
                        "WX_USER_NAME -- " + WX_USER_NAME
        );

        // registerApp runs on the same instance before the installed check and sendReq, using the
        // same ID for both.
        IWXAPI weChat = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        weChat.registerApp(WX_APP_ID);

        if (!weChat.isWXAppInstalled()) {
            DialogUtils.showNoCancelDialog(context, "温馨提示", "请安装微信客户端后使用该支付方式", "确定",
                    (dialogInterface, i) -> dialogInterface.dismiss()).show();
            return;
        }
        userName = WX_USER_NAME;
        //传递参数到小程序端
        String dev;
        // Both conditions compare fixed literals, so neither is true and dev always ends up as
        // "release", which is sent to the mini program as the env parameter.
        if ("release".equals("debug")) {
            dev = "test";
        } else if ("release".equals("uat")) {
            dev = "uat";
        } else {
            dev = "release";
        }


        // Example: payInfo "abc" and orderType "parkingOrder" give
        // /pages/pay/index?payInfo=abc&orderType=parkingOrder&refreshToken=..., followed by the
        // auth token, both expiry values and env=release. Every value is joined in as given.
        url = "/pages/pay/index?payInfo=" + payInfo + "&orderType=" + orderType + "&refreshToken=" + Constants.INSTANCE.getRefreshToken()
                + "&authToken=" + Constants.INSTANCE.getSingleToken() + "&refreshExpiresIn="
                + Constants.INSTANCE.getRefreshExpiresIn() + "&expiresInDate=" + Constants.INSTANCE.getTokenExpiresIn() + "&env=" + dev;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始 ID
        req.path = url;  // 可带参数

        /**正式版:0，测试版:1，体验版:2*/
        req.miniprogramType = LstConfig.isDev ? 1 : 0;
        weChat.sendReq(req);

    }

    /**
     * Variant for a mini program chosen by the caller: userName is the target's ID, and payInfo
     * followed directly by orderType forms the start of the path, so the caller supplies the page
     * and query prefix. Unlike the other overload, it adds no env parameter.
     */
    public static void weChatPay(Context context, String payInfo, String orderType, String userName) {
        String url;

        IWXAPI weChat = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        weChat.registerApp(WX_APP_ID);

        if (!weChat.isWXAppInstalled()) {
            DialogUtils.showNoCancelDialog(context, "温馨提示", "请安装微信客户端后使用该支付方式", "确定",
                    (dialogInterface, i) -> dialogInterface.dismiss()).show();
            return;
        }
        //传递参数到小程序端


        url = payInfo + orderType + "&refreshToken=" + Constants.INSTANCE.getRefreshToken()
                + "&authToken=" + Constants.INSTANCE.getSingleToken() + "&refreshExpiresIn="
                + Constants.INSTANCE.getRefreshExpiresIn() + "&expiresInDate=" + Constants.INSTANCE.getTokenExpiresIn();

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始 ID
        req.path = url;  // 可带参数

        /**正式版:0，测试版:1，体验版:2*/
        req.miniprogramType = LstConfig.isDev ? 1 : 0;
        weChat.sendReq(req);

    }

    /**
     * qr_code is form-encoded as UTF-8 before it goes into the alipays URL; if an
     * UnsupportedEncodingException is thrown, it is only logged and nothing is opened.
     */
    public static void aliPay(Context context, String qr_code, CustomDialog dialog) {
        try {
            String format = "alipays://platformapi/startapp?saId=10000007&qrcode=%s";
            String url = String.format(format, URLEncoder.encode(qr_code, "UTF-8"));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity returns null when no installed app handles the alipays scheme, and
            // that case is treated as Alipay being absent.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the main thread. The dialog, if one is given,
                // appears 500 ms after Alipay is launched.
                new Handler().postDelayed(() -> {
                    if (dialog != null) {
                        dialog.show();
                    }
                }, 500);

            } else {
                DialogUtils.showNoCancelDialog(context, "温馨提示", "请安装支付宝客户端后使用该支付方式", "确定",
                        (dialogInterface, i) -> dialogInterface.dismiss()).show();
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("error -- " + e.getMessage());
        }

    }
}
