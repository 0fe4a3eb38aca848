package com.zalnera.androidphone.videorecoder.recorder;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.videorecoder.camera.CameraController;
import com.zalnera.androidphone.videorecoder.configuration.CaptureConfiguration;
import com.zalnera.androidphone.videorecoder.model.RecordingSize;
import com.zalnera.androidphone.videorecoder.util.VideoFile;
import com.zalnera.androidphone.videorecoder.view.CameraGestureListener;

/**
 * Records the camera into a VideoFile: preview, torch, front/back switch, pinch zoom and tap focus,
 * then MediaRecorder with the CaptureConfiguration's size, bit rate and maximum duration. Progress
 * (ms recorded) reaches the RecordCallback every PROGRESS_MS on the main thread.
 */
public class CameraRecorder implements CameraGestureListener {

    static final int PROGRESS_MS = 100;

    private final RecordCallback callback;
    private final CaptureConfiguration config;
    private final VideoFile videoFile;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraController controller;
    private MediaRecorder mediaRecorder;
    private long startedAt;
    private boolean recording;

    public CameraRecorder(RecordCallback callback, CaptureConfiguration config, VideoFile videoFile) {
        this.callback = callback;
        this.config = config;
        this.videoFile = videoFile;
    }

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - startedAt;
            callback.onProgress(elapsed);
            if (config.getDuration() > 0 && elapsed >= config.getDuration()) {
                callback.onDurationReached();
            } else {
                handler.postDelayed(this, PROGRESS_MS);
            }
        }
    };

    /** Opens the back camera (or the one in use) and shows its picture in holder. */
    public void startPreview(SurfaceHolder holder, int displayRotation) {
        try {
            if (controller == null) {
                controller = new CameraController(Camera.CameraInfo.CAMERA_FACING_BACK,
                        Camera.Parameters.FLASH_MODE_OFF, displayRotation, holder);
                holder.addCallback(controller);
            }
            controller.open();
            controller.getCamera().setDisplayOrientation(controller.getDisplayOrientation());
            controller.startPreview();
        } catch (Exception e) {
            LogUtils.error("camera preview: " + e);
            callback.onError(e);
        }
    }

    /** Changes to the other camera (front/back) and shows its picture. */
    public void switchCamera(SurfaceHolder holder) {
        if (controller != null && !recording) {
            controller.switchCamera();
        }
    }

    public void stopPreview() {
        try {
            if (controller != null && controller.getCamera() != null) {
                controller.stopPreview();
            }
        } catch (Exception e) {
            LogUtils.error("camera stop preview: " + e);
        }
    }

    public int getCameraFacing() {
        if (controller == null) {
            return Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(controller.getCameraId(), info);
        return info.facing;
    }

    public void setFlashMode(String flashMode) {
        if (controller != null) {
            controller.setFlashMode(flashMode);
        }
    }

    public String getFlashMode() {
        return controller == null || controller.getFlashMode() == null ? Camera.Parameters.FLASH_MODE_OFF
                : controller.getFlashMode();
    }

    /** Starts recording; while recording, stops it (the record key is one toggle). */
    public void startRecording() {
        if (recording) {
            stopRecording(null);
            return;
        }
        if (controller == null || controller.getCamera() == null) {
            callback.onError(new IllegalStateException("camera not open"));
            return;
        }
        try {
            controller.prepareForRecording();
            RecordingSize size = controller.getRecordingSize(config.getWidth(), config.getHeight());
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(controller.getCamera());
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoSize(size.width, size.height);
            mediaRecorder.setVideoFrameRate(config.getFrameRate());
            mediaRecorder.setVideoEncodingBitRate(config.getVideoBitrate());
            mediaRecorder.setOutputFile(videoFile.getPath());
            mediaRecorder.setMaxDuration(config.getDuration());
            if (config.getMaxFileSize() > 0) {
                mediaRecorder.setMaxFileSize(config.getMaxFileSize());
            }
            mediaRecorder.setOrientationHint(controller.getDisplayOrientation());
            mediaRecorder.setPreviewDisplay(controller.getSurfaceHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            videoFile.setSize(size.width, size.height);
            videoFile.setMirrored(getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT);
            recording = true;
            startedAt = SystemClock.uptimeMillis();
            callback.onStarted();
            handler.postDelayed(progress, PROGRESS_MS);
        } catch (Exception e) {
            LogUtils.error("start recording: " + e);
            releaseRecorder();
            callback.onError(e);
        }
    }

    /** Stops a running recording and keeps the file; message (may be null) is shown to the user. */
    public void stopRecording(String message) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(progress);
        try {
            mediaRecorder.stop();
            videoFile.setDuration(SystemClock.uptimeMillis() - startedAt);
            callback.onRecordingSaved();
        } catch (RuntimeException e) {
            LogUtils.error("stop recording: " + e);
            message = message == null ? e.toString() : message;
        }
        releaseRecorder();
        callback.onStopped(message);
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        try {
            if (controller != null && controller.getCamera() != null) {
                controller.getCamera().lock();
            }
        } catch (Exception e) {
            LogUtils.error("camera lock: " + e);
        }
    }

    public void release() {
        stopRecording(null);
        if (controller != null) {
            stopPreview();
            controller.release();
            controller = null;
        }
    }

    @Override
    public void onScale(float scale) {
        if (controller != null) {
            controller.adjustZoom(scale);
        }
    }

    @Override
    public void onTap(float x, float y) {
        if (controller != null) {
            controller.autoFocus(x, y);
        }
    }
}
