package com.zalnera.androidphone.videorecoder.model;

/**
 * Why the camera could not be used.
 */
public enum CameraErrorCode {
    CAMERA_INUSE, CAMERA_NO, CAMERA_CANNOT_UNLOCK
}
