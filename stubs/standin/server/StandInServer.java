// Part of the stand-in for the app's own server: HTTP plumbing, request parsing and dispatch.
// Requests arrive as /<original host>/<original path>?<query> (see the app's HTTP stand-in).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final List<String> NEW_HOSTS = Arrays.asList("api2.service.example", "nnt.service.example");
    static final List<String> OLD_HOSTS = Arrays.asList("app.service.example", "build.service.example");
    static final List<String> H5_HOSTS = Arrays.asList("nht.service.example", "bridge.service.example");

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final NewApi newApi;
    private final OldApi oldApi;
    private final Pages pages;

    private StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = new Store();
        newApi = new NewApi(store);
        oldApi = new OldApi(store);
        pages = new Pages(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the given port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code the server "sent" to this phone (null if none). */
    public String lastSmsCode(String phone) {
        synchronized (store) { return store.lastSmsCode(phone); }
    }

    /** The reading-target answers this phone's user sent last, as JSON (null if none). */
    public String lastAnswers(String phone) {
        synchronized (store) { return oldApi.answers(store.byPhone.get(phone)); }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = start(port);
        System.out.println("[standin] server listening on " + s.baseUrl()
                + "  (run the app with -Dobnonix.server=" + s.baseUrl() + ")");
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) {
        Reply reply;
        try {
            Req r = Req.parse(ex);
            reply = route(r);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain; charset=utf-8", "server error: " + e);
        }
        try {
            byte[] body = reply.body;
            int status = reply.status;
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.getResponseHeaders().set("X-Reqid", "standin");   // the Qiniu SDK takes a reply without one as not its server's
            // Media files are served in parts on request ("Range: bytes=from-to"), as downloaders resume them.
            String range = ex.getRequestHeaders().getFirst("Range");
            if (ex.getRequestURI().getPath().startsWith("/media/") && status == 200) {
                ex.getResponseHeaders().set("Accept-Ranges", "bytes");
                java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
                if (m != null && m.matches() && Long.parseLong(m.group(1)) < body.length) {
                    int from = Integer.parseInt(m.group(1));
                    int to = m.group(2).isEmpty() ? body.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), body.length - 1);
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                    body = Arrays.copyOfRange(body, from, to + 1);
                    status = 206;
                }
            }
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) { os.write(body); }
            }
        } catch (IOException ignored) {
        } finally {
            ex.close();
        }
    }

    private Reply route(Req r) {
        String host = r.host;
        if ("media".equals(host)) return Media.serve(r.path, audioSeconds(r.path));
        if (host.isEmpty()) return Pages.html(200, "Stand-in server",
                "<p>Stand-in for the app's server. Hosts: " + NEW_HOSTS + " " + OLD_HOSTS + " " + H5_HOSTS
                        + " www.pgyer.com</p>");
        synchronized (store) {
            if (NEW_HOSTS.contains(host)) return newApi.handle(r);
            if (OLD_HOSTS.contains(host)) return oldApi.handle(r);
            if (H5_HOSTS.contains(host)) return pages.page(r);
            if ("www.pgyer.com".equals(host)) return pages.pgyer(r);
            if ("upload.qiniup.com".equals(host)) return oldApi.qiniuUpload(r);
        }
        return Reply.text(404, "text/plain; charset=utf-8", "unknown host " + host);
    }

    /** A course's audio lasts as long as the course ("times", in seconds); other files 0. */
    private int audioSeconds(String path) {
        synchronized (store) {
            for (JsonObject c : store.courses.values()) {
                if (("/media/" + path).equals(c.get("audio").getAsString())) return c.get("times").getAsInt();
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ request

    /** A parsed request: host segment, path after it, query, headers and body (JSON, form or multipart). */
    static final class Req {
        String method, host, path, base;
        Headers headers;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        JsonObject json;
        String rawBody = "";

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            r.headers = ex.getRequestHeaders();
            String hostHeader = r.headers.getFirst("Host");
            r.base = "http://" + (hostHeader == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : hostHeader);
            String full = ex.getRequestURI().getRawPath();
            String[] seg = full.replaceFirst("^/+", "").split("/", 2);
            r.host = seg[0];
            r.path = seg.length > 1 ? seg[1].replaceAll("/+$", "") : "";
            r.path = decode(r.path);
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body = readAll(ex.getRequestBody());
            String ct = r.headers.getFirst("Content-Type");
            ct = ct == null ? "" : ct.toLowerCase();
            if (ct.startsWith("multipart/")) {
                parseMultipart(r, body, ct);
            } else {
                r.rawBody = new String(body, StandardCharsets.UTF_8).trim();
                if (r.rawBody.startsWith("{")) {
                    try { r.json = new JsonParser().parse(r.rawBody).getAsJsonObject(); } catch (Exception ignored) { }
                } else if (ct.contains("x-www-form-urlencoded") || r.rawBody.contains("=")) {
                    parseForm(r.rawBody, r.form);
                }
            }
            return r;
        }

        /** A request value from the query, the JSON body or the form fields, in that order. */
        String p(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return form.get(name);
        }

        String p(String name, String dflt) {
            String v = p(name);
            return v == null ? dflt : v;
        }

        int i(String name, int dflt) {
            try { return Integer.parseInt(p(name).trim()); } catch (Exception e) { return dflt; }
        }

        String auth() {
            String a = headers.getFirst("Authorization");
            if (a == null || a.trim().isEmpty()) a = p("token");
            return a == null ? "" : a.trim().replaceFirst("^(?i)bearer\\s+", "");
        }

        /** Turns a server-relative path ("/media/...") into an absolute URL on this server. */
        String abs(String url) {
            if (url == null || url.isEmpty()) return url;
            return url.startsWith("/") ? base + url : url;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }

        static String decode(String s) {
            try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = decode(eq < 0 ? kv : kv.substring(0, eq));
                String v = eq < 0 ? "" : decode(kv.substring(eq + 1));
                into.put(k, v);
            }
        }

        private static void parseMultipart(Req r, byte[] body, String ct) {
            String boundary = null;
            int bi = ct.indexOf("boundary=");
            if (bi >= 0) boundary = ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
            if (boundary == null || boundary.isEmpty()) {   // header without boundary: take it from the body
                String head = new String(body, 0, Math.min(body.length, 200), StandardCharsets.ISO_8859_1);
                if (!head.startsWith("--")) return;
                boundary = head.substring(2, head.indexOf("\r\n") < 0 ? head.length() : head.indexOf("\r\n"));
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4, dataEnd = next - 2;
                byte[] data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                String name = attr(head, "name"), filename = attr(head, "filename");
                String type = "application/octet-stream";
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                if (filename != null) r.files.add(new Part(name, filename, type, data));
                else if (name != null) r.form.put(name, new String(data, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** One uploaded file of a multipart body. */
    static final class Part {
        final String name, filename, type;
        final byte[] data;
        Part(String name, String filename, String type, byte[] data) {
            this.name = name; this.filename = filename; this.type = type; this.data = data;
        }
    }

    /** A reply: status, content type and bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

        static Reply json(Object o) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String type, String s) {
            return new Reply(status, type, s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A failure that the API turns into its own envelope (new API code / old API status.code). */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message, null, false, false); this.code = code; }
    }
}
