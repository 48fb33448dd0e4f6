/*
 * Vehicle license details (plate, dimensions, weights, owner and registration data), nearly all
 * kept as strings. Enums cover approved capacity and owner type, and toString lists every field.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;

public class TJVehicleLicenseInfo implements Serializable {
	public String carType;
	public String vehicleLicenseSideA;
	public String vehicleLicenseSideB;
	public String licensePlateNumber;
	public String headstockImage;
	public String vehIdentificationNumber;
	public String vehLimitManned;
	/**
	 * Weights and sizes are strings, so this class applies no unit or numeric check.
	 */
	public String vehTotalWeight;
	public String vehBodyWeight;
	public String vehLimitWeight;
	public String tractionWeight;
	public String vehLength;
	public String vehWidth;
	public String vehHeight;
	public String vehAxleQuantity;
	/**
	 * Read as false when unset.
	 */
	public boolean modifyPlateNumber;

	public String typeOfVehicle;
	public String vehicleOwner;
	public String addressOfOwner;
	public String vin;
	public String engineNo;
	/**
	 * Kept apart from engineNo; nothing here keeps the two consistent.
	 */
	public String lastFourEngineNo;
	public String registerDate;
	public String issueDate;

	public String useType;
	/**
	 * 核定载人（7十座以下，19十座以下，39二十座以下，40二十座以上）
	 * 核定载质量（2两吨以下，5两吨～五吨以下，10五吨～十吨以下，15十吨～十五吨以下,E十五吨以上）
	 */
	public ApprovedCapacity approvedCapacity;
	public OwnerType vehicleOwnerType;

	/**
	 * Constants pair with the codes in the comment above by suffix, e.g. SEAT39 for code 39 and
	 * LOADE for code E. UNKNOWN and LOADWITHOUTTAG have no listed code.
	 */
	public enum ApprovedCapacity{
		UNKNOWN,
		SEAT7,SEAT19,SEAT39,SEAT40,
		LOAD2,LOAD5,LOAD10,LOAD15,LOADE,
		LOADWITHOUTTAG
	}
	public enum OwnerType{
		PERSONAL,ENTERPRISE
	}

	/**
	 * Output starts with VehicleLicenseInfo. String fields are wrapped in single quotes, so a null
	 * prints as 'null', while booleans and enums print bare.
	 */
	@Override
	public String toString() {
		return "VehicleLicenseInfo{" +
				"carType='" + carType + '\'' +
				", vehicleLicenseSideA='" + vehicleLicenseSideA + '\'' +
				", vehicleLicenseSideB='" + vehicleLicenseSideB + '\'' +
				", licensePlateNumber='" + licensePlateNumber + '\'' +
				", headstockImage='" + headstockImage + '\'' +
				", vehIdentificationNumber='" + vehIdentificationNumber + '\'' +
				", vehLimitManned='" + vehLimitManned + '\'' +
				", vehTotalWeight='" + vehTotalWeight + '\'' +
				", vehBodyWeight='" + vehBodyWeight + '\'' +
				", vehLimitWeight='" + vehLimitWeight + '\'' +
				", tractionWeight='" + tractionWeight + '\'' +
				", vehLength='" + vehLength + '\'' +
				", vehWidth='" + vehWidth + '\'' +
				", vehHeight='" + vehHeight + '\'' +
				", vehAxleQuantity='" + vehAxleQuantity + '\'' +
				", modifyPlateNumber=" + modifyPlateNumber +
				", typeOfVehicle='" + typeOfVehicle + '\'' +
				", vehicleOwner='" + vehicleOwner + '\'' +
				", addressOfOwner='" + addressOfOwner + '\'' +
				", vin='" + vin + '\'' +
				", engineNo='" + engineNo + '\'' +
				", lastFourEngineNo='" + lastFourEngineNo + '\'' +
				", registerDate='" + registerDate + '\'' +
				", issueDate='" + issueDate + '\'' +
				", useType='" + useType + '\'' +
				", approvedCapacity=" + approvedCapacity +
				", vehicleOwnerType=" + vehicleOwnerType +
				'}';
	}
}
