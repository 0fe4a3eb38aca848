/*
 * Shows another user's profile page: name, avatar, gender, medals, follow counts and that user's
 * messages, opened with a serializable "user" extra. onCreate closes the screen when the extra or
 * its user name is missing, or when it names the logged-in user, so everything after it can assume
 * a different, non-empty user. Profile details, follow status and message counts load through
 * ThreadPool tasks and loaders whose results return through FollowerHandler. onResume re-runs
 * refreshMenu each time, so the follow controls match the current login.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.social.FollowCountLoader;
import com.zalnera.android.data.social.model.UserInfo;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

/**
 * 关注的人个人中心
 */
public class FollowerCenterActivity extends BaseActivity {

    /**
     * Set in onCreate from the "user" extra; the loads below key on its user name.
     */
    UserInfo userInfo;
    String userName;
    String userAvatarUrl;

    View addButton;

    LinearLayout medalLayout;
    TextView levelView;
    TextView messageCountView;

    ProgressDialog progressDialog;

    String userId;

    String displayName;

    // 性别图标
    private ImageView genderView;

    int pageState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follower_center);
        // Returns before initViews so no view is wired up for a missing user.
        if (getIntent() == null || getIntent().getSerializableExtra("user") == null) {
            finish();
            return;
        }
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        userName = userInfo.getUserName();
        // For example, when logged in as "amy" and opening "amy", the screen finishes, because
        // this page only shows other users.
        if (TextUtils.isEmpty(userName) || (AccountPreferences.getLogin(getApplicationContext()) && userName.equals(AccountPreferences.getUsername(getApplicationContext())))) {
            finish();
            return;
        }

        initViews();
    }

    private void initViews() {

        findViewById(R.id.layout_vip_pay).setVisibility(View.VISIBLE);
        genderView = (ImageView) findViewById(R.id.iv_gender);
        findViewById(R.id.layout_vip_pay).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.tv_vip_pay).setVisibility(View.GONE);
        findViewById(R.id.iv_vip_arrow).setVisibility(View.GONE);

        levelView = (TextView) findViewById(R.id.tv_level);
        medalLayout = (LinearLayout) findViewById(R.id.layout_medals);
        genderView = (ImageView) findViewById(R.id.iv_gender);
        genderView.setVisibility(View.VISIBLE);
        // The gender comes with the viewed user's profile, which UserInfoLoadTask loads (showGender).

        loadMedals();

        // Falls back to the user name when the nickname is empty; with nickname "" and user name
        // "u1", the title and name views show "u1".
        displayName = TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getUserName() : userInfo.getNickName();

        View menuView = findViewById(R.id.layout_menu_more);
        menuView.setVisibility(View.GONE);
        addButton = findViewById(R.id.add);
        // The menu and add button start hidden; refreshMenu and the handler decide their state
        // once the follow check runs.
        addButton.setVisibility(View.GONE);

        // 粉丝
        fansMenu = (LinearLayout) findViewById(R.id.layout_menu_fans);
        fansMenu.setVisibility(View.VISIBLE);
        fansMenu.setOnClickListener(new FollowersClickListener(this));

        // 关注
        followMenu = (LinearLayout) findViewById(R.id.layout_menu_follow);
        followMenu.setVisibility(View.VISIBLE);
        followMenu.setOnClickListener(new FriendsClickListener(this));

        // 频道
        channelMenu = (LinearLayout) findViewById(R.id.layout_menu_channel);
        channelMenu.setVisibility(View.VISIBLE);
        channelMenu.setOnClickListener(new NoopClickListener(this));

        // 标题
        TextView titleTextView = (TextView) findViewById(R.id.title_text);
        titleTextView.setText(String.format(getString(R.string.someones_homepage), displayName));

        TextView fansNumView = (TextView) findViewById(R.id.tv_username);
        fansNumView.setText(displayName);
        fansNumView.setSelected(true);

        // 头像
        avatarView = (AsyncImageView) findViewById(R.id.iv_avatar);
        avatarView.setImageUrl(userInfo.getAvatarUrl());

        messageCountView = (TextView) findViewById(R.id.msg_count);
        messageCountView.setText(String.format(getString(R.string.someones_status), displayName));
        loadUserStatus();

        loadMessages();
        MessageLayout messageLayout = (MessageLayout) findViewById(R.id.message);
        messageLayout.setListener(new FollowerReloadCallback(this));
        messageLayout.setPageTag(userName);
        // Message loading starts 200 ms after the views are set up. The layout is tagged with
        // userName so its page belongs to this user.
        handler.postDelayed(new MessageLoadTask(this, messageLayout), 200);
    }

    /**
     * Shows the viewed user's gender: 0 hides the icon, 1 and 2 set it, and any other value leaves
     * the layout's image visible.
     */
    final void showGender(int gender) {
        switch (gender) {
        case 0:// 未设置性别
            genderView.setVisibility(View.GONE);
            break;
        case 1:// 男
            genderView.setImageDrawable(getResources().getDrawable(R.drawable.male));
            break;
        case 2:// 女
            genderView.setImageDrawable(getResources().getDrawable(R.drawable.female));
            break;
        }
    }

    private void loadMedals() {
        // Queued on ThreadPool so the profile request stays off the main thread.
        ThreadPool.add(new UserInfoLoadTask(this));
    }

    boolean loading;
    /**
     * Created when the activity is constructed, so it exists before any task queued in initViews
     * posts to it.
     */
    Handler handler = new FollowerHandler(this);

    final void loadMessages() {
        // FollowStatusCallback receives the counts loaded for userName.
        new FollowCountLoader(this).loadFollowCount(userName, 0, new FollowStatusCallback(this));
    }

    private void loadUserStatus() {
        ThreadPool.add(new FollowerFetchTask(this));
    }

    /**
     * 刷新关注按钮
     */
    final void refreshMenu() {
        View menuView = findViewById(R.id.layout_menu_more);
        menuView.setVisibility(View.GONE);

        if (!AccountPreferences.getLogin(getApplicationContext())) {
            handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(0)));
        } else if (userName.equals(AccountPreferences.getUsername(getApplicationContext()))) {
            addButton.setVisibility(View.GONE);
            menuView.setVisibility(View.GONE);
        } else {
            ThreadPool.add(new FollowCountTask(this));
        }
    }

    // 粉丝
    private LinearLayout fansMenu;
    // 关注
    private LinearLayout followMenu;
    // 频道
    private LinearLayout channelMenu;
    // 头像
    private AsyncImageView avatarView;

    View.OnClickListener clickListener = new FollowClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so logging in or out on another screen changes the follow controls
        // when the user comes back.
        refreshMenu();
    }
}
