package com.android.arsnova.utils.thirdparty;

import com.android.arsnova.utils.apps.GenericApp;
import com.android.arsnova.utils.apps.GenericListApp;
import com.android.arsnova.utils.model.PdlpModel;
import com.android.arsnova.utils.model.ProtectionLevel;
import com.google.gson.annotations.Expose;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Represents a given configuration. A configuration consists of a title, version,
 * delay and a list called 'entryList'. Such a list is made up of different 'entry'-items,
 * which are identified by their name.
 */
public final class Configuration extends PdlpModel {

	public static final String FIELD_NAME_CONFIG = "config";
	public static final String FIELD_NAME_VERSION = "version";
	public static final String FIELD_NAME_DELAY = "delay";
	/**
	 * Milliseconds is not shown here; this value is used when no delay is configured or an XML
	 * delay fails to parse.
	 */
	public static final long DELAY_DEFAULT_VALUE = 30000L;
	@Expose
	protected String title = "none";
	@Expose
	protected String version = "0.0";
	@Expose
	protected long delay = DELAY_DEFAULT_VALUE;
	/**
	 * Keyed by entry name, so a later entry with the same name replaces the earlier one.
	 */
	@Expose
	protected HashMap<String, Entry> entryList;

	public Configuration() {
		super();
		entryList = new HashMap<String, Entry>();
	}

	public Configuration(String title) {
		super();
		this.title = title;
		entryList = new HashMap<String, Entry>();
	}

	public void addEntry(Entry entry) {
		// Gson can leave this null when the JSON has no entryList, since it may bypass the
		// constructor.
		if (entryList == null) {
			entryList = new HashMap<String, Entry>();
		}

		// A null entry name is accepted as a HashMap key.
		entryList.put(entry.name, entry);
	}

	/**
	 * Returns a GenericListApp containing all applications that are included
	 * in the configuration's app restriction entry.
	 * 
	 * @return the allowed applications, or null if there is no app restriction entry.
	 */
	public GenericListApp getAllowedApps() {
		GenericListApp allowedApps = new GenericListApp();
		GenericApp app;
		// Only the APP_RESTRICTION entry's extras are read, whether or not its boolean value is
		// true.
		Entry appRestrictionEntry = entryList
				.get("APP_RESTRICTION");
		if (appRestrictionEntry != null) {
			// An entry that carries no extra, as the XML parser allows, gives an empty list.
			Extra extra = appRestrictionEntry.getExtra();
			Set<String> keyList = extra == null ? Collections.<String>emptySet() : extra.dataMap.keySet();
			for (String key : keyList) {
				String value = extra.dataMap.get(key);
				app = new GenericApp();
				// Each extra key becomes the displayed name and its value the package name.
				app.setDisplayedName(key);
				app.setPackageName(value);
				allowedApps.add(app);
			}
		} else {
			allowedApps = null;
		}
		return allowedApps;
	}

	public long getDelay() {
		return delay;
	}

	public Entry getEntry(int index) {
		// The index-th entry in the map's own order.
		return (Entry) entryList.values().toArray()[index];
	}

	public int getNumberEntrys() {
		return entryList.size();
	}

	/**
	 * Returns a GenericListApp containing all applications that are included
	 * in the configuration's system application entry.
	 * 
	 * @return the system applications, or null if there is no system application entry.
	 */
	public GenericListApp getSystemApps() {
		GenericListApp systemApps = new GenericListApp();
		GenericApp system;
		Entry sysAppEntry = entryList
				.get("SYSTEM_APPS");
		if (sysAppEntry != null) {
			Extra extra = sysAppEntry.getExtra();
			Set<String> keyList = extra == null ? Collections.<String>emptySet() : extra.dataMap.keySet();
			for (String key : keyList) {
				String value = extra.dataMap.get(key);
				system = new GenericApp();
				system.setDisplayedName(key);
				system.setPackageName(value);
				systemApps.add(system);
			}
		} else {
			systemApps = null;
		}
		return systemApps;
	}

	public String getVersion() {
		return version;
	}

	public int getWebProtectionLevel() {
		// The transparent level is returned when WEB_FILTERING or its filtering_level extra is absent.
		int level = ProtectionLevel.PROTECTION_LEVEL_TRANSPARENT;
		Entry entry = entryList.get("WEB_FILTERING");
		if (entry != null) {
			String value = entry
					.getExtraValueWithGivenKey("filtering_level");
			if (value != null) {
				// A non-numeric filtering_level throws NumberFormatException.
				level = Integer.valueOf(value);
			}
		}
		return level;
	}

	/**
	 * Checks, if the android desktop is allowed.
	 * 
	 * @return True, if the desktop is allowed.
	 */
	public boolean isAndroidDesktopAllowed() {
		Entry androidDesktop = entryList
				.get("ANDROID_DESKTOP_ALLOWED");
		return androidDesktop != null && androidDesktop.value;
	}

	/**
	 * Checks, if the app restriction is activated.
	 * 
	 * @return True, if the app restriction is activated.
	 */
	public boolean isAppRestrictionEnabled() {
		Entry appRestriction = entryList
				.get("APP_RESTRICTION");
		return appRestriction != null && appRestriction.value;
	}

	/**
	 * Checks, if the session memorized in the configuration needs to be
	 * closed.
	 * 
	 * @return True, if the session needs to be closed.
	 */
	public boolean isSessionNeedToBeClosed() {
		Entry sessionClosed = entryList
				.get("SESSION_CLOSED");
		return sessionClosed != null && sessionClosed.value;
	}

	/**
	 * Checks, if the settings restriction is activated.
	 * 
	 * @return True, if the settings restriction is activated.
	 */
	public boolean isSettingsRestrictionEnabled() {
		Entry settingsRestriction = entryList
				.get("SETTINGS_RESTRICTION");
		return settingsRestriction != null && settingsRestriction.value;
	}

	/**
	 * Checks, if the start-on-boot function is activated.
	 * 
	 * @return True, if the start-on-boot function is activated or not configured.
	 */
	public boolean isStartOnBoot() {
		Entry startOnBoot = entryList
				.get("START_ON_BOOT");
		// Unlike the other flags, a missing entry counts as enabled.
		return startOnBoot == null || startOnBoot.value;
	}

	/**
	 * Checks, if the web filter is activated.
	 * 
	 * @return True, if the web filter is activated.
	 */
	public boolean isWebFilterEnabled() {
		Entry webFilter = entryList
				.get("WEB_FILTERING");
		return webFilter != null && webFilter.value;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
