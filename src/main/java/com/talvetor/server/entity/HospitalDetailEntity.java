package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 诊所详情
 * 
 */
public class HospitalDetailEntity implements Serializable {

	private static final long serialVersionUID = 4009290769608960390L;
	
	/** 诊所ID */
	private String hospitalId;
	
	/** 诊所电话 */
	private String hospitalTel;
	
	/** 诊所名称 */
	private String hospitalName;
	
	/** 诊所地址 */
	private String hospitalAddress;
	
	/** 诊所级别 */
	private String hospitalLevel;
	
	/** 诊所介绍 */
	private String hospitalIntro;
	
	/**纬度*/
	private double latitude;
	
	/**经度*/
	private double longitude;
	
	/**诊所相片*/
	private String hospitalImage;
	
	/**诊所类型*/
	private String hospitalType;
	
	/**诊所城市id*/
	private String hospitalCity;
	
	/**诊所地区id*/
	private String hospitalRegion;
	
	/**诊所备注*/
	private String hospitalNote;
	
	/**
	 * Has only a setter, so the value is written but not read back through this class.
	 */
	private String hospitalCode;

	public String getHospitalNote() {
		return hospitalNote;
	}

	public void setHospitalNote(String hospitalNote) {
		this.hospitalNote = hospitalNote;
	}

	public String getHospitalRegion() {
		return hospitalRegion;
	}

	public void setHospitalRegion(String hospitalRegion) {
		this.hospitalRegion = hospitalRegion;
	}

	/**
	 * City and region are stored as id strings, not names.
	 */
	public void setHospitalCity(String hospitalCity) {
		this.hospitalCity = hospitalCity;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getHospitalTel() {
		return hospitalTel;
	}

	public void setHospitalTel(String hospitalTel) {
		this.hospitalTel = hospitalTel;
	}

	public String getHospitalLevel() {
		return hospitalLevel;
	}

	public void setHospitalLevel(String hospitalLevel) {
		this.hospitalLevel = hospitalLevel;
	}

	public String getHospitalIntro() {
		return hospitalIntro;
	}

	public void setHospitalIntro(String hospitalIntro) {
		this.hospitalIntro = hospitalIntro;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getHospitalImage() {
		return hospitalImage;
	}

	public void setHospitalImage(String hospitalImage) {
		this.hospitalImage = hospitalImage;
	}

	public String getHospitalAddress() {
		return hospitalAddress;
	}

	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
	}

	public String getHospitalType() {
		return hospitalType;
	}

	public void setHospitalType(String hospitalType) {
		this.hospitalType = hospitalType;
	}
}
