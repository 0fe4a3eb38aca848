/*
 * A dialog button handler that opens CategoryWebActivity for an ActionParams item. It wraps the
 * item's url and name in a new CategoryInfo sent as the "_type" extra and adds the view_from value
 * given at construction. BipManager.sendInfo receives the intent and the url before the activity
 * is started.
 */
package com.zalnera.androidphone.ui.category;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.vas.gamecenter.CategoryWebActivity;

class ChannelWebClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final ActionParams item;
	private final int viewFrom;

	ChannelWebClickListener(Context context, ActionParams item, int viewFrom) {
		this.context = context;
		this.item = item;
		this.viewFrom = viewFrom;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(context, CategoryWebActivity.class);
		CategoryInfo cat = new CategoryInfo();
		cat.url = item.url;
		cat.setName(item.name);

		intent.putExtra("_type", cat);
		intent.putExtra("view_from", viewFrom);
		BipManager.sendInfo(intent, context, item.url);

		context.startActivity(intent);
	}
}
