// Stand-in for the app's servers: the local replacement server.
// The app names many server hosts; none can be had here. This small HTTP server on 127.0.0.1 answers them
// from the data files in stubs/localserver-data, through the routes that each part registers in
// com.zalnera.localserver.routes.<Part>Routes.register(LocalServer). start() installs the one setting that
// points the app at it: the JVM's default ProxySelector, which sends every http request made through java.net to a
// host that is not on this machine to this server (as an HTTP proxy: the request keeps its own host and path).
package com.zalnera.localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class LocalServer {
    /** The parts whose routes are registered, each by its class com.zalnera.localserver.routes.<Part>Routes. */
    private static final String[] PARTS = {"Core", "DataModel", "Data", "UserData", "Download", "Player", "Home",
            "Detail", "User", "Community", "Tools", "Gamecenter", "Ad", "Messaging"};

    private static LocalServer instance;

    private final HttpServer server;
    private final List<Entry> routes = new CopyOnWriteArrayList<Entry>();
    /** Every request received, for a test to look at ("GET host/path?query"). */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    private static final class Entry {
        final String host;
        final String prefix;
        final Route route;

        Entry(String host, String prefix, Route route) {
            this.host = host;
            this.prefix = prefix;
            this.route = route;
        }
    }

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 64);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server once, registers every part's routes and points the JVM's proxy setting at it. */
    public static synchronized LocalServer start() {
        if (instance == null) {
            try {
                instance = new LocalServer();
            } catch (IOException e) {
                throw new IllegalStateException("localserver: cannot start", e);
            }
            for (String part : PARTS) {
                try {
                    Class<?> c = Class.forName("com.zalnera.localserver.routes." + part + "Routes");
                    c.getMethod("register", LocalServer.class).invoke(null, instance);
                } catch (ClassNotFoundException e) {
                    // this part answers nothing yet
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("localserver: routes of " + part, e);
                }
            }
        }
        instance.useAsProxy();
        return instance;
    }

    public static synchronized LocalServer get() {
        return instance;
    }

    /** Stops answering: the app's requests then fail as with no network (the proxy setting stays). */
    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void route(String host, String pathPrefix, Route route) {
        routes.add(new Entry(host, pathPrefix, route));
    }

    private void useAsProxy() {
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                boolean local = host == null || host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]");
                return Collections.singletonList(local ? Proxy.NO_PROXY : proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    private Route find(String host, String path) {
        Entry best = null;
        for (Entry e : routes) {
            boolean hostOk = e.host.equals("*") || e.host.equalsIgnoreCase(host);
            if (!hostOk || !path.startsWith(e.prefix)) {
                continue;
            }
            if (best == null || e.prefix.length() > best.prefix.length()
                    || (e.prefix.length() == best.prefix.length() && best.host.equals("*"))) {
                best = e;
            }
        }
        return best == null ? null : best.route;
    }

    private void serve(HttpExchange ex) throws IOException {
        Response res;
        Request req = null;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.contains(":")) {
                    host = host.substring(0, host.indexOf(':'));
                }
            }
            req = new Request(ex.getRequestMethod(), host == null ? "" : host, uri.getRawPath() == null ? "/" : uri.getPath(),
                    uri.getRawQuery(), ex.getRequestHeaders(), readAll(ex.getRequestBody()));
            log.add(req.toString());
            Route route = find(req.host(), req.path());
            if (route == null) {
                System.out.println("localserver: no route for " + req);
                res = Response.of(404, "text/plain", "no route");
            } else {
                res = route.handle(req);
            }
        } catch (Exception e) {
            System.out.println("localserver: " + req + " failed: " + e);
            res = Response.of(500, "text/plain", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
