package com.zalnera.androidphone.emotion.ui;

import android.widget.ImageView;

/**
 * The icon view of one cell of an EmotionLayout.
 */
class EmotionViewHolder {
    final EmotionLayout layout;
    ImageView image;

    EmotionViewHolder(EmotionLayout layout) {
        this.layout = layout;
    }
}
