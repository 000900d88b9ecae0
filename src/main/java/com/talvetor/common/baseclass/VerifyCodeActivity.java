/*
 * Abstract screen for entering an SMS verification code sent to the mobile number from the intent
 * extra. On creation it builds the views, sets the action bar, shows the formatted number, and
 * starts a 60-second countdown on a Timer that ticks every 1000 ms. A CountdownTask reports back
 * through the CountdownListener methods to switch between the timer text and the resend button.
 * Resend runs UpdateRemindTask and restarts the countdown on success. Submit passes the trimmed
 * code and getCodeType to the subclass's sendVerifyCode. The timer is cancelled in both finish and
 * onDestroy.
 */
package com.talvetor.common.baseclass;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.MobileUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.task2.UpdateRemindTask;
import com.talvetor.server.api.ServerApi;

import java.util.Timer;

import roboguice.inject.InjectExtra;

public abstract class VerifyCodeActivity extends BaseActivity implements
        View.OnClickListener, CountdownListener {

    /**
     * Also the starting number that showTimerView writes into the timer text.
     */
    private final int countdownSeconds = 60;

    private final int tickMillis = 1000;

    protected @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE") String mobile;

    protected @Inject
    ServerApi mStub;

    // 重新发送倒计时Layout
    protected View timerLayout;
    // 手机验证码输入框
    protected EditText codeInput;
    // 发送手机验证码按钮
    protected TextView resendButton;
    /**
     * One Timer serves the first countdown and every resend; each successful resend schedules a
     * new CountdownTask on it.
     */
    protected Timer timer = null;

    // 显示验证码倒计时
    protected TextView timerText;

    /**
     * Replaced on every createCountdownTask call, so it refers to the most recently scheduled
     * task.
     */
    protected CountdownTask countdownTask = null;

    protected TextView tipText;

    protected Button nextButton;

    /**
     * Holds the last trimmed input from submitCode; it is empty until then.
     */
    public String verifyCode = "";

    /**
     * param Instance 初始化保持的对象实例
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
        initActionBar();
        showPhoneHint();
        // The countdown must start after setupViews, because the listener callbacks write to
        // timerText and the layout views.
        startCountdown();
    }

    /**
     * 创建Views
     */
    private void setupViews() {
        setContentView(getLayoutId());
        tipText = (TextView) findViewById(R.id.verify_code_send_tip);
        codeInput = (EditText) findViewById(R.id.verify_code_txt);
        nextButton = (Button) findViewById(R.id.reg_next_btn);
        resendButton = (TextView) findViewById(R.id.resend_verify_code_btn);
        timerLayout = findViewById(R.id.resend_verify_code_timer_layout);
        timerText = (TextView) findViewById(R.id.resend_verify_code_timer);

        nextButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }

    protected int getLayoutId() {
        return R.layout.base_check_verifycode_activity;
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        Resources r = this.getResources();
        Drawable drawable = r.getDrawable(R.drawable.ic_back);
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), drawable, getTitleText(),
                "", null);
    }

    protected String getTitleText() {
        return this.getString(R.string.actionbar_check_verifycode);
    }

    /**
     * 显示手机验证码信息
     */
    private void showPhoneHint() {
        tipText.setText(getString(R.string.contact_verify_phone_hint, MobileUtil.format(mobile)));
    }

    private void startCountdown() {
        timer = new Timer();
        // A delay of 0 makes the first tick run immediately; later ticks come every tickMillis.
        timer.schedule(createCountdownTask(), 0, tickMillis);
    }

    final CountdownTask createCountdownTask() {
        // The task gets this activity both as its context and, through setListener, as its
        // listener.
        countdownTask = new CountdownTask(this, countdownSeconds);
        countdownTask.setListener(this);
        return countdownTask;
    }

    /**
     * 点击事件的执行区域
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resend_verify_code_btn:
                resendCode();
                break;
            case R.id.reg_next_btn:
                submitCode();
                break;
            case R.id.actionbar_home_btn:
                finish();
                break;
            default:
                break;
        }

    }

    private void resendCode() {

        UpdateRemindTask task = new UpdateRemindTask(
                this, mobile, getCodeType(), new ResultCallback<String>() {

            @Override
            public void onSuccess(String params) {
                // The countdown restarts only after the server call succeeds. Nothing happens here
                // on failure.
                timer.schedule(createCountdownTask(), 0, tickMillis);
            }

            @Override
            public void onFailure(Exception e) {
            }

        });

        task.execute();
    }

    private void submitCode() {
        verifyCode = codeInput.getText().toString().trim();
        // Input that is empty after trimming, such as only spaces, shows a toast and never reaches
        // sendVerifyCode.
        if (verifyCode.equals("")) {
            ToastUtil.show(this, getString(R.string.verify_code_not_null));
        } else {
            sendVerifyCode(mobile, getCodeType(), verifyCode);
        }
    }

    public abstract void sendVerifyCode(String mobile, int codeType, String code);

    public abstract int getCodeType();

    /**
     * 其它事件
     */

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                break;
        }

        // Returns true for every item, so every menu selection counts as handled, including ones
        // that do nothing.
        return true;
    }

    @Override
    public void showResendButton() {
        timerLayout.setVisibility(View.GONE);
        resendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTimerView() {
        resendButton.setVisibility(View.GONE);
        timerLayout.setVisibility(View.VISIBLE);

        // Resets the text to the full countdownSeconds at once, before the first tick updates it.
        timerText.setText(getString(R.string.verify_code_resend_timer,
                String.valueOf(countdownSeconds)));
    }

    @Override
    public void updateTimerText(int second) {
        timerText.setText(getString(R.string.verify_code_resend_timer,
                String.valueOf(second)));
    }

    // cancel the countdown also when destroyed without finish, e.g. on rotation
    @Override
    protected void onDestroy() {
        // Only cancels here, while finish also sets the field to null. Calling cancel twice on a
        // Timer has no further effect.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    // cancel the countdown
    @Override
    public void finish() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.finish();
    }
}
