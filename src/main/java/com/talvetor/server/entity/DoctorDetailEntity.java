/*
 * Serializable detail record for a single doctor, holding intro, titles, department, specialty,
 * price, hospital, photo, phone, address and a rule text. Setter names often differ from the
 * fields they fill: setFeature fills doctorSpecialty, which getGoodAt returns, and setHospitalName
 * fills doctorHospital. Some values are reachable through two getters: departmentId through
 * getDeptIds and getDeptId, and doctorId through getDoctorId and getDoctorCode.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 医生详情
 * 
 */
public class DoctorDetailEntity implements Serializable {

	private static final long serialVersionUID = 8946291060719314551L;
	/** 医生ID */
	private String doctorId;

	/** 医生姓名 */
	private String doctorName;

	/** 医生介绍 */
	private String doctorIntro;

	/** 医生职称 */
	private String doctorTitle;

	/** 科室 */
	private String doctorDept;

	/** 医生专长 */
	private String doctorSpecialty;

	/**
	 * Kept apart from doctorSpecialty. setDoctorSkill writes only this field, and getGoodAt does
	 * not read it.
	 */
	private String doctorSkill;

	/** 医生价格 */
	private String doctorPrice;

	/** 所属医院（所属诊所） */
	private String doctorHospital;

	/** 医生相片 */
	private String doctorImage;

	/** 医生电话 */
	private String doctorTel;

	/** 医生地址 */
	private String doctorAddress;
	private String academicTitle;
	private String departmentId;
	private String hospitalId;
	/**
	 * Returned by getDoctRule.
	 */
	private String doctRule;

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorHospital() {
		return doctorHospital;
	}

	/**
	 * Writes doctorHospital, which getDoctorHospital returns.
	 */
	public void setHospitalName(String doctorHospital) {
		this.doctorHospital = doctorHospital;
	}

	public String getDoctorTel() {
		return doctorTel;
	}

	public void setDoctorTel(String doctorTel) {
		this.doctorTel = doctorTel;
	}

	public String getDoctorAddress() {
		return doctorAddress;
	}

	public void setDoctorAddress(String doctorAddress) {
		this.doctorAddress = doctorAddress;
	}

	public String getGoodAt() {
		return doctorSpecialty;
	}

	/**
	 * Fills doctorSpecialty, the value that getGoodAt returns.
	 */
	public void setFeature(String doctorSpecialty) {
		this.doctorSpecialty = doctorSpecialty;
	}

	public void setDoctorSkill(String doctorSkill) {
		this.doctorSkill = doctorSkill;
	}

	public String getTechTitle() {
		return doctorTitle;
	}

	public void setDoctorTechnicalTitle(String doctorTitle) {
		this.doctorTitle = doctorTitle;
	}

	/**
	 * Returns the single doctorDept string that setDepartmentName stores.
	 */
	public String getDeptNames() {
		return doctorDept;
	}

	public void setDepartmentName(String doctorDept) {
		this.doctorDept = doctorDept;
	}

	public String getDoctorPrice() {
		return doctorPrice;
	}

	public String getPhotoUrl() {
		return doctorImage;
	}

	public void setDoctorPhoto(String doctorImage) {
		this.doctorImage = doctorImage;
	}

	public String getIntroduction() {
		return doctorIntro;
	}

	public void setIntroduction(String doctorIntro) {
		this.doctorIntro = doctorIntro;
	}

	public String getAcademicTitle() {
		return academicTitle;
	}

	public void setDoctorAcademicTitle(String academicTitle) {
		this.academicTitle = academicTitle;
	}

	/**
	 * Returns the same departmentId string as getDeptId.
	 */
	public String getDeptIds() {
		return departmentId;
	}

	public String getDeptId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getDoctRule() {
		return doctRule;
	}

	/**
	 * Returns doctorId, the same value as getDoctorId.
	 */
	public String getDoctorCode() {
		return doctorId;
	}
}
