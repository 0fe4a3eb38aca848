/*
 * Caches one gift row's widgets. The gift adapter stores it as the row's tag, and claim callbacks
 * capture it to update that row.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class GiftViewHolder {
    final GCGameDetailGiftAdapter adapter;
    AsyncImageView icon;
    TextView nameText;
    TextView usedText;
    TextView unusedText;
    TextView serverNameText;
    TextView actionButton;

    GiftViewHolder(GCGameDetailGiftAdapter adapter) {
        this.adapter = adapter;
    }
}
