/*
 * Receives fetched titbit data on the handler's thread and fills the titbit view with it.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.model.TitbitData;

class TitbitHandler extends Handler {
    final DetailTitbitView view;

    TitbitHandler(DetailTitbitView view) {
        this.view = view;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // FetchDetailFeatureTask sends code 0, with the TitbitData as the message object.
            case 0:
                TitbitData titbitData = (TitbitData) msg.obj;
                // One non-empty list among titbits, videos or items is enough. Null data, or all
                // three lists missing or empty, leaves the view untouched and skips init.
                if ((null != titbitData
                        && null != titbitData.getTitbits()
                        && !titbitData.getTitbits().isEmpty()) ||
                        (null != titbitData
                                && null != titbitData.getVideos()
                                && !titbitData.getVideos().isEmpty()) ||
                        (null != titbitData
                                && null != titbitData.getItems()
                                && !titbitData.getItems().isEmpty())) {
                    view.init();
                    view.updateData((TitbitData) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
