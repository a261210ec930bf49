/*
 * Holds an integer protection level, normally one of the five constants 0 to 4, though neither the
 * constructors nor the setter check the range; load and save move it to and from preferences under
 * the key Protectionlevel.
 */
package com.android.arsnova.utils.model;

import android.content.Context;

import com.android.arsnova.utils.storage.Preferences;

public final class ProtectionLevel {

	public static final int PROTECTION_LEVEL_WHITE_LIST = 0;

	public static final int PROTECTION_LEVEL_KIDS = 1;

	public static final int PROTECTION_LEVEL_TEENAGERS = 2;

	public static final int PROTECTION_LEVEL_ADULT = 3;

	public static final int PROTECTION_LEVEL_TRANSPARENT = 4;

	private int protectionLevel;

	public ProtectionLevel() {
		protectionLevel = PROTECTION_LEVEL_TRANSPARENT;
	}

	public ProtectionLevel(int protectionLevel) {
		this.protectionLevel = protectionLevel;
	}

	public static ProtectionLevel load(Context ctx) {
		
		// When nothing has been saved yet, the default PROTECTION_LEVEL_TRANSPARENT (4) is
		// returned, matching the no-argument constructor.
		int _protectionLevel = Preferences.getIntValue("Protectionlevel", ctx,PROTECTION_LEVEL_TRANSPARENT);
		
		return new ProtectionLevel(_protectionLevel);
	}


	public int getProtectionLevel() {
		return protectionLevel;
	}

	public void save(Context ctx) {
		
		Preferences.setIntValue("Protectionlevel",protectionLevel, ctx);
	}

	public void setProtectionLevel(int protectionLevel) {
		
		this.protectionLevel = protectionLevel;
	}

	

}
