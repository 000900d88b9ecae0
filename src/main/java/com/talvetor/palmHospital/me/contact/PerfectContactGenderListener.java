package com.talvetor.palmHospital.me.contact;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.palmHospital.view.PickerDialog;
import com.talvetor.server.entity.Gender;

/**
 * Gender picker handler for the contact-completion screen. It writes a numeric code into
 * owner.genderCode and shows the matching label in sexEdit. Row position becomes code position + 1
 * (row 0 gives 1, row 1 gives 2), and Gender.fromCode turns the code back into a Gender to get its
 * label.
 */
class PerfectContactGenderListener implements AdapterView.OnItemClickListener {
    final ActivityPerfectContact owner;
    private final String[] options;
    private final PickerDialog dialog;

    PerfectContactGenderListener(ActivityPerfectContact activityPerfectContact, String[] options,
            PickerDialog dialog) {
        this.owner = activityPerfectContact;
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Index options.length, one past the last option, closes the picker and leaves genderCode
        // unchanged.
        if (position == options.length) {
            dialog.close();
            return;
        }

        owner.genderCode = position + 1;
        owner.sexEdit.setText(Gender.fromCode(owner.genderCode).getLabel(null));
        dialog.close();
    }
}
