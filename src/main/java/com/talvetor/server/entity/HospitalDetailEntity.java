/*
 * Serializable detail record for a hospital, holding contact details, level, type, intro,
 * coordinates, photo, region, note, code, rule, traffic, reservation opening time and header
 * images. Several getters are named apart from their fields. getType returns hospitalLevel, while
 * getHospitalType returns hospitalType. getId and getHospitalId both return hospitalId.
 * getHospitalRule and getReserveRule both return hospitalRule.
 */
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
	 * These strings are filled through the same-named setters below.
	 */
	private String hospitalCode;
	private String hospitalRule;
	private String hospitalTraffic;
	private String reserveOpenTime;
	private String headPhoto;
	private String headBgPic;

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

	/**
	 * Returns hospitalTel, which setHospitalPhone sets.
	 */
	public String getPhone() {
		return hospitalTel;
	}

	public void setHospitalPhone(String hospitalTel) {
		this.hospitalTel = hospitalTel;
	}

	/**
	 * Returns hospitalLevel, not hospitalType.
	 */
	public String getType() {
		return hospitalLevel;
	}

	public void setHospitalLevel(String hospitalLevel) {
		this.hospitalLevel = hospitalLevel;
	}

	public String getIntroduction() {
		return hospitalIntro;
	}

	public void setHospitalIntroduction(String hospitalIntro) {
		this.hospitalIntro = hospitalIntro;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * Latitude and longitude are doubles that read 0.0 until set.
	 */
	public void setHospitalLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setHospitalLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getIconUrl() {
		return hospitalImage;
	}

	public void setHospitalPhoto(String hospitalImage) {
		this.hospitalImage = hospitalImage;
	}

	public String getAddress() {
		return hospitalAddress;
	}

	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
	}

	/**
	 * Returns hospitalType, unlike getType.
	 */
	public String getHospitalType() {
		return hospitalType;
	}

	public void setHospitalType(String hospitalType) {
		this.hospitalType = hospitalType;
	}

	/**
	 * Returns the same hospitalId as getHospitalId.
	 */
	public String getId() {
		return hospitalId;
	}

	public String getHospitalCode() {
		return hospitalCode;
	}

	public String getHospitalRule() {
		return hospitalRule;
	}

	/**
	 * Returns hospitalRule, the same value as getHospitalRule.
	 */
	public String getReserveRule() {
		return hospitalRule;
	}

	public void setHospitalRule(String hospitalRule) {
		this.hospitalRule = hospitalRule;
	}

	public String getTrafficInfo() {
		return hospitalTraffic;
	}

	public void setHospitalTraffic(String hospitalTraffic) {
		this.hospitalTraffic = hospitalTraffic;
	}

	public String getReserveOpenTime() {
		return reserveOpenTime;
	}

	public void setReserveOpenTime(String reserveOpenTime) {
		this.reserveOpenTime = reserveOpenTime;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setHeadBgPic(String headBgPic) {
		this.headBgPic = headBgPic;
	}
}
