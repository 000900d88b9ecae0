/*
 * Lets the user complete or correct an existing contact, received as the "contact" extra, and
 * sends it through ContactDeleteTask2. fillForm copies the entity into the edit texts and records
 * its gender code. submit calls validateAndBuild, which checks the trimmed fields in order. Only
 * when every check passes does it write them back into that same contact object, which is then
 * sent. Gender comes from genderCode, not from the sex text, so the code must be 1 or 2 for a
 * submission to proceed.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.view.PickerDialog;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.perfect_contact_activity)
public class ActivityPerfectContact extends BaseActivity implements
        View.OnClickListener {

    @Inject
    Application application;

    @InjectView(R.id.name)
    private EditText nameEdit;
    @InjectView(R.id.cardNo)
    private EditText cardNoEdit;
    @InjectView(R.id.phone)
    private EditText phoneEdit;
    @InjectView(R.id.sex_layout)
    private View sexLayout;
    /**
     * Mutated in place by validateAndBuild, so this object is the one sent on save.
     */
    @InjectExtra("contact")
    private ContactEntity contact;

    @InjectView(R.id.sex)
    EditText sexEdit;

    /**
     * Seeded from the incoming contact in fillForm. Validation accepts only 1 or 2, the same range
     * fillForm uses to decide whether to show a label.
     */
    int genderCode;

    public static Intent newIntent(Context context, ContactEntity contact) {
        Intent intent = new Intent(context, ActivityPerfectContact.class);
        intent.putExtra("contact", contact);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        fillForm();
    }

    private void setupActionBar() {
        ActionBarUtil
                .setCustomActionBar(this,
                        getSupportActionBar(),
                        getResources()
                                .getDrawable(R.drawable.ic_back),
                        "完善就诊人信息",
                        getString(R.string.actionbar_perfect_personal_info_next),
                        null);
    }

    private void fillForm() {
        nameEdit.setText(contact.getName());
        cardNoEdit.setText(contact.getCardNo());
        String phone = contact.getMobile();
        phoneEdit.setText(phone);
        // Requires the incoming contact to carry a non-null gender, since getCode is called on it
        // directly. A code outside 1 to 2 leaves the sex field blank but is still kept in
        // genderCode.
        genderCode = contact.getGender().getCode();
        if (genderCode > 0 && genderCode < 3) {
            Gender gender = Gender.fromCode(genderCode);
            sexEdit.setText(gender.getLabel(null));
        }
        sexLayout.setOnClickListener(this);
        sexEdit.setOnClickListener(this);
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
        // Male is listed first and female second. The adapter and the click listener share this
        // array, so both work from the same order.
        final String[] genderList = new String[]{Gender.MALE.getLabel(this),
                Gender.FEMALE.getLabel(this)};
        PickerDialog dialog = new PickerDialog(this,
                new PerfectContactOptionsAdapter(this, this, true,
                        genderList));
        dialog.getListView().setOnItemClickListener(
                new PerfectContactGenderListener(this, genderList, dialog));

    }

    private void submit() {
        ContactEntity entity = validateAndBuild();// contact实例 包装从界面获取的数据
        if (entity != null) {
            // The same task type is used in ActivityUpdateContact to update a contact and to set
            // the default one. Here the completion handling is left to PerfectContactDoneListener.
            new ContactDeleteTask2(this, entity,
                    new PerfectContactDoneListener(this)).execute();
        }
    }

    private ContactEntity validateAndBuild() {
        // Stays null unless every check passes; submit treats null as the signal to send nothing.
        ContactEntity newContact = null;
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String cardNo = cardNoEdit.getText().toString().trim();
        String sex = sexEdit.getText().toString().trim();

        // Fields are checked in the order name, card number, phone, then gender, and only the
        // first failure is shown as a toast.
        if (name.length() <= 0) {
            ToastUtil.show(
                    this,
                    getResources().getString(
                            R.string.person_center_name_nunull));
        } else if (!ValidateUtil.isChineseName(name)) {
            ToastUtil
                    .show(this,
                            getResources()
                                    .getString(
                                            R.string.person_center_name_chinese));
        } else if (cardNo.length() <= 0) {
            ToastUtil.show(
                    this,
                    getResources().getString(
                            R.string.person_center_cardid_notnull));
        } else if (!ValidateUtil.isIdCardNo(cardNo)) {
            ToastUtil
                    .show(this,
                            getResources().getString(
                                    R.string.person_center_cardid_format_error));
        } else if (phone.length() <= 0) {
            ToastUtil.show(
                    this,
                    getResources()
                            .getString(R.string.person_center_phonenum_notnull));
        } else if (!ValidateUtil.isMobile(phone)) {
            ToastUtil
                    .show(this,
                            getResources()
                                    .getString(
                                            R.string.person_center_phonenum_format_error));
        } else if (genderCode < 1 || genderCode > 2) {
            ToastUtil
                    .show(this,
                            getResources().getString(
                                    R.string.person_center_gender_notnull));
        } else {
            // Only name, card number, mobile and gender are written back; age and every other
            // field keep the values that came with the intent.
            contact.setName(name);
            contact.setCardNo(cardNo);
            contact.setMobile(phone);
            contact.setGender(Gender.fromCode(genderCode));
            newContact = contact;
        }
        return newContact;
    }

}
