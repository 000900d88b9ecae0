/*
 * Serializable card record linking a card number and card type to a patient and a hospital.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class JiuZhenKaEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	private long cardId;

	private String cardNo;

	private long patientId;

	private String patientName;

	/** 就诊卡类型 */
	private int cardType;

	/**
	 * Starts false and is returned by isUsed.
	 */
	private boolean valid = false;

	
	private boolean selected = false;
	private String hospitalId;

	/**
	 * Writes cardId.
	 */
	public void setId(long cardId) {
		this.cardId = cardId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setPatientId(long patientId) {
		this.patientId = patientId;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	/**
	 * Returns cardType, which setCardType sets.
	 */
	public int getType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public boolean isUsed() {
		return valid;
	}
	

	public String getCardNo() {
		return cardNo;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
}
