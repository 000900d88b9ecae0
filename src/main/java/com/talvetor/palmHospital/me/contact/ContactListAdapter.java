/*
 * Fills Android's two-line list item with each contact. The name goes on the first line, with the
 * default-contact mark appended when the contact is the default. The mobile number goes on the
 * second line.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

class ContactListAdapter extends BaseListAdapter2<ContactEntity> {

    ContactListAdapter(Context context, List<ContactEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        ContactEntity contact = getItem(position);
        // A null name becomes an empty string, so a default contact with no name shows only the
        // mark.
        String name = contact.getName() == null ? "" : contact.getName();
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(contact.isDefault() ? name + context.getString(R.string.contact_default_mark) : name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(contact.getMobile());
        return view;
    }
}
