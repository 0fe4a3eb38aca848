/*
 * Binds LiveVideo items into live_list_item rows: a title, a poster icon, a logo image sized from
 * the screen width and two labels for the playing and upcoming programme. Rows are recycled
 * through a LiveItemViewHolder stored as the view tag.
 */
package com.zalnera.androidphone.ui.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.utils.ImageUrlResolver;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class LiveListAdapter extends ArrayAdapter<LiveVideo> {

	public static final String TAG = LiveListAdapter.class.getSimpleName();
	private Activity activity;
	private ArrayList<LiveVideo> items;
	private LayoutInflater inflater;
	/**
	 * Screen width is read once at construction; a later rotation does not update the logo size.
	 */
	private int itemWidth;

	public LiveListAdapter(Activity activity, ArrayList<LiveVideo> items) {
		super(activity, R.layout.live_list_item, items);

		this.activity = activity;
		this.items = items;
		inflater = this.activity.getLayoutInflater();
		itemWidth = ScreenUtils.getScreenWidth(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi;
		LiveItemViewHolder holder;
		// A new row is inflated and its views looked up only once; recycled rows reuse the holder
		// from their tag.
		if (null == convertView) {
			vi = inflater.inflate(R.layout.live_list_item, parent, false);

			holder = new LiveItemViewHolder();
			holder.titleView = (TextView) vi.findViewById(R.id.live_tv_name); // 节目标题
			holder.subtitleView = (TextView) vi.findViewById(R.id.now_play_title); // 正在播放
			holder.timeView = (TextView) vi.findViewById(R.id.will_play_title); // 待播放节目
			holder.posterImage = (AsyncImageView) vi.findViewById(R.id.live_tv_icon);
			holder.logoImage = (AsyncImageView) vi.findViewById(R.id.live_tv_image);
			vi.setTag(holder);
		} else {
			vi = convertView;
			holder = (LiveItemViewHolder) vi.getTag();
		}
		
		LiveVideo item = items.get(position);
		if (item != null) {
			// Labels are reset on every bind so a recycled row does not keep the previous item's
			// programme names.
			holder.subtitleView.setText(activity.getString(R.string.now_play_label));
			holder.timeView.setText(activity.getString(R.string.will_play_label));
			
			holder.titleView.setText(item.getTitle());
			holder.posterImage.setImageUrl(item.getIconUrl());
			
			int padding = activity.getResources().getDimensionPixelSize(R.dimen.template_slot_image_space);
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.logoImage.getLayoutParams();
			// Width is split into three cells and shrunk by padding on both sides, height at 16:9;
			// e.g. width 1080, padding 10 gives cell 353, logo 333 by 187.
			int cellWidth = (itemWidth - 2 * padding) / 3;
			int showWidth = cellWidth - 2 * padding;
			rlp.width = showWidth;
			rlp.height = (int) (showWidth * 0.5625);
			
			holder.logoImage.setImageUrl(new ImageUrlResolver(activity).adjustImageUrl(item.getImageUrl()));

			// Programme names are appended only when now-play, will-play and schedule info are all
			// present; otherwise the bare labels stay.
			if(item.getNowPlay()!=null && item.getWillPlay()!=null && item.getScheduleInfo()!=null){
				holder.subtitleView.setText(String.format("%s %s", activity.getString(R.string.now_play_label), item.getNowPlay()));
				holder.timeView.setText(String.format("%s %s", activity.getString(R.string.will_play_label), item.getWillPlay()));
			}
		}
		return vi;
	}
}
