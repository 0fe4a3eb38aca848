/*
 * Shows one row of a comment list. bindComment fills in the author's name, avatar, VIP badge and
 * medal icons, plus the time, ding and reply counts, client platform and URL-decoded text, with
 * the replied-to name as a prefix for replies. dispatchTouchEvent records where the row was
 * pressed, so a tap on the row opens a popup just above that point with ding, reply and, for the
 * logged-in author's own comment, delete. Ding updates the comment locally and sends a request
 * through CommentApi. Reply and delete go to the CommentDialogListener passed to bindComment, so
 * bindComment must run before any click.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.commentsv3.CommentApi;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentMedalHolder;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.emotion.EmotionManager;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.net.URLDecoder;
import java.util.ArrayList;

public class DetailCommentItemView extends LinearLayout implements
		View.OnClickListener {
	private AsyncImageView avatarImage;
	private ImageView vipImage;
	private TextView nameText;
	private TextView timeText;
	private TextView contentText;
	protected TextView dingText;
	protected TextView replyText;
	protected ImageView replyImage;
	protected TextView platformText;
	protected ImageView dingImage;
	private LinearLayout medalsLayout;
	/**
	 * When true, bindComment leaves the ding, reply and platform views untouched, and a tap on the
	 * row opens no popup.
	 */
	protected boolean isReadOnly = false;
	private Comment comment;
	private String platformName = "zalnera";
	/**
	 * Top-level comment this one replies to, or null; deleteComment and reply clicks use it to
	 * tell the listener which thread the comment belongs to.
	 */
	private Comment parentComment;
	private boolean showActions = true;
	private boolean redStyle = false;

	/**
	 * Absolute screen Y of the last press, used to place the popup.
	 */
	private int touchY;
	private Dialog dingDialog;
	private View loadAllView;
	private CommentDialogListener listener;

	public DetailCommentItemView(Context context) {
		super(context);
		initViews();
	}

	public DetailCommentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * The row, the inline ding and reply views and the popup items all share onClick, which tells
	 * them apart by identity or by view id.
	 */
	private void initViews() {

		LayoutInflater.from(getContext()).inflate(
                R.layout.detail_comment_layout, this);

		loadAllView = LayoutInflater.from(getContext()).inflate(R.layout.load_all_reply_layout, null);
		avatarImage = (AsyncImageView) findViewById(R.id.image);
		vipImage = (ImageView) findViewById(R.id.vip_image);
		nameText = (TextView) findViewById(R.id.name);
		timeText = (TextView) findViewById(R.id.time);
		contentText = (TextView) findViewById(R.id.content);

		replyText = (TextView) findViewById(R.id.reply_text);
		replyImage = (ImageView) findViewById(R.id.reply_image);

		platformText = (TextView) findViewById(R.id.platform);
		dingText = (TextView) findViewById(R.id.ding_text);
		dingImage = (ImageView) findViewById(R.id.ding_image);
		medalsLayout = (LinearLayout) findViewById(R.id.medals);

		setOnClickListener(this);
		initDingViews();
		// findViewById returns null when the layout lacks these views; in that case only the row
		// and the ding views react to taps.
		if (replyText != null) {
			AppHelper.requestParentLayout(replyText);
			replyText.setOnClickListener(this);
		}
		if (replyImage != null) {
			AppHelper.requestParentLayout(replyImage);
			replyImage.setOnClickListener(this);
		}
	}


	/**
	 * Shrinks the avatar to 25dp, 36dp from the left and 6dp from the top, and makes the VIP badge
	 * 15dp square at 30dp, so the badge overlaps the avatar's left edge horizontally.
	 */
	public void setAvatarLayout() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(
				getContext(), 25.0), DisplayUtil.dip2px(getContext(), 25.0));
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.leftMargin = DisplayUtil.dip2px(getContext(), 36.0);
		params.topMargin = DisplayUtil.dip2px(getContext(), 6.0);
		avatarImage.setLayoutParams(params);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(
				getContext(), 15.0), DisplayUtil.dip2px(getContext(), 15.0));
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params1.leftMargin = DisplayUtil.dip2px(getContext(), 30.0);
		vipImage.setLayoutParams(params1);

	}

	private void deleteComment() {
		if (listener != null) {
			// A comment bound as its own parent is top-level, so the listener gets null as the
			// parent instead of the same object twice.
			if (parentComment == comment) {
				parentComment = null;
			}
			listener.onCommentRemoved(parentComment, comment);
		}
		dismissDialog();
	}

	private void dismissDialog() {
		if (dingDialog != null && dingDialog.isShowing()) {
			dingDialog.dismiss();
		}
	}

	private void onDing() {
		// A bound comment can be dinged only once. The flag and count change here whatever the
		// request's result, so repeat taps do nothing.
		if (!comment.dinged) {
			new CommentApi().sendDing(getContext(), platformName, comment.getId() + "",
					new DetailCommentListenerAdapter(this));
			comment.dinged = true;
			comment.increaseDingCount();
			// For example, a count of 4 becomes 5, and the icon switches to the pressed variant
			// that matches redStyle.
			dingText.setText(comment.getDingCount() + "");
			if (!redStyle) {
				dingImage.setImageResource(R.drawable.good_pressed);
			} else {
				dingImage.setImageResource(R.drawable.good_pressed_red);
			}
		}
	}

	/**
	 * Empty hook, called with the popup's ding item and first divider just before the popup is
	 * shown.
	 */
	protected void onDialogLayout(android.view.View dingView,
			android.view.View divider) {

	}

	public void bindComment(String platformName, Comment parentComment, Comment comment, CommentDialogListener listener) {
		// A null comment leaves the row showing whatever it held before.
		if (comment == null) {
			return;
		}
		this.platformName = platformName;
		this.parentComment = parentComment;
		this.comment = comment;
		this.listener = listener;
		CommentMedalHolder medal = comment.getUser();
		if (medal != null) {

			// The nickname is preferred; an empty one falls back to the username, and a null
			// username leaves the name blank.
			String name = TextUtils.isEmpty(medal.getNickname()) ? medal
					.getUsername() : medal
					.getNickname();
			if (name == null) {
				name = "";
			}
			nameText.setText(name);
			this.avatarImage.setRoundCornerImageUrl(medal.getAvatarUrl(),
					R.drawable.pptv_icon);
			// Only VIP types "1" and "2" show the badge and the red name. Any other value,
			// including null, hides the badge with INVISIBLE, so it keeps its space in the layout.
			if (medal.getVipType() != null
					&& (medal.getVipType().equals("1") || medal.getVipType()
							.equals("2"))) {
				vipImage.setVisibility(View.VISIBLE);
				nameText.setTextColor(getContext().getResources()
						.getColor(R.color.detail_red));
			} else {
				vipImage.setVisibility(View.INVISIBLE);
				nameText.setTextColor(getContext().getResources()
						.getColor(R.color.detail_light_gray));
			}

			// A row can be bound again, so old medal icons are removed before the new ones are
			// added.
			medalsLayout.removeAllViews();
			ArrayList<String> medals = medal.getMedals();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DisplayUtil.dip2px(getContext(), 13.0),
					DisplayUtil.dip2px(getContext(), 13.0));
			// These margins are raw pixels, unlike the 13dp size computed with dip2px.
			params.setMargins(0, 0, 8, 0);
			if (medals != null && medals.size() > 0) {
				for (int i = 0; i < medals.size(); i++) {
					AsyncImageView img = new AsyncImageView(getContext(),
							null);
					img.setImageUrl(medals.get(i));
					medalsLayout.addView(img, params);
				}
			}
		} else {
			nameText.setText("");
			this.avatarImage.setImageDrawable(null);
			vipImage.setVisibility(View.INVISIBLE);
			medalsLayout.removeAllViews();
		}
		timeText.setText(DateUtils.getTimeForShow(comment.getCreateTime()));
		if (!isReadOnly) {

			// The ding icon follows the stored flag, so a row bound again does not keep the
			// previous comment's pressed state.
			if (comment.dinged) {

				if (!redStyle) {
					dingImage.setImageResource(R.drawable.good_pressed);
				} else {
					dingImage.setImageResource(R.drawable.good_pressed_red);
				}
			} else {
				dingImage.setImageResource(R.drawable.good_normal);
			}
			// A count that prints as "null" or "0" leaves the text blank; for example, 12 shows
			// "12" and 0 shows nothing.
			dingText.setText((!"null".equals(comment.getDingCount() + "")) && (!"0".equals(comment.getDingCount() + "")) ? comment.getDingCount() + "" : "");

			replyText.setText((!"null".equals(comment.getReplyCount() + "")) && (!"0".equals(comment.getReplyCount() + "")) ? comment.getReplyCount() + "" : "");
			platformText.setText(DetailUtils.getClientName(comment
					.getPlatform()));
		}
		try {
			// Content is URL-decoded as UTF-8; malformed escapes throw and fall through to the
			// catch below.
			String decode = URLDecoder.decode(comment.getContent(), "UTF-8");
			int offset = 0;
			StringBuilder builder = new StringBuilder();
			// A non-zero reply id marks a reply. Its text gets a prefix made of the reply label,
			// the nickname (or the username when the nickname is empty) and a colon.
			if (comment.getReplyId() != 0) {
				String username = comment.getReplyUsername();
				String nick = comment.getReplyNickname();
				if (!TextUtils.isEmpty(username)
						|| !TextUtils.isEmpty(nick)) {
					if (!TextUtils.isEmpty(nick)) {
						builder.append("回复").append(nick).append(":");
					} else if (!TextUtils.isEmpty(username)) {
						builder.append("回复").append(username).append(":");
					}
				}
				// offset is the prefix length passed to parseEmotion; for example, nickname "Ann"
				// gives "回复Ann:" and offset 6, while a reply with no names gives 0.
				offset = builder.length();
			}
			builder.append(decode);
			contentText.setText(EmotionManager.parseEmotion(getContext(),
					builder.toString(), offset));

		} catch (Exception e) {
			// Fallback: shows the raw content with no prefix and offset 0, and logs it.
			contentText.setText(EmotionManager.parseEmotion(getContext(),
					comment.getContent(), 0));
			LogUtils.error("decode error" + comment.getContent());
		}
	}


	/**
	 * Variant for top-level comments: binds with no parent comment.
	 */
	public void bindComment(String platformName, Comment comment, CommentDialogListener listener) {
		bindComment(platformName, null, comment, listener);
	}


	public void setShowActions(boolean showActions) {
		this.showActions = showActions;
	}

	protected void initDingViews() {
		if (dingText != null) {
			AppHelper.requestParentLayout(dingText);
			dingText.setOnClickListener(this);
		}
		if (dingImage != null) {
			AppHelper.requestParentLayout(dingImage);
			dingImage.setOnClickListener(this);
		}
	}


	public void setRedStyle(boolean red) {
		this.redStyle = red;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			int[] location = new int[2];
			getLocationOnScreen(location);
			int y = (int) ev.getY();
			// The row's top on screen plus the touch's Y inside the row; for example, a row top of
			// 400px and a touch at 30 give 430.
			touchY = location[1] + y;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (v == this) {
			if (isReadOnly) {
				return;
			}
			// A popup is built only when none is showing, so another tap on the row while it is
			// open does nothing.
			if (dingDialog == null || !dingDialog.isShowing()) {
				dingDialog = new Dialog(getContext(),
						android.R.style.Theme_Panel);
				dingDialog.setCanceledOnTouchOutside(true);
				dingDialog.setContentView(R.layout.detail_alert_ding);
				Window window = dingDialog.getWindow();
				window.setWindowAnimations(R.style.comment_popup_anim);
				WindowManager.LayoutParams attributes = window.getAttributes();
				attributes.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				float density = getResources().getDisplayMetrics().density;
				// Places the popup 75dp above the touch. For example, touchY 430 at density 2
				// gives 430 − 150 = 280, while a touch within 75dp of the screen top is clamped to
				// 0.
				int offset = (int) (touchY - 75 * density);
				if (offset <= 0) {
					offset = 0;
				}
				window.getAttributes().y = offset;
				TextView dialTextView = (TextView) dingDialog.findViewById(R.id.text_ding);
				dialTextView.setOnClickListener(this);
				View devider1 = dingDialog.findViewById(R.id.devider1);

				TextView relayText = (TextView) dingDialog.findViewById(R.id.text_relay);
				relayText.setOnClickListener(this);
				// Delete appears only for a logged-in user whose stored username equals the
				// author's, and only if the comment is not already deleted. The ding and reply
				// items are then set to 90dp each.
				if (AccountPreferences.getLogin(getContext()) && comment.getUser() != null) {
					String username = comment.getUser().getUsername();
					String un = AccountPreferences.getUsername(getContext());
					if (username.equals(un) && !comment.isDeleted()) {
						TextView deleteTextView = (TextView) dingDialog.findViewById(R.id.text_delete);
						deleteTextView.setVisibility(View.VISIBLE);
						dingDialog.findViewById(R.id.devider2)
								.setVisibility(View.VISIBLE);
						dialTextView.setWidth(DisplayUtil.dip2px(
								getContext(), 90.0));
						relayText.setWidth(DisplayUtil.dip2px(
								getContext(), 90.0));
						deleteTextView.setOnClickListener(this);
					}
				}
				onDialogLayout(dialTextView, devider1);
				dingDialog.show();
				// Hands the open popup to the listener.
				if (listener != null) {
					listener.onDialogShown(dingDialog);
				}
			}
		} else if (v.getId() == R.id.ding_text
				|| v.getId() == R.id.ding_image
				|| v.getId() == R.id.text_ding) {
			// Inline and popup dings both go through onDing; only the popup item also closes the
			// popup.
			onDing();
			if (v.getId() == R.id.text_ding) {
				dismissDialog();
			}

		} else if (v.getId() == R.id.text_relay || v.getId() == R.id.reply_text || v.getId() == R.id.reply_image) {
			// Replying needs a login. With an Activity context the login dialog opens; with any
			// other context only a toast appears, and the click stops there in both cases.
			if (!AccountPreferences.getLogin(getContext())) {
				if (getContext() instanceof Activity) {
					DetailUtils.requireLogin((Activity) getContext(),
							getContext().getString(R.string.dialog_title),
							getContext().getString(R.string.detail_if_login),
					1);
				} else {
					Toast.makeText(getContext(), R.string.detail_if_login,
							Toast.LENGTH_SHORT).show();
				}
				return;
			}
			if (listener != null) {
				// A top-level comment is passed first with null second; a reply passes its parent
				// first and itself second.
				if (parentComment == null) {
					listener.onCommentUpdated(comment, null);
				} else {
					listener.onCommentUpdated(parentComment, comment);
				}
			}
			if (v.getId() == R.id.text_relay) {
				dismissDialog();
			}
		} else if (v.getId() == R.id.text_delete) {
			// Delete runs only while logged in; otherwise the tap is ignored and the popup stays
			// open.
			if (AccountPreferences.getLogin(getContext())) {
				deleteComment();
			}
		}
	}

}
