package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.AppointmentOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 待支付页--订单详情列表: one label/value row per order field.
 */
public class OrderDetailAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<String[]> rows = new ArrayList<String[]>();

    public OrderDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOrder(AppointmentOrder order) {
        rows.clear();
        if (order != null) {
            rows.add(new String[] {"订单号：", order.getOrderNo()});
            rows.add(new String[] {"就诊人：", order.getPatientName()});
            rows.add(new String[] {"就诊医院：", order.getHospitalName()});
            rows.add(new String[] {"科室医生：", order.getDeptName() + " " + order.getDoctorName()});
            rows.add(new String[] {"就诊日期：",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(order.getVisitTime())});
            rows.add(new String[] {"门诊类型：", order.getClinicType()});
            rows.add(new String[] {"挂号费用：", order.getFee() / 100.0 + activity.getString(R.string.yuan)});
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.guahao_item_info, parent, false);
        }
        String[] row = rows.get(position);
        ((TextView) convertView.findViewById(R.id.guahao_info_key)).setText(row[0]);
        ((TextView) convertView.findViewById(R.id.guahao_info_value)).setText(row[1]);
        return convertView;
    }
}
