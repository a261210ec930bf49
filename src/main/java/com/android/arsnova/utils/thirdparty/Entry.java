package com.android.arsnova.utils.thirdparty;

import com.google.gson.annotations.Expose;

/**
 * Representation of an entry. Every entry has a name and a 
 * boolean value assigned and may have an 'extra'.
 */
public final class Entry {

	public static final String FIELD_NAME_ENTRY = "entry";
	public static final String FIELD_NAME_NAME = "name";
	public static final String FIELD_NAME_VALUE = "value";
	public static final String FIELD_NAME_EXTRA = "extra";
	@Expose
	protected String name = "none";
	@Expose
	protected boolean value = false;
	@Expose
	protected Extra extra;

	public Entry(String name, boolean value) {
		super();
		this.name = name;
		this.value = value;
		// Starts with an empty extra, but setExtra can later replace it with null.
		extra = new Extra();
	}

	public Extra getExtra() {
		return extra;
	}

	/**
	 * Retrieves the value to a given key, if extras are available.
	 * 
	 * @param key the key of the extra value
	 * @return the value, or null if there is none.
	 */
	public String getExtraValueWithGivenKey(String key) {
		// Gson or setExtra can leave extra null.
		if (extra == null) {
			return null;
		}
		return extra.dataMap.get(key);
	}

	public void setExtra(Extra extra) {
		this.extra = extra;
	}
}
