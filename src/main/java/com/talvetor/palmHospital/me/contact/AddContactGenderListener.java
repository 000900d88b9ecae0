/*
 * Handles a tap in the gender picker of the add-contact screen. Row 0 sets the owner's gender to
 * male and row 1 to female, and the chosen label is then written into the owner's sex field. The
 * row at index options.length, one past the last option, only closes the dialog. The dialog closes
 * after every tap.
 */
package com.talvetor.palmHospital.me.contact;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.palmHospital.view.PickerDialog;
import com.talvetor.server.entity.Gender;

class AddContactGenderListener implements AdapterView.OnItemClickListener {
    final ActivityAddContact owner;
    private final String[] options;
    private final PickerDialog dialog;

    AddContactGenderListener(ActivityAddContact activityAddContact, String[] options,
            PickerDialog dialog) {
        this.owner = activityAddContact;
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to options.length is the row after the last option, so the picker
        // closes without touching gender or the sex field.
        if (position == options.length) {
            dialog.close();
            return;
        }

        switch (position) {
            case 0:
                owner.gender = Gender.MALE;
                break;
            case 1:
                owner.gender = Gender.FEMALE;
                break;
            // Any other position leaves owner.gender unchanged, so the label written below is the
            // previous value.
            default:
                break;
        }

        owner.sexEdit.setText(owner.gender.getLabel(null));
        dialog.close();
    }

}
