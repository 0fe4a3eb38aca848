/*
 * Switch-camera button handler: when a recorder exists and a second camera is available, it turns
 * the torch off, moves the preview to the other camera, and updates the flash button and the
 * file's mirroring to match.
 */
package com.zalnera.androidphone.videorecoder;

import android.hardware.Camera;
import android.view.View;

class SwitchCameraClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    SwitchCameraClickListener(VideoRecordActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onClick(View view) {
        if (activity.mRecorder != null && activity.hasSwitchableCamera()) {
            // Flash is reset before switching, so the new camera starts with the torch off and the
            // button shows it as off.
            activity.mFlashView.setSelected(false);
            activity.mRecorder.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            activity.mRecorder.switchCamera(activity.mPreview.getHolder());
            // Only the back camera keeps the flash button, and its clips are marked not mirrored;
            // front-camera clips are marked mirrored.
            if (activity.mRecorder.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                activity.mFlashView.setVisibility(View.VISIBLE);
                activity.mVideoFile
                        .setMirrored(false);
            } else {
                activity.mFlashView.setVisibility(View.GONE);
                activity.mVideoFile
                        .setMirrored(true);
            }
        }
    }

}
