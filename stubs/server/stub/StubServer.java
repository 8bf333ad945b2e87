package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * A small stand-in for the app's backend on 127.0.0.1 (JDK HttpServer + Gson). State lives in
 * {@link Store}; endpoints live in {@link Endpoints} classes of package stub, one file per domain,
 * found and registered at start.
 *
 * <pre>
 * public class CartApi implements Endpoints {
 *     public void register(StubServer s) {
 *         s.route(ServerUris.CART_LIST, req -> cartOf(req.user()));          // exact path
 *         s.route(ServerUris.ORDERDELETE, req -> delete(req.user(), req.id())); // ends in "/": prefix
 *     }
 * }
 * </pre>
 */
public class StubServer {
    public static final Gson GSON = new Gson();

    private static StubServer instance;

    private final HttpServer http;
    private final ExecutorService executor;
    private Store store;
    private final String baseUrl;
    private final Map<String, Route> exact = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixes = new ConcurrentHashMap<>();

    private StubServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One thread: routes run one at a time, so the Store needs no locking.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Starts a new server on a free port with state from the seed files and every Endpoints class
     * registered.
     */
    public static StubServer start() {
        try {
            StubServer server = new StubServer(Store.fromSeed());
            server.registerEndpoints();
            // Started from a daemon thread so that HttpServer's dispatcher thread is a daemon too
            // and never keeps the JVM alive.
            Thread starter = new Thread(server.http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /**
     * The one shared server, started on first use. Call it before any app class reads
     * ServerUris.BASE_URL. Each call points the app (liveonepick.base_url) and the Qiniu stand-in
     * (qiniu.upload_url) at it again, as Robolectric holds one copy of this class per sandbox. It
     * is also the JVM's http proxy, so the file hosts that the app puts before an uploaded key
     * (http://file.example/KEY) are answered here from the stored files; the loopback address is
     * not proxied (the JDK's default http.nonProxyHosts).
     */
    public static synchronized StubServer get() {
        if (instance == null) instance = start();
        System.setProperty("liveonepick.base_url", instance.baseUrl);
        System.setProperty("qiniu.upload_url", instance.baseUrl + "qiniu/upload");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        return instance;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        synchronized (StubServer.class) {
            if (instance == this) instance = null;
        }
    }

    public Store store() {
        return store;
    }

    /**
     * Back to the seed state (tests share one server per JVM).
     */
    public StubServer reset() {
        store = Store.fromSeed();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * "http://127.0.0.1:PORT/"
     */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * An absolute URL on this server for a path such as "/img/a.png"; other values are returned
     * unchanged.
     */
    public String url(String path) {
        return path != null && path.startsWith("/") ? baseUrl + path.substring(1) : path;
    }

    /**
     * Registers a route. A path ending in "/" is a prefix (the id follows it: Request.rest() /
     * id()); any other path must match exactly. The longest matching prefix wins. Registering a
     * path twice is an error, so two domain files cannot silently claim the same path.
     */
    public void route(String path, Route route) {
        Map<String, Route> map = path.endsWith("/") ? prefixes : exact;
        if (map.putIfAbsent(path, route) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    private void registerEndpoints() throws Exception {
        ClassLoader loader = StubServer.class.getClassLoader();
        // A sorted set: a class loader may list the same directory twice (e.g. its own URLs and its
        // parent's).
        Set<String> names = new TreeSet<>();
        Enumeration<URL> roots = loader.getResources("stub");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if (!"file".equals(root.getProtocol())) continue;
            Path dir = Paths.get(root.toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                files.map(p -> dir.relativize(p).toString().replace('\\', '/'))
                        .filter(p -> p.endsWith(".class") && !p.contains("$"))
                        .forEach(p -> names.add("stub." + p.substring(0, p.length() - 6).replace('/', '.')));
            }
        }
        for (String name : names) {
            Class<?> c = Class.forName(name, false, loader);
            if (Endpoints.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
                ((Endpoints) c.getDeclaredConstructor().newInstance()).register(this);
            }
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath();
        // Through the proxy, another host's path: its file among the uploaded ones.
        if (exchange.getRequestURI().getHost() != null) path = "/qiniu/file" + path;
        try {
            Route route = exact.get(path);
            String rest = "";
            if (route == null) {
                String best = null;
                for (String p : prefixes.keySet()) {
                    if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                }
                if (best != null) {
                    route = prefixes.get(best);
                    rest = path.substring(best.length());
                }
            }
            if (route == null) {
                reply = Reply.json(404, error(404, "no stub route for " + path));
            } else {
                Object result = route.handle(new Request(this, exchange, rest));
                reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
            }
        } catch (StubError e) {
            reply = Reply.fail(e.code, e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            reply = Reply.json(500, error(500, "stub error: " + t));
        }
        System.out.println("stub: " + exchange.getRequestMethod() + " " + path + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.addProperty("errorMessage", message);
        return o;
    }
}
