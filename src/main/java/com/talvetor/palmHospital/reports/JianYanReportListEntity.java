/*
 * Serializable result of a lab report list query: card number, name, report type, the report
 * items, a record count, user name and message. Of these, only items has a getter. Being
 * Serializable lets it travel as the "reports" extra that ReportListActivity.createIntent puts on
 * its intent.
 */
package com.talvetor.palmHospital.reports;

import java.io.Serializable;
import java.util.ArrayList;

public class JianYanReportListEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class is unchanged in
     * shape.
     */
    private static final long serialVersionUID = -8310332230124469152L;
    private String cardNo;
    private String name;
    private int reportType;
    /**
     * Left null until setItems is called, so getItems returns null for a fresh instance.
     */
    private ArrayList<JianYanReportListItemEntity>     items;
    private int recordCount;
    private String userName;
    private String message;
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }



    public void setName(String name) {
        this.name = name;
    }



    public ArrayList<JianYanReportListItemEntity> getItems() {
        return items;
    }



    public void setItems(ArrayList<JianYanReportListItemEntity> items) {
        this.items = items;
    }    

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
