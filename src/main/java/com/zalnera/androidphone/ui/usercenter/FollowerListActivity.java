/*
 * Shows either the follow list or the fan list of a user, chosen by the boolean extra stored under
 * extraFollowerKey. The user comes from a "user" extra, or is the logged-in account when that
 * extra is absent. dataSource holds the request: the listed user's name as appId and, only when
 * that user is the logged-in one, the login token. Pages load in FollowerListLoadTask on
 * ThreadPool and return through FollowerListHandler, with loading marking a load in flight.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.social.model.UserInfo;
import com.zalnera.android.data.request.FollowListResult;
import com.zalnera.android.data.request.FollowerListParams;
import com.zalnera.android.data.request.FriendApi;
import com.zalnera.android.data.request.UserIdsParams;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注、粉丝列表页面
 */
public class FollowerListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshListView.PullAndRefreshListViewListener {

    LayoutInflater inflater;
    PullToRefreshListView listView;

    ProgressDialog progressDialog;

    FollowerListAdapter adapter;

    /**
     * True for the fan list and false for the follow list; it picks the empty text, the title
     * suffix and whether the add-friend button shows.
     */
    boolean isFollowerList;
    /**
     * Rows shown by the adapter; list position p maps to users[p - 1] because of the header.
     */
    List<UserInfo> users;
    boolean loadingMore;

    public static String extraFollowerKey;
    private View addFriendButton;

    FollowerListParams dataSource;

    /**
     * @param ids 可能注册的id
     * @return 已经注册的id
     */
    final Map<String, Integer> queryRegisteredUsers(String[] ids) {
        Context context = getApplicationContext();
        // Returns null when nobody is logged in, before any request is built.
        if (!AccountPreferences.getLogin(context)) return null;
        UserIdsParams params = new UserIdsParams(context);
        params.userIds = ids;
        params.appId = AccountPreferences.getUsername(context);
        params.appToken = AccountPreferences.getLoginToken(context);
        return FriendApi.checkFollows(params);
    }

    FollowListResult pendingRequest;
    /**
     * Incremented on each refresh; each load passes on the value it had when queued.
     */
    int page = 0xff00;

    /**
     * 获取关注、粉丝列表
     */
    private void loadPage() {
        // Copied so the task keeps the page it was queued with even if a refresh increments page
        // meanwhile.
        final int fetchPage = page;
        findViewById(R.id.empty_view).setVisibility(View.GONE);
        // Set before queuing so onLoadMore turns away a second load while this one is in flight.
        loading = true;
        ThreadPool.add(new FollowerListLoadTask(this, fetchPage));
    }

    boolean loading;

    Handler handler = new FollowerListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follower_list);
        users = new ArrayList<UserInfo>();
        // A missing intent or extra means the follow list.
        isFollowerList = getIntent() == null ? false : getIntent().getBooleanExtra(extraFollowerKey, false);
        inflater = LayoutInflater.from(getApplicationContext());
        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setPullAndRefreshListViewListener(this);

        adapter = new FollowerListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dataSource = new FollowerListParams(getApplicationContext());
        // The title stays "我" (me) when viewing oneself, whether or not the extra is present.
        String title = "我";
        if (getIntent() == null || getIntent().getSerializableExtra("user") == null) {
            dataSource.appId = AccountPreferences.getUsername(getApplicationContext());
        } else {
            UserInfo user = (UserInfo) getIntent().getSerializableExtra("user");
            dataSource.appId = user.getUserName();
            if (!AccountPreferences.getLogin(getApplicationContext()) || !dataSource.appId.equals(AccountPreferences.getUsername(getApplicationContext()))) {
                // The display name, nickname first and user name as fallback, replaces "我" only
                // when the listed user is not the logged-in one.
                title = TextUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName();
            }
        }

        // 只有查看当前登录用户自己时才带登录token
        dataSource.appToken = (AccountPreferences.getLogin(getApplicationContext()) && dataSource.appId.equals(AccountPreferences.getUsername(getApplicationContext())))?
                AccountPreferences.getLoginToken(getApplicationContext()) : null;

        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setText(isFollowerList ? R.string.error_no_follower : R.string.error_no_following);
        TextView titleView = (TextView) findViewById(R.id.channel_title);
        // For example, the fan list of "amy" is titled "amy的粉丝".
        titleView.setText(title + (isFollowerList ? "的粉丝" : "的关注"));
        addFriendButton = findViewById(R.id.add_friend_btn);
        if (isFollowerList) {
            addFriendButton.setVisibility(View.GONE);
        } else {
            addFriendButton.setVisibility(View.VISIBLE);
            addFriendButton.setOnClickListener(addFriendClickListener);
        }
    }

    View.OnClickListener refreshListener = new FollowItemClickListener(this);
    private View.OnClickListener addFriendClickListener = new AddFriendClickListener(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips the header at position 0 and anything past the data; with 5 users, only positions
        // 1 to 5 open a profile.
        if (position - 1 < users.size() && position > 0) {
            UserInfo item = users.get(position - 1);

            // Opens the profile unless the row is the logged-in user.
            if (!AccountPreferences.getLogin(getApplicationContext()) || !item.getUserName().equals(AccountPreferences.getUsername(getApplicationContext()))) {
                Intent intent = new Intent(this, FollowerCenterActivity.class);
                intent.putExtra("user", item);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (loading) {
            // While a load is running, load-more is switched off and the gesture is ignored.
            listView.setPullLoadEnable(false);
            return;
        }
        if (!DetailUtils.checkNetwork(getApplicationContext())) {
            // Without a network, only the load-more animation is ended.
            listView.stopLoadMore();
            return;
        }

        loadPage();
    }

    @Override
    public void onRefresh() {
        if (!DetailUtils.checkNetwork(getApplicationContext())) {
            listView.stopRefresh();
            return;
        }
        // Increments page, clears dataSource.userName and pendingRequest, then empties and redraws
        // the list before loading, so the new load starts with none of the previous request's
        // state.
        page++;
        dataSource.userName = "";
        pendingRequest = null;
        users.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Triggers a refresh each time the screen comes back to the front.
        listView.showHeaderAndRefresh();
    }
}
