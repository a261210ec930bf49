/*
 * Holds one day's total connected seconds plus its list of connection sessions, and reads and
 * writes a string form. That form is "<dayNumber>/<total>", then each session's text, then "|".
 * Both constructors leave a fresh session at the end of the list, and `incrementTimeToConnection`
 * adds time there and to the day total.
 */
package com.android.arsnova.utils.stats;

import android.util.Log;

import com.android.arsnova.utils.info.TimeUtil;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class Day{

    /**
     * "J" plus the day of the week.
     */
    private String dayNumber;
    private long dayTimeConnected;
    private ArrayList<ConnectionCumul> listConnection;
    public static final String TAG = "Models_Day"; /* for debugging mechanisms */

    /* Constructor ( creates a new day for today ) */
    public Day() {
      this.dayNumber = "J" + TimeUtil.getCurrentDayNumberOfWeek() ; Log.d(TAG, "New day number : " + dayNumber);
      // Starting with one session means `incrementTimeToConnection` always has a last element to
      // add to.
      this.listConnection = new ArrayList<ConnectionCumul>();this.listConnection.add(new ConnectionCumul());
      this.dayTimeConnected = 0;
  }

    /* Constructor ( used for deserialisation from the string form ) */
    public Day(String stringFromSharedP){
        this.listConnection = new ArrayList<ConnectionCumul>();
        // Splitting on "T" separates the header from the sessions. For example,
        // "J3/120T10/60T11/60" gives "J3/120", "10/60" and "11/60".
        StringTokenizer st = new StringTokenizer(stringFromSharedP , "T"); //splitting the day object into subparts
        // An empty string yields no tokens, leaving `dayNumber` unset and the list empty.
        if (st.countTokens() > 0) {
            StringTokenizer st2 = new StringTokenizer( st.nextToken(), "/");
            dayNumber = st2.nextToken(); Log.d(TAG, "Reconstruct (in Day) : " + dayNumber);
            dayTimeConnected = Integer.valueOf(st2.nextToken());Log.d(TAG, "Reconstruct (in Day) : " + dayTimeConnected);
            while(st.hasMoreTokens()){ // for all tokens remaining, add a new connection
                this.listConnection.add(new ConnectionCumul(st.nextToken()));
            }
            // Time counted after a reload goes to this new session, not into the last stored one.
            this.listConnection.add(new ConnectionCumul());
        }
    }
    /* Getters / Setters */
    public void addConnection(){
        listConnection.add(new ConnectionCumul());
    };

    public String getDayNumber() {
        return dayNumber;
    }
    public long getDayTimeConnected() {
        return dayTimeConnected;
    }
    public ArrayList<ConnectionCumul> getListConnection() {
        return listConnection;
    }
    public void incrementTimeToConnection(long longToAdd){
        dayTimeConnected = dayTimeConnected + longToAdd;
        // Only the most recent session receives the time; earlier sessions keep their stored
        // lengths.
        listConnection.get(listConnection.size() - 1).incrementTimeToConnection(longToAdd);
    }
    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }
    public void setDayTimeConnected(int dayTimeConnected) {
        this.dayTimeConnected = dayTimeConnected;
    }
    public void setListConnection(ArrayList<ConnectionCumul> listConnection) {
        this.listConnection = listConnection;
    }

    /* Override methods */
    @Override
    public String toString() {
      StringBuilder toStringBuilder = new StringBuilder("");
      toStringBuilder.append(dayNumber );
      toStringBuilder.append("/" + dayTimeConnected);
      // Sessions with zero length print as nothing, so an unused open session does not appear in
      // the output.
      for(ConnectionCumul connection : listConnection){
          toStringBuilder.append(connection.toString());
      }
        // The "|" marks the end of this day's record.
        return toStringBuilder.append("|").toString();
    }
}
