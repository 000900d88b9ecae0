/*
 * Shows a ContactManageFragment for managing contacts, with an action-bar add button that
 * delegates to the fragment. The fragment is created on first launch, or found again by its
 * "contact" tag after recreation. When a started screen returns RESULT_OK, the list is refreshed
 * and RESULT_OK is set as this activity's own result for its caller.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

public class ActivityContactsManage extends SessionActivity implements
        View.OnClickListener {
    private ContactManageFragment contactFragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, ActivityContactsManage.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        setupActionBar();
        initFragment(savedInstanceState);
    }

    private void setContentLayout() {
        setContentView(R.layout.personal_contact_activity_contact_choose);
    }

    private void setupActionBar() {
        String title = getString(R.string.home_contacts_manage);
        String nextText = getString(R.string.add);
        Drawable leftBtnBg = getResources().getDrawable(R.drawable.ic_back);

        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
                leftBtnBg, title, nextText, null);
    }

    private void initFragment(Bundle savedInstanceState) {
        // A saved state means the fragment manager restored the fragment already; replacing it
        // again would create a second instance.
        if (savedInstanceState == null) {
            contactFragment = new ContactManageFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, contactFragment, "contact")
                    .commit();
        } else {
            contactFragment = (ContactManageFragment) getSupportFragmentManager()
                    .findFragmentByTag("contact");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards success, so this activity's caller also receives RESULT_OK when it finishes.
        if (resultCode == RESULT_OK) {
            contactFragment.refresh();
            setResult(RESULT_OK);
        }
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            // Adding is delegated to the fragment. When the add screen returns RESULT_OK,
            // onActivityResult refreshes the list.
            case R.id.actionbar_next_step:
                contactFragment.addContact();
                break;
            default:
                break;
        }
    }

}
