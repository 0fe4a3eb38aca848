/*
 * Shows a paged message list for one resource, choosing by loadType between the comment list (0,
 * login required), the reply list (1) and the feed list (2). The constructor inflates the layout
 * and sets up the list, adapter and refresh listener; refreshData then sets the resource, key and
 * type and starts a header refresh. requestData sends the request with the current nextToken and a
 * new page number, and hands both the layout and that number to a per-type callback. pageLists,
 * nextToken and pluginMap are the state these requests share with the callbacks, the adapter and
 * the handler, while replyTarget drives showReplyDialog.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.comment.feed.FeedListParams;
import com.zalnera.android.data.comment.feed.FeedListRequest;
import com.zalnera.androidphone.ui.detail.layout.CommentData;
import com.zalnera.android.data.feed.model.item.FeedReply;
import com.zalnera.android.data.comment.model.result.CommentListResult;
import com.zalnera.android.data.comment.model.result.FeedListResult;
import com.zalnera.android.data.comment.model.result.ReplyListResult;
import com.zalnera.android.data.comment.request.CommentListParams;
import com.zalnera.android.data.comment.request.CommentListRequest;
import com.zalnera.android.data.comment.request.ReplyListParams;
import com.zalnera.android.data.comment.request.ReplyListRequest;
import com.zalnera.android.data.social.feed.bean.SectionData;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.ui.detail.CommentActionListener;
import com.zalnera.androidphone.ui.detail.layout.ReplyDialogs;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表界面
 */
public class MessageLayout extends LinearLayout {

	/**
	 * Kept for the network check in checkNetwork.
	 */
	private Context context;

	/**
	 * resourceId, loadKey and loadType are only set in refreshData; the reply list (type 1) sends
	 * no load key.
	 */
	private String resourceId;
	private String loadKey;
	int loadType;
	/**
	 * Starts empty in initList and is replaced in loadData whenever dataManager is non-null.
	 */
	Map<String, FeedReply> pluginMap;

	CommentListAdapter adapter;
	/**
	 * One entry per loaded page; checkNetwork shows the empty view only while this holds no pages.
	 */
	List<List<CommentData>> pageLists;

	// 分页参数
	int pageIndex;
	/**
	 * Starts empty and is sent with every request, whatever the type.
	 */
	String nextToken = "";

	View emptyView;
	ImageView emptyImage;
	TextView emptyText;

	String pageTag;
	PullToRefreshListView listView;

	SectionData dataManager;

	/**
	 * loadData posts its type argument to this handler as the message's what.
	 */
	Handler handler = new MessageHandler(this);

	/**
	 * While this is null, showReplyDialog does nothing.
	 */
	CommentData replyTarget;

	CommentActionListener replyCallback = new ReplyCallbackImpl(this);

	MessageListener listener;

	/**
	 * Takes the user map (the programmes and channels the posts are about) from dataManager before posting, so the
	 * handler sees the latest; a page without data keeps the map it had.
	 */
	void loadData(int type) {
		if (dataManager != null) {
			pluginMap = dataManager.getUsers().getUserMap();
		}
		handler.sendEmptyMessage(type);
	}

	/**
	 * Needs listView to be found first, which is why the constructor calls it last.
	 */
	private void initList() {
		pluginMap = new HashMap<String, FeedReply>();
		pageLists = new ArrayList<List<CommentData>>();

		adapter = new CommentListAdapter(this);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Both pull directions start off; refreshData turns pull-to-refresh on.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);

		listView.setPullAndRefreshListViewListener(new RefreshListener(this));
	}

	/**
	 * 检测是否有网络
	 *
	 * @return 网络是否可用
	 */
	final boolean checkNetwork() {
		boolean ret = true;
		// When offline, the no-network image and text are set, the header refresh is stopped so it
		// does not keep spinning, and false is returned; with network, nothing on screen changes.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			emptyImage.setImageResource(R.drawable.no_net);
			emptyText.setText(R.string.message_no_network);
			if (pageLists == null || pageLists.isEmpty())
				emptyView.setVisibility(VISIBLE);

			listView.stopRefresh();
			ret = false;
		}
		return ret;
	}

	final void requestData() {
		// Comment lists need a login: without one, the method returns before changing pageIndex or
		// the empty view.
		if (loadType == 0 && !AccountPreferences.getLogin(getContext())) {
			return;
		}
		// The page number is raised before sending, so from pageIndex 0 the request and its
		// callback both carry page 1.
		int reqPageIndex = ++pageIndex;

		// The empty view is hidden on each attempt.
		emptyView.setVisibility(GONE);
		if (loadType == 0) {
			CommentListParams param = new CommentListParams();
			param.setResourceId(resourceId).setLoadKey(loadKey).setNextToken(nextToken);
			new CommentListRequest(getContext(), param).get(CommentListResult.class,
					new CommentFetchCallback(this, reqPageIndex));
		} else if (loadType == 1) {
			ReplyListParams param = new ReplyListParams();
			param.setResourceId(resourceId).setNextToken(nextToken);
			LogUtils.debug("NextToken:" + nextToken);
			new ReplyListRequest(getContext(), param).get(ReplyListResult.class,
					new NextPageCallback(this, reqPageIndex));
		} else if (loadType == 2) {
			FeedListParams param = new FeedListParams();
			param.setResourceId(resourceId).setLoadKey(loadKey)
					.setNextToken(nextToken);
			new FeedListRequest(getContext(), param).get(FeedListResult.class,
					new LoadCallback(this, reqPageIndex));
		}
	}

	public MessageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflated without attaching and then added, so findViewById on this layout reaches the
		// inflated children.
		View view = LayoutInflater.from(context).inflate(
				R.layout.user_message_view, this, false);
		addView(view);

		emptyView = findViewById(R.id.empty_view);
		emptyImage = (ImageView) findViewById(R.id.iv_empty);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));

		initList();
	}

	public void showReplyDialog() {
		if (replyTarget != null) {
			// Without a login, requireLogin is shown with code 1 instead of the reply dialog; the
			// context must be an Activity for either path.
			if (!AccountPreferences.getLogin(getContext())) {
				DetailUtils.requireLogin(((Activity) getContext()),
						getContext().getString(R.string.dialog_title), getContext()
								.getString(R.string.detail_if_login), 1);
			}else{
				final Dialog replyDialog = ReplyDialogs.createReplyDialog((Activity) getContext());
				final View submitBtn = replyDialog.findViewById(R.id.replybtn);
				final EditText replyEdit = (EditText)replyDialog.findViewById(R.id.reply_edit);
				// The submit listener gets the text field, the button and the dialog.
				submitBtn.setOnClickListener(new ReplySubmitListener(this, replyEdit, submitBtn, replyDialog));
				replyDialog.show();
			}
		}
	}

	public void setListener(MessageListener listener) {
		this.listener = listener;
	}

	public void setPageTag(String pageTag) {
		this.pageTag = pageTag;
	}

	/**
	 * Only the source and type are changed here; pageIndex, nextToken and pageLists keep their
	 * values.
	 */
	public void refreshData(String resId, int type, String key) {
		this.resourceId = resId;
		this.loadKey = key;
		this.loadType = type;
		listView.setPullRefreshEnable(true);
		listView.showHeaderAndRefresh();
	}

}
