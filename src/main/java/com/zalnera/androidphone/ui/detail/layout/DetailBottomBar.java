/*
 * Bottom action bar for the detail screen, with an audio-mode slide switch and collect, download
 * and share entries. setup (or setController, which calls it with no album) inflates the layout,
 * wires the three entries to one BottomBarClickListener, and sets each icon from the album's flags
 * and the favorite store. toggleCollect then adds the album to favorites or removes it through
 * SyncManager. The switch state comes from isSlideOn, which can itself hide the bar through
 * hideIfUnsupported, because a channel or album of type "211118" both hides the bar and forces the
 * switch on.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.report.VideoActReporter;
import com.zalnera.android.data.sync.SyncManager;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.vas.gamecenter.R;

public class DetailBottomBar extends LinearLayout {
    /**
     * Used for inflation, toasts and the login prompt; toggleCollect casts it to Activity when the
     * user is not logged in, so it must be an Activity in that case.
     */
    Context context;

    private RelativeLayout downLayout;

    private RelativeLayout collectLayout;

    private RelativeLayout shareLayout;

    private ImageView downImage;

    private ImageView collectImage;

    private ImageView shareImage;

    int defaultSwitchValue = 1000;

    /**
     * Value isSlideOn returns when the album allows audio and the hidden-channel rule does not
     * apply.
     */
    boolean slideSwitchOn;

    private SlideSwitchView slideSwitch;

    boolean hasController = false;

    DetailPlayerController detailController;
    /**
     * Assigned only when setup gets a non-null album, so a later setup with null keeps the earlier
     * album for toggleCollect and hideIfUnsupported.
     */
    private ChannelInfo2 album;
    /**
     * Last non-null ChannelInfo passed to hideIfUnsupported; it is reused when that method is
     * called with null.
     */
    private ChannelInfo channelInfo;
    /**
     * Created together with the bar, so the same listener is attached to whichever switch setup
     * finds.
     */
    private IndexListener switchListener = new AudioModeSwitchListener(this);
    private DownloadConfigHelper downloadManager;

    public DetailBottomBar(Context context) {
        super(context);
        this.context = context;
        downloadManager = DownloadConfigHelper.create(context);
    }

    public DetailBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        downloadManager = DownloadConfigHelper.create(context);
    }

    public void onResume() {
    }

    public void refreshSwitch() {
        // slideSwitch stays null until setup runs, so a call before that does nothing.
        if (slideSwitch != null) {
            if (isSlideOn()) {
                slideSwitch.setState(10002);
            } else {
                slideSwitch.setState(1000);
            }
        }
    }

    public void setController(DetailPlayerController controller) {
        hasController = true;
        setup(controller, null, true, true);
    }

    /**
     * Each call inflates detail_bottom_bar into this view and looks the children up again;
     * refreshSwitch, updateDownloadState and toggleCollect depend on the fields assigned here.
     */
    public void setup(DetailPlayerController controller, ChannelInfo2 album, boolean canDown, boolean canDownRate) {
        this.detailController = controller;
        if (album != null) {
            this.album = album;
        }
        LayoutInflater.from(context).inflate(R.layout.detail_bottom_bar, this);
        BottomBarClickListener listener = new BottomBarClickListener(this);

        slideSwitch = (SlideSwitchView) findViewById(R.id.slideSwitch);
        slideSwitch.setSwitchListener(switchListener);
        // An album with audio disabled greys out the switch and, through isSlideOn, also keeps its
        // state off.
        if (album != null && album.isAudioDisabled()) {
            slideSwitch.setAudioEnabled(false);
        }

        if (isSlideOn()) {
            slideSwitch.setState(10002);
        } else {
            slideSwitch.setState(1000);
        }

        collectLayout = (RelativeLayout) findViewById(R.id.collect_layout);
        collectLayout.setOnClickListener(listener);
        downLayout = (RelativeLayout) findViewById(R.id.down_layout);
        downLayout.setOnClickListener(listener);
        shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(listener);

        collectImage = ((ImageView) findViewById(R.id.collect_image));


        // These checks read the album parameter, not the field, so a call from setController,
        // which passes null, leaves collect disabled and share enabled.
        if (album != null) {
            SyncManager syncManager = SyncManager.getInstance(context.getApplicationContext());
            // Favorites are keyed by the album vid as a string, the same key toggleCollect uses;
            // for example vid 123 becomes "123".
            if (syncManager.isFavorite(album.getVid() + "")) {
                collectImage.setImageResource(R.drawable.collected);
            }
        }

        if (album == null) {
            collectImage.setImageResource(R.drawable.collect_disable);
            collectLayout.setClickable(false);
        }

        downImage = ((ImageView) findViewById(R.id.down_image));

        shareImage = ((ImageView) findViewById(R.id.share_image));
        if (album != null && !album.isShareable()) {
            shareImage.setImageResource(R.drawable.share_disable);
            shareLayout.setClickable(false);
        }

        updateDownloadState(canDown, canDownRate);
    }

    /**
     * Needs downImage from setup; calling it earlier would dereference a null field.
     */
    public void updateDownloadState(boolean canDown, boolean canDownRate) {
        if (canDown) {
            downImage.setImageResource(R.drawable.download_disable);
            findViewById(R.id.down_layout).setClickable(false);
        } else {
            downImage.setImageResource(R.drawable.download_background);
            findViewById(R.id.down_layout).setClickable(true);
        }

    }

    public boolean hideIfUnsupported(ChannelInfo info) {
        // A null argument keeps the cached channelInfo, which is how isChannelHidden re-checks
        // without new data.
        if (info != null) {
            channelInfo = info;
        }
        // A type of "211118" on either the channel or the album hides the whole bar and returns
        // true. The visibility change happens on every such call, including the ones made from
        // isSlideOn and show.
        if ((channelInfo != null && channelInfo.getType().equals("211118")) || (album != null && album.getType().equals("211118"))) {
            setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public boolean isSlideOn() {
        // The album's audio flag is checked first, so it takes priority over the hidden-channel
        // rule.
        if (album != null && album.isAudioDisabled()) return false;
        if (isChannelHidden()) {
            return true;
        }
        return slideSwitchOn;
    }

    /** Shows the bar again, but for a channel that does not support it. */
    public void show() {
        // Visibility is restored only when hideIfUnsupported returns false; otherwise that call
        // has just set the bar back to GONE.
        if (!isChannelHidden()) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isChannelHidden() {
        return hideIfUnsupported(null);
    }

    public void toggleCollect() {

        // With no album there is no vid to store under, so the tap is ignored.
        if (album == null) {
            return;
        }
        // The store event is reported on every tap with an album, before the login check and
        // whether or not the toggle then succeeds.
        AccountManager.reportEvent(context, "detail_store", album.getTitle());
        boolean isLoginNormal = AccountPreferences.getLogin(context);
        if (isLoginNormal) {
            try {
                SyncManager syncManager = SyncManager.getInstance(context);
                // Relies on setup having stored the controller. When the controller has no current
                // video, the album's first video is used; with neither, the tap changes nothing.
                Video video = this.detailController.getVideo();

                if (video == null && album.getVideoList().size() > 0) {
                    video = album.getVideoList().get(0);
                }

                if (video != null) {
                    // Toggle step: an album not yet stored is added with the chosen video's vid,
                    // and a stored one is removed by album vid. The icon, toast and reports follow
                    // the branch taken.
                    boolean collected = syncManager.isFavorite(album.getVid() + "");
                    if (!collected) {
                        syncManager.addFavorite(album, video.vid);
                        Toast.makeText(context, "收藏成功!", Toast.LENGTH_SHORT).show();
                        collectImage.setImageResource(R.drawable.collected);
                        VideoActReporter actReporter = new VideoActReporter();
                        actReporter.reportVideoAct(context, album, "like");
                        AccountManager.reportEvent(context, "detail_store_success",
                                DetailUtils.getCategoryName(album.getType()));
                        DetailEventTracker.trackPlayerEvent(context, "bip—ad—db—shouc");
                    } else {
                        syncManager.removeFavorite(album.getVid() + "");
                        Toast.makeText(context, "取消收藏!", Toast.LENGTH_SHORT).show();
                        collectImage.setImageResource(R.drawable.collect);
                        AccountManager.reportEvent(context, "detail_store_cancel",
                                DetailUtils.getCategoryName(album.getType()));
                    }
                }
            } catch (Exception e) {
                // Any exception from the favorite store or the reporters ends here and shows the
                // generic failure toast; the icon keeps its old image if the failure came before
                // setImageResource.
                Toast.makeText(context, R.string.detail_store_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            // When the user is not logged in, the login prompt opens instead of the toggle.
            DetailUtils.requireLogin((Activity) context, null, null, 10011);
        }
    }


}
