/*
 * Holds one shift of a doctor's schedule and its booking state, set through setters.
 * getClinicPeriod and getTimeSlot both return apm. getTimestamp turns the stored Date into epoch
 * milliseconds as text.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One shift (clinic session) of a doctor's schedule. The price is in fen.
 */
public class ShiftTable implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each state carries the Chinese label that getDescription returns.
	 */
	public enum Status {
		OVER("截止"), CANCELED("停诊"), STOPPED("停止"), FULL("约满"), AVAILABLE("有号"), INAVAILABLE("未开");

		private String description;

		private Status(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}
	}

	private String shiftCaseId;
	private String apm;
	private Date date;
	/**
	 * In fen, so a value of 2000 stands for 20.00 yuan.
	 */
	private int price;
	private String clinicType;
	private String hospDeptId;
	private String hospDeptName;
	/**
	 * Has a setter only; no getter reads it in this class.
	 */
	private int orderNum;
	/**
	 * Null until setStatus runs, so getStatus can return null.
	 */
	private Status status;

	public String getShiftId() {
		return shiftCaseId;
	}

	public String getClinicPeriod() {
		return apm;
	}

	public String getTimeSlot() {
		return apm;
	}

	public Date getClinicDate() {
		return date;
	}

	public int getFee() {
		return price;
	}

	public String getClinicType() {
		return clinicType;
	}

	public String getHospDeptId() {
		return hospDeptId;
	}

	public String getDepartmentName() {
		return hospDeptName;
	}

	/** The clinic date as epoch milliseconds, in a string. */
	public String getTimestamp() {
		// The date must be set first, or this throws a NullPointerException. A Date 1,500 ms past
		// the epoch gives "1500".
		return String.valueOf(date.getTime());
	}

	public Status getStatus() {
		return status;
	}

	public void setShiftCaseId(String shiftCaseId) {
		this.shiftCaseId = shiftCaseId;
	}

	public void setApm(String apm) {
		this.apm = apm;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setClinicType(String clinicType) {
		this.clinicType = clinicType;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setHospDeptName(String hospDeptName) {
		this.hospDeptName = hospDeptName;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
