// Stand-in for the native video tool's progress callback (com.cc.videotool.jni.PlayerCallback, outside native code).
package com.cc.videotool.jni;

public interface PlayerCallback {
	void onProgressChange(int progress);

	void onActionStart();

	void onActionFinish();

	void onActionError();
}
