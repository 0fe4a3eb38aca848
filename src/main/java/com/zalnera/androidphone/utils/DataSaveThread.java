/*
 * Saves one PlayStatInfo through the DataStore instance for the given context on its own thread,
 * so the caller does not wait on the write.
 */
package com.zalnera.androidphone.utils;

import android.content.Context;

import com.zalnera.android.data.DataStore;
import com.zalnera.android.data.model.PlayStatInfo;

class DataSaveThread extends Thread {

    private final Context context;

    private final PlayStatInfo channel;

    DataSaveThread(Context context, PlayStatInfo channel) {
        this.context = context;
        this.channel = channel;
    }

    @Override
    public void run() {
    	DataStore.getInstance(this.context).save(
                this.channel);
    }
}
