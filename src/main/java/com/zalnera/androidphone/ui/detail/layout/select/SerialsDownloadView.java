/*
 * Turns the series episode grid into a multi-select download panel. showGrid swaps the plain grid
 * adapter for a VideosDownAdapter, and a DownloadSelection records which items are checked.
 * refresh adds the adapter's not-yet-downloaded items to that selection, reset removes the
 * adapter's items, and hide empties it; each pushes selection.getSelectedItems() back into the
 * adapter so the checks on screen match. getVideos returns that selection to the caller.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public class SerialsDownloadView extends SerialsSelectView implements VideoSelectPanel {
    VideosDownAdapter downloadAdapter;
    DownloadSelection selection = new DownloadSelection();

    public SerialsDownloadView(Context context,ArrayList<DownloadItem> videos,ChannelInfo2 album,DownloadItem video){
        // Null is passed as the action listener, so this panel has no detailHelper.
        super(context, videos, video, album, null);
    }

    @Override
    public void setData(ChannelInfo2 album, ArrayList<DownloadItem> videos) {

        // Null is passed as the selected item, so updateTabSelection skips re-checking a tab and
        // no cell is drawn as selected.
        setData(videos,album,null);
    }

    @Override
    public void setChangeListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void showGrid(ArrayList<DownloadItem> videos) {
        // The adapter and its click listener are made once; later pages only hand a new list to
        // the same adapter, keeping the selection object unchanged.
        if (downloadAdapter == null) {
            downloadAdapter = new VideosDownAdapter(context, videos, false, this);
            gridView.setAdapter(downloadAdapter);
            gridView.setOnItemClickListener(new SerialsItemClickListener(this));
        } else {
            downloadAdapter.setVideos(videos);
        }
    }

    @Override
    public View getContentView() {
        return this;
    }

    @Override
    public void release() {
        // Rebinds views from the stored fields rather than freeing anything.
        bindViews();
    }

    @Override
    public BaseAdapter getAdapter() {
        return downloadAdapter;
    }

    @Override
    public void refresh() {
        if (downloadAdapter != null) {
            List<DownloadItem> items = downloadAdapter.getVideos();
            if (items != null) {
                selection.addNotDownloaded(context, items);
                downloadAdapter.setCheckedVideos(selection.getSelectedItems());
            }
        }
    }

    @Override
    public void reset() {
        if (downloadAdapter != null) {
            List<DownloadItem> items = downloadAdapter.getVideos();
            if (items != null) {
                selection.removeItems(items);
                downloadAdapter.setCheckedVideos(selection.getSelectedItems());
            }
        }
    }

    @Override
    public List<DownloadItem> getVideos() {
        return selection.getSelectedItems();
    }

    @Override
    public boolean isEmpty() {
        if (downloadAdapter != null) {
            List<DownloadItem> items = downloadAdapter.getVideos();
            if (items != null) {
                // True only when isAllSelected holds for the adapter's current items; false while
                // no adapter or list exists yet.
                return selection.isAllSelected(context, items);
            }
        }
        return false;
    }

    @Override
    public void hide() {
        selection.clearSelection();
        if (downloadAdapter != null) {
            downloadAdapter.setCheckedVideos(selection.getSelectedItems());
            downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isVisible() {
        if (downloadAdapter == null) return false;
        List<DownloadItem> items = downloadAdapter.getVideos();
        // Reports whether isAllDownloaded holds for every item the adapter currently shows; false
        // before showGrid has built the adapter.
        return selection.isAllDownloaded(context, items);
    }
}
