/*
 * One shared record of OBU base data, held as public string fields plus a version byte that any
 * caller reads or writes directly. The holder idiom creates a single instance for the whole
 * process, so a value written by one caller is what every other caller then sees.
 */
package com.rennobex.smartcard.client.entity;

public class OBUBaseInfo {
    public String postSN;
    public String labelNo;
    public String dismantle;
    public String labelStartDate;
    public String labelEndDate;
    public String etcNo;
    public String deviceID;
    public String colorOfPlate;
    public String numOfPlate;  //车牌号；
    public String carType;
    public String carUserType;
    public byte obuVersion;

    private OBUBaseInfo() {

    }


    public static OBUBaseInfo getInstanceOBUBaseInfo() {
        return OBUBaseInfo.LazyHolder.INSTANCE;
    }

    /**
     * The JVM runs this class's initializer only on the first getInstanceOBUBaseInfo call, and
     * only once, which makes the instance lazy without a lock.
     */
    private static class LazyHolder {

        private static final OBUBaseInfo INSTANCE = new OBUBaseInfo();

    }

    @Override
    public String toString() {
        return "OBUBaseInfo{" +
                "postSN='" + postSN + '\'' +
                ", labelNo='" + labelNo + '\'' +
                ", dismantle='" + dismantle + '\'' +
                ", labelStartDate='" + labelStartDate + '\'' +
                ", labelEndDate='" + labelEndDate + '\'' +
                ", etcNo='" + etcNo + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", colorOfPlate='" + colorOfPlate + '\'' +
                ", numOfPlate='" + numOfPlate + '\'' +
                ", carType='" + carType + '\'' +
                ", carUserType='" + carUserType + '\'' +
                ", obuVersion=" + obuVersion +
                '}';
    }
}
