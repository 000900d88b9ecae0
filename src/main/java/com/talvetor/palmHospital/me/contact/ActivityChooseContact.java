/*
 * Hosts a ContactListFragment and returns the contact the user taps to the caller as this
 * activity's result. onCreate sets the layout and builds the action bar. It then either adds a new
 * fragment or, after recreation, recovers the existing one by its "contact" tag, and registers
 * itself as that fragment's select listener. The action bar's add button delegates to the
 * fragment, and any RESULT_OK coming back from a started screen refreshes the list.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ShiftTable;

import java.util.List;

import roboguice.inject.InjectExtra;

public class ActivityChooseContact extends SessionActivity implements
        View.OnClickListener, ContactSelectListener<ContactEntity> {
    public static Intent newIntent(Activity activity, ShiftTable shiftTable,
                                   boolean isChoosePatient, boolean isRegister) {
        return new IntentBuilder(activity, ActivityChooseContact.class)
                .putShiftTable(shiftTable)
                .putChoosePatient(isChoosePatient)
                .putRegister(isRegister).build();
    }

    @InjectExtra("com.talvetor.palm.generalhospital.extra.IS_CHOOSE_PATIENT")
    private boolean choosePatient;

    private ContactListFragment contactFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        setupActionBar();
        initFragment(savedInstanceState);
    }

    private void initFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager has already restored the fragment, so it is looked up
        // by tag instead of being replaced. In both cases the select listener is set again,
        // because it is held as a plain object reference.
        if (savedInstanceState == null) {
            contactFragment = createContactFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, contactFragment, "contact")
                    .commit();
        } else {
            contactFragment = (ContactListFragment) getSupportFragmentManager()
                    .findFragmentByTag("contact");
        }
        contactFragment.setSelectListener(this);
    }

    /**
     * Protected so that a subclass can supply its own ContactListFragment instance.
     */
    protected ContactListFragment createContactFragment() {
        return new ContactListFragment();
    }

    private void setContentLayout() {
        setContentView(R.layout.personal_contact_activity_contact_choose);
    }

    protected void setupActionBar() {
        String title = getString(R.string.choose_contact_title);
        String nextText = getString(R.string.add);
        Drawable leftBtnBg = getResources().getDrawable(R.drawable.ic_back);

        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
                leftBtnBg, title, nextText, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.actionbar_next_step:
                contactFragment.addContact();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful child result reloads the list, whatever its requestCode.
        if (resultCode == Activity.RESULT_OK) {
            contactFragment.refresh();
        }
    }

    @Override
    public void onContactSelected(List<ContactEntity> item, int position) {
        // Both branches return the picked contact and finish; choose-patient mode also adds the
        // contact's mobile number. position indexes the list the fragment passed in, so position 2
        // returns item.get(2).
        if (choosePatient) {
            ContactEntity contactSelected = item.get(position);
            setResult(Activity.RESULT_OK, new IntentBuilder()
                    .putContact(item.get(position))
                    .withMobile(item.get(position).getMobile())
                    .build());
            finish();
        } else {
            setResult(Activity.RESULT_OK, new IntentBuilder()
                    .putContact(item.get(position)).build());
            finish();
        }
    }

}
