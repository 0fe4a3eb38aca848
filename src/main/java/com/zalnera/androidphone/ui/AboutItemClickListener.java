/*
 * Handles taps on the about screen's list by matching the tapped label against string resources
 * and choosing one of three actions. The update entry checks the network, then uses the activity's
 * pendingIndex to decide between a "latest version" toast and a manual update. The rating entry
 * tries an app-store page and falls back to a web forum page. The help entry opens a web category
 * page. A label that matches none of these does nothing.
 */
package com.zalnera.androidphone.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.androidphone.update.UpdateManager;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/* package */class AboutItemClickListener implements AdapterView.OnItemClickListener {

	private final AboutUsActivity atv ;
	/**
	 * Raw list of the same String labels the adapter shows, so position indexes match the rows.
	 */
	private final ArrayList items;

	AboutItemClickListener(AboutUsActivity atv, ArrayList items) {
		this.atv = atv ;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// Labels are compared to resource strings, so the list must hold exactly those resource
		// texts for any branch to match.
		String item = (String) items.get(position);
		if (atv.getString(R.string.pptv_update).equals(item)) {
			if (NetworkUtils.isNetworkAvailable(atv)) {
				// Updating over a mobile network is refused outright.
				if (NetworkUtils.isMobileNetwork(atv)) {
					Toast.makeText(atv, R.string.mobile_not_update, Toast.LENGTH_LONG).show();
					return;
				}
				// pendingIndex is 0 when UpdateCheckCallback found no newer version, so the
				// current version name is shown instead of starting an update.
				if(atv.pendingIndex == 0){
					Toast.makeText(atv, atv.getString(R.string.the_latest_update, 
							com.zalnera.androidphone.utils.AppHelper.getVersionName(atv)), Toast.LENGTH_SHORT).show();
					return;
				}
				UpdateManager.startManualUpdate(atv);

			} else {
				Toast.makeText(atv, atv.getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}

		} else if (atv.getString(R.string.congratuate_us).equals(item)) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalnera.androidphone"));
			// canHandleIntent guards startActivity, which would throw if no installed app can take
			// the intent.
			if (!atv.canHandleIntent(intent)) {
				LogUtils.error("jdoe : there have no app to open 'market://details?id=com.zalnera.androidphone' ");
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://forum.example/forum.php?mod=forumdisplay&fid=38"));
				// If neither the store nor a browser can take it, the user is asked to install one
				// and nothing is launched.
				if (!atv.canHandleIntent(intent)) {
					LogUtils.error("jdoe : there have no app to open our url");
					ToastUtil.showShortMsg(
							atv.getApplicationContext(),
							R.string.please_install_market_or_broswer);
					return;
				}
			}
			atv.startActivity(intent);

		} else if (atv.getString(R.string.menu_help).equals(item)) {
			Intent helpIntent = new Intent();
			CategoryInfo categoryInfo = new CategoryInfo();
			categoryInfo.url ="http://help.example/forum.php?mod=forumdisplay&fid=38";
			categoryInfo.setName(atv.getString(R.string.menu_help));
			helpIntent.setClass(atv, CategoryWebActivity.class);
			// CategoryWebActivity reads the page URL and title from the CategoryInfo passed under
			// "_type".
			helpIntent.putExtra("_type", categoryInfo);
			atv.startActivity(helpIntent);
		}
	}
}
