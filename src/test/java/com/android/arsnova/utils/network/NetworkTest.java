/*
 * Drives NetworkUtil's GET, POST, JCall and multipart upload calls against a LocalServer on the
 * loopback address. The server answers "done" and keeps the last request in received as three
 * lines: the request line, the session name and value or null, and the body. A port with nothing
 * listening and a server that answers late give the network-error and timeout results.
 * NetworkInfoUtil is fed through shadows of the connectivity and telephony managers to check
 * network type, operator codes and subscriber identity, and that the identity is kept out of the
 * log.
 */
package com.android.arsnova.utils.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.android.arsnova.utils.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.URLDecoder;

/**
 * HTTP calls against a server on 127.0.0.1, and network and SIM info (jobs 14 and 15).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh server is started before and stopped after each test, so received reflects only that
     * test's latest request.
     */
    private LocalServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer("done");
        url = server.url("/api");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A successful call must carry the OK code and the server's fixed body.
     */
    private static void assertOk(NetworkResult result) {
        assertEquals(NetworkResult.RESULT_CODE_RESPONSE_OK, result.getResultCode());
        assertEquals("done", result.getResultData());
    }

    @Test
    public void getAndPostReachTheServer() throws Exception {
        // get appends its second argument to the first, so the value becomes the query string's
        // date.
        assertOk(NetworkUtil.get(url + "?date=", "2026-12-12"));
        assertEquals("GET /api?date=2026-12-12\nnull\n", server.received);

        // The parameter is sent URL-encoded as param, space as %20 and & as %26, and the session
        // arrives as sid=abc; with null session arguments that line reads null.
        assertOk(NetworkUtil.post(url, "a b&c", "abc", "sid", context));
        assertEquals("POST /api\nsid=abc\nparam=a%20b%26c", server.received);
        // The six-argument form takes a timeout in milliseconds, as the timeout test below shows
        // with 300.
        assertOk(NetworkUtil.post(url, "x", null, null, context, 1000));
        assertEquals("POST /api\nnull\nparam=x", server.received);
        assertOk(NetworkUtil.postJCall(url, "x", null, null, context));
        // postJCall adds jcall=ok after the parameter; the body is URL-decoded before comparing.
        assertEquals("param=x&jcall=ok", URLDecoder.decode(server.received.split("\n")[2], "UTF-8"));
    }

    @Test
    public void uploadsSendAMultipartBodyWithTheFile() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("PNGDATA");
        }
        // The upload names the user-id part remote_user_id and sends the file as tmp_name.png,
        // whatever its real name.
        assertOk(NetworkUtil.postWFile(url, 7, "e9", file.getAbsolutePath(), context));
        // A part's value follows the blank line that ends its headers, with CRLF line ends.
        assertTrue(server.received.contains("name=\"remote_user_id\"") && server.received.contains("\r\n\r\n7\r\n"));
        assertTrue(server.received.contains("filename=\"tmp_name.png\"") && server.received.contains("PNGDATA"));

        // The older upload names the exercise-id part user_exe_id and keeps the file's own name.
        assertOk(NetworkUtil.postWFileOld(url, 8, "e10", file.getAbsolutePath(), context));
        assertTrue(server.received.contains("name=\"user_exe_id\"") && server.received.contains("\r\n\r\ne10\r\n"));
        assertTrue(server.received.contains("filename=\"" + file.getName() + "\"") && server.received.contains("PNGDATA"));
        file.delete();
    }

    @Test
    public void aPortWithNoServerGivesANetworkErrorAfterThreeTries() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket leaves that port with no
        // listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        long start = System.currentTimeMillis();
        NetworkResult result = NetworkUtil.post("http://127.0.0.1:" + port + "/", "x", null, null, context);
        // Three tries with DELAY_RETRY between them mean at least two delays have passed before
        // the result comes back.
        assertTrue(System.currentTimeMillis() - start >= 2 * NetworkUtil.DELAY_RETRY);
        assertEquals(NetworkResult.RESULT_CODE_NETWORK_ERROR, result.getResultCode());
        assertNull(result.getResultData());
        // The failure gives null data and an error stack naming the connection failure.
        assertTrue(result.getErrorStack().contains("ConnectException"));

        assertEquals(NetworkResult.RESULT_CODE_NETWORK_ERROR,
                NetworkUtil.get("http://127.0.0.1:" + port, "/").getResultCode());
        // An upload of a file that does not exist, sent to the closed port, must also end as a
        // network error.
        assertEquals(NetworkResult.RESULT_CODE_NETWORK_ERROR,
                NetworkUtil.postWFile("http://127.0.0.1:" + port, 1, "e", "/missing.png", context).getResultCode());
    }

    @Test
    public void aPostTimesOutAfterItsTimeout() {
        // The server waits 1500 ms, longer than the 300 ms timeout, so the result is a timeout
        // rather than a network error.
        server.delay = 1500;
        assertEquals(NetworkResult.RESULT_CODE_TIMEOUT_ERROR,
                NetworkUtil.post(url, "x", null, null, context, 300).getResultCode());
    }

    @Test
    public void urlHelpersAndCache() {
        // Form encoding in UTF-8: space becomes +, & and = are escaped, and é becomes its two
        // UTF-8 bytes.
        assertEquals("a+b%26c%3D%C3%A9", NetworkUtil.encodeParamUrl("a b&c=é"));
        assertTrue(URLUtils.isValidEmail("kid@example.com"));
        assertFalse(URLUtils.isValidEmail(null));
        assertTrue(URLUtils.isValidURL("https://example.com/a?b=c"));
        assertFalse(URLUtils.isValidURL("not a url"));

        // With room for two entries, reading a makes b the least recently used, so putting c
        // evicts b and the count stays at 2.
        LRUCache<String, Integer> cache = new LRUCache<>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.get("a");
        cache.put("c", 3);
        assertNull(cache.get("b"));
        assertEquals(Integer.valueOf(1), cache.get("a"));
        assertEquals(2, cache.usedEntries());
    }

    @Test
    public void networkAndSimInfo() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with an active network; clearing it makes the check false.
        assertTrue(NetworkInfoUtil.checkNetworkState(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkInfoUtil.checkNetworkState(context));

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        // Wi-Fi connected while mobile is only connecting must give NETWORK; once mobile is
        // disconnected the result is WIFI.
        assertEquals(NetworkInfoUtil.NETWORK, NetworkInfoUtil.is3GOrWifi(context));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(NetworkInfoUtil.WIFI, NetworkInfoUtil.is3GOrWifi(context));
        // a Wi-Fi-only device
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // A missing mobile NetworkInfo must not break the check; with no Wi-Fi info either, the
        // result is NO_NETWORK.
        assertEquals(NetworkInfoUtil.WIFI, NetworkInfoUtil.is3GOrWifi(context));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(NetworkInfoUtil.NO_NETWORK, NetworkInfoUtil.is3GOrWifi(context));

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // roaming: the codes are the SIM's, not the network's
        shadowOf(tm).setSimOperator("20801");
        shadowOf(tm).setNetworkOperator("26201");
        assertEquals("20801", NetworkInfoUtil.getSimOperator(context));
        // The MCC is the first three digits of the SIM operator and the MNC the rest; a code
        // shorter than three digits, or empty, gives null.
        assertEquals("208", NetworkInfoUtil.getOperatorMCCCode(context));
        assertEquals("01", NetworkInfoUtil.getOperatorMNCCode(context));
        shadowOf(tm).setSimOperator("20");
        assertNull(NetworkInfoUtil.getOperatorMCCCode(context));
        assertNull(NetworkInfoUtil.getOperatorMNCCode(context));
        shadowOf(tm).setSimOperator("");
        assertNull(NetworkInfoUtil.getOperatorMCCCode(context));

        // no SIM; then the subscriber's identity and number stay out of the log
        assertNull(NetworkInfoUtil.getIMSICode(context));
        shadowOf(tm).setSubscriberId("208011234567890");
        shadowOf(tm).setLine1Number("0601020304");
        // getIMSICode keeps only the first five digits of the subscriber ID, while getFullIMSICode
        // returns all of it.
        assertEquals("20801", NetworkInfoUtil.getIMSICode(context));
        assertEquals("208011234567890", NetworkInfoUtil.getFullIMSICode(context));
        assertEquals("0601020304", NetworkInfoUtil.getMSISDN(context));
        // Every log line is scanned for the tail of the subscriber ID and for the line number.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains("1234567890") || item.msg.contains("0601020304"));
        }

        // Turning Wi-Fi off goes through WifiManager, whose shadow then reports it disabled.
        NetworkUtil.changeWifiState(context, false);
        assertFalse(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
    }
}
