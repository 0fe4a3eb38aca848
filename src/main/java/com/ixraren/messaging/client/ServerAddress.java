/*
 * Endpoint returned by the handshake; connect opens a socket to its host and port and adopts them
 * as the connection's address.
 */
package com.ixraren.messaging.client;

class ServerAddress {
    String host;
    int port;
    int priority;
    int retryCount;
}
