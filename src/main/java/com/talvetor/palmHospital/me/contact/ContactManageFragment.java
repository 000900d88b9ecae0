/*
 * Contact management list. Tapping a contact opens the completion screen when its name, card
 * number, mobile or sex label is blank, and opens the update screen otherwise. Both screens are
 * started for result on the host activity with request code 11. updateListState builds on the base
 * list-state logic and adds a no-contact view, which is shown instead of the list when the loaded
 * list is empty. lastEmpty, contactList and the hide/show helpers come from
 * BaseContactListFragment. noContactView is bound in onViewCreated.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.common.baseclass.ListStateBuilder;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class ContactManageFragment extends BaseContactListFragment {

    /**
     * Looked up by id in onViewCreated and null before that call.
     */
    View noContactView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contact_manage_list, container, false);
    }
    
    @Override
    public ListStateBuilder<ContactEntity> updateListState(boolean empty, boolean managed) {
        super.updateListState(empty, managed);
        if (!isViewReady()) {
            return this;
        }
        // When the flag has not changed, only empty == true causes any switch: the list is shown
        // if contacts exist, and the no-contact view if they don't. An unchanged false leaves the
        // views as they are.
        if (empty == lastEmpty) {
            if (empty) {
                if (contactList.isEmpty()) {
                    hide(listContainer).hide(emptyView).show(noContactView);
                } else {
                    hide(emptyView).hide(noContactView).show(listContainer);
                }
            }
        } else {
            // lastEmpty is stored first, so the next call with the same flag goes to the unchanged
            // branch above.
            lastEmpty = empty;
            if (empty) {
                if (!contactList.isEmpty()) {
                    hide(progressContainer).hide(emptyView).hide(noContactView).show(listContainer, managed).show(listContainer);
                } else {
                    // In the end the progress container, the list and emptyView are hidden and
                    // only noContactView is shown.
                    hide(progressContainer).hide(listContainer).show(emptyView, managed).hide(emptyView).show(noContactView);
                }
            } else {
                // empty == false shows only the progress container, with the list and both empty
                // views hidden.
                hide(listContainer).hide(emptyView).hide(noContactView).show(progressContainer);
            }
        }
        return this;
    }
    
    @Override
    public void onLoadFinished(Loader<List<ContactEntity>> contactLoader, List<ContactEntity> contacts) {
        super.onLoadFinished(contactLoader, contacts);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noContactView = view.findViewById(R.id.noContact);
    }

    /**
     * A contact counts as complete only when all four values are non-null and non-empty. A string
     * of spaces counts as filled, because isBlank checks only the length.
     */
    private boolean isComplete(ContactEntity entity) {
        String name = entity.getName();
        String cardNo = entity.getCardNo();
        String mobile = entity.getMobile();
        String sex = entity.getGender().getLabel(null);

        return !(isBlank(name) || isBlank(cardNo) || isBlank(mobile) || isBlank(sex));
    }

    private boolean isBlank(String string) {
        return ((string == null) || (string.length() < 1));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Positions at or past contactList.size() are ignored.
        if (contactList.size() <= position) {
            return;
        }
        ContactEntity entity = contactList.get(position);
        if (!isComplete(entity)) {
            Intent intent = ActivityPerfectContact.newIntent(getActivity(), entity);
            getActivity().startActivityForResult(intent, 11);
        } else {
            // The standby id is the id of one other contact, passed to the update screen. A tap on
            // index 0 uses the entry at index 1, and any other index uses the entry at index 0.
            // Example: with three contacts, a tap on index 2 gives the id of contact 0. With only
            // one contact the id stays null.
            String standbyContactId = null;
            if (contactList.size() > 1) {
                if (position == 0) {
                    standbyContactId = contactList.get(1).getId();
                } else {
                    standbyContactId = contactList.get(0).getId();
                }
            }
            Intent intent = ActivityUpdateContact.createIntent(getActivity(), entity, standbyContactId);
            getActivity().startActivityForResult(intent, 11);
        }
    }


}
