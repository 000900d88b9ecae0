/*
 * Wraps one Intent and adds typed extras through chained calls; build returns that same Intent, so
 * calls made after build still change it. Keys are EXTRA plus a fixed suffix, and the side that
 * reads them must use exactly the same strings.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.content.Intent;

import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ShiftTable;

/**
 * Builds an Intent with the app's extras ("com.talvetor.palm.generalhospital.extra.*").
 */
public class IntentBuilder {

    /**
     * Suffixes are used as they stand, for example "GUHAO_IMMEDIATE" and "MAP_LAOD_TYPE"; changing
     * one breaks any code that reads the old key.
     */
    private static final String EXTRA = "com.talvetor.palm.generalhospital.extra.";

    private final Intent intent;

    public IntentBuilder() {
        // Built without a component, this Intent has no target until the caller sets one.
        intent = new Intent();
    }

    public IntentBuilder(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
    }

    public IntentBuilder withMobile(String mobile) {
        intent.putExtra(EXTRA + "MOBILE", mobile);
        return this;
    }

    public IntentBuilder withCheckCode(String checkCode) {
        intent.putExtra(EXTRA + "CHECK_CODE", checkCode);
        return this;
    }

    public IntentBuilder setGuahaoImmediate(boolean immediate) {
        intent.putExtra(EXTRA + "GUHAO_IMMEDIATE", immediate);
        return this;
    }

    public IntentBuilder mapLoadType(int type) {
        intent.putExtra(EXTRA + "MAP_LAOD_TYPE", type);
        return this;
    }

    public IntentBuilder putChoosePatient(boolean choosePatient) {
        intent.putExtra(EXTRA + "IS_CHOOSE_PATIENT", choosePatient);
        return this;
    }

    public IntentBuilder putRegister(boolean register) {
        intent.putExtra(EXTRA + "IS_REGISTER", register);
        return this;
    }

    public IntentBuilder putContact(ContactEntity contact) {
        intent.putExtra(EXTRA + "CONTACT_ENTITY", contact);
        return this;
    }

    public IntentBuilder putShiftTable(ShiftTable shiftTable) {
        intent.putExtra(EXTRA + "SHIFT_TABLE", shiftTable);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
