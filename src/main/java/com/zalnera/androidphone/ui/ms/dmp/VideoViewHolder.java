package com.zalnera.androidphone.ui.ms.dmp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one media server item row.
 */
class VideoViewHolder {
    final DmpVideoListAdapter adapter;
    TextView nameText;
    ImageView icon;
    TextView sizeText;
    View playView;
    Button downloadButton;
    TextView speedText;
    ProgressBar progressBar;

    VideoViewHolder(DmpVideoListAdapter adapter) {
        this.adapter = adapter;
    }
}
