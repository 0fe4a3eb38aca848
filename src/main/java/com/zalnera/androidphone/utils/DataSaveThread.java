package com.zalnera.androidphone.utils;

import android.content.Context;

import com.zalnera.android.data.DataStore;
import com.zalnera.android.data.model.ChannelInfo;

class DataSaveThread extends Thread {

    private final Context context;

    private final ChannelInfo channel;

    DataSaveThread(Context context, ChannelInfo channel) {
        this.context = context;
        this.channel = channel;
    }

    @Override
    public void run() {
    	DataStore.getInstance(this.context).save(
                this.channel);
    }
}
