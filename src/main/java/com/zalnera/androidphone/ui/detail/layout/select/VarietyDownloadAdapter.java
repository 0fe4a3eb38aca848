/*
 * Supplies the rows for the variety show's episode list from a list of DownloadItem. Each row is
 * built fresh and tagged with its item so that the click listeners can read it back. Its look
 * comes from the item and from the owning view's shared state, where currentTitle decides the VIP
 * marker and selectedVideo decides the highlight.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

final class VarietyDownloadAdapter extends BaseAdapter {
	final VarietySelectView varietyView;
	public VarietyDownloadAdapter(VarietySelectView varietyView,ArrayList download) {
		this.varietyView = varietyView;
		this.items = download;
	}

	/**
	 * Every count and position lookup uses this list, so it must be non-null before the list asks
	 * for rows.
	 */
	private ArrayList<DownloadItem> items;
	/**
	 * This text is shown in place of an item's title when that title is empty.
	 */
	private String defaultTitle;
	
	public List<DownloadItem> getItems() {
		return items;
	}
	public void setDefaultTitle(String defaultTitle) {
		this.defaultTitle = defaultTitle;
	}
	/**
	 * Replacing the list calls notifyDataSetChanged so that the attached list reads the count and
	 * rows again.
	 */
	public void setItems(ArrayList<DownloadItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}
	public Object getItem(int position) {
		return items.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	/**
	 * A new row is inflated on each call and convertView is not reused, so every field set below
	 * is written for each row.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadItem m = items.get(position);
		View v = varietyView.inflater.inflate(R.layout.variety_down_item, parent, false);
		// The click listeners cast this tag back to the row's DownloadItem.
		v.setTag(m);
		TextView view = (TextView) v.findViewById(R.id.text);
		TextView pretag = (TextView)v.findViewById(R.id.prevue_tag);
		ImageView icon = (ImageView) v.findViewById(R.id.icon2);
		// A video that has not begun gets the notice icon. A begun VIP video gets the VIP tag
		// while the view's currentTitle is "21". Any other video gets no icon, and the preview tag
		// appears only when its contentType is "1".
		if(!m.isVideoBegin()){
			icon.setVisibility(View.VISIBLE);
			icon.setImageResource(R.drawable.notice_icon);
			pretag.setVisibility(View.GONE);
		}else{
			if("1".equals(m.vip) && "21".equals(varietyView.currentTitle)){
				icon.setVisibility(View.VISIBLE);
				icon.setImageResource(R.drawable.vip_tag);
				pretag.setVisibility(View.GONE);
			}else{
				icon.setVisibility(View.GONE);
				if("1".equals(m.contentType)){
					pretag.setVisibility(View.VISIBLE);
				}else{
					pretag.setVisibility(View.GONE);
				}
			}
		}

		view.setPadding(DisplayUtil.dip2px(varietyView.context, 16), 0,
				DisplayUtil.dip2px(varietyView.context, 8), 0);
		// Rows are a fixed 40dp high, and the scroll-to-selected runnable uses the same 40dp per
		// row to compute its offset.
		int heigth = DisplayUtil.dip2px(varietyView.context, 40);
		v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				heigth));
		view.setText(TextUtils.isEmpty(m.getTitle()) ? defaultTitle
				: m.getTitle());
		view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		view.setLines(1);
		// The highlight compares references, so only the exact instance held as selectedVideo is
		// drawn white on blue. Watched items get light gray text and all others black, both on the
		// plain background.
		if (m == varietyView.selectedVideo) {
			view.setTextColor(varietyView.context.getResources().getColor(R.color.detail_white));
			v.setBackgroundColor(varietyView.context.getResources().getColor(R.color.detail_blue));
		} else if (m.getPlayRecord().isWatched()) {
			view.setTextColor(varietyView.context.getResources().getColor(R.color.detail_light_gray));
			v.setBackgroundColor(varietyView.context.getResources().getColor(R.color.detail_background));
		}else{
			view.setTextColor(varietyView.context.getResources().getColor(R.color.detail_black));
			v.setBackgroundColor(varietyView.context.getResources().getColor(R.color.detail_background));
		}
		return v;
	}
}
