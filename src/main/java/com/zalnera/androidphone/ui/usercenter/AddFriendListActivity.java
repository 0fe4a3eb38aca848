/*
 * Lists friends from one social service, Sina or Tencent, picked from the "app_type" extra, so the
 * user can open registered friends' profiles or invite the rest. Loading runs through
 * FriendLoadTask, and results and status messages return through InviteFriendHandler; the loading
 * flag allows only one load at a time. Tapping a row looks the friend up in FriendApi's cache: a
 * cached entry opens that user's FollowerCenterActivity, and a missing one shows an invite hint.
 * queryFollowState checks one friend on a ThreadPool thread and, if the cache still has no entry,
 * queues a private invite message.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.social.model.ThirdPartyCheckParams;
import com.zalnera.android.data.social.model.ThirdPartyCheckResult;
import com.zalnera.android.data.social.model.UserInfo;
import com.zalnera.android.data.request.FriendApi;
import com.zalnera.android.data.request.UserIdsParams;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.ui.share.FriendItem;
import com.zalnera.androidphone.ui.share.FriendPage;
import com.zalnera.androidphone.ui.share.ShareHandler;
import com.zalnera.androidphone.ui.share.sina.SinaShare;
import com.zalnera.androidphone.ui.share.tencent.TencentShare;
import com.zalnera.vas.gamecenter.R;

import java.util.List;
import java.util.Map;

/**
 * 加好友页面
 */
public class AddFriendListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshListView.PullAndRefreshListViewListener {

    LayoutInflater inflater;
    PullToRefreshListView listView;
    FriendListAdapter adapter;

    /**
     * Replaced by an empty page on refresh, so a refresh starts from no rows instead of adding to
     * the old ones.
     */
    FriendPage candidateList = new FriendPage();    // 候选人列表

    private TextView emptyView;
    ProgressDialog progressDialog;

    ShareHandler shareTarget;

    private FriendLoadTask loadTask;

    /**
     * Set in startLoading; while it is true, further startLoading calls return at once.
     */
    boolean loading;
    boolean loadingMore;

    /**
     * Field initializers run when the activity is constructed, so this handler already exists when
     * onCreate posts ShowListRunnable to it.
     */
    Handler handler = new InviteFriendHandler(this);

    /**
     * Sends the names to the third-party check, signed with the logged-in user's name and token.
     * The platform comes from the share target's icon: the Tencent icon gives "qqtw", the Renren
     * icon leaves it unset, and any other icon, Sina's included, gives "sina". The request runs on
     * the calling thread, which is a ThreadPool task when called from queryFollowState.
     */
    ThirdPartyCheckResult sendInviteRequest(List<String> usernames) {
        ThirdPartyCheckParams params = new ThirdPartyCheckParams(getApplicationContext());
        params.appId = AccountPreferences.getUsername(getApplicationContext());
        params.appToken = AccountPreferences.getLoginToken(getApplicationContext());
        params.setNames(usernames);
        switch (shareTarget.getIconResId()) {
        case R.drawable.aphone_play_top_share_tengxunweibo:
            params.setPlatform("qqtw");
            break;
        case R.drawable.aphone_play_top_share_renren:
            break;
        default: // 默认sina
            params.setPlatform("sina");
            break;
        }
        return FriendApi.checkThirdParty(params);
    }

    /**
     * 获取已经注册的用户
     * 
     * @param ids 可能注册的id
     * @return 已经注册的id
     */
    Map<String, Integer> queryRegisteredUsers(String[] ids) {
        // Returns null without building a request when no user is logged in, so callers have to
        // handle null.
        Context context = getApplicationContext();
        if (!AccountPreferences.getLogin(context)) return null;
        UserIdsParams params = new UserIdsParams(context);
        params.userIds = ids;
        params.appId = AccountPreferences.getUsername(context);
        params.appToken = AccountPreferences.getLoginToken(context);
        return FriendApi.checkFollows(params);
    }

