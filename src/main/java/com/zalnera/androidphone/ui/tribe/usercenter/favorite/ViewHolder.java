/*
 * Caches the child views of one inflated favorite row so getView looks them up once; it is stored
 * as the row view's tag, which toggleChecked also reads back.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class ViewHolder {

	final TribeFavoriteListAdapter adapter;

	ViewHolder(TribeFavoriteListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	CheckBox checkBox;
	View container;
	AsyncImageView capture;
	TextView playCount;
	TextView time;
	AsyncImageView author;
	TextView reason;

	TextView statusText;
	TextView statusHint;
	View statusView;
	TextView from;
}
