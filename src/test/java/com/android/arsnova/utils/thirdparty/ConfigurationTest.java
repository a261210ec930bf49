/*
 * Checks that the XML and JSON parsers build a Configuration from a string, from a file on
 * external storage and from an HTTP response served by a local server. It also checks which
 * defaults and rules that Configuration applies. Two shared checks fix the expected values of each
 * sample document, so every source is held to the same result. A third test drives
 * GenericConnection with a connector whose HTTP method can be switched between calls.
 */
package com.android.arsnova.utils.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.arsnova.utils.LocalServer;
import com.android.arsnova.utils.apps.GenericListApp;
import com.android.arsnova.utils.network.NetworkResult;
import com.android.arsnova.utils.storage.ExternalStorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Remote configuration from a string, a file on external storage and HTTP (job 16).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    /**
     * Sample XML with a version, a delay, an unrelated comment element holding nested markup, and
     * three entries. WEB_FILTERING's value is "TRUE" and START_ON_BOOT's is "no", which the checks
     * read as enabled and off. APP_RESTRICTION and WEB_FILTERING each carry an extra.
     */
    static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n"
            + "<version>1.2</version><delay>45000</delay><comment><b>skipped</b></comment>\n"
            + "<entry><name>APP_RESTRICTION</name><value>true</value>"
            + "<extra><name>Notes</name><value>com.example.notes</value></extra></entry>\n"
            + "<entry><name>WEB_FILTERING</name><value>TRUE</value>"
            + "<extra><name>filtering_level</name><value>2</value></extra></entry>\n"
            + "<entry><name>START_ON_BOOT</name><value>no</value></entry>\n</config>";

    /**
     * JSON sample with entries keyed by name under entryList, the app list sitting in
     * extra.dataMap as displayed name to package.
     */
    static final String JSON = "{\"version\":\"2.0\",\"delay\":1000,\"entryList\":{\"SYSTEM_APPS\":"
            + "{\"name\":\"SYSTEM_APPS\",\"value\":true,\"extra\":{\"dataMap\":{\"Phone\":\"com.android.phone\"}}}}}";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The APP_RESTRICTION extra becomes the allowed-app list and the WEB_FILTERING extra sets
     * level 2. The absent SYSTEM_APPS entry gives null rather than an empty list.
     */
    private static void assertXmlConfiguration(Configuration config) {
        assertEquals("1.2", config.getVersion());
        assertEquals(45000L, config.getDelay());
        assertTrue(config.isAppRestrictionEnabled());
        GenericListApp allowed = config.getAllowedApps();
        assertEquals("Notes", allowed.get(0).getDisplayedName());
        assertEquals("com.example.notes", allowed.get(0).getPackageName());
        assertNull(config.getSystemApps());
        assertTrue(config.isWebFilterEnabled());
        assertEquals(2, config.getWebProtectionLevel());
        assertFalse(config.isStartOnBoot());
        assertFalse(config.isSessionNeedToBeClosed());
    }

    /**
     * With no WEB_FILTERING entry the protection level is 4, and with no START_ON_BOOT entry start
     * on boot is on.
     */
    private static void assertJsonConfiguration(Configuration config) {
        assertEquals("2.0", config.getVersion());
        assertEquals(1000L, config.getDelay());
        assertEquals("com.android.phone", config.getSystemApps().get(0).getPackageName());
        assertNull(config.getAllowedApps());
        assertEquals(4, config.getWebProtectionLevel());
        assertTrue(config.isStartOnBoot());
    }

    @Test
    public void parsersReadAStringAFileAndHttp() throws Exception {
        assertXmlConfiguration(new XMLParser().fromSource(XML));
        assertJsonConfiguration(new JSONParser().fromSource(JSON));

        // The folder is created before the files are written; the parsers then read them back by
        // the same relative paths.
        ExternalStorageUtil.createFolder("/config");
        try (FileWriter writer = new FileWriter(ExternalStorageUtil.getFile("/config/parental.xml"))) {
            writer.write(XML);
        }
        try (FileWriter writer = new FileWriter(ExternalStorageUtil.getFile("/config/parental.json"))) {
            // Breaking the JSON after every comma checks that fromFile copes with text spread over
            // several lines.
            writer.write(JSON.replace(",", ",\n"));
        }
        assertXmlConfiguration(new XMLParser().fromFile("/config/parental.xml"));
        assertJsonConfiguration(new JSONParser().fromFile("/config/parental.json"));

        // The local server answers with the given body, and its received field keeps the request
        // it saw.
        LocalServer server = new LocalServer(XML);
        assertXmlConfiguration(new XMLParser().fromHTTP(server.url("/config"), "device=1", context));
        // The extra parameter is sent URL-encoded as "param", so "device=1" arrives as device%3D1.
        assertTrue(server.received.endsWith("param=device%3D1"));
        server.stop();
        server = new LocalServer(JSON);
        assertJsonConfiguration(new JSONParser().fromHTTP(server.url("/config"), "device=1", context));
        server.stop();
    }

    @Test
    public void configurationRulesAndFallbacks() throws Exception {
        // The delay "soon" is not a number and falls back to the default; with no version element
        // the version reads "0.0".
        Configuration config = new XMLParser().fromSource("<config><delay>soon</delay><entry>"
                + "<name>WEB_FILTERING</name><value>true</value></entry><entry><name>SESSION_CLOSED</name>"
                + "<value>true</value></entry></config>");
        assertEquals(Configuration.DELAY_DEFAULT_VALUE, config.getDelay());
        assertEquals("0.0", config.getVersion());
        // an entry without extra
        assertEquals(4, config.getWebProtectionLevel());
        assertTrue(config.isSessionNeedToBeClosed());
        // Entries left out take their defaults: the desktop is not allowed and start on boot is
        // on.
        assertFalse(config.isAndroidDesktopAllowed());
        assertTrue(config.isStartOnBoot());
        // Two entries are counted, and the set comparison leaves the order getEntry returns them
        // in open.
        assertEquals(2, config.getNumberEntrys());
        // getEntry(i) walks every entry
        assertEquals(new HashSet<>(Arrays.asList("WEB_FILTERING", "SESSION_CLOSED")),
                new HashSet<>(Arrays.asList(config.getEntry(0).name, config.getEntry(1).name)));

        // Unlike the XML parser, which falls back to the default delay, a non-numeric JSON delay
        // makes the whole parse return null.
        assertNull(new JSONParser().fromSource("{\"delay\": \"not a number\"}"));

        // app lists whose entry has no extra are empty
        Configuration bare = new XMLParser().fromSource("<config><entry><name>APP_RESTRICTION</name><value>true</value>"
                + "</entry><entry><name>SYSTEM_APPS</name><value>true</value></entry></config>");
        // Entries that are present but have no extra give empty lists, whereas absent entries give
        // null.
        assertEquals(0, bare.getAllowedApps().size());
        assertEquals(0, bare.getSystemApps().size());
    }

    @Test
    public void genericConnectionFollowsItsMethod() throws Exception {
        // The method sits in a one-element array so the test can change it between calls while the
        // anonymous connector reads it.
        final LocalServer server = new LocalServer("ok");
        final String[] method = { GenericConnection.METHOD_GET };
        ConnectionInterface connector = new ConnectionInterface() {
            @Override public String getMethod() { return method[0]; }
            @Override public String getUrl() { return server.url("/connect?user="); }
        };
        IdentityInterface identity = () -> "42";

        // With GET the identity "42" is appended to the connector's URL, giving /connect?user=42.
        NetworkResult result = GenericConnection.connect(context, connector, identity);
        assertEquals("ok", result.getResultData());
        assertTrue(server.received.startsWith("GET /connect?user=42\n"));
        method[0] = GenericConnection.METHOD_POST;
        GenericConnection.connect(context, connector, identity);
        // With POST the URL is sent unchanged and the identity travels in the body as param=42,
        // after the request line and a null line.
        assertEquals("POST /connect?user=\nnull\nparam=42", server.received);
        method[0] = "PUT";
        // Any method other than GET or POST gives null.
        assertNull(GenericConnection.connect(context, connector, identity));
        server.stop();
    }
}
