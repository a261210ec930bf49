/*
 * Runs the SMS and call helpers against two in-test content providers that setUp registers under
 * the "sms" and "com.android.contacts" authorities, so every query sees the same three messages
 * and one contact. The SMS provider answers inbox, conversation and plain queries from an
 * in-memory SQLite table. The contacts provider answers lookups by phone number and by contact id.
 * Sending goes through Robolectric's shadow SmsManager after a proxy SMS service is installed, and
 * dialing is checked through the activity's started intents.
 */
package com.android.arsnova.utils.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * SMS, conversations and calls (job 19). The device's SMS and contacts providers are the test's.
 */
@RunWith(RobolectricTestRunner.class)
public class SMSUtilTest {

    /** The device's SMS provider: one table, with inbox and conversations views. */
    public static class SmsProvider extends ContentProvider {
        /**
         * In-memory database opened in onCreate; only this provider instance sees it.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so the seed rows are rebuilt each time the
            // provider is created.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, body TEXT,"
                    + " type INTEGER, date INTEGER, read INTEGER)");
            // Seeds two threads: thread 1 holds a read incoming (1000) and a read sent (2000)
            // message with 0601020304, and thread 2 one unread incoming message from +3312345 at
            // 3000. Type 1 is what the inbox filter keeps.
            db.execSQL("INSERT INTO sms (thread_id, address, body, type, date, read) VALUES"
                    + " (1, '0601020304', 'Home at 6', 1, 1000, 1), (1, '0601020304', 'OK', 2, 2000, 1),"
                    + " (2, '+3312345', 'Your code: 42', 1, 3000, 0)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any URI with a "conversations" segment gets one row per thread with its message
            // count and latest date. With a single MAX aggregate SQLite takes the bare body column
            // from the max-date row, so thread 1's snippet is "OK".
            if (uri.getPathSegments().contains("conversations")) {
                return db.rawQuery("SELECT thread_id, COUNT(*) AS msg_count, body AS snippet, MAX(date) AS date"
                        + " FROM sms GROUP BY thread_id ORDER BY " + sortOrder, null);
            }
            // Inbox URIs keep only type 1, and a caller's selection is ANDed in parentheses so an
            // OR inside it cannot widen that filter.
            String where = uri.getPathSegments().contains("inbox") ? "type=1" : null;
            if (selection != null) {
                where = (where == null) ? selection : where + " AND (" + selection + ")";
            }
            // With no sort order given, rows come back by date ascending.
            return db.query("sms", projection, where, args, null, null, sortOrder == null ? "date" : sortOrder);
        }

        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are not supported: insert gives null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The device's contacts provider, with one contact. */
    public static class ContactsProvider extends SmsProvider {
        /**
         * Skips the parent's database setup; this provider builds its rows on the fly and extends
         * SmsProvider only for its write methods.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has exactly the requested columns and stays empty unless the request
            // matches the one contact.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A phone_lookup URI matches when its last segment is 0601020304; any other query
            // matches when its first selection argument is "7", the contact's id.
            boolean mom = uri.getPathSegments().get(0).equals("phone_lookup")
                    ? uri.getLastPathSegment().equals("0601020304") : args[0].equals("7");
            if (mom) {
                List<Object> row = new ArrayList<>();
                // Fills each requested column: "_id" gets "7", "display_name" gets "Mom", and
                // every other column the photo URI.
                for (String column : projection) {
                    row.add(column.equals("_id") ? "7" : column.equals("display_name") ? "Mom"
                            : "content://com.android.contacts/contacts/7/photo");
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /** The device's SMS service, as the platform finds it. */
    private static void registerSmsService() {
        // A dynamic proxy implements ISms: every int-returning method gives 1, every boolean one
        // true, and anything else null.
        final ISms service = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] { ISms.class },
                (proxy, method, args) -> method.getReturnType() == int.class ? 1
                        : method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        // Turns on TelephonyManager's static service-handle cache and puts the proxy in it, where
        // SmsManager's calls reach it.
        ReflectionHelpers.setStaticField(TelephonyManager.class, "sServiceHandleCacheEnabled", true);
        ReflectionHelpers.setStaticField(TelephonyManager.class, "sISms", service);
    }

