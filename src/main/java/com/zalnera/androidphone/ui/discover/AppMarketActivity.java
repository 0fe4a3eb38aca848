/*
 * Activity that shows AppStoreTabFragment in its container under the title text. It forwards
 * create, pause and resume to the BaseActivity helpers, and before going back it sets the refer
 * page through BipManager.
 */
package com.zalnera.androidphone.ui.discover;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.appstore.AppStoreTabFragment;
import com.zalnera.vas.gamecenter.R;

public class AppMarketActivity extends FragmentActivity {

	private void initTitle() {
		// The title view comes from the content layout, so this must run after setContentView.
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("应用市场");
	}
	
	@Override
	public void onBackPressed() {
		BipManager.getInstance(this).setReferPage();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		BaseActivity.onActivityCreate(this);
		setContentView(R.layout.discover_app_market_activity);
		
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores it, so adding it again would create a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, new AppStoreTabFragment()).commit();
		}
		
		initTitle();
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
