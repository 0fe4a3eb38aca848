/*
 * Keeps one socket connection to a server alive for a set of registered subscriber handles, driven
 * by a single worker thread running runLoop. Other threads hand over work through queueTask
 * (one-shot, interrupting the worker) or addPendingTask (run on every loop pass). The startup task
 * each constructor adds makes checkConnection a recurring pass that pings, enforces the keep-alive
 * deadline and reconnects with doubling back-off. Each handle gets a 16-bit level that sendRequest
 * puts in the high half of packet ids and that routes received packets back. Most shared fields
 * are read and written under this object's monitor; the recurring-task list uses its own.
 */
package com.ixraren.messaging.client;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

class ServerConnection {
    private final SocketFactory socketFactory;
    private final HandshakeClient serverProvider;
    /**
     * One-shot tasks from any thread, drained by the worker at most 100 per loop pass.
     */
    private final ConcurrentLinkedQueue<Runnable> taskQueue;
    /**
     * Recurring tasks run on every loop pass until removed; guarded by the list's own monitor, not
     * this object's.
     */
    private final List<Runnable> pendingTasks;

    // state data
    private boolean running;
    /**
     * Handles registered while connected whose login FlushPendingTask has not yet sent; on a drop
     * these are aborted rather than finished.
     */
    private Set<ChannelSubscriber> pendingHandles;
    private String host; // 域名
    private int port; // 端口
    private PacketChannel transport; // 网络连接
    /**
     * Seconds; it starts at 3600 and can only be lowered, so interval*2*1000 is at most 7,200,000
     * and fits in an int.
     */
    private int keepAliveInterval; // 心跳包间隔时间
    private long nextPingTime; // 下次发送心跳包的时间
    private long keepAliveDeadline; // 收不到新数据的超时时间
    /**
     * Milliseconds to wait after lastConnectAttempt before retrying; reset to 0 by a successful
     * connect or by reconnect2.
     */
    private long reconnectDelay; // 重连等待时间
    private long lastConnectAttempt; // 最近一次重连的时间

    // gateway state
    private int nextMessageId;
    /**
     * Registered handles by level; incoming packets are routed through this map.
     */
    private Map<Integer, ChannelSubscriber> handlers;

    // thread

    private Thread worker = new Thread(new RunLoopTask(this));

    /**
     * Handshake-based connection: host and port stay unset until a handshake succeeds.
     */
    ServerConnection(SocketFactory socketFactory, HandshakeClient serverProvider) {
        this.taskQueue = new ConcurrentLinkedQueue<Runnable>();
        this.pendingTasks = new ArrayList<Runnable>();

        this.running = true;
        this.keepAliveInterval = 3600;

        this.socketFactory = socketFactory;
        this.serverProvider = serverProvider;

        this.nextMessageId = 1;
        this.handlers = new HashMap<Integer, ChannelSubscriber>();
        this.pendingHandles = new HashSet<ChannelSubscriber>();

        this.addPendingTask(new ClientStartupTask(this));
        worker.start();
    }

    /**
     * Fixed-address connection: contactUri is used as host and retryCount as port, and
     * ServerStartupTask serves as the recurring check.
     */
    ServerConnection(SocketFactory socketFactory, String contactUri, int retryCount) {
        this.taskQueue = new ConcurrentLinkedQueue<Runnable>();
        this.pendingTasks = new ArrayList<Runnable>();

        this.running = true;
        this.keepAliveInterval = 3600;

        this.socketFactory = socketFactory;
        this.serverProvider = null;
        this.host = contactUri;
        this.port = retryCount;

        this.nextMessageId = 1;
        this.handlers = new HashMap<Integer, ChannelSubscriber>();
        this.pendingHandles = new HashSet<ChannelSubscriber>();

        this.addPendingTask(new ServerStartupTask(this));
        worker.start();
    }

