/*
 * Holds a survey list reply: a code, a flag and a message, plus its list of entries. The class has
 * setters only.
 */
package com.talvetor.server.entity;

import java.util.List;

public class SurveyEntity {

	private String code;
	private String flag;
	private String message;
	/**
	 * Null until setItems is called.
	 */
	private List<SurveyListEntity> items;

	public void setCode(String code) {
		this.code = code;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setItems(List<SurveyListEntity> items) {
		this.items = items;
	}
}
