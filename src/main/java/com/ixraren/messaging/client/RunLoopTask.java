/*
 * Body of each ServerConnection's worker thread; it runs runLoop until running is cleared.
 */
package com.ixraren.messaging.client;

class RunLoopTask implements Runnable {
    final ServerConnection connection;

    RunLoopTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.runLoop();
    }

}
