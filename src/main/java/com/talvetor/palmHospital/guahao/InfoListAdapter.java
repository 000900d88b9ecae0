package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 挂号成功页--"key"/"value" rows. Values may hold HTML; the row whose value offers "补发短信" is
 * tagged "reSendMSG" so ResendItemClickListener can tell it apart.
 */
public class InfoListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<HashMap<String, String>> data;

    public InfoListAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.guahao_item_info, parent, false);
        }
        HashMap<String, String> row = data.get(position);
        String value = row.get("value");
        ((TextView) convertView.findViewById(R.id.guahao_info_key)).setText(row.get("key"));
        ((TextView) convertView.findViewById(R.id.guahao_info_value)).setText(
                Html.fromHtml(value == null ? "" : value.replace("\n", "<br/>")));
        convertView.setTag(value != null && value.contains("补发短信") ? "reSendMSG" : null);
        return convertView;
    }
}
