/*
 * Draws the first-level department column and highlights one row. setSelectedPosition changes the
 * highlighted row and redraws the list. getView reuses rows by keeping the name view as the row's
 * tag.
 */
package com.talvetor.palmHospital.department;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.EntityFirstLevelDepartment;

import java.util.List;

public class FirstLevelDepartmentAdapter extends BaseListAdapter2<EntityFirstLevelDepartment> {

    /**
     * Starts at 0, matching the automatic selection of the first row after a load.
     */
    private int selectedPosition = 0;

    private Activity activity;

    public FirstLevelDepartmentAdapter(Activity context, List<EntityFirstLevelDepartment> list) {
        super(context, list);
        activity = context;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntityFirstLevelDepartment department = list.get(position);
        TextView nameText;
        if (convertView == null) {
            nameText = new TextView(activity);
            convertView = inflater.inflate(R.layout.doctors_general_dept_item, null);
            nameText = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(nameText);
        } else {
            nameText = (TextView) convertView.getTag();
        }
        nameText.setText(department.getName());
        // Both branches set a background because a recycled row may still carry the highlight from
        // an earlier position. Example: with selectedPosition 1, row 1 turns white and every other
        // row is transparent.
        if (selectedPosition == position) {
            nameText.setBackgroundResource(R.color.white);
        } else {
            nameText.setBackgroundResource(R.color.transparent);
        }

        return convertView;
    }
}
