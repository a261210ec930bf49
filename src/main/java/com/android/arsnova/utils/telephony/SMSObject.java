/*
 * Holds one SMS message as built by SMSUtil: address, body, numeric type and date. Address and
 * content start as the placeholders "Address" and "Content" until set.
 */
package com.android.arsnova.utils.telephony;

import java.sql.Date;
import java.text.SimpleDateFormat;

public final class SMSObject {

    public static final String TAG = "SMSObject";

    /**
     * Read-flag values in string form, "1" for read and "0" for not read.
     */
    public final static String IS_READ = "1";
    public final static String IS_NOT_READ = "0";

    /**
     * Ids stay 0 unless set, since SMSUtil.toSmsList fills only address, body, type and date.
     */
    private int idMessage = 0;
    private int idThread = 0;
    private int typeMessage = 0;
    /**
     * java.sql.Date built from the provider's millisecond value.
     */
    private Date date = null;

    private String addressMessage = "Address";
    private String contentMessage = "Content";

    public String getAddressMessage() {
        return addressMessage;
    }

    public String getContentMessage() {
        return contentMessage;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Uses the pattern MM/dd/yyyy HH:mm, month first with a 24-hour clock, in the default time
     * zone; date starts null, so setDate must have been called first.
     */
    public String getDateInStringFormat() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        return sdf.format(date);
    }

    public int getIdMessage() {
        return idMessage;
    }

    public int getIdThread() {
        return idThread;
    }

    public int getTypeMessage() {
        return typeMessage;
    }

    public void setAddressMessage(String addressMessage) {
        this.addressMessage = addressMessage;
    }

    public void setContentMessage(String contentMessage) {
        this.contentMessage = contentMessage;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setIdMessage(int idMessage) {
        this.idMessage = idMessage;
    }

    public void setIdThread(int idThread) {
        this.idThread = idThread;
    }

    public void setTypeMessage(int typeMessage) {
        this.typeMessage = typeMessage;
    }

}
