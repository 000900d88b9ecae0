/*
 * Holds one row of a doctor list as set from a server reply. It declares setters and no getters,
 * so its values are written here but read only by code outside this class.
 */
package com.talvetor.server.entity;

public class DoctorListItem {

	private String doctorId;
	private String doctorName;
	private String doctorPhoto;
	private String doctorTechnicalTitle;
	private String doctorAcademicTitle;
	private String feature;
	private String departmentId;
	private String departmentName;
	private String hospitalId;
	private String hospitalName;
	/**
	 * The patient count is kept as a string, exactly as the reply gives it.
	 */
	private String patientCount;
	/**
	 * The only int field; it stays 0 until setDoctorHaoyuanStatus is called.
	 */
	private int doctorHaoyuanStatus;

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setDoctorPhoto(String doctorPhoto) {
		this.doctorPhoto = doctorPhoto;
	}

	public void setDoctorTechnicalTitle(String doctorTechnicalTitle) {
		this.doctorTechnicalTitle = doctorTechnicalTitle;
	}

	public void setDoctorAcademicTitle(String doctorAcademicTitle) {
		this.doctorAcademicTitle = doctorAcademicTitle;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setPatientCount(String patientCount) {
		this.patientCount = patientCount;
	}

	public void setDoctorHaoyuanStatus(int doctorHaoyuanStatus) {
		this.doctorHaoyuanStatus = doctorHaoyuanStatus;
	}
}
