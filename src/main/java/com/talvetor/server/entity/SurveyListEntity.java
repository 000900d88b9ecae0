/*
 * Holds one survey entry, with its category, hospital, id, delete marker, sort order, title and
 * url. All fields are written through setters, and there are no getters.
 */
package com.talvetor.server.entity;

public class SurveyListEntity {

	private int category;
	private String hospitalId;
	/**
	 * The id is a long, unlike the string ids used by the other entities.
	 */
	private long id;
	private int isDelete;
	private int sortCode;
	private String title;
	private String url;

	public void setCategory(int category) {
		this.category = category;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public void setSortCode(int sortCode) {
		this.sortCode = sortCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
