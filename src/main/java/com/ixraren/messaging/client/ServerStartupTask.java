/*
 * Recurring task from the fixed-address ServerConnection constructor; it runs
 * checkConnectionSafely on every loop pass.
 */
package com.ixraren.messaging.client;

class ServerStartupTask implements Runnable {
    final ServerConnection connection;

    ServerStartupTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.checkConnectionSafely();
    }
}
