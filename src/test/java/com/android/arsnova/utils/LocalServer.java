package com.android.arsnova.utils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;

/**
 * An HTTP server on 127.0.0.1 that answers every request with one body, after a delay in ms if
 * one is set, and keeps what it last received: the method and URI, the cookie header and the
 * body, a line each.
 */
public final class LocalServer {

    private final HttpServer server;
    /**
     * Volatile because the handler runs on the server's thread while the test reads and writes
     * these.
     */
    public volatile String received;
    public volatile long delay;

    public LocalServer(final String answer) throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The delay comes before the body is read, so a test can make a client time out;
                // an interrupt ends it early and keeps the flag set.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The \A delimiter makes next() return the whole body; an empty body has no token,
            // hence the check.
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            // A request without a cookie header puts the text "null" on the second line.
            received = exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
                    + exchange.getRequestHeaders().getFirst("Cookie") + "\n"
                    + (scanner.hasNext() ? scanner.next() : "");
            byte[] bytes = answer.getBytes("UTF-8");
            // The length given is the byte count, which differs from the char count for non-ASCII
            // answers.
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
