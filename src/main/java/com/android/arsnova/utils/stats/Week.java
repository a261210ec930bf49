package com.android.arsnova.utils.stats;

import android.util.Log;

import com.android.arsnova.utils.info.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

/**
 * One week of statistics stored as "<year>W<week>/<seconds>|" followed by each day.
 */
public final class Week{

    public int currentDay;
    private long weekTimeConnected;
    private long lastTimeStamp = 0; // last time the connection time was counted
    private String weekNumber;
    private String year;
    private ArrayList<Day> listDays;
    public static final String TAG = "Models_Week";

    /* Constructor ( creates a new week for the current date ) */
    public Week() {
        this.weekNumber = TimeUtil.getCurrentWeekNumberOfYear();
        this.year = TimeUtil.getCurrentYear();
//         prevent about the ambiguity about the week 1 and 53/52 ( week 1 of january can be week 52/53 of december )
        Calendar calendar = Calendar.getInstance();
        int numberOfWeekOfTheYear = Integer.parseInt(weekNumber) ;
        int currentNumberOfMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        // Week 1 outside January belongs to the next year; week 52 or 53 outside December belongs
        // to the previous year.
        if(numberOfWeekOfTheYear == 1 && currentNumberOfMonth != 0){ currentYear += 1; year = String.valueOf(currentYear);} // week 1 already started in december: it belongs to the next year
        else if(numberOfWeekOfTheYear >= 52 && currentNumberOfMonth != 11){currentYear -= 1 ; year = String.valueOf(currentYear);}

        Log.d(TAG, "Got a new date : S" + numberOfWeekOfTheYear + " of " + year);
        Log.d(TAG, "New week number : " + weekNumber + " for year : " + year);
        this.listDays = new ArrayList<Day>();
        this.listDays.add(new Day());
        this.currentDay = 0;
        this.weekTimeConnected = 0;
  }

    /* Constructor ( used for deserialisation from the string form )
    * With the ArrayList<String> containing the weekformated. Each one will be decomposed an injected into listDays */
    public Week(ArrayList<String> stringFromSharedP){
        this.listDays = new ArrayList<Day>();
        ArrayList<String> stringsOfTheWeek = new ArrayList<String>(); // to split the week header
        // Index 2 holds the week header; the first three entries are dropped below as header data.
        StringTokenizer st = new StringTokenizer(stringFromSharedP.get(2) , "W");
        if ( st.countTokens() > 0) {
            while (st.hasMoreTokens()) {
                stringsOfTheWeek.add(st.nextToken());
            }
        }
        year = stringsOfTheWeek.get(0); Log.d(TAG, "Reconstruct (in Week) : " + year);
        StringTokenizer st2 = new StringTokenizer( stringsOfTheWeek.get(1), "/");
        if (st2.countTokens() > 0) {
            weekNumber = st2.nextToken(); Log.d(TAG, "Reconstruct (in Week) : " + weekNumber);
            weekTimeConnected = Integer.valueOf(st2.nextToken());Log.d(TAG, "Reconstruct (in Week)  : " + weekTimeConnected);
        }

        // drop the three header entries, the remaining ones are days
        stringFromSharedP.remove(0);
        stringFromSharedP.remove(0);
        stringFromSharedP.remove(0);
        // Starts at -1 so that after the loop it indexes the last parsed day; with no days, the
        // get below throws.
        currentDay = -1;
        for(String dayFormated : stringFromSharedP){ // for all day object found, create the corresponding day and add them to the week
            listDays.add(new Day(dayFormated)); currentDay += 1;
        }
        // A new Day is added only when the last saved day is not today, so time keeps adding to
        // today's entry.
        if(!listDays.get(currentDay).getDayNumber().equals("J" + TimeUtil.getCurrentDayNumberOfWeek())){ // if the last day object retrieved (current) isn't a day of today, create a new one for today
            Log.d(TAG, "It's a new day, so we create a new day...");
            listDays.add(new Day()); currentDay += 1;
        }
    }

    public Day getCurrentDay(){
        return listDays.get(currentDay);
    }
    public ArrayList<Day> getListDays() {
        return listDays;
    }

    public String getWeekNumber() {
        return weekNumber;
    }
    public long getWeekTimeConnected() {
        return weekTimeConnected;
    }

    public String getYear() {
        return year;
    }
    public void incrementTimeToConnection(){
        // On the first call the stamp is set to now, so that call adds 0 seconds.
        if(lastTimeStamp == 0){ // if lastTimeStamp isn't initialised, initialise it
            lastTimeStamp = System.currentTimeMillis();
        }
        long tempTime = System.currentTimeMillis(); // get the time in the most actualised way
        // The stamp moves by the whole seconds counted, so leftover milliseconds go to the next call.
        long diffReturned = (tempTime-lastTimeStamp)/1000; // get the differential between last time record and the actualised one
        weekTimeConnected = weekTimeConnected + diffReturned;
        lastTimeStamp = lastTimeStamp + diffReturned * 1000;
        listDays.get(currentDay).incrementTimeToConnection(diffReturned); // sending the differntial in seconds to a method in Day that increments the right stats

    }

    public void reInitLastTimeTimeStamp(boolean newDay){

        // Resetting the stamp keeps time spent while not counting out of the next increment.
        lastTimeStamp = System.currentTimeMillis();
        if(newDay){
            listDays.get(currentDay).addConnection();
        }
    }
    public void setListDays(ArrayList<Day> listDays) {
        this.listDays = listDays;
    }

    public void setWeekNumber(String weekNumber) {
        this.weekNumber = weekNumber;
    }

    public void setWeekTimeConnected(int weekTimeConnected) {
        this.weekTimeConnected = weekTimeConnected;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /* Override methods */
    @Override
    public String toString() {
        StringBuilder toStringBuilder = new StringBuilder("");
        toStringBuilder.append(year + "");
        toStringBuilder.append("W" + weekNumber );
        toStringBuilder.append("/" + weekTimeConnected);
        toStringBuilder.append("|");
        for(Day day : listDays){
            toStringBuilder.append(day.toString());
        }
        return toStringBuilder.toString();
    }

}
