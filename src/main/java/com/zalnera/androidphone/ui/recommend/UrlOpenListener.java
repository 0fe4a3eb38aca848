/*
 * Dialog button handler that opens the cover ad's URL through an ACTION_VIEW intent started from
 * the given context. It does this whichever button was pressed, because the which argument is
 * ignored.
 */
package com.zalnera.androidphone.ui.recommend;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalnera.android.data.model.VipCoverItem;

class UrlOpenListener implements DialogInterface.OnClickListener {
	
	private final VipCoverItem ad;
	private final Context context;
	
	UrlOpenListener(VipCoverItem ad, Context context) {
		this.ad = ad;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(this.ad.getUrl());
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(i);
	}
	
}
