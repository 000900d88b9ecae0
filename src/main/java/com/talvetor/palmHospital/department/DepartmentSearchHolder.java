/*
 * Holds the views of one search row, a first-level name above an inner list of its
 * sub-departments, and binds a department to them. Each bind gives the inner list a new
 * SectionAdapter and click listener, so a recycled row shows only the new department's
 * sub-departments.
 */
package com.talvetor.palmHospital.department;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.EntityFirstLevelDepartment;

class DepartmentSearchHolder {

    public TextView nameView;
    public ListView sectionList;
    /**
     * Read by SectionItemClickListener to open the tapped department.
     */
    final DepartmentSearchFragment fragment;

    public DepartmentSearchHolder(DepartmentSearchFragment fragment, View convertView) {
        this.fragment = fragment;
        nameView = (TextView) convertView.findViewById(R.id.textDept);
        sectionList = (ListView) convertView.findViewById(R.id.listSection);
    }

    public void bind(EntityFirstLevelDepartment department) {
        nameView.setText(department.getName());
        sectionList.setAdapter(new SectionAdapter(fragment, department.getSecondLevelDepartments()));
        sectionList.setOnItemClickListener(new SectionItemClickListener(this));
    }

}