    /**
     * Drops and reconnects at once, bypassing the back-off check in checkConnection; a stale
     * transport is ignored so a late ReconnectTask can't tear down a newer connection.
     */
    void handleDisconnect(PacketChannel connection) {
        if (this.transport != connection) {
            return; // out of date
        }
        System.out.println("dropConnection()2");
        this.dropConnection2();
        this.connect();
    }

    /**
     * Reads up to maxProcessed packets. A null packet ends the batch and drops the connection if
     * the channel is closed; an IOException or ProtocolException goes to handleDisconnect, which
     * drops and reconnects at once.
     */
    private void receiveMessages(int maxProcessed) {
        Packet packet;
        int n = 0;
        try {
            while (maxProcessed-- > 0) {
                if (this.transport == null) {
                    break;
                }
                packet = this.transport.receive();
                if (packet == null) {
                    if (!this.transport.isOpen()) {
                        System.out.println("dropConnection()1");
                        this.dropConnection2();
                    }
                    break;
                }
                n++;
                int reserve = 0;

                // Example: id 0x00030007 gives level 3; packets for levels with no registered
                // handle are ignored.
                reserve = packet.id >>> 16; // 高16位

                ChannelSubscriber handle;
                synchronized (this) {
                    handle = this.handlers.get(reserve);
                }
                if (handle != null) {
                    handle.onPacket(packet);
                }
            }
        } catch (IOException err) {
            System.out.println("doReconnect()2");
            err.printStackTrace();
            this.handleDisconnect(this.transport);
            return;
        } catch (ProtocolException e) {
            System.out.println("doReconnect()3");
            e.printStackTrace();
            this.handleDisconnect(this.transport);
            return;
        }

        // Only received traffic pushes the deadline out; with the default 3600-second interval it
        // becomes now plus 7,200,000 ms.
        if (n > 0) {
            this.keepAliveDeadline = System.currentTimeMillis() + ((this.keepAliveInterval * 2) * 1000);
        }
    }

    /**
     * Runs at most maxProcessed queued tasks and stops early when the queue is empty, so a busy
     * queue can't keep packets from being read.
     */
    private void runTasks(int maxProcessed) {
        Runnable task;
        while (maxProcessed-- > 0) {
            task = this.taskQueue.poll();
            if (task == null) {
                break;
            }
            task.run();
        }
    }

