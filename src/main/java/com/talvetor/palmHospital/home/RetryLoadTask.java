package com.talvetor.palmHospital.home;

import android.content.Context;

/**
 * The load run again from the retry button of the failure dialog.
 */
class RetryLoadTask extends HospitalInitTask {
    RetryLoadTask(WelcomeActivity activity, Context context) {
        super(activity, context);
    }
}
