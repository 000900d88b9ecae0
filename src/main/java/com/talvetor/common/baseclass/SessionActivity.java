/*
 * Activity base with the same statistics reporting and Menu-key handling as BaseActivity, but with
 * its own inline receiver for "broadcast_login_timeout". The receiver is registered in onStart and
 * unregistered in onStop. It reads no code extra and makes no exemption or finishing check, so
 * every timeout broadcast received while started shows the dialog.
 */
package com.talvetor.common.baseclass;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.baidu.mobstat.StatService;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.google.inject.Inject;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.server.api.ServerApi;

public class SessionActivity extends RoboSherlockFragmentActivity {
	/**
	 * 登陆过期处理
	 */
	@Inject
	ServerApi mStub;
	
	/**
	 * Created once with the activity, so the same receiver object is registered and unregistered
	 * on every start/stop cycle.
	 */
	BroadcastReceiver sessionReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String message = intent.getStringExtra("message");
			showErrorDialog(message);
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * onStart()是Activity开始显示的时候调用
	 */
	@Override
	protected void onStart() {
		super.onStart();
		registerSessionReceiver();
	}

	/**
	 * 当Activity不可见的时候调用
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with registerSessionReceiver in onStart; the two calls must stay balanced.
		unregisterReceiver(sessionReceiver);
	}

	/**
	 * 显示登录过期提示对话框
	 */
	private void showErrorDialog(String message) {

		// A null or empty message falls back to the token_failed_conflict string.
		if (message == null||"".equals(message)) {
			message = getString(R.string.token_failed_conflict);
		}

		DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 跳转到首页
				goToHome(-2);
				// 关闭当前窗口
				dialog.dismiss();

				// 跳转到首页后需要清除本地用户信息
				mStub.clearAll();
			}
		};

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.information).setMessage(message)
				.setNegativeButton(R.string.sure, onClickListener)
				.setCancelable(false).create();
		dialog.show();
	}

	public void goToHome(int code) {
		Intent home = new Intent(this, HomeActivity.class);
		// CLEAR_TOP closes the activities above an existing HomeActivity in the task; the code is
		// delivered as the errorCode extra.
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		home.putExtra("errorCode",code);
		startActivity(home);
	}

	/**
	 * 当用户按键时调用，可以在这里实现复写Menu按钮 返回：如果return true;按下Menu键不会触发onMenuOpened和onMenuItemSelected;
	 * return false; 按下Menu键会触发onMenuOpened和onMenuItemSelected事件
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean flag;
		switch (keycode) {
		// The Menu key opens the options menu and returns true, so the default menu events are not
		// fired.
		case KeyEvent.KEYCODE_MENU:
			this.openOptionsMenu(); // 打开菜单
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keycode, event);
			break;
		}

		return flag;
	}

	private void registerSessionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_login_timeout");
		this.registerReceiver(sessionReceiver, filter);
	}
}
