/*
 * Carries one topic from MessageClientImpl.unsubscribe to doUnsubscribe, which runs later on the
 * primary connection's worker thread.
 */
package com.ixraren.messaging.client;

class DoUnsubscribeTask implements Runnable {
    final MessageClientImpl client;
    final String topic;

    DoUnsubscribeTask(MessageClientImpl client, String topic) {
        this.client = client;
        this.topic = topic;
    }

    @Override
    public void run() {
        this.client.doUnsubscribe(this.topic);
    }
}
