/*
 * Public client API: start once with credentials, then publish, subscribe and unsubscribe; the
 * implementation defers subscription changes and close to a worker thread.
 */
package com.ixraren.messaging.client;

public interface MessageClient {

    void start(String clientId, boolean clean, String user, String password);

    void publish(String topic, String url, byte[] payload);

    void subscribe(String alias);

    void unsubscribe(String alias);

    boolean isConnected();

    void close();
}
