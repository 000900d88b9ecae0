/*
 * Base activity that reports pause and resume to Baidu's StatService and, while started, listens
 * for login-timeout broadcasts through a LoginTimeoutRegistrar. The registrar is created and
 * registered in onStart and unregistered in onStop, so only started activities react to a
 * broadcast. The registrar calls back into showErrorDialog or goToHome. Pressing the dialog's
 * button opens HomeActivity with error code -2 and then clears local user data through the
 * injected ServerApi.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.baidu.mobstat.StatService;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.google.inject.Inject;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.home.GuideActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.home.WelcomeActivity;
import com.talvetor.palmHospital.intelligentDiagnose.OrganChooseActivity;
import com.talvetor.server.api.ServerApi;

public class BaseActivity extends RoboSherlockFragmentActivity {
    /**
     * 登陆过期处理
     */
    @Inject
    ServerApi mStub;
    
    /**
     * A new registrar is built in every onStart, so each start/stop pair registers and unregisters
     * one fresh receiver. onStop relies on onStart having run first.
     */
    private LoginTimeoutRegistrar sessionHelper;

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
        // This activity is passed twice: once as the target of the dialog and home callbacks, and
        // once as the context that owns the receiver registration.
        sessionHelper = new LoginTimeoutRegistrar(this, this);
        sessionHelper.registerReceiver();
    }

    /**
     * 当Activity不可见的时候调用
     */
    @Override
    protected void onStop() {
        super.onStop();
        sessionHelper.unregisterReceiver();
    }

    /**
     * 当用户按键时调用，可以在这里实现复写Menu按钮 返回：如果return true;按下Menu键不会触发onMenuOpened和onMenuItemSelected;
     * return false; 按下Menu键会触发onMenuOpened和onMenuItemSelected事件
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        boolean flag;
        switch (keycode) {
            // The Menu key opens the options menu directly and returns true, so the default menu
            // handling is skipped. Every other key goes to the superclass.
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
    
    /**
     * The timeout broadcast is ignored while one of these activities is on screen. The check is by
     * runtime type, so subclasses of these activities are exempt too.
     */
    public static boolean isExemptActivity(Activity activity) {
        return activity instanceof WelcomeActivity
                || activity instanceof GuideActivity
                || activity instanceof OrganChooseActivity
                || activity instanceof WebActivity
                || activity instanceof HomeActivity;
    }

    /**
     * 显示登录过期提示对话框
     */
    void showErrorDialog(String message) {

        // A null or empty message falls back to the token_failed_conflict string.
        if (message == null || "".equals(message)) {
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

    void goToHome(int code) {
        Intent home = new Intent(this, HomeActivity.class);
        // CLEAR_TOP closes the activities above an existing HomeActivity in the task instead of
        // stacking a new one. The code travels as the errorCode extra: -2 from the dialog, -4 when
        // the registrar goes home directly.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra("errorCode", code);
        startActivity(home);
    }
}
