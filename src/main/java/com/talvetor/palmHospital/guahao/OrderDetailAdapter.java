/*
 * Builds the label/value rows for the order detail list on the pending-payment page. The
 * constructor starts with an empty row list. setOrder rebuilds all rows from one AppointmentOrder
 * and tells the list to redraw.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.AppointmentOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 待支付页--订单详情列表: one label/value row per order field.
 */
public class OrderDetailAdapter extends InfoListAdapter {

    /**
     * The list starts empty and stays empty until setOrder fills it.
     */
    public OrderDetailAdapter(Activity activity) {
        super(activity, new ArrayList<HashMap<String, String>>());
    }

    /**
     * The order must not be null. The row list is cleared before any getter is called, so a
     * failing getter leaves the list empty. Rows are always added in the same seven-row order.
     */
    public void setOrder(AppointmentOrder order) {
        list.clear();
        addRow("订单号：", order.getOrderNo());
        addRow("就诊人：", order.getPatientName());
        addRow("就诊医院：", order.getHospitalName());
        addRow("科室医生：", order.getDeptName() + " " + order.getDoctorName());
        // The date pattern ends with a space, so the clinic time is appended after it. For
        // example, a visit date plus "上午" gives "2024-05-01 上午".
        addRow("就诊日期：", new SimpleDateFormat("yyyy-MM-dd ").format(order.getVisitTime()) + order.getClinicTime());
        addRow("门诊类型：", order.getClinicType());
        // The fee is in fen and is divided as a double. 3000 becomes "30.0" and 2550 becomes
        // "25.5", followed by the yuan string.
        addRow("挂号费用：", order.getFee() / 100.0 + context.getString(R.string.yuan));
        notifyDataSetChanged();
    }

    /**
     * Each row is a fresh map holding exactly two entries, "key" and "value".
     */
    private void addRow(String key, String value) {
        HashMap<String, String> row = new HashMap<String, String>();
        row.put("key", key);
        row.put("value", value);
        list.add(row);
    }
}
