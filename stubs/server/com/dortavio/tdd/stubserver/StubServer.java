/*
 * Stands in for: the app's backend server (https://api.sample-backend.example/), which cannot be had here.
 * A small HTTP server (JDK com.sun.net.httpserver + Gson) that serves every endpoint the app's Retrofit
 * services and ServiceCreator call, answering from in-memory state seeded from stubs/server/seed.json.
 * Run alone:  java -cp <test-classes>:<gson.jar> com.dortavio.tdd.stubserver.StubServer [port] [seed.json]
 * In tests:   StubServer.start() on 127.0.0.1 and a free port; baseUrl(), lastSmsCode(phone), addCoins(...).
 */
package com.dortavio.tdd.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class StubServer {
    static final Logger LOG = Logger.getLogger("StubServer");
    /** The seed file, relative to the project root (the working directory of Maven and the start command). */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    enum Access { PUBLIC, OPTIONAL, USER }

    interface Route { Object handle(Call c); }

    /** A business or auth failure: the envelope gets success=false and this code. */
    static final class ApiError extends RuntimeException {
        final int http; final String code;
        ApiError(String code, String message) { this(200, code, message); }
        ApiError(int http, String code, String message) { super(message); this.http = http; this.code = code; }
    }

    /** One request as the routes see it. */
    static final class Call {
        String method; Map<String, String> query = new HashMap<>(); byte[] raw; JsonObject body;
        String contentType; String pathParam; Store.User user; String token;

        String q(String name) { return query.get(name); }
        int qi(String name, int def) {
            String v = query.get(name);
            try { return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim()); }
            catch (NumberFormatException e) { throw new ApiError("PARAM_ERROR", "参数错误: " + name); }
        }
        int qi(String name) {
            if (query.get(name) == null) throw new ApiError("PARAM_ERROR", "缺少参数: " + name);
            return qi(name, 0);
        }
        long ql(String name) {
            String v = query.get(name);
            try { return Long.parseLong(v == null ? "" : v.trim()); }
            catch (NumberFormatException e) { throw new ApiError("PARAM_ERROR", "参数错误: " + name); }
        }
        JsonObject body() {
            if (body == null) throw new ApiError("PARAM_ERROR", "请求体为空");
            return body;
        }
        String s(String name) {
            JsonElement e = body().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
        Long l(String name) {
            String v = s(name);
            try { return v == null || v.isBlank() ? null : (long) Double.parseDouble(v.trim()); }
            catch (NumberFormatException e) { throw new ApiError("PARAM_ERROR", "参数错误: " + name); }
        }
        Store.User user() {
            if (user == null) throw new ApiError(401, "UNAUTHORIZED", "请先登录");
            return user;
        }
    }

    /** A request as received, for tests to read back. */
    public static final class Logged {
        public final String path; public final String authorization;
        Logged(String p, String a) { path = p; authorization = a; }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Access> access = new HashMap<>();
    private final String seedJson;
    private final List<Logged> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;
    Store store;

    private StubServer(String seedJson) { this.seedJson = seedJson; }

    // ---------------- in-process API ----------------

    /** Starts on 127.0.0.1 and a free port with the default seed file. */
    public static StubServer start() { return start("127.0.0.1", 0, Paths.get(DEFAULT_SEED)); }

    public static StubServer start(String host, int port, Path seed) {
        try {
            StubServer s = new StubServer(Files.readString(seed, StandardCharsets.UTF_8));
            s.listen(host, port);
            s.baseUrl = "http://" + host + ":" + s.http.getAddress().getPort() + "/";
            s.store = new Store(s.seedJson, s.baseUrl);
            AccountRoutes.register(s);
            KidsRoutes.register(s);
            MallRoutes.register(s);
            LOG.info("stub server listening on " + s.baseUrl);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:40123/ (the value for tdd.api.base_url). */
    public String baseUrl() { return baseUrl; }

    private void listen(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() { http.stop(0); executor.shutdownNow(); }

    /** Serves again on the same address after {@link #stop()}, its state kept (a server that was away is back). */
    public void restart() {
        try {
            java.net.URI at = java.net.URI.create(baseUrl);
            listen(at.getHost(), at.getPort());
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to restart", e);
        }
    }

    /** Drops all users, sessions, orders and uploads: back to the seed. */
    public synchronized void reset() {
        synchronized (lock()) { store = new Store(seedJson, baseUrl); log.clear(); }
    }

    /** The last SMS code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (lock()) { Store.Sms s = store.sms.get(phone); return s == null ? null : s.code; }
    }

    /** Raises a user's coin balance (a test's own recharge; the app cannot do this). */
    public void addCoins(String phone, int amount) {
        synchronized (lock()) {
            Store.User u = requireUser(phone);
            u.coins += amount; u.totalRecharge += amount;
            MallRoutes.flow(store, u, "RECHARGE", amount, null, "测试充值");
        }
    }

    public int coinBalance(String phone) { synchronized (lock()) { return requireUser(phone).coins; } }

    /** Makes every access token of this user expired: their next call gets 401. */
    public void expireAccessTokens(String phone) {
        synchronized (lock()) {
            long id = requireUser(phone).id;
            for (Store.Token t : store.accessTokens.values()) if (t.userId == id) t.expiresAt = Store.now() - 1;
        }
    }

    /** Makes every refresh token of this user expired: a refresh is refused. */
    public void expireRefreshTokens(String phone) {
        synchronized (lock()) {
            long id = requireUser(phone).id;
            for (Store.Token t : store.refreshTokens.values()) if (t.userId == id) t.expiresAt = Store.now() - 1;
        }
    }

    /** Lifetime of newly issued access tokens (0 = already expired when issued). */
    public void setAccessTokenLifetimeSeconds(long seconds) { synchronized (lock()) { store.accessLifetimeSeconds = seconds; } }

    /** Today's seconds of study as the app last reported them for this user (api/study/duration/save). */
    public long studySeconds(String phone) {
        synchronized (lock()) { return requireUser(phone).studySecondsByDay.getOrDefault(Store.day(Store.now()), 0L); }
    }

    /** The study setting the server holds for this user (what api/study/setting/get answers). */
    public JsonObject studySetting(String phone) { synchronized (lock()) { return requireUser(phone).studySetting.deepCopy(); } }

    /** Publishes a new Android version, as the backend's admin does; forced or not. */
    public void publishVersion(int versionCode, String versionName, boolean forceUpdate) {
        synchronized (lock()) {
            for (JsonElement v : store.seed.versions) {
                JsonObject o = v.getAsJsonObject();
                if (!"ANDROID".equals(o.get("clientType").getAsString())) continue;
                o.addProperty("versionCode", versionCode);
                o.addProperty("versionName", versionName);
                o.addProperty("forceUpdate", forceUpdate ? 1 : 0);
            }
        }
    }

    /** The requests received so far, oldest first. */
    public List<Logged> requests() { synchronized (log) { return new ArrayList<>(log); } }

    /** How many requests reached this path (no leading slash), e.g. "api/auth/refresh". */
    public int requestCount(String path) {
        int n = 0;
        for (Logged l : requests()) if (l.path.equals(path)) n++;
        return n;
    }

    private Store.User requireUser(String phone) {
        Store.User u = store.userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        return u;
    }

    private Object lock() { return this; }

    // ---------------- routing ----------------

    void route(String method, String path, Access a, Route r) {
        routes.put(method + " " + path, r);
        access.put(method + " " + path, a);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        try {
            if (path.startsWith("static/") || path.startsWith("media/") || path.startsWith("files/")) {
                serveFile(ex, path);
            } else {
                serveApi(ex, path, auth);
            }
        } finally {
            ex.close();
        }
    }

    /** Logged before the reply goes out, so a client that has its reply finds its request here. */
    private void reply(HttpExchange ex, String path, int status, byte[] body) throws IOException {
        log.add(new Logged(path, ex.getRequestHeaders().getFirst("Authorization")));
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private void serveApi(HttpExchange ex, String path, String auth) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                c.query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = ex.getRequestBody()) { c.raw = in.readAllBytes(); }
        c.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        int http = 200;
        Map<String, Object> env;
        try {
            String key = c.method + " " + path;
            if (!routes.containsKey(key)) {
                int slash = path.lastIndexOf('/');
                key = c.method + " " + path.substring(0, slash + 1) + "{}";
                c.pathParam = path.substring(slash + 1);
            }
            Route r = routes.get(key);
            if (r == null) throw new ApiError(404, "NOT_FOUND", "接口不存在: " + c.method + " " + path);
            if (c.raw.length > 0 && c.contentType != null && c.contentType.contains("json")) {
                try { c.body = Store.GSON.fromJson(new String(c.raw, StandardCharsets.UTF_8), JsonObject.class); }
                catch (RuntimeException e) { throw new ApiError(400, "PARAM_ERROR", "请求体不是 JSON"); }
            }
            Object data;
            synchronized (lock()) {
                c.user = authenticate(access.get(key), auth);
                if (c.user != null) c.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
                data = r.handle(c);
            }
            env = obj("success", true, "code", "SUCCESS", "message", "操作成功", "data", data);
        } catch (ApiError e) {
            http = e.http;
            env = obj("success", false, "code", e.code, "message", e.getMessage(), "data", null);
        } catch (RuntimeException e) {
            http = 500;
            env = obj("success", false, "code", "SERVER_ERROR", "message", String.valueOf(e), "data", null);
            LOG.warning("error on " + path + ": " + e);
        }
        byte[] out = Store.GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(ex, path, http, out);
    }

    /** USER needs a live token; OPTIONAL takes none, but a token sent must be live; PUBLIC ignores it. */
    private Store.User authenticate(Access a, String header) {
        if (a == Access.PUBLIC) return null;
        if (header == null || header.isBlank()) {
            if (a == Access.OPTIONAL) return null;
            throw new ApiError(401, "UNAUTHORIZED", "请先登录");
        }
        String token = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        Store.Token t = store.accessTokens.get(token);
        if (t == null || t.expiresAt <= Store.now() || !store.users.containsKey(t.userId)) {
            throw new ApiError(401, "UNAUTHORIZED", "登录已过期，请重新登录");
        }
        return store.users.get(t.userId);
    }

    /** Cover art, media for playback and uploaded files. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] out;
        String type;
        synchronized (lock()) { out = store.files.get(path); }
        if (out != null) {
            type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
        } else if (path.startsWith("static/")) {
            out = PLACEHOLDER_PNG; type = "image/png";
        } else if (path.startsWith("media/")) {
            out = new byte[256 * 1024]; type = "video/mp4";
        } else {
            reply(ex, path, 404, null);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        reply(ex, path, 200, out);
    }

    /** A 1x1 grey PNG. */
    private static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGPYAQAAugC5np7iBQAAAABJRU5ErkJggg==");

    /** Starts the server alone: [port (default 8080)] [seed file (default stubs/server/seed.json)]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        String host = System.getProperty("tdd.stub.host", "127.0.0.1");
        StubServer s = start(host, port, seed);
        System.out.println("stub server at " + s.baseUrl() + " (SMS codes are logged here)");
        Thread.currentThread().join();
    }
}
