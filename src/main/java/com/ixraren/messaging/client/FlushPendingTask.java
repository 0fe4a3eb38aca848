/*
 * Queued by registerHandle while connected; it sends logins for handles waiting in pendingHandles.
 */
package com.ixraren.messaging.client;

class FlushPendingTask implements Runnable {
    final ServerConnection connection;

    FlushPendingTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.flushPending();
    }
}
