// Stand-in for the SecurePrefs library (not served): typed values kept in a SharedPreferences file of its own.
package com.app.android.msusman.secureprefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps typed values unencrypted in one private SharedPreferences file, and each put applies its
 * own edit asynchronously.
 */
public class SecurePrefs {

    private final SharedPreferences prefs;

    public SecurePrefs(Context context) {
        prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
