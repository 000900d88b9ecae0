package com.talvetor.palmHospital.reports;

import java.util.ArrayList;

public class JianChaReportListEntity {

	private int recordCount;
	private String userName;
	private ArrayList<JianChaReportListItemEntity> items;

	public ArrayList<JianChaReportListItemEntity> getItems() {
		return items;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setItems(ArrayList<JianChaReportListItemEntity> items) {
		this.items = items;
	}
}
