/*
 * Looks up a contact's id from a phone number, then its display name or photo URI from that id.
 * Each lookup goes through one shared helper that reads a single column from the first matching
 * row. A null argument returns null before any query, and an empty or failed query also gives
 * null, so a caller chaining lookups checks each result before the next.
 */
package com.android.arsnova.utils.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

/**
 * Reads the device's contacts provider; every method gives null where nothing is found.
 */
public final class ContactUtil {

	public static final String TAG = "ContactUtil";

	/**
	 * A selection with one placeholder, filled with the contact id, so the id is passed as an
	 * argument and not written into the SQL text.
	 */
	private static final String SQL_PARAM_WHERE_ID = ContactsContract.Contacts._ID + "=?";

	/**
	 * First value of a column of a query's first row, or null.
	 */
	private static String queryFirst(Context context, Uri uri, String column, String where, String[] whereArgs) {
		String value = null;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(uri, new String[] { column }, where, whereArgs, null);
			// An empty cursor makes moveToFirst return false, so value stays null.
			if (c != null && c.moveToFirst()) {
				value = c.getString(c.getColumnIndexOrThrow(column));
			}
		} catch (Exception e) {
			// Any exception, including a missing column from getColumnIndexOrThrow, is logged and
			// turns into a null result rather than reaching the caller.
			Log.e(TAG, "Contact query failed on " + uri + ": " + e.getMessage());
		} finally {
			// The close happens in finally, so the cursor is released on the found, empty and
			// failing paths alike.
			if (c != null) {
				c.close();
			}
		}
		return value;
	}

	public static String getContactIdWithHisNumber(Context context, String number) {
		if (number == null) {
			return null;
		}
		// The number is encoded before it is appended to the lookup URI, so characters such as +
		// or spaces cannot break the path.
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		return queryFirst(context, uri, ContactsContract.PhoneLookup._ID, null, null);
	}

	public static String getContactNameWithHisId(Context context, String id) {
		if (id == null) {
			return null;
		}
		return queryFirst(context, ContactsContract.Contacts.CONTENT_URI,
				ContactsContract.Contacts.DISPLAY_NAME, SQL_PARAM_WHERE_ID, new String[] { id });
	}

	public static Uri getPhotoUriWithContactId(Context context, String id) {
		if (id == null) {
			return null;
		}
		String photo = queryFirst(context, ContactsContract.Contacts.CONTENT_URI,
				ContactsContract.Contacts.PHOTO_URI, SQL_PARAM_WHERE_ID, new String[] { id });
		// A missing photo value stays null instead of being parsed.
		return (photo == null) ? null : Uri.parse(photo);
	}

}
