/*
 * Draws each search result group as one row through DepartmentSearchHolder. A new row is inflated
 * only when no recycled view is given. The holder is stored as the view's tag, so a reused view
 * skips the view lookups and is just rebound.
 */
package com.talvetor.palmHospital.department;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.EntityFirstLevelDepartment;

import java.util.List;

class SearchDepartmentAdapter extends BaseListAdapter2<EntityFirstLevelDepartment> {

    final DepartmentSearchFragment fragment;

    public SearchDepartmentAdapter(DepartmentSearchFragment fragment, Activity act, List list) {
        super(act, list);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentSearchHolder holder;
        if (convertView == null) {
            // Inflated with the fragment's activity and no parent.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.doctors_search_dept_item, null);
            holder = new DepartmentSearchHolder(fragment, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DepartmentSearchHolder) convertView.getTag();
        }
        // Rebound on every call, new or reused, so the row always shows the group at this
        // position.
        EntityFirstLevelDepartment department = list
                .get(position);
        holder.bind(department);
        return convertView;
    }

}
