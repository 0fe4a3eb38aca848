/*
 * Dispatches the video player's delayed and cross-thread work, keyed on msg.what: 1 is a
 * self-rescheduling tick that syncs download info, danmu position, progress and the clock, 3
 * refreshes the try-watch tip, 13 places the local-play logo, 15 starts a DmcHandler, 16 clears
 * the info text, 17 shows the recommendation overlay, 18 toasts the stutter-report result and 19
 * hides the block tip. All state lives on the fragment; PlayerStateListener posts 3, 15 and 16,
 * and StutterReportCallback posts 18.
 */
package com.zalnera.androidphone.layout;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ContentGroup;
import com.zalnera.android.data.report.RecommendParams;
import com.zalnera.android.data.report.RecommendReporter;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.videoplayer.layout.PlayerRecommendView;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerToast;
import com.zalnera.vas.gamecenter.R;

class PlayerMessageHandler extends Handler {
    final VideoPlayerFragment fragment;

    PlayerMessageHandler(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {

        // The tick body runs only once the fragment's view exists, but the reschedule below still
        // runs when it does not, so the tick keeps going until the view is ready.
        if (msg.what == 1) {
            if (fragment.viewCreated) {
                // A locked control returns before the reschedule, so the tick chain ends here
                // while locked.
                if (fragment.controlCall.isLocked()) {
                    return;
                }
                if (fragment.playerController.isFullMode() && fragment.videoView.getPlayItem() != null && fragment.videoView.getPlayItem().isDownload()) { //同步下载进度
                    // The DownloadInfo is re-read from DownloadManager by mId on every tick rather
                    // than reused from the play item.
                    int mId = fragment.videoView.getPlayItem().downloadInfo.mId;
                    DownloadInfo task = DownloadManager.getInstance(fragment.appContext).getTask(mId);
                    fragment.playerController.setDownloadInfo(task);
                }
                if (fragment.playerController.isFullMode()) {
                    if (fragment.videoView.isDanmuSupported()) {
                        try {
                            // Trailers are skipped; otherwise the danmu layer is seeked to the
                            // video position every tick, and any exception is only logged so the
                            // progress update below still runs.
                            if (!fragment.isPlayingTrailer()) {
                                fragment.danmuManager.seek(fragment.videoView.getCurrentPosition());
                            }
                        } catch (Exception e) {
                            LogUtils.error("~~~error when update danmu ~~~->" + e);
                        }
                    }
                }
                fragment.playerController.updateProgress(fragment.videoView.getCurrentPosition(), fragment.videoView.getDuration());
                // The clock is refreshed only while the recommendation overlay is on screen.
                if (fragment.recommendView.getVisibility() == View.VISIBLE) {
                    fragment.updateClock();
                }
            }
            // The delay aligns the next tick to a whole second of elapsedRealtime: at 12345 ms,
            // 12345 % 1000 = 345, so the delay is 655 and the tick lands at 13000.
            fragment.handler.sendEmptyMessageDelayed(1,
                    1000 - SystemClock.elapsedRealtime() % 1000);
        } else if (msg.what == 3) {

            fragment.updateTryWatchTip();
        } else if (msg.what == 13) {
            //设置为本地播放logo
            try {
                // Runs only for local or downloaded playback and only while the logo is not yet
                // visible, so repeated 13 messages lay it out once.
                if (fragment.videoView != null && (fragment.videoView.isLocalPlay() || (fragment.videoView.getPlayItem() != null && fragment.videoView.getPlayItem().isDownload()))
                        && fragment.logoImage != null && fragment.logoImage.getVisibility() != View.VISIBLE) {

                    Resources rs = fragment.getResources();
                    Drawable d = rs.getDrawable(R.drawable.player_local_logo);
                    // Zero intrinsic sizes are rejected because the height computation divides by
                    // the intrinsic width.
                    if (d != null && d.getIntrinsicWidth() != 0
                            && d.getIntrinsicHeight() != 0) {
                        DisplayMetrics dm = fragment.appContext.getResources().getDisplayMetrics();
                        // The logo is 13% of screen width, and its height keeps the drawable's
                        // aspect ratio: a 1080 px wide screen gives (int)140.4 = 140, and a
                        // 200x100 drawable then gives 140 * 100 / 200 = 70.
                        int width = (int) (dm.widthPixels * 0.13);
                        int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        // Margins scale with the screen: 1920 px high gives a top margin of
                        // (int)53.18 = 53, and 1080 px wide a right margin of (int)16.85 = 16.
                        lp.topMargin = (int) (0.0277 * dm.heightPixels);
                        lp.rightMargin = (int) (dm.widthPixels * 0.0156);
                        fragment.logoImage.setLayoutParams(lp);
                        fragment.logoImage.setVisibility(View.VISIBLE);
                        fragment.logoImage.requestLayout();
                        fragment.logoImage.invalidate();
                        LogUtils.error("~~~show local logo~~~");
                    }
                }
            } catch (Exception e) {

            }
        } else if (msg.what == 15) {

            // A DmcHandler (buffer speed tip) is created only when none exists, the engine is recent enough and a tip is
            // pending.
            if (fragment.danmuEnabled && fragment.hasPendingTip && fragment.dmcHandler == null) {

                // Requires a playable live or VOD video on a non-tablet device without DMC
                // support (not while casting).
                if (fragment.videoView != null && fragment.videoView.isPlayableItem()
                        && (fragment.videoView.isLiveChannel() || fragment.videoView.isVodChannel())
                        && !DeviceInfo2.isTablet(fragment.appContext)
                        && !fragment.dmcActive) {
                    // The null check above makes this a one-time creation; PlayerStateListener
                    // clears hasPendingTip when preparation or buffering ends, so a delayed 15
                    // arriving after that does nothing.
                    fragment.dmcHandler = new DmcHandler(fragment);
                    fragment.dmcHandler.start();
                }
            }
        } else if (msg.what == 16) {

            if (fragment.playerController != null) {

                // PlayerStateListener posts this 3 seconds after setting the title text, so the
                // text shows briefly and is then cleared.
                fragment.playerController.setInfoText(null);
            }
        } else if (msg.what == 17) {

            if (fragment.viewCreated) {

                // msg.obj must be a ContentGroup or null; any other type throws ClassCastException
                // here.
                ContentGroup groups = (ContentGroup) msg.obj;
                if (groups != null && groups.getItems() != null && !groups.getItems().isEmpty()) {

                    // Recommendations replace the controller and logo only if playback has
                    // finished when the data arrives; otherwise the message is dropped.
                    if (fragment.videoView.isFinished()) {
                        fragment.playerController.setVisibility(View.GONE);
                        fragment.playerLogo.setVisibility(View.GONE);
                        fragment.recommendView.setVisibility(View.VISIBLE);
                        fragment.recommendView.findViewById(R.id.rec_playagain)
                                .setOnClickListener(new ReplayClickListener(this));
                        PlayerRecommendView results = (PlayerRecommendView) fragment.recommendView
                                .findViewById(R.id.rec_content);
                        SwitchPoint sp = (SwitchPoint) fragment.rootView
                                .findViewById(R.id.rec_points);
                        results.bindContent(fragment.videoView.getChannelInfo(), groups,
                                fragment.playerController.isFullMode());
                        // Six items per page, rounded up: 13 items give (13 + 5) / 6 = 3 dots, and
                        // 6 items give 1.
                        sp.setCoverPointCount((groups.getItems().size() + 5) / 6);
                        sp.selectPoint(0);
                        // Paging through the results moves the dot indicator in step.
                        results.setOnItemSelectedListener(new SwitchPointSelectListener(this, sp));
                        fragment.updateRecControls();
                        
                        //推荐的曝光打点
                        try {
							RecommendReporter reportUtil = new RecommendReporter(
									fragment.appContext);

							String cid = null, vid = null;
							ChannelInfo channelInfo = fragment.videoView
									.getChannelInfo();
							// Without channel info, empty ids are reported; any failure while
							// reporting is swallowed so it cannot disturb the overlay just shown.
							if (channelInfo == null) {
								vid = "";
								cid = "";
							} else {
								vid = channelInfo.getVid() + "";
								cid = channelInfo.getTitle() + "";
							}

							RecommendParams clickUrl = reportUtil
									.buildShowRecordWithIndex(vid, cid,
											groups.getIds(), 125);
							reportUtil.sendRecommendAsync(clickUrl);
						} catch (Exception e) {
						}

                    }
                }
            }
        } else if (msg.what == 18) {
            // msg.obj is 0 or -1 from StutterReportCallback; -1 means the check failed and shows
            // the network-error toast, and any other value shows the feedback-received toast.
            if(ParseUtil.parseInt(msg.obj+"") != -1){
                PlayerToast.show("反馈已收到，故障排查中", fragment.appContext);
            }else{
                PlayerToast.show("网络异常，请检查网络", fragment.appContext);
            }

        } else if (msg.what == 19) {
            View block = fragment.rootView.findViewById(R.id.block_tip);
            // The lookup returns null when the root view holds no block_tip, hence the check.
            if (block != null) {
                block.setVisibility(View.GONE);
            }
        }
    }
}
