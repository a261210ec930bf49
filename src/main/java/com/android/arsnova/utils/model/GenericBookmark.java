/*
 * Plain data holder for a bookmark: an integer id, a display name and a URL, each readable and
 * writable through its getter and setter and marked with @Expose for Gson.
 */
package com.android.arsnova.utils.model;

import com.google.gson.annotations.Expose;

public class GenericBookmark{

	
	@Expose protected int idBookmark;
	@Expose protected String nameBookmark;
	@Expose protected String urlBookmark;	
	
	
	
	
	/**
	 * Leaves every field at its Java default (0 and null), so Gson or a caller can fill them in
	 * afterwards.
	 */
	public GenericBookmark() {}




	public GenericBookmark(int _id,String _name, String _url) {
		super();
		this.idBookmark = _id;
		this.nameBookmark = _name;
		this.urlBookmark = _url;
	}

	
	
	
	
	
	public int getIdBookmark() {
		return idBookmark;
	}




	public String getNameBookmark() {
		return nameBookmark;
	}




	public String getUrlBookmark() {
		return urlBookmark;
	}




	public void setIdBookmark(int _idBookmark) {
		this.idBookmark = _idBookmark;
	}




	public void setNameBookmark(String _nameBookmark) {
		this.nameBookmark = _nameBookmark;
	}




	public void setUrlBookmark(String _urlBookmark) {
		this.urlBookmark = _urlBookmark;
	}

	
	
	
	
	
	
	
	
}
