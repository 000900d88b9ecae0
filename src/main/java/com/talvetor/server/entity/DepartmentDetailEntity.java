/*
 * Holds one hospital department's details as set from a server reply. Only the department name and
 * the rule are read back, through getDepartmentName and getDeptRule; the other fields have setters
 * only.
 */
package com.talvetor.server.entity;

public class DepartmentDetailEntity {

	private String hospDeptId;
	private String hospDeptName;
	private String hospitalId;
	/**
	 * Returned by getDeptRule as plain text; nothing here parses it.
	 */
	private String hospDeptRule;
	private String stdDeptId;
	private String stdDeptName;
	private String category;
	private String subCategory;
	/**
	 * The three int fields stay 0 until their setters run, and none of them has a getter here.
	 */
	private int featureFlag;
	private int recommType;
	private int expertCount;

	public String getDepartmentName() {
		return hospDeptName;
	}

	public String getDeptRule() {
		return hospDeptRule;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setHospDeptName(String hospDeptName) {
		this.hospDeptName = hospDeptName;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setHospDeptRule(String hospDeptRule) {
		this.hospDeptRule = hospDeptRule;
	}

	public void setStdDeptId(String stdDeptId) {
		this.stdDeptId = stdDeptId;
	}

	public void setStdDeptName(String stdDeptName) {
		this.stdDeptName = stdDeptName;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public void setFeatureFlag(int featureFlag) {
		this.featureFlag = featureFlag;
	}

	public void setRecommType(int recommType) {
		this.recommType = recommType;
	}

	public void setExpertCount(int expertCount) {
		this.expertCount = expertCount;
	}
}
