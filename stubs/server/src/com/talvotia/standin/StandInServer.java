package com.talvotia.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's own backend: a small working server on this machine that serves the
 * config (every URL pointing back at itself) and every endpoint the app calls, in the app's
 * envelope {code, message, msg, success, data}, AES-wrapped where the app decrypts. Content comes
 * from the JSON files under stubs/server/data; what the app sends (sign-in, profile, collections,
 * history, likes, comments, follows, questions, feedback, reports, logs) is kept in memory.
 * Run: java com.talvotia.standin.StandInServer [port] (default 8321, bound to 127.0.0.1).
 * In tests: StandInServer.start(0) ... stop().
 */
public class StandInServer {

    static final String AES_KEY = "AES_KEY_16_BYTES";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** A handler returns a {@link Res} (rendered in the envelope) or a {@link Reply} (sent as is). */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    final Content content;
    final Store store;
    final Assets assets;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Boolean> aesReply = new HashMap<>();
    private final List<String> answered = new ArrayList<>();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        content = new Content(base);
        store = new Store(content);
        assets = new Assets(content, store);
        content.routes(this);
        store.routes(this);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println("Stand-in backend running at " + server.baseUrl());
        System.out.println("Config URL for the app: " + server.configUrl());
        System.out.println("(start the app with -Dnews.configUrl=" + server.configUrl() + ")");
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = a free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String baseUrl() {
        return base;
    }

    public String configUrl() {
        return base + "/apiplus/Config/list";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- what tests read and set -------------------------------------------------------------

    /** The last SMS code "sent" to this phone (any type), or null. */
    public synchronized String lastSmsCode(String phone) {
        return store.lastCode(phone);
    }

    /** The stored profile and per-user lists of the user with this phone, or null. */
    public synchronized JsonObject user(String phone) {
        return store.userState(phone);
    }

    /** Everything stored so far: users, comments, questions, feedback, uploads, reports, logs, crash logs. */
    public synchronized JsonObject state() {
        return store.state();
    }

    /** Makes the update check offer this version; force also sets the config's forceupdate. */
    public synchronized void setUpdate(int versionCode, String versionName, boolean force) {
        content.setUpdate(versionCode, versionName, force);
    }

    /** Sets a config value as the backend's operator would (privacyVersion, GreyTheme, forceupdate ...). */
    public synchronized void setConfig(String key, String value) {
        content.config.getAsJsonObject("values").addProperty(key, value);
    }

    /** "METHOD /path" of every request answered so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(answered);
    }

    /** Waits until a request whose path contains pathPart has been answered. */
    public boolean awaitRequest(String pathPart, long timeoutMs) throws InterruptedException {
        return awaitRequest(pathPart, 1, timeoutMs);
    }

    /** Waits until count requests whose path contains pathPart have been answered in all. */
    public synchronized boolean awaitRequest(String pathPart, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            if (answered.stream().filter(s -> s.contains(pathPart)).count() >= count) return true;
            long left = end - System.currentTimeMillis();
            if (left <= 0) return false;
            wait(left);
        }
    }

    // ---- routing ---------------------------------------------------------------------------

    /** Registers the handler of config key {@code key}, served at /api/key. */
    void on(String key, Handler h) {
        api.put(key, h);
    }

    /** Same, with the reply's data AES-encrypted (the callers decrypt AESCommRsp.getData()). */
    void onAes(String key, Handler h) {
        api.put(key, h);
        aesReply.put(key, true);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req(ex);
            synchronized (this) {
                reply = route(r, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(envelope(new Res(0, "服务器错误: " + e, JsonNull.INSTANCE), false));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        byte[] body = reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
        synchronized (this) {
            answered.add(ex.getRequestMethod() + " " + path);
            notifyAll();
        }
    }

    private Reply route(Req r, String path) throws Exception {
        if (path.equals("/apiplus/Config/list")) return Reply.json(content.config());
        if (path.startsWith("/api/")) {
            String key = path.substring(5);
            Handler h = api.get(key);
            boolean aes = aesReply.containsKey(key);
            Object out = h == null ? new Res(404, "接口未提供: " + key, JsonNull.INSTANCE) : h.handle(r);
            return out instanceof Reply ? (Reply) out : Reply.json(envelope((Res) out, aes));
        }
        return assets.serve(r, path);
    }

    static JsonObject envelope(Res res, boolean aes) {
        JsonObject o = new JsonObject();
        o.addProperty("code", res.code);
        o.addProperty("message", res.message);
        o.addProperty("msg", res.message);
        o.addProperty("success", res.code == 1);
        if (aes) {
            JsonElement d = res.data == null || res.data.isJsonNull() ? new JsonObject() : res.data;
            o.addProperty("data", encrypt(GSON.toJson(d)));
        } else {
            o.add("data", res.data == null ? JsonNull.INSTANCE : res.data);
        }
        return o;
    }

    static Res ok(JsonElement data) {
        return new Res(1, "成功", data);
    }

    static Res ok(String message, JsonElement data) {
        return new Res(1, message, data);
    }

    static Res fail(int code, String message) {
        return new Res(code, message, JsonNull.INSTANCE);
    }

    static Res needLogin() {
        return fail(401, "请先登录");
    }

    // ---- AES as in the app's AesUtils ------------------------------------------------------

    static String encrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts a Base64 (line breaks allowed) AES string; null when it is not one. */
    static String decrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] raw = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
            return new String(c.doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- request / result types -------------------------------------------------------------

    static final class Res {
        final int code;
        final String message;
        final JsonElement data;

        Res(int code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement e) {
            return text(200, "application/json; charset=utf-8", GSON.toJson(e));
        }

        static Reply text(int status, String type, String s) {
            return new Reply(status, type, s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * One request: query, form or JSON body parameters merged into {@link #p}; an AES "data"
     * parameter is decrypted and its fields merged in too. The user token comes from the
     * "token" header, or the "token" parameter when the header is empty.
     */
    static final class Req {
        final String method;
        final String contentType;
        final byte[] body;
        final JsonObject p = new JsonObject();
        final String token;
        final String deviceId;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct.toLowerCase();
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            parseForm(ex.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                    o.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
                } catch (RuntimeException ignored) {
                    // not JSON after all: the body stays available as bytes
                }
            } else if (contentType.contains("x-www-form-urlencoded")) {
                parseForm(text);
            }
            if (p.has("data") && p.get("data").isJsonPrimitive()) {
                String plain = decrypt(p.get("data").getAsString());
                if (plain != null) {
                    p.remove("data");
                    JsonElement d = JsonParser.parseString(plain);
                    if (d.isJsonObject()) d.getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
                }
            }
            String t = ex.getRequestHeaders().getFirst("token");
            if (t == null || t.isEmpty()) t = str("token");
            token = t == null || t.isEmpty() || t.equals("0") ? null : t;
            String d = ex.getRequestHeaders().getFirst("deviceId");
            deviceId = d == null ? "" : d;
        }

        private void parseForm(String q) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                p.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String str(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list parameter: a JSON array, the JSON text of one, or a comma list. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = p.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                e = JsonParser.parseString(e.getAsString());
            }
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
            } else {
                for (String s : e.getAsString().split(",")) {
                    if (!s.trim().isEmpty()) out.add(s.trim());
                }
            }
            return out;
        }

        /** 1-based page number and page size (currentPage/pageSize, index/size, pageIndex). */
        int page() {
            return Math.max(1, num("currentPage", num("index", num("pageIndex", 1))));
        }

        int size(int def) {
            return Math.max(1, num("pageSize", num("size", num("limitCount", def))));
        }
    }
}
