package com.talvetor.server.entity;

import java.util.List;

/**
 * A triage diagnosis and the departments it points to; selected is the user's answer to it.
 */
public class DiagnoseEntity {
	/**
	 * level and isEnd stay as the server's strings; selected starts false.
	 */
	public String uuid;
	public String diagnoseContent;
	public String level;
	public String isEnd;
	public boolean selected;
	public List<HospDep> hospDeps;
}
