/*
 * Lets the user pick a patient and enter or scan a visit card number, then requests that patient's
 * lab report list. Picking a patient opens the contact picker with request code 1, and scanning
 * opens MipcaActivityCapture with request code 2. onActivityResult copies the picked contact's
 * name into patientNameView, or the scanned text into scanCodeInput. The check button needs both
 * values to be non-empty before queryReport starts JianYanReportListTask, whose ReportListCallback
 * receives the same name and card. A contact list load also starts once the views are wired.
 */
package com.talvetor.palmHospital.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.me.contact.ActivityChooseContact;
import com.talvetor.palmHospital.task2.ContactListTask;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.NewOrderEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.ShiftTable;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_check_report_home)
public class CheckReportHomeActivity extends BaseActivity implements View.OnClickListener {
    protected OrderInfo orderInfo = null;
    protected ContactEntity contact = null;
    protected String mobile = "";
    /**
     * Takes the picked contact and mobile on each successful picker result, next to the contact
     * and mobile fields.
     */
    protected NewOrderEntity orderEntity = new NewOrderEntity();

    private LinearLayout choosePatientLayout;
    private ContactEntity selectedPatient = null;
    private ImageView scanButton;
    TextView patientNameView;
    EditText scanCodeInput;

    public static Intent createIntent(Context context){
        return new Intent(context,CheckReportHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initViews();
    }

    private void initViews(){
        choosePatientLayout = (LinearLayout)findViewById(R.id.ll_choose_patien);
        scanCodeInput= (EditText) findViewById(R.id.et_scan_code);
        scanButton = (ImageView)findViewById(R.id.iv_scan);
        patientNameView = (TextView)findViewById(R.id.tv_patien);

        scanButton.setOnClickListener(this);
        choosePatientLayout.setOnClickListener(this);
        ((Button) findViewById(R.id.check_up)).setOnClickListener(this);
        // Runs after the listeners are set; the ContactSelectCallback it passes receives this
        // activity.
        loadPatients();
    }

    private void initActionBar() {
        ActionBarUtil.setCustomActionBar(this,this.getSupportActionBar(),getResources().getDrawable(R.drawable.ic_back),"取报告单",
                "",null);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.actionbar_home_btn){
            finish();
        }
        else if(v.getId() == R.id.ll_choose_patien){
            // Request code 1 must match case 1 in onActivityResult, which reads the picked contact
            // from the returned extras.
            startActivityForResult(ActivityChooseContact.newIntent(this,new ShiftTable(),true,true),1);
        }
        else if(v.getId() == R.id.iv_scan){
            Intent intent = new Intent();
            intent.setClass(CheckReportHomeActivity.this, MipcaActivityCapture.class);
            // CLEAR_TOP finishes any activities above an existing scanner instance in the task.
            // Request code 2 routes the scanned text to case 2.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 2);
        }
        else if(v.getId() == R.id.check_up){
            // The card is trimmed, so "   " counts as empty, and it is checked first. The patient
            // name is checked untrimmed.
            if(TextUtils.isEmpty(scanCodeInput.getText().toString().trim())){
                ToastUtil.show(CheckReportHomeActivity.this, "请输入就诊卡号");
                return;
            }
            if(TextUtils.isEmpty(patientNameView.getText().toString())){
                ToastUtil.show(this, "请先选择就诊人");
            }
            else{
                queryReport();
            }
        }
    }

    private void queryReport(){
        // The name is whatever patientNameView shows, so it is the last name the picker or the
        // contact callback put there.
        String card = scanCodeInput.getText().toString().trim(), name = patientNameView.getText().toString();
        JianYanReportListTask task = new JianYanReportListTask(this,"","",card,name,-1L,new ReportListCallback(this,name,card));
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as the one returned when the user backs out or a scan yields
        // empty text, leaves the inputs as they were.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 1:
                {
                    // Both extras are read with the picker's full key strings, so these keys must
                    // match what ActivityChooseContact puts.
                    if (data != null && data.getExtras() != null) {
                        contact = (ContactEntity) data.getExtras().getSerializable(
                                "com.talvetor.palm.generalhospital.extra.CONTACT_ENTITY");
                        mobile = data.getExtras().getString("com.talvetor.palm.generalhospital.extra.MOBILE");
                        orderEntity.setContact(contact);
                        orderEntity.setMobile(mobile);
                        if(patientNameView!=null){
                            patientNameView.setText(contact.getName());
                        }
                    }
                    break;
                }
                case 2:{
                    if (resultCode == RESULT_OK) {
                        Bundle bundle = data.getExtras();
                        // "result" is the key MipcaActivityCapture.handleDecode writes the decoded
                        // text under.
                        String scanResult = bundle.getString("result");
                        scanCodeInput.setText(scanResult);
                    }
                    break;
                }
                default:
                    break;

            }
        }
    }

    private void loadPatients(){
        ContactListTask contactListTask = new ContactListTask(this, new ContactSelectCallback(this));
        contactListTask.execute();
    }

}
