/*
 * Hosts a content item's comment panel: a pull-to-refresh expandable list, a header with the title
 * count and the newest and hot tabs, a reply bar, and an overlay for one comment's full replies.
 * The constructor inflates all of it and picks an adapter by commentType. Loading starts from
 * setRefIdAndRefresh, from setRefId once data is loaded, or from onResume while nothing is loaded.
 * doRefresh resets the selected tab's cursor, clears comments and raises requestId, then
 * loadComments asks CommentApi for one page. The listener and callback classes built with this
 * view share its package-visible state, such as comments, loaded, refreshing, the cursors and
 * requestId.
 */
package com.zalnera.androidphone.ui.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.TribeMedal;
import com.zalnera.android.data.commentsv3.CommentApi;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentMedalHolder;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshExpandableListView;
import com.zalnera.androidphone.ui.detail.layout.AllReplysView;
import com.zalnera.androidphone.ui.detail.layout.CommentDialogListener;
import com.zalnera.androidphone.ui.detail.layout.CommentHeaderControler;
import com.zalnera.androidphone.ui.detail.layout.ReplyDialogs;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主comment view,包括了头部的最新评论和最热评论的切换和所有评论
 * 
 */
public class DetailCommentView extends RelativeLayout {
	/**
	 * Sent with each page request as the string "10".
	 */
	private final int PAGE_SIZE = 10;
	protected TextView newCommentTab;
	protected TextView hotCommentTab;
	/**
	 * One paging cursor per tab. An empty cursor asks for the first page, and doRefresh empties
	 * only the selected tab's cursor.
	 */
	String newestCursor = "", hotCursor = "";
	/**
	 * Chooses which cursor loadComments sends and is also passed to getComments. A top-level local
	 * post is inserted only while this is true.
	 */
	boolean newestSelected = true;
	/**
	 * Set by doRefresh just before a request goes out; while it is true, further doRefresh calls
	 * return at once.
	 */
	boolean refreshing = false;
	private boolean allLoaded = false;

	/**
	 * 内容的类型, 1 = 点播, 2 = 话题, 3 = 直播
	 */
	int commentType = 1;
	/**
	 * Sent with every request and passed to item views. setRefIdAndRefresh replaces it only with a
	 * non-empty value.
	 */
	String source = "zalnera";
	protected PullToRefreshExpandableListView listView;
	protected DetailCommentView$CommentAdapter adapter;
	/**
	 * Filled by showNewestTab with the comments it takes out of the list.
	 */
	protected List<Comment> displayComments = new ArrayList<Comment>();
	/**
	 * Holds the comments showNewestTab took out, so that showHotTab can put them back.
	 */
	private List<Comment> allComments = new ArrayList<Comment>();
	/**
	 * The adapters read this when they build new item views, to apply the red style.
	 */
	boolean hotHighlighted = false;

	/**
	 * 主体内容的reference Id
	 */
	String refId;
	/**
	 * 评论内容的基本集合
	 */
	List<Comment> comments;
	/**
	 * 记录上下文多次加载的状态，如果ID改变或是刷新则自动增加id如此跟现在这个回掉函数比较如果不一样则不是最新加载的你以前请求的（由于网络个多次加载导致的）
	 */
	int requestId;
	/**
	 * 记录是否已有数据加载
	 */
	boolean loaded;
	/**
	 * 评论为空时显示的布局
	 */
	View emptyView;
	/**
	 * THE HEADERVIEW WITH NEWSTAB AND HOTTAB EMBEDDED.
	 */
	private View headerView;
	CommentHeaderControler headerControler;
	/**
	 * 所有回复评论的view
	 */
	FrameLayout allReplysLayout;
	private TextView commentTitle;

	private ImageView emojiButton;
	boolean initialized = false;
	Dialog replyDialog;
	/**
	 * Shared by the reply bar's text field and the emoji button.
	 */
	private View.OnClickListener clickListener = new CommentReplyClickListener(
			this);
	Dialog moreDialog;
	/**
	 * Handed to every item view and to the all-replies view as their dialog callback.
	 */
	protected CommentDialogListener replyCallback = new CommentDialogCallbackAdapter(
			this);

