// Stand-in for the servers of part "messaging": the push / messaging broker (MessagingBroker, a TCP + TLS server,
// not an http route), started with the local replacement server.
package com.zalnera.localserver.routes;

import com.zalnera.localserver.LocalServer;

public final class MessagingRoutes {
    private MessagingRoutes() {
    }

    public static void register(LocalServer s) {
        MessagingBroker.start();
    }
}
