/*
 * Supplies the rows of the about screen's list as plain text labels. It marks only the update row
 * with a status icon chosen from the activity's pendingIndex. Other rows hide the icon entirely.
 */
package com.zalnera.androidphone.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/* package */class AboutListAdapter extends BaseAdapter {

	private LayoutInflater	inflater;
	/**
	 * Shared with AboutItemClickListener's list, so both see the same positions.
	 */
	ArrayList<String>		items;

	final AboutUsActivity activity ;

	/**
	 * The activity is kept for string, resource and pendingIndex lookups, and the context only
	 * supplies the inflater.
	 */
	public AboutListAdapter(AboutUsActivity atv, Context context, ArrayList items) {
		this.activity = atv ;
		this.items = items;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused; otherwise a new one is inflated.
		if (view == null) {

			view = inflater.inflate(R.layout.about_list_item, null);
		}
		TextView itemText = (TextView) view.findViewById(R.id.about_item_text);
		String item = (String) getItem(position);
		itemText.setText(item);
		ImageView newIcon = (ImageView) view.findViewById(R.id.about_item_new);

		if (activity.getString(R.string.pptv_update).equals(item)) {
			// Reset to visible first, because a recycled row may still carry GONE or INVISIBLE
			// from an earlier bind.
			newIcon.setVisibility(View.VISIBLE);
			// 0 shows the up-to-date icon and 1 the new-version icon. Any other value keeps the
			// space but hides the icon.
			switch(activity.pendingIndex){
			default:
				newIcon.setVisibility(View.INVISIBLE);
				break;
			case 0:
				newIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.aboutus_version_newed));
				break;
			case 1:
				newIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.aboutus_version_new));
				break;
			}
			
		} else {
			// GONE removes the icon's space on every non-update row.
			newIcon.setVisibility(View.GONE);
		}

		return view;
	}

}
