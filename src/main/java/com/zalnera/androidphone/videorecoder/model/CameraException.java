package com.zalnera.androidphone.videorecoder.model;

/**
 * The camera could not be opened or handed to the recorder.
 */
public class CameraException extends Exception {

    private final CameraErrorCode code;

    public CameraException(CameraErrorCode code) {
        super(String.valueOf(code));
        this.code = code;
    }

    public CameraErrorCode getCode() {
        return code;
    }
}
