/*
 * Draws the second-level department column, one name per row, and reuses rows by storing the name
 * view as the row's tag. A row keeps no state besides its name, so rebinding a recycled row only
 * replaces its text.
 */
package com.talvetor.palmHospital.department;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import java.util.List;

public class SecondLevelDepartmentAdapter extends BaseListAdapter2<EntitySecondLevelDepartment> {

    private Activity activity;

    public SecondLevelDepartmentAdapter(Activity context, List<EntitySecondLevelDepartment> list) {
        super(context, list);
        activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntitySecondLevelDepartment department = list.get(position);
        TextView nameText;
        if (convertView == null) {
            nameText = new TextView(activity);
            convertView = inflater.inflate(R.layout.doctors_detail_dept_item, null);
            nameText = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(nameText);
        } else {
            nameText = (TextView) convertView.getTag();
        }
        // Set on every call, because a reused row still shows the name from its earlier position.
        nameText.setText(department.getName());
        return convertView;
    }
}
