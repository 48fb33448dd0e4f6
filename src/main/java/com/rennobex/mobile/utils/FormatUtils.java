/*
 * Static helpers that validate user input with regular expressions (URLs, mobile numbers,
 * passwords, ID and plate numbers), turn amounts held in fen into yuan strings through BigDecimal,
 * sort 20-character card numbers by their fixed prefix and two-digit fields, and map server codes
 * to Chinese display labels. The only mutable shared state is the card-type map, which the static
 * initializer fills once and getCardType reads. Methods work on their arguments alone, except that
 * isRechargeable builds on isJudgeCard, isJudgeCardOfTianjin and isJudgeCardOfBeijing, and
 * getPlateColorToChinese builds on isAllChinese. checkPassword is the one helper with a visible
 * side effect, a toast on failure.
 */
package com.rennobex.mobile.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.rennobex.smartcard.client.SmartCardConstants;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    /**
     * Filled by the static block below and afterwards only read by getCardType; keys are eight
     * uppercase hexadecimal characters compared exactly, so the same code in lower case finds no
     * entry.
     */
    private static final Map<String, String> cardTypes = new HashMap<String, String>();
    public static final int rechargeableType = 6;

    static {
        // Runs once at class initialisation; each key is put once, and a repeated put with the
        // same key would replace the earlier name.
        cardTypes.put("CCECBDF2", "天津速通卡");
        cardTypes.put("BAD3B1B1", "低碳畅行卡");
        cardTypes.put("C9BDB6AB", "鲁通卡");
        cardTypes.put("C9BDCEF7", "快通卡");
        cardTypes.put("C9CFBAA3", "沪通卡");
        cardTypes.put("BDADCBD5", "苏通卡");
        cardTypes.put("D5E3BDAD", "不停车收费通行卡");
        cardTypes.put("B0B2BBD5", "徽通卡");
        cardTypes.put("B8A3BDA8", "闽通卡");
        cardTypes.put("C1C9C4FE", "辽通卡");
        cardTypes.put("B1B1BEA9", "速通卡");
        cardTypes.put("BAD3C4CF", "中原通卡");
        cardTypes.put("B9E3B6AB", "粤通卡");
        cardTypes.put("C7E0BAA3", "青通卡");
        cardTypes.put("D4C6C4CF", "云通卡");
        cardTypes.put("B8CACBE0", "陇原交通卡");
        cardTypes.put("BAFEC4CF", "湘通卡");
        cardTypes.put("C4FECFC4", "宁通卡");
        cardTypes.put("B9F3D6DD", "黔通卡");
        cardTypes.put("BDADCEF7", "赣通卡");
        cardTypes.put("C9C2CEF7", "三秦通");
        cardTypes.put("BAFEB1B1", "易通卡");
        cardTypes.put("BEFCB3B5", "军车专用卡");
        cardTypes.put("CBC4B4A8", "蜀通卡");
    }

    /**
     * Returns the mapped name only when fci is non-empty and its entry is non-empty; a null or
     * empty code, a code with no entry, or an empty name all fall back to the unknown-card label.
     */
    public static String getCardType(final String fci) {
        if (!TextUtils.isEmpty(fci) && !TextUtils.isEmpty(cardTypes.get(fci))) {
            return cardTypes.get(fci);
        }
        return "未知卡片";
    }

    public static boolean checkUrl(String realUrl) {
        if (TextUtils.isEmpty(realUrl)) {
            return false;
        } else {
            Pattern p = Pattern
                    .compile("^(https?://(([a-zA-Z0-9]+-?)+[a-zA-Z0-9]*\\.)+[a-zA-Z]+)(:\\d+)?(/.*)?(\\?.*)?(#.*)?$");
            Matcher m = p.matcher(realUrl);
            return m.matches();
        }
    }
    
    /**
     * True only for exactly eleven digits starting with 1 whose second digit is 3 to 9, e.g.
     * "13800000000"; null returns false instead of throwing.
     */
    public static boolean checkMobile(String phone) {
        if (phone == null) {
            return false;
        }
        String reg ="^1[3-9][0-9]{9}$";
        return phone.matches(reg);
    }
    // 手机号中间四位保护
    public static String mobileEncrypt(String mobile) {
        // Every run of eleven consecutive digits has its middle four replaced, e.g. "13812345678"
        // becomes "138****5678"; shorter digit runs stay as they are, and a null argument throws
        // NullPointerException.
        mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        return mobile;
    }
    /**
     * Requires 8 to 16 characters containing at least one lowercase letter, one uppercase letter,
     * one digit and one non-word character or underscore, each checked by its own lookahead. On
     * any failure, including null or empty input, it also calls HToast.showLong with the rule text
     * before returning false.
     */
    public static boolean checkPassword(String password) {
        boolean b = false;
        if (TextUtils.isEmpty(password)) {
            b = false;
        } else {
            b = password.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*(\\W|[_])).{8,16}");
        }
        if(!b) {
            HToast.showLong("密码为8-16位，需包含大写字母，小写字母，符号，数字四种组合");
        }
        return b;
    }

    /**
     * 格式化金额 金额小数点向前移动两位
     * 操作需要对小数进行操作，银行金额的格式为分，而应用层的单位为元，所以在传入的参数需要小数点向前移动两位，即需要处以100
     *
     * @param price 金额
     *
     * @return String
     */
    public static String getFormatMoney(final long price) {
        // Dividing by 100 always terminates, so divide needs no rounding mode; the China currency
        // format is pinned to exactly two decimals and includes grouping separators.
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        BigDecimal bigDecimal = BigDecimal.valueOf(price);
        bigDecimal = bigDecimal.divide(BigDecimal.valueOf(100));
        // The absolute value is formatted and the first character dropped, relying on the text
        // starting with a one-character currency symbol; the sign is added back by hand, e.g.
        // -1234567 gives "￥12,345.67", trimmed to "12,345.67", returned as "-12,345.67".
        String priceText = nf.format(bigDecimal.abs());
        return (bigDecimal.signum() < 0 ? "-" : "") + priceText.substring(1);
    }


    /**
     * 格式化金额 金额小数点向前移动两位,并添加￥
     *
     * @param price 金额
     *
     * @return String
     */
    public static String getFormatMoneyRMB(final long price) {
        // Same conversion as the long overload but keeps the currency symbol and lets the
        // formatter render any sign, e.g. 1234567 gives "￥12,345.67".
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        BigDecimal bigDecimal = BigDecimal.valueOf(price);
        bigDecimal = bigDecimal.divide(BigDecimal.valueOf(100));
        String priceText = nf.format(bigDecimal);
        return priceText;
    }

    /**
     * 格式化价格，价格小数点向前移动两位
     * 操作需要对小数进行操作，银行金额的格式为分，而应用层的单位为元，所以在传入的参数需要小数点向前移动两位，即需要处以100
     *
     * @param amount 金额
     *
     * @return String
     */
    public static String getFormatMoney(final double amount) {
        // new BigDecimal(double) keeps the exact binary value of amount, so rounding below acts on
        // that value, and NaN or infinite input throws NumberFormatException. Unlike the long
        // overload there is no grouping, e.g. 123456.0 gives "1234.56".
        BigDecimal bigDecimal = new BigDecimal(amount);
        bigDecimal = bigDecimal.divide(new BigDecimal(100));
        // ROUND_HALF_UP moves a discarded half or more away from zero, e.g. 12345.5 fen is 123.455
        // yuan and prints as "123.46".
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * 格式化价格，价格小数点向前移动两位
     * 操作需要对小数进行操作，银行金额的格式为分，而应用层的单位为元，所以在传入的参数需要小数点向前移动两位，即需要处以100
     *
     * @param amount 金额
     *
     * @return String
     */
    public static String getFormatMoney(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        } else {
            // null and "" never get here because of the check above; any other text that is not a
            // decimal number throws NumberFormatException. A negative value such as "-1234.5"
            // gives "-12.35".
            BigDecimal bigDecimal = new BigDecimal(amount);
            bigDecimal = bigDecimal.divide(new BigDecimal(100));
            // Rounds away from zero, e.g. "1234" gives "12.34" and
            // "1234.5" gives "12.35".
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_UP);
            return bigDecimal.toString();
        }
    }

    /**
     * 价格小数点向后移动两位，并转为int类型
     *
     * @param amountYuan 原始金额，单位：元
     *
     * @return String
     */
    public static String getFormatMoneyYuanInt(String amountYuan) {
        String balance;
        // Only null is defaulted to "0"; an empty or non-numeric string makes the BigDecimal
        // constructor throw NumberFormatException.
        if (amountYuan == null) {
            balance = "0";
        } else {
            BigDecimal bigDecimal = new BigDecimal(amountYuan);
            bigDecimal = bigDecimal.multiply(new BigDecimal(100));
            // intValue drops any fraction of a fen without rounding, e.g. "12.34" gives "1234" and
            // "0.015" gives "1".
            balance = String.valueOf(bigDecimal.intValue());
        }
        return balance;
    }


    /**
     * 身份证号验证
     *
     * @param idCard 身份证号
     *
     * @return boolean true为格式正确，false格式错误
     */
    public static boolean checkIdentityCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // The first two digits must be one of the listed codes, followed by fifteen digits and a
        // final digit or uppercase X, eighteen characters in all; a lowercase x is rejected.
        String reg = "^(11|12|13|14|15|21|22|23|31|32|33|34|35|36|37|41|42|43|44|45|46|50|51|52|53|54|61|62|63|64|65)\\d{15}(\\d{1}|X)$";
        return idCard.matches(reg);
    }

    /**
     * 行驶证号码验证
     * 正则匹配规则：
     * 匹配车牌号中的省份信息:第一位为中文
     * 第二位为大写字母
     * 后面为5-6位数字与大写字母的组合
     *
     * @param number 证号
     *
     * @return boolean,true证号正确，否则是误
     */
    public static boolean checkVehicleLicense(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        String reg = "^[\\u4e00-\\u9fa5]{1}[A-HJ-Za-h_j-z]{1}[A-HJ-NP-Za-hj-np-z_0-9]{5,6}";
        return number.matches(reg);
    }

    /**
     * 车牌号验证
     * @param number 车牌号
     *
     * @return boolean,true车牌号正确，否则是误
     */
    public static boolean checkLicensePlate(String number){
        if(TextUtils.isEmpty(number)){
            return false;
        }
        String reg = "^(?:[京津沪渝桂蒙宁新藏冀晋辽吉黑苏浙皖赣闽鲁粤鄂湘豫川云贵陕甘青琼](?:[A-HJ-NP-Z](?:[0-9A-HJ-NP-Z]{5,6}|\\d{4}[警领学挂])|[A-HJ-NP-Z0-9]\\d{4}应急)|应急[京津沪渝桂蒙宁新藏冀晋辽吉黑苏浙皖赣闽鲁粤鄂湘豫川云贵陕甘青琼][0-9A-HJ-NP-Z]{4}|[京津沪渝桂蒙宁新藏冀晋辽吉黑苏浙皖赣闽鲁粤鄂湘豫川云贵陕甘青琼]领[0-9A-HJ-NP-Z]{5}|[0-9]{6}使|粤Z[0-9A-HJ-NP-Z]{4}[港澳]|WJ[京津沪渝桂蒙宁新藏冀晋辽吉黑苏浙皖赣闽鲁粤鄂湘豫川云贵陕甘青琼][0-9A-HJ-NP-Z]{5}|[A-Z]{2}[0-9]{4,5})$";
        return number.matches(reg);
    }

    /**
     * 是否可充值
     *
     * @param cardno 卡号
     *
     * @return 0不可充值，1、2可充值，3非可识别卡，4天津卡
     */
    public static int isRechargeable(String cardno) {
        // Returns 3 when isJudgeCard rejects the number and 4 for a 1201 prefix; a 1101 prefix is
        // decided by the field at indices 8 and 9 and the type field at indices 11 and 12,
        // skipping index 10. An accepted number with a 1301 prefix ends at 0.
        if (!isJudgeCard(cardno)) {
            return 3;
        }
        if (isJudgeCardOfTianjin(cardno)) {
            return 4;
        } else if (isJudgeCardOfBeijing(cardno)) {
            // parseInt reads decimal digits, so a non-digit character at indices 11 or 12 throws
            // NumberFormatException.
            int type = Integer.parseInt(cardno.substring(11, 13));
            // Field 23: types 0, 8 and 10 give 0, types 1 to 7 give 1, and any other type such as
            // 9 or 11 gives 2; e.g. type field "05" returns 1.
            if (Integer.parseInt(cardno.substring(8, 10)) == 23) {
                if (type == 0 || type == 8 || type == 10) {
                    return 0;
                } else if (type > 0 && type < 8) {
                    return 1;
                }
                return 2;
            }
            // Field 22: types 0, 1, 8 and 10 fall through to 0, types 2 to 7 give 1, and others
            // such as 9 or 12 give 2; type 1 returns 0 here while under field 23 it returns 1.
            if (Integer.parseInt(cardno.substring(8, 10)) == 22) {
                if (type != 0 && type != 1 && type != 8 && type != 10) {
                    if (type > 1 && type < 8) {
                        return 1;//可充值储蓄卡
                    } else {
                        return 2;//可充值货车卡
                    }
                }
            }
        }
        return 0;//不可充值
    }

    /**
     * 判断是否为北京天津卡
     *
     * @param cardno 16进制卡号
     *
     * @return 北京卡或者天津卡：true，否则：false
     */
    public static boolean isJudgeCard(String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }

        // Requires length exactly 20, prefix 1101, 1201 or 1301, and indices 8 and 9 reading 22 or
        // 23; && short-circuits, so substring is only reached on 20-character strings, and a
        // non-digit there throws NumberFormatException.
        return cardno.length() == 20 && (cardno.startsWith("1101") || cardno.startsWith("1201") || cardno
                .startsWith("1301")) && (Integer.parseInt(cardno.substring(8, 10)) == 22 || Integer
                .parseInt(cardno.substring(8, 10)) == 23);
    }

    /**
     * 判断是否为北京卡
     *
     * @param cardno 16进制卡号
     *
     * @return 北京卡：true，否则：false
     */
    public static boolean isJudgeCardOfBeijing(final String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }
        // Same test as isJudgeCard restricted to the 1101 prefix.
        return cardno.length() == 20 && cardno.startsWith("1101") && (Integer.parseInt(cardno.substring(8, 10)) == 22 ||
                Integer.parseInt(cardno.substring(8, 10)) == 23);
    }

    /**
     * 判断是否为天津卡
     *
     * @param cardno 16进制卡号
     *
     * @return 天津卡：true，否则：false
     */
    public static boolean isJudgeCardOfTianjin(final String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }
        // Same test as isJudgeCard restricted to the 1201 prefix.
        return cardno.length() == 20 && cardno.startsWith("1201") && (Integer.parseInt(cardno.substring(8, 10)) == 22 ||
                Integer.parseInt(cardno.substring(8, 10)) == 23);
    }

    /**
     * 天津卡圈存卡
     * @param cardno 卡号
     *
     * @return true为天津圈存卡，否则不是
     */
    public static boolean isTJChargeCard(String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }
        // True only for length 20, prefix 1201 and 23 at indices 8 and 9; other lengths fall
        // through to false without parsing.
        if (cardno.length() == 20) {
            if (!cardno.startsWith("1201")){
                return false;
            } else {
                if (Integer.parseInt(cardno.substring(8, 10)) == 23){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 储蓄卡
     * @param cardno 卡号
     *
     * @return true储蓄卡，否则不是
     */
    public static boolean isDepositCard(String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }
        // True for length 20, any of the three prefixes and 22 at indices 8 and 9; the type field
        // at indices 11 and 12 is not read.
        if (cardno.length() == 20) {
            if (!cardno.startsWith("1101") && !cardno.startsWith("1201") && !cardno.startsWith("1301")){
                return false;
            } else {
                if (Integer.parseInt(cardno.substring(8, 10)) == 22){
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 读卡方式转译为相应的文字描述
     *
     * @param readCardWay 读卡方式的枚举
     *
     * @return 读卡方式名
     */
    public static String readCardEnum2String(SmartCardConstants.TerminalModel readCardWay) {
        // null and every enum constant other than NFC, USB and AUDIO map to the Bluetooth label.
        if (readCardWay == null) {
            return "手机蓝牙读卡";
        }
        switch (readCardWay) {
            case NFC:
                return "手机自带NFC";
            case USB:
                return "USB外接读卡器";
            case AUDIO:
                return "音频外接读卡器";
            default:
                return "手机蓝牙读卡";
        }
    }

    /**
     * 车辆类型转换
     *
     * @param carTypeResp 从服务器返回响应数据
     *
     * @return 3和14返回货车，无法识别时返回未知
     */
    public static String getCarTypeFromResp(String carTypeResp, int flag) {
        // A null carTypeResp throws NullPointerException, as any switch on a null String does;
        // codes 3 and 14 both give the truck label.
        switch (carTypeResp) {
            case "1":
                return "轿车";
            case "2":
                return "客车";
            case "3":
                return "货车";
            case "4":
                return "专项作业车";
            case "14":
                return "货车";
            default:
                return "未知";
        }
    }

    /**
     * 车牌颜色转换
     *
     * @param carColorResp 从服务器返回响应数据
     *
     * @return 如果carColorResp不是上面情况，则返回空""
     */
    public static String getColorOfPlate(String carColorResp) {

        // Expects four-digit codes "0000" to "0005"; equals is called on the literals, so null
        // returns "" rather than throwing.
        if ("0000".equals(carColorResp)) {
            return "蓝色";
        } else if ("0001".equals(carColorResp)) {
            return "黄色";
        } else if ("0002".equals(carColorResp)) {
            return "黑色";
        } else if ("0003".equals(carColorResp)) {
            return "白色";
        } else if ("0004".equals(carColorResp)) {
            return "绿白";
        } else if ("0005".equals(carColorResp)) {
            return "绿黄";
        }
        return "";
    }

    /**
     * 车牌颜色转换, 如果为中文, 直接返回颜色
     *
     * @param carColorResp 从服务器返回响应数据
     *
     * @return 如果carColorResp不是上面情况，则返回空""
     */
    public static String getPlateColorToChinese(String carColorResp) {
        // Text made only of Chinese characters is returned unchanged; otherwise single-digit codes
        // "0" to "6" are mapped, so "0" gives the blue label while "0000" gives "". A null
        // argument throws inside isAllChinese.
        if (isAllChinese(carColorResp)) {
            return carColorResp;
        }

        switch (carColorResp) {
            case "0":
                return "蓝色";

            case "1":
                return "黄色";

            case "2":
                return "黑色";

            case "3":
                return "白色";

            case "4":
                return "绿白";

            case "5":
                return "绿黄";
            case "6":
                return "绿色";
            default:
                return "";
        }
    }

    /**
     * 判断是否是银行借记卡或信用卡
     *
     * @param cardno 卡号
     *
     * @return true：借记卡，false：非借记卡
     */
    public static boolean isBankCard(String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }
        // Needs length 20 and prefix 1101 or 1201, then reads only the type field at indices 11
        // and 12: types 1 to 7 and 11 or above are true, while 0, 8, 9 and 10 are false, e.g. "05"
        // true and "09" false. Indices 8 and 9 are not checked.
        if (cardno.length() == 20) {
            if (!cardno.startsWith("1101") && !cardno.startsWith("1201")) {
                return false;
            } else {
                if (Integer.parseInt(cardno.substring(11, 13)) != 0 && (Integer.parseInt(cardno.substring(11, 13)) < 8 ||
                        Integer.parseInt(cardno.substring(11, 13)) >= 11)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是苏通卡圈存卡
     *
     * @param cardno 卡号
     *
     * @return true：苏通卡圈存卡，false：非
     */
    public static boolean isSuTongChargeCard(String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }
        if (cardno.length() == 20) {
            if (cardno.startsWith("1101") || cardno.startsWith("1201")) {
                // True only when indices 8 and 9 read 23 and the type field reads 0, e.g. "00".
                if (Integer.parseInt(cardno.substring(8, 10)) == 23 && Integer.parseInt(cardno.substring(11, 13)) == 0) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * 苏通卡的储蓄卡
     *
     * @param cardno 卡号
     *
     * @return true为是，否则不是
     */
    public static boolean isSuTongDepositCard(String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }
        if (cardno.length() == 20) {
            if (cardno.startsWith("1101") || cardno.startsWith("1201")) {
                // Same shape as isSuTongChargeCard but with 22 at indices 8 and 9 and type 0.
                if (Integer.parseInt(cardno.substring(8, 10)) == 22 && Integer.parseInt(cardno.substring(11, 13)) == 0) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 苏通卡货车卡
     *
     * @param cardno 卡号
     *
     * @return true为是，否则不是
     */
    public static boolean isSuTongTruckCard(String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }
        if (cardno.length() == 20) {
            if (cardno.startsWith("1101") || cardno.startsWith("1201")) {
                // Either 22 or 23 at indices 8 and 9 is accepted, and the type field must be 8, 9
                // or 10.
                if (Integer.parseInt(cardno.substring(8, 10)) == 22 || Integer.parseInt(cardno.substring(8, 10)) == 23) {
                    if (Integer.parseInt(cardno.substring(11, 13)) >= 8 && Integer.parseInt(cardno.substring(11, 13))
                            <= 10) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 北京卡的圈存卡
     *
     * @param cardno 卡号
     *
     * @return true为是，否则不是
     */
    public static boolean isBJSTChargeCard(String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return false;
        }
        if (cardno.length() == 20) {
            if (!cardno.startsWith("1101")) {
                return false;
            } else {
                // Counterpart of isTJChargeCard for the 1101 prefix: length 20 and 23 at indices 8
                // and 9.
                if (Integer.parseInt(cardno.substring(8, 10)) == 23) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getFriendCardNo(String cardno) {
        if (TextUtils.isEmpty(cardno)) {
            return "";
        }
        StringBuilder cardnos = new StringBuilder();
        // A space follows every fourth character except the last, e.g. "12345678901" becomes "1234
        // 5678 901" and "12345678" becomes "1234 5678" with no trailing space.
        for (int i = 0; i < cardno.length(); i++) {
            cardnos.append(cardno.charAt(i));
            if (i % 4 == 3 && i != cardno.length() - 1) {
                cardnos.append(" ");
            }
        }
        return cardnos.toString();
    }

    public static int getFormatColor(String color) {
        if (TextUtils.isEmpty(color)) {
            // Empty or null input becomes transparent black, which parses to 0.
            color = "#00000000";
        } else {
            color = color.trim();
            // Length is measured after trimming; a four- or five-character value has every
            // character except '#' doubled behind a new '#', e.g. "#F0A" becomes "#FF00AA" and
            // "#8F0A" becomes "#88FF00AA", and an empty piece from split("") doubles to nothing.
            if (color.length() == 4 || color.length() == 5) {
                String[] colorOne = color.split("");
                StringBuilder temp = new StringBuilder("#");
                for (String aColorOne : colorOne) {
                    if (!TextUtils.equals(aColorOne, "#")) {
                        temp.append(aColorOne).append(aColorOne);
                    }
                }
                color = temp.toString();
            }
        }
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        return Color.parseColor(color);
    }

    /**
     * 检查网址最后一个#之后的部分是否带有?参数，如果有，返回 true 否则返回 false
     *
     * @param url 网址
     *
     * @return true or false
     */
    public static boolean checkUrlHasParams(String url) {
        // url must not be null; split drops trailing empty strings, so for "a?x=1#" the last piece
        // is "a?x=1" and the result is true, and with no '#' the whole URL is checked.
        String[] strs = url.split("#");
        String param = strs[strs.length - 1];
        return param.contains("?");
    }

    public static String getVehicleType(String vehicleType) {
        String type = "未识别";
        // A null argument throws NullPointerException from the String switch; codes without a
        // case, such as "5" or "7", keep the unrecognised label.
        switch (vehicleType) {
            case "1":
            case "2":
            case "6":
            case "10":
            case "11":
            case "12":
                type = "客车";
                break;
            case "3":
                type = "货车";
                break;
            case "4":
            case "8":
            case "9":
                type = "专项作业车";
                break;
            case "13":
                type = "摩托车";
                break;
            case "14":
                type = "牵引车（含集装箱）";
                break;
        }
        return type;
    }
    public static boolean isTruck(String vehicleType){
        // TextUtils.equals tolerates null, so null returns false; code "4" counts as a truck here
        // although getVehicleType gives it the special-operation label.
        return TextUtils.equals(vehicleType,"3")||
                TextUtils.equals(vehicleType,"4")||
                TextUtils.equals(vehicleType,"14");
    }

    public static String getAbbreviation(String province) {
        // null and any name not listed below, including a short form such as "广东", give the
        // Beijing abbreviation, so the result is never empty; "广东省" gives "粤".
        if (province == null) {
            return "京";// 北京市
        }
        String abb = "京";
        switch (province) {
            case "北京市":
                abb = "京";
                break;
            case "天津市":
                abb = "津";
                break;
            case "河北省":
                abb = "冀";
                break;
            case "山西省":
                abb = "晋";
                break;
            case "内蒙古自治区":
                abb = "蒙";
                break;
            case "辽宁省":
                abb = "辽";
                break;
            case "吉林省":
                abb = "吉";
                break;
            case "黑龙江省":
                abb = "黑";
                break;
            case "上海市":
                abb = "沪";
                break;
            case "江苏省":
                abb = "苏";
                break;
            case "浙江省":
                abb = "浙";
                break;
            case "安徽省":
                abb = "皖";
                break;
            case "福建省":
                abb = "闽";
                break;
            case "江西省":
                abb = "赣";
                break;
            case "山东省":
                abb = "鲁";
                break;
            case "河南省":
                abb = "豫";
                break;
            case "湖北省":
                abb = "鄂";
                break;
            case "湖南省":
                abb = "湘";
                break;
            case "广东省":
                abb = "粤";
                break;
            case "广西壮族自治区":
                abb = "桂";
                break;
            case "海南省":
                abb = "琼";
                break;
            case "重庆市":
                abb = "渝";
                break;
            case "四川省":
                abb = "川";
                break;
            case "贵州省":
                abb = "黔";
                break;
            case "云南省":
                abb = "滇";
                break;
            case "西藏自治区":
                abb = "藏";
                break;
            case "陕西省":
                abb = "陕";
                break;
            case "甘肃省":
                abb = "甘";
                break;
            case "青海省":
                abb = "青";
                break;
            case "宁夏回族自治区":
                abb = "宁";
                break;
            case "新疆维吾尔自治区":
                abb = "新";
                break;
            case "台湾省":
                abb = "台";
                break;
            case "香港特别行政区":
                abb = "港";
                break;
            case "澳门特别行政区":
                abb = "澳";
                break;
        }
        return abb;

    }

    /**
     * 车辆用户类型转换为文字：客车Y类（Y=1，2，3，4）、货车X类（X=1～6）、专项作业车Z类（Z=1～6），
     * 如果车辆用户类型信息不合法，直接输出原值。
     *
     * @param vehicleClass 输入内容
     *
     * @return 车辆
     */
    public static String getVehicleClass(String vehicleClass) {

        // Passenger classes are 1 to 4, truck classes 11 to 16 and special-operation classes 21 to
        // 26, with the last digit as the class number, e.g. "13" gives the class-3 truck label;
        // other non-null values come back unchanged and null throws NullPointerException.
        switch (vehicleClass) {
            case "1":
                return "1类客车";
            case "2":
                return "2类客车";
            case "3":
                return "3类客车";
            case "4":
                return "4类客车";
            case "11":
                return "1类货车";
            case "12":
                return "2类货车";
            case "13":
                return "3类货车";
            case "14":
                return "4类货车";
            case "15":
                return "5类货车";
            case "16":
                return "6类货车";
            case "21":
                return "1类专项作业车";
            case "22":
                return "2类专项作业车";
            case "23":
                return "3类专项作业车";
            case "24":
                return "4类专项作业车";
            case "25":
                return "5类专项作业车";
            case "26":
                return "6类专项作业车";
            default:
                return vehicleClass;
        }
    }

    /**
     * Uses the same class ranges as getVehicleClass; LoadType matters only for truck classes,
     * where 24 or 28 give the container label and 26 the emergency-rescue label, e.g. "12" with
     * 26; unknown classes give "".
     */
    public static String getVehicleTypeByClass(String vehicleClass, int LoadType) {
        switch (vehicleClass) {
            case "1":
            case "2":
            case "3":
            case "4":
                return "客车";
            case "11":
            case "12":
            case "13":
            case "14":
            case "15":
            case "16":
                // 货车，
                if (LoadType == 24 || LoadType == 28) {
                    return "集装箱";
                } else if (LoadType == 26) {
                    return "应急救援车";
                } else {
                    return "货车";
                }
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "26":
                return "专项作业车";
            default:
                return "";
        }
    }

    /**
     * 车辆用户类型转换为文字描述
     *
     * @param vehUserType 车辆用户类型
     *
     * @return 文字描述，无法识别时返回"-1"
     */
    public static String getVehUserType(String vehUserType) {
        // Same codes as getCarUserTypeFromResp but takes a String and returns "-1" instead of ""
        // when unrecognised; the label quote marks also differ.
        switch (vehUserType) {
            case "24":
                return "仅包含‘货物专用运输（集装箱）’";
            case "27":
                return "货车牵引车";
            case "28":
                return "包含‘货物专用运输（集装箱）’及‘普通货运’等其他项目";
            default:
                return "-1";
        }
    }

    public static boolean isAllChinese(String str) {
        boolean b = false;
        // Only U+4E00 to U+9FA5 count, so Chinese punctuation, digits or spaces make the result
        // false; + makes an empty string false, and null throws NullPointerException from matcher.
        String reg = "^[\\u4e00-\\u9fa5]+$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        b = matcher.matches();
        return b;
    }

    public static boolean containsChinese(String str) {
        boolean b = false;
        // matches() needs the whole string to fit and '.' does not match line terminators, so a
        // string containing a line break returns false.
        String reg = ".*[\\u4e00-\\u9fa5].*";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        b = matcher.matches();
        return b;
    }

    public static String getCarUserTypeFromResp(int carUserTypeResp) {
        // int form of getVehUserType; codes other than 24, 27 and 28 give "".
        switch (carUserTypeResp) {
            case 24:
                return "仅包含“货物专用运输(集装箱)”";

            case 27:
                return "货车牵引车";

            case 28:
                return "包含“货物专用运输(集装箱)”及“普通货运”等其他项目";
            default:
                return "";
        }
    }

    public static String getDistrictByCode(int districtCode){
        String districtName = "";
        // Maps six-digit district codes to names; any code without a case, including 0, returns
        // "".
        switch (districtCode) {
            case 110102:
                districtName = "西城区";
                break;
            case 110101:
                districtName = "东城区";
                break;
            case 110105:
                districtName = "朝阳区";
                break;
            case 110228:
                districtName = "密云区";
                break;
            case 110113:
                districtName = "顺义区";
                break;
            case 110107:
                districtName = "石景山区";
                break;
            case 110106:
                districtName = "丰台区";
                break;
            case 110112:
                districtName = "通州区";
                break;
            case 110108:
                districtName = "海淀区";
                break;
            case 110115:
                districtName = "大兴区";
                break;
            case 110116:
                districtName = "怀柔区";
                break;
            case 110111:
                districtName = "房山区";
                break;
            case 110231:
                districtName = "亦庄";
                break;
            case 110117:
                districtName = "平谷区";
                break;
            case 110114:
                districtName = "昌平区";
                break;
            case 110229:
                districtName = "延庆区";
                break;
            case 110109:
                districtName = "门头沟区";
                break;
        }
        return districtName;
    }
}
