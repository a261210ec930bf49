/*
 * Builds a Configuration from XML with a config root that holds delay, version and entry elements.
 * Each entry holds a name, a boolean value and an optional extra made of name and value pairs. All
 * the public methods end in parseStream, which runs a pull parser over a stream, closes the stream
 * afterwards and hands the root to parseConfig. Each parse method starts on its own start tag and
 * returns on its matching end tag, so the caller's loop stops at the next end tag it meets, which
 * is its own.
 */
package com.android.arsnova.utils.thirdparty;

import android.content.Context;
import android.util.Xml;

import com.android.arsnova.utils.network.NetworkResult;
import com.android.arsnova.utils.network.NetworkUtil;
import com.android.arsnova.utils.storage.ExternalStorageUtil;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XMLParser implements the ParserInterface in order to parse content
 * to a Configuration.
 * It can process XML-content from an URL, from a String or from local
 * files stored in an external storage.
 */
public class XMLParser implements ParserInterface {
	
	public static final String TAG = "XMLParser";

	/**
	 * A null namespace makes each require call skip the namespace check and match on the tag name
	 * alone.
	 */
	private static final String namespace = null;
	
	/* MARK: "stream"-methods */
	private Configuration parseStream(InputStream stream) throws IOException, XmlPullParserException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(stream, null);
			// Moves past the prolog and any whitespace to the root start tag, which parseConfig
			// then requires to be config.
			parser.nextTag();
			
			return parseConfig(parser);
		} finally {
			stream.close();
		}
	}
	
	
	private Configuration parseConfig(XmlPullParser parser) throws IOException, XmlPullParserException {
		Configuration resultConfig = new Configuration();
		parser.require(XmlPullParser.START_TAG, namespace, Configuration.FIELD_NAME_CONFIG);
		// This loop ends at config's own end tag, because every child that is handled or skipped
		// consumes its own end tag first. A repeated delay or version overwrites the earlier one.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			/* Parse the different cases */
			if (name.equals(Configuration.FIELD_NAME_DELAY)) {
				long delay = parseDelay(parser);
				resultConfig.setDelay(delay);
			} else if (name.equals(Configuration.FIELD_NAME_VERSION)) {
				String config_version = parseVersion(parser);
				resultConfig.setVersion(config_version);
			} else if (name.equals(Entry.FIELD_NAME_ENTRY)) {
				Entry entry = parseEntry(parser);
				// An entry whose name repeats an earlier one replaces it in the configuration's
				// map.
				resultConfig.addEntry(entry);
			} else {
				skip(parser);
			}
		}
		return resultConfig;
	}
	
	
	private Entry parseEntry(XmlPullParser parser) throws IOException, XmlPullParserException {
		/* Temp data holder */
		Extra extraHolder = null;
		boolean valueHolder = false;
		String nameHolder = null;
		
		parser.require(XmlPullParser.START_TAG, namespace, Entry.FIELD_NAME_ENTRY);
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			/* Parse the different cases */
			String subtag = parser.getName();
			if (subtag.equals(Entry.FIELD_NAME_NAME)) {
				nameHolder = parseName(parser);
			} else if (subtag.equals(Entry.FIELD_NAME_VALUE)) {
				valueHolder = parseBoolean(parser);
			} else if (subtag.equals(Entry.FIELD_NAME_EXTRA)) {
				extraHolder = parseExtra(parser);
			} else {
				skip(parser);
			}
		}
		
		// The constructor gives the entry an empty Extra, but setExtra then stores extraHolder. An
		// entry without an extra tag therefore ends up with a null extra, and a missing name tag
		// leaves the name null.
		Entry toAdd = new Entry(nameHolder, valueHolder);
		toAdd.setExtra(extraHolder);
		return toAdd;
	}
	
	
	private Extra parseExtra(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, namespace, Extra.FIELD_NAME);
		
		String key = null;
		Extra extra = new Extra();
		
		// Pairs depend on order: a value is stored under the last name read. A value that comes
		// before any name goes under a null key, and a second name with no value in between
		// replaces the pending key.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			/* Parse the different cases */
			String subtag = parser.getName();
			if (subtag.equals(Entry.FIELD_NAME_NAME)) {
				key = parseName(parser);				
			} else if (subtag.equals(Entry.FIELD_NAME_VALUE)) {
				String value = parseValue(parser);
				extra.dataMap.put(key, value);
			} else {
				skip(parser);
			}
		}
		return extra;
	}
	
	
	/* primitive parse methods */
	
	private String parseName(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, namespace, Entry.FIELD_NAME_NAME);
		String name = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, Entry.FIELD_NAME_NAME);
		return name;
	}
	
	private boolean parseBoolean(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, namespace, Entry.FIELD_NAME_VALUE);
		String value = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, Entry.FIELD_NAME_VALUE);
		// Only text equal to true, ignoring case, gives true; empty or any other text gives false.
		return Boolean.valueOf(value);
	}
	
	private String parseValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, namespace, Entry.FIELD_NAME_VALUE);
		String value = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, Entry.FIELD_NAME_VALUE);
		return value;
	}
	
	private String parseVersion(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, namespace, Configuration.FIELD_NAME_VERSION);
		String version = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, Configuration.FIELD_NAME_VERSION);
		return version;
	}
	
	private long parseDelay(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, namespace, Configuration.FIELD_NAME_DELAY);
		String value = readText(parser);
		long delay = Configuration.DELAY_DEFAULT_VALUE;
		try {
			// Text that is empty or not a whole number throws here and leaves the default of
			// 30000.
			delay = Long.valueOf(value);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		parser.require(XmlPullParser.END_TAG, namespace, Configuration.FIELD_NAME_DELAY);
		return delay;
	}

	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String result = "";
		 // Text is read, and then nextTag steps to the closing tag that the caller requires. For
		 // an empty element, next already returns the end tag, and the result is an empty string.
		 if (parser.next() == XmlPullParser.TEXT) {
		        result = parser.getText();
		        parser.nextTag();
		 }
		 return result;
	}

	/* Function to ignore certain tags */
	private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		// Counts nesting so the whole subtree is consumed. For <a><b/></a>, depth goes 1, 2, 1, 0
		// and stops on a's end tag.
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}
	
	
	/* MARK: "public" methods */
	@Override
	public Configuration fromFile(String pathOfFile)
			throws IOException, XmlPullParserException {
		FileInputStream inputStream = ExternalStorageUtil.getFileInputStream(pathOfFile);
		return parseStream(inputStream);
	}
	
	@Override
	public Configuration fromHTTP(String URL, String parameter, Context context)
			throws IOException, XmlPullParserException {
		// The parameter is sent in a POST request, and the returned data is parsed as XML text.
		NetworkResult networkResult = NetworkUtil.post(URL, parameter, null, null, context);
		return fromSource(networkResult.getResultData());
	}
	
	@Override
	public Configuration fromSource(String source)
			throws IOException, XmlPullParserException {
		// getBytes uses the platform default charset, and a null source throws
		// NullPointerException here.
		InputStream inputStream = new ByteArrayInputStream(source.getBytes());
		return parseStream(inputStream);
	}
}
