package com.talvetor.palmHospital.me.contact;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

/**
 * Contact list used to pick a contact. A tap reaches the select listener only when both the user's
 * own personal info and the tapped contact are complete. Incomplete own info, or an incomplete
 * entry for the user's own record, sends the user to perfectPersonalInfo(). An incomplete entry
 * for anyone else shows a toast instead. contactList and both completeness checks come from
 * BaseContactListFragment.
 */
public class ContactListFragment extends BaseContactListFragment {

    private ContactSelectListener<ContactEntity> selectListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // This check runs before any entry is read, so while the user's own info is incomplete no
        // contact can be selected at all.
        if (!isPersonalInfoComplete()) {
            perfectPersonalInfo();
            return;
        }

        ContactEntity entity = contactList.get(position);
        if (!entity.isComplete()) {
            if (entity.isSelf()) {
                perfectPersonalInfo();
            } else {
                String msg = getResources()
                        .getString(R.string.person_center_contact_contectinfo_uncompletion);
                ToastUtil.show(getActivity(), msg);
            }
            return;
        }
        // With no listener registered, a tap on a complete contact does nothing beyond the base
        // handling.
        if (selectListener != null) {
            // The listener gets the whole list and the position, and reads the chosen entity from
            // them itself.
            selectListener.onContactSelected(contactList, position);
        }
    }

    public void setSelectListener(ContactSelectListener<ContactEntity> selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onLoadFinished(Loader<List<ContactEntity>> contactLoader,
            List<ContactEntity> contacts) {
        super.onLoadFinished(contactLoader, contacts);
    }

}
