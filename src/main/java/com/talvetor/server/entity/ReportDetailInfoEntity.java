/*
 * Holds a lab report's header and its titled groups of values. The fields are public and are also
 * read through getters with other names: getResult returns diagnosis, getDate returns
 * samplingTime, and getDoctor returns doctorName.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

public class ReportDetailInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String userName;
	/**
	 * Age is kept as text, as given, not as a number.
	 */
	public String age;
	public String sex;
	public String reportName;
	public String diagnosis;
	public String samplingTime;
	public String doctorName;
	public List<ReportDetailEntity> details;

	public String getName() {
		return userName;
	}

	public String getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getResult() {
		return diagnosis;
	}

	public String getDate() {
		return samplingTime;
	}

	public String getDoctor() {
		return doctorName;
	}

	public List<ReportDetailEntity> getDetailList() {
		return details;
	}
}
