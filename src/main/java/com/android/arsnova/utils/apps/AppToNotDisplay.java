/*
 * Returns false for four fixed package names, which are hidden, and true for every other package;
 * a null name throws.
 */
package com.android.arsnova.utils.apps;

public class AppToNotDisplay {
	
	public static boolean canWeDisplayThisApp(String packageName){
		
		if ((packageName.equals("com.google.android.launcher")) 
			|| ((packageName.equals("com.lge.lmk"))) 
			|| (packageName.equals("fr.virginmobile.android.watcher")
				|| (packageName.equals("com.pdlp.android.plugin")))) {
			return false;
		}
		else
		{
			return true;
		}
	}

}
