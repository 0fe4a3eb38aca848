/*
 * Message screen whose title comes from an EXTRA_TITLE string or, without it, from the "type"
 * extra used as an index into three title strings. Type 1 also attaches MessageActivityListener
 * and fetches the total message count through GetMsgTotalCountV2, with ChannelCountAction handling
 * the reply. The first resume with a network starts loading, and the loaded flag stops later
 * resumes from repeating it.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.comments.v2comments.GetMsgTotalCountV2;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.http.HttpGetString;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

/** 消息界面 */
public class MessageActivity extends BaseActivity {

	/** 消息类型参数名 */
	public static String typeExtraKey = "type";

	/** 标题参数名 */
	public static String titleExtraKey = "EXTRA_TITLE";

	int messageType;
	TextView titleView;
	MessageLayout messageLayout;

	/**
	 * Becomes true only when a load starts with the network up, so a resume without a network
	 * tries again on the next resume.
	 */
	private boolean loaded;

	final void loadMessages() {
		GetMsgTotalCountV2 request = new GetMsgTotalCountV2(this, AccountPreferences.getUsername(this));
		request.get(HttpGetString.class, new ChannelCountAction(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_my_message);
		messageLayout = (MessageLayout) findViewById(R.id.message);
		titleView = (TextView) findViewById(R.id.channel_title);

		int[] titles = new int[] { R.string.my_message, R.string.my_feeds, R.string.weixin_to_timeline };

		if (getIntent().hasExtra(titleExtraKey)) {
			titleView.setText(getIntent().getStringExtra(titleExtraKey));
		} else {
			// messageType stays 0 whenever EXTRA_TITLE is given, so that path never gets the type
			// 1 listener or count request.
			messageType = getIntent() == null ? 0 : getIntent().getIntExtra(typeExtraKey, 0);
			// The modulo wraps larger types; for example, type 4 gives 4 % 3 = 1, which is the
			// my_feeds title.
			titleView.setText(titles[messageType % titles.length]);
		}

		if (messageType == 1) {

			messageLayout.setListener(new MessageActivityListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (DetailUtils.checkNetwork(getApplicationContext()) && !loaded) {
			loaded = true;
			// Content loads 200 ms after the resume, through MessagesRunnable.
			new Handler().postDelayed(new MessagesRunnable(this), 200);

			if (messageType == 1) {
				loadMessages();
			}
		}
	}

}
