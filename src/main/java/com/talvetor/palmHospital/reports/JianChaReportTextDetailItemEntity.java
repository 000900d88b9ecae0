package com.talvetor.palmHospital.reports;

import com.talvetor.server.entity.Gender;

public class JianChaReportTextDetailItemEntity {

	private String patientName;
	private String outpatientNo;
	private String department;
	private String patientArea;
	private String checkUpTime;
	private String bedNo;
	private String reportName;
	private String doctorName;
	private String describe;
	private String diagnosis;
	private int age;
	private int sex;

	public String getName() {
		return patientName;
	}

	public String getSex() {
		return Gender.fromCode(sex).getLabel(null);
	}

	public int getAge() {
		return age;
	}

	public String getOutpatientNo() {
		return outpatientNo;
	}

	public String getDepartment() {
		return department;
	}

	public String getPatientArea() {
		return patientArea;
	}

	public String getReportName() {
		return reportName;
	}

	public String getBedNo() {
		return bedNo;
	}

	public String getExamDate() {
		return checkUpTime;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public String getFindings() {
		return describe;
	}

	public String getDoctor() {
		return doctorName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setOutpatientNo(String outpatientNo) {
		this.outpatientNo = outpatientNo;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setPatientArea(String patientArea) {
		this.patientArea = patientArea;
	}

	public void setCheckUpTime(String checkUpTime) {
		this.checkUpTime = checkUpTime;
	}

	public void setBedNo(String bedNo) {
		this.bedNo = bedNo;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
