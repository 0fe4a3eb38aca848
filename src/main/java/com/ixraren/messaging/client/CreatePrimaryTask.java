/*
 * Posted by MessageClientImpl.start to build the primary handle on the worker thread.
 */
package com.ixraren.messaging.client;

class CreatePrimaryTask implements Runnable {
    final MessageClientImpl client;

    CreatePrimaryTask(MessageClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.createPrimaryHandle();
    }
}