    @Before
    public void setUp() {
        // Both providers are registered before each test, so every query in the tests runs against
        // the seeded rows.
        Robolectric.buildContentProvider(SmsProvider.class).create("sms");
        Robolectric.buildContentProvider(ContactsProvider.class).create("com.android.contacts");
    }

    @Test
    public void smsAndConversations() {
        // With a null selection all three rows come back by date, so the second is the sent "OK"
        // with type 2 and date 2000.
        ArrayList<SMSObject> all = SMSUtil.getAllSMS(RuntimeEnvironment.getApplication(), null);
        assertEquals(3, all.size());
        assertEquals("OK", all.get(1).getContentMessage());
        assertEquals(2, all.get(1).getTypeMessage());
        assertEquals(2000L, all.get(1).getDate().getTime());
        // The unread-only selection leaves just the thread 2 message.
        ArrayList<SMSObject> unread = SMSUtil.getAllSMS(RuntimeEnvironment.getApplication(), SMSUtil.SQL_PARAM_UNREAD_ONLY);
        assertEquals("+3312345", unread.get(0).getAddressMessage());
        assertEquals(1, unread.size());
        // The inbox drops the sent message, leaving 2.
        assertEquals(2, SMSUtil.getInboxOnlySMS(RuntimeEnvironment.getApplication(), null).size());

        ArrayList<ConversationObject> conversations = SMSUtil.getConversationList(RuntimeEnvironment.getApplication());
        assertEquals(2, conversations.size());
        // Thread 2 comes first. Its address matches no contact, so the name falls back to the
        // address, the id and picture stay null, and its unread message shows as "0".
        ConversationObject unknown = conversations.get(0);
        assertEquals("+3312345", unknown.getContactName());
        assertNull(unknown.getContactId());
        assertNull(unknown.getContactPicture());
        assertEquals("0", unknown.getIsRead());
        // Thread 1's address resolves to Mom through phone_lookup, and her id 7 then gives the
        // photo URI; the count is 2.
        ConversationObject mom = conversations.get(1);
        assertEquals("Mom", mom.getContactName());
        assertEquals("2", mom.getNumberMessages());
        assertEquals("OK", mom.getSnippet());
        assertEquals(Uri.parse("content://com.android.contacts/contacts/7/photo"), mom.getContactPicture());
    }

    @Test
    public void sendSmsAndCall() {
        // The proxy service must be in place before SmsManager is used.
        registerSmsService();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertTrue(SMSUtil.sendSMS("On my way", "0601020304", null, null));
        assertEquals("On my way", sms.getLastSentTextMessageParams().getText());
        // 20 times 10 digits makes 200 characters, above the 160 one GSM message holds, so the
        // text goes out as two parts.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            longText.append("0123456789");
        }
        assertTrue(SMSUtil.sendSMS(longText.toString(), "0601020304", null, null));
        assertEquals(2, sms.getLastSentMultipartTextMessageParams().getParts().size());
        // past 70 characters that are not in the GSM alphabet
        String cyrillic = longText.substring(0, 100).replace('0', '\u0436');
        // The joined parts must equal the input exactly, so splitting neither drops nor changes a
        // character.
        assertTrue(SMSUtil.sendSMS(cyrillic, "0601020304", null, null));
        assertEquals(cyrillic, String.join("", sms.getLastSentMultipartTextMessageParams().getParts()));

        // cleanNumber strips the dots, spaces and dashes and keeps the digits.
        assertEquals("0601020304", CallUtil.cleanNumber("06.01 02-03 04"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // launchCall starts an ACTION_DIAL intent with a tel: URI, which only opens the dialer.
        CallUtil.launchCall(activity, "112");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getDataString());
    }
}
