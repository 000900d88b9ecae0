/*
 * Closes WelcomeActivity when its dialog button is pressed; which button was pressed is ignored,
 * so any button it is attached to exits.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener
{
	final WelcomeActivity activity;
	
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}

	ExitDialogListener(WelcomeActivity welcomeactivity)
	{
		super();
		activity = welcomeactivity;
	}
}
