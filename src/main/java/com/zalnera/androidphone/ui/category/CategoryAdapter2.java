/*
 * Shows channels one per list row, each with a poster, title, duration and play count. setChannels
 * copies the given list into the adapter's own list. getView inflates a row once, keeps its views
 * in a ChannelItemHolder tag, and rebinds those views for each position. Any exception thrown
 * during binding is logged, and the row is returned as it stands.
 */
package com.zalnera.androidphone.ui.category;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.ImageUrlResolver;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class CategoryAdapter2 extends BaseAdapter {
	private Context context;
	private ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
	private ImageUrlResolver imageUrls;
	private int screenWidth;

	/**
	 * context must be an Activity. The screen width is read once here and reused for every row.
	 */
	public CategoryAdapter2(Context context, int channelRef, String channelId) {
		imageUrls = new ImageUrlResolver(context);
		this.context = context;
		screenWidth = ScreenUtils.getScreenWidth((Activity) context);
	}

	public void setChannels(ArrayList<ChannelInfo> channels) {
		if (channels == null) {
			this.channels.clear();
		} else {
			this.channels.clear();
			for (int i = 0, len = channels.size(); i < len; i++) {
				this.channels.add(channels.get(i));
			}
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		if (channels == null || channels.isEmpty()) {
			return 0;
		}
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// An out-of-range position is logged and returns null instead of throwing.
		try {
			item = channels.get(position);
		} catch (Exception e) {
			LogUtils.error(e.toString(),e);
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowLayout = convertView;
		ChannelItemHolder mark = null;
		if (rowLayout == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowLayout = inflater.inflate(R.layout.category_list_item2, parent, false);
			mark = new ChannelItemHolder();
			mark.poster = (AsyncImageView) rowLayout.findViewById(R.id.category_item_image);
			mark.subtitle = (TextView) rowLayout.findViewById(R.id.category_item_title);
			mark.countText = (TextView) rowLayout.findViewById(R.id.category_item_pv);
			mark.updateText = (TextView) rowLayout.findViewById(R.id.category_item_long);
			rowLayout.setTag(mark);
		} else {
			mark = (ChannelItemHolder) rowLayout.getTag();
		}

		try {
			final int dimen = context.getResources().getDimensionPixelSize(R.dimen.template_slot_image_space);
			RelativeLayout.LayoutParams markLayoutParams = (RelativeLayout.LayoutParams) mark.poster.getLayoutParams();
			// The poster takes a third of the screen less the spacing: with width 1080 and dimen
			// 12, (1080 - 24) / 3 - 24 = 328. The height 328 * 0.5625 truncates to 184, giving a
			// 16:9 box.
			markLayoutParams.width = (screenWidth - dimen * 2) / 3 - dimen * 2;
			markLayoutParams.height = (int) (markLayoutParams.width * 0.5625);
			ChannelInfo channelInfo = channels.get(position);
			
			String imageUrl = imageUrls.normalizeImageUrl(channelInfo.getSloturl());
			// A null normalized URL leaves the poster as it was.
			if(imageUrl != null) {
				mark.poster.setImageUrl(imageUrl);
			}
			
			mark.subtitle.setText(channelInfo.getTitle());
			mark.updateText.setText("时长："+DetailUtils.formatDuration(channelInfo.durationSecond));
			String pvCount = AppHelper.formatCount(channelInfo.getPv(), 1);
			
			// A formatted count of "0" removes the count line from layout with GONE, rather than
			// only hiding it.
			if ("0".equals(pvCount)) {
				mark.countText.setVisibility(View.GONE);
			} else {
				mark.countText.setVisibility(View.VISIBLE);
				mark.countText.setText("播放：" + pvCount);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(),e);
		}

		return rowLayout;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
}
