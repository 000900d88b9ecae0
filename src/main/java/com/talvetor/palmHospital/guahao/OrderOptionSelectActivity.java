/*
 * Shows a single list of text options and returns the tapped one to the caller. The title and the
 * shown list both come from the first key of the list_data extra. A tap puts the item text in
 * "data" and sets RESULT_OK. When list_value was given, the entry at the same position under its
 * first key goes in "value". The tapped row is identified only by its position, which is why the
 * two maps line up by index.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectExtra;

public class OrderOptionSelectActivity extends SessionActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener
{
    @InjectExtra(value = "list_data", optional = true)
    private HashMap<String, List<String>> listData;

    @InjectExtra(value = "list_value", optional = true)
    private HashMap<String, List<String>> listValue;

    /**
     * This form omits list_value, so onItemClick returns only the "data" extra.
     */
    public static Intent createIntent(Activity activity, HashMap<String, List<String>> listData){
        Intent intent = new Intent(activity, OrderOptionSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_data", listData);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * @param activity  所属activity
     * @param listData  显示数据
     * @param listValue listData返回数据及展示数据
     * @return Intent
     */
    public static Intent createIntent(Activity activity, HashMap<String, List<String>> listData,
                                      HashMap<String, List<String>> listValue)
    {
        Intent intent = new Intent(activity, OrderOptionSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_data", listData);
        bundle.putSerializable("list_value", listValue);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout();
        initTitle();
        showOptionFragment(savedInstanceState);
    }

    private void setContentLayout()
    {
        setContentView(R.layout.activity_doct_list);
    }

    private void initTitle()
    {
        // keySet order of a HashMap is not defined, so this is only predictable with one entry; an
        // empty map throws ArrayIndexOutOfBoundsException.
        String title = (String) listData.keySet().toArray()[0];
        ActionBarUtil.initActionBar(this, getSupportActionBar(), title);
    }

    private void showOptionFragment(Bundle savedInstanceState)
    {
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // only on a first start avoids a duplicate list.
        if (savedInstanceState == null)
        {
            String title = (String) listData.keySet().toArray()[0];
            List<String> list = listData.get(title);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.doct_list_container, ItemListFragment.newInstance(this, list))
                    .commit();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.actionbar_home_btn:
                OrderOptionSelectActivity.this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        Log.e(this.getClass().getSimpleName(), "value: " + parent.getItemAtPosition(pos));
        Intent intent = new Intent();
        intent.putExtra("data", (String) parent.getItemAtPosition(pos));
        // Position pos indexes into the value list. Example: data ["A","B"] with values ["1","2"]:
        // tapping "B" returns data "B" and value "2". A value list shorter than the shown list
        // throws IndexOutOfBoundsException.
        if (listValue != null && listValue.size() > 0)
        {
            String title = (String) listValue.keySet().toArray()[0];
            intent.putExtra("value", listValue.get(title).get(pos));
        }
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }
}
