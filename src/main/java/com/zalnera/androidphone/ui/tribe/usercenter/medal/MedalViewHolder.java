/*
 * Holds the views of one medal cell so getView can rebind them; the adapter stores one holder as
 * each cell's tag.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class MedalViewHolder {
	View progress;
	/**
	 * 勋章图片
	 */
	AsyncImageView image;
	/**
	 * 本人俱乐部，未领取勋章显示领取图片
	 */
	ImageView receivedIcon;
	/**
	 * 勋章名字
	 */
	TextView nameText;
}
