package com.talvetor.palmHospital.me.contact;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.UserData;

/**
 * Success callback on the personal-info screen that ignores the returned string. It asks the owner
 * to verify the phone for the UserData captured when this callback was built, not for the owner's
 * current userData.
 */
class PersonalInfoSubmitCallback implements ResultCallback<String> {
    private final UserData userData;
    final PerfectPresonalInfoActivity owner;

    PersonalInfoSubmitCallback(PerfectPresonalInfoActivity perfectPresonalInfoActivity,
            UserData userData) {
        this.owner = perfectPresonalInfoActivity;
        this.userData = userData;
    }

    @Override
    public void onFailure(Exception ex) {

    }

    @Override
    public void onSuccess(String timeoutStr) {
        owner.verifyPhone(userData);
    }
}
