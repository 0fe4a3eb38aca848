/*
 * Shows each ChannelGroup as a header row and its channels as child rows of three tiles each.
 * getChildrenCount turns a group's channel count into a row count, rounding up. getChildView maps
 * a row index to a slice of the group's channels and binds it into a reusable horizontal row of
 * three tiles, hiding slots past the end. Tapping a tile opens ChannelDetailActivity for that
 * channel. Tapping a header writes the group's title and subtitle into the shared categoryInfo and
 * opens CategoryListActivity.
 */
package com.zalnera.androidphone.ui.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class VIPListAdapter extends BaseExpandableListAdapter {
	/**
	 * Tiles per child row; the row builder, the channel-index mapping and getChildrenCount all use
	 * it.
	 */
	private static final int PER_ROW_VIDEO_NUM = 3;

	private ArrayList<ChannelGroup> groups;
	Context context;
	/**
	 * Shared with the caller and changed in place by openCategoryList on every header tap.
	 */
	private CategoryInfo categoryInfo;

	public VIPListAdapter(Context context, ArrayList<ChannelGroup> groups, CategoryInfo categoryInfo) {
		this.context = context;
		this.groups = groups;
		this.categoryInfo = categoryInfo;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) { 
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View v = null;

		// A row is built only when none is recycled; each tile's holder is kept in its tag so
		// rebinding skips the findViewById lookups.
		if (convertView == null) {

			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			
			// Zero width with weight 1.0 splits the row width equally among the three tiles.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			
			for (int i = 0; i < PER_ROW_VIDEO_NUM; i++) {
				View item = layoutInflater.inflate(R.layout.recommend_home_list_item, null);
				TemplateViewHolder hodler = new TemplateViewHolder();
				hodler.image = (AsyncImageView) item.findViewById(R.id.category_item_image);
				hodler.layout = (LinearLayout) item.findViewById(R.id.child_item_cover_view);
				hodler.title = (TextView) item.findViewById(R.id.category_item_cover);
				hodler.count = (TextView) item.findViewById(R.id.category_item_mark);
				hodler.subtitle = (TextView) item.findViewById(R.id.category_item_title);
				hodler.extra = (TextView) item.findViewById(R.id.category_item_pv);

				item.setTag(hodler);
				row.addView(item, params);
			}
			v = row;
			
		} else {
			v = convertView;
		}
		
		// The context must be an Activity, or this cast throws ClassCastException.
		int screenWidth = ScreenUtils.getScreenWidth((Activity)context);
		
		ChannelGroup group = (ChannelGroup) getGroup(groupPosition);
		
		if(group == null) {
			v = null;
		} else {
		
			ArrayList<ChannelInfo> items = group.channels;
			final int size = items.size();
			ViewGroup row = (ViewGroup) v;
			// Image height is computed once per row: a third of the row width at a 3:4 aspect
			int h = 0;
			// i indexes the group's channels and j the tile slot; for childPosition 2, slots 0..2
			// show channels 6, 7 and 8.
			for (int i = childPosition * PER_ROW_VIDEO_NUM, j = 0; j < PER_ROW_VIDEO_NUM; i++, j++) {
				View item = row.getChildAt(j);

				TemplateViewHolder hodler = (TemplateViewHolder) item.getTag();
				
				item.setPadding(10, 15, 10, 15);
				// The row gets horizontal padding equal to the tile's 10px sides, so the outer
				// edges match the gaps between tiles.
				row.setPadding(item.getPaddingRight(), 0, item.getPaddingLeft() , 0);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)hodler.image.getLayoutParams();
                if (h == 0) {
                	// Worked example: screenWidth 1080 and row padding 10+10 give 1060/3 = 353
                	// (integer division). Subtracting 20 tile padding, with zero margins and image
                	// padding, leaves 333, and 333/0.75 gives 444 as the image height.
                	h = (int)(((screenWidth - row.getPaddingLeft() - row.getPaddingRight()) / 3	- (item.getPaddingLeft() + item.getPaddingRight() + (lp.leftMargin + lp.rightMargin) + hodler.image.getPaddingLeft() + hodler.image.getPaddingRight())) / 0.75f);
                }
				lp.height = h + hodler.image.getPaddingTop() + hodler.image.getPaddingBottom();

				// Every slot is reset before binding, so a recycled tile never keeps the previous
				// row's bitmap; slots with no channel stay invisible but still take space, which
				// keeps the grid aligned.
				item.setVisibility(View.INVISIBLE);
				hodler.image.setTag(null);
				hodler.image.setImageBitmap(null);
				
				if (i < size) {
					ChannelInfo channel = items.get(i);
					// A null channel leaves its slot invisible.
					if (channel == null)
						continue;
					
					item.setVisibility(View.VISIBLE);

					hodler.image.setImageUrl(channel.getImgurl());
					hodler.count.setVisibility(View.INVISIBLE);
					
					// The cover overlay is shown only when the channel has a subtitle; with an
					// empty subtitle the whole overlay layout is hidden.
					if(!TextUtils.isEmpty(channel.getSubtitle())){
						hodler.layout.setVisibility(View.VISIBLE);
						hodler.title.setText(channel.getSubtitle());
						hodler.title.setVisibility(View.VISIBLE);
					}else{
						hodler.layout.setVisibility(View.INVISIBLE);
					}
					hodler.subtitle.setMaxLines(2);
					hodler.subtitle.setText(channel.getTitle());
					
					item.setOnClickListener(new ChannelClickListener(channel));
				}
			}
		}
		return v;
	}

	/**
	 * The detail screen receives a new ChannelInfo built from the vid alone, not the tapped
	 * object; the only caller passes position 1.
	 */
	void openChannelDetail(ChannelInfo channel, int position) {
		Intent intent = new Intent(context, ChannelDetailActivity.class);
		ChannelInfo channell = new ChannelInfo(channel.getVid());
		intent.putExtra("detail", channell);
		intent.putExtra("view_from", 2);
		intent.putExtra("show_player", position);
		context.startActivity(intent);
	}
	
	
	class ChannelClickListener implements android.view.View.OnClickListener {
		private ChannelInfo channel;
		
		public ChannelClickListener(ChannelInfo channel) {
			this.channel = channel;
		}
		@Override
		public void onClick(View v) {
			 openChannelDetail(channel, 1);
		}

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: 7 channels give 7/3 = 2 full rows plus 1 for the remainder, so 3 rows; 6
		// channels give exactly 2.
		if (groupPosition >= this.getGroupCount())
			return 0;
		
		ChannelGroup group = (ChannelGroup) getGroup(groupPosition);
		
		if (group == null || group.channels == null)
			return 0;

		int size = group.channels.size();
		if (size % PER_ROW_VIDEO_NUM == 0) {
			return size / PER_ROW_VIDEO_NUM;
		} else {
			return size / PER_ROW_VIDEO_NUM + 1;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Negative or out-of-range positions return null instead of throwing; callers treat null
		// as an empty group.
		return (getGroupCount() > groupPosition && groupPosition >= 0) ? groups.get(groupPosition) : null;
	}

	@Override
	public int getGroupCount() {
		return (groups != null) ? groups.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		View v = null;
		ListItemHolder holder;
		
		// The header is inflated once, and its holder is kept in the tag for reuse.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			v = layoutInflater.inflate(R.layout.recommend_group_item, null);
			
			holder =  new ListItemHolder(this);
			holder.titleView = (TextView)v.findViewById(R.id.recommend_group_title);
			holder.rootView =v.findViewById(R.id.recommend_group_indicator);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ListItemHolder) v.getTag();  
		}

		ChannelGroup group = (ChannelGroup) getGroup(groupPosition);

		if (group == null) {
			return v;
		} else {
			holder.titleView.setText(group.getTitle());
			// The listener is cleared first so a recycled header doesn't keep the previous group's
			// target; groups with no channels stay unclickable.
			v.setOnClickListener(null);

			final ArrayList<ChannelInfo> items = group.channels;
			if(items == null || items.isEmpty()){
			}else{
				v.setVisibility(View.VISIBLE);
				holder.rootView.setVisibility(View.VISIBLE);
				RecommendNavClickListener listener = new RecommendNavClickListener(group);
				v.setOnClickListener(listener);
			}
		}
		return v;
	}
	
	/**
	 * Because the constructor's CategoryInfo is overwritten rather than copied, every header tap
	 * replaces the name and subtitle left by the one before.
	 */
	protected void openCategoryList(String title,String url) {
		categoryInfo.name = title;
		categoryInfo.subtitle = url;
		Intent intent = new Intent(context, CategoryListActivity.class);
		intent.putExtra("type", categoryInfo);
		context.startActivity(intent);
	}

	class RecommendNavClickListener implements View.OnClickListener {
		private ChannelGroup group;
		
		public RecommendNavClickListener(ChannelGroup group) {
			this.group = group;
		}
		
		@Override
		public void onClick(View v) {
			openCategoryList(group.getTitle(), group.getSubtitle());
		}
	}

	@Override
	public boolean hasStableIds() {
		// Ids are all 0, so the list can't rely on them across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable; taps reach the tiles through their own click listeners.
		return false;
	}

}
