/*
 * Wraps one broadcast receiver for the "broadcast_login_timeout" action and registers it on a
 * given activity. A broadcast is ignored while the activity is finishing or exempt. Otherwise code
 * -4 sends the user straight home, and any other code shows the error dialog. That includes the -6
 * default used when no code extra is sent.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

class LoginTimeoutRegistrar {
	private final BroadcastReceiver receiver;
	Activity activity;
	final BaseActivity baseActivity;
	
	public LoginTimeoutRegistrar(BaseActivity baseActivity, Activity activity) {
		this.baseActivity = baseActivity;
		this.receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d("LoginTimeoutBroadcast", intent.getAction());
				if (intent.getAction().equals(
						"broadcast_login_timeout")
						&& !LoginTimeoutRegistrar.this.activity.isFinishing()
						&& !BaseActivity.isExemptActivity(LoginTimeoutRegistrar.this.activity)) {
					String message = intent.getStringExtra("message");
					int code = intent.getIntExtra("code", -6);
					if (code == -4) {
						baseActivity.goToHome(code);
					} else {
						baseActivity.showErrorDialog(message);
					}
				}
			}
		};
		// Assigned after the receiver is built. The receiver reads it only when a broadcast
		// arrives, which requires registerReceiver, and that method itself uses this field.
		this.activity = activity;
	}

	public void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_login_timeout");
		activity.registerReceiver(receiver, filter);
	}

	public void unregisterReceiver() {
		activity.unregisterReceiver(receiver);
	}
}
