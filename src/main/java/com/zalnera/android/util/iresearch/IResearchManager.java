package com.zalnera.android.util.iresearch;

import android.content.Context;

import com.zalnera.android.util.LogUtils;

/** The audience-measurement session: started with the main screen, ended when the app exits. */
public class IResearchManager {
	private static final IResearchManager INSTANCE = new IResearchManager();

	private long sessionStart;

	public static IResearchManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		sessionStart = System.currentTimeMillis();
		LogUtils.info("iresearch session start: " + context.getPackageName());
	}

	public void onExit() {
		if (sessionStart > 0) {
			LogUtils.info("iresearch session end after " + (System.currentTimeMillis() - sessionStart) + " ms");
			sessionStart = 0;
		}
	}
}
