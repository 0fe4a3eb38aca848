/*
 * Runnable queued by reconnect2 when no transport exists; it runs the connection's checkConnection
 * on the worker thread.
 */
package com.ixraren.messaging.client;

class CheckConnectionTask implements Runnable {
    final ServerConnection connection;

    CheckConnectionTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.checkConnection();
    }

}