	/**
	 * context is set before inflateLayout because inflateLayout reads it for the inflater and the
	 * header controller.
	 */
	public DetailCommentView(Context ctx, String refId, int type,
			View headerView) {
		super(ctx);
		this.context = ctx;
		this.refId = refId;
		commentType = type;
		inflateLayout(headerView);
	}

	Context context;
	/**
	 * Messages go to CommentHandlerCallback, which is built with this view.
	 */
	Handler handler = new Handler(new CommentHandlerCallback(this));
	View noMoreView;

	View replyLayout;
	TextView replyEdit;

	/**
	 * Live content (type 3) gets the adapter without reply rows, and every other type gets the
	 * reply-aware adapter. listView must already exist.
	 */
	protected void initAdapter() {
		if (commentType == 3) {
			adapter = new DetailCommentView$LiveCommentAdapter(this);
		} else {
			adapter = new DetailCommentView$CommentAdapter(this);
		}
		listView.setAdapter(adapter);
	}

	/**
	 * The view goes to the header controller, not straight into the list, and is dropped if the
	 * list or the controller does not exist yet.
	 */
	public void addHeaderView(View headerView) {
		if (listView != null) {
			if (headerControler != null) {
				headerControler.setHeaderView(headerView);
			}
		}
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		if (listView != null) {
			listView.setOnScrollListener(listener);
		}
	}

	/**
	 * Sends a deleteComment request for reply's id with the stored login token and username.
	 * CommentDeleteCallback receives both comments to act on the answer.
	 */
	protected void sendReply(final Comment currentComment, final Comment reply) {
		final CommentApi api = new CommentApi();
		api.deleteComment(this.getContext(), source, refId,
				AccountPreferences.getLoginToken(this.getContext()),
				AccountPreferences.getUsername(context), reply.getId() + "",
				new CommentDeleteCallback(this, currentComment, reply));
	}

	protected void bindAllReplys(final AllReplysView view, Comment comment) {
		view.bindData(source, comment, replyCallback, new RepliesCloseListener(
				this, view));
	}

	/**
	 * A count of zero or less leaves the title empty, and updateCommentCount later reads an empty
	 * title as zero.
	 */
	void setCommentCount(int count) {
		if (commentTitle != null) {
			commentTitle
					.setText(count > 0 ? context.getResources().getString(
							R.string.detail_comment_title_size,
							count + "") : "");
		}
	}

