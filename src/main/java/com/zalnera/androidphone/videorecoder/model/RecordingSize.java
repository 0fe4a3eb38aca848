package com.zalnera.androidphone.videorecoder.model;

/**
 * The frame size the camera will record in.
 */
public class RecordingSize {
    public final int width;
    public final int height;

    public RecordingSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
