package com.zalnera.androidphone.videorecoder.recorder;

/**
 * What a CameraRecorder tells its screen.
 */
public interface RecordCallback {
    void onStarted();

    /** Milliseconds recorded so far. */
    void onProgress(long millis);

    void onError(Exception cause);

    /** Recording stopped; errMsg is null when it went well. */
    void onStopped(String errMsg);

    void onDurationReached();

    void onRecordingSaved();
}
