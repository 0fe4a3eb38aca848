/*
 * Queued by ServerConnection.stop, so shutdown runs on the worker thread, which then aborts or
 * finishes each registered handle.
 */
package com.ixraren.messaging.client;

class CloseAndFailTask implements Runnable {
    final ServerConnection connection;

    CloseAndFailTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.closeAndFailAll();
    }
}
