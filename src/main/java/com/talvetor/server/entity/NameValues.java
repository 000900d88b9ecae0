package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A name/value pair: an option of an order form entry (ref and refValue name the user's own value),
 * or a filled-in form value sent with an order.
 */
public class NameValues implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;
	private String ref;
	private String refValue;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * This is ref.
	 */
	public String getCode() {
		return ref;
	}

	/**
	 * This is refValue.
	 */
	public String getUserValue() {
		return refValue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public void setRefValue(String refValue) {
		this.refValue = refValue;
	}

	/**
	 * Writes name, like setName; whichever is called last wins.
	 */
	public void setKey(String key) {
		this.name = key;
	}
}
