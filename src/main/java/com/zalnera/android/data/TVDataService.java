/*
 * Fetches the TV sports navigation entries. It collects the request parameters in a Bundle and
 * hands it to TVSportsNavHandler. The parameters are platform "atv", the user level when a current
 * WAY record exists, the values added by PPIUtils, lang "zh_cn" and ver "0".
 */
package com.zalnera.android.data;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.database.WAYDatabaseHelper;
import com.zalnera.android.data.handler.TVSportsNavHandler;
import com.zalnera.android.data.model.TVSportsNav;
import com.zalnera.android.data.way.WAYGet;

import java.util.ArrayList;

public class TVDataService {
	private Context context;

	public TVDataService(Context context) {
		this.context = context;
	}
	
	public ArrayList<TVSportsNav> getTVSprotsNavigator() {
		Bundle bundle = new Bundle();
		bundle.putString("platform", "atv");
		WAYGet w = WAYDatabaseHelper.getInstance(context).getCurrentGet();
		// Without a current WAY record, userLevel is left out of the request entirely.
		if (w != null) {
			bundle.putString("userLevel", w.userLevel + "");
		}
        PPIUtils.addPpiToBundle(bundle, context);
        bundle.putString("lang", "zh_cn");
        bundle.putString("ver", "0");
		TVSportsNavHandler handler = new TVSportsNavHandler(bundle);
		ArrayList<TVSportsNav> list = null;
		// Any exception, including a failed cast, is dropped silently and the method returns null.
		try {
			list = (ArrayList<TVSportsNav>) handler.getData();
		} catch (Exception e) {
		}
		return list;
	}
}
