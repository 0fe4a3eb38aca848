/*
 * Lets the user pick Sina or Tencent as a source of friends to add. A tap on either entry opens
 * AddFriendListActivity when that service is already logged in, and otherwise starts its login
 * first. Sina login goes through ShareLoginHelper, whose result comes back under request code
 * 32973. Tencent authorizes in OAuth20Activity under request 918, and a successful result then
 * opens the list. onResume re-checks both login states each time the screen comes back, so the two
 * "logged" markers stay current.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.share.OAuth20Activity;
import com.zalnera.androidphone.ui.share.ShareHandler;
import com.zalnera.androidphone.ui.share.sina.SinaShare;
import com.zalnera.androidphone.ui.share.tencent.TencentShare;
import com.zalnera.vas.gamecenter.R;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

	private View sinaAddView, sinaSharedView, twitterAddView, qqSharedView;
	
	/**
	 * Passes the handler's icon resource id as "app_type". AddFriendListActivity compares it with
	 * the Sina icon to choose its service, so any other id there selects Tencent.
	 */
	private void startAddFriendList(ShareHandler handler) {
		Intent intent = new Intent(getApplicationContext(), AddFriendListActivity.class);
		intent.putExtra("app_type", handler.getIconResId());
		startActivity(intent);
	}
	
	private SinaShare sinaShare;
	private TencentShare twitterShare;
	private ShareLoginHelper shareHelper;
	
	/**
	 * Only RESULT_OK with one of the three codes is acted on; a cancelled or failed login falls
	 * through and leaves the screen unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 917: 新浪授权结果，918: 腾讯微博授权结果，32973: 交给 shareHelper 处理的登录结果
		if (requestCode == 917 && resultCode == Activity.RESULT_OK) {
			startAddFriendList(sinaShare);
		} else if (requestCode == 918 && resultCode == Activity.RESULT_OK) {
			startAddFriendList(twitterShare);
		} else if (requestCode == 32973 && resultCode == Activity.RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			shareHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_from_sina) {
			if (sinaShare.isLoggedIn())
				startAddFriendList(sinaShare);
			else
				shareHelper.login();
		}
		else if (v.getId() == R.id.add_from_tw) {
			if (twitterShare.isLoggedIn())
				startAddFriendList(twitterShare);
			else {
				// The helper reaches OAuth20Activity through its static field, so it has to be set
				// before the activity is started.
				OAuth20Activity.authHelper = twitterShare;
				Intent intent = new Intent(this, OAuth20Activity.class);
				startActivityForResult(intent, 918);
			}
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_friend_layout);
        
        sinaAddView = findViewById(R.id.add_from_sina);
        twitterAddView = findViewById(R.id.add_from_tw);
        
        sinaAddView.setOnClickListener(this);
        twitterAddView.setOnClickListener(this);
        
        shareHelper = new ShareLoginHelper(this);
        
        sinaShare = new SinaShare(this);
        twitterShare = new TencentShare(this);
        
        sinaSharedView = findViewById(R.id.share_to_sina_logged);
        qqSharedView = findViewById(R.id.share_to_qq_logged);
    }

	@Override
	public void onResume() {
	    super.onResume();
	    // qqSharedView reflects the Tencent (twitterShare) login, not a separate QQ state.
	    sinaSharedView.setVisibility(sinaShare.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
	    qqSharedView.setVisibility(twitterShare.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
	}
    
}
