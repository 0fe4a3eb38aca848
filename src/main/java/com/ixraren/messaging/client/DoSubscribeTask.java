/*
 * Carries one topic from MessageClientImpl.subscribe to doSubscribe, which runs later on the
 * primary connection's worker thread.
 */
package com.ixraren.messaging.client;

class DoSubscribeTask implements Runnable {
    final MessageClientImpl client;
    final String topic;

    DoSubscribeTask(MessageClientImpl client, String topic) {
        this.client = client;
        this.topic = topic;
    }

    @Override
    public void run() {
        this.client.doSubscribe(this.topic);
    }

}
