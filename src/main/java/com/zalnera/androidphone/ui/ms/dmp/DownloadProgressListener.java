package com.zalnera.androidphone.ui.ms.dmp;

import com.zalnera.android.download.extend.IDownloadListener;

/**
 * Shows a row's download progress as the download reports it, and redraws the list when its state
 * changes.
 */
class DownloadProgressListener extends IDownloadListener.SimpleOnDownloadListener {
    final DmpVideoListAdapter adapter;
    private final VideoViewHolder holder;

    DownloadProgressListener(DmpVideoListAdapter adapter, VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgress(int taskId, float downloaded, float total) {
        if (total > 0) {
            holder.progressBar.setProgress((int) (downloaded * 100 / total));
        }
    }

    @Override
    public void onPause(int taskId) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(int taskId) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int taskId, int errorType) {
        adapter.notifyDataSetChanged();
    }
}
