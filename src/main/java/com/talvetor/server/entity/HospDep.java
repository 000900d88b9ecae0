/*
 * Pairs a department id with its name, using public fields, and can be passed through Java
 * serialization.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class HospDep implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
}
