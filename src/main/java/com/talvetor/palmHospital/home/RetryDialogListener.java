/*
 * Starts a new RetryLoadTask for WelcomeActivity whenever its dialog button is pressed, creating a
 * fresh task instance on each click.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class RetryDialogListener implements android.content.DialogInterface.OnClickListener
{
	final WelcomeActivity activity;
	
	public void onClick(DialogInterface dialog, int which)
	{
		(new RetryLoadTask(activity, activity)).execute();
	}

	RetryDialogListener(WelcomeActivity welcomeactivity)
	{
		super();
		activity = welcomeactivity;
	}
}
