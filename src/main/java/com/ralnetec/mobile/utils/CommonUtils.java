/*
 * Static helpers with no shared state except the terminal transaction counter, which getPostSN
 * reads and writes through SharedPreUtils. The rest check card numbers and SMS codes, pick SMS
 * business types, convert amounts, and map colours and order statuses to display values.
 */
package com.ralnetec.mobile.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rennobex.mobile.enum_.UserType;
import com.rennobex.mobile.utils.FormatUtils;
import com.rennobex.mobile.utils.SharedPreUtils;
import com.ralnetec.mobile.entity.OrderStatus;
import com.ralnetec.mobile.entity.TJVehicleInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @Description: 卡充值、订单、绑卡等页面共用的校验与格式化方法
 */
public class CommonUtils {

    //短信验证码的业务类型：个人用户绑定ETC卡
    private static final int BUSINESS_TYPE_BIND_CARD_PERSONAL = 1;
    //短信验证码的业务类型：单位用户绑定ETC卡
    private static final int BUSINESS_TYPE_BIND_CARD_ENTERPRISE = 2;

    //电子钱包限额（分）：每张卡最多可圈存3万元，同 CardRechargeLoadActivity
    private static final int MAX_RECHARGE = 3000000;

    //上一次圈存所用的终端交易序号
    private static final String KEY_POS_TSN = "ralnetec_pos_tsn";

    /**
     * 隐藏软键盘
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘
     */
    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 速通卡号：20位数字，且为本系统（北京、天津）发行的卡
     */
    public static boolean isSuTongCard(String cardNumber) {
        // The null check comes first, and matches needs the whole string to be exactly 20 ASCII
        // digits, so 19 or 21 digits fail before FormatUtils.isJudgeCard is asked.
        return cardNumber != null && cardNumber.matches("\\d{20}") && FormatUtils.isJudgeCard(cardNumber);
    }

    /**
     * 可补写的卡：带电子钱包的储值卡
     */
    public static boolean isWriteUpCard(String cardNumber) {
        return FormatUtils.isDepositCard(cardNumber);
    }

    /**
     * 短信验证码格式：4到6位数字
     */
    public static boolean verifySmsCode(String code) {
        // The whole string must be 4 to 6 ASCII digits: "12345" passes, while "123" and "12a4"
        // fail.
        return code != null && code.matches("\\d{4,6}");
    }

    /**
     * 绑定ETC卡时发送短信验证码的业务类型，按用户类型区分
     */
    public static int getBindcardBusinessType(int userType) {
        // Any code other than the enterprise one, including unknown values, gets the personal type
        // 1.
        return userType == UserType.ENTERPRISE.getCode() ? BUSINESS_TYPE_BIND_CARD_ENTERPRISE : BUSINESS_TYPE_BIND_CARD_PERSONAL;
    }

    /**
     * 电子钱包限额，单位：分，各版本卡片相同
     */
    public static int getMaxRecharge(byte cardVersionNo) {
        return MAX_RECHARGE;
    }

    /**
     * 金额由分转为元，保留两位小数，舍入同 FormatUtils.getFormatMoney：12345 分为 "123.45"
     */
    public static String getFormatMoney(BigDecimal amountFen) {
        // Dividing by 100 always ends in a finite decimal, so divide needs no rounding mode.
        // setScale then rounds away from zero only when fractions of a fen remain, e.g. 12345.5
        // fen gives 123.455 and then "123.46".
        return amountFen.divide(new BigDecimal(100)).setScale(2, RoundingMode.UP).toPlainString();
    }

    /**
     * 由车牌颜色文字（如“蓝色”）取车牌颜色，无对应颜色时为 null
     */
    public static TJVehicleInfo.VehicleColor getCarColor(String colorName) {
        for (TJVehicleInfo.VehicleColor color : TJVehicleInfo.VehicleColor.values()) {
            // Exact string equality; the first colour whose name matches is returned.
            if (color.name.equals(colorName)) {
                return color;
            }
        }
        return null;
    }

    /**
     * 新的终端交易序号（十进制文本），每次圈存加一，保存在本地
     */
    public static String getPostSN() {
        // Masked to 32 bits, so a stored 4294967295 wraps to 0, and a device with nothing stored
        // starts at 1. The new value is saved before it is returned.
        long next = (SharedPreUtils.getLong(KEY_POS_TSN, 0L) + 1) & 0xFFFFFFFFL;
        SharedPreUtils.putLong(KEY_POS_TSN, next);
        return String.valueOf(next);
    }

    /**
     * 充值订单状态的显示文字
     */
    public static String getText(OrderStatus orderStatus) {
        if (orderStatus == null) {
            return "";
        }
        // LOCAL and TO_PAY share 待支付, and three processing and refund states share 处理中; any status
        // not listed gets the empty string, like null.
        switch (orderStatus) {
            case LOCAL:
            case TO_PAY:
                return "待支付";
            case FINISHED:
                return "已完成";
            case CLOSED:
                return "已关闭";
            case PROCESSING:
            case REFUND_APPLY_SUCCESS:
            case REFUND_FAIL:
                return "处理中";
            case REFUNDED:
                return "已退款";
            case DELETED:
                return "已删除";
            case REFUNDING:
                return "退款中";
            default:
                return "";
        }
    }
}
