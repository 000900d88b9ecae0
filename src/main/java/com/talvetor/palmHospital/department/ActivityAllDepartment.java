/*
 * Shows a department search screen: an input box and a search button above a container that holds
 * a DepartmentSearchFragment with the full department list. onCreate sets the layout and finds the
 * views, then titles the action bar, wires the button and finally adds the fragment, so every view
 * lookup follows setContentView. A click with non-empty text hands the query to the fragment,
 * which filters its loaded list. When nothing matches, a dialog naming the query appears and the
 * shown list stays as it was.
 */
package com.talvetor.palmHospital.department;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

public class ActivityAllDepartment extends SessionActivity implements View.OnClickListener {

    /**
     * Set by addFragment, either found after recreation or newly created. It is cast to
     * DepartmentSearchFragment on every search.
     */
    private Fragment fragment;
    private View container;
    private EditText searchInput;
    private Button searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupActionBar();
        bindListeners();
        addFragment();
    }

    private void initViews() {
        setContentView(R.layout.doctors_activity_doct_search);
        searchInput = (EditText) findViewById(R.id.editQuestion);
        searchButton = (Button) findViewById(R.id.btnSearch);
        container = findViewById(R.id.container);
    }

    private void setupActionBar() {

        ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.yisheng);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

        // The action bar's home item closes the screen; every other item is also reported as
        // handled by returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    private void bindListeners() {
        searchButton.setOnClickListener(this);
    }

    /**
     * Empty text is ignored, so a click with nothing typed does nothing; text of only spaces has
     * length above zero and is still searched.
     */
    private void onSearchClick() {
        String question = searchInput.getEditableText().toString();
        if (question.length() > 0) {
            search(question);
        }
    }

    private void addFragment() {
        // After recreation the restored fragment is kept; a new one is added only on a fresh start.
        fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            return;
        }
        fragment = new DepartmentSearchFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment).commit();
    }

    private void search(String question) {
        // A false result means no second-level name contains the query, and only then is the
        // dialog shown.
        if (!((DepartmentSearchFragment) fragment).search(question)) {
            new AlertDialog.Builder(this).setMessage("没有名称含“" + question + "”的科室")
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.btnSearch:
                onSearchClick();
                break;
        }
    }

}
