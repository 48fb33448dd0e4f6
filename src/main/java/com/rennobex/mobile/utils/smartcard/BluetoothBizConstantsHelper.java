/*
 * Holds process-wide business context for card issuing in one lazily created singleton: a business
 * type, a channel and an issue-stage flag. Callers set them with setBizType and setIsStartToIssue,
 * read them back through the getters, and call reset to restore the defaults.
 */
package com.rennobex.mobile.utils.smartcard;

/**
 * 维护一些主要的常量名称
 */
public class BluetoothBizConstantsHelper {

    public static final String BIZ_RE_ISSUE = "1";// 补卡
    public static final String CHANNEL_H5 = "2";// h5

    public static final int NOT_NEED_BURIED = 0;//无需埋点
    public static final int NOT_START_TO_ISSUE = 2;//阶段不为发卡


    /**
     * "-1" here and in the next field is the unset value that reset writes back; it matches
     * neither BIZ_RE_ISSUE nor CHANNEL_H5.
     */
    private String businessType = "-1";//业务类型 1:补卡
    private String businessChannels = "-1"; //埋点渠道 2：H5埋点
    private int isStartToIssue = NOT_NEED_BURIED;

    private BluetoothBizConstantsHelper() {
    }

    public static BluetoothBizConstantsHelper getInstance() {
        return BluetoothBizConstantsHelperHolder.INSTANCE;
    }

    /**
     * Sets both values together, and nothing checks them against BIZ_RE_ISSUE or CHANNEL_H5, so
     * any string is stored as given.
     */
    public void setBizType(String businessType, String businessChannels) {
        this.businessType = businessType;
        this.businessChannels = businessChannels;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessChannels() {
        return businessChannels;
    }

    public int getIsStartToIssue() {
        return isStartToIssue;
    }

    public void setIsStartToIssue(int isStartToIssue) {
        this.isStartToIssue = isStartToIssue;
    }

    public void reset() {
        businessType = "-1";
        businessChannels = "-1";
        isStartToIssue = NOT_NEED_BURIED;
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialization runs that only once.
     */
    private static class BluetoothBizConstantsHelperHolder {
        public static final BluetoothBizConstantsHelper INSTANCE = new BluetoothBizConstantsHelper();
    }

}
