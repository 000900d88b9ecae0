/*
 * Fetches the department list off the UI thread and hands it to an ActivityDepartmenttList. call
 * sends the request through the injected ServerApi with the stored hospital id and level.
 * onSuccess then stores the list in the activity, fills its first-level fragment and selects the
 * first row when there is one.
 */
package com.talvetor.palmHospital.department;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.EntityFirstLevelDepartment;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DepartmentListLoader extends ProgressAsyncTask {

    final ActivityDepartmenttList owner;

    @Inject
    private ServerApi serverApi;
    String hospitalId;
    int level;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDepartments();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        List<EntityFirstLevelDepartment> departList = (List<EntityFirstLevelDepartment>) result;
        showDepartments(departList);

    }

    protected DepartmentListLoader(ActivityDepartmenttList activityDeptList, Activity context,
            String hospitalId, int level) {
        super(context);
        owner = activityDeptList;
        this.hospitalId = hospitalId;
        this.level = level;

    }

    public List<EntityFirstLevelDepartment> fetchDepartments()
            throws OperationFailedException, JSONException {
        return serverApi.getDepartments(hospitalId, level);
    }

    protected void showDepartments(List<EntityFirstLevelDepartment> list)
            throws PackageManager.NameNotFoundException {
        // Stored before row 0 is selected, because onFirstLevelDepartmentSelected reads the list
        // from this field.
        owner.firstLevelDepartments = list;
        // The base class's success handling runs before the fragments are filled.
        super.onSuccess(list);
        owner.firstLevelFragment.setDepartments(list);
        // An empty list leaves both panes empty.
        if (list.size() > 0) {
            owner.onFirstLevelDepartmentSelected(list, 0);
        }
    }

}
