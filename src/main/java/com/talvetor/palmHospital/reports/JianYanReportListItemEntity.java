package com.talvetor.palmHospital.reports;

import java.io.Serializable;

public class JianYanReportListItemEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String reportId;
	private String reportName;
	private String reportTime;
	private int reportType;
	private int markRead;

	public String getItemId() {
		return reportId;
	}

	public String getReportName() {
		return reportName;
	}

	public String getReportTime() {
		return reportTime;
	}

	public String getTitle() {
		return reportName;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public void setMarkRead(int markRead) {
		this.markRead = markRead;
	}
}
