/*
 * Tests which of two location fixes counts as better by age, accuracy and provider. It also builds
 * address text from geocoder results, with placeholders for missing parts, and reads provider
 * state from a shadow location manager. The geocoder is replaced by a shadow whose answer each
 * test sets in a static field.
 */
package com.android.arsnova.utils.geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.arsnovasystems.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Geolocation (job 11).
 */
@RunWith(RobolectricTestRunner.class)
public class GeolocationUtilTest {

    /** The device's geocoder, answering with the addresses the test gives it. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so the test can set it before the code under test creates its own Geocoder; the
         * shadow returns it for any coordinates.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a fix with only the provider, time and accuracy set, the fields these rules compare.
     */
    private static Location fix(String provider, long time, float accuracy) {
        Location location = new Location(provider);
        location.setTime(time);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void betterLocationRules() {
        // Ten two-minute spans keep now minus two minutes positive.
        long now = 10 * GeolocationUtil.TWO_MINUTES;
        Location current = fix(LocationManager.GPS_PROVIDER, now, 50);
        // With no current fix, any new one counts as better.
        assertTrue(GeolocationUtil.isBetterLocation(current, null));
        // Newer by more than two minutes wins even with accuracy 900 against 50.
        assertTrue(GeolocationUtil.isBetterLocation(fix("network", now + GeolocationUtil.TWO_MINUTES + 1, 900), current));
        // Older by more than two minutes loses even with accuracy 1.
        assertFalse(GeolocationUtil.isBetterLocation(fix("gps", now - GeolocationUtil.TWO_MINUTES - 1, 1), current));
        // Within two minutes, a more accurate fix wins, 10 against 50, even though it is one
        // second older.
        assertTrue(GeolocationUtil.isBetterLocation(fix("network", now - 1000, 10), current));
        // A newer fix with equal accuracy wins, whatever its provider.
        assertTrue(GeolocationUtil.isBetterLocation(fix("network", now + 1000, 50), current));
        // newer, less accurate but not by much: only from the same provider
        assertTrue(GeolocationUtil.isBetterLocation(fix("gps", now + 1000, 150), current));
        // The same 150 against 50, worse by 100, is refused when the provider differs.
        assertFalse(GeolocationUtil.isBetterLocation(fix("network", now + 1000, 150), current));
        // Worse by 250 is refused even from the same provider.
        assertFalse(GeolocationUtil.isBetterLocation(fix("gps", now + 1000, 300), current));
        // An older fix with equal accuracy does not replace the current one.
        assertFalse(GeolocationUtil.isBetterLocation(fix("gps", now - 1000, 50), current));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void addressWithUnknownParts() {
        // The address has a street line and a country but no locality, so only the city is
        // expected as a placeholder, with parts joined by a comma and a space.
        Address address = new Address(Locale.FRANCE);
        address.setAddressLine(0, "1 rue de la Paix");
        address.setCountryName("France");
        DeviceGeocoder.addresses = Collections.singletonList(address);
        assertEquals("1 rue de la Paix, " + context.getString(R.string.ville_inconnue) + ", France",
                GeolocationUtil.getAdresse(context, 48.87, 2.33));

        // An empty address expects placeholders for street, city and country, in that order.
        DeviceGeocoder.addresses = Collections.singletonList(new Address(Locale.FRANCE));
        assertEquals(context.getString(R.string.rue_inconnue) + ", " + context.getString(R.string.ville_inconnue)
                + ", " + context.getString(R.string.pays_inconnu), GeolocationUtil.getAdresse(context, 0, 0));

        // No result at all gives the single unknown-address string.
        DeviceGeocoder.addresses = Collections.emptyList();
        assertEquals(context.getString(R.string.adresse_inconnue), GeolocationUtil.getAdresse(context, 0, 0));
    }

    @Test
    public void providersAndPlayServices() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and network disabled, so the two checks below are expected to differ.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertTrue(GeolocationUtil.isGPSProviderEnabled(context));
        assertFalse(GeolocationUtil.isNetworkProviderEnabled(context));
        // The fused provider is expected to be unavailable in this test environment.
        assertFalse(GeolocationUtil.isFusedProviderAvailable(context));
    }
}
