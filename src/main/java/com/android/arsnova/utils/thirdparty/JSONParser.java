/*
 * Builds a Configuration from JSON text with Gson. The text can come from a file on external
 * storage, from the data of an HTTP POST response or from a string. Each of the three public
 * methods gathers the text and passes it to parseJson, which returns null rather than throwing
 * when conversion fails.
 */
package com.android.arsnova.utils.thirdparty;

import android.content.Context;

import com.android.arsnova.utils.network.NetworkResult;
import com.android.arsnova.utils.network.NetworkUtil;
import com.android.arsnova.utils.storage.ExternalStorageUtil;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Implements the ParserInterface to parse JSON-compatible content
 * to a Configuration-Object.
 */
public final class JSONParser implements ParserInterface {

	public JSONParser() {
		super();
	}
	
	/**
	 * Any exception from Gson, such as one for malformed JSON, is printed and becomes a null
	 * result, so callers must check for null.
	 */
	private Configuration parseJson(String jsonContent) {
		Configuration parsedConfig;
		try {
			Gson converter = new Gson();
			parsedConfig = converter.fromJson(jsonContent, Configuration.class);
		} catch (Exception e) {
			e.printStackTrace();
			parsedConfig = null;
		}
		
		return parsedConfig;
	}

	@Override
	public Configuration fromFile(String absolutePath) throws IOException {
		/* Read out all content of the file and store it in jsonFileContent as a String */
		FileInputStream fileInputStream = ExternalStorageUtil.getFileInputStream(absolutePath);
		BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream));
		StringBuilder jsonFileContent = new StringBuilder();
		String line = null;
		try {
			// readLine drops the line breaks, so the lines are joined with nothing between them
			// before parsing.
			while ((line = reader.readLine()) != null) {
			    jsonFileContent.append(line);
			}
		} finally {
			reader.close();
		}
		
		/* Parse content */
		return parseJson(jsonFileContent.toString());
	}

	@Override
	public Configuration fromHTTP(String URL, String parameter, Context context) {
		NetworkResult networkResult = NetworkUtil.post(URL, parameter, null, null, context);
		return parseJson(networkResult.getResultData());
	}

	@Override
	public Configuration fromSource(String source) {
		return parseJson(source);
	}

}
