/*
 * Holds one appointment order as the server's detail reply fills it through the setters. Most
 * getters return a stored field under another name, such as getFee for clinicFee and getDoctorName
 * for expertName. getVisitTime is the one method that computes: it adds the start time found in
 * clinicTime to clinicDate. Because the class is Serializable, the whole order, setter-only fields
 * included, travels with it when serialized.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One order as the order detail reply gives it. The clinic fee is in fen; the clinic date is in epoch milliseconds.
 */
public class AppointmentOrder implements Serializable {

	/**
	 * Fixed at 1, so adding or removing fields keeps older serialized forms readable, with any
	 * missing fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	private String orderNo;
	private String createdTime;
	private String hospitalId;
	private String hospitalName;
	private String hospitalAddress;
	private String expertId;
	private String expertName;
	private String expertPhoto;
	private String expertTechnicalTitle;
	private String expertAcademicTitle;
	private String hospDeptId;
	private String hospDeptName;
	private String orderStatus;
	private String clinicType;
	private String clinicTime;
	private String clinicAddress;
	private String fetchAddress;
	private String cardNo;
	private String name;
	private String mobile;
	private String agentName;
	private String agentCardNo;
	private String agentMobile;
	private String visitType;
	private String payType;
	private String clinicNo;
	private String waitSerialNo;
	/**
	 * Kept as the server's text; nothing in this class parses it.
	 */
	private String serverTime;
	/**
	 * Read through getAction; it is 0 until setAction is called.
	 */
	private int action;
	/**
	 * In fen, so a value of 1250 means 12.50 yuan.
	 */
	private int clinicFee;
	/**
	 * Epoch milliseconds for the clinic day; getVisitTime adds the time of day to this value.
	 */
	private long clinicDate;
	private int orderType;

	public String getOrderNo() {
		return orderNo;
	}

	public String getServerTime() {
		return serverTime;
	}

	/**
	 * Returns createdTime, the order's creation time as the reply gives it.
	 */
	public String getOrderTime() {
		return createdTime;
	}

	public int getFee() {
		return clinicFee;
	}

	public int getOrderType() {
		return orderType;
	}

	public String getPhone() {
		return mobile;
	}

	public String getPatientName() {
		return name;
	}

	public String getIdCard() {
		return cardNo;
	}

	public String getClinicType() {
		return clinicType;
	}

	/** The clinic date at the start of its time section (clinicTime, e.g. "上午 08:00-09:00"), in epoch milliseconds. */
	public long getVisitTime() {
		// Matches the first hour:minute pair, with a one- or two-digit hour, so the start of a
		// range like 08:00-09:00 is used and its end is ignored. clinicTime must not be null,
		// because Pattern.matcher throws on null input.
		Matcher start = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(clinicTime);
		// For example, 08:00 gives (8*60+0)*60000 = 28,800,000 ms added to clinicDate, and 8:30
		// gives 510 minutes, or 30,600,000 ms. The long literal keeps the product in long
		// arithmetic. When no time is found, the bare clinicDate is returned.
		return start.find() ? clinicDate + (Integer.parseInt(start.group(1)) * 60 + Integer.parseInt(start.group(2))) * 60000L : clinicDate;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public String getDoctorName() {
		return expertName;
	}

	public String getDeptName() {
		return hospDeptName;
	}

	public String getClinicTime() {
		return clinicTime;
	}

	/** 1 when the order can be cancelled. */
	public int getAction() {
		return action;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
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

	public void setExpertAcademicTitle(String expertAcademicTitle) {
		this.expertAcademicTitle = expertAcademicTitle;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setHospDeptName(String hospDeptName) {
		this.hospDeptName = hospDeptName;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setClinicType(String clinicType) {
		this.clinicType = clinicType;
	}

	public void setClinicTime(String clinicTime) {
		this.clinicTime = clinicTime;
	}

	public void setClinicAddress(String clinicAddress) {
		this.clinicAddress = clinicAddress;
	}

	public void setFetchAddress(String fetchAddress) {
		this.fetchAddress = fetchAddress;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setAgentCardNo(String agentCardNo) {
		this.agentCardNo = agentCardNo;
	}

	public void setAgentMobile(String agentMobile) {
		this.agentMobile = agentMobile;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setClinicNo(String clinicNo) {
		this.clinicNo = clinicNo;
	}

	public void setWaitSerialNo(String waitSerialNo) {
		this.waitSerialNo = waitSerialNo;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setClinicFee(int clinicFee) {
		this.clinicFee = clinicFee;
	}

	public void setClinicDate(long clinicDate) {
		this.clinicDate = clinicDate;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
}
