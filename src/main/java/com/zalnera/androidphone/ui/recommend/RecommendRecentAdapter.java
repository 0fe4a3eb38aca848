/*
 * Shows recent items two per gallery page. Page p displays items 2p and 2p+1, and the second slot
 * is blanked when the item count is odd. A ViewHolder stored in each row's tag avoids repeated
 * lookups. Each slot's FavoriteItem is attached as that slot view's tag, since getItem returns
 * null.
 */
package com.zalnera.androidphone.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class RecommendRecentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<FavoriteItem> items;

	public RecommendRecentAdapter(Context context, ArrayList<FavoriteItem> items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * The cast applies before the multiply. Under 60000 shows the short text; otherwise whole
	 * minutes are shown, truncated. For example, duration 150 gives 150000 and "2" plus the minute
	 * string, while 59 gives the short text.
	 */
	private void bindItem(FavoriteItem item, TextView title, final TextView subtitle) {
		title.setText(item.title);
		
		String txt = context.getString(R.string.recent_time);
		int duration = (int) item.duration * 1000;
		if (duration < 60000) {
			txt += context.getString(R.string.duration_short);
		} else {
			txt += "" + (duration / 60000);
			txt += context.getString(R.string.minute);
		}
		
		subtitle.setText(txt);
	}

	@Override
	public int getCount() {
		if (items == null || items.isEmpty()) {
			return 0;
		}
		
		int count = items.size();
		// This is the number of pages, rounded up: 5 items give 3.
		return count % 2 == 0 ? count / 2 : count / 2 + 1;
	}

	@Override
	public Object getItem(int position) {
		// No item is returned here; click handlers must read the data from the slot views' tags.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.recommend_recent_item, null);
			holder = new ViewHolder(this);
			holder.item1 = convertView.findViewById(R.id.recommend_recent1);
			holder.title1 = (TextView) convertView.findViewById(R.id.recommend_recent_title);
			holder.subtitle1 = (TextView) convertView.findViewById(R.id.recommend_recent_subtitle);
			
			holder.item2 = convertView.findViewById(R.id.recommend_recent2);
			holder.title2 = (TextView) convertView.findViewById(R.id.recommend_recent_title2);
			holder.subtitle2 = (TextView) convertView.findViewById(R.id.recommend_recent_subtitle2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// For example, with 5 items, page 2 shows item 4 and clears the second slot.
		int pos1 = position * 2;
		FavoriteItem item1 = items.get(pos1);
		bindItem(item1, holder.title1, holder.subtitle1);
		holder.item1.setTag(item1);
		
		int pos2 = pos1 + 1;
		if (pos2 < items.size()) {
			FavoriteItem item2 = items.get(pos2);
			bindItem(item2, holder.title2, holder.subtitle2);
			holder.item2.setTag(item2);
		} else {
			// A recycled view may still hold the previous page's text and tag, so the empty slot
			// must be cleared explicitly.
			holder.title2.setText("");
			holder.subtitle2.setText("");
			holder.item2.setTag(null);
		}
		
		return convertView;
	}
}
