/*
 * Fetches the symptoms for the organ held by a SymptomChooseActivity and shows them in a
 * SymptomListFragment. call asks the activity's mStub for the list. onSuccess casts the result
 * back to a list and passes it to showSymptoms, which swaps the fragment into disease_container.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentTransaction;

import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class SymptomLoadTask extends ProgressAsyncTask {

	/**
	 * Supplies the stub and organ read in loadSymptoms and the fragment manager used to show the
	 * result. It may differ from the context activity passed to the superclass.
	 */
	final SymptomChooseActivity activity;

	protected SymptomLoadTask(SymptomChooseActivity activity, Activity contextActivity) {
		super(contextActivity);
		this.activity = activity;
	}

	public List<SymptomEntity> loadSymptoms() throws OperationFailedException, JSONException {
		return activity.mStub.getSymptomsByOrgan(activity.organ);
	}

	protected void showSymptoms(List<SymptomEntity> symptoms) throws PackageManager.NameNotFoundException {
		// The base class handling is called directly, because this class's own onSuccess calls
		// back into this method and would recurse.
		super.onSuccess(symptoms);
		// 症状列表Fragment
		SymptomListFragment symptomListFragment = SymptomListFragment.newInstance(symptoms);
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// replace removes any fragment already in disease_container, so a reload shows only the
		// new list.
		transaction.replace(R.id.disease_container, symptomListFragment);
		transaction.commit();
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadSymptoms();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		showSymptoms((List<SymptomEntity>) result);
	}

}
