/*
 * Opens the doctor list for a tapped sub-department in a search row. The entity is taken from the
 * inner list's adapter at the tapped position and passed to the fragment through the holder.
 */
package com.talvetor.palmHospital.department;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.talvetor.server.entity.EntitySecondLevelDepartment;

class SectionItemClickListener implements AdapterView.OnItemClickListener {

    final DepartmentSearchHolder holder;

    SectionItemClickListener(DepartmentSearchHolder departmentSearchHolder) {
        holder = departmentSearchHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        EntitySecondLevelDepartment dept = (EntitySecondLevelDepartment) adapter
                .getItem(position);
        holder.fragment.openSecondLevelDepartment(dept);
    }

}
