/*
 * Serializable first-level department holding a name and its second-level departments. The list
 * starts as an empty ArrayList, so the getter returns non-null until the setter is given null. The
 * getter returns the stored list itself, so adding to it changes this object. The setter stores
 * the given reference as it is.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一级科室, 可能包含多个二级科室
 * 
 */
public class EntityFirstLevelDepartment implements Serializable {

	private static final long serialVersionUID = -6441613821988220266L;

	/** 科室名称 */
	private String name;

	/** 二级科室列表 */
	private List<EntitySecondLevelDepartment> secondLevelDepartments = new ArrayList<EntitySecondLevelDepartment>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<EntitySecondLevelDepartment> getSecondLevelDepartments() {
		return secondLevelDepartments;
	}

	public void setSecondLevelDepartments(
			List<EntitySecondLevelDepartment> secondLevelDepartments) {
		this.secondLevelDepartments = secondLevelDepartments;
	}

}
