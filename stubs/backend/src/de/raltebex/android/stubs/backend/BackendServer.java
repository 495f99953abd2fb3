package de.raltebex.android.stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which can't be had: the API at {API_URL}/api/{version}/..., the
 * anatomy endpoints at https://backend.example/... and the image files at https://cdn.example/...
 * A plain loopback HTTP server (JDK only) that serves the records and files under a data folder:
 * <ul>
 * <li>GET /api/&lt;version&gt;/&lt;name&gt;.json?limit=&amp;offset= from data/api/&lt;name&gt;.json, paged,
 * with X-ELEMENTS-TOTAL and X-ELEMENTS-LAST-UPDATED (epoch milliseconds of the newest updated_at)
 * and, when X-ELEMENTS-FROM is sent, only the records whose updated_at is later than it;</li>
 * <li>GET of any other path from data/&lt;path&gt;, or as records from data/&lt;path&gt;.json (the
 * anatomy endpoints, which get no paging parameters);</li>
 * <li>POST /api/&lt;version&gt;/edu_auth.json, GET /api/&lt;version&gt;/valid, POST
 * /api/&lt;version&gt;/redeem: the licence calls, which it always refuses (403).</li>
 * </ul>
 * A data file that can't be read or parsed answers 500, a path it doesn't hold 404.
 * Start: java stubs/backend/src/de/raltebex/android/stubs/backend/BackendServer.java [port] [data dir]
 */
public class BackendServer {

    private static final Pattern API_PATH = Pattern.compile("^/api/[^/]+/(.+)$");
    private static final Pattern UPDATED_AT = Pattern.compile("\"updated_at\"\\s*:\\s*\"([^\"]*)\"");
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final File dataDir;

    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port, new File(args.length > 1 ? args[1] : "stubs/backend/data"));
        backend.start();
        System.out.println("Serving " + backend.dataDir + " at " + backend.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, e.g. http://127.0.0.1:8080, with no trailing slash. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The app sends some calls as {base}//api/..., which URI.getPath() would read as a host,
            // so the path is cut from the raw request target, and repeated slashes count as one.
            String path = exchange.getRequestURI().toString().replaceFirst("\\?.*$", "").replaceAll("/{2,}", "/");
            String method = exchange.getRequestMethod();
            Matcher api = API_PATH.matcher(path);
            String name = api.matches() ? api.group(1) : null;
            boolean licence = "edu_auth.json".equals(name) || "redeem".equals(name) || "valid".equals(name);
            if (!method.equals(licence && !"valid".equals(name) ? "POST" : "GET")) {
                send(exchange, 405, "text/plain; charset=utf-8", "Method not allowed");
                return;
            }
            if (licence) {
                // The licence server always refuses: the app counts any status of 400 or more as failed.
                send(exchange, 403, JSON, "{\"error\":\"" + (name.equals("edu_auth.json")
                        ? "institution code not accepted" : "promo code not valid") + "\"}");
                return;
            }
            File file = new File(dataDir, name != null ? "api/" + name : path).getCanonicalFile();
            if (!file.isFile()) {
                file = new File(file.getPath() + ".json");
            }
            if (!file.isFile() || !file.getPath().startsWith(dataDir.getPath() + File.separator)) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found: " + path);
            } else if (file.getName().endsWith(".json")) {
                sendRecords(exchange, file);
            } else {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private void sendRecords(HttpExchange exchange, File file) throws IOException {
        long from;
        int offset;
        int limit;
        try {
            String fromHeader = exchange.getRequestHeaders().getFirst("X-ELEMENTS-FROM");
            from = fromHeader != null ? Long.parseLong(fromHeader.trim()) : Long.MIN_VALUE;
            offset = Integer.parseInt(queryParameter(exchange, "offset", "0"));
            limit = Integer.parseInt(queryParameter(exchange, "limit", String.valueOf(Integer.MAX_VALUE)));
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain; charset=utf-8", "Bad request: " + e.getMessage());
            return;
        }
        List<String> matching = new ArrayList<>();
        Long lastUpdated = null;
        for (String record : splitArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) {
            Matcher matcher = UPDATED_AT.matcher(record);
            if (matcher.find()) {
                long updated = OffsetDateTime.parse(matcher.group(1)).toInstant().toEpochMilli();
                lastUpdated = lastUpdated == null ? updated : Math.max(lastUpdated, updated);
                if (updated <= from) {
                    continue;
                }
            }
            matching.add(record);
        }
        List<String> page = matching.subList(Math.min(Math.max(offset, 0), matching.size()),
                (int) Math.min((long) Math.max(offset, 0) + Math.max(limit, 0), matching.size()));
        exchange.getResponseHeaders().set("X-ELEMENTS-TOTAL", String.valueOf(matching.size()));
        if (lastUpdated != null) {
            exchange.getResponseHeaders().set("X-ELEMENTS-LAST-UPDATED", String.valueOf(lastUpdated));
        }
        // The app parses the body as an array only if it starts with [ and ends with ].
        send(exchange, 200, JSON, "[" + String.join(",", page) + "]");
    }

    private static String queryParameter(HttpExchange exchange, String key, String fallback) {
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return pair.substring(key.length() + 1);
                }
            }
        }
        return fallback;
    }

    /** Splits the text of a JSON array of objects into the text of each object. */
    private static List<String> splitArray(String text) throws IOException {
        String array = text.trim();
        if (!array.startsWith("[") || !array.endsWith("]")) {
            throw new IOException("not a JSON array");
        }
        List<String> records = new ArrayList<>();
        int depth = 0;
        int start = 0;
        boolean inString = false;
        for (int i = 1; i < array.length() - 1; i++) {
            char c = array.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                if (depth++ == 0) {
                    if (c != '{') {
                        throw new IOException("record at " + i + " is not an object");
                    }
                    start = i;
                }
            } else if (c == '}' || c == ']') {
                if (--depth < 0) {
                    throw new IOException("unbalanced " + c + " at " + i);
                } else if (depth == 0) {
                    records.add(array.substring(start, i + 1));
                }
            } else if (depth == 0 && c != ',' && !Character.isWhitespace(c)) {
                throw new IOException("unexpected " + c + " at " + i);
            }
        }
        if (depth != 0 || inString) {
            throw new IOException("unterminated JSON array");
        }
        return records;
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
