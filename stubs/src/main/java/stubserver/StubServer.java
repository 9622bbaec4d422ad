/*
 * Stand-in for the app's own server (the hosts ApiUrls names: account, common, api "mindfulness",
 * upfile, media, and the static file host). It serves the endpoints of
 * com.evnotra.mindfulness.https.TServer over HTTPS on 127.0.0.1, keeping real in-memory state
 * (users, tokens, SMS codes, records, posts, rooms, orders, uploads) seeded with a little content.
 * Every JSON answer is the app's envelope {"error_code":0,"error_message":"","data":...}.
 *
 * The app JVM reaches it with -Djdk.net.hosts.file=stubs/hosts and trusts it with
 * -Djavax.net.ssl.trustStore=target/tls/keystore.p12 (password changeit; made by stubs/tls.sh).
 * Settings: -Dstub.keystore (default target/tls/keystore.p12), -Dstub.port (default 443).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** One endpoint: answers the payload that goes into the envelope's data (or a {@link Raw}). */
    interface Route {
        Object handle(Req r) throws ApiError;
    }

    /** A failed call: the envelope carries this code and message, data is null. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON answer (stored files). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static volatile StubServer running;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    private volatile Store store = new Store();
    private final int port;

    private StubServer(int port, SSLContext tls) throws IOException {
        this.port = port;
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        AccountApi.register(this);
        MeditationApi.register(this);
        CommunityApi.register(this);
        RoomApi.register(this);
    }

    /** Starts the stand-in once per JVM; later calls return the running instance. */
    public static synchronized StubServer start() {
        if (running != null) {
            return running;
        }
        String keystore = System.getProperty("stub.keystore", "target/tls/keystore.p12");
        int port = Integer.parseInt(System.getProperty("stub.port", "443"));
        try {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            StubServer s = new StubServer(port, tls);
            s.server.start();
            running = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in could not start on " + System.getProperty("stub.ip", "127.0.0.1") + ":" + port
                    + " with key store " + keystore, e);
        }
    }

    /** Stops the stand-in; a later start() makes a fresh one. */
    public static synchronized void stopRunning() {
        if (running != null) {
            running.stop();
        }
    }

    public synchronized void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (running == this) {
            running = null;
        }
    }

    /** Drops all state and goes back to the seed content. */
    public void reset() {
        store = new Store();
    }

    public int port() {
        return port;
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The live state (users, records, posts, rooms, orders, uploads); read it under its lock. */
    public Store store() {
        return store;
    }

    /** The last SMS code issued for this phone (as the app sent it), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The last SMS code issued for any phone, or null. */
    public String lastSmsCode() {
        synchronized (store) {
            return store.lastSms;
        }
    }

    /** A copy of the user as the profile endpoint shows it to that user, or null. */
    public Map<String, Object> user(int uid) {
        synchronized (store) {
            Map<String, Object> u = store.users.get(uid);
            return u == null ? null : store.profile(u, u);
        }
    }

    /** The user id an access token stands for (0 if the token is unknown). */
    public int uidOfToken(String token) {
        synchronized (store) {
            Store.Token t = store.tokens.get(token);
            return t == null ? 0 : t.uid;
        }
    }

    /** Lets an access token run out, so the next check answers 8002. */
    public void expireToken(String token) {
        synchronized (store) {
            Store.Token t = store.tokens.get(token);
            if (t != null) t.expires = Store.now() - 1;
        }
    }

    /** Sets a stored user field (e.g. "is_prime" to 1, as an operator would). */
    public void setUserField(int uid, String field, Object value) {
        synchronized (store) {
            store.users.get(uid).put(field, value);
        }
    }

    /** Copies of the user's meditation records, newest first. */
    public List<Map<String, Object>> meditationRecords(int uid) {
        synchronized (store) {
            return copies(store.recordsOf(uid));
        }
    }

    /** Copies of the user's orders, newest first. */
    public List<Map<String, Object>> orders(int uid) {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : store.orders) {
                if (Store.i(o.get("app_uid")) == uid) {
                    out.add(0, new LinkedHashMap<>(o));
                }
            }
            return out;
        }
    }

    /** Copies of all community posts, newest first. */
    public List<Map<String, Object>> posts() {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : store.threads.values()) {
                out.add(0, new LinkedHashMap<>(t));
            }
            return out;
        }
    }

    /** A copy of a room (with its member, manager, application and record lists), or null. */
    public Map<String, Object> room(String homeId) {
        synchronized (store) {
            Map<String, Object> r = store.rooms.get(homeId);
            return r == null ? null : new LinkedHashMap<>(r);
        }
    }

    /** Bytes stored under an uploaded file's URL (or its path), or null. */
    public byte[] uploaded(String url) {
        synchronized (store) {
            return store.files.get(Store.fileKey(url));
        }
    }

    /** Adds a launch ad to the config's start list (as the operator would). */
    public void addStartAd(Map<String, Object> ad) {
        synchronized (store) {
            store.startAds.add(new LinkedHashMap<>(ad));
        }
    }

    /** Sets a config entry (e.g. the home page's "index_top_video_ad"), as the operator would. */
    public void setConfig(String key, Object value) {
        synchronized (store) {
            store.config.put(key, value);
        }
    }

    /** Adds a module VIP good to the shop (as the operator would). */
    public void addModuleGood(Map<String, Object> good) {
        synchronized (store) {
            store.moduleGoods.add(new LinkedHashMap<>(good));
        }
    }

    /** Sets the VIP notice text the guide shows non-members (as the operator would). */
    public void setVipNotice(String msg) {
        synchronized (store) {
            store.vipGuideInfo.put("noti_msg", msg);
        }
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> in) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : in) {
            out.add(new LinkedHashMap<>(m));
        }
        return out;
    }

    // ---------------------------------------------------------------- routing

    /** Registers a path (relative to its host, no leading slash) for every host. */
    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Registers a path for one host kind (account, common, mindfulness, upfile, media, static). */
    void route(String hostKind, String path, Route r) {
        routes.put(hostKind + "|" + path, r);
    }

    static String hostKind(String host) {
        String h = host == null ? "" : host.toLowerCase();
        int colon = h.indexOf(':');
        if (colon >= 0) {
            h = h.substring(0, colon);
        }
        if (h.startsWith("api.")) return "mindfulness";
        if (h.startsWith("account.")) return "account";
        if (h.startsWith("common.")) return "common";
        if (h.startsWith("upfile.")) return "upfile";
        if (h.startsWith("media.")) return "media";
        if (h.startsWith("static.")) return "static";
        return h;
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Req req = Req.parse(ex);
            String path = req.path;
            Route r = routes.get(hostKind(req.host) + "|" + path);
            if (r == null) {
                r = routes.get(path);
            }
            if (r == null && path.startsWith("files/")) {
                r = this::file;
            }
            Object payload;
            Store s = store;
            if (r == null) {
                status = 404;
                payload = new ApiError(404, "no such endpoint: " + req.method + " /" + path);
            } else {
                synchronized (s) {
                    req.store = s;
                    try {
                        payload = r.handle(req);
                    } catch (ApiError e) {
                        payload = e;
                    }
                }
            }
            if (payload instanceof Raw) {
                Raw raw = (Raw) payload;
                status = raw.status;
                type = raw.type;
                body = raw.body;
            } else {
                Map<String, Object> env = new LinkedHashMap<>();
                if (payload instanceof ApiError) {
                    env.put("error_code", ((ApiError) payload).code);
                    env.put("error_message", ((ApiError) payload).getMessage());
                    env.put("data", null);
                } else {
                    env.put("error_code", 0);
                    env.put("error_message", "");
                    env.put("data", payload);
                }
                body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("error_code", 500);
            env.put("error_message", "server stand-in failed: " + e);
            env.put("data", null);
            body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        // A file answers a byte range as a CDN does (206 with Content-Range): the app's downloads ask for one.
        String range = ex.getRequestHeaders().getFirst("Range");
        if (status == 200 && range != null && range.startsWith("bytes=") && !type.startsWith("application/json")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ends[0].trim());
            int to = ends[1].trim().isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(ends[1].trim()), body.length - 1);
            if (from < body.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                body = java.util.Arrays.copyOfRange(body, from, to + 1);
                status = 206;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object file(Req r) {
        byte[] b = r.store.files.get(r.path);
        if (b == null) {
            return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, Store.contentType(r.path), b);
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println("server stand-in listening on https://127.0.0.1:" + s.port()
                + " (hosts of stubs/hosts: account/common/api/upfile/media/static.*); key store "
                + System.getProperty("stub.keystore", "target/tls/keystore.p12"));
        Thread.currentThread().join();
    }
}
