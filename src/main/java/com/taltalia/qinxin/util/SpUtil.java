/*
 * Wraps one SharedPreferences file taken from the application context. Every getSpUtil call makes
 * a new wrapper. Each put commits at once, synchronously on the calling thread, so a read right
 * after it sees the new value.
 */
package com.taltalia.qinxin.util;

import android.content.SharedPreferences;

import com.taltalia.qinxin.interf.MainApplication;

/**
 * One preferences file of the app (getSpUtil(name, mode)), read and written by key.
 */
public class SpUtil {
	private final SharedPreferences preferences;

	private SpUtil(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static SpUtil getSpUtil(String name, int mode) {
		// MainApplication.context must already be set, or this throws NullPointerException.
		return new SpUtil(MainApplication.context.getSharedPreferences(name, mode));
	}

	/**
	 * Reading a key stored under another type throws ClassCastException instead of returning
	 * defValue.
	 */
	public String getSPValue(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getSPValue(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getSPValue(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putSPValue(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void putSPValue(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public void putSPValue(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	/**
	 * Removes every value of the file.
	 */
	public void clear() {
		preferences.edit().clear().commit();
	}
}
