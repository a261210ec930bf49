package com.android.arsnova.utils.thirdparty;

/**
 * An interface that needs to be implemented by custom GenericConnection
 * objects.
 */
public interface ConnectionInterface {

	/**
	 * Compared by GenericConnection against "GET" and "POST" exactly, case-sensitive.
	 */
	public String getMethod();

	public String getUrl();
}
