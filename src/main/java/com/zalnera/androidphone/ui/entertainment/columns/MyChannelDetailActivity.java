/*
 * Shows one channel: an intro header, a paged pull-to-refresh list of dated columns and a follow
 * button. onCreate reads the channel from the launching Intent, builds the views and asks for page
 * zero. requestPage and loadColumns send a paged request through ChannelRequestBuilder, and
 * handleColumnsJson parses reply text, merges it into the shared columns list and rebinds the
 * adapter. The isRequesting flag, pageIndex and noMoreData are shared by these steps. Each
 * onResume, and each successful activity result, re-runs the follow check, which sends a request
 * only when a user is logged in.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.channel.ChannelFollowInfo;
import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.database.EntertainmentChannelDb;
import com.zalnera.android.data.model.ChannelColumn;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;

public class MyChannelDetailActivity extends BaseActivity {
	/**
	 * Columns asked for per page; a reply with fewer items than this marks the end of the list in
	 * applyColumns.
	 */
	static int pageSize = 3;

	/**
	 * Mode values passed as resumeAction to handleFollowAction and on to the follow request; of
	 * these, only MODE_FOLLOW_CHECK is compared in the code here.
	 */
	public static int MODE_INIT = 0;

	public static int MODE_REFRESH = 1;

	public static int MODE_LOAD_MORE = 2;

	public static int MODE_FOLLOW_CHECK = 3;

	static boolean shouldLoadOnStart = true;

	private View containerView;

	ChannelFollowInfo followInfo;

	private AsyncImageView channelImage;

	private TextView channelNameText;

	/**
	 * 已关注的人数
	 */
	private TextView channelHotText;

	private TextView channelIntroText;

	PullToRefreshListView columnsListView;

	private ResponseCallback columnsRequest;

	private ResponseCallback followRequest;

	private ResponseCallback unfollowRequest;

	private List<ChannelColumn> columns = new ArrayList<ChannelColumn>();

	private List<ChannelColumn> fetchedColumns;

	private int viewFrom = 0;

	int channelFrom = 1;

	/**
	 * Action replayed by onActivityResult after a RESULT_OK result; it starts as the follow check.
	 */
	int resumeAction = MODE_FOLLOW_CHECK;

	private NewMyChannelDetailColumnsAdapter adapter;

	private boolean noMoreData = false;

	boolean loaded = false;

	String channelId;

	private TextView columnCountText;

	private int viewVisible;

	private String channelName;

	private String coverUrl;

	private String followerCount;

	private String introText;

	/**
	 * Zero-based page of the latest request: set to 0 on refresh and advanced by one before each
	 * load-more request. loadInitialPage only loads while it is still 0.
	 */
	private AtomicInteger pageIndex = new AtomicInteger(0);

	View loadingView;

	/**
	 * Set by loadColumns before a request goes out; while it is true, further loadColumns calls
	 * and load-more gestures return without sending anything.
	 */
	boolean isRequesting;

	Activity hostActivity;

	int sourceType;

	private int followedFlag;

	private View introLayout;

	/**
	 * 关注按钮（＋关注或者取消关注）
	 */
	Button followButton;

	String username = "";

	// 关注是0， 取消关注是1
	int followButtonState;

	StatusViewController introView;

	/**
	 * Lets updateCountText write the total column count once, from the first reply that parses.
	 */
	private boolean countTextPending = true;// 栏目个数更新标志

	/**
	 * Created with this activity, so its gestures call back into requestPage.
	 */
	private PullToRefreshListView.PullAndRefreshListViewListener refreshListener = new ChannelRefreshListener(
			this);

    /**
     * 加载栏目
     */
	void loadColumns(int pageIndex, int pageSize, boolean isLoadMore) {
		// do nothing when requesting.
		if (isRequesting) {
			return;
		}
		// Set before the request is built, so a second gesture during the call is dropped by the
		// check above.
		isRequesting = true;
		// A new callback per request carries isLoadMore with it, so that request's reply can be
		// appended or used as a replacement.
		columnsRequest = new ChannelRefreshCallback(this, isLoadMore);
		ChannelRequestBuilder.requestChannelMessages(hostActivity, channelId,
				pageIndex, pageSize, columnsRequest);
	}

	/**
	 * Turns reply text into a JSONArray and applies it. Malformed text is only logged: jsonArray
	 * stays null and applyColumns then just hides the loading view. The list's refresh indicator
	 * is stopped on every path, so a reply that fails to parse does not leave the list stuck in
	 * its refreshing state.
	 */
	void handleColumnsJson(final String json, final boolean isLoadMore) {
		if (introView != null) {
			introView.showContent();
		}
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(json);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		applyColumns(jsonArray, isLoadMore);
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		columnsListView.stopRefresh();
	}

    /**
     * 更新栏目列表
     */
	private void applyColumns(final JSONArray json, final boolean isLoadMore) {
		if (json == null) {
			loadingView.setVisibility(View.GONE);
			return;
		}
		fetchedColumns = ColumnJsonParser
				.parseColumnList(json);
		// A null parse result leaves the list, noMoreData and the count text as they were.
		if (fetchedColumns == null) {
			return;
		}

		// With pageSize 3, a page of 3 items keeps load-more possible, while a page of 2 or 0 sets
		// noMoreData, so the next load-more gesture only hides the footer.
		int size = fetchedColumns.size();
		if(size == 0){
			noMoreData = true;
		}else if(size < pageSize){
			noMoreData = true;
		}else{
			noMoreData = false;
		}

		updateCountText();
		// updateColumns must run before updateAdapter, which hands the merged columns list to the
		// adapter.
		updateColumns(isLoadMore);
		updateAdapter();
	}

	/**
	 * Header views come from the separately inflated introLayout, the other views from the
	 * activity's content view. The follow button starts invisible until the follow check sets its
	 * state. With viewVisible 0, the Intent default, the header is hidden and never added to the
	 * list. Otherwise it becomes the list header, filled from the channel fields read from the
	 * Intent, and it shows a count of 0 until the first reply.
	 */
	private void initViews(View container) {
		channelImage = ((AsyncImageView) (introLayout
				.findViewById(R.id.channel_img)));
		followButton = (Button) findViewById(R.id.channel_follow_btn);
		followButton.setVisibility(View.INVISIBLE);
		followButton.setOnClickListener(new FollowToggleListener(this));

		channelNameText = ((TextView) findViewById(R.id.channel_name));
		channelHotText = (TextView) introLayout
				.findViewById(R.id.channel_hot);
		channelIntroText = (TextView) introLayout
				.findViewById(R.id.channel_intro_text);
		columnCountText = (TextView) introLayout
				.findViewById(R.id.channel_column_count);
		columnsListView = ((PullToRefreshListView) findViewById(R.id.channel_columns_listview));
		setupListView();
		loadingView = findViewById(R.id.channel_loading);
		initIntroView(container);
		channelNameText
				.setText(channelName);
		if (viewVisible == 0) {
			introLayout.setVisibility(View.GONE);
		} else {
			introLayout.setVisibility(View.VISIBLE);
			// The header is added here, before updateAdapter first sets an adapter on the list.
			columnsListView.addHeaderView(introLayout);
			channelImage.setImageUrl(coverUrl, R.drawable.my_channel_detail_intro_img);
			channelHotText.setText(followerCount+"人关注");
			channelIntroText.setText(introText);
			columnCountText.setText(getString(R.string.channel_column_count, 0));
		}
	}

	/**
	 * 请求栏目
	 */
	void requestPage(boolean isLoadMore) {
		// Load-more after a short page hides the footer and sends nothing, and while a request is
		// pending the gesture is dropped without moving the page. Otherwise the index moves on by
		// one, for example from 0 to 1.
		if (isLoadMore) {
			if (noMoreData) {
				columnsListView.hideFooterView();
				return;
			}
			if (isRequesting) {
				return;
			}
			pageIndex.addAndGet(1);
		} else {
			// Refresh starts over at page 0 and turns load-more back on, since the new first page
			// may again be full.
			pageIndex.set(0);
			noMoreData = false;
			columnsListView.setPullLoadEnable(true);
		}

		loadColumns(pageIndex.get(), pageSize, isLoadMore);
	}

    /**
     * 更新栏目
     */
	private void updateColumns(final boolean isLoadMore) {
		if (columns != null) {
			// A refresh replaces the list's content and a load-more appends the new page. The same
			// list object is kept, so the adapter that was built with it keeps seeing the changes.
			if (!isLoadMore)
				columns.clear();
			columns.addAll(this.fetchedColumns);
		}
	}

    /**
     * 读取传递过来的参数
     */
	private boolean readIntentExtras() {
		// Returns false when there is no Intent or no channel object in it, and onCreate then
		// hides the body and skips all loading. The int extras are read before that check, with
		// defaults of 26 for the view source, 1 for the channel source and 0 for the intro
		// visibility.
		Intent i = getIntent();
		if (i == null)
			return false;
		followInfo = (ChannelFollowInfo) i
				.getSerializableExtra("entertainment_follow");
		viewFrom = i.getIntExtra("view_from", 26);
		channelFrom = i.getIntExtra("entertainment_channel_from", 1);
		viewVisible = i.getIntExtra("entertainment_view_visiable", 0);
		if (followInfo == null) {
			return false;
		}
		else {
			// the comment card and the push notice give the id as ChannelItem.channelId
			channelId = followInfo.id == null && followInfo instanceof ChannelItem ? ((ChannelItem) followInfo).channelId : followInfo.id;
			channelName = followInfo.name;
			coverUrl = followInfo.imageUrl;
			followerCount = followInfo.followCount;
			introText = followInfo.introduction;
			sourceType = followInfo.type;
			followedFlag = followInfo.followState;
		}
		return true;
	}

	/**
	 * Shows the enabled add-follow state; handleFollowAction also uses it when nobody is logged
	 * in.
	 */
	final void showFollowButton() {
		followButton.setVisibility(View.VISIBLE);
		followButton.setText(R.string.add_follow);
		followButton.setBackgroundResource(R.drawable.my_channel_detail_focus);
		followButton.setEnabled(true);
		followButtonState = 1;
	}

	private void showUnfollowButton() {
		followButton.setVisibility(View.VISIBLE);
		followButton.setEnabled(true);
		followButton.setText(R.string.cancel_follow);
		followButton.setBackgroundResource(R.color.cancel_follow_black);
		followButtonState = 0;
	}

    /**
     * 更新关注状态
     */
	final void updateFollowButton() {
		// Only a followState of 1 from the Intent shows the cancel-follow state; any other value
		// removes the button from the layout.
		if (followedFlag == 1)
			showUnfollowButton();
		else
			followButton.setVisibility(View.GONE);
	}

    /**
     * 创建 或者更新 栏目适配器
     */
	private void updateAdapter() {
		// The first reply creates the adapter over the shared columns list. Later replies pass the
		// same list again and tell the ListView to redraw.
		if (adapter == null) {
			adapter = new NewMyChannelDetailColumnsAdapter(
					followInfo, hostActivity, columns, viewFrom);
			columnsListView.setAdapter(adapter);
		} else {
			adapter.setColumns(columns);
			adapter.notifyDataSetChanged();
		}
	}

    /**
     * 更新栏目个数
     */
	private void updateCountText() {
		// The total comes from getTotalCount of the first column on the first parsed page, or 0
		// when that page is empty; later pages never rewrite it.
		if (countTextPending) {
			countTextPending = false;
			int count = (fetchedColumns != null && !fetchedColumns.isEmpty()) ? fetchedColumns
					.get(0).getTotalCount() : 0;
			columnCountText.setText(getString(R.string.channel_column_count,
					count));

		}
	}

    /**
     * 设置栏目listview
     */
	private void setupListView() {
		columnsListView.setPullAndRefreshListViewListener(refreshListener);
		columnsListView.setPullLoadEnable(true);
	}

    /**
     * 加载初始页面
     */
	public void loadInitialPage() {
		// Loads only while pageIndex is 0, that is, before any load-more has advanced it.
		if (pageIndex.get() == 0) {
			loadingView.setVisibility(View.VISIBLE);
			requestPage(false);
		}
	}

    /**
     * 处理关注动作
     */
	public void handleFollowAction(int resumeAction) {
		// The loading view is shown and the button disabled while the check runs; the logged-out
		// branches undo this themselves. When a user is logged in, both branches send the same
		// request and pass resumeAction along. They differ only when nobody is logged in: the
		// follow check just offers the add-follow button, and any other action opens the login
		// dialog.
		loadingView.setVisibility(View.VISIBLE);
		followButton.setEnabled(false);
		// 如果是关注状态 检查是否真的关注了
		if (resumeAction == MODE_FOLLOW_CHECK) {
			// 读取用户的登录状态
			if (AccountPreferences
					.getLogin(hostActivity)) {
				username = AccountPreferences.getUsername(hostActivity);
				unfollowChannel(channelId, username, resumeAction);
			} else { // 未登录则显示加关注按钮
				showFollowButton();
				loadingView.setVisibility(View.GONE);
			}
		} else { // 其他操作需要检查登陆
			if (AccountPreferences
					.getLogin(hostActivity)) {
				username = AccountPreferences.getUsername(hostActivity);
				unfollowChannel(channelId, username, resumeAction);
			} else { // 如果没有登陆的话 就显示登陆界面
				loadingView.setVisibility(View.GONE);
				followButton.setEnabled(true);
				showLoginDialog(hostActivity);
			}
		}
	}

    /**
     * Builds a centered, dimmed dialog from login_dialog that closes on an outside tap. The login
     * button gets a LoginDialogClickListener and the cancel button a DismissDialogClickListener,
     * both given this activity and the dialog.
     */
    public void showLoginDialog(final Activity context) {
		final Dialog loginDialog = new Dialog(context, R.style.dim_back_dialog);
		loginDialog.setContentView(R.layout.login_dialog);
		loginDialog.setCanceledOnTouchOutside(true);
		loginDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		loginDialog.findViewById(R.id.login).setOnClickListener(
				new LoginDialogClickListener(this, loginDialog, context));
		loginDialog.findViewById(R.id.cancel).setOnClickListener(
				new DismissDialogClickListener(this, loginDialog));
		
		loginDialog.show();
	}

	/**
	 * Needs columnsListView already found, since the popup is given it; initViews calls it after
	 * setupListView.
	 */
	void initIntroView(final View container) {
		introView = new ChannelMenuPopup(this,
				hostActivity, container, columnsListView);
	}

    /**
     * Sends requestRead for the given id and name, and keeps the SubscribeSaveCallback in
     * unfollowRequest.
     */
    public void followChannel(String id, String name) {
		unfollowRequest = new SubscribeSaveCallback(this, id, name);

		ChannelRequestBuilder.requestRead(hostActivity, id, name,
				unfollowRequest);
	}

	/**
	 * The request itself uses the channelId field; ksw and uuid are passed only to the
	 * FollowResultCallback.
	 */
	public void unfollowChannel(String ksw, String uuid, int resumeAction) {
		followRequest = new FollowResultCallback(this, ksw, uuid);
		ChannelRequestBuilder.requestFollow(hostActivity, channelId, uuid,
				resumeAction, followRequest);
	}

    /**
     * 登陆回调
     */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent intent) {
		// RESULT_OK with any request code replays the stored resumeAction, for example after the
		// login screen. A finishing activity returns early, which also skips the super call.
		if (resultCode == RESULT_OK) {
			if (isFinishing())
				return;
			handleFollowAction(resumeAction);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entertainment_channel_detail_activity);
		hostActivity = this;
		// The request builder is given this activity before any request is made.
		ChannelRequestBuilder.setContext(hostActivity);
		LayoutInflater inflater = getLayoutInflater();
		// containerView is a second, detached inflation of the content layout and is only passed
		// to the intro popup; view lookups go through the activity's content view.
		containerView = inflater.inflate(
				R.layout.entertainment_channel_detail_activity, null);
		introLayout = inflater.inflate(
				R.layout.entertainment_channel_detail_intro_layout, null);
		if (!readIntentExtras()) {
			findViewById(R.id.channel_body_layout).setVisibility(View.GONE);
			return;
		}
		// Source type 200 resets the channel's stored play count before the list loads.
		if (sourceType == 200) {
			EntertainmentChannelDb.resetPlayCount(hostActivity, channelId);
		}
		initViews(containerView);
		loadInitialPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs after onCreate, so the follow check happens on first show as well as
		// on each return.
		handleFollowAction(MODE_FOLLOW_CHECK);
	}

}
