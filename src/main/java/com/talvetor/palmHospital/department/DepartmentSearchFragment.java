/*
 * Lists departments grouped by first level, loading them through DepartmentSearchLoader and
 * drawing each group with SearchDepartmentAdapter. Once a load finishes, the full result is kept
 * in loaded. search filters that list by second-level name and shows the matches through the same
 * path a load uses, so each later search starts from the complete list rather than from the last
 * result. Taps on sub-department rows reach openSecondLevelDepartment through the inner lists'
 * listener, so the outer list's own click listener is cleared.
 */
package com.talvetor.palmHospital.department;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.common.baseclass.ListStateBuilder;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.EntityFirstLevelDepartment;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSearchFragment extends ListStateBuilder<EntityFirstLevelDepartment> {

    @Inject
    ServerApi serverApi;

    @Inject
    Application mApplication;

    /** The departments as loaded, before any search. */
    private List<EntityFirstLevelDepartment> loaded = new ArrayList<EntityFirstLevelDepartment>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks are handled inside each row's inner list, and tapping an outer row itself does
        // nothing.
        listView.setOnItemClickListener(null);
    }

    @Override
    protected void setupListView(Activity act, ListView listView) {
        super.setupListView(act, listView);
        listView.setDivider(null);
        listView.setBackgroundResource(R.drawable.global_bg);
    }

    @Override
    protected String getEmptyText() {

        return getString(R.string.no_department_info);
    }

    @Override
    public Loader<List<EntityFirstLevelDepartment>> onCreateLoader(int id, Bundle args) {
        // The loader is given this fragment so it can use its injected ServerApi and Application.
        return new DepartmentSearchLoader(this, getActivity(), items);
    }

    @Override
    public void onLoadFinished(Loader<List<EntityFirstLevelDepartment>> loader, List<EntityFirstLevelDepartment> data) {
        super.onLoadFinished(loader, data);
        // Taken after the base call has handled data, so searches filter what the load produced.
        loaded = items;
    }

    /**
     * Lists the loaded departments whose name contains text, each under its first-level row;
     * returns false, leaving the list as it is, when none does.
     */
    boolean search(String text) {
        List<EntityFirstLevelDepartment> found = new ArrayList<EntityFirstLevelDepartment>();
        for (EntityFirstLevelDepartment first : loaded) {
            // Each match row is a fresh first-level entity carrying only the name and the matching
            // sub-departments, so the loaded entities are never altered. Example: a group holding
            // "Heart A" and "Lung", searched for "Heart", yields a row with only "Heart A". The
            // match is case-sensitive, and empty text would match every name.
            EntityFirstLevelDepartment row = new EntityFirstLevelDepartment();
            row.setName(first.getName());
            for (EntitySecondLevelDepartment dept : first.getSecondLevelDepartments()) {
                if (dept.getName().contains(text)) {
                    row.getSecondLevelDepartments().add(dept);
                }
            }
            // Groups with no matching sub-department are left out.
            if (!row.getSecondLevelDepartments().isEmpty()) {
                found.add(row);
            }
        }
        if (found.isEmpty()) {
            return false;
        }
        // Shown as a load's result is, while loaded keeps every department.
        super.onLoadFinished(null, found);
        return true;
    }

    @Override
    protected BaseListAdapter2<EntityFirstLevelDepartment> createAdapter(
            List<EntityFirstLevelDepartment> list) {
        return new SearchDepartmentAdapter(this, getActivity(), list);
    }

    void openSecondLevelDepartment(EntitySecondLevelDepartment dept) {
        // orderType 0: all doctors of the department, appointment and same-day alike.
        startActivity(DoctListActivity2.createIntent(getActivity(), dept, 0));
    }

}
