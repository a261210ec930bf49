/*
 * Repeats PhpCallerParam with a toJson bound to its own class; its Gson settings match the
 * parent's, filtering on @Expose and leaving HTML characters unescaped.
 */
package com.android.arsnova.utils.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PhpCallerParamWithoutEscapeHtml extends PhpCallerParam {

	public static final String TAG = "Http_P_C_PW";

	/**
	 * Implicitly calls the parent no-argument constructor, so all fields start null.
	 */
	public PhpCallerParamWithoutEscapeHtml() {
		
	}

	public PhpCallerParamWithoutEscapeHtml(String php_class, String php_method,
			PdlpModel php_param, PdlpModel me, String prefLang) {
		super(php_class, php_method, php_param, me, prefLang);
		
	}

	

	@Override
	public String toJson() {

		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.disableHtmlEscaping()
				.create() ;

		return gson.toJson(this, PhpCallerParamWithoutEscapeHtml.class);
	}

}
