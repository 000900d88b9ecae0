package com.talvetor.server.entity;

import android.content.Context;

/**
 * A person's sex with the code the server uses: 1 male, 2 female, 3 not given.
 */
public enum Gender {
	MALE(1, "男"), FEMALE(2, "女"), UNKNOWN(3, "未知");

	private int code;
	private String label;

	private Gender(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public int getCode() {
		return code;
	}

	/**
	 * The context is not used; each sex returns its fixed label.
	 */
	public String getLabel(Context context) {
		return label;
	}

	/**
	 * Unknown codes give UNKNOWN, never null.
	 */
	public static Gender fromCode(int code) {
		for (Gender gender : values()) {
			if (gender.code == code) {
				return gender;
			}
		}
		return defaultGender();
	}

	public static Gender defaultGender() {
		return UNKNOWN;
	}
}
