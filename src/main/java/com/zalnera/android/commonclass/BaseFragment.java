/*
 * Fragment base that keeps its host activity, set in onCreate and refreshed by isActivityFinish
 * whenever the host exists and is not finishing.
 */
package com.zalnera.android.commonclass;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{
	protected Activity activity;
	
	protected boolean isActivityFinish() {
		boolean finish = false;
		Activity act = this.getActivity();
		if(act == null || act.isFinishing()) {
			finish = true;
		} else {
			this.activity = act;
		}
		return finish;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.activity = this.getActivity();
	}

}
