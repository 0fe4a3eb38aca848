/*
 * FragmentActivity base that caches the support FragmentManager on resume and tracks pausing in a
 * static flag. All subclasses share that one flag.
 */
package com.zalnera.androidphone.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class BaseFragmentActivity extends FragmentActivity {
	private FragmentManager fragmentManager;
	
	private static boolean isPaused = false;

	@Override
	public FragmentManager getSupportFragmentManager() {
		return super.getSupportFragmentManager();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		fragmentManager =  super.getSupportFragmentManager();
		isPaused = false;
	}

}
