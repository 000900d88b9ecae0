/*
 * Collects a new family contact from a form and, once every field passes validation, hands it to a
 * SaveContactTask. Clicks on the action-bar buttons and the sex row go through onClick; the
 * next-step button runs submit. submit calls validateInput, which fills the shared contactEntity
 * from the edit texts, and saves only when validateInput returns true. The patientCount extra
 * decides whether the set-default checkbox is offered and whether the contact is forced to be the
 * default. gender is package-visible and is not assigned by this class's own methods.
 * validateInput copies it as is and rejects it while it is null.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.view.PickerDialog;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.add_contact_activity)
public class ActivityAddContact extends BaseActivity implements View.OnClickListener {

    @Inject
    private Application application;

    @InjectView(R.id.name)
    private EditText nameEdit;
    @InjectView(R.id.cardNo)
    EditText cardNoEdit;
    @InjectView(R.id.phone)
    private EditText phoneEdit;
    @InjectView(R.id.sex_layout)
    private View sexLayout;
    @InjectView(R.id.sex)
    EditText sexEdit;
    @InjectView(R.id.age)
    EditText ageEdit;
    @InjectView(R.id.set_default)
    private CheckBox setDefaultCheckBox;
    @InjectView(R.id.setDefault_layout)
    private View setDefaultLayout;

    /**
     * Number of existing patients, passed through newIntent. A value below 1 means this will be
     * the first contact, so it is made the default without asking.
     */
    @InjectExtra("patientCount")
    private int patientCount;

    /**
     * Created once in initViews and refilled on every submit attempt. After a failed validation it
     * keeps the copied values until the next attempt overwrites them.
     */
    private ContactEntity contactEntity;
    Gender gender;

    public static Intent newIntent(Context context, int count) {
        Intent intent = new Intent(context, ActivityAddContact.class);
        intent.putExtra("patientCount", count);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        initViews();
    }

    private void setupActionBar() {
        ActionBarUtil
                .setCustomActionBar(this,
                        getSupportActionBar(),
                        getResources()
                                .getDrawable(R.drawable.ic_back),
                        getString(R.string.actionbar_add_contact),
                        getString(R.string.actionbar_add_contact_next), null);
    }

    private void initViews() {
        // With no existing patients (a count of 0 or less) the default row is hidden, because
        // validateInput forces defaultStatus to 1 in that case anyway.
        if (patientCount < 1) {
            setDefaultLayout.setVisibility(View.GONE);
        } else {
            setDefaultLayout.setVisibility(View.VISIBLE);
        }
        contactEntity = new ContactEntity();
        sexLayout.setOnClickListener(this);
        sexEdit.setOnClickListener(this);
        cardNoEdit.addTextChangedListener(new IdCardTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        // Handles both the custom action-bar button ids and the sex controls. Tapping either the
        // sex row or the sex field opens the same picker.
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
        // The labels are ordered MALE then FEMALE. The same array goes to the adapter and to the
        // item-click listener, so both work from one order of options.
        String[] genderList = new String[]{Gender.MALE.getLabel(this),
                Gender.FEMALE.getLabel(this)};
        PickerDialog dialog = new PickerDialog(this,
                new AddContactOptionsAdapter(this, this, true,
                        genderList));
        dialog.getListView().setOnItemClickListener(
                new AddContactGenderListener(this, genderList, dialog));
    }

    private void submit() {
        if (validateInput()) {
            saveContact();
        }
    }

    /**
     * Copies every field into contactEntity before checking anything. It then tests the fields in
     * a fixed order and shows a toast for the first failure only. For example, an empty name
     * together with a bad phone reports just the name.
     */
    private boolean validateInput() {
        boolean isValid = false;
        contactEntity.setName(nameEdit.getText().toString().trim());
        contactEntity.setMobile(phoneEdit.getText().toString().trim());
        contactEntity.setCardNo(cardNoEdit.getText().toString().trim());
        contactEntity.setGender(gender);
        contactEntity.setAge(ageEdit.getText().toString().trim());
        // Same rule as in initViews: with no patients yet the new contact always gets
        // defaultStatus 1. Otherwise the checkbox picks 1 or 0.
        if (patientCount < 1) {
            contactEntity.setDefaultStatus(1);
            setDefaultLayout.setVisibility(View.GONE);
        } else {
            contactEntity.setDefaultStatus(setDefaultCheckBox.isChecked() ? 1
                    : 0);
            setDefaultLayout.setVisibility(View.VISIBLE);
        }
        // Every contact added from this screen is recorded with the FAMILY relation.
        contactEntity.setRelation(ContactRelation.FAMILY);
        // The checks run on trimmed text, so a name made only of spaces counts as empty.
        if (contactEntity.getName().length() <= 0) {
            ToastUtil.show(
                    this,
                    getResources().getString(
                            R.string.person_center_name_nunull));
        } else if (!ValidateUtil.isChineseName(contactEntity
                .getName())) {
            ToastUtil
                    .show(this,
                            getResources()
                                    .getString(
                                            R.string.person_center_name_chinese));
        } else if (contactEntity.getCardNo().length() <= 0) {
            ToastUtil.show(
                    this,
                    getResources().getString(
                            R.string.person_center_cardid_notnull));
        } else if (!ValidateUtil.isIdCardNo(contactEntity.getCardNo())) {
            ToastUtil
                    .show(this,
                            getResources().getString(
                                    R.string.person_center_cardid_format_error));
        } else if (contactEntity.getMobile().length() <= 0) {
            ToastUtil.show(
                    this,
                    getResources()
                            .getString(R.string.person_center_phonenum_notnull));
        } else if (!ValidateUtil.isMobile(contactEntity
                .getMobile())) {
            ToastUtil
                    .show(this,
                            getResources()
                                    .getString(
                                            R.string.person_center_phonenum_format_error));
        } else if (contactEntity.getGender() == null) {
            ToastUtil
                    .show(this,
                            getResources().getString(
                                    R.string.person_center_gender_notnull));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * The save runs asynchronously. What happens after it completes is left to
     * AddContactSaveListener, which is given this activity.
     */
    private void saveContact() {
        new SaveContactTask(this, contactEntity, new AddContactSaveListener(
                this)).execute();
    }
}
