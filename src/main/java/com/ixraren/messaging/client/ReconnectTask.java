/*
 * Hands handleDisconnect the transport captured when the failure was seen, so the task does
 * nothing if the connection has since been replaced.
 */
package com.ixraren.messaging.client;

class ReconnectTask implements Runnable {
    final PacketChannel transport;
    final ServerConnection connection;

    ReconnectTask(final ServerConnection connection, final PacketChannel transport) {
        this.transport = transport;
        this.connection = connection;
    }

    @Override
    public void run() {
        System.out.println("doReconnect()1");
        this.connection.handleDisconnect(this.transport);
    }
}
