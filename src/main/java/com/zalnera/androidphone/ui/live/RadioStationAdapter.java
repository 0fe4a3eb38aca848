/*
 * Lists radio stations as icon-and-name rows, reusing recycled rows through a LiveImageTextHolder
 * kept as the view tag.
 */
package com.zalnera.androidphone.ui.live;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class RadioStationAdapter extends ArrayAdapter<LiveVideo> {

	private Activity activity;
	private ArrayList<LiveVideo> stations;
	private LayoutInflater inflater;

	public RadioStationAdapter(Activity activity, ArrayList<LiveVideo> stations) {
		super(activity, R.layout.live_radio_station_list_item, stations);

		this.activity = activity;
		this.stations = stations;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null station list reports zero rows rather than failing.
		return stations == null ? 0 : stations.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LiveImageTextHolder holder = null;
		// Inflation and view lookup happen only for new rows; recycled rows take the holder from
		// their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.live_radio_station_list_item, parent, false);
			holder = new LiveImageTextHolder();
			holder.image = (AsyncImageView) convertView.findViewById(R.id.radio_icon);
			holder.text = (TextView) convertView.findViewById(R.id.radio_name);
			convertView.setTag(holder);
		} else {
			holder = (LiveImageTextHolder) convertView.getTag();
		}

		// Each entry is dereferenced without a null check, so the list must not hold null
		// stations.
		LiveVideo radio = stations.get(position);
		holder.image.setImageUrl(radio.getIconUrl());
		holder.text.setText(radio.getTitle());

		return convertView;
	}

}
