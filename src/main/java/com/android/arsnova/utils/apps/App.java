/*
 * Holds one installed app's package name, label, an authorized flag and a browser flag, each int
 * flag using the paired constants below; instances sort by package name.
 */
package com.android.arsnova.utils.apps;

import android.content.pm.ResolveInfo;

import com.android.arsnova.utils.model.PdlpModel;
import com.google.gson.annotations.Expose;

public class App extends PdlpModel implements Comparable<App> {

	////////////
	// START CONSTANT
	////////////
	
	public static final String TAG = "App";
	
	/**
	 * Values for authorized; both constructors start every app as UNAUTHORIZED.
	 */
	public static final int AUTHORIZED = 0;
	public static final int UNAUTHORIZED = 1;
	
	public static final int IS_BROWSER = 1;
	public static final int IS_NOT_BROWSER = 0;
	
	public static final String CRITICAL = "yes";
	public static final String NOT_CRITICAL = "no";
	
	////////////
	// END CONSTANT
	////////////
	
	////////////
	// START FIELD
	///////////
	
	@Expose protected String packageName;
	@Expose protected String displayedName;
	@Expose protected int 	 authorized;
	@Expose protected int    isBrowser;
	
	////////////
	// END FIELD
	////////////
	
	////////////
	// START CONSTRUCTOR
	////////////
	
	public App() {
		// Empty strings rather than null keep compareTo and equals from failing on a freshly built
		// instance's own package name.
		displayedName = new String("");
		packageName = new String("");
		authorized = UNAUTHORIZED;
		isBrowser = IS_NOT_BROWSER;
	}
	
	
	public App(String pckgName, String displayedName, ResolveInfo res) {
		this.displayedName = displayedName;
		this.packageName = pckgName;
		authorized = UNAUTHORIZED;
		isBrowser = IS_NOT_BROWSER;
	}
	
	////////////
	// END CONSTRUCTOR
	////////////
	
	////////////
	// START METHOD
	////////////
	
	@Override
	public int compareTo(App other) {
		final String otherPackagename = other.getPackageName();
		                                                                                          
		// Ignores case, so packages differing only in letter case sort as equal, while equals
		// below is case-sensitive and still tells them apart.
		return this.packageName.compareToIgnoreCase(otherPackagename);
	}

	public boolean equals(App other) {
		final String otherPackageName = other.getPackageName();
		// Exact, case-sensitive match on package name only; labels and flags are ignored, and a
		// null other package name gives false.
		if(this.packageName.equals(otherPackageName)) {
			return true;
		}
		return false;
	}
        
	////////////
	// END METHOD
	////////////
	
	////////////
	// START GETTER AND SETTER
	////////////
	
	public String getDisplayedName() {
		return displayedName;
	}
	
	public int getIsBrowser() {
		return isBrowser;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	/**
	 * Returns AUTHORIZED (0) or UNAUTHORIZED (1) as stored; callers compare against those
	 * constants.
	 */
	public int isAuthorized() {
		return authorized;
	}
	
	public void setAuthorized(int authorized) {
		this.authorized = authorized;
	}
	
	public void setDisplayedName(String displayedName) {
		this.displayedName = displayedName;
	}
	
	public void setIsBrowser(int isBrowser) {
		this.isBrowser = isBrowser;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	////////////
	// END GETTER AND SETTER
	////////////
}