	void showAllReplys(Comment comment) {
		final AllReplysView view = new AllReplysView(getContext());
		bindAllReplys(view, comment);
		// Any earlier overlay is removed first, so only one all-replies view is shown at a time.
		allReplysLayout.removeAllViews();
		allReplysLayout.addView(view);
		// Slides in from one parent width to the right into place over 300 ms, and fillAfter keeps
		// it at the end position.
		TranslateAnimation a = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		a.setInterpolator(new AccelerateDecelerateInterpolator());
		a.setDuration(300);
		a.setFillAfter(true);
		view.startAnimation(a);
		allReplysLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds a local comment so the user's text shows at once. With replyLocal it goes first in
	 * parentComment's replies, so parentComment must not be null. Otherwise it is put first in
	 * comments, but only while the newest tab is selected and comments is not null. Only top-level
	 * posts raise the title count. Returns the comment, for the caller to give it the id the server answered.
	 */
	final Comment addLocalReply(String request, boolean replyLocal,
			Comment parentComment, Comment repliedTo,  TribeMedal badges) {
		Comment replyByMe = new Comment();
		replyByMe.setContent(request);
		if (repliedTo != null && repliedTo.getUser() != null) {
			replyByMe.setReplyToUsername(repliedTo.getUser().getUsername());
			replyByMe.setReplyToNickname(repliedTo.getUser().getNickname());
			replyByMe.setReplyId(repliedTo.getId());
		}
		replyByMe.setLocal(true);
		replyByMe.setCreateTime(System.currentTimeMillis());
		replyByMe.setPlatform("aph");
		CommentMedalHolder author = new CommentMedalHolder();
		author.setUsername(AccountPreferences.getUsername(getContext()));
		author.setNickname(AccountPreferences.getNickName(getContext()));
		author.setAvatarUrl(AccountPreferences.getAvatarURL(getContext()));
		// Year VIP is checked first: "2" for year VIP, else "1" for VIP, else "0".
		author.setVipType(AccountPreferences.isYearVip(getContext()) ? "2" : AccountPreferences
				.isVip(getContext()) ? "1" : "0");

		ArrayList<String> pics = new ArrayList<String>();
		// Small medal pictures are copied in order; with no badges, the author gets no medal list
		// at all.
		if (badges != null) {
			for (int i = 0; i < badges.getMedals().size(); i++) {
				pics.add(badges.getMedals().get(i).getSmallPicUrl());
			}
			author.setMedalPics(pics);
		}

		replyByMe.setUser(author);
		if (replyLocal) {
			// The reply list is created on first use, so the local reply can go in at index 0.
			if (parentComment.getReplies() == null) {
				parentComment.setReplies(new ArrayList<Comment>());
			}
			parentComment.getReplies().add(0, replyByMe);
			adapter.notifyDataSetChanged();
			headerControler.clearFooter();
		} else {
			if (newestSelected && comments != null) {
				// A list that was empty has its footer view set to null before the first comment
				// goes in.
				if (comments.isEmpty())
					headerControler.setFooterView(null);
				comments.add(0, replyByMe);
				adapter.notifyDataSetChanged();
				// Scrolls to the top so the new post, now first, is in view.
				listView.setSelection(0);
				headerControler.clearFooter();
			}
		}
		// The count rises for every top-level post, even when the newest tab is not selected and
		// the post was not inserted.
		if (!replyLocal) {
			updateCommentCount(1);
		}
		return replyByMe;
	}

	/**
	 * Order matters: the header is wired before it is added to the list, the header controller
	 * needs the list, addHeaderView needs the controller, and the adapter is set after the header,
	 * as older Android list views require.
	 */
	private View inflateLayout(View headerView) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.detail_comment, this, true);
		emptyView = inflater.inflate(R.layout.detail_comment_empty_layout, null);
		noMoreView = inflater.inflate(R.layout.no_more_comment, null);
		this.headerView = inflater.inflate(
				R.layout.channel_detail_comment_list_group, null);
		initGroupView(this.headerView);
		listView = (PullToRefreshExpandableListView) layout
				.findViewById(R.id.list);
		listView.setGroupIndicator(null);

		listView.addHeaderView(this.headerView);
		headerControler = new CommentHeaderControler(context, listView);
		headerControler.attachViews();

		if (headerView != null) {
			addHeaderView(headerView);
		}
		allReplysLayout = (FrameLayout) layout
				.findViewById(R.id.all_replys_layout);
		replyLayout = layout.findViewById(R.id.reply_layout);
		replyEdit = (TextView) layout.findViewById(R.id.reply_edit);
		replyEdit.setOnClickListener(clickListener);
		emojiButton = (ImageView) layout
				.findViewById(R.id.emoji_btn);
		AppHelper.requestParentLayout(emojiButton);
		emojiButton.setOnClickListener(clickListener);
		// Topic content (type 2) has no reply bar.
		if (commentType == 2) {
			replyLayout.setVisibility(View.GONE);
		}

		listView.setScrollingCacheEnabled(false);

		listView.setRefreshCallback(new CommentRefreshListener(this));
		listView.setPullRefreshEnabled(true);

		initAdapter();
		layout.setOnTouchListener(new TouchListener(this));

