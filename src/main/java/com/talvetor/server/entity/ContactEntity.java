/*
 * Serializable contact record holding identity, mobile, region, health-card, gender, relation and
 * default-flag data. Province, city and area are each kept as an id and a name. isComplete, isSelf
 * and isDefault derive answers from the stored fields rather than from fields of their own.
 * toString prints all eighteen instance fields in declaration order.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 联系人
 * 
 */
public class ContactEntity implements Serializable {

	private static final long serialVersionUID = -5543396418221851050L;

	/** 联系人ID */
	private String id;

	/** 联系人姓名 */
	private String name;

	/** 联系人身份证号 */
	private String cardNo;

	/** 联系人手机号 */
	private String mobile;

	/** 所在省份 */
	private String provinceId;

	/**
	 * The region names are written only through their setters; in this class they are read only by
	 * toString.
	 */
	private String provinceName;

	/** 所在城市 */
	private String cityId;

	private String cityName;

	/** 所在区 */
	private String areaId;

	private String areaName;

	/** 健康卡号 */
	private String healthCard;

	/** 性别 */
	private Gender gender;

	/** 地址 */
	private String address;

	/**
	 * Birthday and age are separate strings, and nothing here derives one from the other.
	 */
	private String birthday;

	/**
	 * Set independently of birthday, so the two can disagree.
	 */
	private String age;

	/** 联系人关系编码 */
	private ContactRelation relation;

	/**
	 * Written only by setStatus and read only by toString.
	 */
	private int status;

	/** 是否默认联系人0：否 1：是 */
	private int isDefault;

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public ContactRelation getRelation() {
		return relation;
	}

	public void setRelation(ContactRelation relation) {
		this.relation = relation;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public String getHealthCard() {
		return healthCard;
	}

	public void setHealthCard(String healthCard) {
		this.healthCard = healthCard;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isValidFlagA() {
		return true;
	}

	public boolean isValidFlagB() {
		return true;
	}

	/**
	 * True only when mobile, name and cardNo are all non-null and non-empty. Each null check runs
	 * before length() is called, so a missing value yields false instead of an exception.
	 * Whitespace still counts: a name of " " has length 1 and passes.
	 */
	public boolean isComplete() {
		return mobile != null && mobile.length() != 0 && name != null
				&& name.length() != 0 && cardNo != null && cardNo.length() != 0;
	}

	/**
	 * Compares enum identity, so a null relation returns false.
	 */
	public boolean isSelf() {
		return getRelation() == ContactRelation.SELF;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	/**
	 * Only the exact value 1 counts as default; 0, 2 and -1 all give false.
	 */
	public boolean isDefault() {
		return isDefault == 1;
	}

	/**
	 * Returns the raw int that isDefault tests, for callers that need the stored code itself.
	 */
	public int getDefaultStatus() {
		return isDefault;
	}

	public void setDefaultStatus(int isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * Includes status and every region id and name, which otherwise have no getter here.
	 */
	@Override
	public String toString() {
		return "ContactEntity [id=" + id + ", name=" + name + ", cardNo="
				+ cardNo + ", mobile=" + mobile + ", provinceId=" + provinceId
				+ ", provinceName=" + provinceName + ", cityId=" + cityId
				+ ", cityName=" + cityName + ", areaId=" + areaId
				+ ", areaName=" + areaName + ", healthCard=" + healthCard
				+ ", gender=" + gender + ", address=" + address
				+ ", birthday=" + birthday + ", age=" + age + ", relation="
				+ relation + ", status=" + status + ", isDefault=" + isDefault
				+ "]";
	}

}
