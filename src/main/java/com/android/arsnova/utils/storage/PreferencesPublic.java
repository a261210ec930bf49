/*
 * Opens a named SharedPreferences file, for reading from another installed package's context or
 * for writing in the caller's own context.
 */
package com.android.arsnova.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class PreferencesPublic extends Preferences {
	
	/**
	 * The package name is used as the file name as well; returns null when no package of that name
	 * is installed.
	 */
	protected static SharedPreferences getReadInstancePublic(Context context, String name) {
		SharedPreferences preferences = null;
		try {
			Context con = context.createPackageContext(name, 0);
			preferences = con.getSharedPreferences(name, Context.MODE_PRIVATE);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return preferences;
	}
	
	/**
	 * Opens the file in the given context itself, not in the named package's context.
	 */
	protected static SharedPreferences.Editor getWriteInstancePublic(Context c, String name) {
		return c.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
	}
}
