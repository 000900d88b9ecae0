/*
 * Serializable doctor summary holding identity, department, hospital, clinic time and room, photo,
 * titles and several booking-state ints and enums. Many getters and setters use names different
 * from their fields: getExpertId returns doctorId, getTechTitle returns doctorTitle, getPhotoUrl
 * returns doctorPhoto and getIntro returns feature. getRegisterStatus and getAppointmentStatus
 * both return registerStatus. The state fields start open, at KEYUE or at WUPAIBAN when an
 * instance is created.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 医生
 * 
 */
public class DoctorBriefEntity implements Serializable {

	private static final long serialVersionUID = 8184406723403782061L;

	/** 医生ID */
	private String doctorId;

	/** 医生姓名 */
	private String doctorName;

	/** 医生职称 */
	private String doctorTitle;

	/** 科室名 */
	private String deptName;

	/** 科室id */
	private String deptId;

	/** 医院名 (所属诊所) */
	private String hospitalName;
	
	/** 医院地址 */
	private String hospitalAddress;

	/** 坐诊时间 */
	private String clinicTime;

	/** 位置 */
	private String clinicRoom;

	/** 医生照片 */
	private String doctorPhoto;

	/**
	 * checked:false not checked;true checked
	 */
	private boolean checked = false;

	// 挂号用,剩余号
	private int remainCount = 0;

	// 放号点状态
	// 1:开放预约
	// 0:停止预约
	// 2: 停诊
	public static int ORDER_STATE_OPEN = 1;
	/**
	 * These codes are public static but not final, so any code can reassign them. The
	 * registerStatus and workStatus initializers read ORDER_STATE_OPEN each time an instance is
	 * built.
	 */
	public static int ORDER_STATE_STOPPED = 0;
	public static int ORDER_STATE_SUSPENDED = 2;

	/**
	 * The shift codes 0 to 5 match the DoctorState codes, in the same order. They also overlap
	 * numerically with the ORDER_STATE codes (1 is both OPEN and TINGZHEN), so a status int must
	 * be read against the right set of codes.
	 */
	public static int SHIFT_STATE_JIEZHI = 0;
	public static int SHIFT_STATE_TINGZHEN = 1;
	public static int SHIFT_STATE_TINGZHI = 2;
	public static int SHIFT_STATE_YIMAN = 3;
	public static int SHIFT_STATE_KEYUE = 4;
	public static int SHIFT_STATE_WEIKAIFANGYUYUE = 5;

	/**
	 * 放号点状态：编码与名称
	 */
	public enum DoctorState {
		/**
		 * Each constant pairs an int code with a label. WUPAIBAN uses code 9, which has no
		 * matching SHIFT_STATE constant.
		 */
		JIEZHI(0, "截止"), TINGZHEN(1, "停诊"), TINGZHI(2, "停止"), YIMAN(3, "约满"), KEYUE(
				4, "有号"), WEIKAIFANGYUYUE(5, "未开"),WUPAIBAN(9, "无排班");

		private int code;
		private String label;

		private DoctorState(int code, String label) {
			this.code = code;
			this.label = label;
		}
	}

	// 号源状态
	private int registerStatus = ORDER_STATE_OPEN;

	// 排班状态
	private int workStatus = ORDER_STATE_OPEN;
	
	/**
	 * Starts at SHIFT_STATE_KEYUE, which is 4.
	 */
	private int dutyStatus = SHIFT_STATE_KEYUE;
	
	
	private int queueStatus = SHIFT_STATE_KEYUE;
	

	/**
	 * Both enum states start at WUPAIBAN, not at the DoctorState whose code matches the int status
	 * defaults.
	 */
	private DoctorState doctorState = DoctorState.WUPAIBAN;
	
	
	private DoctorState shiftState = DoctorState.WUPAIBAN;
	private String academicTitle;
	private String feature;
	private String hospitalId;

	// ---------------挂号分割线---------------
	public int getWorkStatus() {
		// Returns the value workStatus received from ORDER_STATE_OPEN at construction, because
		// this class never reassigns it.
		return workStatus;
	}

	// ---------------挂号分割线---------------

	public String getExpertId() {
		// Returns doctorId, the value that setDoctorId stores.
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

	public String getDeptName() {
		return deptName;
	}

	/**
	 * Writes deptName, which getDeptName returns.
	 */
	public void setDepartmentName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * Stores deptId, which no getter in this class returns.
	 */
	public void setDepartmentId(String deptId) {
		this.deptId = deptId;
	}

	public String getClinicTime() {
		return clinicTime;
	}

	public void setClinicTime(String clinicTime) {
		this.clinicTime = clinicTime;
	}

	public void setClinicRoom(String clinicRoom) {
		this.clinicRoom = clinicRoom;
	}

	public String getPhotoUrl() {
		return doctorPhoto;
	}

	public void setDoctorPhoto(String doctorPhoto) {
		this.doctorPhoto = doctorPhoto;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getHospitalAddress() {
		return hospitalAddress;
	}

	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
	}

	/**
	 * Returns doctorTitle, which setDoctorTechnicalTitle sets.
	 */
	public String getTechTitle() {
		return doctorTitle;
	}

	public void setDoctorTechnicalTitle(String doctorTitle) {
		this.doctorTitle = doctorTitle;
	}

	public int getRegisterStatus() {
		return registerStatus;
	}

	/**
	 * Sets registerStatus, which both getRegisterStatus and getAppointmentStatus return.
	 */
	public void setDoctorHaoyuanStatus(int registerStatus) {
		this.registerStatus = registerStatus;
	}

	public String getAcademicTitle() {
		return academicTitle;
	}

	public void setDoctorAcademicTitle(String academicTitle) {
		this.academicTitle = academicTitle;
	}

	/**
	 * Returns feature, which setFeature sets.
	 */
	public String getIntro() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	/**
	 * Returns the same field as getRegisterStatus.
	 */
	public int getAppointmentStatus() {
		return registerStatus;
	}
}
