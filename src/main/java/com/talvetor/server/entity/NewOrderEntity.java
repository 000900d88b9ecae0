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
	
	/** The shift being booked; the SMS-code request sends its timestamp. */
	private ShiftTable schedule;

	/** The fee to pay, in fen, as a whole-number string. */
	private String payMoney;

	private Appointment appointment = new Appointment();

	public ShiftTable getSchedule() {
		return schedule;
	}

	public void setSchedule(ShiftTable schedule) {
		this.schedule = schedule;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public Appointment getAppointment() {
		return appointment;
	}

	/** The appointment step of the order: whether the pre-order step is skipped because its info is already held. */
	public static class Appointment implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		private boolean preOrderSkipped;

		public void skipPreOrder() {
			preOrderSkipped = true;
		}
	}

	public int getOrderKind() {
		return orderKind;
	}
	
	public void setOrderKind(int orderKind) {
		this.orderKind = orderKind;
	}
}
