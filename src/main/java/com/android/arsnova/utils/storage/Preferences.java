/*
 * Wraps typed reads and writes on the app's default SharedPreferences, the same store
 * ArsNovaDatabase uses. Each getter returns its default when a NullPointerException is raised,
 * such as for a null context, and each setter returns false only in that case. Setters use apply,
 * which writes to disk in the background, so true means the change was queued, not that it was
 * saved.
 */
package com.android.arsnova.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class Preferences {

	/**
	 * Looked up again on every call; no instance is kept by this class.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	private static SharedPreferences.Editor getEditor(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit();
	}
	
	/**
	 * Removes every key in the default file, including JSON entries written by ArsNovaDatabase,
	 * not only values set through this class.
	 */
	public static boolean cleanPreferences(Context c) {
		boolean result = true;
		
		try {
			SharedPreferences.Editor editor = getEditor(c);
			editor.clear();
			editor.apply();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Only NullPointerException is caught anywhere in this class; reading a key stored with
	 * another type makes getBoolean throw ClassCastException to the caller.
	 */
	public static boolean getBooleanValue(String key, boolean defaultValue, Context context) {
		boolean result = defaultValue;
		try {
			result = getPreferences(context).getBoolean(key, defaultValue);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * A missing key reads as 0, so a stored 0 cannot be told apart from an absent key; the
	 * overload below takes an explicit default for that case.
	 */
	public static int getIntValue(String key, Context context) {
		int result = 0;
		try {
			result = getPreferences(context).getInt(key, 0);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static int getIntValue(String key, Context context, int defaultValue) {
		int result = defaultValue;
		try {
			result = getPreferences(context).getInt(key, defaultValue);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * A missing key reads as 0L, with the same ambiguity as getIntValue.
	 */
	public static long getLongValue(String key, Context context) {
		long result = 0L;
		try {
			result = getPreferences(context).getLong(key, 0);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Defaults to "none", the same marker ArsNovaDatabase.load treats as having no value.
	 */
	public static String getStringValue(String key, Context context) {
		String result = "none";
		try {
			result = getPreferences(context).getString(key, "none");
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static String getStringValue(String key, Context context, String defaultValue) {
		String result = defaultValue;
		try {
			result = getPreferences(context).getString(key, defaultValue);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static boolean setBooleanValue(String key, boolean value, Context context) {
		boolean result = true;
		
		try {
			SharedPreferences.Editor editor = getEditor(context);
			editor.putBoolean(key, value);
			editor.apply();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Every key gets the same value in one editor and is queued by a single apply; an empty list
	 * queues nothing and still returns true, while a null list throws inside the try and returns
	 * false.
	 */
	public static boolean setBooleanValues(ArrayList<String> keys, boolean value, Context context) {
		boolean result = true;
		
		try {
			SharedPreferences.Editor editor = getEditor(context);
			for(String key : keys) {
				editor.putBoolean(key, value);
			}
			editor.apply();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
	
	public static boolean setIntValue(String key, int value, Context context) {
		boolean result = true;
		
		try {
			SharedPreferences.Editor editor = getEditor(context);
			editor.putInt(key, value);
			editor.apply();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
	
	public static boolean setLongValue(String key, long value, Context context) {
		boolean result = true;
		
		try {
			SharedPreferences.Editor editor = getEditor(context);
			editor.putLong(key, value);
			editor.apply();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public static boolean setStringValue(String key, String value, Context context) {
		boolean result = true;

		try {
			SharedPreferences.Editor editor = getEditor(context);
			editor.putString(key, value);
			editor.apply();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}
}
