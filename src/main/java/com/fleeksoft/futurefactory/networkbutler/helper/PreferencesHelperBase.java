/*
 * Lazily fetches the application's default SharedPreferences through the App singleton's context
 * and caches it in a static field. Typed reads return the caller's default for missing keys, and
 * each write opens a fresh editor and applies one value.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fleeksoft.futurefactory.networkbutler.App;

public class PreferencesHelperBase
{
	private static SharedPreferences preferences;

	/**
	 * The first call needs App.getInstance() to be ready; later calls reuse the cached store.
	 */
	private static SharedPreferences getPreferences()
	{
		if (preferences == null)
			preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext());

		return preferences;
	}

	private static SharedPreferences.Editor getEditor()
	{
		return getPreferences().edit();
	}

	public static void clear()
	{
		getEditor().clear().apply();
	}

	public static String getString(String key, String defaultValue)
	{
		return getPreferences().getString(key, defaultValue);
	}

	public static void put(String key, String value)
	{
		// apply updates memory at once, so a following get sees the new value, and writes to disk
		// in the background.
		getPreferences().edit().putString(key, value).apply();
	}

	/**
	 * The overload is picked by the value's static type, so a value must be read back with the
	 * matching getter type.
	 */
	public static void put(String key, int value)
	{
		getPreferences().edit().putInt(key, value).apply();
	}

	public static void put(String key, float value)
	{
		getPreferences().edit().putFloat(key, value).apply();
	}

	public static void put(String key, long value)
	{
		getPreferences().edit().putLong(key, value).apply();
	}

	public static void put(String key, boolean value)
	{
		getPreferences().edit().putBoolean(key, value).apply();
	}

	public static int getInt(String key, int defaultValue)
	{
		return getPreferences().getInt(key, defaultValue);
	}

	public static float getFloat(String key, float defaultValue)
	{
		return getPreferences().getFloat(key, defaultValue);
	}

	public static long getLong(String key, long defaultValue)
	{
		return getPreferences().getLong(key, defaultValue);
	}

	public static boolean getBoolean(String key, boolean defaultValue)
	{
		return getPreferences().getBoolean(key, defaultValue);
	}
}
