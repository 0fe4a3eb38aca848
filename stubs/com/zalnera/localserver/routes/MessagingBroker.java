// Stand-in for the push / messaging broker (push-gateway.example) that the messaging client
// (com.ixraren.messaging.client) and the push channel (com.ixraren.push) talk to; written from the client's code alone.
// A plain TCP handshake port answers with the address of the TLS port (u8 retryCount, u8 priority, u16 port, str host).
// On the TLS port: frames of i32 length, u8 type, body (starting with the i32 id whose upper 16 bits are the client's
// logical channel, copied into every reply and push). Login (1 -> 2) is checked against the apps of
// stubs/localserver-data/messaging.json (account = app id, password = app key); Subscribe (11) / Unsubscribe (14)
// keep the topics of each channel; a Push (7) that one client publishes is routed to every channel subscribed to its
// topic. Topics under "/sys/push/" are the push service: the publication is framed as a push message
// (u8 type 0, u8 flags 0x01 = ack wanted, str msgId = the publisher's sender field, or a new id when empty, body)
// and delivered with the encrypted flag set. What clients publish to "/push/ack" is kept in `acks` (message ids).
// start() binds 127.0.0.1 and points PushClient.host/port (the push library's server setting) at the handshake port.
package com.zalnera.localserver.routes;

