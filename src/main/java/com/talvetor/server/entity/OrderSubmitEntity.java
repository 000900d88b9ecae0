/*
 * Serializable order submission holding patient, doctor, department, visit date and time, contact,
 * patient and escort records, extra name/value items, payment fields, shift and time-section
 * choice, visit type, mobile, check code, hospital id, pre-order id and card list. Callers fill it
 * through its setters before sending it. Setter and getter names for the extra items differ:
 * setProperties stores the list that getRequiredDatas returns.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

public class OrderSubmitEntity implements Serializable{
	
	private static final long serialVersionUID = 8343475120611415103L;
	private String patientId;
	private String doctorId;
	private String deptId;
	private String visitDate;
	private String visitTime;
	private String remark;
	
	/**
	 * contact and patient are separate ContactEntity references, each set and read by its own
	 * accessor pair.
	 */
	private ContactEntity contact;
	
	private ContactEntity patient;

	/**
	 * setProperties stores this list and getRequiredDatas returns the same reference.
	 */
	private List<NameValues> extraItems;
	
	/**
	 * Starts as an empty string rather than null, so getPayChannel is non-null until null is
	 * passed to setPayChannel.
	 */
	private String payChannel = "";

	/**
	 * 1;//支付宝 2;//门诊缴费
	 */
	private int payType;
	
	/** 0：诊间  1：预约号 2：诊间诊一账户 3：抵用券诊间  4：促销诊间*/
	private String feeType;

	/** 0：诊间 1：预约号 2:挂号*/
    private int orderType;
	
	@SuppressWarnings("unused")
	private String sourceType;
	
	
	private boolean needPay = true;

	private String shiftId;
	/**
	 * The time section's value and name are kept as two separate strings, and each must be set on
	 * its own.
	 */
	private String timeSectionValue;
	private String timeSectionName;
	/**
	 * visitTypeName has only a setter, while visitTypeId has both a getter and a setter.
	 */
	private String visitTypeId;
	private String visitTypeName;
	private String mobile;
	private String checkCode;
	/**
	 * Escort record, set and read through setEscort and getEscort.
	 */
	private ContactEntity escort;
	private String hospitalId;
	private String preOrderId;
	private List<JiuZhenKaEntity> cardList;
	
	
	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the list stored by setProperties.
	 */
	public List<NameValues> getRequiredDatas() {
		return extraItems;
	}

	public void setProperties(List<NameValues> extraItems) {
		this.extraItems = extraItems;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}
	
	public ContactEntity getPatient() {
		return patient;
	}

	public void setPatient(ContactEntity patient) {
		this.patient = patient;
	}
	
	public ContactEntity getContact() {
		return contact;
	}
	
	public void setContact(ContactEntity contact) {
		this.contact = contact;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getShiftId() {
		return shiftId;
	}

	public void setShiftId(String shiftId) {
		this.shiftId = shiftId;
	}

	public String getTimeSectionValue() {
		return timeSectionValue;
	}

	public void setTimeSectionValue(String timeSectionValue) {
		this.timeSectionValue = timeSectionValue;
	}

	public String getTimeSectionName() {
		return timeSectionName;
	}

	public void setTimeSectionName(String timeSectionName) {
		this.timeSectionName = timeSectionName;
	}

	public String getVisitTypeId() {
		return visitTypeId;
	}

	public void setVisitTypeId(String visitTypeId) {
		this.visitTypeId = visitTypeId;
	}

	public void setVisitTypeName(String visitTypeName) {
		this.visitTypeName = visitTypeName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public ContactEntity getEscort() {
		return escort;
	}

	public void setEscort(ContactEntity escort) {
		this.escort = escort;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	/**
	 * Stores preOrderId.
	 */
	public void setPreOrderId(String preOrderId) {
		this.preOrderId = preOrderId;
	}

	public void setCardList(List<JiuZhenKaEntity> cardList) {
		this.cardList = cardList;
	}
}
