/*
 * Holds the signed-in user's login token and profile as a Serializable bean. The fields are filled
 * through setters and read back through a smaller set of getters, some of which use other names:
 * getPhotoUrl returns headImage, and isRealNameVerified turns the int flag into a boolean.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * The signed-in user: the login token and the profile, kept in the private file "userData".
 */
public class UserData implements Serializable {

	/**
	 * Java serialization checks this number when it reads an object back. Changing it makes
	 * objects written earlier fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String token;
	private String email;
	private String mobile;
	private String userName;
	private String name;
	private String identityNo;
	private String userId;
	private String loginName;
	private String headImage;
	private String healthCard;
	private String patientId;
	private String nickName;
	private String modNameDesc;
	private String modMobileDesc;
	private String birthday;
	private String gmtCreated;
	/**
	 * Stored exactly as the setter receives it, with no range check. The same holds for age and
	 * the three int flags below.
	 */
	private int sex;
	private int age;
	private int isModName;
	private int isModMobile;
	private int isRealNameVerify;
	/**
	 * Java serialization writes this field together with the rest of the object. When it is
	 * non-null, RegisterType must itself be Serializable, or writeObject throws
	 * NotSerializableException.
	 */
	private RegisterType regType;

	public String getToken() {
		return token;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public int getSex() {
		return sex;
	}

	public String getUserId() {
		return userId;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	/**
	 * Returns headImage under a different name. No other getter reads that field.
	 */
	public String getPhotoUrl() {
		return headImage;
	}

	/**
	 * True only when the flag is exactly 1. A value of 0, 2 or any other number reads as not
	 * verified.
	 */
	public boolean isRealNameVerified() {
		return isRealNameVerify == 1;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public void setHealthCard(String healthCard) {
		this.healthCard = healthCard;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setModNameDesc(String modNameDesc) {
		this.modNameDesc = modNameDesc;
	}

	public void setModMobileDesc(String modMobileDesc) {
		this.modMobileDesc = modMobileDesc;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setGmtCreated(String gmtCreated) {
		this.gmtCreated = gmtCreated;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setIsModName(int isModName) {
		this.isModName = isModName;
	}

	public void setIsModMobile(int isModMobile) {
		this.isModMobile = isModMobile;
	}

	public void setIsRealNameVerify(int isRealNameVerify) {
		this.isRealNameVerify = isRealNameVerify;
	}

	public void setRegType(RegisterType regType) {
		this.regType = regType;
	}
}
