/*
 * Shared base for panels that let the user pick an episode from a list of DownloadItem objects.
 * setData stores the list, the album and the chosen item, then hands control to the subclass's
 * bindViews, which builds tabs, grids or lists from these protected fields. updateSelection moves
 * the playing mark to the item whose vid matches the given video. titleComparator orders titles
 * longest first, then by descending string order.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.ui.detail.VideoActionListener;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class BasePlaySelectView extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected DownloadItem selectedVideo;
    protected VideoActionListener detailHelper;
    protected ArrayList<DownloadItem> videos;
    protected List<String> names = new ArrayList<String>();
    protected String currentTitle;
    protected ChannelInfo2 album;
    protected OnSelectionChangedListener listener;
    /**
     * Built once in the static block below; comparing "10" with "9" gives 1 - 2 = -1, so "10"
     * sorts ahead of "9".
     */
    public static final Comparator<String> titleComparator;

    public BasePlaySelectView(Context context) {
        super(context);
        this.context = context;
    }

    public void setData(ArrayList<DownloadItem> videos,ChannelInfo2 album,DownloadItem video){
        this.videos = videos;
        this.album = album;
        this.selectedVideo = video;
        // Runs last so the subclass binds against the list, album and selection just stored.
        bindViews();
    }

    public abstract void bindViews();

    /**
     * Marks the item with the given video's vid as watched and playing, clears the playing
     * flag on all other items and returns the matching item (or the current selection).
     */
    protected DownloadItem updateSelection(Video video) {
        DownloadItem selected = selectedVideo;
        for (DownloadItem item : videos) {
            if (item.getVid() == video.getVid()) {
                item.getPlayState().setWatched(true);
                item.getPlayState().setPlaying(true);
                selected = item;
            } else {
                // The watched flag is set but never cleared, so earlier episodes stay marked
                // watched while only the match keeps playing set.
                if (item.getPlayState().isPlaying()) {
                    item.getPlayState().setPlaying(false);
                }
            }
        }
        return selected;
    }

    protected void initViews() {
        // Inflates select_layout into this view itself, so subclasses can only look up its
        // children with findViewById after this has run.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.select_layout, this);
    }

    public abstract DownloadItem selectVideo(Video video);

    static class ReverseOrderComparator implements Comparator<String> {
        public int compare(String o1, String o2) {
            if (o1.length() != o2.length()) {
                return o2.length() - o1.length();
            } else {
                return o2.compareTo(o1);
            }
        }
    }

    static {
        titleComparator = new ReverseOrderComparator();
    }
}
