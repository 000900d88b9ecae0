/*
 * Shows the first-level department column and reports taps to a listener. onCreate installs an
 * adapter over an empty list, and setDepartments later replaces its items. A tap highlights the
 * row before the listener is told, so the highlight and the second column change together.
 */
package com.talvetor.palmHospital.department;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.EntityFirstLevelDepartment;

import java.util.ArrayList;
import java.util.List;

public class FragmentFirstLevelDepartment extends RoboSherlockListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The fragment manager adds the view to the container itself, so it is not attached here.
        return inflater.inflate(R.layout.doctors_general_dept_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FirstLevelDepartmentAdapter(this.getActivity(),
                new ArrayList<EntityFirstLevelDepartment>());
        this.setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // With no listener set, taps are ignored and the highlight does not move.
        if (listener != null) {
            adapter.setSelectedPosition(position);
            listener.onFirstLevelDepartmentSelected(adapter.getItems(), position);
        }
    }

    /**
     * The highlighted position is left as it is.
     */
    public void setDepartments(List<EntityFirstLevelDepartment> list) {
        adapter.setItems(list);
    }

    public void setListener(FirstLevelDepartmentListener<EntityFirstLevelDepartment> pListener) {
        listener = pListener;
    }

    private FirstLevelDepartmentAdapter adapter;
    private FirstLevelDepartmentListener<EntityFirstLevelDepartment> listener;

}
