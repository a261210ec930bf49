/*
 * Reads messages and threads from the Android SMS content provider and sends texts through
 * SmsManager. query runs a provider query and returns null on failure; toSmsList turns a message
 * cursor into SMSObject entries and closes it; getConversationList walks the thread list and, per
 * thread, queries its messages and looks up the matching contact through ContactUtil. The read
 * methods return null when a query fails, which callers must tell apart from an empty list.
 */
package com.android.arsnova.utils.telephony;

import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SmsManager;
import android.util.Log;

import com.android.arsnova.utils.contact.ContactUtil;

import java.sql.Date;
import java.util.ArrayList;

public final class SMSUtil {

    public static final String DELIVERED = "SMS_DELIVERED";
    public static final String SENT = "SMS_SENT";

    /**
     * Fragments for query's where and sortOrder arguments; SQL_PARAM_WHERE_THREAD_ID needs an id
     * appended, e.g. "thread_id=12".
     */
    public static final String SQL_PARAM_DATE_DESC = "date desc";
    public static final String SQL_PARAM_UNREAD_ONLY = "read=0";
    public static final String SQL_PARAM_WHERE_THREAD_ID = "thread_id=";

    public static void __debugDisplayUriFields(Context context) {
        Uri uri = Uri.parse("content://sms/");
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                Log.i("SMSUtil", "cursor is null. uri: " + uri);
                return;
            }
            int count = cursor.getColumnCount();
            for (int i = 0; i < count; i++) {
                Log.i("SMSUtil", "Field n°" + i + " : " + cursor.getColumnName(i));
            }
        } catch (Exception e) {
            Log.e("SMSUtil", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Passes a null projection, so every column comes back, and no selection arguments, so where
     * must hold its values as literal SQL. Returns null both when the provider gives no cursor and
     * when the query throws; the caller owns a non-null cursor and must close it.
     */
    private static Cursor query(Context context, Uri uri, String where, String sortOrder) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, null, where, null, sortOrder);
            if (c == null) {
                Log.i("SMSUtil", "Cursor is null. uri: " + uri);
            }
        } catch (Exception e) {
            Log.e("SMSUtil", e.getMessage());
        }
        return c;
    }

    /**
     * Consumes the cursor and closes it in every case. Each row gives address, body, type and
     * date, where type and date arrive as text: a date text of " 1000 " is trimmed and becomes a
     * Date 1000 ms after the epoch. An exception in any row stops the loop, and the rows already
     * read are still returned.
     */
    private static ArrayList<SMSObject> toSmsList(Context context, Cursor sms) {
        ArrayList<SMSObject> smsList = new ArrayList<SMSObject>();
        try {
            boolean hasNext = sms.moveToFirst();
            while (hasNext) {
                SMSObject oneMessage = new SMSObject();
                String address = sms.getString(sms.getColumnIndexOrThrow("address"));
                String body = sms.getString(sms.getColumnIndexOrThrow("body"));
                int type = Integer.valueOf(sms.getString(sms.getColumnIndexOrThrow("type")));
                String date = sms.getString(sms.getColumnIndexOrThrow("date")).trim();
                oneMessage.setAddressMessage(address);
                oneMessage.setContentMessage(body);
                oneMessage.setTypeMessage(type);
                oneMessage.setDate(new Date(Long.parseLong(date)));
                smsList.add(oneMessage);
                hasNext = sms.moveToNext();
            }
        } catch (Exception e) {
            Log.e("SMSUtil", e.getMessage());
        } finally {
            sms.close();
        }
        return smsList;
    }

    /**
     * where may be null for all messages or a fragment such as SQL_PARAM_UNREAD_ONLY; returns null
     * only when the query fails.
     */
    public static ArrayList<SMSObject> getAllSMS(Context context, String where) {
        Cursor smsC = query(context, Uri.parse("content://sms/"), where, null);
        if (smsC != null) {
            return toSmsList(context, smsC);
        }
        return null;
    }

    public static ArrayList<ConversationObject> getConversationList(Context context) {
        // Threads come newest first through the date desc sort order.
        Cursor cr = query(context, Uri.parse("content://sms/conversations/"), null, SQL_PARAM_DATE_DESC);
        Uri sms = Uri.parse("content://sms/");
        ArrayList<ConversationObject> conversation = new ArrayList<ConversationObject>();
        if (cr == null) {
            return null;
        }
        try {
            // The result of moveToFirst is not checked; with zero rows count is 0, the loop does
            // not run and an empty list is returned.
            cr.moveToFirst();
            int count = cr.getCount();
            for (int i = 0; i < count; i++) {
                ConversationObject oneConversation = new ConversationObject();
                // These columns are read as text; a null value makes toString throw, and the catch
                // below then returns null, dropping entries already built.
                oneConversation.setNumberMessages(cr.getString(cr.getColumnIndexOrThrow("msg_count")).toString());
                oneConversation.setThreadId(cr.getString(cr.getColumnIndexOrThrow("thread_id")).toString());
                oneConversation.setSnippet(cr.getString(cr.getColumnIndexOrThrow("snippet")).toString());
                // Per-thread query such as "thread_id=12"; its first row supplies the number and
                // read flag shown for the whole conversation.
                Cursor cri = query(context, sms, SQL_PARAM_WHERE_THREAD_ID + oneConversation.getThreadId(), null);
                if (cri == null) {
                    // A failed inner query discards the whole list; the finally block still closes
                    // cr.
                    return null;
                }
                cri.moveToFirst();
                oneConversation.setContactNumber(cri.getString(cri.getColumnIndexOrThrow("address")));
                oneConversation.setIsRead(cri.getString(cri.getColumnIndexOrThrow("read")));
                oneConversation.setContactId(ContactUtil.getContactIdWithHisNumber(context, oneConversation.getContactNumber()));
                // Closed before the contact lookups, which use only the values already copied out.
                cri.close();
                // When no contact name is found, the phone number stands in as the name.
                String name = ContactUtil.getContactNameWithHisId(context, oneConversation.getContactId());
                if (name == null) {
                    oneConversation.setContactName(oneConversation.getContactNumber());
                } else {
                    oneConversation.setContactName(name);
                }
                oneConversation.setContactPicture(
                        ContactUtil.getPhotoUriWithContactId(context, oneConversation.getContactId())
                );
                conversation.add(oneConversation);
                cr.moveToNext();
            }
            return conversation;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cr.close();
        }
        return null;
    }

    public static ArrayList<SMSObject> getInboxOnlySMS(Context context, String where) {
        Cursor smsC = query(context, Uri.parse("content://sms/inbox"), where, null);
        if (smsC != null) {
            return toSmsList(context, smsC);
        }
        return null;
    }

    /**
     * divideMessage splits the text into parts that each fit one SMS; a single part goes through
     * sendTextMessage and several through sendMultipartTextMessage. true only means no Exception
     * or Error was thrown while handing the message off; sending and delivery are reported later
     * through the two PendingIntents.
     */
    public static boolean sendSMS(String content, String number, PendingIntent sentPI, PendingIntent deliveryPI) {
        boolean result = true;

        try {
            SmsManager smsManager = SmsManager.getDefault();
            if(smsManager.divideMessage(content).size() <= 1) {
                smsManager.sendTextMessage(
                        number,
                        null,
                        content,
                        sentPI,
                        deliveryPI
                );
            } else {
                // Each intent list holds just the one intent passed in, not one intent per part.
                ArrayList<String> parts = smsManager.divideMessage(content);
                ArrayList<PendingIntent> sentIntentList = new ArrayList<PendingIntent>();
                sentIntentList.add(sentPI);
                ArrayList<PendingIntent> deliveryIntentList = new ArrayList<PendingIntent>();
                deliveryIntentList.add(deliveryPI);
                smsManager.sendMultipartTextMessage(
                        number,
                        null,
                        parts,
                        sentIntentList,
                        deliveryIntentList
                );
            }
        } catch(Exception e) {
            result = false;
            e.printStackTrace();
        } catch(Error e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }

}
