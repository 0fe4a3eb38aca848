/*
 * Turns the short-video list into a multi-select download panel. setVideos installs a
 * VideosDownAdapter with its own item click listener instead of the plain list content, and a
 * DownloadSelection records the checked items. refresh adds the adapter's not-yet-downloaded
 * items, reset removes the adapter's items and hide empties the selection; each pushes
 * getSelectedItems back into the adapter so the checks shown match. getVideos returns that same
 * selection.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoDownloadView extends ShortVideoSelectView implements VideoSelectPanel {
    VideosDownAdapter downloadAdapter;
    DownloadSelection selection = new DownloadSelection();

    public ShortVideoDownloadView(Context context,ArrayList<DownloadItem> videos,ChannelInfo2 album,DownloadItem vid){
        super(context,videos,vid,album,null);
        // Runs after the super constructor has set up listView, replacing its default pressed
        // highlight with the download item background.
        listView.setSelector(context.getResources().getDrawable(R.drawable.detail_download_item_background));
    }

    @Override
    public void setData(ChannelInfo2 album, ArrayList<DownloadItem> videos) {
        // Null is passed as the selected item, so no entry starts out marked as selected.
        setData(videos,album,null);
    }

    @Override
    public void setChangeListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setVideos(ArrayList<DownloadItem> videos) {
        // The first call builds the adapter and click listener; later calls only hand the new list
        // to the same adapter.
        if (downloadAdapter == null) {
            downloadAdapter = new VideosDownAdapter(context, videos, true, this);
            listView.setAdapter(downloadAdapter);
            listView.setOnItemClickListener(new ShortVideoDownloadItemClickListener(this));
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
        // Rebinds from the stored fields rather than freeing anything.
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
                // Adds every item of the current list that is not yet downloaded, then the
                // adapter's checks are reset from the full selection.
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
                // Only this list's items are taken out of the selection, then the remaining
                // selection is pushed back to the adapter.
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
        // Relies on setVideos having created the adapter; true when isAllSelected holds for the
        // adapter's current list.
        List<DownloadItem> items = downloadAdapter.getVideos();
        return items == null ? false : selection.isAllSelected(context, items);
    }

    @Override
    public void hide() {
        selection.clearSelection();
        // The emptied selection is pushed first so the redraw shows no checks.
        downloadAdapter.setCheckedVideos(selection.getSelectedItems());
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isVisible() {
        List<DownloadItem> items = downloadAdapter.getVideos();
        // Reports whether isAllDownloaded holds for every item on the adapter's list.
        return selection.isAllDownloaded(context, items);
    }

}
