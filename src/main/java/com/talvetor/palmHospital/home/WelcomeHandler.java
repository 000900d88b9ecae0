package com.talvetor.palmHospital.home;

import android.os.Handler;
import android.os.Message;

import com.talvetor.palm.sichuanzhongliu.R;

class WelcomeHandler extends Handler
{
	final WelcomeActivity activity;
    
	/**
	 * Any message starts initialisation: the hospital id from resources is tracked, then the init
	 * task runs.
	 */
	public void handleMessage(Message message)
	{
		activity.mStub.trackEvent(activity.getString(R.string.hospital_header_id));
		(new HospitalInitTask(activity, activity)).execute();
	}

	WelcomeHandler(WelcomeActivity welcomeactivity)
	{
		super();
		activity = welcomeactivity;
	}
}
