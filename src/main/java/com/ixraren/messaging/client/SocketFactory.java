/*
 * Opens sockets for ServerConnection.connect, where an IOException counts as a failed attempt and
 * grows the reconnect delay.
 */
package com.ixraren.messaging.client;

import java.io.IOException;
import java.net.Socket;

interface SocketFactory {
    Socket openSocket(String host, int port) throws IOException;
}
