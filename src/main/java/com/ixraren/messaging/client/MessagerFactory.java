/*
 * Builds the client stack: createConnectionManager wraps a TLS socket factory in a
 * ProtocolClientImpl, and createClient puts a MessageClientImpl over a given manager.
 */
package com.ixraren.messaging.client;

public class MessagerFactory {
    private String keystorePath;
    private String keystorePassword;

    public MessagerFactory() {
        keystorePath = "ppmessager.keystore";
        keystorePassword = "KEYSTORE_PASSWORD";
    }

    public void setKeystorePath(String path) {
        keystorePath = path;
    }

    /**
     * Reads the keystore path at call time, so setKeystorePath affects only managers created after
     * it.
     */
    public ConnectionManager createConnectionManager(String serviceIp, int servicePort, String serviceName) throws Exception {
        SocketFactory socketFactory = new TlsSocketFactory(keystorePath, keystorePassword);
        return new ProtocolClientImpl(socketFactory, serviceIp, servicePort, serviceName);
    }

    public MessageClient createClient(ConnectionManager manager, ClientCallback listener) {
        return new MessageClientImpl(manager, listener);
    }
}
