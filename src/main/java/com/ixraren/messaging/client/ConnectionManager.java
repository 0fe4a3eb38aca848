/*
 * Supplies the primary connection and per-address connections; MessageClientImpl caches the
 * per-address ones by host and port.
 */
package com.ixraren.messaging.client;

public interface ConnectionManager {
    ServerConnection getPrimaryConnection();
    ServerConnection getConnection(String contactUri, int retryCount);
    void disconnect();
}
