/*
 * Carries a hospital code, a doctor code and a department name, set through setters only. It adds
 * these to SessionEntity, which declares no members of its own.
 */
package com.talvetor.server.entity;

public class HospitalInfoEntity extends SessionEntity {

	private String hospitalCode;
	private String doctorCode;
	private String departmentName;

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
}
