/*
 * Binds the key and value text of each row from a list of maps, reusing guahao_item_info rows; the
 * value is rendered as HTML.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 挂号成功页--"key"/"value" rows. Values may hold HTML; the row whose value offers "补发短信" is
 * tagged "reSendMSG" so ResendItemClickListener can tell it apart.
 */
public class InfoListAdapter extends BaseListAdapter2<HashMap<String, String>> {

    public InfoListAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.guahao_item_info, parent, false);
        }
        HashMap<String, String> row = list.get(position);
        // Newlines become <br/> before HTML parsing, since Html.fromHtml folds plain newlines into
        // spaces; for example, "a\nb" still shows on two lines.
        String value = row.get("value");
        ((TextView) convertView.findViewById(R.id.guahao_info_key)).setText(row.get("key"));
        ((TextView) convertView.findViewById(R.id.guahao_info_value)).setText(
                Html.fromHtml(value.replace("\n", "<br/>")));
        // Always set, to null for other rows, so a recycled row does not keep an earlier row's
        // tag.
        convertView.setTag(value.contains("补发短信") ? "reSendMSG" : null);
        return convertView;
    }
}
