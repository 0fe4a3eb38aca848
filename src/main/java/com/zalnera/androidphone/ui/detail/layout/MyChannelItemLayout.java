/*
 * Shows one channel as an image, title and subtitle with a follow button. initView runs in the
 * constructor and has to come before bindData, which otherwise stores the channel and returns.
 * bindData fills the views and at once sends a status request with type 3; toggleFollow later
 * sends 0 or 1 depending on followed. Every request goes through followChannel, which disables the
 * button and hands the result to ChannelOpCallback.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.entertainment.columns.ChannelRequestBuilder;
import com.zalnera.vas.gamecenter.R;

public class MyChannelItemLayout extends LinearLayout {

	private View itemView;
	private AsyncImageView imageView;
	private TextView titleText;
	private TextView subtitleText;
	/**
	 * Package-private, like channel and context, so the listener and handler classes in this
	 * package can reach them.
	 */
	TextView followButton;
	boolean followed;

	private boolean fromCache;
	ChannelItem channel;
	Context context;
	private boolean dataLoaded;
	private View.OnClickListener followClickListener = new FollowClickListener(this);

	/**
	 * Operation codes passed as type to requestFollow and ChannelOpCallback.
	 */
	private final int STATE_UNFOLLOW = 0;
	private final int STATE_FOLLOW = 1;
	private final int STATE_REFRESH = 3;
	private final String successCode = "200";

	public MyChannelItemLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * Returns false and starts the login flow when no account is logged in, so true means the
	 * caller may go on.
	 */
	final boolean checkLogin() {
		if(!AccountPreferences.getLogin(this.context)) {
			PPTVAuth.login(this.context, null);
			return false;
		} else {
			return true;
		}
	}

	final void showFollowButton(){
		followButton.setVisibility(View.VISIBLE);
		followButton.setText(R.string.add_follow);
		followButton.setBackgroundResource(R.drawable.my_channel_detail_focus);
	}

	final void showCancelButton(){
		followButton.setVisibility(View.VISIBLE);
		followButton.setText(R.string.cancel_follow);
		followButton.setBackgroundResource(R.color.cancel_follow_black);
	}

	/**
	 * Sends the opposite of the current followed flag: 0 when followed, 1 otherwise.
	 */
	final void toggleFollow(){
		if (this.followed) {
			this.followChannel(STATE_UNFOLLOW);
		} else {
			this.followChannel(STATE_FOLLOW);
		}
	}

	public void initView() {
		itemView = LayoutInflater.from(context).inflate(R.layout.mychannel_layout, this, false);
		addView(itemView);
		imageView = (AsyncImageView) itemView.findViewById(R.id.image);
		titleText = (TextView) itemView.findViewById(R.id.text1);
		subtitleText = (TextView) itemView.findViewById(R.id.text2);
		followButton = (TextView) itemView.findViewById(R.id.follow);
		// The button stays disabled until the follow status is known, and the whole item stays
		// hidden until it is bound.
		followButton.setEnabled(false);
		followButton.setOnClickListener(followClickListener);
		itemView.setVisibility(View.GONE);
		// channel is still null while the constructor runs. This bind therefore happens only when
		// initView is called again after a channel was set but not yet shown.
		if(channel != null && !dataLoaded) bind(channel);
	}

	public void followChannel(final int type) {
		// Cached data, a missing channel or no network skip the request and enable the button
		// again.
		if (fromCache || (channel == null) || !DetailUtils.checkNetwork(this.context)) {
			followButton.setEnabled(true);
			return;
		}
		// A disabled view does not dispatch clicks, so no second request can start while this one
		// is pending.
		followButton.setEnabled(false);
		String username = AccountPreferences.getUsername(context);
		ChannelOpCallback callback = new ChannelOpCallback(this, type);;
		ChannelRequestBuilder.requestFollow(context, this.channel.channelId, username, type, callback);
	}

	Handler updateHandler = new FollowResultHandler(this);
	public void bind(ChannelItem channel) {
		bindData(channel, false);
	}

	/**
	 * The channel is stored even when null. Binding then stops if the channel or the inflated item
	 * is missing.
	 */
	public void bindData(ChannelItem channel, boolean fromCache) {
		this.channel = channel;
		if (channel == null || itemView == null)
			return;
		this.fromCache = fromCache;
		followButton.setVisibility(View.GONE);
		itemView.setVisibility(View.VISIBLE);
		imageView.setImageUrl(channel.imageUrl, R.drawable.detail_face_ico);
		titleText.setText(channel.title);
		subtitleText.setText(channel.subtitle );
		loadFollowStatus();
		dataLoaded = true;
	}

	/**
	 * Requests the current follow state with type 3. With cached data or no network it only
	 * enables the button.
	 */
	public void loadFollowStatus() {
		this.followChannel(STATE_REFRESH);
	}

}
