/*
 * Carries a lightweight app description decoded from a JSON array, with package name, label and a
 * browser flag.
 */
package com.android.arsnova.utils.apps;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

public class AppLightDto {
	
	//////////
	// START CONSTANT
	//////////
	
	public static final String TAG = "AppLightDto";
	
	//////////
	// END	CONSTANT
	//////////
	
	//////////
	// START FIELD
	//////////
	
	@Expose protected String displayed_name;
	/**
	 * A plain Gson maps fields by their declared names, so these snake_case names must match the
	 * JSON keys exactly.
	 */
	@Expose protected boolean is_browser;
	@Expose protected String package_name;
	
	//////////
	// END FIELD
	//////////
	
	//////////
	// START GETTER AND SETTER
	//////////
		
	public String getDisplayed_name() {
		return displayed_name;
	}
	public String getPackage_name() {
		return package_name;
	}
	
	public boolean isIs_browser() {
		return is_browser;
	}
	
	public void setDisplayed_name(String displayed_name) {
		this.displayed_name = displayed_name;
	}
	public void setIs_browser(boolean is_browser) {
		this.is_browser = is_browser;
	}
	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}
	
	//////////
	// END GETTER AND SETTER
	//////////
	
	public static AppLightDto[] decodeAppLightDtoArrayFromJsonString(String jsonString){
		final Gson gson;
		AppLightDto[] appLightDtoArray = null;
		
		try{
			gson = new Gson();
			// Returns null when parsing throws, since the exception is only printed; callers must
			// check for null before iterating the array.
			appLightDtoArray = gson.fromJson(jsonString, AppLightDto[].class);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return appLightDtoArray;
	}
}
