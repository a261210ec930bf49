/*
 * Extends the call envelope with php_param, a model passed as the call's argument, and replaces
 * the inherited JSON methods with ones bound to this class so php_param is both written and read.
 */
package com.android.arsnova.utils.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class PhpCallerParam extends PhpCaller{

	public static final String TAG = "Http_P_C_P";
	
	@Expose protected PdlpModel php_param;

	
	public PhpCallerParam() {
		super();		
	}

	
	public PhpCallerParam(String php_class, String php_method,PdlpModel php_param, PdlpModel me, String prefLang) {

		super(php_class,php_method, me,prefLang);	
		this.php_param = php_param;
	}

	

	
	//----------------------------------------------------------------
	//------ PUBLIC STATIC METHOD
	//----------------------------------------------------------------
	public static PhpCallerParam fromJson(String json) {

		// Reading into PhpCallerParam.class rebuilds php_param and me only as plain PdlpModel
		// instances.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return gson.fromJson(json, PhpCallerParam.class);

	}


	
	//----------------------------------------------------------------
	//------ GETTER
	//----------------------------------------------------------------
	public PdlpModel getPhp_param() {
		return php_param;
	}


	//----------------------------------------------------------------
	//------ SETTER
	//----------------------------------------------------------------
	
	public void setPhp_param(PdlpModel php_param) {
		this.php_param = php_param;
	}


	
	//HTML ESCAPING DISABLED
	@Override
	public String toJson(){
		
		
		Gson  gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create();
				
		
		return gson.toJson(this, PhpCallerParam.class);
		
		
	}
	
}
