package com.zalnera.android.data.passport;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.util.PackageUtils;

/**
 * What every passport request sends: the account (appId = user name, appToken = login token) and
 * the client (from, version, device id, package).
 */
public class BaseRequest {
	public String appId;
	public String appToken;
	/** the "from" parameter */
	public String platform = "aph";
	public String appVersion;
	public String deviceId;
	public String packageName;

	public BaseRequest(Context context) {
		if (context != null) {
			appVersion = PackageUtils.getVersionName(context);
			deviceId = DataCommon.getDeviceId(context);
			packageName = context.getPackageName();
		}
	}
}
