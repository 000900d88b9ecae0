package com.talvetor.server.entity;

/**
 * Extends the submit payload with an order kind; the name fields default to "" instead of null.
 */
public class NewOrderEntity extends OrderSubmitEntity {

	private static final long serialVersionUID = -3114042830133779247L;

	/**
	 * 0 means a regular slot and 1 means a booked appointment, as the trailing comment states.
	 */
	private int orderKind; // 0:普通号,1:预约号

	private String hospitalName = "";
	private String doctorName = "";
	private String patientName = "";
	private String deptName = "";
	
	public int getOrderKind() {
		return orderKind;
	}
	
	public void setOrderKind(int orderKind) {
		this.orderKind = orderKind;
	}
}
