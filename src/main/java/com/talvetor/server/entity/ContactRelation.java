package com.talvetor.server.entity;

/**
 * How a contact (patient) relates to the account holder, with the value the server uses.
 */
public enum ContactRelation {
	SELF(1), FAMILY(2);

	private int value;

	private ContactRelation(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Returns null for a value with no match; callers must check.
	 */
	public static ContactRelation fromValue(int value) {
		for (ContactRelation relation : values()) {
			if (relation.value == value) {
				return relation;
			}
		}
		return null;
	}
}
