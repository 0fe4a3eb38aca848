package com.zalnera.androidphone.utils;

import com.zalnera.android.data.order.VipInfo;

public interface DataCallback {
	void onDataReceived(VipInfo data);
}
