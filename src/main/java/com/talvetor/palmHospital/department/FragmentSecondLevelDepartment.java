/*
 * Shows the second-level department column and reports taps to a listener. setDepartments replaces
 * both the kept list and the adapter's items, so onListItemClick picks the tapped entity from the
 * same list the rows show.
 */
package com.talvetor.palmHospital.department;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import java.util.ArrayList;
import java.util.List;

public class FragmentSecondLevelDepartment extends RoboSherlockListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctors_detail_dept_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty, so the column shows nothing until a first-level row is selected.
        departments = new ArrayList<EntitySecondLevelDepartment>();
        adapter = new SecondLevelDepartmentAdapter(this.getActivity(), departments);
        this.setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (listener != null) {
            // The position indexes departments, which is valid because that same list backs the
            // adapter.
            listener.onSecondLevelDepartmentSelected(departments.get(position), position);
        }
        Log.e(this.getTag(), this.getClass().getSimpleName().toString());
    }

    public void setDepartments(List<EntitySecondLevelDepartment> list) {
        // Kept so the click handler can map a position to its entity.
        departments = list;
        adapter.setItems(list);
    }

    public void setListener(SecondLevelDepartmentListener pListener) {
        listener = pListener;
    }

    private SecondLevelDepartmentAdapter adapter;
    private List<EntitySecondLevelDepartment> departments;
    private SecondLevelDepartmentListener listener;

}
