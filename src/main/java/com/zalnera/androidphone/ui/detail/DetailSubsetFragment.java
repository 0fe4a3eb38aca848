/*
 * Hosts the episode list for a channel inside the detail pager. Its configuration arrives through
 * the constructor. onCreateView inflates the layout once, builds a DetailViewController around its
 * container and loads ads unless ad-free. bindData pushes non-empty channel info into that
 * controller and, on the first bind only, asks the listener to play the current video; onResume
 * rebinds the stored info.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnera.android.data.config.common.AdConfig;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.layout.CustomViewPager;
import com.zalnera.androidphone.ui.detail.layout.DetailViewController;
import com.zalnera.vas.gamecenter.R;

public class DetailSubsetFragment extends Fragment {
    /**
     * Set by the constructor, then replaced only by non-empty info in setData or bindData.
     */
    protected ChannelInfo2 videoCollection;
    private long channelId = -1;
    private DialogProvider dialogProvider;
    private boolean autoPlay;
    private boolean showHeader;
    private boolean compact;
    /**
     * Once true it stays true, so rebinding on each onResume refreshes the list without restarting
     * playback.
     */
    private boolean dataLoaded;

    /**
     * Taken from the inflater in onCreateView; before that, getSafeContext falls back to the host
     * activity.
     */
    private Context context;
    private RelativeLayout rootView;
    private VideoActionListener listener;
    private DetailViewController subsetView;

    public DetailSubsetFragment() {
    }

    public DetailSubsetFragment(CustomViewPager parent, ChannelInfo2 info, Long id, VideoActionListener listener,
                                DialogProvider provider, boolean autoPlay, boolean showHeader, boolean compact) {
        if (parent != null) {
            // Points the parent pager at the horizontal subset list id.
            parent.setTargetViewId(R.id.subset_horizontal_list);
        }
        this.listener = listener;
        videoCollection = info;
        dialogProvider = provider;
        channelId = id;
        this.autoPlay = autoPlay;
        this.showHeader = showHeader;
        this.compact = compact;
    }

    protected Context getSafeContext() {
        return context == null ? getActivity() : context;
    }

    public void updateVideo(final Video video) {
        // Requires onCreateView to have run, because subsetView is created there.
        subsetView.updateVideoState(video);
    }

    public void setData(ChannelInfo2 info) {
        // Null or empty lists are ignored and the old data stays; the root view must also exist.
        if (rootView != null && getSafeContext() != null
                && info != null && info.getVideoList() != null && info.getVideoList().size() != 0) {
            videoCollection = info;
            subsetView.setData(videoCollection);
        }
    }

    public void loadAds() {
        new SubsetAdLoader(this);
    }

    public void bindData(final ChannelInfo2 info) {
        if (rootView != null) {
            LogUtils.error("---data loading---");
            if (getSafeContext() != null && info != null && info.getVideoList() != null
                    && info.getVideoList().size() != 0) {
                videoCollection = info;
                subsetView.updateData(info, channelId, autoPlay, showHeader);
                if (listener != null && !dataLoaded) {
                    dataLoaded = true;
                    listener.onVideoPlay(subsetView.getCurrentVideo());
                }
            }
        }
    }

    public DetailViewController getSubsetView() {
        return subsetView;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        context = inflater.getContext();
        // The root view is kept across view recreation, so the controller and ads are set up once
        // per fragment instance and later calls return the same view.
        if (rootView == null) {
            rootView = (RelativeLayout) inflater.inflate(R.layout.detail_subset_item1, container, false);
            LinearLayout contentView = (LinearLayout) rootView.findViewById(R.id.container);
            subsetView = new DetailViewController(context, listener, contentView, dialogProvider);
            subsetView.initViews(compact);
            if (!(AdConfig.isAdFree(getSafeContext()))) {
                loadAds();
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        if (rootView != null) {
            // Rebinds the stored info on every resume, then refreshes the promotion.
            if (videoCollection != null) {
                bindData(videoCollection);
            }
            if (subsetView != null) {
                subsetView.refreshPromotion();
            }
            super.onResume();
        }
    }
}
