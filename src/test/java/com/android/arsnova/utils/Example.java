/*
 * Makes a few library calls as an app would and prints the results without asserting them. It
 * parses a configuration from XML, classifies three packages, and lists the emergency numbers for
 * the locale set by the qualifiers. Robolectric supplies the application context each call needs.
 */
package com.android.arsnova.utils;

import android.content.Context;

import com.android.arsnova.utils.apps.GenericApp;
import com.android.arsnova.utils.apps.GenericListAppAnalyzer;
import com.android.arsnova.utils.telephony.EmergencyNumber;
import com.android.arsnova.utils.thirdparty.Configuration;
import com.android.arsnova.utils.thirdparty.XMLParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's example: a few calls as an app makes them, Robolectric playing the device.
 * Run it with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class Example {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // Inside extra, each name element is paired with the value element after it, and the two
        // pairs are printed below as the allowed apps.
        Configuration config = new XMLParser().fromSource("<config><version>1.0</version>"
                + "<entry><name>APP_RESTRICTION</name><value>true</value><extra>"
                + "<name>Maps</name><value>com.google.android.apps.maps</value>"
                + "<name>Calculator</name><value>com.android.calculator2</value>"
                + "</extra></entry></config>");
        System.out.println("Configuration " + config.getVersion() + ", app restriction "
                + config.isAppRestrictionEnabled() + ", allowed apps:");
        for (GenericApp app : config.getAllowedApps().getList()) {
            System.out.println("  " + app.getDisplayedName() + " = " + app.getPackageName());
        }

        // Each row holds a package name and an activity class name, the two inputs getAppType
        // classifies.
        String[][] apps = { { "com.android.settings", "com.android.settings.wifi.WifiSettings" },
                { "com.android.dialer", "com.android.dialer.Main" }, { "com.example.game", "com.example.game.Play" } };
        for (String[] app : apps) {
            // The known-app list is passed as null, so only the two names and the context decide
            // the type.
            System.out.println("Type of " + app[0] + ": "
                    + GenericListAppAnalyzer.getAppType(app[0], app[1], null, context));
        }

        // The locale comes from the fr-rFR qualifier, so the numbers printed are the ones chosen
        // for that country.
        System.out.println("Emergency numbers for " + context.getResources().getConfiguration().locale + ":");
        for (EmergencyNumber number : EmergencyNumber.getEmergencyNumbersOfMyCountry(context)) {
            System.out.println("  " + number.getName());
        }
    }
}
