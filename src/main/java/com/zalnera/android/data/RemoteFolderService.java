/*
 * Builds a query URL for the remote control service from the app version, the stored way id, the
 * SDK level, the release channel and the device UUID, then hands it to a RemoteFolderHandler and
 * returns the cloud tips model that handler produces. Each instance keeps only the Context, which
 * is used for the package info, the database lookups and the handler. The static callback is
 * shared by every instance.
 */
package com.zalnera.android.data;

import android.content.Context;
import android.os.Build;

import com.zalnera.android.data.database.CacheDatabaseHelper;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.handler.RemoteFolderHandler;
import com.zalnera.android.data.handler.RemoteFolderHandler$RemoteFolderResponse;
import com.zalnera.android.data.model.CloudTipsModel;
import com.zalnera.android.util.LogUtils;

public class RemoteFolderService {
	/**
	 * Static, so every RemoteFolderService passes this same callback to each handler it creates.
	 */
	private static RemoteFolderHandler$RemoteFolderResponse responseCallback = null;
	private Context context;

	public RemoteFolderService(Context context) {
		this.context = context;
	}

    /**
     * Returns the versionName of this app's own package. Any exception, such as the package not
     * being found, is printed and leaves the empty string as the result.
     */
    private static String getAppVersion(Context ctx) {
        String ver = "";
        try {
            ver = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ver;
    }

    public CloudTipsModel getCloudTips() {
        String requestParam = "";

        final String appver = getAppVersion(context);

        String wayLevel = CacheDatabaseHelper.getWayId(context);
        try {
            // ver is fixed at 2, platform at aphone and protocal at json. osv is the SDK level
            // from Build.VERSION.SDK. If formatting throws, the error is logged and requestParam
            // keeps its empty value.
            requestParam = String
                    .format("?ver=%s&userLevel=%s&platform=%s&osv=%s&sv=%s&channel=%s&deviceid=%s&protocal=%s",
                            String.valueOf(2),
                            wayLevel, "aphone", String.valueOf(Build.VERSION.SDK),
                            appver, DataService.getReleaseChannel(),
                            UUIDDatabaseHelper.getInstance(context).getUUID(), "json");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("getCloudTips error");
        }

        final String appverParam = "&appver=" + appver;
        final String appidParam = "&appid=" + context.getPackageName();

        // The app version is sent twice: as sv inside requestParam and as appver in this tail. For
        // version 5.1 the URL ends with "...&sv=5.1...&protocal=json&appplt=aph&appver=5.1&appid="
        // followed by the package name.
        String url = "http://cldctrl.mobile.videoapp.example/control" + requestParam
                + "&" + ("appplt" + "=" + "aph" + appverParam + appidParam);

        // The handler performs the request, and whatever it returns is passed back unchanged.
        RemoteFolderHandler handler = new RemoteFolderHandler(context, url, responseCallback);
        CloudTipsModel result = null;
        result = handler.getCloudTips();
        return result;
    }
}
