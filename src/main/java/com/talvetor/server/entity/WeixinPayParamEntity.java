/*
 * Holds a server's answer for a Weixin payment: the result fields and the parameters needed to
 * start the payment. Setters fill every field, but getters expose only six values: appId,
 * partnerId, prepayId, nonceStr, timeStamp and packageValue.
 */
package com.talvetor.server.entity;

public class WeixinPayParamEntity {

	/**
	 * code, flag, message, payParam and appKey have setters but no getters in this class.
	 */
	private String code;
	private String flag;
	private String message;
	private String payParam;
	private String appId;
	private String appKey;
	private String partnerId;
	/**
	 * Named packageValue because package is a Java keyword and cannot be used as a field name.
	 */
	private String packageValue;
	private String prepayId;
	private String nonceStr;
	/**
	 * Kept as a String, not a number. getTimeStamp hands it back unchanged.
	 */
	private String timeStamp;

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
}
