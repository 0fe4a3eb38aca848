/*
 * Shows a banner that alternates two kinds of tip at the top of a screen. One is a promotional
 * activity tip held in activityTip. The other is a resume-watching history tip taken from local or
 * per-user history into currentTip. Construction inflates the layout and starts loading. After
 * that, timing runs through handler messages 1 and 2, posted with 3- and 5-second delays, while
 * the two tip views slide in and out. Clicks on either tip open a player, detail, web or
 * native-link screen. The context must be an Activity, because the animation methods cast it.
 */
package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.tip.TipModel;
import com.zalnera.android.gamecenter.SharedPreferencesUtils;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;
import com.zalnera.androidphone.ui.tribe.TribePostDetailActivity;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.ImageUrlResolver;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class TipsView extends LinearLayout {

    View activityTipView;
    /**
     * The history entry on display: a ChannelVideo when logged out, a FavoriteItem when logged in,
     * or null when there is no history.
     */
    Object currentTip;
    /**
     * showActivityTip reads its description, image and type without a null check, so it must be
     * set before that call.
     */
    TipModel activityTip = null;
    private TextView activityTitleView;
    private TextView historyTitleView;
    private View activityCloseButton;
    private View historyCloseButton;

    View historyTipView;

    /**
     * Drives the timed steps: scheduleFirstTip, showActivityTip and showHistoryTip post messages 1
     * and 2 to it.
     */
    final Handler handler = new TipsMessageHandler(this);

    private View rootView;

    private AsyncImageView activityImage;
    private AsyncImageView historyImage;

    private HistoryDataStore historyManager;

    final Context context;

    public TipsView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TipsView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot false and then added, so the layout root becomes a child of
        // this view.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.tips_layout, this, false);
        addView(rootView);

        activityTipView = rootView.findViewById(R.id.activity_tips);
        activityTitleView = (TextView) rootView.findViewById(R.id.activity_title);
        activityCloseButton = rootView.findViewById(R.id.act_tips_close_button);
        activityImage = (AsyncImageView) rootView.findViewById(R.id.act_img);
        activityCloseButton.setOnClickListener(new TipsRefreshClickListener(this));

        historyTipView = rootView.findViewById(R.id.history_tips);
        historyTitleView = (TextView) rootView.findViewById(R.id.history_title);
        historyCloseButton = rootView.findViewById(R.id.history_tips_close_button);
        historyImage = (AsyncImageView) rootView.findViewById(R.id.history_img);
        historyCloseButton.setOnClickListener(new TipsCloseClickListener(this));

        startLoading();
    }

    private String getChannelTitle(ChannelVideo channelVideo) {
        String title = "";
        // Yields an empty string rather than failing when the item or its channel info is missing.
        if (channelVideo != null && channelVideo.getChannelInfo() != null) {
            title = channelVideo.getChannelInfo().getTitle();
        }
        return title;
    }

    private String getSubtitle(ChannelVideo channelVideo) {
        String tmp = "";
        if (channelVideo != null && channelVideo.getChannelInfo() != null && channelVideo.getVideo() != null) {
            ChannelInfo channelInfo = channelVideo.getChannelInfo();
            Video video = channelVideo.getVideo();

            final String title = channelVideo.getChannelInfo().getTitle();
            // A whole-number video title is formatted through recent_lastview_subvideo, e.g. title
            // "12" gives that string with 12; a non-numeric title throws, is logged and falls
            // through to the rule below.
            if ("2".equals(channelInfo.getType()) || "3".equals(channelInfo.getType())) {
                // channel types 2 and 3 show the episode number
                try {
                    int num = Integer.parseInt(video.getTitle());
                    return context.getString(R.string.recent_lastview_subvideo, num);
                } catch (Exception e) {
                    LogUtils.error(e.toString());
                }
            }
            // The video title is used unless it is null or equals the channel title ignoring case,
            // so a video named like its channel adds no repeated text.
            tmp = (video.getTitle() == null || video.getTitle().equalsIgnoreCase(title)) ? "" : video.getTitle();
        }

        return tmp;
    }

    private String getHistoryTitle(FavoriteItem favoriteItem) {

        String title = favoriteItem.title;
        // The subtitle wins only when non-empty and different ignoring case; e.g. title "Show"
        // with subtitle "show" keeps "Show".
        if (!TextUtils.isEmpty(favoriteItem.subTitle) && !favoriteItem.subTitle.equalsIgnoreCase(title)) {
            title = favoriteItem.subTitle;
        }
        return title;
    }

    void openCategoryWeb(TipModel data) {
        if (data != null) {
            CategoryInfo info = new CategoryInfo();
            info.data = data.data;

            Intent intent = new Intent(context, CategoryWebActivity.class);
            intent.putExtra("_type", info);
            info.setDescription(data.description);
            intent.putExtra("view_from", 1);

            context.startActivity(intent);
        }
    }

    private void startLoading() {
        historyManager = new HistoryDataStore(context);
        // A tip show time stored today skips the fetch and goes straight to the timed tips;
        // otherwise FetchTipDataRunnable loads tip data off the UI thread.
        if (isShownToday()) {
            scheduleFirstTip();
        } else {
            // load tips in a background thread.
            new Thread(new FetchTipDataRunnable(this)).start();
        }
    }

    final void scheduleFirstTip() {
        // Logged-out users get message 1 at once; logged-in users wait 3000 ms.
        if (!AccountPreferences.getLogin(context)) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessageDelayed(1, 3000L);
        }
    }

    final void cycleTips() {
        // A visible activity tip is slid out first and TipsAnimationEndListener takes over when
        // that ends; otherwise the latest history entry is fetched and shown only if one exists.
        if (activityTipView.getVisibility() == View.VISIBLE) {
            animateViewWithListener(activityTipView, false, new TipsAnimationEndListener(this));
        } else {
            currentTip = getCurrentTip();
            if (currentTip != null) {
                showHistoryTip();
            }
        }
    }

    final void showHistoryTip() {
        // Each show method hides the other tip view first, so only one tip is visible at a time.
        activityTipView.setVisibility(View.GONE);
        historyTipView.setVisibility(View.VISIBLE);
        animateView(historyTipView, true);

        if (currentTip instanceof ChannelVideo) {
            ChannelVideo channelVideo = (ChannelVideo) currentTip;
            if (channelVideo != null) {
                String title = getChannelTitle(channelVideo);
                String subtitle = getSubtitle(channelVideo);
                // Joined with a space even when the subtitle is empty, e.g. "News " for a channel
                // titled News with no distinct video title.
                String showTitle = title + " " + subtitle;
                historyTitleView.setText(showTitle);
                // Type "211118" gets the bundled history_radio_bg image; other items use their
                // image URL after ImageUrlResolver normalizes it, or hide the image when there is
                // none.
                if ("211118".equals(channelVideo.channel.getType())) {
                    historyImage.setImageResource(R.drawable.history_radio_bg);
                    historyImage.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(channelVideo.getChannelInfo().getSloturl())) {
                    ImageUrlResolver imageUrlResolver = new ImageUrlResolver(context);
                    historyImage.setImageUrl(imageUrlResolver.normalizeImageUrl(channelVideo.getChannelInfo().getSloturl()));
                    historyImage.setVisibility(View.VISIBLE);
                } else {
                    historyImage.setVisibility(View.GONE);
                }
            }
        } else if (currentTip instanceof FavoriteItem) {
            FavoriteItem item = (FavoriteItem) currentTip;
            if (item != null) {
                historyTitleView.setText(getHistoryTitle(item));
                if ("211118".equals(item.type)) {
                    historyImage.setImageResource(R.drawable.history_radio_bg);
                    historyImage.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(item.imageUrl)) {
                    ImageUrlResolver imageUrlResolver = new ImageUrlResolver(context);
                    historyImage.setImageUrl(imageUrlResolver.normalizeImageUrl(item.imageUrl));
                    historyImage.setVisibility(View.VISIBLE);
                } else {
                    historyImage.setVisibility(View.GONE);
                }
            }
        }

        // A new click listener is attached on every show, and message 2 is queued 5000 ms later.
        historyTipView.setOnClickListener(new TipsItemClickListener(this));
        handler.sendEmptyMessageDelayed(2,
                5000L);
    }

    final void showActivityTip() {
        historyTipView.setVisibility(View.GONE);
        activityTipView.setVisibility(View.VISIBLE);
        animateView(activityTipView, true);
        activityTitleView.setText(activityTip.description);
        // An empty image string hides the image view, so a previous tip's picture is not left
        // showing.
        if (TextUtils.isEmpty(activityTip.image)) {
            activityImage.setVisibility(View.GONE);
        } else {
            activityImage.setImageUrl(activityTip.image);
            activityImage.setVisibility(View.VISIBLE);
        }
        // Type 1 tips are not clickable; every other type sends clicks through
        // TipsRetryClickListener.
        if (activityTip.type == 1) {
            activityTipView.setOnClickListener(null);
        } else {
            activityTipView.setOnClickListener(new TipsRetryClickListener(this));
        }
        handler.sendEmptyMessageDelayed(1, 5000L);
        // isShownToday reads this stamp when the next TipsView is built, so the fetch is skipped
        // while DateUtils.isToday accepts it.
        SharedPreferencesUtils.setPreferences(context, "tip_act", "tips_act_show_time",
                System.currentTimeMillis());
    }

    private boolean isShownToday() {
        // A missing timestamp defaults to 0.
        long last = SharedPreferencesUtils.getPreference(context, "tip_act", "tips_act_show_time", 0l);
        return DateUtils.isToday(last);
    }

    public Object getCurrentTip() {
        ArrayList<ChannelVideo> videoList = null;
        ArrayList<FavoriteItem> favoriteList = null;

        // Logged out, the tip is the first entry of the local history store.
        if (!AccountPreferences.getLogin(context)) {
            videoList = historyManager.getHistoryList();
        } else {
            String username = AccountPreferences.getUsername(context);
            videoList = historyManager.getHistoryList();
            favoriteList = DatabaseHelper2.getInstance(context).getHistoryByUser(username);

            // Logged in, the user's database history comes first and store entries with a play URL
            // are appended after it, so a store entry is returned only when the database list is
            // empty.
            if (videoList != null && !videoList.isEmpty()) {
                for (ChannelVideo cv : videoList) {
                    if (cv.hasPlayUrl()) {
                        FavoriteItem item = new FavoriteItem();
                        item.vid = "" + cv.channel.getVid();
                        item.title = cv.channel.getTitle();
                        item.subVid = "" + cv.video.getVid();
                        // Integer division, e.g. a position of 95500 becomes 95.
                        item.position = cv.position / 1000;
                        item.isPlayUrl = cv.isPlayUrl;
                        item.playUrl = cv.playUrl;

                        item.subTitle = DatabaseHelper2.buildSubTitle(cv.channel, cv.video);

                        favoriteList.add(item);
                    }
                }
            }
        }

        // The login state is read again; each branch returns the first element, or null for an
        // empty or null list.
        return !AccountPreferences.getLogin(context) ? (videoList != null && videoList.size() > 0 ? (Object) videoList
                .get(0) : null) : (favoriteList != null && favoriteList.size() > 0 ? (Object) favoriteList.get(0)
                : null);
    }

    public void animateView(View view, boolean in) {
        // No animation starts once the activity is finishing; sliding out attaches
        // HideViewAnimationListener for the view.
        if (!((Activity) context).isFinishing()) {
            if (in) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
                view.startAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);
                animation.setAnimationListener(new HideViewAnimationListener(this, view));
                view.startAnimation(animation);
            }
        }
    }

    /**
     * Same as animateView, except the caller's listener is used on slide-out; on slide-in the
     * listener is ignored.
     */
    public void animateViewWithListener(View view, boolean in, Animation.AnimationListener listener) {
        if (!((Activity) context).isFinishing()) {
            if (in) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
                view.startAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);
                animation.setAnimationListener(listener);
                view.startAnimation(animation);
            }
        }
    }

    protected void handleActivityTipClick(TipModel data) {
        if (data != null) {
            // Type 2 opens the category web page directly only off a mobile network and otherwise
            // asks first through a dialog; type 3 opens a tribe post with data as its id; type 4
            // routes data as a native link; other types do nothing.
            switch (data.type) {
            case 2:
                if (!NetworkUtils.isMobileNetwork(this.context)) {
                    openCategoryWeb(data);
                } else {
                    AppHelper.showVirtualNetworkDialogWithClose(this.context,
                            new TipsDialogClickListener(this, data), null);
                }
                break;
            case 3:
                Intent pen = new Intent(this.context, TribePostDetailActivity.class);
                pen.putExtra("tribe_postid", data.data);
                this.context.startActivity(pen);

                break;
            case 4:
                ActionParams param = new ActionParams();
                param.source = "tip";
                param.linkType = "native";
                param.link = data.data;
                param.title = data.description;
                LinkRouter.handleNativeLink(this.context, param, 1);
                break;
            }

        }

    }

    public void onTipClicked(Object currentTip, int position) {
        // Without a connection only a toast appears and no screen opens.
        if (!AppHelper.getInstance().isNetworkConnected(context)) {
            Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else {
            if (currentTip instanceof ChannelVideo) {
                ChannelVideo channelVideo = (ChannelVideo) currentTip;
                Intent intent = new Intent();
                // A play URL opens the player on that URI; otherwise sensation channels start
                // their own page and return early, and the rest open channel detail with
                // show_player 1.
                if (channelVideo.hasPlayUrl()) {
                    intent.setClass(context, VideoPlayerFragmentActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(channelVideo.playUrl));
                    intent.putExtra("view_from", -1);
                } else {
                    // sensation channels open their own detail page
                    if (ScreenUtils.isSensationType(channelVideo.getChannelInfo().getType())) {
                        intent.setClass(context, SensationDetailActivity.class);
                        intent.putExtra("view_from", 5);
                        intent.putExtra("vid", channelVideo.getChannelInfo().getVid() + "");
                        context.startActivity(intent);
                        return;
                    }

                    intent.setClass(context, ChannelDetailActivity.class);
                    intent.putExtra("detail", channelVideo.getChannelInfo());
                    intent.putExtra("view_from", 5);
                    intent.putExtra("show_player", 1);

                }
                context.startActivity(intent);
            } else if (currentTip instanceof FavoriteItem) {
                FavoriteItem item = (FavoriteItem) currentTip;
                if (item.isPlayUrl) {
                    Intent intent = new Intent(context, VideoPlayerFragmentActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(item.playUrl));
                    intent.putExtra("view_from", -1);
                    context.startActivity(intent);
                } else {
                    // An invalid type parses to -1; only a positive type is copied onto the
                    // rebuilt ChannelInfo.
                    final int channelType = ParseUtil.parseInt(item.type, -1);
                    if (ScreenUtils.isSensationTypeCode(channelType)) {
                        Intent intent = new Intent(context, SensationDetailActivity.class);
                        intent.putExtra("view_from", 5);
                        intent.putExtra("vid", item.vid);
                        context.startActivity(intent);
                    } else {
                        ChannelInfo ci = new ChannelInfo();
                        ci.setVid(ParseUtil.parseInt(item.vid));
                        ci.setTitle(item.title);

                        if (channelType > 0) {
                            ci.setType(item.type);
                        }
                        Intent intent = new Intent(context, ChannelDetailActivity.class);
                        intent.putExtra("detail", ci);
                        intent.putExtra("view_from", 5);
                        intent.putExtra("show_player", 1);
                        context.startActivity(intent);
                    }

                }
            }
        }

    }

}
