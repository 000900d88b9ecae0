/*
 * Loads the logged-in user's profile into the form, lets the user pick a sex from a two-item
 * picker, then validates the fields and saves them. The loaded UserData is shared with the load
 * and submit callbacks, and submit edits it in place. A changed mobile first runs
 * UpdateRemindTask, and verifyPhone opens the verify screen for the updated data; an OK result
 * from that screen closes this one with OK too. An unchanged mobile is saved directly with an
 * empty code.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.me.UserDataLoadTask;
import com.talvetor.palmHospital.task2.UpdateRemindTask;
import com.talvetor.palmHospital.view.PickerDialog;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.UserData;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Completes the user's own profile. A new mobile is confirmed by an SMS code on the verify screen;
 * an unchanged one is saved at once.
 */
@ContentView(R.layout.perfect_personal_info_activity)
public class PerfectPresonalInfoActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.name)
    private EditText nameInput;
    @InjectView(R.id.cardNo)
    private EditText cardNoInput;
    @InjectView(R.id.phone)
    private EditText phoneInput;
    @InjectView(R.id.sex_layout)
    private View sexLayout;
    @InjectView(R.id.sex)
    EditText sexInput;

    /** Gender code: 1 male, 2 female, anything else unset. */
    int gender;
    /**
     * Must be set before populateFields or submit runs; submit reads its mobile before overwriting
     * it.
     */
    UserData userData;

    public static Intent newIntent(Context context) {
        return new Intent(context, PerfectPresonalInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.ic_back), getString(R.string.perfect_personal_info_title),
                getString(R.string.actionbar_perfect_personal_info_next), null);
        sexLayout.setOnClickListener(this);
        sexInput.setOnClickListener(this);
        // The loaded profile reaches the form through PersonalInfoLoadCallback, which is given
        // this activity.
        new UserDataLoadTask(this, new PersonalInfoLoadCallback(this)).execute();
    }

    void populateFields() {
        nameInput.setText(userData.getName());
        cardNoInput.setText(userData.getIdentityNo());
        phoneInput.setText(userData.getMobile());
        gender = userData.getSex();
        // Only codes 1 and 2 get a label; any other code leaves the sex field as it was, and
        // submit rejects it until a sex is picked.
        if (gender == 1 || gender == 2) {
            sexInput.setText(Gender.fromCode(gender).getLabel(this));
        }
    }

    Activity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.actionbar_next_step:
                submit();
                break;
            case R.id.sex_layout:
            case R.id.sex:
                showSexDialog();
                break;
            default:
                break;
        }
    }

    private void showSexDialog() {
        // The picker and GenderPickListener both get this array, male first and female second, so
        // a position means the same in both.
        String[] genderList = new String[]{Gender.MALE.getLabel(this), Gender.FEMALE.getLabel(this)};
        PickerDialog dialog = new PickerDialog(this, new PerfectInfoOptionsAdapter(this, this, true, genderList));
        dialog.getListView().setOnItemClickListener(new GenderPickListener(this, genderList, dialog));
    }

    private void submit() {
        String name = nameInput.getText().toString().trim();
        String cardNo = cardNoInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        // Checks run in a fixed order and only the first failure is shown; e.g. an empty name with
        // a bad phone reports just the name. Zero means no error, because every error is a string
        // resource id.
        int error = 0;
        if (name.length() == 0) {
            error = R.string.person_center_name_nunull;
        } else if (!ValidateUtil.isChineseName(name)) {
            error = R.string.person_center_name_chinese;
        } else if (cardNo.length() == 0) {
            error = R.string.person_center_cardid_notnull;
        } else if (!ValidateUtil.isIdCardNo(cardNo)) {
            error = R.string.person_center_cardid_format_error;
        } else if (phone.length() == 0) {
            error = R.string.person_center_phonenum_notnull;
        } else if (!ValidateUtil.isMobile(phone)) {
            error = R.string.person_center_phonenum_format_error;
        } else if (gender < 1 || gender > 2) {
            error = R.string.person_center_gender_notnull;
        }
        if (error != 0) {
            ToastUtil.show(this, getString(error));
            return;
        }
        // Compared before setMobile overwrites the stored mobile; done afterwards it would always
        // be false.
        boolean newMobile = !phone.equals(userData.getMobile());
        userData.setName(name);
        userData.setIdentityNo(cardNo);
        userData.setMobile(phone);
        userData.setSex(gender);
        if (newMobile) {
            // New mobile: the reminder task gets the new phone and type 3, and its callback gets
            // the already-updated userData.
            new UpdateRemindTask(this, phone, 3, new PersonalInfoSubmitCallback(this, userData)).execute();
        } else {
            // Unchanged mobile: saved at once with an empty code, and PerfectInfoSuccessCallback
            // handles the result.
            new PersonalInfoSaveTask(this, userData, "", new PerfectInfoSuccessCallback(this)).execute();
        }
    }

    void verifyPhone(UserData data) {
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(PerfectPersonalInfoMobileVerifyActivity.createIntent(this, data), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of verification, keeps this screen open with the
        // edited form.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
