// Stands in for the app's backend: HTTP core of the stub server (routing table, envelope, stored files, start/stop, seed).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.Store.Rec;

/**
 * In-memory replacement of the app's backend. StubServer s = StubServer.start(0); s.url(); s.stop();
 * Serves &lt;base_path&gt;/&lt;endpoint&gt; and the bare /&lt;endpoint&gt;, and stored files under /files/.
 */
public class StubServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer {"success":false,"message":[text],"fields":[...]} */
    public static class ApiError extends RuntimeException {
        final String[] fields;

        public ApiError(String message, String... fields) {
            super(message);
            this.fields = fields;
        }
    }

    public enum Access { OPEN, USER, TEACHER }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Store store;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Access> access = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    StubServer(Store store) {
        this.store = store;
        Accounts.register(this);
        Calendar.register(this);
        Money.register(this);
        Library.register(this);
        Reports.register(this);
    }

    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from a JSON file when one is given. */
    public static StubServer start(int port, String seedFile) throws IOException {
        StubServer s = new StubServer(new Store());
        if (seedFile != null) {
            try (Reader in = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
                s.seed(GSON.fromJson(in, new TypeToken<Map<String, Object>>() {}.getType()));
            }
        }
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        s.store.base = "http://127.0.0.1:" + s.port();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app uses, ending in '/', e.g. http://127.0.0.1:8080/mobile/api/ */
    public String url() {
        return store.base() + store.setting("base_path") + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds or replaces an endpoint that needs a valid token. */
    public void route(String path, Handler h) {
        route(path, Access.USER, h);
    }

    public void route(String path, Access a, Handler h) {
        routes.put(path, h);
        access.put(path, a);
    }

    /** Seed: {"settings":{...},"teachers":[{email,username,password,first,last,studio_name,subdomain,"students":[{form fields}]}]} */
    @SuppressWarnings("unchecked")
    void seed(Map<String, Object> seed) {
        Map<String, Object> set = (Map<String, Object>) seed.getOrDefault("settings", Collections.emptyMap());
        for (Map.Entry<String, Object> e : set.entrySet()) store.settings.put(e.getKey(), String.valueOf(e.getValue()));
        for (Map<String, Object> t : (List<Map<String, Object>>) seed.getOrDefault("teachers", Collections.emptyList())) {
            Rec teacher = Accounts.createTeacher(store, Req.of(t, null));
            Rec user = store.userView("Teacher", teacher);
            for (Map<String, Object> st : (List<Map<String, Object>>) t.getOrDefault("students", Collections.emptyList()))
                Accounts.saveStudent(store, Req.of(st, user), false);
        }
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            URI u = ex.getRequestURI();
            String path = ((u.getScheme() == null && u.getRawAuthority() != null ? "/" + u.getRawAuthority() : "") + u.getRawPath()).replaceAll("/{2,}", "/");
            if (path.startsWith("/files/")) {
                Store.Blob b;
                synchronized (store) {
                    b = store.blobs.get(path.substring(7));
                }
                if (b == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, b.type, b.data);
                return;
            }
            String base = store.setting("base_path");
            if (!base.isEmpty() && path.startsWith(base + "/")) path = path.substring(base.length());
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            send(ex, 200, "application/json; charset=UTF-8", answer(ex, path).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    String answer(HttpExchange ex, String path) {
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Req r = Req.parse(ex, path);
            Handler h = routes.get(path);
            if (h == null) throw new ApiError("Unknown endpoint: " + path);
            String key = store.setting("api_key");
            if (!key.isEmpty() && !key.equals(r.s("api_key"))) throw new ApiError("Invalid API key", "api_key");
            Object out;
            synchronized (store) {
                Access a = access.get(path);
                if (a != Access.OPEN) r.user = store.auth(r.s("token"));
                if (a == Access.TEACHER && !"Teacher".equals(r.perm())) throw new ApiError("Only the teacher may do this");
                out = h.handle(r);
            }
            env.put("success", true);
            env.put("message", out == null ? new Object[0] : out);
        } catch (ApiError e) {
            env.put("success", false);
            env.put("message", new String[]{e.getMessage()});
            env.put("fields", e.fields);
        } catch (Exception e) {
            e.printStackTrace();
            env.put("success", false);
            env.put("message", new String[]{"Server error: " + e});
        }
        return GSON.toJson(env);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: PORT (0 = any free port) [SEED_FILE]. Prints the base URL, runs until killed. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println("stubserver listening on " + s.url());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
