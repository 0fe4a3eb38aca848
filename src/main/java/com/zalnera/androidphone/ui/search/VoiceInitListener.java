/*
 * Init callback for the iFlytek speech recognizer: it logs the result code and, for any non-zero
 * code, shows a short toast with that error code.
 */
package com.zalnera.androidphone.ui.search;

import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.zalnera.android.util.ToastUtil;

class VoiceInitListener implements InitListener {

	final VoiceSearchView view;

	VoiceInitListener(VoiceSearchView view) {
		this.view = view;
	}

	@Override
	public void onInit(int code) {
		Log.d("VoiceSearchView", "SpeechRecognizer init() code = " + code);
		if (code != 0) {
			ToastUtil.showShortMsg(view.getContext(), "初始化失败，错误码：" + code);
		}
	}
}
