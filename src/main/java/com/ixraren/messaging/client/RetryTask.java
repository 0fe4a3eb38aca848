/*
 * Queued by pingOrReconnect when disconnected; it runs checkConnection to attempt a reconnect.
 */
package com.ixraren.messaging.client;

class RetryTask implements Runnable {
    final ServerConnection connection;

    RetryTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.checkConnection();
    }
}
