/*
 * Serializable second-level department with an id and a name.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 二级科室
 * 
 */
public class EntitySecondLevelDepartment implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 科室id */
	private String id;

	/** 科室名称 */
	private String name;

	/**
	 * Returns the id that setId stores.
	 */
	public String getHospDeptId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