    /**
     * 获取候选关注列表
     */
    private void startLoading() {
        if (loading) return;

        // Hides the empty-list message before loading so it does not stay over incoming results.
        findViewById(R.id.empty_view).setVisibility(View.GONE);
        loading = true;
        loadTask = new FriendLoadTask(this);
        loadTask.start();
    }

    /**
     * Checks whether the friend has an account here; a friend without one is invited instead.
     */
    void queryFollowState(final FriendItem friendItem) {
        loadingMore = true;
        // The dialog can be cancelled by the user. The worker below sends message 1 to the handler
        // only after both the check and any invite have been queued.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.download_please_wait), true, true);
        ThreadPool.add(new Runnable() {
            public void run() {
                // The check's return value is not read here; only the cache lookup on the next
                // line decides whether to invite.
                sendInviteRequest(java.util.Collections.singletonList(friendItem.userId));
                if (FriendApi.getCache().get(friendItem.userId) == null) {
                    inviteFriend(friendItem);
                }
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 发私信
     */
    private void inviteFriend(FriendItem friendItem) {
        // Inserts "@" plus the service's formatting of the friend and a trailing space into the
        // invite text; for example, a friend formatted as "bob" appears as "@bob " in the message.
        // Sending runs as a separate ThreadPool task.
        String desc = getString(R.string.invite_friend_detail, "@" + shareTarget.formatFriend(friendItem) + " ");
        ThreadPool.add(new InviteFriendRunnable(this, desc));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follower_list);
        inflater = LayoutInflater.from(getApplicationContext());
        TextView titleView = (TextView) findViewById(R.id.channel_title);
        String title = getResources().getString(R.string.invite_friends_to_pptv);
        titleView.setText(title);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setPullAndRefreshListViewListener(this);

        adapter = new FriendListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        emptyView = (TextView) findViewById(R.id.empty_view);
        
        // Defaults to the Sina icon when the extra is missing. Any other value, not only the
        // Tencent icon, selects TencentShare.
        int type = getIntent().getIntExtra("app_type", R.drawable.aphone_play_top_share_xinglang);
        if (type == R.drawable.aphone_play_top_share_xinglang) {
            shareTarget = new SinaShare(this);
        } else shareTarget = new TencentShare(this);

        handler.postDelayed(new ShowListRunnable(this), 200);
    }

    View.OnClickListener itemClickListener = new FriendFollowClickListener(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳过列表头部和超出数据范围的位置
        if (position < 1 || position > candidateList.items.size()) {
            return;
        }

        FriendItem item = candidateList.items.get(position - 1);

        // A null status means the friend has no cached entry; this is treated as not registered,
        // so an invite hint is shown instead of a profile.
        Integer status = FriendApi.getCache().get(item.userName);
        if (status == null) {
            Toast.makeText(this, getString(R.string.invite_friend_toast), Toast.LENGTH_SHORT).show();
        } else {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserName(item.userName);
            userInfo.setNickName(item.nickName);
            userInfo.setAvatarUrl(item.avatarUrl);
            // Opens the profile unless it belongs to the logged-in user; FollowerCenterActivity
            // would close itself in that case anyway.
            if (!AccountPreferences.getLogin(getApplicationContext()) || !userInfo.getUserName().equals(
                    AccountPreferences.getUsername(getApplicationContext()))) { // 不打开自己的用户中心
                Intent intent = new Intent(this, FollowerCenterActivity.class);
                intent.putExtra("user", userInfo);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!hasNetwork()) {
            // Without a network, message -1 goes to the handler and no load starts.
            handler.sendEmptyMessage(-1);
        } else {
            startLoading();
        }
    }

    @Override
    public void onRefresh() {
        if (!hasNetwork()) {
            handler.sendEmptyMessage(-1);
        } else {
            // Drops the old page before loading so refreshed results replace the list rather than
            // extend it.
            candidateList = new FriendPage();
            startLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    private boolean hasNetwork() {
        return NetworkUtils.isNetworkAvailable(this);
    }

}
