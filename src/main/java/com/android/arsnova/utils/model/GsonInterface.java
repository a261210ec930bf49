package com.android.arsnova.utils.model;

/**
 * 
 * This class is the model interface that every class 
 * must implement to have GSON conversion (toJSON and fromJSON)
 * 
 *
 */
public interface GsonInterface {
	/**
	 * Each model object can go back from json to object (fromJSON)
	 * @param json : json text to convert
	 * @param ClassOfReturnedObject : class of the object to build
	 * @return the object built from json using ClassOfReturnedObject
	 */
	public Object fromJSON(String json, Class<?> ClassOfReturnedObject);
	
	
	/**
	 * Each model object can create json from its fields
	 * @param ClassOfJsonObj : class whose GSON properties are printed
	 * @return the json of this object
	 */
	public String toJSON(Class<?> ClassOfJsonObj);
	
}
