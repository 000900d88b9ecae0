/*
 * Fills the contact form's sex and age fields from an ID card number as it is typed. After each
 * edit the trimmed text is checked, and only a valid number updates the owner's gender and both
 * text fields; any other text leaves them holding what they already had.
 */
package com.talvetor.palmHospital.me.contact;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvetor.common.util.IdCardUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.server.entity.Gender;

import java.text.ParseException;

class IdCardTextWatcher implements TextWatcher {
    final ActivityAddContact owner;

    IdCardTextWatcher(ActivityAddContact activityAddContact) {
        this.owner = activityAddContact;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String no = s.toString().trim();
        if (ValidateUtil.isIdCardNo(no)) {
            owner.gender = Gender.fromCode(IdCardUtil.getGender(no));
            owner.sexEdit.setText(owner.gender.getLabel(owner));
            try {
                owner.ageEdit.setText(String.valueOf(IdCardUtil.getAge(no)));
            } catch (ParseException e) {
                // An unparseable birth date leaves the age blank rather than stale.
                owner.ageEdit.setText("");
            }
        }
    }
}
