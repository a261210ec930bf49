package com.android.arsnova.utils.thirdparty;

import com.google.gson.annotations.Expose;

import java.util.HashMap;

/**
 * An extra consists of a Key-Value combination and is assigned to
 * some certain entries. This way, an entry cannot only have a 
 * boolean value, but may use a String value as well.
 */
public final class Extra {

	public static final String FIELD_NAME = "extra";
	@Expose
	protected HashMap<String, String> dataMap;

	/**
	 * Keeps the given map rather than copying it; a null map makes later lookups throw.
	 */
	public Extra(HashMap<String, String> dataMap) {
		super();
		this.dataMap = dataMap;
	}

	public Extra() {
		super();
		// Keys and values may be null; the XML parser stores a value under a null key when no name
		// precedes it.
		this.dataMap = new HashMap<String, String>();
	}
}
