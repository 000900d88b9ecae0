/*
 * Confirms a registration order by SMS code: on creation it builds a cache key and timestamp from
 * the order, requests a code, shows the masked mobile number and wires the submit button to
 * ConfirmOrderClickListener. A handler and runnable, sharing countdownSeconds, drive the resend
 * countdown and must be stopped whenever the screen ends. Submit outcomes go to onSubmitSuccess,
 * which opens pay-type selection or the success screen, or to onSubmitFailed, which toasts the
 * server message.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.task2.GetUnreadCountTask;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.NewOrderEntity;
import com.talvetor.server.entity.SubmitOrderResult;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_getordercode)
public class ActivityInputCheckCode extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.sendTip2)
    TextView sendTip;

    @InjectView(R.id.verifyCode)
    EditText verifyCode;

    @InjectView(R.id.submit)
    Button submitButton;

    @InjectExtra("orderSubmitEntity")
    NewOrderEntity orderSubmitEntity;

    @InjectView(R.id.resendTip)
    TextView resendTip;

    @InjectView(R.id.resendTip2)
    TextView resendTip2;

    @InjectExtra("orderType")
    int orderType;

    @Inject
    protected ServerApi mStub;

    @Inject
    protected Application application;

    /**
     * Reset to 60 by every requestCheckCode call, so a resend restarts the full countdown.
     */
    int countdownSeconds = 60;

    protected ResultCallback<SubmitOrderResult> submitCallback = new SubmitOrderResultCallback(this);

    public static Intent createIntent(Context context, NewOrderEntity orderSubmitEntity, int orderType) {
        Intent intent = new Intent(context, ActivityInputCheckCode.class);
        intent.putExtra("orderSubmitEntity", orderSubmitEntity);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    Handler timerHandler = new CountdownHandler(this);
    /**
     * Field initializers run top to bottom, so timerHandler already exists when it is handed to
     * the runnable here.
     */
    Runnable countdownTask = new CountdownRunnable2(timerHandler);

    /**
     * Hospital id and doctor id joined by an underscore, e.g. hospital 12 and doctor 345 give
     * "12_345".
     */
    String cacheKey;
    long timestamp;

    ResultCallback<Integer> smsCallback = new SmsSendResultCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();

        // The injected Application must be a PalmHospitalApplication, or this cast throws.
        cacheKey = String.valueOf(((PalmHospitalApplication) application).getHospitalDetail().getId()) + "_" + orderSubmitEntity.getDoctorId();
        // Throws NumberFormatException if the schedule timestamp is not a whole number.
        timestamp = Long.valueOf(orderSubmitEntity.getSchedule().getTimestamp());
        // Must follow the two assignments above, because the SMS task is built from cacheKey and
        // timestamp.
        requestCheckCode();
        // The masking below needs at least 7 characters; e.g. 13812345678 shows as 138****5678.
        String mobile = orderSubmitEntity.getMobile();
        // Masks the fourth to seventh digit of the mobile number
        String newmobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        sendTip.setText(newmobile);
        submitButton.setOnClickListener(new ConfirmOrderClickListener(this));

    }

    /**
     * Asks the server to send the SMS code and starts the 60 s countdown one second later; at 0
     * CountdownHandler lets resendTip call this again.
     */
    void requestCheckCode() {
        countdownSeconds = 60;
        // Disables resend taps while the countdown runs.
        resendTip.setOnClickListener(null);
        (new GetUnreadCountTask(this, cacheKey, timestamp, smsCallback)).execute();
        // The first tick comes one second after the request.
        timerHandler.postDelayed(countdownTask, 1000L);
    }

    protected void setupActionBar() {
        ActionBarUtil.initActionBar(this, this.getSupportActionBar(), "验证手机");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The action bar home button closes this screen without submitting.
            case R.id.actionbar_home_btn:
                this.finish();
                break;
            case R.id.resendTip:
                requestCheckCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the countdown cannot run against a destroyed activity.
        timerHandler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    protected void navigateToOrderInfo(SubmitOrderResult result) {
        startActivity(ActivityOrderInfoForGuahao.createIntent(this, result.getOrderId()));
        finish();
        // finish does not stop posted callbacks, so the countdown is cancelled explicitly.
        timerHandler.removeCallbacks(countdownTask);
    }

    /** A submit that needs payment goes to the pay-type screen; one paid at the hospital is booked. */
    protected void onSubmitSuccess(SubmitOrderResult result) {
        if (result.isNeedPay()) {
            // This path neither finishes this screen nor stops the countdown, so the user can come
            // back here from payment.
            showPayType(result);
        } else {
            startActivity(GuahaoSuccessActivity2.createIntent(this, result.getOrderId()));
            finish();
            timerHandler.removeCallbacks(countdownTask);
        }
    }

    protected void onSubmitFailed(SubmitOrderResult result) {
        ToastUtil.show(this, result.getOrderMsg());
    }

    protected void showPayType(SubmitOrderResult result) {
        try {
            // A money string that is not a whole number, such as "12.50", throws and falls through
            // to the amount-error toast.
            int payMoney = Integer.valueOf(orderSubmitEntity.getPayMoney());
            startActivity(PayTypeSelectForGuahaoActivity2.createIntent(this, result.getOrderId(),
                    payMoney, false, orderType));
        } catch (Exception e) {
            ToastUtil.show(this, "订单金额有误");
        }
    }

}
