package com.ralsadex.pay.sdk.code;

//跳转回调
public class JumpCode {
    //请求支付 界面
    public static final int REQ_FOR_FORWARD = 0;
    //返回界面
    public static final int RSP_FOR_RETURN = 1;
    //支付宝 微信 银联 等返回    校验支付结果
    public static final int RSP_PAY_RETURN = 2;
    //光大的银行卡支付   需要设置实际的 resultCode
    public static final int RSP_PAY_SRLTER_BANK = 3;
    //签到返回 resultCode
    public static final int RSP_SIGN = 4;
    //支付宝签到 resultCode
    public static final int RSP_ZHIFUBAO = 5;
    //百度钱包
    public static final int RSP_BAIDU = 6;
    //微信签到
    public static final int RSP_WX = 7;
    //云闪付/银联代码扫码（主扫）签到
    public static final int RSP_CANCE_PAY = 8;
    //云闪付/银联代码扫码（被扫）签到
    public static final int RSP_YZF_PAY = 9;
    //调色烟机 resultCode
    public static final int RSP_Color = 10;
    //放开银行卡，支付完成返回
    public static final int RSP_BANK_FINISH = 11;
    //银联无界面 解绑返回
    public static final int RSP_UN_SIGN = 12;
}