import com.ixraren.push.PushClient;
import com.zalnera.localserver.Data;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessagingBroker {
    private static final String KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD";
    private static MessagingBroker instance;

    private final ServerSocket handshake;
    private final ServerSocket tls;
    private final List<Channel> channels = new CopyOnWriteArrayList<Channel>();
    private final AtomicInteger ids = new AtomicInteger();
    /** Message ids acknowledged by the clients, in order. */
    public final List<String> acks = Collections.synchronizedList(new ArrayList<String>());

    /** One logged-in logical channel (a level) of a client connection. */
    private static final class Channel {
        final Connection conn;
        final int level;
        final List<String> topics = new CopyOnWriteArrayList<String>();

        Channel(Connection conn, int level) {
            this.conn = conn;
            this.level = level;
        }
    }

    private final class Connection {
        final Socket socket;
        final DataOutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int type, int id, byte[] rest) throws IOException {
            out.writeInt(1 + 4 + rest.length);
            out.writeByte(type);
            out.writeInt(id);
            out.write(rest);
            out.flush();
        }
    }

    private MessagingBroker() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        File dir = new File(System.getProperty("localserver.data", "stubs/localserver-data"));
        try (InputStream in = new FileInputStream(new File(dir, "messaging-broker.p12"))) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        tls = ssl.getServerSocketFactory().createServerSocket(0, 50, lo);
        handshake = new ServerSocket(0, 50, lo);
        daemon("broker-handshake", () -> accept(handshake, this::answerHandshake));
        daemon("broker-tls", () -> accept(tls, this::serve));
    }

    /** Starts the broker once and points the push library at it. */
    public static synchronized MessagingBroker start() {
        if (instance == null) {
            try {
                instance = new MessagingBroker();
            } catch (Exception e) {
                throw new IllegalStateException("messaging broker: cannot start", e);
            }
        }
        PushClient.host = "127.0.0.1";
        PushClient.port = instance.handshake.getLocalPort();
        return instance;
    }

    /** Whether a logged-in client is subscribed to the topic. */
    public boolean hasSubscriber(String topic) {
        for (Channel c : channels) {
            if (c.topics.contains(topic)) {
                return true;
            }
        }
        return false;
    }

    private interface Handler {
        void handle(Socket s) throws Exception;
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void accept(ServerSocket server, Handler handler) {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                daemon("broker-client", () -> {
                    try {
                        handler.handle(s);
                    } catch (Exception e) {
                        // the client went away
                    } finally {
                        try {
                            s.close();
                        } catch (IOException e) {
                        }
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    /** 0x02 + str clientName in; u8 retryCount, u8 priority, u16 port, str host out. */
    private void answerHandshake(Socket s) throws Exception {
        DataInputStream in = new DataInputStream(s.getInputStream());
        if (in.readByte() != 2) {
            return;
        }
        in.readFully(new byte[in.readUnsignedShort()]);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        out.writeByte(3);
        out.writeByte(0);
        out.writeShort(tls.getLocalPort());
        writeString(out, "127.0.0.1");
        s.getOutputStream().write(b.toByteArray());
        s.getOutputStream().flush();
    }

    private void serve(Socket s) throws Exception {
        Connection conn = new Connection(s);
        DataInputStream in = new DataInputStream(s.getInputStream());
        try {
            while (true) {
                int len = in.readInt();
                if (len < 1 || len > (256 << 20)) {
                    return;
                }
                byte[] frame = new byte[len];
                in.readFully(frame);
                ByteBuffer d = ByteBuffer.wrap(frame);
                int type = d.get();
                if (d.remaining() < 4) {
                    continue; // the keep-alive Ack carries its id only
                }
                int id = d.getInt();
                onPacket(conn, type, id, d);
            }
        } finally {
            for (Channel c : channels) {
                if (c.conn == conn) {
                    channels.remove(c);
                }
            }
        }
    }

    private Channel channel(Connection conn, int level) {
        for (Channel c : channels) {
            if (c.conn == conn && c.level == level) {
                return c;
            }
        }
        return null;
    }

    private void onPacket(Connection conn, int type, int id, ByteBuffer d) throws Exception {
        int level = id >>> 16;
        Channel ch = channel(conn, level);
        switch (type) {
            case 1: { // login: u8 version, u8 flags, str deviceId, str account, str password
                d.get();
                d.get();
                readString(d);
                String account = readString(d);
                String password = readString(d);
                boolean ok = authorized(account, password);
                if (ok && ch == null) {
                    channels.add(new Channel(conn, level));
                }
                ByteBuffer r = ByteBuffer.allocate(5);
                r.put((byte) (ok ? 0 : 2));
                r.putInt(Data.json("messaging").optInt("keepAliveSeconds", 60));
                conn.send(2, id, r.array());
                break;
            }
            case 11: // subscribe
                if (ch != null) {
                    String topic = readString(d);
                    if (!ch.topics.contains(topic)) {
                        ch.topics.add(topic);
                    }
                }
                break;
            case 14: // unsubscribe
                if (ch != null) {
                    ch.topics.remove(readString(d));
                }
                break;
            case 4: // logout of this channel
                if (ch != null) {
                    channels.remove(ch);
                }
                break;
            case 7: // push published by a client
                if (ch != null) {
                    boolean encrypted = d.get() == 1;
                    String topic = readString(d);
                    String sender = readString(d);
                    byte[] payload = new byte[d.remaining()];
                    d.get(payload);
                    publish(encrypted, topic, sender, payload);
                }
                break;
            default:
                break;
        }
    }

    private static boolean authorized(String account, String password) {
        JSONArray apps = Data.json("messaging").optJSONArray("apps");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            JSONObject a = apps.optJSONObject(i);
            if (account.equals(a.optString("id")) && password.equals(a.optString("key"))) {
                return true;
            }
        }
        return false;
    }

    private void publish(boolean encrypted, String topic, String sender, byte[] payload) throws IOException {
        if ("/push/ack".equals(topic)) {
            acks.add(readString(ByteBuffer.wrap(payload)));
            return;
        }
        if (topic.startsWith("/sys/push/")) {
            String msgId = sender.isEmpty() ? "m" + ids.incrementAndGet() : sender;
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(b);
            out.writeByte(0);
            out.writeByte(0x01);
            writeString(out, msgId);
            out.write(payload);
            payload = b.toByteArray();
            encrypted = true;
            sender = "push-gateway";
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        out.writeByte(encrypted ? 1 : 0);
        writeString(out, topic);
        writeString(out, sender);
        out.write(payload);
        byte[] body = b.toByteArray();
        for (Channel c : channels) {
            if (c.topics.contains(topic)) {
                try {
                    c.conn.send(7, (c.level << 16) | (ids.incrementAndGet() & 0xffff), body);
                } catch (IOException e) {
                    channels.remove(c);
                }
            }
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeShort(b.length);
        out.write(b);
    }

    private static String readString(ByteBuffer d) {
        byte[] b = new byte[d.getShort() & 0xffff];
        d.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
