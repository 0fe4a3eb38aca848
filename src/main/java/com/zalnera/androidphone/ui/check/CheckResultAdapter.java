/*
 * List adapter that shows each entry of CheckActivity.resultList as one gray TextView, read live
 * from the activity so that notifyDataSetChanged picks up new results.
 */
package com.zalnera.androidphone.ui.check;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

class CheckResultAdapter extends BaseAdapter {

	final CheckActivity activity;

	CheckResultAdapter(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Stays zero until initViews creates resultList.
		return activity.resultList == null ? 0 : activity.resultList.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are identified only by position; getView reads the text from resultList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep the color and padding set when they were made, so only the text is
		// set each time.
		if (convertView == null) {
			convertView = new TextView(activity);
			((TextView) convertView).setTextColor(activity.getResources().getColor(R.color.game_text_gray2));
			((TextView) convertView).setPadding(5, 12, 5, 0);
		}
		((TextView) convertView).setText(activity.resultList.get(position));
		return convertView;
	}

}
