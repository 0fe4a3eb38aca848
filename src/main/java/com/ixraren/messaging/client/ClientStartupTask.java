/*
 * Recurring task added by the handshake-based ServerConnection constructor; it calls
 * checkConnectionSafely on every loop pass.
 */
package com.ixraren.messaging.client;

class ClientStartupTask implements Runnable {
    final ServerConnection connection;

    ClientStartupTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.checkConnectionSafely();
    }
}
