/*
 * Order categories, each with an int code. GUAHAOORDER (code 2) is declared before
 * SUBSCRIPTIONORDER (code 1), so ordinal() does not equal the code.
 */
package com.talvetor.server.entity;

public enum OrderType {

	ALLORDER(0),
	GUAHAOORDER(2),
	SUBSCRIPTIONORDER(1);
	
	private int code;

	private OrderType(int code) {

		this.code = code;
	}
}
