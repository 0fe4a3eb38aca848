/*
 * Backs the detail activity's column list. Each row shows a column's date and its items, either as
 * one big picture followed by small rows or as small rows only. openColumnItem maps an item to the
 * screen or action it opens. The columns list is shared with the activity, which changes its
 * content and then calls setColumns and notifyDataSetChanged. Row clicks go to listener classes
 * built with this adapter, the item and its column.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.channel.ChannelFollowInfo;
import com.zalnera.android.data.handler.RequestHandler2;
import com.zalnera.android.data.model.ChannelColumn;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelItem;
import com.zalnera.android.data.model.ItemSource;
import com.zalnera.android.data.model.ItemType;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.report.FollowItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.TimeUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.List;
import java.util.UUID;

public class NewMyChannelDetailColumnsAdapter extends BaseAdapter {

	private List<ChannelColumn> columns;

	private LayoutInflater inflater;

	private int screenWidth;

	private String channelKey;

	private ChannelFollowInfo channelFollow;

	Context context;
	int viewFrom;

	/**
	 * The context must be an Activity, because its window manager gives the screen width used for
	 * big-picture heights. The channel id is kept as the key sent with each opened item, and the
	 * columns list is kept by reference.
	 */
	public NewMyChannelDetailColumnsAdapter(ChannelFollowInfo channel,
			final Context context, final List<ChannelColumn> columns,
			final int viewFrom) {
		this.columns = columns;
		this.context = context;
		this.viewFrom = viewFrom;
		inflater = LayoutInflater.from(context);
		screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		channelKey = channel.id;
		this.channelFollow = channel;
	}

	/**
	 * Picks the target by item type. PROGRAM opens the channel detail screen, with the vid
	 * converted by ParseUtil.parseLong. DETAIL and PLAY open the same screen but need a vid that
	 * Long.parseLong accepts; otherwise a toast is shown and nothing opens. show_player is 1 only
	 * for PLAY. VIRTUAL items are split by source, and items of any other type do nothing.
	 */
	public void openColumnItem(final Context context, final int viewFrom,
			final ChannelItem item, final ChannelColumn column) {
		final Intent i = new Intent();
		if (item.getType() == ItemType.PROGRAM) {
			i.setClass(context, ChannelDetailActivity.class);
			ChannelInfo detail = new ChannelInfo();
			detail.setVid(ParseUtil.parseLong(item.getVid()));
			i.putExtra("detail", detail);
			i.putExtra("view_from", viewFrom);
			i.putExtra("channle", channelFollow);
			i.putExtra("ks", channelKey);
			context.startActivity(i);
		} else if (item.getType() == ItemType.DETAIL || item.getType() == ItemType.PLAY) {
			ChannelInfo detail = new ChannelInfo();
			try {
				String vid = item.getVid();
				detail.setVid(Long.parseLong(vid));
			} catch (Exception e) {
				Toast.makeText(context, R.string.vid_cannot_play,
						Toast.LENGTH_SHORT).show();
				return;
			}
			i.setClass(context, ChannelDetailActivity.class);
			i.putExtra("detail", detail);
			i.putExtra("show_player", item.getType() == ItemType.PLAY ? 1 : 0);
			i.putExtra("view_from", viewFrom);
			i.putExtra("channle", channelFollow);
			i.putExtra("ks", channelKey);
			context.startActivity(i);

		} else if (item.getType() == ItemType.VIRTUAL) {
			// A player-source item is described as a virtual entertainment Video and passed, with
			// its detail, the column and the channel, to DetailUtils.unusedPlay.
			if (item.getSource() == ItemSource.PLAYER) {
				ChannelInfo detail = new ChannelInfo();
				detail.setVid(ParseUtil.parseLong(item.getVid()));
				Video video = new Video();
				video.setVirtual(true);
				video.setEntertainment(true);
				video.siteId = ParseUtil.parseInt(item.getSiteId());
				video.url = item.getUrl();
				video.extid = item.getExtId();
				video.title = item.getVideoTitle();
				i.putExtra("videoPlayer_ChannelInfo", detail);
				i.putExtra("videoPlayer_Video", video);
				i.setClass(context, VideoPlayerFragmentActivity.class);
				i.putExtra("view_from", viewFrom);
				i.putExtra("ks", channelKey);

				DetailUtils.unusedPlay(context, column, channelFollow, video,
						viewFrom, detail);
			} else if (item.getSource() == ItemSource.WEB) {

				// Web items get a FollowItem record with a fresh random UUID; a null site id or
				// vid becomes an empty string before it is converted.
				FollowItem extra = new FollowItem(RequestHandler2.from((context
						.getApplicationContext())));
				extra.setUuid(UUID.randomUUID().toString());
				extra.status = "0";
				extra.type = "3";
				extra.setViewFrom(String.valueOf(viewFrom));
				extra.siteId = String.valueOf(item.getSiteId() == null ? "" : item.getSiteId());
				extra.vid = ParseUtil.parseLong(item.getVid() == null ? "" : item
						.getVid());
				extra.setContentId(item.getVid() == null ? "" : item.getVid());

				String url = item.getUrl();
				// On a mobile network the URL is handed, with the Intent and the record, to the
				// dialog's listener. Otherwise an empty or null URL is ignored, and a non-empty
				// one is opened with ACTION_VIEW, with the record added only after the activity
				// has started.
				if (NetworkUtils.isMobileNetwork(context
						.getApplicationContext())) {
					AppHelper.showVirtualNetworkDialog(context,
				          new UrlOpenDialogListener(this, url, i, context,
				            extra));
				} else {
					if (!TextUtils.isEmpty(url)) {
						i.setAction(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						context.startActivity(i);

						ContentRecordManager.getInstance((context
								.getApplicationContext()))
								.addRecord(extra);
					}
				}
			}
		}
	}

	/**
	 * Only swaps the reference; notifyDataSetChanged is still needed for the list to redraw.
	 */
	public void setColumns(List<ChannelColumn> columns) {
		this.columns = columns;
	}

	@Override
	public int getCount() {
		return columns != null ? columns.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end of the list give null.
		return (columns != null && columns.size() > position) ? columns
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a new row on every call without using convertView. The holder objects only gather the
	 * row's views while it is being filled.
	 */
	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		ColumnRowHolder colRowHolder = null;
		colRowHolder = new ColumnRowHolder();

		View row = inflater.inflate(
				R.layout.entertainment_columns_list_item_1, null);
		ChannelColumn column = columns.get(position);
		final List<ChannelItem> items = column.getItems();

		colRowHolder.titleView = (TextView) row
				.findViewById(R.id.entertainment_columns_time_text);
		String date = column.getDate();
		colRowHolder.titleView.setText(TimeUtil.getDateTimeToShow(date));

		colRowHolder.itemsContainer = (LinearLayout) row
				.findViewById(R.id.entertainment_small_layouts);

		// A column with no items shows only its date.
		if (items == null || items.size() == 0) {
			return row;
		}

		ChannelItem item = items.get(0);

		// A show type of 1 on the first item gives it the big-picture layout. Any other value
		// lists every item, the first one included, as small rows.
		if (item.getShowType() == 1) {

			colRowHolder.rootView = row;
			colRowHolder.moreView = row
					.findViewById(R.id.entertainment_columns_bigimage_layout);
			colRowHolder.thumbnail = (AsyncImageView) row
					.findViewById(R.id.entertainment_column_big_image);
			colRowHolder.subtitle = (TextView) row
					.findViewById(R.id.entertainment_column_big_title);

			colRowHolder.moreView.setVisibility(View.VISIBLE);

			colRowHolder.thumbnail.setImageUrl(item.getBigImageUrl());

			ViewGroup.LayoutParams param = colRowHolder.thumbnail.getLayoutParams();
			// Keeps a 460:208 shape for the screen width less 20 pixels: a 720-wide screen gives
			// 700 * 208 / 460.0 = 316.5, truncated to 316.
			param.height = (int) ((screenWidth - 20) * 208 / 460.0);
			colRowHolder.thumbnail.setLayoutParams(param);

			colRowHolder.subtitle.setText(item.getTitle());

			// The big picture's listener gets this adapter, the first item and the column.
			colRowHolder.moreView.setOnClickListener(
					new ColumnClickListenerA(this, item, column));

			// 小图层
			if (items.size() <= 1) {
			} else {
				// Items from index 1 on become small rows; with a single item only the big picture
				// shows.
				for (int i = 1; i < items.size(); i++) {
					item = items.get(i);
					ColumnItemHolder holder = new ColumnItemHolder();
					View holderRow = inflater.inflate(
							R.layout.entertainment_columns_list_video_item,
							null);
					holder.container = holderRow;
					holder.overlay = holderRow
							.findViewById(R.id.entertainment_columns_smallimage_layout);
					holder.title = (TextView) holderRow
							.findViewById(R.id.entertainment_column_small_title);
					holder.picture = (AsyncImageView) holderRow
							.findViewById(R.id.entertainment_column_small_image);
					holder.icon = (ImageView) holderRow
							.findViewById(R.id.entertainment_column_small_divider);

					holder.picture.setImageUrl(item.getSmallImageUrl());
					holder.title.setText(item.getTitle());

					holder.overlay.setOnClickListener(new ColumnClickListenerB(
							this, item, column));
					holder.overlay.setVisibility(View.VISIBLE);

					colRowHolder.items.add(holder);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					colRowHolder.itemsContainer.addView(holder.overlay, params);
				}
			}
		} else {
			// Builds small rows the same way as above, but starts at index 0 and uses
			// ColumnClickListenerC.
			for (int i = 0; i < items.size(); i++) {
				item = items.get(i);
				ColumnItemHolder holder = new ColumnItemHolder();
				View holderRow = inflater.inflate(
						R.layout.entertainment_columns_list_video_item, null);
				holder.container = holderRow;
				holder.overlay = holderRow
						.findViewById(R.id.entertainment_columns_smallimage_layout);
				holder.title = (TextView) holderRow
						.findViewById(R.id.entertainment_column_small_title);
				holder.picture = (AsyncImageView) holderRow
						.findViewById(R.id.entertainment_column_small_image);
				holder.icon = (ImageView) holderRow
						.findViewById(R.id.entertainment_column_small_divider);

				holder.picture.setImageUrl(item.getSmallImageUrl());
				holder.title.setText(item.getTitle());

				holder.overlay.setOnClickListener(new ColumnClickListenerC(
						this, item, column));
				holder.overlay.setVisibility(View.VISIBLE);

				colRowHolder.items.add(holder);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				colRowHolder.itemsContainer.addView(holder.overlay, params);
			}
		}

		return row;
	}
}
