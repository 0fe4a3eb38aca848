/*
 * Builds the episode selection section of a detail screen. setData stores the programme and its
 * videos, inflates the layout once and picks a default video, which it passes to the
 * VideoActionListener. It then sets the header text by programme type and creates or refreshes one
 * of three BasePlaySelectView children, chosen by category. For virtual-site programmes, showSite
 * fills a site row with the site title and icon. showSite and selectVideo use views and the child
 * that setData creates, so setData must run first.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.ui.detail.DialogProvider;
import com.zalnera.androidphone.ui.detail.VideoActionListener;
import com.zalnera.androidphone.ui.detail.layout.select.BasePlaySelectView;
import com.zalnera.androidphone.ui.detail.layout.select.SerialsSelectView;
import com.zalnera.androidphone.ui.detail.layout.select.ShortVideoSelectView;
import com.zalnera.androidphone.ui.detail.layout.select.VarietySelectView;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class DetailSelectView extends LinearLayout {
    private VideoActionListener selectListener;
    private LinearLayout selectLayout;
    private ChannelInfo2 programInfo;
    private TextView siteView;
    private AsyncImageView siteImageView;
    private TextView titleView;
    private TextView countView;
    private ArrayList<DownloadItem> videos;
    private BasePlaySelectView selectView;
    private DownloadItem selectedVideo;
    /**
     * -1 means no site has been shown yet; setData shows the default site only while it is still
     * -1.
     */
    private int siteIndex = -1;
    private TextView vipView;
    ImageView siteRightImage;
    private boolean inflated = false;
    DialogProvider stateListener;
    private Context context;

    public DetailSelectView(Context context, VideoActionListener selectListener, DialogProvider stateListener) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        this.stateListener = stateListener;
    }

    /**
     * Finds two candidates in a single pass. selectItem is the video whose vid equals selectedVid,
     * where -1 means none. newItem is the last marked video; when history is set it becomes the
     * video after that one, unless it is the last. For example, with 5 videos and index 2 marked,
     * history gives index 3.
     */
    private void chooseDefaultVideo(ChannelInfo2 programInfo, ArrayList<DownloadItem> videos, long selectedVid,
            boolean history, boolean reverseOrder) {
        DownloadItem newItem = null;
        DownloadItem selectItem = null;
        for (int i = 0; i < videos.size(); i++) {
            if (selectedVid != -1 && selectedVid == videos.get(i).vid) {
                selectItem = videos.get(i);
            } else if (videos.get(i).getMarker().isMarked()) {
                newItem = videos.get(i);
                if (history && i < videos.size()-1) {
                    newItem = videos.get(i + 1);
                }
            }
        }

        // For types "2" and "3" with reverseOrder, the marked candidate wins over the requested
        // vid; in every other case the requested vid wins.
        if (reverseOrder
                && (programInfo.getType().equals("2") || programInfo.getType().equals("3"))) {
            selectedVideo = newItem != null ? newItem : selectItem;
        } else {
            selectedVideo = selectItem != null ? selectItem : newItem;
        }
        // With no candidate, types 2/3 with vsValue "4" and a vsTitle fall back to the last video,
        // and everything else to the first. The list must be non-empty, which setData checks
        // first.
        if (selectedVideo == null) {
            if ("4".equals(programInfo.vsValue)
                    && (programInfo.getType().equals("2") || programInfo.getType().equals("3"))
                    && !TextUtils.isEmpty(programInfo.vsTitle)) {
                selectedVideo = videos.get(videos.size() - 1);
            } else {
                selectedVideo = videos.get(0);
            }
        }
        // The listener hears the chosen video on every setData call that has a non-empty list.
        if (selectListener != null) {
            selectListener.onVideoSelected(selectedVideo);
        }
    }

    /**
     * Every view field is assigned only here, so any method that touches them depends on setData
     * having run.
     */
    private void inflateViews() {
        if (inflated) {
            return;
        }

        inflated = true;
        LayoutInflater.from(getContext()).inflate(R.layout.channel_detail_select, this);
        selectLayout = (LinearLayout)findViewById(R.id.select_layout);
        titleView = (TextView)findViewById(R.id.title);
        countView = (TextView)findViewById(R.id.title_size);
        siteView = (TextView)findViewById(R.id.virtual_site);
        siteImageView = (AsyncImageView)findViewById(R.id.virtual_site_image);
        siteRightImage = (ImageView) findViewById(R.id.virtual_site_right_image);

        // The site text and the site icon share one click listener.
        DetailSelectClickListener clickListener = new DetailSelectClickListener(this);
        siteView.setOnClickListener(clickListener);
        siteImageView.setOnClickListener(clickListener);
        vipView = (TextView) findViewById(R.id.vip);
    }
    
    public DownloadItem getSelectedVideo() {
        // With nothing selected this falls back to the first video, and returns null only when the
        // list is null or empty.
        return selectedVideo != null ? selectedVideo : (videos != null && !videos.isEmpty() ? videos.get(0) : null);
    }

    /**
     * Makes the three site views visible and takes the title from the channel entry for the index.
     * The icon prefers a local drawable from getSiteIcon and otherwise loads the entry's iconUrl;
     * when neither exists the icon keeps its old image.
     */
    public void showSite(int siteIndex) {
        this.siteIndex = siteIndex;
        siteImageView.setVisibility(VISIBLE);
        siteView.setVisibility(VISIBLE);
        siteRightImage.setVisibility(VISIBLE);
        
        ChannelDetail channelItem = DetailUtils.findChannelItem(programInfo, this.siteIndex);
        if (channelItem != null) {
            siteView.setText(channelItem.title);
        }

        if (DetailUtils.getSiteIcon(context, this.siteIndex) != null) {
            siteImageView.setImageDrawable(DetailUtils.getSiteIcon(context, this.siteIndex));
        } else if (channelItem != null && !TextUtils.isEmpty(channelItem.iconUrl)) {
            siteImageView.setImageUrl(channelItem.iconUrl);
        }
    }

    public void selectVideo(Video video) {
        // Delegates to the child view and stores whatever video it reports as selected.
        selectedVideo = selectView.selectVideo(video);
    }
    
    public void setData(ChannelInfo2 programInfo, ArrayList<DownloadItem> videos, long selectedVid, int category, boolean isHistory, boolean reverseOrder, boolean reCreate) {
        // Without a programme nothing is stored or inflated.
        if (programInfo == null) return;
        
        this.programInfo = programInfo;
        this.videos = videos;
        inflateViews();
        // An empty or null list only shows an error toast. The programme and list are still
        // stored, and any existing child view stays unchanged.
        if (videos == null || videos.size() <= 0) {
            Toast.makeText(getContext(), R.string.detail_load_detail_error, Toast.LENGTH_SHORT).show();
        } else {
            chooseDefaultVideo(programInfo, videos, selectedVid, isHistory, reverseOrder);

            // For types 2/3 with a vsTitle, vsValue "3" and "4" each pick their own formatted
            // string, and any other vsValue leaves the title untouched. For other programmes, a
            // virtual site with sites shows the site count; otherwise the title turns bold, the
            // count shows " (total)" and the divider is hidden.
            if ((programInfo.getType().equals("2") || programInfo.getType().equals("3"))
                    && !TextUtils.isEmpty(programInfo.vsTitle)) {
                if ("3".equals(programInfo.vsValue)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.detail_light_gray));
                    titleView.setTextSize(12);
                    titleView.setText(context.getString(R.string.category_cover_quan, programInfo.vsTitle));
                } else if ("4".equals(programInfo.vsValue)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.detail_light_gray));
                    titleView.setTextSize(12);
                    titleView.setText(context.getString(R.string.category_cover_jishu, programInfo.vsTitle));
                }
            } else {
                if (programInfo.isVirtualSite() && programInfo.getVirtualSites().size() > 0) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.detail_light_gray));
                    titleView.setTextSize(12);
                    titleView.setText(context.getString(R.string.total_selects, programInfo.getVirtualSites().size()));
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.getPaint().setFakeBoldText(true);
                    countView.setVisibility(View.VISIBLE);
                    String title = " (" + programInfo.getTotal() + ")";
                    countView.setTextSize(14);
                    countView.setText(title);
                    findViewById(R.id.devider_title).setVisibility(View.GONE);
                }
            }
            
            // The default site is shown only once, before any index has been set.
            if (programInfo.isVirtualSite() && siteIndex == -1) {
                showSite(programInfo.defaultSiteId);
            }

            // VIP flag "1" reveals the badge; nothing here hides it again.
            if ("1".equals(programInfo.getVip())) {
                vipView.setVisibility(View.VISIBLE);
            }

            // The existing child is refreshed in place unless reCreate asks for a new one.
            if (selectView != null && !reCreate) {
                selectView.setData(videos, programInfo, selectedVideo);
            } else {
                ScrollView scrollView;
                // Dereferences getParent(), so this view must already sit inside a parent. The
                // scroll view is used only when it is exactly two levels up.
                if (getParent().getParent() instanceof ScrollView) {
                    scrollView = (ScrollView)getParent().getParent();
                } else {
                    scrollView = null;
                }
                // Failures while detaching the old child are only logged, and the new child is
                // still added.
                if (reCreate && selectView != null) {
                    try {
                        ((ViewGroup) selectView.getParent()).removeView(selectView);
                    } catch (Exception e) {
                        LogUtils.error(e + "", e);
                    }
                }
                // Category 1 builds a serials view, 2 a variety view, and anything else a
                // short-video view. The last two also receive the scroll view. Each child binds
                // its views before it is added.
                if (category == 1) {
                    selectView = new SerialsSelectView(context, videos, selectedVideo, programInfo,
                            selectListener);
                    selectView.bindViews();
                    selectLayout.addView(selectView);
                } else if (category == 2) {
                    selectView = new VarietySelectView(context, videos, selectedVideo, programInfo,
                            selectListener);
                    if (scrollView != null) {
                        ((VarietySelectView)selectView).setScrollView(scrollView);
                    }
                    selectView.bindViews();
                    selectLayout.addView(selectView);
                } else {
                    selectView = new ShortVideoSelectView(context, videos, selectedVideo, programInfo,
                            selectListener);
                    if (scrollView != null) {
                        ((ShortVideoSelectView)selectView).setScrollView(scrollView);
                    }
                    selectView.bindViews();
                    selectLayout.addView(selectView);
                }
                if (scrollView != null) {
                    // Posting runs ScrollToTopTask on the scroll view's message queue, after the
                    // current work that adds the new child.
                    scrollView.post(new ScrollToTopTask(this, scrollView));
                }
            }
        }
    }
}
