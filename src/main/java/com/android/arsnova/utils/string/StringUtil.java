package com.android.arsnova.utils.string;

/**
 * String helpers.
 */
public final class StringUtil {

	public static final String TAG = "StringUtil";

	/**
	 * Removes the // and the block comments from a JSON text. What stands inside a string value
	 * stays as it is, so an url keeps its //.
	 * 
	 * @param json the JSON text, may be null
	 * @return the text without its comments
	 */
	public static String removeComments(String json) {
		if (json == null) {
			return null;
		}
		StringBuilder result = new StringBuilder(json.length());
		boolean inString = false;
		int i = 0;
		while (i < json.length()) {
			char c = json.charAt(i);
			if (inString) {
				result.append(c);
				// The backslash and the character after it are copied together, so an escaped
				// quote does not end the string.
				if (c == '\\' && i + 1 < json.length()) {
					result.append(json.charAt(++i));
				} else if (c == '"') {
					inString = false;
				}
			} else if (json.startsWith("//", i)) {
				int end = json.indexOf('\n', i);
				// A // comment runs up to the newline, which is kept; without one it runs to the
				// end of the text.
				i = (end < 0) ? json.length() : end;
				continue;
			} else if (json.startsWith("/*", i)) {
				int end = json.indexOf("*/", i + 2);
				i = (end < 0) ? json.length() : end + 2;
				continue;
			} else {
				inString = (c == '"');
				result.append(c);
			}
			i++;
		}
		return result.toString();
	}

}
