/*
 * Callback for a tap on a first-level department, given its list and position.
 */
package com.talvetor.palmHospital.department;

import java.util.List;

public interface FirstLevelDepartmentListener<E> {

    public void onFirstLevelDepartmentSelected(List<E> pList, int pPosition);

}
