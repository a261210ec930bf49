package com.android.arsnova.utils.stats;

import android.util.Log;

import com.android.arsnova.utils.info.TimeUtil;

import java.util.StringTokenizer;

/**
 * Cumulated connection: the hour it started and its length,
 * serialised as "T<hour>/<length>".
 */
public final class ConnectionCumul{
    private String hourConnectionStarted;
    private long lengthConnection;
    public static final String TAG = "Models_ConnCumul"; /* for debugging mechanisms */

    /* Constructor ( creates a new connection starting now ) */
    public ConnectionCumul(){
        this.hourConnectionStarted = TimeUtil.getCurrentHour(); Log.d(TAG, "New connection at : " + hourConnectionStarted);
        this.lengthConnection = 0;
    }

    /* Constructor ( used for deserialisation from the string form ) */
    public ConnectionCumul(String stringFromSharedP){
        // Parses the "T<hour>/<length>" form; the "T" is expected to be stripped already by the
        // caller's tokenizer.
        StringTokenizer st = new StringTokenizer(stringFromSharedP , "/");
        // An empty string leaves the fields at their defaults; a string with one token throws on
        // the second nextToken.
        if (st.countTokens() > 0) {
            hourConnectionStarted = st.nextToken(); Log.d(TAG, "Reconstruct (in Connection) : " + hourConnectionStarted);
            lengthConnection = Integer.valueOf(st.nextToken());Log.d(TAG, "Reconstruct (in Connection) : " + lengthConnection);
        }
    }
    /* Getters / Setters */
    public String getHourConnectionStarted() {
        return hourConnectionStarted;
    }
    public long getLenghtConnection() {
        return lengthConnection;
    }
    public void incrementTimeToConnection(long longToAdd){
        lengthConnection = lengthConnection + longToAdd;
    }
    public void setHourConnectionStarted(String hourConnectionStarted) {
        this.hourConnectionStarted = hourConnectionStarted;
    }
    public void setLenghtConnection(int lengthConnection) {
        this.lengthConnection = lengthConnection;
    }
    /* Override methods */
    @Override
    public String toString() {
      StringBuilder toStringBuilder = new StringBuilder("");
      // A zero-length connection writes nothing, so it disappears from the stored form.
      if(lengthConnection > 0){ // if the lengthConnection is 0, do not consider it. Prevent flooding
          toStringBuilder.append("T" + hourConnectionStarted );
          toStringBuilder.append("/" + lengthConnection);
      }
        return  toStringBuilder.toString();
    }
}
