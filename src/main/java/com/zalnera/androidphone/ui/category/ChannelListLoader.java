/*
 * Background thread that fetches one page of channels for CategoryListActivity and reports back
 * through the activity's handler. It builds a request Bundle from the activity's filter, page,
 * category id and extras, then calls DataService.getList. It keeps totalCount and channels on
 * itself and posts a message whose arg1 is the constructor's position: what 5 for a non-empty
 * list, 7 for an empty one, 6 for no usable result or category id 0.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

class ChannelListLoader extends Thread {

	final CategoryListActivity activity;

	String channelKey;

	int totalCount;

	int position;

	ArrayList<ChannelInfo> channels;

	public ChannelListLoader(CategoryListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			// Category id 0 makes no request and posts what 6 with the current channels field.
			if (activity.categoryId == 0) {
				Message message = activity.handler.obtainMessage();
				message.what = 6;
				message.obj = channels;
				message.arg1 = position;
				activity.handler.sendMessage(message);
				return;
			}
			Bundle extras = new Bundle();
			CategoryUtils.putQueryParams(extras, activity.filterKey);
			// All values are sent as strings; activity.extras are merged after these fixed keys,
			// so any key it holds overrides the one set here.
			extras.putString("c", "15");
			extras.putString("s", activity.page + "");
			extras.putString("type", activity.categoryId + "");
			extras.putString("ver", "2");
			if (activity.isMovie) {
				extras.putString("virtual", "0");
			} else {
				extras.putString("virtual", "1");
			}
			// 如果types中包含了vt，这里就不用再添加了
			if (activity.extras != null)
				extras.putAll(activity.extras);
			// In easy-show mode, order defaults to "s" when the extras give none.
			if (activity.easyShow && activity.extras != null && TextUtils.isEmpty(activity.extras.getString("order"))) {
				extras.putString("order", "s");
			}
			// A default vt is added only outside easy-show mode or when the extras lack vt:
			// category 3 gets "3,21", categories 2 and 4 get "21", others none. For example,
			// easy-show with an extras vt of "5" keeps "5".
			if (!activity.easyShow || activity.extras == null || TextUtils.isEmpty(activity.extras.getString("vt"))) {
				if (activity.categoryId == 3) {
					// 电影默认是"普通电影，庭院电影"
					// 如果用户在types中加入了vt，那么就不走这里了。
					extras.putString("vt", "3,21");
				} else if (activity.categoryId == 2 || activity.categoryId == 4) {
					// 电视剧,欧美剧,动漫默认是庭院版
					extras.putString("vt", "21");
				}
			}
			LogUtils.error(extras.toString());
			ChannelList result = null;
			// A failed request is logged and leaves result null, which falls through to the what 6
			// message below.
			try {
				DataService dataService = DataService.get(activity.getApplicationContext());
				result = dataService.getList(extras);
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
			if (result != null) {
				totalCount = result.getTotalCount();
				channels = result.getChannels();
				// A result whose channel list is null is treated like a failed download.
				if (channels != null) {
					if (channels.isEmpty()) {
						Message message = activity.handler.obtainMessage();
						message.what = 7;
						message.obj = channels;
						message.arg1 = position;
						activity.handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 5;
						message.obj = channels;
						message.arg1 = position;
						activity.handler.sendMessage(message);
					}
					return;
				}
			}
			LogUtils.error("download channel fail");

			Message message = activity.handler.obtainMessage();
			message.what = 6;
			message.obj = channels;
			message.arg1 = position;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
}
