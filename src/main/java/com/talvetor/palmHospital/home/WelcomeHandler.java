package com.talvetor.palmHospital.home;

import android.os.Handler;
import android.os.Message;

import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;

class WelcomeHandler extends Handler
{
	final WelcomeActivity activity;
    
	/**
	 * Any message starts initialisation: the chosen campus (by default the hospital id from
	 * resources) is tracked, then the init task runs.
	 */
	public void handleMessage(Message message)
	{
		activity.mStub.setHospitalId(((PalmHospitalApplication) activity.getApplication()).getHospitalMark());
		(new HospitalInitTask(activity, activity)).execute();
	}

	WelcomeHandler(WelcomeActivity welcomeactivity)
	{
		super();
		activity = welcomeactivity;
	}
}
