/*
 * Callback through which a VipInfo result is handed back to the caller.
 */
package com.zalnera.androidphone.utils;

import com.zalnera.android.data.vip.VipInfo;

public interface DataCallback {
	void onDataReceived(VipInfo data);
}
