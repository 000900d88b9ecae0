/*
 * Groups the values of a lab report under one title. It is Serializable and uses public fields.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

public class ReportDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String title;
	public List<ReportColumnEntity> items;
}
