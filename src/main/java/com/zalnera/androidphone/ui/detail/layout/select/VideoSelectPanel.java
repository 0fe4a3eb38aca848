/*
 * Contract for an episode-picking panel: it takes a channel and its items, exposes its content
 * view, adapter and current items, reports selection changes through OnSelectionChangedListener,
 * and can be refreshed, reset, hidden and released.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.view.View;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public interface VideoSelectPanel {
    void setData(ChannelInfo2 channelInfo, ArrayList<DownloadItem> videos);

    void setChangeListener(OnSelectionChangedListener listener);

    View getContentView();

    void release();

    BaseAdapter getAdapter();

    void refresh();

    void reset();

    public List<DownloadItem> getVideos();

    boolean isEmpty();

    void hide();

    boolean isVisible();
}
