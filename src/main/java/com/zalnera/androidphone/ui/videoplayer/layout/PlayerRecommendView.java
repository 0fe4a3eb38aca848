package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ContentGroup;
import com.zalnera.android.data.model.RecommendItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;

import java.util.List;

/**
 * The videos recommended at the end of a video, in pages of six (RecommendPageAdapter) the user swipes through;
 * a tap opens the video's detail page (RecommendTagClickListener / RecommendItemClickListener).
 */
public class PlayerRecommendView extends Gallery {
	List<RecommendItem> recommendItems;
	/** The item last touched (RecommendTouchListener), opened by an item click. */
	int selectedIndex = -1;
	private boolean fullMode = true;
	private ChannelInfo channel;

	public PlayerRecommendView(Context context) {
		super(context);
	}

	public PlayerRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The recommendations of channel; danmuVisible: the bullet comments are shown over them. */
	public void bindContent(ChannelInfo channel, ContentGroup groups, boolean danmuVisible) {
		this.channel = channel;
		recommendItems = groups.getItems();
		setAdapter(new RecommendPageAdapter(this));
		setOnItemClickListener(new RecommendItemClickListener(this));
	}

	/** Full screen shows a page as 3 columns by 2 rows, half screen as 2 by 3. */
	public void setFullMode(boolean full) {
		fullMode = full;
		if (getAdapter() != null) {
			setAdapter(getAdapter());
		}
	}

	/** The page of count items from start. */
	View createPageView(int start, int count) {
		GridLayout page = new GridLayout(getContext());
		page.setColumnCount(fullMode ? 3 : 2);
		for (int i = start; i < start + count; i++) {
			RecommendItem item = recommendItems.get(i);
			LinearLayout cell = new LinearLayout(getContext());
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			cell.setPadding(8, 8, 8, 8);
			AsyncImageView cover = new AsyncImageView(getContext());
			cover.setImageUrl(item.getCoverPath());
			cell.addView(cover, new LinearLayout.LayoutParams(240, 135));
			TextView title = new TextView(getContext());
			title.setText(item.getTitle());
			title.setMaxLines(1);
			cell.addView(title);
			cell.setTag(i);
			cell.setOnTouchListener(new RecommendTouchListener(this));
			cell.setOnClickListener(new RecommendTagClickListener(this));
			page.addView(cell);
		}
		return page;
	}

	/** A recommendation was opened (logged with the channel it was recommended for). */
	void onRecommendClick(int index, RecommendItem item) {
		LogUtils.info("player recommend " + (channel == null ? "" : channel.getVid()) + " -> " + item.getVid()
				+ " at " + index);
	}
}
