/*
 * Reads and writes the app's default SharedPreferences; both writers use commit, which writes to
 * disk before returning.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtil {

    public static void savePreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static Object getPreference(Context context, String key, Object defValue) {
        // getAll returns each stored value as its own type, for example a Boolean saved by
        // putBoolean; a missing key gives defValue.
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        return value != null ? value : defValue;
    }
}
