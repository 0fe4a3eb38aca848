/*
 * Callback that receives the picked date as a java.util.Date.
 */
package com.zalnera.androidphone.ui.usercenter;

import java.util.Date;

public interface OnDateSetListener {

	/**
	 * 更新的日期
	 * @param date
	 */
	void onDateSet(Date date);
}
