/*
 * Vehicle details: type and color as enums with Chinese labels, image references, and a nested
 * TJVehicleLicenseInfo. toString prints every field in a single line.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;

public class TJVehicleInfo implements Serializable {
	/**
	 * 车辆类型
	 */
	public VehicleType vehicleType;
	/**
	 * 车辆颜色
	 */
	public VehicleColor vehicleColor;

	/**
	 * 车辆图片
	 */
	public String vehicleImage;

	/**
	 * 道路运输证图片
	 */
	public String roadTransportPermitImage;

	/**
	 * 经营范围
	 */
	public String businessScope;

	/**
	 * 车辆行驶证
	 */
	public TJVehicleLicenseInfo vehicleLicense;

	/**
	 * 品牌编码
	 */
	public String brandCode;

	/**
	 * 车主(子母车才有此字段)
	 */
	public boolean carOwner;

	/**
	 * 牵直类型（1牵引车  2直挂车）
	 */
	public String tractorType;

	/**
	 * 车辆类型
	 */
	public enum VehicleType{
		/**
		 * 货车
		 */
		TRUCK("货车"),
		/**
		 * 专项作业车
		 */
		SPECIALWORK_CAR("专项作业车"),
		/**
		 * 客车
		 */
		PASSENGER_CAR("客车"),
		/**
		 * 货车（集装箱）
		 */
		TRUCK_CONTAINER("货车（集装箱）");
		/**
		 * Chinese display label, e.g. TRUCK_CONTAINER.name is "货车（集装箱）". It is public and
		 * non-final, so reassigning it changes the label for every user of that constant.
		 */
		public String name;
		VehicleType(String name){
			this.name = name;
		}
	}

	/**
	 * 车辆颜色
	 */
	public enum VehicleColor{
		/**
		 * 蓝色
		 */
		BLUE("蓝色"),
		/**
		 * 黄色
		 */
		YELLOW("黄色"),
		/**
		 * 黑色
		 */
		BLACK("黑色"),
		/**
		 * 白色
		 */
		WHITE("白色"),
		/**
		 * 绿白
		 */
		GREENWHITE("绿白"),
		/**
		 * 绿黄
		 */
		GREENYELLOW("绿黄"),
		/**
		 * 绿色
		 */
		GREEN("绿色");
		/**
		 * Same labeling as VehicleType, e.g. GREENWHITE.name is "绿白".
		 */
		public String name;
		VehicleColor(String name){
			this.name = name;
		}
	}

	/**
	 * Output starts with VehicleInfo, not the class name. Enums print their constant names, not
	 * their labels, and vehicleLicense prints through its own toString.
	 */
	@Override
	public String toString() {
		return "VehicleInfo{" +
				"vehicleType=" + vehicleType +
				", vehicleColor=" + vehicleColor +
				", vehicleImage='" + vehicleImage + '\'' +
				", roadTransportPermitImage='" + roadTransportPermitImage + '\'' +
				", businessScope='" + businessScope + '\'' +
				", vehicleLicense=" + vehicleLicense +
				", brandCode='" + brandCode + '\'' +
				", carOwner=" + carOwner +
				", tractorType='" + tractorType + '\'' +
				'}';
	}
}
