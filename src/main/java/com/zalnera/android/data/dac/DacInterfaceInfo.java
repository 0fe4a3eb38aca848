/*
 * Builds the query for interface type 10. The buffer is seeded with the base class's query, and
 * the keys below are added after it. Only G is passed unconditionally.
 */
package com.zalnera.android.data.dac;

import android.text.TextUtils;

public class DacInterfaceInfo extends DacBaseInfo {
	public String yTag;
	public String userInfo;
	
	public DacInterfaceInfo(DacBaseInfo info) {
		super(info);
		setInterfaceType(10);
	}

	@Override
	public String buildQuery() {
		StringBuffer sb = new StringBuffer(super.buildQuery());
		// F prefers imeiOverride when it is non-empty and falls back to imei otherwise. Either
		// way, F is always passed.
		if (!TextUtils.isEmpty(imeiOverride)) {
		    appendParam("F", imeiOverride, sb);
		} else {
		    appendParam("F", imei, sb);			
		}
		appendParam("G", device, sb);
		if (!TextUtils.isEmpty(sdkVer)) {
			appendParam("H", sdkVer, sb);
		}
		if (!TextUtils.isEmpty(distributionId)) {
			appendParam("I", distributionId, sb);
		}
		if (!TextUtils.isEmpty(yTag)) {
			appendParam("Y", yTag, sb);
		}
		if (!TextUtils.isEmpty(userInfo)) {
			appendParam("U", userInfo, sb);
		}
		return sb.toString();
	}
}
