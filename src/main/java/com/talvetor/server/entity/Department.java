package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 科室(一级科室) 或 分组
 * 
 */
public class Department implements Serializable {

	/**
	 * Shares its serialVersionUID with EntityFirstLevelDepartment.
	 */
	private static final long serialVersionUID = -6441613821988220266L;
}
