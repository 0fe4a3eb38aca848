/*
 * Shows a channel's intro view and fills it with details for one episode, fetched away from the UI
 * thread. loadEpisodeIntro clears episodeInfo and queues an EpisodeIntroLoader on ThreadPool. That
 * loader writes episodeInfo and posts message 1 to handler, and BriefIntroHandler then calls
 * refreshIntro on the handler's thread to bind the data into introView. The view is built once in
 * onCreateView from detailData and the player fragment given to the two-argument constructor.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.EpisodeInfo2;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.ui.detail.layout.BriefIntroView;

/**
 * 简介fragment
 * */
public class BriefIntroFragment extends Fragment {
    private BriefIntroView introView;
    private VideoPlayerFragment playerFragment;
    /**
     * The default Handler constructor binds to the looper of the thread that creates the fragment,
     * so messages posted from loader threads run there.
     */
    Handler handler = new BriefIntroHandler(this);
    /**
     * Written by EpisodeIntroLoader on a worker thread and read by refreshIntro after message 1
     * arrives.
     */
    EpisodeInfo2 episodeInfo;
    ChannelInfo2 detailData;
    private Context context;

    /**
     * Leaves detailData and playerFragment null, so a view built by an instance made this way gets
     * null channel data and no player.
     */
    public BriefIntroFragment() {
    }

    public BriefIntroFragment(ChannelInfo2 chl, VideoPlayerFragment playerFragment) {
        super();
        detailData = chl;
        this.playerFragment = playerFragment;
    }

    public void refreshIntro() {
        // Before onCreateView runs there is no view, so nothing is bound; the loaded episodeInfo
        // stays in the field until a later call.
        if (this.introView != null) {
            this.introView.bindEpisodeInfo(episodeInfo);
        }
    }

    public void loadEpisodeIntro(Context context, Video v) {
        // Clearing first means a refresh that comes before the new load finishes binds null rather
        // than the previous video's episode.
        episodeInfo = null;
        ThreadPool.add(new EpisodeIntroLoader(this, v, context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached on the fragment, so it is built on the first call only and the
        // constructor arguments are read just that once.
        if (introView == null) {
            context = getActivity();
            // Falls back to the inflater's context when getActivity returns null.
            if (context == null) {
                context = inflater.getContext();
            }
            introView = new BriefIntroView(context, this.detailData, playerFragment);
        }
        return introView;
    }

    /** Closes the intro's rating and report dialogs. */
    public void dismissPopup() {
        if (introView != null) {
            introView.dismissPopup();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
