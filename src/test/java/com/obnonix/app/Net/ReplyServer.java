/*
 * Serves the tests as an HTTP server on a free local port and points the app at it by setting
 * obnonix.server when it is built. reply stores a status and body per path; each request is read
 * in full, recorded in the last* fields, and answered with the stored reply, or 404 when none is
 * set. stop ends the server.
 */
package com.obnonix.app.Net;

import com.sun.net.httpserver.HttpServer;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small HTTP server for the client tests: answers each path with the status and body set for it
 * and remembers the last request. The app reaches it through obnonix.server, so a path is
 * "/&lt;app host&gt;/&lt;path&gt;".
 */
class ReplyServer {
    private final HttpServer server;
    private final Map<String, String[]> replies = new HashMap<>();
    /**
     * Written on the server's handler thread and read on the test thread; volatile makes each new
     * value visible there.
     */
    volatile String lastPath, lastQuery, lastMethod, lastAuthorization, lastBody;

    ReplyServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build the
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the whole request body before answering so it can be kept in lastBody.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            lastMethod = exchange.getRequestMethod();
            lastPath = exchange.getRequestURI().getPath();
            lastQuery = exchange.getRequestURI().getQuery();
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            lastBody = body.toString("UTF-8");
            String[] reply = replies.get(lastPath);
            if (reply == null) {
                // A path with no reply gets 404 and names itself, which makes a wrong path visible
                // in the failed assertion.
                reply = new String[]{"404", "no reply set for " + lastPath};
            }
            byte[] bytes = reply[1].getBytes(StandardCharsets.UTF_8);
            // The length is taken from the UTF-8 bytes rather than from the string, since Chinese
            // text takes more than one byte per character.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("obnonix.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * A later call for the same path replaces the earlier reply, which lets one test step through
     * several replies.
     */
    void reply(String path, int status, String body) {
        replies.put(path, new String[]{String.valueOf(status), body});
    }

    void stop() {
        server.stop(0);
    }
}
