/*
 * Shows one post with an embedded video player and a comment list. onCreate reads the post id,
 * builds the header, comment list and player fragment, then queues a fetch on ThreadPool. bindPost
 * fills the views, wires the buttons and starts autoplay. The lifecycle methods forward pause,
 * resume, stop and destroy to the player fragment and queue reporting tasks. controllerMode is
 * shared between startPlayback, which applies it, and onBackPressed, which drops FULL back to
 * HALF.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnera.android.data.achievement.TribeCategory;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.MediaControllerBase;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.ui.detail.DetailCommentView;
import com.zalnera.androidphone.ui.detail.dialog.DmcDeviceDialog;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;

public class TribePostDetailActivity extends FragmentActivity {

    /**
     * onActivityResult compares returned requests against this value; a match with RESULT_OK opens
     * the report page.
     */
    private final int requestCode = 9;

    Context context;

    TribePostDetailHeadView headView;

    View footButtonWrapper;
    private View doCommentButton;
    private View favouriteButton;

    View videoLayout;
    View titleBar;

    VideoPlayerFragment playerFragment;

    long resumeTime;

    String postId;

    ImageView favouriteIcon;

    /**
     * isViewVisible reports a view as visible only while this is true.
     */
    boolean active = true;

    boolean isLoaded = false;

    private View loadingView;
    private View emptyView;

    DetailCommentView commentView;

    private ViewGroup commentContainer;

    int videoHeight;

    boolean favourite = false;

    private VideoPlayerFragment.Callback playerCallback;

    boolean paused = false;

    TribeCategory post = null;

    private View reportButton = null;

    /**
     * Starts at HALF; startPlayback applies the current value to every new playback.
     */
    MediaControllerBase.ControllerMode controllerMode = MediaControllerBase.ControllerMode.HALF;

    String playUrl;

    Handler handler = new Handler(new PostFavouriteCallback(this));

    private DmcDeviceDialog postDialog;

    /**
     * The callback exists before onCreate runs, so initViews can hand it to the new player
     * fragment.
     */
    public TribePostDetailActivity() {
        playerCallback = new TribePostPlayerCallback(this);
    }


    /**
     * Any playback that is running or buffering has its tracking stopped before the new link is
     * passed in as the "playlink" extra. With autostart, playback resumes only on Wi-Fi with Wi-Fi
     * autoplay enabled, or on a mobile network with mobile autoplay enabled; otherwise the link is
     * loaded but left waiting. Without autostart it always resumes.
     */
    final void startPlayback(Uri uri, boolean autostart) {

        if (playerFragment.isPlayingVideo() || playerFragment.isBuffering()) {
            playerFragment.stopPlaybackTracking();
        }

        Intent intent = new Intent();
        intent.putExtra("playlink", uri.toString());

        playerFragment.setBackHidden(true);
        playerFragment.handleIntent(intent);
        playerFragment.setControllerMode(controllerMode);

        if (autostart) {
            if ((NetworkUtils.isWifiNetwork(this) && ConfigUtil
                    .isWifiAutoplayEnabled(this))
                    || (NetworkUtils.isMobileNetwork(this) && ConfigUtil
                    .isMobileAutoplayEnabled(this))) {
                playerFragment.resumePlayback();
            }
        } else {
            playerFragment.resumePlayback();
        }
    }

    /**
     * A null post shows the empty state and returns early, so the favourite, report, tribe-name
     * and comment buttons get no click listeners here and the footer stays hidden from initViews.
     */
    void bindPost(TribeCategory post) {
        this.post = post;
        if (null == post) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            commentContainer.setVisibility(View.GONE); // 帖子为空时，不显示评论区
            return;
        }

        // 设置收藏数据
        favourite = post.isEnabled();
        if (favourite) {
            favouriteIcon.setImageResource(R.drawable.tribe_post_favourite);
        } else {
            favouriteIcon.setImageResource(R.drawable.tribe_post_unfavourite);
        }
        favouriteButton.setOnClickListener(new FavouriteClickListener(this, post));

        // 帖子存在才有举报按钮
        reportButton.setOnClickListener(new CommentClickListener(this));

        headView.bindPost(post);

        // The labelled block only scopes the two ref-id strings; nothing breaks out of it.
        set_comment_ref_ids:
        {
            String postRefid = "post_" + post.getId();
            String tribeRefid = "tribe";
            commentView.setRefIdAndRefresh(postRefid, tribeRefid);
            commentContainer.setVisibility(View.VISIBLE);
        }

        footButtonWrapper.setVisibility(View.VISIBLE);

        loadingView.setVisibility(View.GONE);

        // 帖子存在时才设置点击业务拉起部落页
        headView.tribeInfoView.setOnClickListener(new TribeNameClickListener(this, post));

        doCommentButton.setOnClickListener(new CollapseClickListener(this));

        commentView.setOnScrollListener(new TribePostScrollListener(this));
        // The suffix is joined with "&", so a pic value of "a?b=1" becomes "a?b=1&viewfrom=44".
        playUrl = post.getPic() + "&viewfrom=" + 44;
        startPlayback(Uri.parse(playUrl), true);
    }

    /**
     * Resets to the loading state before each fetch, so a retry hides any earlier empty view and
     * comment list.
     */
    final void loadPost() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        commentContainer.setVisibility(View.GONE);
        ThreadPool.add(new FetchTribePostTask(this));
    }

    /**
     * The report screen closes itself when "postIds" or "tribeId" is empty, so opening it before a
     * post is bound (no tribeId extra) returns straight away.
     */
    final void openReportPage() {
        Intent reportIntent = new Intent(TribePostDetailActivity.this, TribePostReportActivity.class);
        reportIntent.putExtra("postIds", postId);
        if (null != post)
            reportIntent.putExtra("tribeId", post.getDesc());
        startActivity(reportIntent);
    }

    /**
     * finish() only schedules closing; onCreate still runs initViews and loadPost after an empty
     * id.
     */
    private void readPostId() {
        Intent intent = getIntent();
        postId = intent.getStringExtra("tribe_postid");
        if (TextUtils.isEmpty(postId)) {
            finish();
        }
    }

    /**
     * loadingView and emptyView are looked up last, and loadPost and bindPost use them, so this
     * must run before either.
     */
    private void initViews() {
        titleBar = findViewById(R.id.title_bar);

        footButtonWrapper = findViewById(R.id.foot_btn_wraper);
        footButtonWrapper.setVisibility(View.GONE);

        doCommentButton = findViewById(R.id.do_comment_btn);
        favouriteButton = findViewById(R.id.favourite_btn);
        favouriteIcon = (ImageView) findViewById(R.id.favourite_btn_icon);

        reportButton = findViewById(R.id.report_bt);

        headView = new TribePostDetailHeadView(context);
        headView.setActivity(this);
        headView.setListener(new TribePostLoadMoreListener(this));
        videoLayout = headView.findViewById(R.id.video_layout);

        commentContainer = (ViewGroup) findViewById(R.id.comment_fragment);
        commentView = new DetailCommentView(context, null, 2, headView);
        commentContainer.addView(commentView);
        commentView.setAllLoaded(true);

        // Width is the screen width minus 16dp, and the height is that width at 16:9 but never
        // under 180dp. If dip2px gives 48 for 16 and 540 for 180 on a 1080px screen: width 1032,
        // 1032*9/16 = 580 in integer division, and max(580, 540) = 580.
        videoHeight = Math.max(
                ((getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(this, 16)) * 9) / 16,
                DisplayUtil.dip2px(this, 180));
        videoLayout.getLayoutParams().height = videoHeight;
        videoLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(this, 16);

        playerFragment = new VideoPlayerFragment();
        playerFragment.setCallback(playerCallback);

        // commit() is asynchronous, so the fragment is attached later, not by the time this method
        // returns.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.miniplayer, playerFragment);
        ft.commit();

        loadingView = findViewById(R.id.detail_loading);
        emptyView = findViewById(R.id.empty_view);
    }

    /**
     * pauseVideo and resumeVideo act only while the player reports isPlaying; otherwise they do
     * nothing.
     */
    final void pauseVideo() {
        if (playerFragment.isPlaying()) {
            playerFragment.pauseLocal();
        }
    }

    final void resumeVideo() {
        if (playerFragment.isPlaying()) {
            playerFragment.resumeLocal();
        }
    }

    /**
     * The cloud play code is null when there is no player fragment.
     */
    public void showCommentDialog() {
        postDialog = new DmcDeviceDialog(this,
                new TribePostDmcListener(this),
                playerFragment == null ? null : playerFragment.getCloudPlayCode());
        postDialog.show();
    }

    /**
     * Returns true only when commentView exists, the view has a visible local rect, and active is
     * set.
     */
    public boolean isViewVisible(View view) {
        boolean eyeve = false;
        if (commentView != null) {
            Rect scrollBounds = new Rect();
            commentView.getHitRect(scrollBounds);
            if (view.getLocalVisibleRect(scrollBounds) && active)
                eyeve = true;
        }
        return eyeve;
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request == this.requestCode) {
            if (resultCode == RESULT_OK) {
                openReportPage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In full-screen mode, Back only switches the controller to HALF through the player
        // callback; a second press leaves the screen.
        if (controllerMode == MediaControllerBase.ControllerMode.FULL) {
            controllerMode = MediaControllerBase.ControllerMode.HALF;
            playerCallback.onControllerModeChanged(MediaControllerBase.ControllerMode.HALF);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.onActivityCreate(this);
        context = this;
        setContentView(R.layout.tribe_post_detail_activity);
        readPostId();
        initViews();
        loadPost();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerFragment != null) {
            playerFragment.releaseCallbacks();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.onActivityPause(this);
        if (null != playerFragment) {
            // Position and duration are read and the report task is queued before onHostPause, so
            // the values come from before the pause.
            com.zalnera.android.data.model.Video currentVideo = playerFragment.getCurrentVideo();
            // Position and total duration are divided by 1000 (the video gives seconds). The video duration is 0 when there
            // is no current video.
            long startOffset = playerFragment.getCurrentPosition() / 1000;
            long duration = currentVideo == null ? 0 : (long) currentVideo.durationSecond;
            long totalDuration = playerFragment.getDuration() / 1000;
            ThreadPool.add(new SendHotDacWithTimesTask(this, startOffset, duration, totalDuration));
            playerFragment.onHostPause();
        } else {
            ThreadPool.add(new SendHotDacTask(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity.onActivityResume(this);

        if (null != playerFragment)
            playerFragment.onHostResume();
        if (commentView != null)
            commentView.onResume();

        // Time of the latest resume in milliseconds since the epoch, stored before the play report
        // task is queued.
        resumeTime = new Date().getTime();
        ThreadPool.add(new ReportPlayDacTask(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != playerFragment) {
            // Every stop, not only a back press, passes through the player's handleBack.
            playerFragment.handleBack();
        }
    }
}
