/*
 * Holds the title text and the async-loaded avatar of one tribe detail notice, plus the owning
 * TribeDetailNotify.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class TribeDetailNotifyViewHolder {
    public TextView title;
    public AsyncImageView avatar;

    final TribeDetailNotify notify;

    TribeDetailNotifyViewHolder(TribeDetailNotify notify) {
        this.notify = notify;
    }
}
