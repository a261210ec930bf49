/*
 * Checks, for locales set through Robolectric qualifiers, which emergency numbers the helper lists
 * and in what order. It also checks that each entry's display name maps back to its number. The
 * shared helper asserts that round trip and the name format while it collects the numbers.
 */
package com.android.arsnova.utils.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Emergency numbers per locale and back from their labels (job 19).
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyNumberTest {

    /**
     * For each listed entry, passes its name to getNumberFromString and expects its own number
     * back, and expects the name to end with ")". It returns the numbers in list order so each
     * test can compare them as one string.
     */
    private static List<String> numbersAndLabelsBack() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> numbers = new ArrayList<>();
        for (EmergencyNumber number : EmergencyNumber.getEmergencyNumbersOfMyCountry(context)) {
            assertEquals(number.getNumber(), EmergencyNumber.getNumberFromString(context, number.getName()));
            assertEquals(")", number.getName().substring(number.getName().length() - 1));
            numbers.add(number.getNumber());
        }
        return numbers;
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void france() {
        assertEquals("[112, 15, 18, 17, 115, 119, 116000]", numbersAndLabelsBack().toString());
        // A label whose number is not in the French list gives null, and so does a null label.
        assertNull(EmergencyNumber.getNumberFromString(RuntimeEnvironment.getApplication(), "Police (911)"));
        assertNull(EmergencyNumber.getNumberFromString(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    @Config(qualifiers = "de-rCH")
    public void switzerland() {
        assertEquals("[112, 144, 118, 117]", numbersAndLabelsBack().toString());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void unitedStates() {
        assertEquals("[911]", numbersAndLabelsBack().toString());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void anotherCountry() {
        // A locale with no list of its own, Japan here, gets the generic pair 112 and 911.
        assertEquals("[112, 911]", numbersAndLabelsBack().toString());
    }
}
