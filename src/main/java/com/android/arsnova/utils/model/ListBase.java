/*
 * Holds a shared, mutable static sizing value, SIZE_EXTRA_ARRAYLIST, set to 10.
 */
package com.android.arsnova.utils.model;

public class ListBase {

	
	public static int SIZE_EXTRA_ARRAYLIST = 10;
	
}
