package com.talvetor.palmHospital.me.contact;

import com.talvetor.server.entity.ContactEntity;

/**
 * Shows a contact once it has loaded.
 */
class UpdateContactEntityListener implements ContactLoadListener {
    final ActivityUpdateContact owner;

    UpdateContactEntityListener(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void onContactLoaded(ContactEntity contact) {
        // contact is assigned before fillForm, so the views read the loaded entity.
        owner.contact = contact;
        owner.fillForm();
    }
}
