/*
 * A dialog button handler that opens the stored url with an ACTION_VIEW intent started from the
 * given Context. The constructor takes the url before the context.
 */
package com.zalnera.androidphone.ui.category;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ViewUrlClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final String url;

	ViewUrlClickListener(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}
}
