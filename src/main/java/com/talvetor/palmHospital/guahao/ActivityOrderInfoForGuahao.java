/*
 * Shows the details of one appointment order and, when it still needs in-app payment, a payment
 * countdown. onCreate shows a loading text and starts OrderDataLoadTask with orderCallback for the
 * injected orderId. refreshView reads the shared fields order and payStatus, so both must be set
 * before it runs. It binds the detail list and picks the screen mode from payStatus. remainSeconds
 * is written by refreshView and read by formatRemainTime, and the countdown runs through messages
 * with what = 1 on timerHandler, which leaving for payment or home removes.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.entity.AppointmentOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_orderinfo)
public class ActivityOrderInfoForGuahao extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.OrderDetail)
    NoScrollListView orderDetailList;
    @InjectView(R.id.goToPay)
    Button payButton;
    @InjectView(R.id.remainTime)
    TextView remainTimeText;
    @InjectView(R.id.t)
    LinearLayout contentLayout;
    @InjectView(R.id.loadingView)
    TextView loadingText;
    @Inject
    Application application;
    @InjectExtra(value = "orderId")
    protected String orderId;
    OrderDetailData detailInfo; // 订单详情数据
    protected AppointmentOrder order;
    protected OrderDetailAdapter orderAdapter;
    /**
     * -1 means no status yet; refreshView acts only on 0, 1 and 2, so with -1 it just binds the
     * detail list.
     */
    protected int payStatus = -1;

    public static Intent createIntent(Activity activity, String orderId) {
        IntentBuilder builder = new IntentBuilder(activity, ActivityOrderInfoForGuahao.class);
        Intent intent = builder.build();
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * Seconds left to pay; zero or below means the time is up and formatRemainTime shows "00:00".
     */
    int remainSeconds;

    /**
     * The activity posts and cancels messages with what = 1 on this handler to run and stop the
     * countdown.
     */
    Handler timerHandler = new CountdownHandler2(this);

    Runnable countdownTask = new CountdownRunnable2(timerHandler);

    ResultCallback<OrderDetailData> orderCallback = new OrderDetailCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // The loading view is null-checked before use; the other injected views are used without a
        // check.
        if (loadingText != null) {
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText("正在加载...");
        }
        new OrderDataLoadTask(this, orderId, orderCallback).execute();
    }

    protected void setupActionBar() {
        ActionBarUtil.initActionBar(this, getSupportActionBar(), "订单详情");
    }

    public void refreshView() {
        bindOrderDetail(order);
        // Status 1 needs in-app payment and starts the countdown, 0 hides the content and turns
        // the button into a way home, 2 only shows a toast.
        if (payStatus == 1) {// 需要支付（app支付）时处理
            contentLayout.setVisibility(View.VISIBLE);
            String serverTime = order.getServerTime();
            String paytime = order.getOrderTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = new Date();
            Date date0 = new Date();
            // If a parse throws, that date keeps the client clock time it was created with, so the
            // countdown works from local time.
            try {
                date1 = sdf.parse(paytime);
                date0 = sdf.parse(serverTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long t1 = date1.getTime();
            long t0 = date0.getTime();
            Log.i("ServerClientImpl", "服务端当前时间：" + serverTime + "   下单时间：" + paytime);
            // The window is 15 minutes from the order time, measured on server time: order
            // 10:00:00 and server 10:05:30 give 900000 - 330000 = 570000 ms, so 570 s. Past 15
            // minutes the result is negative and no countdown message is sent.
            long t = 15 * 60 * 1000 - (t0 - t1);// 迟到的时间大于15分钟按0处理
            remainSeconds = (int) (t / 1000);

            if (remainSeconds > 0) {
                timerHandler.obtainMessage(1).sendToTarget();
            }
            payButton.setOnClickListener(new ReloadClickListener(this));
        } else if (payStatus == 0) {
            contentLayout.setVisibility(View.GONE);
            payButton.setText("确定");
            payButton.setOnClickListener(new GoHomeClickListener(this));
        } else if (payStatus == 2) {
            ToastUtil.show(this, "可选的支付方式");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                // Stops the pending countdown message before leaving, so the handler no longer
                // ticks for a finishing activity.
                timerHandler.removeMessages(1);
                Intent intent = new Intent(this, HomeActivity.class);
                // CLEAR_TOP removes any activities above an existing HomeActivity, so the user
                // returns to that instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    protected String formatRemainTime() {
        String result = "00:00";
        if (remainSeconds > 0) {
            // Example: 570 s gives 9 min and 30 s, formatted as "09:30"; minutes are not capped at
            // two digits.
            int minute = remainSeconds / 60;
            int second = remainSeconds % 60;
            result = (minute < 10 ? "0" + minute : minute + "") + ":"
                    + (second < 10 ? "0" + second : second + "");
        }
        return result;
    }

    protected void startPayment(AppointmentOrder order) {
        ((PalmHospitalApplication) application).setSelectedIndex(2);
        startActivity(PayTypeSelectForGuahaoActivity2.createIntent(this, order.getOrderNo(),
                order.getFee(), true, order.getOrderType()));
        timerHandler.removeMessages(1);// 移除倒计时器
    }

    private void bindOrderDetail(AppointmentOrder order) {
        // A new adapter is built on every refresh rather than updating the old one.
        orderAdapter = new OrderDetailAdapter(this);
        orderAdapter.setOrder(order);
        orderDetailList.setAdapter(orderAdapter);
    }
}
