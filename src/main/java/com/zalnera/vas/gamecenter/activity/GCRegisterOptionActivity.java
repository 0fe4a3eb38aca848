/*
 * Shows a screen with two registration buttons. Each button opens GCRegisterActivity, and the only
 * difference between them is the boolean extra "onekey": the first button sends true and the
 * second sends false. One target activity therefore serves both choices.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalnera.vas.gamecenter.VasBaseActivity;

public class GCRegisterOptionActivity extends VasBaseActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vas_gamecenter_register_option);
		// Must run after setContentView, because it looks up the buttons and the inherited top bar
		// in the inflated layout.
		getControl();
	}
	
	private void getControl() {
		topBar.getTitleView().setText(getString(R.string.vas_gamecenter_login_title));
		Button bt_one = (Button)findViewById(R.id.vas_gamecenter_register_one);
		Button bt_two = (Button)findViewById(R.id.vas_gamecenter_register_two);
		bt_one.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GCRegisterOptionActivity.this, GCRegisterActivity.class);
				// The extra key "onekey" must match the key that GCRegisterActivity reads.
				intent.putExtra("onekey", true);
				startActivity(intent);
			}
		});
		bt_two.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GCRegisterOptionActivity.this, GCRegisterActivity.class);
				intent.putExtra("onekey", false);
				startActivity(intent);
			}
		});
	}
}
