/*
 * Entry screen for fetching reports: the user picks a patient in a spinner, types a card number
 * and taps either lab or exam reports. The spinner's adapter wraps the contacts list, which
 * ContactSpinnerCallback fills after ContactListTask runs. Each valid request saves the card
 * number under "report_input_card_no", and onResume puts the saved value back in the field. The
 * lab path fetches the list before opening ReportListActivity; the exam path opens
 * ReportListActivity as type 2 straight away with the contact and card.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.PreferenceUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.task2.ContactListTask;
import com.talvetor.server.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_report_input_layout)
public class ReportInputActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.sp_patient_name)
    Spinner                                  patientSpinner;
    @InjectView(R.id.et_card_no)
    EditText                                 cardNoInput;
    @InjectView(R.id.tv_jianyan_report)
    TextView                                 jianYanReportView;
    @InjectView(R.id.tv_jiancha_report)
    TextView                                 jianChaReportView;
    ContactEntity                            selectedContact;
    BaseListAdapter<ContactEntity>           patientAdapter;
    AdapterView.OnItemSelectedListener       itemSelectedListener;
    private String cardNo;
    /**
     * This same list instance is handed to the adapter, so the adapter shows whatever entries it
     * holds.
     */
    List<ContactEntity> contacts = new ArrayList<ContactEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the field shows the last saved card number and replaces any
        // unsaved text.
        restoreCardNo();

    }

    private void setupActionBar() {
        ActionBarUtil.setCustomActionBar(this, this.getSupportActionBar(),getResources().getDrawable(R.drawable.ic_back),
                "取报告单","",null);
    }

    private void initViews() {
        this.jianYanReportView.setOnClickListener(this);
        this.jianChaReportView.setOnClickListener(this);
        this.patientSpinner.setOnItemSelectedListener(itemSelectedListener = new SpinnerItemSelectedListener(this));
        this.patientSpinner.setAdapter(patientAdapter = new ContactSpinnerAdapter(this,this,
                contacts,R.layout.item_spinner_text));
        loadPatients();
    }    

    private void loadPatients() {
        ContactListTask task = new ContactListTask(this, new ContactSpinnerCallback(this));
        task.execute();
    }

    private void saveCardNo(String cardNo) {
        // Empty input gets a toast instead of being saved; onClick already rejects empty cards, so
        // only non-empty values arrive here.
        if (!TextUtils.isEmpty(cardNo)) {
            PreferenceUtil.savePreference(this, "report_input_card_no", cardNo);
        } else ToastUtil.show(this, "卡号不能为空");

    }

    private void restoreCardNo() {
        // Defaults to "" when nothing has been saved yet.
        String cardNo = (String) PreferenceUtil.getPreference(this, "report_input_card_no", "");
        this.cardNoInput.setText(cardNo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_home_btn) {
            finish();
        } else {
            cardNo = cardNoInput.getText().toString().trim();
            // getSelectedItem is null when the spinner has no entries, which the check below
            // catches.
            selectedContact = (ContactEntity) patientSpinner.getSelectedItem();
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtil.show(ReportInputActivity.this, "请输入就诊卡号");
                return;
            }
            if(selectedContact == null) {
                ToastUtil.show(this, "请先选择就诊人");
                return;
            }
            // Saving before the switch means either report type remembers the card.
            saveCardNo(cardNo);
            switch (v.getId()) {
                case R.id.tv_jianyan_report:{
                    // The lab list (type 1) shows reports it is handed, so they are fetched first;
                    // the callback opens ReportListActivity with them.
                    new JianYanReportListTask(this, "", "", cardNo, selectedContact.getName(), -1L,
                            new ReportListCallback(this, selectedContact.getName(), cardNo)).execute();
                    break;}
                case R.id.tv_jiancha_report:{
                    this.startActivity(ReportListActivity.createIntent(this, 2,selectedContact,cardNo));
                    break;}
                default:
                    break;
            }
        }
    }
}
