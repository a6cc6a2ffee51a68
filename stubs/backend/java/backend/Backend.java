// Stands in for the app's REST backend (https://www.eduapp.example/api/) and its Qiniu upload host,
// which can't be had here: a small in-process HTTP server on a loopback port, holding the data of
// backend-data.json in memory. It serves the API under /api/, the Qiniu form upload at /, the
// uploaded files and generated placeholder images by GET, and the agreement pages under /doc/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Start with {@code Backend b = Backend.start();} (a free port and a fresh copy of the data), point
 * the app at {@link #baseUrl()} and {@link #uploadHost()}, and {@link #stop()} it afterwards.
 */
public final class Backend {
    /**
     * Serves the API, the Qiniu form upload, the Qiniu region query and the stored files from one
     * loopback server and one in-memory state. Real Qiniu uploads and downloads go to Qiniu's own
     * hosts instead.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;
    private final int port;
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();
    final Db db;
    final Auth auth = new Auth();
    final Api api;
    /** Uploaded files by key. */
    final Map<String, byte[]> files = new HashMap<>();

    private Backend(int wanted) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        port = server.getAddress().getPort();
        db = new Db(readData().replace("${host}", uploadHost()));
        api = new Api(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/api/", this::serveApi);
        server.createContext("/", this::serveRoot);
        server.start();
    }

    /** Starts on a free loopback port with a fresh copy of the data. */
    public static Backend start() {
        return start(0);
    }

    /** Starts on the given loopback port (0 = a free one) with a fresh copy of the data. */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    /** Runs the backend alone: {@code [port]}; prints its URLs and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend: " + b.baseUrl() + "  upload host: " + b.uploadHost());
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:PORT/api/", the app's Retrofit base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/api/";
    }

    /** "127.0.0.1:PORT", the Qiniu upload host. */
    public String uploadHost() {
        return "127.0.0.1:" + port;
    }

    public int port() {
        return port;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for a phone (also printed to stdout), or null. */
    public String lastSmsCode(String phone) {
        synchronized (db) {
            return auth.lastSms.get(phone);
        }
    }

    /** Adds a row to a table (given the next id and the current "datetime" when absent); returns it. */
    public JsonObject insert(String table, JsonObject row) {
        synchronized (db) {
            return db.insert(table, row);
        }
    }

    public JsonObject insert(String table, Map<String, ?> row) {
        return insert(table, GSON.toJsonTree(row).getAsJsonObject());
    }

    /** The live rows of a table; change them only while holding {@link #lock()}. */
    public List<JsonObject> rows(String table) {
        synchronized (db) {
            return db.t(table);
        }
    }

    public Object lock() {
        return db;
    }

    /** How many requests the API has had for a path, such as "course-like". */
    public int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    /** Makes every access token expired, so that the next call answers 1001. */
    public void expireAccessTokens() {
        synchronized (db) {
            auth.expireAccessTokens();
        }
    }

    private static String readData() throws IOException {
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream("backend-data.json")) {
            if (in == null) {
                throw new IOException("backend-data.json is not on the class path");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- HTTP ----

    private void serveApi(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring("/api/".length());
            path = URLDecoder.decode(path, "UTF-8");
            requests.merge(path, 1, Integer::sum);
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(parseQuery(new String(raw, StandardCharsets.UTF_8)));
                raw = new byte[0];
            }
            JsonElement body = null;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                body = JsonParser.parseString(text);
            }
            Object out;
            synchronized (db) {
                out = api.handle(ex.getRequestMethod(), path, q, body, ex.getRequestHeaders().getFirst("Authentication-Token"));
            }
            if (out instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            sendError(ex, e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(ex, 400, 400, "请求有误：" + e);
        }
    }

    private void sendError(HttpExchange ex, int status, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        send(ex, status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /**
     * POST / = Qiniu form upload; GET /v2/query = Qiniu region query; GET /img/NAME.png = placeholder
     * image; GET /doc/NAME = page of the doc table; GET /KEY = an uploaded file.
     */
    private void serveRoot(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        int bang = path.indexOf('!');
        if (bang > 0) {
            // The part after "!" names a Qiniu image style. This stub drops it and serves the
            // stored bytes unchanged, whereas Qiniu would apply the named style to the image
            // first.
            path = path.substring(0, bang); // image-CDN size suffix such as "!80.80"
        }
        if ("POST".equals(ex.getRequestMethod()) && "/".equals(path)) {
            upload(ex);
            return;
        }
        if ("/v2/query".equals(path)) {
            // Qiniu's region query: every upload domain is this server.
            String hosts = "{\"main\":[\"" + uploadHost() + "\"],\"backup\":[]}";
            String zone = "{\"ttl\":86400,\"up\":{\"acc\":" + hosts + ",\"src\":" + hosts + ",\"old_acc\":" + hosts
                    + ",\"old_src\":" + hosts + "}}";
            send(ex, 200, "application/json", zone.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data;
        String type;
        synchronized (db) {
            data = files.get(path.substring(1));
            type = data == null ? null : imageType(data);
            if (data == null && path.startsWith("/img/")) {
                data = png(path);
                type = "image/png";
            } else if (data == null && path.startsWith("/doc/")) {
                JsonObject doc = db.first("doc", "name", path.substring(5));
                if (doc != null) {
                    data = ("<html><head><meta charset=\"utf-8\"><title>" + Db.gs(doc, "title") + "</title></head><body><h2>"
                            + Db.gs(doc, "title") + "</h2>" + Db.gs(doc, "html") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                }
            }
        }
        if (data == null) {
            sendError(ex, 404, 404, "没有该文件");
        } else {
            send(ex, 200, type, data);
        }
    }

    /** Qiniu SDK form upload: multipart fields token, key (optional), file; answers {key, hash}. */
    private void upload(HttpExchange ex) throws IOException {
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, byte[]> parts = ctype == null ? new HashMap<>() : multipart(ctype, body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        ex.getResponseHeaders().set("X-Reqid", auth.token());
        JsonObject o = new JsonObject();
        synchronized (db) {
            // Qiniu verifies an upload token's signature against the account's secret key, rejects
            // it after the policy's deadline and checks its scope. This stub only checks that the
            // exact string was issued by Auth.uploadToken, so its tokens never expire and the
            // scope is ignored.
            if (token == null || !auth.uploadTokens.contains(token)) {
                o.addProperty("error", "bad token");
                send(ex, 401, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (file == null) {
                o.addProperty("error", "file is missing");
                send(ex, 400, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String hash = etag(file);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            // An existing key is silently replaced. Qiniu, given a bucket-only scope such as
            // "edu-media", refuses to overwrite a stored file whose content differs.
            files.put(key, file);
            o.addProperty("key", key);
            o.addProperty("hash", hash);
        }
        send(ex, 200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Splits multipart/form-data into its fields by name. */
    static Map<String, byte[]> multipart(String ctype, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = ctype.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = ctype.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                int end = next - 2; // the CRLF before the next delimiter
                byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                parts.put(name, data);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Qiniu's etag: urlsafe base64 of 0x16+sha1 (one 4 MB block) or 0x96+sha1 of the block sha1s. */
    static String etag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            byte[] out;
            if (data.length <= block) {
                byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
                out = new byte[21];
                out[0] = 0x16;
                System.arraycopy(sha, 0, out, 1, 20);
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int i = 0; i < data.length; i += block) {
                    MessageDigest one = MessageDigest.getInstance("SHA-1");
                    one.update(data, i, Math.min(block, data.length - i));
                    all.update(one.digest());
                }
                out = new byte[21];
                out[0] = (byte) 0x96;
                System.arraycopy(all.digest(), 0, out, 1, 20);
            }
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only PNG and JPEG are recognised from their first bytes, and everything else is served as
     * application/octet-stream. Qiniu serves the MIME type it recorded for the file at upload.
     */
    private static String imageType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
            return "image/png";
        }
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    /** A small placeholder PNG (120x80), its colour taken from the name, with a darker band. */
    static byte[] png(String name) {
        int w = 120;
        int h = 80;
        int c = name.hashCode();
        int r = 80 + (c & 0x7f);
        int g = 80 + ((c >> 8) & 0x7f);
        int bl = 80 + ((c >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean band = y > h / 2 - 8 && y < h / 2 + 8;
                raw.write(band ? r / 2 : r);
                raw.write(band ? g / 2 : g);
                raw.write(band ? bl / 2 : bl);
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw.toByteArray());
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!def.finished()) {
            z.write(buf, 0, def.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int len = data.length;
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v}, 0, 4);
    }
}
