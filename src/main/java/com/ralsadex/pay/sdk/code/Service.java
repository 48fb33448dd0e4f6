/*
 * Holds only public static final String constants with literal values, so Java inlines each value
 * into any class that reads it. After changing a value, every class that uses it must be
 * recompiled, or it keeps the old text. The first three are short code strings, and the rest are
 * operation names under the client section.
 */
package com.ralsadex.pay.sdk.code;

public class Service {
    /**
     * These three come in two shapes: two eight-character values with a letter prefix and one
     * six-character all-digit value, so a check against one of them never matches the other
     * format.
     */
    public final static String MR_NO_SINSE="URM50002";
    public final static String MR_SUCCESS="MCA00000";
    public final static String MR_SUCCESS_NEW="000000";

    /******************************client**********************************/
    //支付二维码 、支付结果查询复用该 url
    public final static String MR_SDK_SREAT_PAY_QRCODE = "SdkCreatPayQrCode";
    /**
     * Some values start in lowercase (queryPwmCad, updatePwd, sdkQryPayResult) while others start
     * with a capitalised Sdk, so any exact match on them depends on keeping each spelling exactly
     * as written.
     */
    public final static String MR_QUERY_PWM_CAD = "queryPwmCad";

    //注册
    public final static String MR_SDK_REGISTER = "SdkRegister";
    public final static String MR_SDK_SEND_SMS_CODE = "SdkSendSmsCode";
    public final static String MR_UPDATA_PWD = "updatePwd";
    public final static String MR_SDK_QRY_PAY_RESULT = "sdkQryPayResult";

    //免密查询获取用户信息业务
    public final static String MR_SDK_GET_MBL_USER = "SdkGetMblFromUserSystem";
    //0元免密
    public final static String MR_SMALL_PWD_FREE = "smallPwdFree";
    /**
     * Differs from MR_SMALL_PWD_FREE above in both prefix and case, so the two are distinct
     * values, not aliases.
     */
    public final static String MR_SDK_SMALL_PWD_FREE = "SdkQrySmallPwdFree";
    //支付宝  微信  首次
    public final static String MR_SDK_CHANNEL_PAY_ORDER = "SdkChannelPayOrder";
    public final static String MR_SDK_ORDER_QUERY = "SdkOrderQuery";
    public final static String MR_SDK_ETC_PAY= "SdkETCChannelPayOrder";


    //获取秘钥参数
    public final static String MR_TYPE_RANDOMKRY = "QryRandomKey";
    public final static String MR_TYPE_PUBKEY = "QryPubKey";


    public final static String MR_PAY_GD_BANK = "SdkCEBQueryPwmCad";
    //查询银行卡bin接口
    public final static String MR_SDK_QRERY_BANK_BIN = "SdkQueryBankBin";
    public final static String MR_SDK_QUICK_PAY = "SdkQuickPay";
    //首次  绑卡
    public final static String MR_SDK_GET_CUSTOM_MBL = "SdkGetCustomMbl";

    //删除卡
    public final static String MR_SDK_DELETE = "sdkRemoveTiedCard";

    //订单信息查询
    public final static String MR_SDK_ORDER_INFO_QUERY = "SdkOrderInfoQuery";

    //查询车牌
    public final static String MR_SDK_QRY_CAR_BY_ID = "QryCarDataByCutomID";

    //查询历史账单
    public final static String MR_SDK_GET_HISTORY_COST = "GetHistoryCost";
    //获取发票抬头信息
    public final static String MR_SDK_GET_TITLE_INF = "GetTitleInf";
    //查询库内是否存在免密
    public final static String MR_SDK_PWD_FREE_REG = "PwdFreeRegister";
    public final static String MR_SDK_UPD_INVOICE_TITLE = "UpdInvoiceTitleInf";

    //查询订单列表
    public final static String MR_SDK_QRY_ORDER_LIST = "SdkQryOrderList";
    //查询车牌订单接口
    public final static String MR_SDK_QRY_PLATE_ORDER_LIST = "SdkQryPlateOrderList";
    //查询车牌/车辆
    public final static String MR_SDK_QRY_PLATE_CARINFO = "QryPlatepayCarInfo";
    //开通车牌支付
    public final static String MR_SDK_OPEN_PLATE_PAY = "SdkOpenPlatePay";
    public final static String MR_SDK_ACCOUNT_BAL ="SdkQryAccountBal";
    public final static String MR_SDK_RECHARGE_ORDER = "SdkRechargeOrder";

    public final static String MR_SDK_SET_NON_PWD_AMT = "SdkSetNonPwdAmt";

    public final static String MR_SDK_QRY_CARD_TYPE = "SdkQryCardType";
    public final static String MR_SDK_ORDER_DETAILS = "SdkQryOrderDetails";
    public final static String MR_SDK_ORDER_REFUND_DETAILS = "SdkQryRefundOrderDetails";
    //订单退款
    public final static String MR_SDK_ORDER_REFUND = "SdkRechargeOrderRefund";
    public final static String MR_SDK_GET_CONTENT = "SdkGetContent";



    public final static String MR_QRY_ADSLIST= "QryAdsList";


    public final static String MR_ACP_SIGN_SMS="AcpSignSms";


    //代收签约
    public final static String MR_ACP_DAI_SHOU_SIGN = "AcpDaiShouSign";

    //代收解绑
    public final static String MR_ACP_DAI_SHOU_UN_SIGN = "AcpDaiShouUnSign";
}
