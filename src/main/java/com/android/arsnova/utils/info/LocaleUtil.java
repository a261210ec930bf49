package com.android.arsnova.utils.info;

import android.content.Context;

import java.util.Locale;

/**
 * Reduces the device language to French or English codes. Every language other than French falls
 * back to English.
 */
public class LocaleUtil {
     public static final String TAG = "LocaleUtil";
	/**
     * get Default Locale of the device 
     * @return language code like fr, en	
     */
    public static String getLocale() {
    	String locale=Locale.getDefault().getLanguage();
    	// Uses contains, not equals, so any language string containing "fr" maps to French.
    	if(locale.contains("fr")) return "fr";
    	return "en"; 
    }
    
    
	/**
     * get Default Locale of the device 
     * @return language code like en, fr	
     */
    public static String getLocale(Context c) {
    	// Reads the resource configuration locale, which may differ from Locale.getDefault().
    	// toString forms such as "fr_CA" still match.
    	String locale= c.getResources().getConfiguration().locale.toString();
    	if(locale.contains("fr")) return "fr";
    	else return "en"; 
    }
    
    
 	/**
     * get Default Locale of the device 
     * @return language code like ENG, FRA	
     */
    public static String getLocaleForGetRequest(Context c) {
    	String locale= c.getResources().getConfiguration().locale.toString();
    	if(locale.contains("fr")) return "FRA";
    	else return "ENG"; 
    }
    
	 /**
     * get Default Locale of the device 
     * @return first two characters of the locale like en, fr	
     */
    public static String getLocalePrefix(Context c) {
    	String locale;
	   	try {
	   		// A locale string shorter than two characters throws here and falls back to "en".
	   		locale= c.getResources().getConfiguration().locale.toString().substring(0, 2);
    	} catch (Exception e) {
    		return "en";
    	} catch (Error e) {
    		return "en";
    	}
	   	return locale; 
    }

	
}
