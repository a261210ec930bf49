/*
 * Checks the static, package-keyed store of temporary authorisations. addApp takes a package, an
 * allowed span and a not-allowed span in seconds. isTemporarilyAuthorised reports whether the
 * allowed span is still running, hasBeenAuthorised whether any part of the window is still open,
 * and getAuthAppLimit the window's end in epoch seconds. The store is shared across tests, so each
 * test works on its own package name.
 */
package com.android.arsnova.utils.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * Temporary authorisation windows (job 9).
 */
public class TempAuthorisedAppTest {

    /**
     * Current time in whole epoch seconds, the unit getAuthAppLimit returns.
     */
    private static long now() {
        return Calendar.getInstance().getTimeInMillis() / 1000;
    }

    @Test
    public void insideMaxAllowedTheAppIsAuthorised() {
        long before = now();
        TempAuthorisedApp.addApp("com.example.game", 60, 30);
        assertTrue(TempAuthorisedApp.isTemporarilyAuthorised("com.example.game"));
        assertTrue(TempAuthorisedApp.hasBeenAuthorised("com.example.game"));
        long limit = TempAuthorisedApp.getAuthAppLimit("com.example.game");
        // The limit is the grant time plus both spans, 60 + 30 = 90 s, so it must fall between the
        // clock read before and after plus 90.
        assertTrue(limit >= before + 90 && limit <= now() + 90);
    }

    @Test
    public void afterMaxAllowedTheAppWaitsOutNotAllowed() {
        // An allowed span of zero puts the app straight into its 60 s wait, which still counts for
        // hasBeenAuthorised; a second grant during that wait leaves the limit unchanged.
        TempAuthorisedApp.addApp("com.example.chat", 0, 60);
        long limit = TempAuthorisedApp.getAuthAppLimit("com.example.chat");
        assertFalse(TempAuthorisedApp.isTemporarilyAuthorised("com.example.chat"));
        assertTrue(TempAuthorisedApp.hasBeenAuthorised("com.example.chat"));
        // a second grant does not restart the window
        TempAuthorisedApp.addApp("com.example.chat", 600, 60);
        assertFalse(TempAuthorisedApp.isTemporarilyAuthorised("com.example.chat"));
        assertEquals(limit, TempAuthorisedApp.getAuthAppLimit("com.example.chat"));
    }

    @Test
    public void elapsedUnknownAndNullPackagesAreNotAuthorised() {
        // With both spans zero the window is already over, so nothing is kept and the limit reads
        // 0; a later grant with a 60 s allowed span then authorises the app.
        TempAuthorisedApp.addApp("com.example.video", 0, 0);
        assertFalse(TempAuthorisedApp.isTemporarilyAuthorised("com.example.video"));
        assertFalse(TempAuthorisedApp.hasBeenAuthorised("com.example.video"));
        assertEquals(0, TempAuthorisedApp.getAuthAppLimit("com.example.video"));
        TempAuthorisedApp.addApp("com.example.video", 60, 0);
        assertTrue(TempAuthorisedApp.isTemporarilyAuthorised("com.example.video"));

        // addApp must accept a null package without throwing and without making null authorised.
        TempAuthorisedApp.addApp(null, 60, 60);
        assertFalse(TempAuthorisedApp.isTemporarilyAuthorised(null));
        assertFalse(TempAuthorisedApp.hasBeenAuthorised(null));
        assertEquals(0, TempAuthorisedApp.getAuthAppLimit("com.example.unknown"));
    }
}
