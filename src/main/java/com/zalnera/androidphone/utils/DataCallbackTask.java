/*
 * Runnable that delivers a prepared VipInfo to a DataCallback when run, so the delivery can be
 * posted to another thread.
 */
package com.zalnera.androidphone.utils;

import com.zalnera.android.data.vip.VipInfo;

class DataCallbackTask implements Runnable {

	final OrderQueryRunnable owner;

	private final DataCallback callback;
	private final VipInfo data;

	DataCallbackTask(OrderQueryRunnable owner, DataCallback callback, VipInfo data) {
		this.owner = owner;
		this.callback = callback;
		this.data = data;
	}

    @Override
    public void run() {
    	callback.onDataReceived(data);
    }
}
