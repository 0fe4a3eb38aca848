package com.zalnera.androidphone.videorecoder.configuration;

/**
 * Video bit rate of a recording, as bits per pixel and frame-second factor.
 */
public enum CaptureQuality {
    HIGH(0.2f), MEDIUM(0.1f), LOW(0.05f);

    final float bitsPerPixel;

    CaptureQuality(float bitsPerPixel) {
        this.bitsPerPixel = bitsPerPixel;
    }
}
