package com.talvetor.palmHospital.department;

import android.content.Context;

import com.talvetor.common.baseclass.BaseListLoader;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.entity.EntityFirstLevelDepartment;
import com.talvetor.server.entity.EntitySecondLevelDepartment;
import com.talvetor.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Loader that fetches departments for the current application's hospital.
 */
class DepartmentSearchLoader extends BaseListLoader {

    final DepartmentSearchFragment fragment;

    DepartmentSearchLoader(DepartmentSearchFragment context, Context context2, List mData) {
        super(context2, mData);
        fragment = context;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return loadDepartments();
    }

    public List<EntityFirstLevelDepartment> loadDepartments()
            throws OperationFailedException, JSONException {
        // Reads the fields injected into the fragment, so it relies on their being set before
        // loading starts.
        String hospitalId = ((PalmHospitalApplication) fragment.mApplication).getHospitalDetail()
                .getHospitalId();
        // Uses the same level value, 8, as ActivityDepartmenttList.
        List<EntityFirstLevelDepartment> departments = fragment.serverApi.getDepartments(hospitalId, 8);
        String query = fragment.query;
        if (query == null || query.length() == 0) {
            return departments;
        }
        // A searched name keeps a first-level department whole when its own name matches, else
        // only its matching second-level departments; departments with no match are left out.
        List<EntityFirstLevelDepartment> found = new ArrayList<EntityFirstLevelDepartment>();
        for (EntityFirstLevelDepartment department : departments) {
            if (!department.getName().contains(query)) {
                List<EntitySecondLevelDepartment> sections = new ArrayList<EntitySecondLevelDepartment>();
                for (EntitySecondLevelDepartment section : department.getSecondLevelDepartments()) {
                    if (section.getName().contains(query)) {
                        sections.add(section);
                    }
                }
                department.setSecondLevelDepartments(sections);
            }
            if (department.getSecondLevelDepartments().size() > 0) {
                found.add(department);
            }
        }
        return found;
    }
}
