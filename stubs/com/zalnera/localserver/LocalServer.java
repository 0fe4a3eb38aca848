// Stand-in for the app's servers: the local replacement server.
// The app names many server hosts; none can be had here. This small HTTP server on 127.0.0.1 answers them
// from the data files in stubs/localserver-data, through the routes that each part registers in
// com.zalnera.localserver.routes.<Part>Routes.register(LocalServer). start() installs the one setting that
// points the app at it: the JVM's default ProxySelector, which sends every request made through java.net to a
// host that is not on this machine to this server, as an HTTP proxy (the request keeps its own host and path).
// An https request comes as a CONNECT tunnel; the server ends its TLS with the certificate of
// stubs/localserver-data/localserver.p12, which start() makes the JVM's https connections trust.
package com.zalnera.localserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class LocalServer {
    /** The parts whose routes are registered, each by its class com.zalnera.localserver.routes.<Part>Routes. */
    private static final String[] PARTS = {"Core", "DataModel", "Data", "UserData", "Download", "Player", "Home",
            "Detail", "User", "Community", "Tools", "Gamecenter", "Ad", "Messaging"};
    private static final char[] PASSWORD = "localserver".toCharArray();

    private static LocalServer instance;

    private final ServerSocket server;
    private final ExecutorService pool;
    private final SSLContext tls;
    private final Certificate certificate;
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

    private LocalServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("localserver.data", "stubs/localserver-data")
                + "/localserver.p12")) {
            keys.load(in, PASSWORD);
        }
        certificate = keys.getCertificate("localserver");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new ServerSocket(0, 64, InetAddress.getLoopbackAddress());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        pool.execute(this::acceptLoop);
    }

    /** Starts the server once, registers every part's routes and points the JVM's proxy setting at it. */
    public static synchronized LocalServer start() {
        if (instance == null) {
            try {
                instance = new LocalServer();
            } catch (Exception e) {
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
            try {
                instance.server.close();
            } catch (IOException ignored) {
                // closed already
            }
            instance.pool.shutdownNow();
            instance = null;
        }
    }

    public int port() {
        return server.getLocalPort();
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
        try {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("localserver", certificate);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
            client.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException("localserver: cannot trust its certificate", e);
        }
        final HostnameVerifier system = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                return certificate.equals(session.getPeerCertificates()[0]) || system.verify(host, session);
            } catch (Exception e) {
                return false;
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

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                pool.execute(() -> connection(s));
            } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                return;
            }
        }
    }

    /** One request a connection; a CONNECT tunnel carries one https request. */
    private void connection(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, List<String>> headers = readHeaders(in);
            if (line.length >= 2 && line[0].equals("CONNECT")) {
                String host = line[1].contains(":") ? line[1].substring(0, line[1].indexOf(':')) : line[1];
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                try (SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true)) {
                    ssl.setUseClientMode(false);
                    InputStream tin = new BufferedInputStream(ssl.getInputStream());
                    String[] inner = readLine(tin).split(" ");
                    serve(inner, readHeaders(tin), tin, ssl.getOutputStream(), host);
                }
            } else {
                serve(line, headers, in, s.getOutputStream(), null);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private void serve(String[] line, Map<String, List<String>> headers, InputStream in, OutputStream out, String tunnelHost)
            throws IOException {
        Response res;
        Request req = null;
        try {
            if (line.length < 2) {
                throw new IOException("bad request line");
            }
            URI uri = new URI(line[1]);
            String host = uri.getHost() != null ? uri.getHost() : tunnelHost;
            if (host == null) {
                List<String> h = headers.get("host");
                host = h == null ? "" : h.get(0).replaceAll(":.*", "");
            }
            req = new Request(line[0], host, uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath(),
                    uri.getRawQuery(), headers, readBody(in, headers));
            log.add(req.toString());
            Route route = find(req.host(), req.path());
            res = route == null ? null : route.handle(req);
            if (res == null) {
                System.out.println("localserver: no route for " + req);
                res = Response.of(404, "text/plain", "no route");
            }
        } catch (Exception e) {
            System.out.println("localserver: " + req + " failed: " + e);
            res = Response.of(500, "text/plain", String.valueOf(e));
        }
        boolean head = "HEAD".equals(line[0]);
        String status = "HTTP/1.1 " + res.status + " " + (res.status < 400 ? "OK" : "Error") + "\r\nContent-Type: " + res.type
                + "\r\nContent-Length: " + res.body.length + "\r\n" + res.headers + "Connection: close\r\n\r\n";
        out.write(status.getBytes(StandardCharsets.US_ASCII));
        if (!head) {
            out.write(res.body);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                b.write(c);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Header names are kept in lower case. */
    private static Map<String, List<String>> readHeaders(InputStream in) throws IOException {
        Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
        for (String l; !(l = readLine(in)).isEmpty(); ) {
            int colon = l.indexOf(':');
            if (colon > 0) {
                String name = l.substring(0, colon).trim().toLowerCase();
                List<String> values = headers.get(name);
                if (values == null) {
                    values = new ArrayList<String>();
                    headers.put(name, values);
                }
                values.add(l.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, List<String>> headers) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<String> te = headers.get("transfer-encoding");
        if (te != null && te.get(0).equalsIgnoreCase("chunked")) {
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                copy(in, out, size);
                readLine(in);
            }
            readLine(in);
        } else {
            List<String> length = headers.get("content-length");
            if (length != null) {
                copy(in, out, Integer.parseInt(length.get(0)));
            }
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) {
                break;
            }
            out.write(buf, 0, r);
            n -= r;
        }
    }
}
