/*
 * Checks arguments and hands phone-token and check tasks to ThreadPool. A call with an empty
 * string argument or a null handler queues nothing, so no message is sent for it.
 */
package com.zalnera.androidphone.ui.singtoknown.network;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalnera.android.util.ThreadPool;

public class TokenTaskLauncher {
	public static void startPhoneTokenTask(String phone,
			Context context,
			Handler handler) {
		if((!TextUtils.isEmpty(phone)) && (handler != null)) {
			PhoneTokenTask task = new PhoneTokenTask(phone, context, handler);
			ThreadPool.add(task);
		}
	}
	
	public static void startMolibeCheckTask(String checkKey, 
			String checkCode,
			Context context, 
			Handler handler) {
		if(!TextUtils.isEmpty(checkKey) && 
				!TextUtils.isEmpty(checkCode) && 
				(handler != null)) {
			MolibeCheckTask task = new MolibeCheckTask(checkKey, checkCode, context, handler);
			ThreadPool.add(task);
		}
	}
}
