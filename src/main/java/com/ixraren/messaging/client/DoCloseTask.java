/*
 * Posted by MessageClientImpl.close so shutdown runs on the primary connection's worker.
 */
package com.ixraren.messaging.client;

class DoCloseTask implements Runnable {
    final MessageClientImpl client;

    DoCloseTask(MessageClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.doClose();
    }
}
