/*
 * Holds one list row's child views so that a recycled row can be rebound without looking them up
 * again.
 */
package com.zalnera.androidphone.ui.entertainment;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class ChannelViewHolder {

	public AsyncImageView image;
	public TextView titleView;
	public TextView contentView;
	public View followView;
	final ChannelListAdapter adapter;
	
	ChannelViewHolder(ChannelListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
