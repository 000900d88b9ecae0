/*
 * Holds one entry of an order list as the server gives it, filled through setters. Unlike
 * AppointmentOrder, it keeps clinicFee and clinicDate as strings and is not Serializable. Only
 * seven fields have getters, each returning the stored value; the other fields can be written but
 * not read through this class.
 */
package com.talvetor.server.entity;

public class AppointmentOrderItem {

	private String name;
	private String orderNo;
	private String orderStatus;
	private String expertAcademicTitle;
	private String expertId;
	private String expertName;
	private String expertPhoto;
	private String expertTechnicalTitle;
	private String hospitalId;
	private String hospitalName;
	private String hospDeptId;
	private String hospDeptName;
	private String createdTime;
	private String clinicTime;
	/**
	 * A string here, not an int in fen as in AppointmentOrder; this class does no conversion.
	 */
	private String clinicFee;
	/**
	 * Returned unchanged by getClinicDate, in whatever text form the reply used.
	 */
	private String clinicDate;
	/**
	 * No getter reads this in this class, and it stays 0 until setAction is called.
	 */
	private int action;

	public String getClinicDate() {
		return clinicDate;
	}

	public String getClinicTime() {
		return clinicTime;
	}

	public String getExpertName() {
		return expertName;
	}

	public String getHospDeptName() {
		return hospDeptName;
	}

	public String getName() {
		return name;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setExpertAcademicTitle(String expertAcademicTitle) {
		this.expertAcademicTitle = expertAcademicTitle;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public void setExpertPhoto(String expertPhoto) {
		this.expertPhoto = expertPhoto;
	}

	public void setExpertTechnicalTitle(String expertTechnicalTitle) {
		this.expertTechnicalTitle = expertTechnicalTitle;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setHospDeptName(String hospDeptName) {
		this.hospDeptName = hospDeptName;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setClinicTime(String clinicTime) {
		this.clinicTime = clinicTime;
	}

	public void setClinicFee(String clinicFee) {
		this.clinicFee = clinicFee;
	}

	public void setClinicDate(String clinicDate) {
		this.clinicDate = clinicDate;
	}

	public void setAction(int action) {
		this.action = action;
	}
}
