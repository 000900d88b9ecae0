/*
 * Loads the full department list for DepartmentSearchFragment. It uses the fragment's injected
 * Application to find the hospital id and the fragment's ServerApi to request the departments.
 * loadData is the entry the base loader calls, and it just returns loadDepartments.
 */
package com.talvetor.palmHospital.department;

import android.content.Context;

import com.talvetor.common.baseclass.BaseListLoader;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.entity.EntityFirstLevelDepartment;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DepartmentSearchLoader extends BaseListLoader {

    final DepartmentSearchFragment fragment;

    DepartmentSearchLoader(DepartmentSearchFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return loadDepartments();
    }

    public List<EntityFirstLevelDepartment> loadDepartments()
            throws OperationFailedException, JSONException {
        String hospitalId = ((PalmHospitalApplication) fragment.mApplication).getHospitalDetail()
                .getHospitalId();
        // The fragment's fields must be injected before the loader runs; level 8 is the same value
        // ActivityDepartmenttList passes.
        return fragment.serverApi.getDepartments(hospitalId, 8);
    }
}
