package com.zalnera.androidphone.danmu;

import com.zalnera.androidphone.danmu.data.DanmuMessage;

/** Told of each bullet comment that arrives while the video plays. */
public interface DanmuListener {
	void onDanmuReceived(DanmuMessage message);
}