    /**
     * Each pass runs up to 100 queued tasks, then every recurring task, then either sleeps 500 ms
     * when unconnected or reads up to 1000 packets.
     */
    final void runLoop() {
        while (this.isRunning()) {
            this.runTasks(100);
            this.runPendingTasks();
            try {
                if (!this.isConnected()) {
                    // queueTask interrupts the worker, so new work cuts this sleep short; the
                    // InterruptedException is swallowed and the loop goes on.
                    TimeUnit.MILLISECONDS.sleep(500);
                    continue;
                }
                this.receiveMessages(1000);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * If disconnected it queues a RetryTask, which reconnects through checkConnection; otherwise
     * it sends an AckPacket now and moves the next scheduled ping a full interval later.
     */
    final void pingOrReconnect() {
        synchronized (this) {
            if (!this.isConnected()) {
                this.queueTask(new RetryTask(this));
            } else {
                this.nextPingTime = System.currentTimeMillis() + this.keepAliveInterval * 1000;
                this.send(new AckPacket());
            }
        }
    }

    /**
     * When connected, it drops a connection whose keep-alive deadline has passed, or sends an
     * AckPacket when a ping is due. When not connected, it reconnects only if some handle is
     * registered and the back-off since the last attempt has run out.
     */
    final void checkConnection() {
        if (this.isConnected()) {
            if (this.keepAliveDeadline <= System.currentTimeMillis()) {
                System.out.println("dropConnection()3");
                this.dropConnection2();
            } else if (this.nextPingTime <= System.currentTimeMillis()) {
                this.nextPingTime = System.currentTimeMillis() + this.keepAliveInterval * 1000;
                try {
                    // This ping goes straight to the transport, so a failure only drops the
                    // connection; a later pass of this method reconnects.
                    this.transport.send(new AckPacket());
                } catch (Exception err) {
                    System.out.println("dropConnection()4");
                    err.printStackTrace();
                    this.dropConnection2();
                }
            }
        } else {
            synchronized (this) {
                if (this.handlers.isEmpty()) {
                    return;
                }
                // Example: a last attempt at 10,000 ms with a 4,000 ms delay blocks new attempts
                // until 14,000 ms; a zero lastConnectAttempt means no attempt yet, so there is no
                // wait.
                if (this.lastConnectAttempt > 0
                        && System.currentTimeMillis() < this.lastConnectAttempt + this.reconnectDelay) {
                    return;
                }
            }
            this.connect();
        }
    }

    final void checkConnectionSafely() {
        this.checkConnection();
    }

    /**
     * Returns when disconnected, since connect sends a login to every registered handle anyway;
     * otherwise it swaps out the set under the lock and sends the logins outside it.
     */
    final void flushPending() {
        Set<ChannelSubscriber> sentHandles;
        synchronized (this) {
            if (!this.isConnected()) {
                return;
            }
            sentHandles = this.pendingHandles;
            this.pendingHandles = new HashSet<ChannelSubscriber>();
        }
        for (ChannelSubscriber handle : sentHandles) {
            handle.sendLogin();
        }
    }

    /**
     * Opens a transport if none exists and running is set: directly to host and port, or to the
     * address the handshake returns, which then becomes host and port. On success the back-off
     * resets, the keep-alive clock restarts and every registered handle is sent a login; on
     * failure the delay grows and each registered handle is aborted.
     */
    private void connect() {
        Set<ChannelSubscriber> localHandles = new HashSet<ChannelSubscriber>();

        Socket socket = null;
        ServerAddress address = null;
        boolean result = false;

        synchronized (this) {
            if (this.transport != null || !this.running) {
                return;
            }
            // Recorded before trying, so checkConnection's back-off counts from the start of this
            // attempt; the socket work below runs outside the lock.
            this.lastConnectAttempt = System.currentTimeMillis();
        }
        try {
            if (this.serverProvider == null) {
                System.out.println("connect: " + this.host + ":" + this.port);
                socket = socketFactory.openSocket(this.host, this.port);
            } else {
                address = this.serverProvider.handshake();
                socket = socketFactory.openSocket(address.host, address.port);
                System.out.println("connect: " + address.host + ":" + address.port);
            }
            result = true;
        } catch (IOException err) {
            System.out.println("doConnect failed1 : " + err.toString());
            err.printStackTrace();
            this.increaseReconnectDelay();
        } catch (ProtocolException e) {
            System.out.println("doConnect failed2 : " + e.toString());
            e.printStackTrace();
            this.increaseReconnectDelay();
        }

        System.out.println("doConnect success1: " + result);

        synchronized (this) {
            if (result) {
                try {
                    // If wrapping the socket fails, the socket is closed and the attempt counts as
                    // failed.
                    transport = new PacketChannel(socket);
                    if (address != null) {
                        this.host = address.host;
                        this.port = address.port;
                    }
                    this.reconnectDelay = 0;
                } catch (IOException err) {
                    System.out.println("doConnect failed3 : " + err.toString());
                    try {
                        socket.close();
                    } catch (IOException closeErr) {
                    }
                    this.increaseReconnectDelay();
                    result = false;
                }
            }

            System.out.println("doConnect success2: " + result);

            if (result) {
                this.keepAliveDeadline = System.currentTimeMillis() + ((this.keepAliveInterval * 2) * 1000);
                this.nextPingTime = System.currentTimeMillis() + this.keepAliveInterval * 1000;
            }
            // Handles are copied so their login or abort callbacks run without holding this
            // monitor.
            localHandles.addAll(this.handlers.values());
        }

        if (result) {
            for (ChannelSubscriber handle : localHandles) {
                handle.sendLogin();
            }
        } else {
            for (ChannelSubscriber handle : localHandles) {
                System.out.println("onConnectFail()1");
                handle.abort();
            }
        }
    }

    /**
     * Keeps the delay within 1,000–300,000 ms: 0 becomes 1,000, 1,000 becomes 2,000, 256,000 is
     * capped at 300,000, and any value outside the range restarts at 1,000.
     */
    private void increaseReconnectDelay() {
        synchronized (this) {
            if (this.reconnectDelay >= 1000 && this.reconnectDelay <= 300000) {
                this.reconnectDelay = Math.min(2 * this.reconnectDelay, 300000);
            } else {
                this.reconnectDelay = 1000;
            }
        }
    }

    /**
     * Closes and clears the transport, doing nothing if it is already gone; callbacks run outside
     * the lock, and reconnecting is left to checkConnection or handleDisconnect.
     */
    private void dropConnection2() {
        Set<ChannelSubscriber> allHandles = new HashSet<ChannelSubscriber>();
        Set<ChannelSubscriber> sentHandles;
        synchronized (this) {
            if (this.transport == null) {
                return;
            }

            this.transport.closeSocket();
            this.transport = null;
            allHandles.addAll(this.handlers.values());
            sentHandles = this.pendingHandles;
            this.pendingHandles = new HashSet<ChannelSubscriber>();
        }

        for (ChannelSubscriber handle : allHandles) {
            // 掉线：尚未登录的通道失败，其余结束
            if (sentHandles.contains(handle)) {
                System.out.println("onConnectFail()2");
                handle.abort();
            } else {
                handle.finish();
            }
        }
    }

    /**
     * Final shutdown, run on the worker through stop: clearing running ends runLoop after this
     * pass and makes connect and registerHandle refuse work. With a live transport handles are
     * split as in dropConnection2; without one every registered handle is aborted.
     */
    final void closeAndFailAll() {
        boolean connected;
        Set<ChannelSubscriber> allHandles = new HashSet<ChannelSubscriber>();
        Set<ChannelSubscriber> sentHandles = null;

        synchronized (this) {
            this.running = false;
            connected = this.transport != null;
            allHandles.addAll(this.handlers.values());
            if (connected) {
                this.transport.closeSocket();
                this.transport = null;
                sentHandles = this.pendingHandles;
                this.pendingHandles = new HashSet<ChannelSubscriber>();
            }
        }

        if (connected) {
            for (ChannelSubscriber handle : allHandles) {
                // 掉线：尚未登录的通道失败，其余结束
                if (sentHandles.contains(handle)) {
                    System.out.println("onConnectFail()3");
                    handle.abort();
                } else {
                    handle.finish();
                }
            }
        } else {
            for (ChannelSubscriber handle : allHandles) {
                System.out.println("onConnectFail()4");
                handle.abort();
            }
        }
    }

    /**
     * Runs a copy taken under the list's lock, so a task may add or remove recurring tasks without
     * disturbing this iteration.
     */
    private void runPendingTasks() {
        List<Runnable> localTasks = new ArrayList<Runnable>();
        synchronized (this.pendingTasks) {
            localTasks.addAll(pendingTasks);
        }
        for (Runnable task : localTasks) {
            task.run();
        }
    }

    /**
     * The queue is concurrent, so any thread may call this; the interrupt wakes the worker if it
     * is sleeping in runLoop.
     */
    void queueTask(Runnable task) {
        this.taskQueue.add(task);
        this.worker.interrupt();
    }

    void addPendingTask(Runnable task) {
        synchronized (this.pendingTasks) {
            this.pendingTasks.add(task);
        }
    }

    void removePendingTask(Runnable task) {
        synchronized (this.pendingTasks) {
            this.pendingTasks.remove(task);
        }
    }

    boolean isRunning() {
        return this.running;
    }

    /**
     * Only queues a CloseAndFailTask while running, so shutdown happens later on the worker
     * thread.
     */
    void stop() {
        synchronized (this) {
            if (this.running) {
                this.queueTask(new CloseAndFailTask(this));
            }
        }
    }

    boolean isConnected() {
        synchronized (this) {
            return this.transport != null;
        }
    }

    /**
     * Only lowers the interval, and only to a positive value, which also forces a ping on the next
     * check. Example: 60 makes the ping due now and the deadline now plus 120,000 ms.
     */
    void setKeepAliveInterval(int value) {
        synchronized (this) {
            if (value > 0 && value < this.keepAliveInterval) {
                this.keepAliveInterval = value;
                this.nextPingTime = System.currentTimeMillis();
                this.keepAliveDeadline = System.currentTimeMillis() + ((this.keepAliveInterval * 2) * 1000);
            }
        }
    }

    /**
     * Gives the handle the next free level in 1..0xffff, skipping levels in use and wrapping past
     * 0xffff to 1. Does nothing once running is false. When not connected it queues a ConnectTask;
     * when connected it adds the handle to pendingHandles and queues FlushPendingTask to send its
     * login.
     */
    void registerHandle(ChannelSubscriber handle) {
        synchronized (this) {
            if (!this.isRunning()) {
                return;
            }
            // Example: with levels 1 and 2 taken and nextMessageId 1, the handle gets level 3 and
            // 4 is next.
            while (this.handlers.containsKey(this.nextMessageId)) {
                this.nextMessageId++;
                if (this.nextMessageId > 0xffff) {
                    this.nextMessageId = 1;
                }
            }
            handle.setLevel(this.nextMessageId);
            this.handlers.put(this.nextMessageId++, handle);
            if (this.nextMessageId > 0xffff) {
                this.nextMessageId = 1;
            }
            if (this.transport == null) {
                this.queueTask(new ConnectTask(this));
            } else {
                this.pendingHandles.add(handle);
                this.queueTask(new FlushPendingTask(this));
            }
        }
    }

    /**
     * Acts only if this exact handle still owns its level, so a stale or repeated call does
     * nothing; a LogoutPacket tagged with the level is then sent if connected.
     */
    void unregisterHandle(ChannelSubscriber handle) {
        synchronized (this) {
            if (this.handlers.get(handle.getLevel()) == handle) {
                handlers.remove(handle.getLevel());
                this.pendingHandles.remove(handle);
                this.sendRequest(handle, new LogoutPacket());
            }
        }
    }

    /**
     * Puts the handle's level in the high 16 bits and keeps the packet's low 16 bits: level 3 with
     * id 0x10007 gives 0x30007.
     */
    void sendRequest(ChannelSubscriber handle, Packet packet) {
        packet.id = (handle.getLevel() << 16) | (packet.id & 0xffff);
        this.send(packet);
    }

    /**
     * Holding the monitor serializes send calls from different threads; a send while unconnected
     * is dropped, and a failure schedules recovery through reconnect2 rather than dropping here.
     */
    void send(Packet packet) {
        synchronized (this) {
            if (this.isConnected()) {
                try {
                    this.transport.send(packet);
                } catch (IOException err) {
                    System.out.println("reconnect()1");
                    err.printStackTrace();
                    this.reconnect2();
                } catch (ProtocolException e) {
                    System.out.println("reconnect()2");
                    e.printStackTrace();
                    this.reconnect2();
                }
            }
        }
    }

    String getHost() {
        return host;
    }

    int getPort() {
        return port;
    }

    /**
     * Queues a PingTask for the worker.
     */
    void requestPing() {
        this.queueTask(new PingTask(this));
    }

    /**
     * With a transport, queues a ReconnectTask bound to it, which drops and reconnects unless the
     * transport has changed by then. Without one, it clears the back-off so the queued
     * CheckConnectionTask can reconnect at once.
     */
    void reconnect2() {
        synchronized (this) {
            PacketChannel oldConnection = this.transport;
            if (oldConnection == null) {
                this.reconnectDelay = 0;
                this.queueTask(new CheckConnectionTask(this));
            } else {
                this.queueTask(new ReconnectTask(this, oldConnection));
            }
        }
    }
}
