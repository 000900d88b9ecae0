/*
 * Runs the same load as HospitalInitTask (campuses, hospital detail, then the version check) under
 * its own type.
 */
package com.talvetor.palmHospital.home;

import android.content.Context;

class RetryLoadTask extends HospitalInitTask {
    RetryLoadTask(WelcomeActivity activity, Context context) {
        super(activity, context);
    }
}
