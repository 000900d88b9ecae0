/*
 * Edits a contact's sex, age or mobile; the mode comes from matching the title extra against the
 * literal strings 性别 and 年龄, and any other title is treated as the mobile. onCreate shows either
 * the radio group or the text field and fills it from the contact. save validates the input,
 * writes the value into the contact and runs the task with a callback, and only a mobile change
 * uses the refresh callback.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.DateUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;

import java.util.Calendar;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Edits one field of a contact, named by the "title" extra (性别, 年龄 or 手机号码), and saves it
 * through the contact update task.
 */
@ContentView(R.layout.update_contact_field_activity)
public class UpdateContactSexOrAgeOrPhoneActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    ServerApi mStub;

    /**
     * Also used as the action bar title and the text field's hint, so it must be exactly one of
     * the literals to select sex or age mode.
     */
    @InjectExtra("title")
    private String title;
    @InjectExtra("mContactEntity")
    private ContactEntity contact;

    @InjectView(R.id.value)
    private EditText valueEdit;
    @InjectView(R.id.sex_group)
    private RadioGroup sexGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.ic_back), title, getString(R.string.save), null);
        if ("性别".equals(title)) {
            valueEdit.setVisibility(View.GONE);
            // A contact with neither gender leaves both buttons unchecked, which save then
            // rejects.
            if (contact.getGender() == Gender.MALE) {
                sexGroup.check(R.id.sex_male);
            } else if (contact.getGender() == Gender.FEMALE) {
                sexGroup.check(R.id.sex_female);
            }
        } else {
            sexGroup.setVisibility(View.GONE);
            valueEdit.setHint(title);
            // Any title other than 年龄 shows the mobile.
            valueEdit.setText("年龄".equals(title) ? contact.getAge() : contact.getMobile());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.actionbar_next_step:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Read in every mode, though sex mode does not use it.
        String value = valueEdit.getText().toString().trim();
        // Default callback for sex and age; the mobile branch replaces it.
        ContactOperationListener listener = new UpdateSexOrAgeOrPhoneResultCallback(this);
        if ("性别".equals(title)) {
            int checked = sexGroup.getCheckedRadioButtonId();
            if (checked == -1) {
                ToastUtil.show(this, getString(R.string.person_center_gender_notnull));
                return;
            }
            // Any checked button other than male counts as female.
            contact.setGender(checked == R.id.sex_male ? Gender.MALE : Gender.FEMALE);
        } else if ("年龄".equals(title)) {
            if (value.length() == 0) {
                ToastUtil.show(this, "请输入年龄");
                return;
            }
            contact.setAge(value);
            // The update request carries the birthday, not the age: the one that gives this age today.
            Calendar birthday = Calendar.getInstance();
            // Subtracting whole years from now keeps today's month and day; e.g. age 30 entered
            // today gives this date thirty years ago, formatted by DateUtil.
            birthday.add(Calendar.YEAR, -Integer.parseInt(value));
            contact.setBirthday(DateUtil.formatDate(birthday.getTime()));
        } else {
            if (value.length() == 0) {
                ToastUtil.show(this, getString(R.string.person_center_phonenum_notnull));
                return;
            } else if (!ValidateUtil.isMobile(value)) {
                ToastUtil.show(this, getString(R.string.person_center_phonenum_format_error));
                return;
            }
            contact.setMobile(value);
            // A new mobile may also become the account's own mobile: the success dialog offers it.
            listener = new UpdateSexOrAgeOrPhoneRefreshCallback(this);
        }
        // The contact, already changed in place, goes to the task together with the chosen
        // callback.
        new ContactDeleteTask2(this, contact, listener).execute();
    }

    /**
     * Not cancelable, so the dialog closes only through one of its two buttons.
     */
    void showSuccessDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.bind_mobile_ask)
                .setPositiveButton(R.string.bind_mobile_yes, new BindMobileClickListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                .setCancelable(false)
                .create().show();
    }
}
