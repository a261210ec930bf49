/*
 * Holds one SMS thread as filled in by SMSUtil.getConversationList: ids, counts and the read flag
 * kept as text taken from the provider columns, plus the matched contact's name, number and photo
 * URI. Every field starts null.
 */
package com.android.arsnova.utils.telephony;

import android.net.Uri;

import java.util.ArrayList;

public class ConversationObject {

    private String contactId = null;
    private String contactName = null;
    private String contactNumber = null;
    /**
     * Read flag of the first message row the provider returned for this thread, not a summary of
     * the whole thread.
     */
    private String isRead = null;
    /**
     * Text of the thread's msg_count column.
     */
    private String numberMessages = null;
    private String threadId = null;
    private String snippet = null;
    /**
     * URI returned by ContactUtil.getPhotoUriWithContactId for contactId.
     */
    private Uri contactPicture = null;
    /**
     * Package-private and not filled by getConversationList, so it stays null until
     * setListMessages is called.
     */
    ArrayList<SMSObject> listMessages = null;

    public String getContactId() {
        return contactId;
    }

    /**
     * Holds the phone number instead when getConversationList found no contact name.
     */
    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public Uri getContactPicture() {
        return contactPicture;
    }

    public String getIsRead() {
        return isRead;
    }

    public ArrayList<SMSObject> getListMessages() {
        return listMessages;
    }

    public String getNumberMessages() {
        return numberMessages;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactPicture(Uri contactPicture) {
        this.contactPicture = contactPicture;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setListMessages(ArrayList<SMSObject> listMessages) {
        this.listMessages = listMessages;
    }

    public void setNumberMessages(String numberMessages) {
        this.numberMessages = numberMessages;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

}
