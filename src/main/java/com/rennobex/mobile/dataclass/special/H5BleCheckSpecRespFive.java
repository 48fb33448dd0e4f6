/*
 * Carries the same top-level fields and VehicleResp as H5BleCheckSpecResp. The system-info write
 * response is kept as a raw String rather than a parsed object, and there are no vehicle-info
 * write or dataAndMAC fields.
 */
package com.rennobex.mobile.dataclass.special;

import java.io.Serializable;

/**
 * 甲级车检验技能后台提供的接口数据结构
 * 有子对象说明参见接口文档
 */
public class H5BleCheckSpecRespFive implements Serializable {
    public String mobileNo;
    public String orderNo;
    public String userType;
    public boolean recycleStatus;
    public String oldObuNo;
    public String oldCardNo;
    public String cardPayType;

    public boolean vehicleFlag;
    public boolean obuFlag;
    public boolean cardExtendFlag;
    public boolean obuExtendFlag;
    public boolean card16Flag;
    public boolean card15Flag;

    public H5BleCheckSpecResp.VehicleResp vehicle;
    public String dataOfResponseForWriteSystemInfo;
}
