/*
 * Shows a confirmed appointment by loading the order for orderNo with AppointmentOrderTask and
 * orderCallback. showPatientInfo and showVisitInfo rebuild the row lists patientRows and visitRows
 * in place. Each row is a map with a "key" label and a "value" text. The two InfoListAdapters hold
 * these same lists, so clearing, refilling and notifying updates both lists on screen. initViews
 * must run before any show method for the rows to reach the screen. Item clicks on the visit list
 * go to ResendItemClickListener, and smsResendCallback is held for the SMS resend result.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.task2.AppointmentOrderTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.entity.AppointmentOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_guahaosuccess2)
public class GuahaoSuccessActivity2 extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.orderInfoListView)
    NoScrollListView orderInfoList;
    @InjectView(R.id.patientInfoListView)
    NoScrollListView patientInfoList;
    @InjectView(R.id.textView2)
    TextView phoneHintText;
    @InjectView(R.id.ok)
    Button okButton;

    @InjectExtra(value = "orderNo")
    String orderNo;

    InfoListAdapter patientAdapter;
    InfoListAdapter visitAdapter;
    /**
     * The adapters keep these exact list instances, so they are cleared and refilled rather than
     * replaced.
     */
    ArrayList<HashMap<String, String>> patientRows = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> visitRows = new ArrayList<HashMap<String, String>>();

    ResultCallback<Integer> smsResendCallback = new SmsResendCallback(this);

    ResultCallback<AppointmentOrder> orderCallback = new OrderSuccessCallback(this);

    public static Intent createIntent(Activity activity, String orderNo) {
        return new Intent(activity, GuahaoSuccessActivity2.class).putExtra("orderNo", orderNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupActionBar();
        new AppointmentOrderTask(this, orderNo, orderCallback).execute();
    }

    private void initViews() {
        patientAdapter = new InfoListAdapter(this, patientRows);
        visitAdapter = new InfoListAdapter(this, visitRows);
        // The visit rows, which include the SMS resend link, carry the item click listener.
        patientInfoList.setAdapter(patientAdapter);
        orderInfoList.setAdapter(visitAdapter);
        orderInfoList.setOnItemClickListener(new ResendItemClickListener(this));
        okButton.setOnClickListener(new RefreshClickListener(this));
    }

    final void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // With SINGLE_TOP and CLEAR_TOP, an existing HomeActivity at the top of the cleared stack
        // is reused instead of recreated.
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        intent.setFlags(flags);
        startActivity(intent);
    }

    final void showPhoneHint(AppointmentOrder order) {
        String phone = order.getPhone();
        // Only a phone whose trimmed length is exactly 11 gets a hint, e.g. "13812345678" shows as
        // "138****5678"; a null phone throws NullPointerException here.
        if (phone.trim().length() == 11) {
            String maskPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            phoneHintText.setText(getString(R.string.guahaosuccess_phone_hint, maskPhone));
        }
    }

    final void showPatientInfo(AppointmentOrder order) {
        HashMap<String, String> name = new HashMap<String, String>();
        name.put("key", "患者姓名：");
        name.put("value", order.getPatientName());
        HashMap<String, String> idCard = new HashMap<String, String>();
        idCard.put("key", "身份证号： ");
        String idString = order.getIdCard();
        // Keeps the first 4 and last 6 characters: an 18-character ID has its 8 middle characters
        // turned into 8 stars. IDs of 10 characters or fewer are shown as is.
        if (idString.length() > 10) {
            String middle = idString.substring(4, idString.length() - 6);// 屏蔽部分文本
            String stars = "";
            for (int i = 0; i < middle.length(); i++) {
                stars = stars + "*";
            }
            idString = idString.replace(middle, stars);
        }
        idCard.put("value", idString);
        HashMap<String, String> phone = new HashMap<String, String>();
        phone.put("key", "手机号： ");
        String phoneString = order.getPhone();
        // Keeps the first 3 and last 4 characters, so an 11-digit number gets 4 stars; numbers of
        // 7 characters or fewer are not masked.
        if (phoneString.length() > 7) {
            String phoneNo = phoneString.substring(3, phoneString.length() - 4);// 屏蔽部分文本
            String stars = "";
            for (int i = 0; i < phoneNo.length(); i++) {
                stars = stars + "*";
            }
            phoneString = phoneString.replace(phoneNo, stars);
        }
        phone.put("value", phoneString);
        HashMap<String, String> clinicType = new HashMap<String, String>();
        clinicType.put("key", "就诊类型： ");
        clinicType.put("value", order.getClinicType());
        // Clearing first lets a repeated call replace the four rows instead of adding to them.
        patientRows.clear();
        patientRows.add(name);
        patientRows.add(idCard);
        patientRows.add(phone);
        patientRows.add(clinicType);
        if (patientAdapter != null) {
            patientAdapter.notifyDataSetChanged();
        }
    }

    final void showVisitInfo(AppointmentOrder result) {
        HashMap<String, String> caseTime = new HashMap<String, String>();
        long ts = result.getVisitTime();
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // SimpleDateFormat.format accepts a Number as epoch milliseconds and formats it in the
        // device's default time zone.
        String timeString = format.format(ts);
        caseTime.put("key", "就诊日期： ");
        caseTime.put("value",
                timeString + "\n (具体时间以短信为准 <font color='#73BD4D'> 补发短信</font>)");

        HashMap<String, String> hospital = new HashMap<String, String>();
        hospital.put("key", "就诊医院： ");
        hospital.put("value", "" + result.getHospitalName());
        HashMap<String, String> doctor = new HashMap<String, String>();
        doctor.put("key", "科室医生： ");
        doctor.put("value", result.getDoctorName() + " " + result.getDeptName());
        HashMap<String, String> clinicType = new HashMap<String, String>();
        clinicType.put("key", "门诊类型： ");
        clinicType.put("value", "" + result.getClinicType());
        HashMap<String, String> fee = new HashMap<String, String>();
        fee.put("key", "挂号费用： ");
        // The fee is divided by 100 before formatting, so 1500 becomes "15.0".
        fee.put("value", getString(R.string.clinic_order_fee,
                result.getFee() / 100.0 + ""));
        visitRows.clear();
        visitRows.add(caseTime);
        visitRows.add(hospital);
        visitRows.add(doctor);
        visitRows.add(clinicType);
        visitRows.add(fee);
        if (visitAdapter != null) {
            visitAdapter.notifyDataSetChanged();
        }
    }

    protected void setupActionBar() {
        ActionBarUtil.initActionBar(this, getSupportActionBar(),
                "订单成功");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                // The home button only finishes this screen; startHomeActivity is the path that
                // clears back to HomeActivity.
                finish();
                break;
        }
    }
}
