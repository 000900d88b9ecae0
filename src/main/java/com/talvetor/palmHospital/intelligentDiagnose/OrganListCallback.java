/*
 * Receives the organ list from OrganLoadTask. It replaces the activity's organ container with an
 * OrganListFragment built from a copy of the list. A failure leaves the container unchanged.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.OrganEntity;

import java.util.ArrayList;
import java.util.List;

class OrganListCallback implements ResultCallback<List<OrganEntity>> {

	final OrganChooseActivity activity;

	OrganListCallback(OrganChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<OrganEntity> organs) {
		// The list is copied into an ArrayList, the type the fragment factory takes. replace keeps
		// a single fragment in the container.
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.organ_container, OrganListFragment.newInstance(new ArrayList<OrganEntity>(organs)))
				.commit();
	}

	@Override
	public void onFailure(Exception e) {
	}
}
