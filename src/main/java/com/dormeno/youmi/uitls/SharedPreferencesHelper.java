/*
 * Wraps one named SharedPreferences file with type-switched put and get: put picks the editor
 * method from the runtime type of the value and commits at once, and getSharedPreference picks the
 * getter from the type of the default. Unlike PreferencesUtil, each helper object opens the file
 * named by its caller.
 */
package com.dormeno.youmi.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesHelper {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public SharedPreferencesHelper(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Types other than String, Integer, Boolean, Float and Long are saved as their toString text,
     * e.g. a Double 1.5 becomes the string 1.5; a null value matches no branch and throws
     * NullPointerException at toString.
     */
    public void put(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    /**
     * The default's type must match what was stored; reading a stored String with an Integer
     * default makes SharedPreferences throw ClassCastException. A null or other-typed default
     * reads the key as a String with a null default.
     */
    public Object getSharedPreference(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return sharedPreferences.getString(key, null);
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public Boolean contain(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * Returns every key in this file with its stored value, whatever its type.
     */
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }
}
