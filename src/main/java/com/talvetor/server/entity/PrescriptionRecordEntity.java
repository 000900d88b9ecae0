/*
 * Holds one prescription record: its recipe id, the expert's name and the fee date, all kept as
 * strings.
 */
package com.talvetor.server.entity;

public class PrescriptionRecordEntity {

	private String recipeId;
	private String expertName;
	/**
	 * Kept as the reply's text; nothing here parses it as a date.
	 */
	private String feeDate;

	public void setRecipeId(String recipeId) {
		this.recipeId = recipeId;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public void setFeeDate(String feeDate) {
		this.feeDate = feeDate;
	}

	public String getRecipeId() {
		return recipeId;
	}

	public String getExpertName() {
		return expertName;
	}

	public String getFeeDate() {
		return feeDate;
	}
}
