/*
 * Lists the messages passed in the starting intent in a grid, marks each one read or unread from
 * the stored read ids, and opens a detail screen when one is tapped. onCreate reads the "data"
 * extra, initViews loads the read-id string, and showListOrEmpty shows either the empty view or
 * the adapter. Tapping stores the message id as read. On return, onResume reloads the ids and
 * refreshes the grid so the unread marker disappears. Row views are cached per position in
 * viewCache, which the adapter reads through its activity reference.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.entity.GCMsgData;
import com.zalnera.vas.gamecenter.utils.GCMsgCenterUtil;
import com.zalnera.vas.gamecenter.utils.OthersUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GCMessageCenterActivity extends VasBaseActivity {
	private GvAdapter gvAdapter;
	private GridView gridView;
	/**
	 * All read ids come back as one string from GCMsgCenterUtil; the empty string means nothing
	 * has been read yet.
	 */
	private String readIds = "";
	/**
	 * Set in onPause so that onResume reloads only after the screen was actually left, not on the
	 * first resume after onCreate.
	 */
	private Boolean paused = false;

	/**
	 * Keyed by list position. getView reuses these views instead of convertView, so each position
	 * keeps its own view while the activity lives.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	ArrayList<GCMsgData> messages;

	/**
	 * Looks up the id by a substring search for its wrapIdWithHash form within readIds.
	 */
	private Boolean isRead(String id) {
		if ("".equals(readIds)) {
			return false;
		}
		if (readIds.contains(GCMsgCenterUtil.wrapIdWithHash(id))) {
			return true;
		}
		return false;
	}

	private void initViews() {
		topBar.getTitleView().setText(
				getResources().getString(R.string.gc_message_center_title));
		topBar.getRightTV().setVisibility(View.INVISIBLE);
		gridView = (GridView) findViewById(R.id.gvPush);

		readIds = GCMsgCenterUtil.getReadMessageIds(this);

		setEmptyViewText(R.string.gc_empty_message);
		setEmptyViewImg(R.drawable.gc_empty);
	}

	private void showListOrEmpty() {
		// messages is null when the intent carried no "data" extra.
		if (messages == null || messages.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			setupList();
		}
	}

	private void setupList() {
		gvAdapter = new GvAdapter(this, getApplicationContext(), messages);
		gridView.setAdapter(gvAdapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The message is marked read before navigating, so the grid shows it as read when
				// onResume refreshes it.
				GCMsgCenterUtil.markMessageAsRead(GCMessageCenterActivity.this,
						messages.get(position).idd+"");
				// Type "0" or "2" (after trimming) opens the message detail with detailId. Any
				// other type opens the game detail with gid.
				if(messages.get(position).type.trim().equals("0")||messages.get(position).type.trim().equals("2")){
					GCMessageDetailActivity.start(GCMessageCenterActivity.this,messages.get(position).detailId,messages.get(position).detailName,messages.get(position).extra);
				}else{
					GCGameDetailActivity.start(GCMessageCenterActivity.this,messages.get(position).gid,messages.get(position).author,messages.get(position).extra);

				}
				
			}
		});
	}

	public static void start(Context context) {
		Intent i = new Intent();
		i.setClass(context, GCMessageCenterActivity.class);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gc_message_center);
		// The extra must hold a serialized ArrayList of GCMsgData. Without it, messages stays null
		// and the empty view is shown.
		if(getIntent().hasExtra("data")){
			messages =(ArrayList<GCMsgData>)getIntent().getSerializableExtra("data");
		}
		initViews();
		showListOrEmpty();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paused) {
			readIds = GCMsgCenterUtil.getReadMessageIds(this);
			// the adapter only exists when there were messages to show
			if (gvAdapter != null) {
				gvAdapter.notifyDataSetChanged();
			}
			paused = false;
		}
	}

	static class GvAdapter extends BaseAdapter {
		final GCMessageCenterActivity activity;
		private LayoutInflater inflater;
		ArrayList<GCMsgData> data;

		public GvAdapter(GCMessageCenterActivity activity, Context context,
				ArrayList data) {
			this.activity = activity;
			this.inflater = LayoutInflater.from(context);
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		public GCMsgData getData(int position) {
			return data.get(position);
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			// A position's view is inflated only the first time it is shown. Data is rebound on
			// every call, so a refreshed read state still appears on cached views.
			if (activity.viewCache.get(position) == null) {
				view = inflater.inflate(R.layout.gc_message_center_item, null);
				holder = new ViewHolder(this);
				holder.image = (AsyncImageView) view.findViewById(R.id.ivHead);
				holder.unreadFlag = (ImageView) view.findViewById(R.id.ivStatus);
				holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
				holder.contentView = (TextView) view.findViewById(R.id.tvContent);
				holder.dateView = (TextView) view.findViewById(R.id.tvDate);
				activity.viewCache.put(position, view);
				view.setTag(holder);
			} else {
				view = activity.viewCache.get(position);
				holder = (ViewHolder) view.getTag();
			}
			holder.titleView.setText(data.get(position).author);
			holder.contentView.setText(data.get(position).content);
			// Keeps only the text of ctm before the first space; a value like "D T" displays as
			// "D".
			holder.dateView.setText(data.get(position).ctm.split(" ")[0]);
			holder.image.loadImage(OthersUtils.createDisplayOptions(
					activity.activity, R.drawable.gc_default),data.get(position).icon);
			// idd is turned into a string with +"" to match the form passed to markMessageAsRead.
			if (activity.isRead(data.get(position).idd+"")) {
				holder.unreadFlag.setVisibility(View.GONE);
			} else {
				holder.unreadFlag.setVisibility(View.VISIBLE);
			}
			return view;
		}

		/**
		 * Keeps the row's child views so findViewById runs only once per cached view.
		 */
		static class ViewHolder {
			final GvAdapter adapter;
			AsyncImageView image;
			ImageView unreadFlag;
			TextView titleView;
			TextView contentView;
			TextView dateView;

			ViewHolder(GvAdapter adapter) {
				this.adapter = adapter;
			}
		}
	}
}
