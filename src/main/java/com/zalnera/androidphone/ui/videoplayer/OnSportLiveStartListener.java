package com.zalnera.androidphone.ui.videoplayer;

import com.zalnera.android.data.model.BoxPlayResult;

/** Told when a sports live channel's play result has come (the screen may show the match's ad). */
public interface OnSportLiveStartListener {
	void onSportLiveStart(BoxPlayResult playInfo);
}
