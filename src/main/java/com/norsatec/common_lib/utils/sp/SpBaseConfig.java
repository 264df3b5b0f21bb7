/*
 * Stores and reads single values in a SharedPreferences file named by the caller, opened through
 * the application context in private mode. saveData picks the editor method from the value's
 * runtime type and writes with apply, and getData picks the getter from the default's type. A key
 * should therefore be read with a default of the same type it was saved with.
 */
package com.norsatec.common_lib.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.norsatec.common_lib.base.BaseApp;

/**
 * SharedPreferences by file name. A value is stored by its own type and read back by the type
 * of the default given; other types are stored as text.
 */
public class SpBaseConfig {

    private static SharedPreferences getSp(String fileName) {
        return BaseApp.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveData(String fileName, String key, Object data) {
        SharedPreferences.Editor editor = getSp(fileName).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            // Other types are saved as their String.valueOf text, so a Double 2.5 is stored as the
            // string "2.5". A null value is passed to putString, which removes the key.
            editor.putString(key, data == null ? null : String.valueOf(data));
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static Object getData(String fileName, String key, Object defValue) {
        SharedPreferences sp = getSp(fileName);
        // A type mismatch fails here: a key saved as 5L but read with the Integer default 0 makes
        // SharedPreferences throw ClassCastException.
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A null or other-typed default reads a string, so a Double saved through saveData comes
        // back as text.
        return sp.getString(key, defValue == null ? null : String.valueOf(defValue));
    }
}
