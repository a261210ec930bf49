/*
 * Envelope for a remote call: a target class and method name, the calling model as me, the UI
 * language and a session cookie. It is not a PdlpModel, so it carries its own Gson round trip in
 * which toJson writes and fromJson reads only @Expose fields.
 */
package com.android.arsnova.utils.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class PhpCaller {
	
	/**
	 * Gson reads me back as its declared type, PdlpModel, which has no fields of its own, so only
	 * serialisation carries a subclass's data.
	 */
	@Expose protected PdlpModel me;
	@Expose protected String lang_ui;
	@Expose protected String php_class;
	@Expose protected String php_method;	
	
	@Expose protected String session_cookie;
	
	
	public PhpCaller() {
		super();
	}

	

	
	public PhpCaller(String php_class, String php_method, PdlpModel me,String prefLang) {
		super();
		this.php_class = php_class;
		this.php_method = php_method;
		this.me = me;
		this.lang_ui = prefLang;
		// The cookie starts empty here, while the no-argument constructor leaves it null; Gson
		// omits null fields by default, so only this constructor puts session_cookie in the JSON.
		this.session_cookie = "";
	}


	
	//----------------------------------------------------------------
	//------ PUBLIC STATIC METHOD
	//----------------------------------------------------------------	
	
	public static PhpCaller fromJson(String json){

		 Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create() ;			
		 return gson.fromJson(json, PhpCaller.class);
				 
			
		}
	

	
	
	// ---------------------------------------------------------------
	// ------ GETTER
	// ---------------------------------------------------------------
	public String getLang_ui() {
		return lang_ui;
	}

	public PdlpModel getMe() {
		return me;
	}

	public String getPhp_class() {
		return php_class;
	}

	public String getPhp_method() {
		return php_method;
	}

	public String getSession_cookie() {
		return session_cookie;
	}
	
	

	// ---------------------------------------------------------------
	// ------ SETTER
	// ---------------------------------------------------------------
	public void setLang_ui(String lang_ui) {
		this.lang_ui = lang_ui;
	}

	public void setMe(PdlpModel me) {
		this.me = me;
	}

	public void setPhp_class(String php_class) {
		this.php_class = php_class;
	}

	public void setPhp_method(String php_method) {
		this.php_method = php_method;
	}

	public void setSession_cookie(String session_cookie) {
		this.session_cookie = session_cookie;
	}

	
	

	// ---------------------------------------------------------------
	// ------ PUBLIC METHODS
	// ---------------------------------------------------------------
	
	
	public String toJson() {
		
		
		 Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create() ;	 
		 // Passing PhpCaller.class ties the output to this class's fields, so a subclass relying
		 // on this inherited method would not have its own fields written.
		 return gson.toJson(this, PhpCaller.class);
		
		 
		 		 
	}
	
	
}
