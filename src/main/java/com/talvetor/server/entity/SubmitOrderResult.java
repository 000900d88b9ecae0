/*
 * Holds the server's reply to a submitted order. isSuccess judges only by whether orderNo was set,
 * and getOrderId returns that same number. The addresses, dates and clinic time have setters but
 * no getters here.
 */
package com.talvetor.server.entity;

public class SubmitOrderResult {

	private String orderNo;
	private String clinicAddress;
	private String fetchAddress;
	private String orderDate;
	private String orderMsg;
	private String clinicDate;
	private String clinicTime;
	/**
	 * False unless setNeedPay(true) is called.
	 */
	private boolean needPay;

	public String getOrderId() {
		return orderNo;
	}

	/** A refused submit throws in the parser; a result with its order number is a booked order. */
	public boolean isSuccess() {
		return orderNo != null;
	}

	public String getOrderMsg() {
		return orderMsg;
	}

	public boolean isNeedPay() {
		return needPay;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setClinicAddress(String clinicAddress) {
		this.clinicAddress = clinicAddress;
	}

	public void setFetchAddress(String fetchAddress) {
		this.fetchAddress = fetchAddress;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderMsg(String orderMsg) {
		this.orderMsg = orderMsg;
	}

	public void setClinicDate(String clinicDate) {
		this.clinicDate = clinicDate;
	}

	public void setClinicTime(String clinicTime) {
		this.clinicTime = clinicTime;
	}

	public void setNeedPay(boolean needPay) {
		this.needPay = needPay;
	}
}
