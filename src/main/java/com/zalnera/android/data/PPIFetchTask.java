/*
 * Fetches a PPI string and stores it locally. run builds a request Bundle from app, device, login
 * and city data, and takes the value PPIGetHandler's execute returns as the result. It saves that
 * result through PPIUtils only when it is non-empty.
 */
package com.zalnera.android.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.ad.vast.AdLocation;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.handler.PPIGetHandler;
import com.zalnera.android.util.DeviceInfo;

class PPIFetchTask implements Runnable {
	private Context context = null;

	PPIFetchTask(Context context) {
		this.context = context;
	}

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putString("appplt", "aph");
        bundle.putString("appid", context.getPackageName());
        bundle.putString("appver", DeviceInfo.getVersionName(context));
        bundle.putString("deviceid", UUIDDatabaseHelper.getInstance(context).getUUID());
        // The token is added only for a logged-in user; otherwise the request has no tk key.
        if (AccountPreferences.isLogin(context))
            bundle.putString("tk", AccountPreferences.getLoginToken(context));
        bundle.putString("cc", AdLocation.getinstance().getCityCode());
        String ppi = (String) new PPIGetHandler(bundle).execute();
        // A null or empty result skips the save, so any stored value stays.
        if (!TextUtils.isEmpty(ppi))
            PPIUtils.savePpi(ppi, context);
    }
}
