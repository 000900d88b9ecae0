/*
 * Holds one drug line of a prescription: its name, amount and unit, all as strings with plain
 * getters and setters.
 */
package com.talvetor.server.entity;

public class DrugEntity {

	private String drugName;
	/**
	 * The amount is text, so a value like "2.5" is kept exactly as given.
	 */
	private String drugNum;
	private String drugUnit;

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public void setDrugNum(String drugNum) {
		this.drugNum = drugNum;
	}

	public void setDrugUnit(String drugUnit) {
		this.drugUnit = drugUnit;
	}

	public String getDrugName() {
		return drugName;
	}

	public String getDrugNum() {
		return drugNum;
	}

	public String getDrugUnit() {
		return drugUnit;
	}
}
