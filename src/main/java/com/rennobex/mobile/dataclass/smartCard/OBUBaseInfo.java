/*
 * Holds a single shared record of OBU details. The record is created lazily the first time
 * getInstanceOBUBaseInfo is called, through a holder class that the JVM initializes once. All
 * callers read and write the same public mutable fields. toString prints five of the fields.
 */
package com.rennobex.mobile.dataclass.smartCard;

import java.io.Serializable;

public class OBUBaseInfo implements Serializable {
	private OBUBaseInfo() {
	}
	public byte obuVersion;//OBU版本（OBU品牌）
	private String colorOfPlate;//车牌颜色
	public String carType;//车型（识别码）
	
    public String postSN;//厂商编号
    public String labelNo;//标签编号
    public String deviceID;//设备编号
    public String carUserType;//车辆用户类型
    public String labelStartDate;//标签启用日期
    public String labelEndDate;//标签结束日期
    public String dismantle;//拆装标志
    private String numOfPlate;//车牌号
    public String etcNo;// ETC编号
    
    public static final OBUBaseInfo getInstanceOBUBaseInfo() {
    	return LazyHolder.INSTANCE;
    }
    
    /**
     * Loaded, and the instance created, only when getInstanceOBUBaseInfo first reads INSTANCE.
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
				'}';
	}
}
