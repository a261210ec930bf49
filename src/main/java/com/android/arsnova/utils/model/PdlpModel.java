package com.android.arsnova.utils.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 
 * This class is the mother of all model objects, this layer is here to execute
 * all generic methods that convert object model to json or go back from json to obj
 * 
 * 
 *
 */
public class PdlpModel implements GsonInterface {


	
	
	public PdlpModel() {
		super();
	}

	/**
	 * The result must be cast by the caller; it is a new object, and this instance is not
	 * modified.
	 */
	@Override
	public Object fromJSON(String json,Class<?> ClassOfReturnedObject) {
		
		 // Only fields marked @Expose are read; other fields keep their constructor values.
		 Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		 return gson.fromJson(json,ClassOfReturnedObject);
		
		 
		 
		 		 
	}

	
	@Override
	public String toJSON(Class<?> ClassOfJsonObj){
		 // Serialised as ClassOfJsonObj, so fields declared only in a subclass of that type are
		 // left out.
		 Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		 String json = gson.toJson(this, ClassOfJsonObj);
		 
		 return json;
	}
		
	
	
	 
	

}
