package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * One value of a lab report; flag marks it high ("arrows_1") or low ("arrows_0").
 */
public class ReportColumnEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public String value;
	/**
	 * Any other flag, or null, marks neither high nor low.
	 */
	public String flag;
}
