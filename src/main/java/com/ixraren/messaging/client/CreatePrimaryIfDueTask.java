/*
 * Recurring keep-alive task registered by MessageClientImpl.start; it rebuilds the primary handle
 * once one is due.
 */
package com.ixraren.messaging.client;

class CreatePrimaryIfDueTask implements Runnable {
    final MessageClientImpl client;

    CreatePrimaryIfDueTask(MessageClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.createPrimaryIfDue();
    }
}
