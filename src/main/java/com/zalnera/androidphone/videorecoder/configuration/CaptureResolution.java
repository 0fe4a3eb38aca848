package com.zalnera.androidphone.videorecoder.configuration;

/**
 * Frame sizes a recording can be asked for (width x height, landscape as the camera delivers it).
 */
public enum CaptureResolution {
    RES_1080P(1920, 1080), RES_720P(1280, 720), RES_480P(640, 480);

    final int width;
    final int height;

    CaptureResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
