/*
 * Queued by requestPing; it pings when connected and otherwise schedules a reconnect check.
 */
package com.ixraren.messaging.client;

class PingTask implements Runnable {
    final ServerConnection connection;

    PingTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.pingOrReconnect();
    }
}
