/*
 * Holds the row widgets that GCDownloadingAdapter.getView looks up once per inflated row and
 * stores as the view's tag, so recycled rows reuse them without new lookups.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class DownloadingViewHolder {
    final GCDownloadingAdapter adapter;
    AsyncImageView icon;
    TextView title;
    TextView percentText;
    ProgressBar progressBar;
    TextView sizeText;
    TextView statusText;
    TextView speedText;
    Button controlButton;
    CheckBox checkBox;

    DownloadingViewHolder(GCDownloadingAdapter adapter) {
        this.adapter = adapter;
    }
}
