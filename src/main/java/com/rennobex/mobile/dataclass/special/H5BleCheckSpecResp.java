/*
 * A plain container for one backend response: order and user identifiers, six boolean flags, a
 * data-plus-MAC string and three nested objects. All fields are public with no logic, so whatever
 * code fills them sets them directly. Each nested class implements Serializable itself, which
 * serializing the outer object needs whenever those fields are non-null.
 */
package com.rennobex.mobile.dataclass.special;

import java.io.Serializable;

/**
 * 甲级车检验技能后台提供的接口数据结构
 * 有子对象说明参见接口文档
 */
public class H5BleCheckSpecResp implements Serializable {
    public String mobileNo;
    public String orderNo;
    public String userType;
    /**
     * Unset primitive booleans default to false, while unset Strings stay null, so a missing value
     * can't be told apart from an explicit false.
     */
    public boolean recycleStatus;
    public String oldObuNo;
    public String oldCardNo;
    public String cardPayType;

    /**
     * The six flags are independent; nothing here checks them against each other.
     */
    public boolean vehicleFlag;
    public boolean obuFlag;
    public boolean cardExtendFlag;
    public boolean obuExtendFlag;
    public boolean card16Flag;
    public boolean card15Flag;

    public String dataAndMAC;

    /**
     * 仅为了解析用的中间结构
     */
    public DataOfResponseForWriteVehicleInfo dataOfResponseForWriteVehicleInfo;
    public DataOfResponseForWriteSystemInfo dataOfResponseForWriteSystemInfo;
    public VehicleResp vehicle;

    /**
     * Static nested classes need no outer instance, so they can be built and serialized on their
     * own.
     */
    public static class DataOfResponseForWriteSystemInfo implements Serializable {
        /**
         * Defaults to 0 when never set, the same as an explicit 0.
         */
        public int returnCode;
        public String posTSN;
        public String timeStamp;
        public String cmdOfWriteSystemInfo;
        public String vehicleInfoOfDecrypt;
    }

    public static class DataOfResponseForWriteVehicleInfo implements Serializable {
        public int returnCode;
        public String posTSN;
        public String timeStamp;
        public String randomOfTrans;
        public String cmdOfWriteVehicleInfo;
    }


    /**
     * Also used by H5BleCheckSpecRespFive, so changing its fields affects both responses.
     */
    public static class VehicleResp implements Serializable {
        public String order_NO;
        public String user_NO;
        public String card_NO;

        public String book_TIME;
        public String book_TYPE;
        public String total_MASSTRACTION;
        public String vin_CODE;
        public String veh_PLATE_NUMBER;
        public String veh_PLATE_COLOR;
        public String veh_BRAND_CODE;
        public String veh_COLOR;
        public String veh_CLASS;
        public String veh_OWNER;
        public String veh_LICENSE_REGISTDATE;
        public String veh_USER_TYPE;
        public String veh_ENGINE_NUMBER;
        public String veh_LAST_FOUR_ENGINE_NO;
        public String veh_AXLES;
        public String veh_WHEELS;
        public String veh_WHEEL_BASES;
        public String veh_TOTAL_WEIGHT;
        public String veh_WEIGHT;
        public String veh_WEIGHT_LIMITS;
        public String veh_LIMIT_MANNED;
        /**
         * The only non-String field in this class. It reads 0 rather than null when absent.
         */
        public int truck_TYPE_CODE;
        public String veh_LENGTH;
        public String veh_WIDTH;
        public String veh_HEIGHT;
        public String veh_TYPE;
        public String veh_BODY_WEIGHT;
        public String veh_VIN;
        public String veh_SPECIFIC_INFOMATION;
        public String veh_RESERVED;
        public String remark;
    }
}
