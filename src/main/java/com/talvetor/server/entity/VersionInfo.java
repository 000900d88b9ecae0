/*
 * Carries one app release: its name, its numeric code, the lowest version, a description and a
 * download address. Two getters rename their fields, so getUpdateContent returns desc and
 * getDownloadUrl returns downUrl.
 */
package com.talvetor.server.entity;

public class VersionInfo {

	private String versionName;
	private String desc;
	private String downUrl;
	private String lowestVersion;
	/**
	 * The code is an int, while versionName and lowestVersion are kept as strings exactly as set.
	 */
	private int versionCode;

	public String getVersionName() {
		return versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getLowestVersion() {
		return lowestVersion;
	}

	public String getUpdateContent() {
		return desc;
	}

	public String getDownloadUrl() {
		return downUrl;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setLowestVersion(String lowestVersion) {
		this.lowestVersion = lowestVersion;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
}
