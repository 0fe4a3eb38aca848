/*
 * Shows a titled row of four recommended app tiles. Construction does all setup, but only when the
 * recommend feature is enabled in config: it inflates the layout, sizes the tiles from the screen
 * width, wires the header tap and starts a RecommendAppLoader to fill the row. The layout begins
 * hidden and appears only through setLayoutVisible(true). Its package-private fields are the state
 * read by AppClickListener and AppHeaderClickListener.
 */
package com.zalnera.androidphone.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.AppChannelInfo;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.vas.gamecenter.R;

public class RecommendApp extends RelativeLayout {

	/**
	 * Pixels on each side of the tile row; it is also subtracted twice from the screen width when
	 * sizing the tiles.
	 */
	private final int horizontalPadding = 20;  // 左右padding
	private final int verticalPadding = 5;  // 上下padding
	private View appLayout;
	OverlapItem appInfo;
	AppChannelInfo channelInfo;
	/**
	 * These three arrays are index-aligned: slot i holds the tile view, its image and its title.
	 */
	final View[] appItems = new View[4];
	final AsyncImageView[] appImages = new AsyncImageView[4];
	final TextView[] appTitles = new TextView[4];
	/**
	 * One listener serves all tiles; it receives this before the constructor body runs, but it
	 * reads the fields only when clicked.
	 */
	protected OnClickListener clickListener =new AppClickListener(this);
	private TextView titleView;
	private View titleContainer;
	final Context context;

	public RecommendApp(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public RecommendApp(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// When disabled, every view field stays null and no loader starts, so the widget stays
		// empty.
		if (!ConfigUtil.isAppRencommendEnabled(getContext())) {
			return;
		}
		appLayout = inflate(getContext(), R.layout.recommend_app, null);
		addView(appLayout);
		titleContainer = appLayout.findViewById(R.id.recom_title_view);
		titleContainer.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.template_title_top_padding), 0, context.getResources().getDimensionPixelSize(R.dimen.template_title_bottom_padding));
		titleView = (TextView) appLayout.findViewById(R.id.title);
		// The layout starts hidden; only setLayoutVisible(true) shows it.
		setLayoutVisible(false);
		// Inside the channel detail screen the header gets a fixed title and smaller text, hides
		// "more", and is not clickable.
		if (context instanceof ChannelDetailActivity) {
			appLayout.findViewById(R.id.more).setVisibility(View.GONE);
			titleView.setTextSize(16);
			titleView.setText(R.string.app_store_name);
		} else {
			appLayout.setOnClickListener(new AppHeaderClickListener(this));
		}

		View appContainer = appLayout.findViewById(R.id.recommend_app_layout);

		appItems[0] = appLayout.findViewById(R.id.recommend_app1);
		appImages[0] = (AsyncImageView) appItems[0].findViewById(R.id.recommend_app_image);
		appTitles[0] = (TextView) appItems[0].findViewById(R.id.recommend_app_title);

		appItems[1] = appLayout.findViewById(R.id.recommend_app2);
		appImages[1] = (AsyncImageView) appItems[1].findViewById(R.id.recommend_app_image);
		appTitles[1] = (TextView) appItems[1].findViewById(R.id.recommend_app_title);

		appItems[2] = appLayout.findViewById(R.id.recommend_app3);
		appImages[2] = (AsyncImageView) appItems[2].findViewById(R.id.recommend_app_image);
		appTitles[2] = (TextView) appItems[2].findViewById(R.id.recommend_app_title);

		appItems[3] = appLayout.findViewById(R.id.recommend_app4);
		appImages[3] = (AsyncImageView) appItems[3].findViewById(R.id.recommend_app_image);
		appTitles[3] = (TextView) appItems[3].findViewById(R.id.recommend_app_title);

		// 每项边距
		int lrMargin = 20;
		// The context must be an Activity for this cast. For example, a 1080-pixel screen gives
		// (1080 - 40) / 4 = 260 per tile and a 260 - 40 = 220 pixel square image.
		int widthHeight = (ScreenUtils.getScreenWidth((Activity) getContext()) - horizontalPadding * 2) / 4;
		int imageWidthHeight = widthHeight - lrMargin * 2;
		for (int i = 0; i < 4; ++i) {
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) appImages[i].getLayoutParams();
			para.height = imageWidthHeight;
			para.width = imageWidthHeight;
			appImages[i].setLayoutParams(para);

			// Tiles get 20 pixels left, right and bottom, but only 5 on top.
			appItems[i].setPadding(lrMargin, verticalPadding, lrMargin, lrMargin);
		}

		appContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0);

		new RecommendAppLoader(this, this).start();
	}

	void setLayoutVisible(boolean visible) {
		if (appLayout != null) {
			appLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * A non-empty title is shown; otherwise the title container is hidden, and a later call with a
	 * title sets the text without showing the container again.
	 */
	public void setAppInfo(OverlapItem appInfo) {
		this.appInfo = appInfo;
		if (appInfo != null && !TextUtils.isEmpty(appInfo.title)) {
			titleView.setText(this.appInfo.title);
		} else {
			titleContainer.setVisibility(View.GONE);
		}
	}
}
