/*
 * Checks Week's counting of connection time and its pipe-separated string form, which a Week
 * rebuilds from a list of two leading entries followed by the string's parts. Time is counted by
 * resetting the last timestamp, sleeping, and calling incrementTimeToConnection, so these tests
 * depend on real elapsed time. StartDuration rounding and SlotItem's JSON round trip are checked
 * on fixed numbers.
 */
package com.android.arsnova.utils.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.arsnova.utils.info.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Usage statistics and their string form (job 17).
 */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Test
    public void weekCountsTimeAndReadsBackFromItsString() throws Exception {
        Week week = new Week();
        // Day ids are J followed by the current day number; the hour is read up front to match the
        // connection's start hour.
        String today = "J" + TimeUtil.getCurrentDayNumberOfWeek();
        String hour = TimeUtil.getCurrentHour();
        // a connection of length 0 leaves the string
        assertEquals(week.getYear() + "W" + week.getWeekNumber() + "/0|" + today + "/0|", week.toString());

        // Resetting the timestamp starts the count; after a sleep of over a second the increment
        // adds 1 s to the week, to the day and to its first connection.
        week.reInitLastTimeTimeStamp(false);
        Thread.sleep(1100);
        week.incrementTimeToConnection();
        assertEquals(1, week.getWeekTimeConnected());
        assertEquals(1, week.getCurrentDay().getDayTimeConnected());
        assertEquals(1, week.getCurrentDay().getListConnection().get(0).getLenghtConnection());
        assertEquals(hour, week.getCurrentDay().getListConnection().get(0).getHourConnectionStarted());
        String saved = week.toString();
        // Format: year W week / seconds, then each day as J n / seconds followed by T start hour /
        // length per connection, each item ending in |; a connection of length 0 is left out.
        assertEquals(week.getYear() + "W" + week.getWeekNumber() + "/1|" + today + "/1T" + hour + "/1|", saved);

        ArrayList<String> parts = new ArrayList<>(Arrays.asList("stats", "v1"));
        // String.split drops the trailing empty part after the last |.
        parts.addAll(Arrays.asList(saved.split("\\|")));
        Week back = new Week(parts);
        assertEquals(week.getYear(), back.getYear());
        assertEquals(1, back.getListDays().size());
        // The rebuilt week must print exactly the saved string.
        assertEquals(saved, back.toString());
        // time after the reload goes to a new connection of today
        assertEquals(2, back.getCurrentDay().getListConnection().size());
    }

    @Test
    public void incrementsUnderASecondAddUp() throws Exception {
        Week week = new Week();
        week.reInitLastTimeTimeStamp(false);
        // Each 600 ms step falls short of a second, yet together they must count 1 s, so the
        // fraction is carried between calls.
        Thread.sleep(600);
        week.incrementTimeToConnection();
        Thread.sleep(600);
        week.incrementTimeToConnection();
        assertEquals(1, week.getWeekTimeConnected());
    }

    @Test
    public void anEarlierDayIsFollowedByToday() {
        // Day numbers run 1 to 7, and n % 7 + 1 picks the next day, e.g. 7 gives 1 and 3 gives 4,
        // so it is never today.
        String otherDay = "J" + (Integer.parseInt(TimeUtil.getCurrentDayNumberOfWeek()) % 7 + 1);
        // The saved day holds two connections, 60 s from hour 8 and 30 s from hour 9; on reading,
        // today is added after it as the current day.
        Week back = new Week(new ArrayList<>(Arrays.asList("stats", "v1", "2026W50/90", otherDay + "/90T8/60T9/30")));
        assertEquals(2, back.getListDays().size());
        assertEquals(30, back.getListDays().get(0).getListConnection().get(1).getLenghtConnection());
        assertEquals("J" + TimeUtil.getCurrentDayNumberOfWeek(), back.getCurrentDay().getDayNumber());
        assertTrue(back.toString().startsWith("2026W50/90|" + otherDay + "/90T8/60T9/30|"));
    }

    @Test
    public void startDurationRoundsToTheNearestMinute() {
        // 3691 s is 1 h 1 min 31 s: 31 s rounds the minute up to 2, 30 s leaves it at 1, and 1 h
        // 59 min 31 s rounds up to 2 h 0 min.
        StartDuration up = new StartDuration(3600 + 60 + 31, 600);
        assertEquals(1, up.getStartHour());
        assertEquals(2, up.getStartMinute());
        assertEquals(1, new StartDuration(3600 + 60 + 30, 600).getStartMinute());
        StartDuration nextHour = new StartDuration(3600 + 59 * 60 + 31, 600);
        assertEquals(2, nextHour.getStartHour());
        assertEquals(0, nextHour.getStartMinute());
    }

    @Test
    public void slotItemGoesToJsonAndBack() {
        SlotItem item = new SlotItem();
        item.setDayId("J6");
        item.setQuotaDaySeconds(5400);
        // Starts at 8:00 for 1800 s and at 18:30 for 900 s; the second is checked after the round
        // trip.
        item.getStartDurations().add(new StartDuration(8 * 3600, 1800));
        item.getStartDurations().add(new StartDuration(18 * 3600 + 1800, 900));
        // fromJSON takes the target class, and its result is cast back to SlotItem.
        SlotItem back = (SlotItem) item.fromJSON(item.toJSON(SlotItem.class), SlotItem.class);
        assertEquals("J6", back.getDayId());
        assertEquals(5400, back.getQuotaDaySeconds());
        assertEquals(2, back.getStartDurations().size());
        assertEquals(18, back.getStartDurations().get(1).getStartHour());
        assertEquals(30, back.getStartDurations().get(1).getStartMinute());
        assertEquals(900, back.getStartDurations().get(1).getDuration());
    }
}
