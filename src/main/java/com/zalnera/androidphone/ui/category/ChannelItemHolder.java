/*
 * Holds one channel row's data item and views so a list adapter can reuse them;
 * ChannelTagClickListener reads channelInfo from the row's tag to open that channel.
 */
package com.zalnera.androidphone.ui.category;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;

public class ChannelItemHolder {
    public ChannelInfo channelInfo;

    public AsyncImageView poster;
    public TextView title;
    public TextView subtitle;
    public TextView updateText;
    public TextView countText;
    public ImageView vipIcon;
    public ImageView markIcon;
}
