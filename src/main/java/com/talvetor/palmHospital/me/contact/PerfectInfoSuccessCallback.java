package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.UserData;

/**
 * Success handler for saving the user's own personal info. It shows the perfect_personal_succeed
 * toast, using the owner's host activity as the context, then sets RESULT_OK and finishes the
 * owner. The returned UserData is not read.
 */
class PerfectInfoSuccessCallback implements ResultCallback<UserData> {
	final PerfectPresonalInfoActivity owner;

	PerfectInfoSuccessCallback(
			PerfectPresonalInfoActivity perfectPresonalInfoActivity) {
		this.owner = perfectPresonalInfoActivity;
	}

	@Override
	public void onSuccess(UserData ex) {
		ToastUtil.show(owner.getHostActivity(), owner.getResources()
				.getString(R.string.perfect_personal_succeed));
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}

	@Override
	public void onFailure(Exception ex) {

	}

}
