/*
 * Shows a saved contact's details and lets the user change phone and age, set the contact as the
 * default, or delete it. The sex, age and phone rows open UpdateContactSexOrAgeOrPhoneActivity
 * with the contact, and any return from it reloads the contact through ContactLoadTask. Save
 * validates the phone and age text. An unchanged phone saves directly through updateContact; a
 * changed phone first shows a confirmation dialog, whose listeners handle what follows. Both the
 * hardware back key and the action-bar back button finish with RESULT_OK.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.PhoneTextWatcher;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;

import javax.annotation.Nullable;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.update_contact_activity)
public class ActivityUpdateContact extends BaseActivity implements
        View.OnClickListener {

    @Inject
    Application application;

    @InjectView(R.id.name)
    private TextView nameText;
    @InjectView(R.id.cardNo)
    private TextView cardNoText;
    @InjectView(R.id.phone_layout)
    private View phoneLayout;
    @InjectView(R.id.phone_edit_layout)
    private View phoneEditLayout;
    @InjectView(R.id.phone_edit)
    private EditText phoneEdit;

    @InjectView(R.id.phone_edit_delete)
    ImageView phoneEditDelete;

    @InjectView(R.id.clinic_layout)
    private View clinicLayout;
    @InjectView(R.id.delete_contact)
    private Button deleteButton;
    @InjectView(R.id.set_default)
    Button setDefaultButton;
    @InjectView(R.id.sex_layout)
    private LinearLayout sexLayout;
    @Inject
    private ServerApi mStub;


    @InjectView(R.id.sex)
    private TextView sexText;
    @InjectView(R.id.age)
    private TextView ageText;
    /**
     * Supplies every displayed field and the id used for set-default, delete and reload. submit
     * writes phone and age edits straight into this object.
     */
    @InjectExtra("PerfectPresonalInfoActivity.extra_contact")
    ContactEntity contact;

    private LinearLayout ageLayout;

    /**
     * Optional, so it stays null when the starting intent leaves it out.
     */
    @Nullable
    @InjectExtra(optional = true, value = "standby_contact_id")
    String standbyContactId;

    private String pendingText = "";

    /**
     * The phone as loaded in fillForm; submit compares the edited number against it. When the
     * contact has no mobile this is null, so any non-empty number that passes validation counts as
     * changed and goes through confirmation.
     */
    private String original_phone = "";

    public static Intent createIntent(Activity activity, ContactEntity contact, String standbyContactId) {
        Intent intent = new Intent(activity, ActivityUpdateContact.class);
        intent.putExtra("PerfectPresonalInfoActivity.extra_contact", contact);
        intent.putExtra("standby_contact_id", standbyContactId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStub.getUserInfo();
        setupActionBar();
        fillForm();
    }

    /**
     * The action-bar title is the contact's name, and the next-step button is labelled as save.
     */
    private void setupActionBar() {
        ActionBarUtil.setCustomActionBar(this,
                getSupportActionBar(), getResources()
                        .getDrawable(R.drawable.ic_back),
                contact.getName(), getString(R.string.save),
                null);
    }


    void fillForm() {
        String phone = contact.getMobile();
        original_phone = phone;
        nameText.setText(contact.getName());
        cardNoText.setText(contact.getCardNo());
        ageText.setText(contact.getAge());

        Gender gender = contact.getGender();
        if (gender != null) {
            sexText.setText(gender.getLabel(null));
        } else {
            sexText.setText("未知");
        }
        // The set-default button is offered only for a contact that is not already the default.
        if (contact.isDefault()) {
            setDefaultButton.setVisibility(View.GONE);
        } else {
            setDefaultButton.setVisibility(View.VISIBLE);
        }
        phoneEditLayout.setVisibility(View.VISIBLE);
        phoneEditDelete.setOnClickListener(this);
        // With an existing number the cursor is placed at its end; for an 11-digit number that is
        // position 11. Without a number the clear icon starts hidden. The watcher added below is
        // given that icon.
        if (phone != null && phone.length() > 0) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());

        } else {
            phoneEditDelete.setVisibility(View.GONE);
        }
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(phoneEditDelete));
        deleteButton.setOnClickListener(this);
        clinicLayout.setOnClickListener(this);
        setDefaultButton.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        // age_layout has no @InjectView field, so it is looked up by id here, after injection has
        // already run.
        ageLayout = (LinearLayout) findViewById(R.id.age_layout);
        ageLayout.setOnClickListener(this);
        ageText.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        phoneEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Age can be reached from both the age text and its row. Phone can be reached from both
        // its row and the edit field.
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.actionbar_next_step:
                submit();
                break;
            case R.id.sex_layout:
                openEditor("性别");
                break;
            case R.id.age:
                openEditor("年龄");
                break;
            case R.id.set_default:
                setDefaultContact(contact.getId());
                break;
            case R.id.age_layout:
                openEditor("年龄");
                break;
            case R.id.phone_layout:
                openEditor("手机号码");
                break;
            case R.id.phone_edit:
                openEditor("手机号码");

            case R.id.clinic_layout:
                onClinicClick();
                break;
            case R.id.delete_contact:
                confirmDelete();
                break;
            case R.id.phone_edit_delete:
                phoneEdit.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Passes the title and the whole contact to the editor. Request code 12 is not checked on
     * return.
     */
    private void openEditor(String title) {
        Intent intent = new Intent(getApplicationContext(), UpdateContactSexOrAgeOrPhoneActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("mContactEntity", contact);
        startActivityForResult(intent, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs whatever the resultCode, so even an editor that returns without saving triggers a
        // reload.
        super.onActivityResult(requestCode, resultCode, data);
        // The field editor saved on the server: reload the contact so the form and Save use the new values.
        new ContactLoadTask(this, contact.getId(), new UpdateContactEntityListener(this)).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the activity finishes with RESULT_OK instead of the default
        // cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onClinicClick() {
    }

    private void confirmDelete() {
        // The confirm and cancel choices are handled by listeners that receive this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new UpdateContactActionListener(this));
        builder.setNegativeButton("取消", new UpdateContactCloseListener(this));
        builder.create().show();
    }

    /**
     * Deletes by contact id only; completion handling belongs to UpdateContactSaveCallback2.
     */
    final void deleteContact() {
        ContactDeleteTask task = new ContactDeleteTask(this,
                contact.getId(), new UpdateContactSaveCallback2(this));
        task.execute();

    }

    /**
     * When this dialog appears, contact already holds the new phone and age, because submit writes
     * them before calling it.
     */
    protected void confirmPhoneChange() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                this);
        builder.setMessage("修改手机号后只关联该手机号办理的就诊卡");
        builder.setTitle("修改确认");
        builder.setPositiveButton("确定", new UpdateContactReloadListener(
                this));
        builder.setNegativeButton("取消", new UpdateContactCancelListener(
                this));
        builder.create().show();
    }


    /**
     * Sends a fresh entity that carries only the id and defaultStatus 1, not the full contact. The
     * result goes to UpdateContactSetDefaultCallback.
     */
    public void setDefaultContact(String contactId) {

        ContactEntity data = new ContactEntity();
        data.setDefaultStatus(1);
        data.setId(contactId);
        ContactDeleteTask2 task = new ContactDeleteTask2(
                this, data, new UpdateContactSetDefaultCallback(this));
        task.execute();
    }

    /**
     * Sends the whole contact with setShowProgress(false), and the outcome goes to
     * UpdateContactResultCallback.
     */
    public void updateContact() {
        ContactDeleteTask2 task = new ContactDeleteTask2(
                this, contact, new UpdateContactResultCallback(this));
        task.setShowProgress(false).execute();
    }

    /**
     * The phone comes from the edit field and the age from its read-only text view. For example,
     * an unchanged phone with age text "30" goes straight to updateContact, while a different
     * valid number opens confirmPhoneChange instead.
     */
    private void submit() {
        String phone = phoneEdit.getEditableText().toString().trim();
        String age = ageText.getText()
                .toString();

        // The phone checks come before the age check, so only the first problem is shown as a
        // toast.
        if (phone.length() == 0) {
            ToastUtil.show(this, "手机号码不可以为空");
        } else if (!ValidateUtil.isMobile(phone)) {
            ToastUtil.show(this, "手机号码格式不正确");
        } else if ("".equals(age) || age == null) {
            ToastUtil.show(this, "请输入年龄");
        } else {
            // Both branches write the age; only a changed phone is held back behind the
            // confirmation dialog.
            if (!phone.equals(original_phone)) {
                contact.setAge(age);
                contact.setMobile(phone);
                confirmPhoneChange();
            } else {
                contact.setAge(age);
                updateContact();
            }
        }
    }

}
