package com.talvetor.server.entity;

/**
 * How an account was registered, with the value the server uses (1 = with a mobile number).
 */
public enum RegisterType {
	/**
	 * Unknown values from the server read as MOBILE.
	 */
	MOBILE(1), OTHER(2);

	private int value;

	private RegisterType(int value) {
		this.value = value;
	}

	public static RegisterType fromValue(int value) {
		for (RegisterType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		// Falls back to MOBILE, never null.
		return MOBILE;
	}
}
