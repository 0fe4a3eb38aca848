/*
 * Receives playback events: start, progress in milliseconds, video size and rotation, buffering,
 * stop, and errors with an integer type.
 */
package com.zalnera.androidphone.ui.videoplayer;

public interface PlayerCallback2 {
	

	void onStarted();
	
	
    void onProgress(int millis);
    

    void onSizeChanged(int width, int height, int rotation);
    
    
    void onBuffering(boolean showTipText);
    

    void onStopped();
    
    
    void onError(int type);

}
