/*
 * Loads the list through a BaseListLoader that calls getContactList. The contact count, together
 * with request codes 13 and 14, lets the host activity tell the two results apart.
 */
package com.talvetor.palmHospital.me.contact;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.common.baseclass.BaseListLoader;
import com.talvetor.common.baseclass.ListStateBuilder;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's contacts (patients), loaded from the server; adding a contact and completing the
 * user's own info start their screens for a result on the host activity.
 */
public abstract class BaseContactListFragment extends ListStateBuilder<ContactEntity> {

    @Inject
    protected ServerApi mStub;

    /**
     * Starts as the base class's items. It is replaced only when a load finishes without an
     * exception.
     */
    protected List<ContactEntity> contactList = items;

    @Override
    public Loader<List<ContactEntity>> onCreateLoader(int id, Bundle args) {
        // The empty list is the loader's initial data.
        return new BaseListLoader<List<ContactEntity>>(getActivity(), new ArrayList<ContactEntity>()) {
            @Override
            public List<ContactEntity> loadData() throws Exception {
                return mStub.getContactList();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<ContactEntity>> loader, List<ContactEntity> contacts) {
        // When the load failed, the previous contactList is kept, so addContact still sees the
        // last known count. A null result becomes an empty list.
        if (getException(loader) == null) {
            contactList = contacts != null ? contacts : new ArrayList<ContactEntity>();
        }
        super.onLoadFinished(loader, contacts);
    }

    @Override
    protected BaseListAdapter2<ContactEntity> createAdapter(List<ContactEntity> items) {
        return new ContactListAdapter(getActivity(), items);
    }

    public void addContact() {
        // Request code 13. The current contact count is passed to the add screen, for example 3
        // when three contacts are loaded.
        getActivity().startActivityForResult(ActivityAddContact.newIntent(getActivity(), contactList.size()), 13);
    }

    protected boolean isPersonalInfoComplete() {
        // All three of name, identity number and mobile must be non-empty. A null user counts as
        // incomplete.
        UserData user = mStub.getUserInfo();
        return user != null && !TextUtils.isEmpty(user.getName()) && !TextUtils.isEmpty(user.getIdentityNo())
                && !TextUtils.isEmpty(user.getMobile());
    }

    protected void perfectPersonalInfo() {
        // Request code 14. The host activity receives the result, not this fragment.
        getActivity().startActivityForResult(PerfectPresonalInfoActivity.newIntent(getActivity()), 14);
    }
}
