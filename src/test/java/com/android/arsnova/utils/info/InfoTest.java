/*
 * Checks the static helpers DeviceUtil, LocaleUtil, TimeUtil and ScreenUtil under Robolectric.
 * Each test first sets up platform state: a shadow value on the telephony or device-policy
 * service, a default Locale plus resource qualifiers, or a screen size. It then compares the
 * helper's output with a literal or with a value rebuilt from Build fields. The time tests need no
 * platform state and pin down formatting and arithmetic on fixed numbers.
 */
package com.android.arsnova.utils.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.Locale;

/**
 * Device, locale, time and screen facts (job 12).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * The Robolectric application context; every service lookup and shadow in these tests goes
     * through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceFacts() {
        assertEquals("Android_" + Build.VERSION.RELEASE.replace(" ", "_"), DeviceUtil.getAndroidVersion());
        // The shadow device ID is 37 characters long, and the assertion below requires getDeviceID
        // to return only its first 31.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("3569870123456789012345678901234567890");
        assertEquals("3569870123456789012345678901234", DeviceUtil.getDeviceID(context));

        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // No admin is active yet, so the check is false; once the shadow registers an admin
        // component for this package, only queries naming this package turn true.
        assertFalse(DeviceUtil.isDeviceAdminEnabled(context, context.getPackageName()));
        shadowOf(dpm).setActiveAdmin(new ComponentName(context.getPackageName(), "Admin"));
        assertTrue(DeviceUtil.isDeviceAdminEnabled(context, context.getPackageName()));
        assertFalse(DeviceUtil.isDeviceAdminEnabled(context, "com.example.other"));
        // The Robolectric account manager holds no accounts here, so none is found.
        assertFalse(DeviceUtil.isThereAnyGoogleAccount(context));
        // The argument is the separator that takes the place of spaces in the model name.
        assertEquals(Build.MODEL.replace(" ", "_"), DeviceUtil.getDeviceName("_"));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void frenchLocale() {
        // The JVM default is set as well as the qualifier so that the overload without a context
        // sees the same language as the resources.
        Locale.setDefault(Locale.FRANCE);
        assertEquals("fr", LocaleUtil.getLocale(context));
        assertEquals("fr", LocaleUtil.getLocale());
        // Day numbers start at 1 for Monday; in the English test 7 gives Sunday in short form.
        assertEquals("Lundi", TimeUtil.getDayStringLocalizedFromInt(1));
        // The month depends on today's date, so any of the twelve names is accepted, and the
        // French names are expected without accents.
        assertTrue(TimeUtil.getMonthInString(context).matches("Janvier|Fevrier|Mars|Avril|Mai|Juin|Juillet|Aout"
                + "|Septembre|Octobre|Novembre|Decembre"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void englishLocale() {
        Locale.setDefault(Locale.US);
        assertEquals("en", LocaleUtil.getLocale(context));
        assertEquals("en", LocaleUtil.getLocale());
        assertEquals("Sun", TimeUtil.getSmallDayStringLocalizedFromInt(7));
        assertTrue(TimeUtil.getMonthInString(context).matches("January|February|March|April|May|June|July"
                + "|August|September|October|November|December"));
    }

    @Test
    public void timeConversions() {
        // 125000 ms is 125 s, that is 2 minutes and 5 seconds with the seconds padded to two
        // digits; a negative input must come out as zero.
        assertEquals("2:05", TimeUtil.msToMinutesAndSeconds(125_000));
        assertEquals("0:00", TimeUtil.msToMinutesAndSeconds(-5_000));
        // 5400 s is 1 h 30 m; whole hours drop the minutes, less than an hour gives only minutes,
        // and 59 s, under a minute, gives "0h".
        assertEquals("1h30m", TimeUtil.getHumanReadableDurationFromSeconds(5400, "h", "m"));
        assertEquals("2h", TimeUtil.getHumanReadableDurationFromSeconds(7200L, "h", "m"));
        assertEquals("45m", TimeUtil.getHumanReadableDurationFromSeconds(2700, "h", "m"));
        assertEquals("0h", TimeUtil.getHumanReadableDurationFromSeconds(59, "h", "m"));
        // 3900 s is 65 minutes, written as zero-padded hours and minutes: 01:05.
        assertEquals("01:05", TimeUtil.getHumanReadableTimeFromSeconds(3900));
        assertEquals(3000, TimeUtil.secondsToMs(3));
        // 600 hours is 2,160,000,000 ms, so 1,700,000,000,000 minus that is 1,697,840,000,000.
        assertEquals(1697840000000L, TimeUtil.substactHours(new Date(1700000000000L), 600).getTime());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenHeight() {
        // At xhdpi the density is 2, so 640 dp of height gives 1280 pixels.
        assertEquals(1280, ScreenUtil.getHeight(Robolectric.buildActivity(Activity.class).setup().get()));
    }
}
