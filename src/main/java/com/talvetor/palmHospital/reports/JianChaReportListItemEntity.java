package com.talvetor.palmHospital.reports;

public class JianChaReportListItemEntity extends JianYanReportListItemEntity {

	private static final long serialVersionUID = 1L;

	private String patientName;

	public String getReportId() {
		return getItemId();
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
}
