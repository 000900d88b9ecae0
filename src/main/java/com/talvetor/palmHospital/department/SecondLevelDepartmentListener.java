/*
 * Callback for a tap on a second-level department, given the entity and its row position.
 */
package com.talvetor.palmHospital.department;

import com.talvetor.server.entity.EntitySecondLevelDepartment;

public interface SecondLevelDepartmentListener {

    public void onSecondLevelDepartmentSelected(EntitySecondLevelDepartment pEntity, int pPosition);

}