		// Live content (type 3) hides both tabs; they exist at this point because initGroupView
		// ran earlier.
		if (commentType == 3) {
			if (newCommentTab != null) {
				newCommentTab.setVisibility(GONE);
			}
			if (hotCommentTab != null) {
				hotCommentTab.setVisibility(GONE);
			}
		}
		return layout;
	}

	/**
	 * Adds i, which may be negative, to the number in the title and never goes below zero. An
	 * empty title counts as 0, so i = -1 leaves it empty. A title of "(12)" becomes 13 with i = 1,
	 * and becomes 0, shown as an empty title, with i = -20.
	 */
	void updateCommentCount(int i) {
		String countString = commentTitle.getText().toString();
		int count = i;
		if (TextUtils.isEmpty(countString)) {
			count = i <= 0 ? 0 : i;
		} else {
			// 标题形如 (n)，取出其中的数字
			count = ParseUtil.parseInt(
					countString.replaceAll("\\((\\d+)\\)", "$1"), 0);
			count = (count + i) > 0 ? count + i : 0;
		}
		commentTitle
				.setText(count > 0 ? context.getResources().getString(
						R.string.detail_comment_title_size,
						count + "") : "");
	}

	/**
	 * Assigns the title and both tabs from the header and wires the tab listeners, so it must run
	 * before any of them is used.
	 */
	private void initGroupView(View groupView) {
		LogUtils.error("commentg initGroupView");
		commentTitle = (TextView) groupView
				.findViewById(R.id.comment_title_size);
		newCommentTab = (TextView) groupView.findViewById(R.id.newcomment);
		AppHelper.requestParentLayout(newCommentTab);
		hotCommentTab = (TextView) groupView.findViewById(R.id.hotcomment);
		AppHelper.requestParentLayout(hotCommentTab);
		newCommentTab.setOnClickListener(new NewTabClickListener(this));
		hotCommentTab.setOnClickListener(new HotTabClickListener(this));
	}

	/**
	 * A call made while a request is out returns at once. Raising requestId makes callbacks from
	 * earlier requests stale. Without a refId nothing is done; without a network the list is cleared, but no
	 * request is sent.
	 */
	final void doRefresh() {
		LogUtils.error("doRefresh");
		if (refreshing) {
			return;
		}
		if (refId != null) {
			loaded = false;
			// Only the selected tab's cursor restarts; the other tab keeps its place.
			if (newestSelected) {
				newestCursor = "";
			} else {
				hotCursor = "";
			}
			requestId++;
			if (comments != null) {
				comments.clear();
			}
			// Load-more is stopped and disabled here, and nothing in this method turns it back on.
			listView.stopLoadMore();
			listView.setPullLoadEnabled(false);
			adapter.notifyDataSetChanged();
			// With no network, the list stays empty and refreshing stays false, so a later call
			// can try again.
			if (NetworkUtils.isNetworkAvailable(getContext())) {
				refreshing = true;
				loadComments();
			}
		}
	}

	final void loadComments() {
		// Captured so that CommentResultCallback can tell whether this request is still the latest
		// one.
		final int currentRequest = requestId;
		final CommentApi api = new CommentApi();
		// Asks for the next page from the selected tab's cursor; an empty cursor asks for the
		// first page.
		api.getComments(context, source, refId,
				newestSelected ? newestCursor : hotCursor, PAGE_SIZE + "",
				new CommentResultCallback(this, currentRequest),newestSelected);
	}

	/** Shows or hides the emoticon button of the reply bar. */
	public void setShowEmoji(boolean showEmoji) {
		if (emojiButton != null) {
			emojiButton.setVisibility(showEmoji ? View.VISIBLE : View.GONE);
		}
	}

	public void setRefId(String refId) {
		LogUtils.error("commentg doRefresh refId");
		this.refId = refId;
		// Refreshes only when data is already loaded; otherwise the new id waits for the next
		// refresh.
		if (loaded) {
			doRefresh();
		}
	}

	public void setRefIdAndRefresh(String refId, String source) {
		LogUtils.error("commentg setRefIdAndRefresh: " + refId);
		this.refId = refId;
		// A null or empty source keeps the current one, and the refresh runs either way.
		if (!TextUtils.isEmpty(source)) {
			this.source = source;
		}
		doRefresh();
	}

	public void setHotHighlighted(boolean highlight) {
		hotHighlighted = highlight;
		// With the flag off or a tab missing, only the flag changes. Otherwise the selected tab
		// turns red, the other turns light black, and the hot tab gets its red-mode title.
		if (highlight && newCommentTab != null && hotCommentTab != null) {
			if (newestSelected) {
				newCommentTab.setTextColor(context.getResources().getColor(
						R.color.detail_red));
				hotCommentTab.setTextColor(context.getResources().getColor(
						R.color.detail_light_black));
			} else {
				hotCommentTab.setTextColor(context.getResources().getColor(
						R.color.detail_red));
				newCommentTab.setTextColor(context.getResources().getColor(
						R.color.detail_light_black));
			}
			hotCommentTab.setText(R.string.detail_hotcommon_title_red);
		}
	}

	protected void showReplyInput(final boolean replyLocal,
			final Comment parent, final Comment toReply, boolean canscroll) {
		// A dialog already showing is kept, so repeated taps do not stack dialogs.
		if (replyDialog == null || !replyDialog.isShowing()) {

			// The context must be an Activity that holds a view with id video_layout; that view's
			// height is passed to the dialog.
			replyDialog = ReplyDialogs.createRelayDialog(replyLayout,
					((Activity) context).findViewById(R.id.video_layout)
							.getHeight(), canscroll);
			final EditText editText = (EditText) replyDialog
					.findViewById(R.id.reply_edit);
			// Starts with the reply bar's trimmed text and the cursor at its end: "  hi " becomes
			// "hi" with the cursor at 2.
			editText.setText(replyEdit.getText().toString().trim());
			editText.setSelection(replyEdit.getText().toString().trim()
					.length());
			final View sendButton = replyDialog.findViewById(R.id.replybtn);
			replyDialog.setOnDismissListener(new CommentDialogDismissListener(
					this, editText));
			// The send listener carries where the text goes: replyLocal with parent as the comment
			// to add under, and toReply as the comment answered.
			sendButton.setOnClickListener(new CommentSendClickListener(this,
					editText, replyLocal, toReply, parent));
		}
	}

	public void onResume() {
		// Starts a list refresh only while nothing is loaded.
		if (loaded)
			return;
		if (listView != null) {
			listView.startRefresh();
		}
	}

	public void showReplyDialog(boolean canscroll) {
		// A top-level post, not placed under a parent and replying to no one.
		showReplyInput(false, null, null, canscroll);
	}

	public void dismissDialogs() {
		if (replyDialog != null && replyDialog.isShowing()) {
			replyDialog.dismiss();
		}
		if (moreDialog != null && moreDialog.isShowing()) {
			moreDialog.dismiss();
		}
	}

	/** Hides the reply bar (a full-screen player over the comments). */
	public void hideCommentBar() {
		replyLayout.setVisibility(View.GONE);
	}

	/** Shows the reply bar again. */
	public void showCommentBar() {
		replyLayout.setVisibility(View.VISIBLE);
	}

	public void setAllLoaded(boolean isAllLoaded) {
		// Only stored here; isAllLoaded reads it back.
		this.allLoaded = isAllLoaded;
	}

	/*************************** INTERFACE TO EXTERNAL CALLERS ***********************************/

	public void showNewestTab() {
		// Moves the comments out of the list into displayComments and allComments, so the adapter
		// then shows no groups. It also hides the header and footer and turns off pulling and
		// touch.
		if (comments != null) {
			displayComments.clear();
			displayComments.addAll(comments);
			allComments.clear();
			allComments.addAll(comments);
			comments.clear();
		}
		if (listView != null && adapter != null) {
			if (headerView != null) {
				headerView.setVisibility(View.GONE);
			}

			if (headerControler != null) {
				headerControler.hideFooter();
			}

			adapter.notifyDataSetChanged();

			// futher disable loading more
			listView.stopRefresh();
			listView.setPullLoadEnabled(false);
			listView.setPullRefreshEnabled(false);
			listView.setTouchEnabled(false);

		}
	}

	public void showHotTab() {
		// Restores the comments saved by showNewestTab, if any, and turns the header, footer,
		// pulling and touch back on.
		if (comments != null && !allComments.isEmpty()) {
			// Reached only when showNewestTab saved comments, so a second call leaves the current
			// list alone.
			comments.clear();
			comments.addAll(allComments);
			allComments.clear();
		}
		if (listView != null && adapter != null) {
			if (headerView != null) {
				headerView.setVisibility(View.VISIBLE);
			}

			if (headerControler != null) {
				headerControler.showFooter();
			}

			adapter.notifyDataSetChanged();

			// further enable loading items
			listView.setPullLoadEnabled(true);
			listView.setPullRefreshEnabled(true);
			listView.setTouchEnabled(true);

		}
	}

	public void scrollToFirstComment() {
		if (listView != null) {
			// Selects the first item after the header views, which is the first comment group.
			listView.setSelectionAfterHeaderView();
		}
	}

	static long defaultId = -1;
	TribeMedal replyImages;

	public boolean isAllLoaded() {
		return allLoaded;
	}
}
