/*
 * Activity that shows SuningWebFragment in the same container layout AppMarketActivity uses, with
 * its own title. In onCreate it registers NetworkChangeReceiver for a connectivity change and the
 * custom number-success action, and in onDestroy it unregisters it. The receiver therefore stays
 * active from creation until destruction, including while the activity is paused, and finishes the
 * activity once the network is ready.
 */
package com.zalnera.androidphone.ui.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.appstore.SuningWebFragment;
import com.zalnera.vas.gamecenter.R;

/**
 * 苏宁易购页面
 */
public class SuningWebActivity extends FragmentActivity {
	
	/** 监听网络变化与联通取号成功广播 **/
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	/**
	 * Read by NetworkChangeReceiver; it must be set before the receiver is registered.
	 */
	Context appContext;
	
	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("苏宁易购");
	}
	
	@Override
	public void onBackPressed() {
		BipManager.getInstance(this).setReferPage();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.discover_app_market_activity);
		
		BaseActivity.onActivityCreate(this);
		appContext = getApplicationContext();
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores it.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, new SuningWebFragment()).commit();
		}
		
		initTitle();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("UNICOM_AUTO_NUMBER_SUCCESS_ACTION");
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered in onCreate and paired with the unregister in onDestroy; moving one without
		// the other leaks the receiver or unregisters one that was never registered.
		registerReceiver(networkReceiver, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkReceiver);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		BaseActivity.onActivityPause(this);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        BaseActivity.onActivityResume(this);
    }
	
}
