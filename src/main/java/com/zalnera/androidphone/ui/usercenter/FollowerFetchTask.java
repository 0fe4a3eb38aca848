/*
 * Loads VIP data for activity.userName through a signed request and posts the VipResult to the
 * activity's handler as message 3, where the VIP icons are set.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.passport.SignedVipRequest;
import com.zalnera.android.data.passport.VipInfoFetcher;
import com.zalnera.android.data.passport.VipResult;

class FollowerFetchTask implements Runnable{
	
	final FollowerCenterActivity activity;
	
	FollowerFetchTask(FollowerCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void run() {
        // Any exception from building the request or fetching ends the run without posting, so no
        // message 3 is sent for that attempt.
        try {
            SignedVipRequest vipRequest = new SignedVipRequest(activity.userName);
            VipInfoFetcher vipFetcher = new VipInfoFetcher(vipRequest);
            VipResult results = vipFetcher.fetchVipInfo();
            activity.handler.sendMessage(activity.handler.obtainMessage(3, results));
        } catch (Exception e) {}
    }
}
