/*
 * Exercises three storage helpers under Robolectric: typed preference setters and getters with
 * their defaults and reset, a keyed store that saves objects or raw JSON and rebuilds them into a
 * given class, and folder creation on external storage. The preference test clears the stored
 * values first. Only then does it raise the target SDK and write through the public-preferences
 * subclass.
 */
package com.android.arsnova.utils.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.arsnova.utils.model.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Preferences, the key-value database and external storage (job 18).
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Robolectric's application context, used by every storage call in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Public preferences as an app's subclass reaches them. */
    static class SharedSettings extends PreferencesPublic {
        /**
         * Writes "mode" through the editor that getWriteInstancePublic gives for the app's own
         * package; commit() writes synchronously, so the read that follows sees the value.
         */
        static void write(Context c, String value) {
            getWriteInstancePublic(c, c.getPackageName()).putString("mode", value).commit();
        }

        /**
         * Reads "mode" from the named package's public preferences, giving "none" when the key is
         * absent.
         */
        static String read(Context c, String packageName) {
            return getReadInstancePublic(c, packageName).getString("mode", "none");
        }
    }

    @Test
    public void preferencesSetGetAndClean() {
        assertTrue(Preferences.setStringValue("name", "Kid", context));
        assertTrue(Preferences.setIntValue("age", 9, context));
        assertTrue(Preferences.setLongValue("since", 12L, context));
        // One call sets the same boolean on both keys; the check on "b" shows the whole list is
        // applied, not just its first element.
        assertTrue(Preferences.setBooleanValues(new ArrayList<>(Arrays.asList("a", "b")), true, context));
        assertEquals("Kid", Preferences.getStringValue("name", context));
        assertEquals(9, Preferences.getIntValue("age", context));
        assertEquals(12L, Preferences.getLongValue("since", context));
        assertTrue(Preferences.getBooleanValue("b", false, context));

        // Without a caller default an absent string key reads as "none"; the overloads below
        // return the default they are given instead.
        assertEquals("none", Preferences.getStringValue("missing", context));
        assertEquals("x", Preferences.getStringValue("missing", context, "x"));
        assertEquals(3, Preferences.getIntValue("missing", context, 3));
        // After the clean the int getter falls back to 0 and the boolean to the caller's false, so
        // every value set above is gone.
        assertTrue(Preferences.cleanPreferences(context));
        assertEquals(0, Preferences.getIntValue("age", context));
        assertFalse(Preferences.getBooleanValue("a", false, context));

        // apps that target Android 7 and above
        context.getApplicationInfo().targetSdkVersion = 24;
        // Under the raised target the value must still round-trip when read back by the app's own
        // package name.
        SharedSettings.write(context, "strict");
        assertEquals("strict", SharedSettings.read(context, context.getPackageName()));
    }

    @Test
    public void databaseSavesLoadsAndDeletes() {
        // Builds a Host from JSON text with host "h1" and ttl 3, which save then stores under the
        // key "host".
        Host host = Host.fromGSON("{\"host\":\"h1\",\"ttl\":3}");
        assertTrue(ArsNovaDatabase.save("host", host, Host.class, context));
        // load returns a plain Object rebuilt as the class it is given, hence the cast.
        Host back = (Host) ArsNovaDatabase.load("host", null, Host.class, context);
        assertEquals("h1", back.getHost());
        assertEquals(3, back.getTtl());
        // Once deleted, the key loads as null rather than as an empty object.
        assertTrue(ArsNovaDatabase.delete("host", context));
        assertNull(ArsNovaDatabase.load("host", null, Host.class, context));
        // The two-argument save stores a raw JSON string, and loading it with Host.class parses it
        // just like a saved object.
        assertTrue(ArsNovaDatabase.save("raw", "{\"host\":\"h2\"}", context));
        assertEquals("h2", ((Host) ArsNovaDatabase.load("raw", null, Host.class, context)).getHost());
    }

    @Test
    public void externalStorageFolders() {
        // createFolder answers with one of three result constants: OK for a new folder,
        // ALREADY_EXIST on a second call, and ALREADY_FAIL here for a nested path under a folder
        // the test never created.
        assertEquals(ExternalStorageUtil.RESULT_CREATE_FOLDER_OK, ExternalStorageUtil.createFolder("/kids"));
        assertTrue(ExternalStorageUtil.getFile("/kids").isDirectory());
        assertEquals(ExternalStorageUtil.RESULT_CREATE_FOLDER_ALREADY_EXIST, ExternalStorageUtil.createFolder("/kids"));
        assertEquals(ExternalStorageUtil.RESULT_CREATE_FOLDER_ALREADY_FAIL, ExternalStorageUtil.createFolder("/no/such"));
    }
}
