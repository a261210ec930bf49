package com.android.arsnova.utils.thirdparty;

import android.content.Context;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * ParserInterface defines an interface on how to parse certain sources.
 * Each parser must be able to parse a String, a file and an URL.
 */
public interface ParserInterface {
	
	/**
	 * JSON implementations throw only IOException; XmlPullParserException is for the XML parser.
	 */
	public Configuration fromFile(String absolutePath)
			throws IOException, XmlPullParserException;
	
	public Configuration fromHTTP(String URL, String parameter, Context context)
			throws IOException, XmlPullParserException;
	
	public Configuration fromSource(String source)
			throws IOException, XmlPullParserException;
}
