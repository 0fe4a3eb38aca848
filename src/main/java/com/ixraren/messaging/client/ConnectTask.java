/*
 * Queued by registerHandle when no transport exists, so the worker runs checkConnection and
 * connects.
 */
package com.ixraren.messaging.client;

class ConnectTask implements Runnable {
    final ServerConnection connection;

    ConnectTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.checkConnection();
    }
}
