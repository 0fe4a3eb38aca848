package com.zalnera.androidphone.ui.usercenter.my_privilege;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalnera.androidphone.ui.usercenter.my_privilege.vip.VipPriceFragment;
import com.zalnera.vas.gamecenter.R;

/**
 * 我的特权：会员价格列表，可直接购买（VipPriceFragment）。
 * extras：MyPrivilegeActivity_Intent_Key（打开的页，1 为会员价格，价格编码 android_vip，与 VipActivity 相同）。
 */
public class MyPrivilegeActivity extends FragmentActivity {
	public static final String INTENT_KEY = "MyPrivilegeActivity_Intent_Key";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_privilege_activity);
		findViewById(R.id.privilege_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (savedInstanceState == null) {
			VipPriceFragment fragment = new VipPriceFragment();
			Bundle args = new Bundle();
			args.putString("pricecode", getIntent().getIntExtra(INTENT_KEY, 0) == 1 ? "android_vip" : null);
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.privilege_content, fragment).commit();
		}
	}
}
