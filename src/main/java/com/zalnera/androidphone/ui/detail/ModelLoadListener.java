/*
 * Single-method callback that is handed a ChannelDetail once a model has loaded.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.android.data.model.ChannelDetail;

public interface ModelLoadListener {
    void onModelLoaded(ChannelDetail channelDetail);
}
