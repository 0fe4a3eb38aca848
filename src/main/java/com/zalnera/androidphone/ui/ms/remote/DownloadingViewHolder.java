/*
 * Holds the views of one unfinished-download row, including progress, size and speed text, so
 * RemoteDownloadingListAdapter looks them up once and reuses them through the row's tag.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class DownloadingViewHolder {
    AsyncImageView folderIcon;
    AsyncImageView icon;
    AsyncImageView slotIcon;
    AsyncImageView appIcon;
    TextView title;
    ProgressBar progressBar;
    TextView progressText;
    ImageView controlImage;
    TextView controlText;
    TextView sizeText;
    TextView speedText;
}
