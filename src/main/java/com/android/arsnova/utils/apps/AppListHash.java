/*
 * Wraps a hash string, defaulting to "none", and checks whether another hash string matches it
 * exactly.
 */
package com.android.arsnova.utils.apps;

import android.util.Log;

import com.google.gson.annotations.Expose;

public class AppListHash{
	//////
	// START CONSTANT
	//////
	
	 protected static final int NB_CHARS_ALGO = 2;
	//////
	// END CONSTANT
	//////
	
	//////
	// START FIELD
	//////
	
	@Expose protected String hash;
	
	//////
	// END FIELD
	//////
	
	public AppListHash(){
		hash = "none";
	}
	
	public AppListHash(String hash){
		this.hash = hash;
	}
	
	public boolean compareTwoAppListHash(String otherHash){
		// Calls equals on the argument, so a null otherHash throws; both outcomes are logged at
		// error level.
		if(otherHash.equals(this.hash)){
			Log.e("GenericAppHash", "The two hashes are equals.");
			return true;
		}
		Log.e("GenericAppHash", "The two hashes are not equals.");
		return false;
	}
}
