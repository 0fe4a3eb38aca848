/*
 * Runs on its own thread and asks the owning NotificationService for its messages with argument 1.
 * Each message is then passed back to service.handleMessage with both flags true. A null list
 * means no messages are handled.
 */
package com.zalnera.androidphone.push;

import java.util.ArrayList;

/**
 * Fetches pending messages and hands each one to the service.
 */
class PushSyncThread extends Thread {

    final NotificationService service;

    PushSyncThread(NotificationService owner) {
        this.service = owner;
    }

    @Override
    public void run() {
        ArrayList<PushMessage> pushMessages = service.getMessages(1);
        if (pushMessages != null) {
            for (PushMessage pushMessage : pushMessages) {
                service.handleMessage(pushMessage, true, true);
            }
        }
    }

}
