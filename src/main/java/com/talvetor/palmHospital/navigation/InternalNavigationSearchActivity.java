/*
 * Department search screen. A SearchTextWatcher is attached to the text field in the custom action
 * bar, and searchDepts queries the loaded plan and refills the result list. Result taps go to
 * SearchResultClickListener and the close button to CloseClickListener. InternalNavigationActivity
 * starts this screen through createIntent with request code 1 and reads building and dept extras
 * from a RESULT_OK reply.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.navigation.PlanEntity.Dept;

import java.util.List;

public class InternalNavigationSearchActivity extends BaseActivity {

    private PlanEntity planEntity;
    /**
     * Created at field initialisation with this activity as context, before onCreate runs.
     * setupResultList binds it to resultList, and searchDepts replaces its contents.
     */
    private DeptSearchAdapter resultAdapter = new DeptSearchAdapter(this);
    
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context,
                InternalNavigationSearchActivity.class);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plan must be loaded before any text change can call searchDepts, which searches
        // it.
        planEntity = PlanInfoLoader.getPlan(this);
        setContentView(R.layout.navigation_interal_search_activity);
        setupActionBar();
        setupResultList();
    }
    

    private void setupActionBar() {
        ActionBar mActionBar = getSupportActionBar();
        // Inflated with a null parent; the ActionBar.LayoutParams given to setCustomView supply
        // its centered, wrap-content layout.
        View mGroup = getLayoutInflater().inflate(
                R.layout.actionbar_navi_floor_search, null);

        View close = mGroup.findViewById(R.id.searchBtn);
        EditText editText = (EditText) mGroup.findViewById(R.id.searchTxt);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);

        mActionBar.setCustomView(mGroup, layoutParams);
        // Hiding the home icon and the title leaves the custom search view as the action bar's
        // visible content.
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);

        close.setOnClickListener(new CloseClickListener(this));
        // Focus goes to the text field at once, so typing can start without a tap.
        editText.requestFocus();
        
        editText.addTextChangedListener(new SearchTextWatcher(this));
    }

    ListView resultList;
    private void setupResultList() {
        resultList = (ListView) findViewById(R.id.listContent);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
    }
    
    /**
     * Runs the department search: the typed text is trimmed and the matches replace the list
     * contents.
     */
    protected void searchDepts(String prefix) {
        // Example: typing "  Ward 3 " searches the plan for "Ward 3".
        String word = prefix.trim();
        List<Dept> list = planEntity.searchDepts(word);
        resultAdapter.setResults(list);
    }

}
