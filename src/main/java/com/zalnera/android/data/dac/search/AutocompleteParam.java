/*
 * Adds the chosen autocomplete suggestion's button name and rank to the common search log bundle.
 */
package com.zalnera.android.data.dac.search;

import android.os.Bundle;

/**
 * 记录状态参数[联想]
 */
public class AutocompleteParam extends BaseParam {

	private String jump;	//用户选择的联想词触发的跳转按钮名
	private int rk;			//用户选择的联想词所在的rank值

	@Override
	protected Bundle toBundle() {
		
		Bundle bundle = super.toBundle();	
		
		putParam(bundle, "jump", this.jump);
		// An int is never empty as text, so rk is always sent, as "0" if it was never set.
		putParam(bundle, "rk", String.valueOf(this.rk));
		
		return bundle;
	}
	
	public int getRk() {
		return rk;
	}

	public void setRk(int rk) {
		this.rk = rk;
	}
}
