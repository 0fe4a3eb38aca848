/*
 * Wraps the legacy android.hardware.Camera API for a video recorder: it opens a chosen camera,
 * records its zoom limit and display orientation, and registers itself on the SurfaceHolder so
 * that surfaceChanged drives preview setup. On each surface change it stops any running preview,
 * picks a preview size and an fps range capped at 15000 (15 fps in the API's thousandths), applies
 * NV21 and restarts preview with focus enabled. open must come before the preview and recording
 * methods. prepareForRecording snapshots the parameters and unlocks the camera, and
 * getRecordingSize reads that snapshot. switchCamera rebuilds the camera with the last surface
 * size, and surface setup failures go to the ErrorCallback.
 */
package com.zalnera.androidphone.videorecoder.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.view.SurfaceHolder;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.videorecoder.model.CameraException;
import com.zalnera.androidphone.videorecoder.model.CameraErrorCode;
import com.zalnera.androidphone.videorecoder.model.RecordingSize;
import com.zalnera.androidphone.videorecoder.util.CpuFeatures;

import java.util.List;

public class CameraController implements SurfaceHolder.Callback {
  public static final String TAG = CameraController.class.getSimpleName();

  /**
   * Set by startPreview and cleared by stopPreview; it makes a second startPreview a no-op and
   * tells surfaceChanged whether to stop preview first.
   */
  private boolean previewing = false;
  private Camera camera = null;
  private Camera.Parameters parameters = null;
  /**
   * Filled by openCamera and switchCamera; maxZoom is only meaningful when zoomSupported is true,
   * and it bounds adjustZoom's steps.
   */
  private boolean zoomSupported;
  private int maxZoom;
  /**
   * Overwritten by the constructor; openCameraDevice resets it to 0 when it is out of range, and
   * switchCamera rotates it.
   */
  @SuppressLint("InlinedApi")
  private int cameraId = CameraInfo.CAMERA_FACING_BACK;
  /**
   * Changed only by setFlashMode, and only to a mode the camera reports as supported; opening the
   * camera does not apply it.
   */
  private String flashMode = Camera.Parameters.FLASH_MODE_AUTO;
  /**
   * Treated as screen rotation in degrees by computeDisplayOrientation.
   */
  private int displayRotation = 0;
  private SurfaceHolder surfaceHolder = null;

  private ErrorCallback errorCallback = null;
  /**
   * Holds the last surface as [height, width] from surfaceChanged; until then it is zero, so
   * switchCamera skips reconfiguring.
   */
  private int[] lastSurfaceSize = new int[2];

  /**
   * 
   * @param cameraId
   *          相机ID
   * @param flashMode
   *          闪光灯模式
   * @param displayRotation
   *          旋转角度对准方式。
   * @param surfaceHolder
   *          预览用的SurfaceHolder
   */
  public CameraController(int cameraId, String flashMode, int displayRotation, SurfaceHolder surfaceHolder) {
    // Only stores the settings; no camera is opened until open is called.
    this.cameraId = cameraId;
    this.flashMode = flashMode;
    this.displayRotation = displayRotation;
    this.surfaceHolder = surfaceHolder;
  }

  /**
   * 打开相机
   *
   * @param cameraId
   *          相机ID
   * @throws CameraException
   *          相机被占用或不存在
   */
  private void openCamera(int cameraId) throws CameraException {
    // 打开前置或者后置相机
    camera = null;
    // Any other failure while opening or querying the camera is reported as CAMERA_INUSE.
    try {
      camera = openCameraDevice();
      if (camera == null) {
        throw new CameraException(CameraErrorCode.CAMERA_NO);
      }

      // 检测是否支持变焦
      zoomSupported = camera.getParameters().isZoomSupported();
      if (zoomSupported) {
        maxZoom = camera.getParameters().getMaxZoom();
      }
      camera.setDisplayOrientation(computeDisplayOrientation(displayRotation));
    } catch (CameraException e) {
      // Rethrown as is so that CAMERA_NO is not rewrapped as CAMERA_INUSE by the generic catch
      // below.
      throw e;
    } catch (Exception e) {
      LogUtils.error("devuser openCamera error :" + e.getMessage());
      throw new CameraException(CameraErrorCode.CAMERA_INUSE);
    }

    if (camera == null) {
      throw new CameraException(CameraErrorCode.CAMERA_NO);
    }

    // Registering the callback here means preview setup in surfaceChanged can only begin after the
    // camera is open; the push-buffers type is what older platform versions need for camera
    // preview.
    if (surfaceHolder != null) {
      surfaceHolder.addCallback(this);
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
  }

  /**
   * return FPS range to preview camera that meet the MAX preview fps value
   * 
   * @param fpsFirst
   *          true to just use the first supported range
   * @return fps range to preview camera
   */
  @SuppressLint("NewApi")
  private int[] selectFpsRange(boolean fpsFirst) {
    int[] fps_range = null;
    if (CpuFeatures.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
      List<int[]> fpsArray = camera.getParameters().getSupportedPreviewFpsRange();
      if (fpsArray != null && fpsArray.size() != 0) {
        // Scans from the end of the list, skipping entries that are null or shorter than two
        // values, and returns the first range found whose bounds are both at most 15000. With
        // fpsFirst it returns element 0 as soon as any valid entry is seen.
        for (int i = fpsArray.size() - 1; i >= 0; i--) {
          if (fpsArray.get(i) == null || fpsArray.get(i).length < 2) {
            continue;
          }
          // limit preview fps to 15000;
          fps_range = fpsArray.get(i);
          if (fpsFirst) {
            return fpsArray.get(0);
          }
          if (fps_range[0] <= 15000 && fps_range[1] <= 15000) {
            return fps_range;
          }
        }
        // a range with both values above the limit is kept as it is
        if (fps_range != null && (fps_range[0] <= 15000 || fps_range[1] <= 15000)) {
          // Takes the smaller bound as the lower bound before capping the upper one.
          fps_range[0] = (fps_range[0] > fps_range[1]) ? fps_range[1] : fps_range[0];
          fps_range[1] = 15000;
        }
      }
    }
    return fps_range;
  }

  /**
   * 计算旋转角度
   * 
   * @param rotation
   *          屏幕旋转角度
   * @return 相机显示角度
   */
  @SuppressLint("NewApi")
  private int computeDisplayOrientation(int rotation) {
    int result;

    // Without an open camera there is no sensor to align, so 0 is returned.
    if (camera == null) {
      result = 0;
    } else if (!CpuFeatures.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
      // Before Gingerbread no CameraInfo exists, so the sensor is treated as unrotated; for
      // example rotation 90 gives 270.
      result = (360 - rotation) % 360;
    } else {
      CameraInfo info = new CameraInfo();
      Camera.getCameraInfo(cameraId, info);

      if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
        // For a front sensor at 270 with rotation 90: (270 + 90) % 360 = 0, then (360 - 0) % 360 =
        // 0.
        result = (info.orientation + rotation) % 360;
        result = (360 - result) % 360; // compensate the mirror
      } else { // back-facing
        // For a back sensor at 90: rotation 0 gives 90 and rotation 90 gives 0; adding 360 keeps
        // the value non-negative.
        result = (info.orientation - rotation + 360) % 360;
      }
    }

    return result;
  }

  /**
   * 设置相机显示预览的大小
   *
   * @param width
   *          宽
   * @param height
   *          高
   */
  @SuppressLint("NewApi")
  private void configureForPreview(int width, int height) {
    if (camera != null) {
      Parameters p = camera.getParameters();

      if (p != null) {
        List<Size> supportedPreviewSizes = p.getSupportedPreviewSizes();
        // A null supported-size list makes size null, so the next line throws; surfaceChanged
        // catches that and reports it.
        Size size = getOptimalPreviewSize(supportedPreviewSizes, width, height);
        p.setPreviewSize(size.width, size.height);
        LogUtils.error("devuser -> Preview size: " + size.width + "x" + size.height);

        p.setPreviewFormat(ImageFormat.NV21);

        // Platforms before Gingerbread lack the fps range call, so only size and format are
        // applied.
        if (!CpuFeatures.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
          camera.setParameters(p);
        } else {
          int[] fps_ranges = selectFpsRange(false);
          if (fps_ranges != null && fps_ranges.length >= 2) {
            try {
              p.setPreviewFpsRange(fps_ranges[0], fps_ranges[1]);
              camera.setParameters(p);
            } catch (Exception e) {
              // If the driver rejects the chosen range, the raw fps keys are cleared and the first
              // supported range is applied instead.
              LogUtils.error("devuser -> setPreviewFpsRange error :" + fps_ranges[0] + "," + fps_ranges[1]);
              p.remove("preview-fps-range");
              p.remove("preview-fps-range-values");
              fps_ranges = selectFpsRange(true);
              p.setPreviewFpsRange(fps_ranges[0], fps_ranges[1]);
              camera.setParameters(p);
            }
            LogUtils.error("devuser -> setPreviewFpsRange :" + fps_ranges[0] + "," + fps_ranges[1]);
          } else {
            // With no usable range, only size and format are applied.
            camera.setParameters(p);
          }
        }
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  private void enableAutoFocus() {
    if (camera != null) {
      Parameters p = camera.getParameters();
      if (p != null) {
        List<String> focusModes = p.getSupportedFocusModes();

        if (focusModes == null) {
          // no focus modes reported, nothing to do
        } else if (CpuFeatures.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD) && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
          p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
          camera.setParameters(p);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
          p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
          camera.setParameters(p);
          // Plain auto mode only focuses when triggered, hence the explicit call.
          camera.autoFocus(null);
        } else {
          camera.autoFocus(null);
        }
      }
    }
  }

  /**
   * Snapshot taken in prepareForRecording before the unlock; getSupportedSizes reads only this
   * snapshot, so it is null until prepareForRecording has run.
   */
  private void cacheParameters() {
    parameters = camera.getParameters();
  }

  private Parameters getCachedParameters() {
    return parameters;
  }

  /**
   * 根据宽高比例以及高度，选择最合适的摄像头分辨率
   *
   * @param sizes
   *          支持的分辨率
   * @param width
   *          目标宽
   * @param height
   *          目标高
   * @return 最合适的分辨率，sizes为null时返回null
   */
  public Size getOptimalPreviewSize(List<Size> sizes, int width, int height) {
    // Sizes are first limited to those within 0.1 of the target ratio, then the one whose height
    // is nearest the target wins. For a 1280x720 target (ratio 1.778), 640x480 (1.333) is skipped,
    // and 1280x720 (height gap 0) beats 1920x1080 (gap 360).
    final double ASPECT_TOLERANCE = 0.1;

    double targetRatio = ((double) width) / height;
    if (sizes == null) {
      return null;
    }
    Size optimalSize = null;
    double minDiff = Double.MAX_VALUE;

    int targetHeight = height;

    // Try to find an size match aspect ratio and size
    for (Size size : sizes) {
      double ratio = (double) size.width / size.height;
      if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
        continue;
      // A strict less-than keeps the earliest size among equal height gaps.
      if (Math.abs(size.height - targetHeight) < minDiff) {
        optimalSize = size;
        minDiff = Math.abs(size.height - targetHeight);
      }
    }

    // Cannot find the one match the aspect ratio.
    // Ignore the requirement.
    if (optimalSize == null) {
      minDiff = Double.MAX_VALUE;
      for (Size size : sizes) {
        if (Math.abs(size.height - targetHeight) < minDiff) {
          optimalSize = size;
          minDiff = Math.abs(size.height - targetHeight);
        }
      }
    }

    return optimalSize;
  }

  /**
   * Constructs a RecordingSize from a width and height.
   *
   * @param width
   *          Desired width.
   * @param height
   *          Desired height.
   * @return A RecordingSize instance.
   */
  public RecordingSize getRecordingSize(int width, int height) {
    LogUtils.error("devuser -> Recording original size: " + width + "x" + height);
    // Reads the cached parameters, so prepareForRecording must have run; when no candidate exists,
    // the requested size is used as is.
    Size optimalSize = getOptimalPreviewSize(getSupportedSizes(), width, height);
    RecordingSize recordingSize;
    if (optimalSize == null) {
      LogUtils.error("devuser -> Failed to find supported recording size. back to :" + width + "x" + height);
      recordingSize = new RecordingSize(width, height);
    } else {
      LogUtils.error("devuser -> Recording size: " + optimalSize.width + "x" + optimalSize.height);
      recordingSize = new RecordingSize(optimalSize.width, optimalSize.height);
    }

    return recordingSize;
  }

  /**
   * 打开相机
   *
   * @throws CameraException
   *          相机被占用或不存在
   */
  public void open() throws CameraException {
    openCamera(cameraId);
  }

  /**
   * 设置变焦
   *
   * @param scale
   *          1放大，0缩小
   */
  public void adjustZoom(float scale) {
    // Truncates the scale: 1.7 becomes 1 and zooms in one step, 0.5 becomes 0 and zooms out one
    // step, and other values such as 2 or -1 leave the zoom unchanged, though it is still written
    // back. The result stays within 0 and maxZoom.
    int int_scale = (int) scale;
    if (camera == null || !zoomSupported) {
      return;
    }
    Parameters parameters = camera.getParameters();
    if (parameters != null) {
      int zoomValue = parameters.getZoom();
      if (int_scale == 1.0f) {
        // 放大一级
        if (zoomValue < maxZoom) {
          zoomValue++;
        }
      } else if (int_scale == 0.0f) {
        // 缩小一级
        if (zoomValue > 0) {
          zoomValue--;
        }
      }
      parameters.setZoom(zoomValue);
      camera.setParameters(parameters);
    }
  }

  /**
   * 自动对焦
   */
  @SuppressLint("InlinedApi")
  public void autoFocus(float x, float y) {
    if (camera == null || camera.getParameters() == null) {
      return;
    }

    Parameters p = camera.getParameters();
    List<String> focusModes = p.getSupportedFocusModes();
    if (focusModes == null) {
      return;
    } else if (CpuFeatures.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD) && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
      p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
      camera.setParameters(p);
    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
      p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
      camera.setParameters(p);
    }
    // Reached in every branch except a null mode list, so focus is triggered even in continuous
    // video mode.
    camera.autoFocus(null);
  }

  public void setErrorCallback(ErrorCallback errorCallback) {
    this.errorCallback = errorCallback;
  }

  /**
   * Returns true only when a camera is open and supports the mode; otherwise the stored flashMode
   * is left unchanged.
   */
  public boolean setFlashMode(String flashMode) {
    boolean result = false;
    if (camera != null) {
      Camera.Parameters parameters = camera.getParameters();
      if (parameters != null) {
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(flashMode)) {
          this.flashMode = flashMode;
          parameters.setFlashMode(flashMode);
          camera.setParameters(parameters);
          result = true;
        }
      }
    }
    return result;
  }

  /**
   * Any failure, including having no open camera, is reported as CAMERA_CANNOT_UNLOCK.
   */
  public void prepareForRecording() throws CameraException {
    try {
      cacheParameters();
      camera.unlock();
    } catch (Exception e) {
      LogUtils.error("devuser prepareCameraForRecording error :" + e.getMessage());
      throw new CameraException(CameraErrorCode.CAMERA_CANNOT_UNLOCK);
    }
  }

  /**
   * 释放相机
   */
  public void release() {
    // Clearing the reference makes the null checks in the other methods treat the camera as
    // closed.
    if (camera != null) {
      camera.release();
      camera = null;
    }
  }

  /**
   * 启动摄像头预览
   *
   */
  public void startPreview() throws Exception {
    // Makes repeated calls harmless while a preview is running.
    if (previewing) {
      return;
    }
    camera.setPreviewDisplay(surfaceHolder);
    camera.startPreview();
    // A focus failure is only logged; the preview still counts as started.
    try {
      enableAutoFocus();
    } catch (Exception e) {
      LogUtils.error("devuser autoFocus error :" + e.getMessage());
    }
    previewing = true;
  }

  /**
   * 停止摄像头预览
   *
   * @throws Exception
   *          停止预览失败
   */
  public void stopPreview() throws Exception {
    camera.stopPreview();
    // Clears any preview frame callback as well, so frames stop being delivered.
    camera.setPreviewCallback(null);
    previewing = false;
  }

  /**
   * 获取Camera对象
   *
   * @return 当前Camera对象
   */
  public Camera getCamera() {
    return this.camera;
  }

  /**
   * 获取用于display的Orientation
   *
   * @return 显示角度
   */
  public int getDisplayOrientation() {
    return computeDisplayOrientation(displayRotation);
  }

  /**
   * Opens the camera for cameraId. An id outside 0 and the camera count falls back to 0, which is
   * written back to the field. Before Gingerbread it opens the default camera and ignores the id.
   */
  @SuppressLint("NewApi")
  protected Camera openCameraDevice() {
    Camera camera = null;
    if (CpuFeatures.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
      if (cameraId < Camera.getNumberOfCameras() && cameraId > -1) {
        camera = Camera.open(cameraId);
      } else {// if the cameraId is out of the phone's camera range, camera 0
              // is picked as default one
        cameraId = 0;
        camera = Camera.open(cameraId);
      }
    } else {
      camera = Camera.open();
    }
    return camera;
  }

  /**
   * 从前置到后置， 后置到前置，循环切换。
   */
  @SuppressLint("NewApi")
  public void switchCamera() {
    // Switching needs the multi-camera API and at least two cameras; otherwise nothing changes.
    if (!CpuFeatures.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD) || Camera.getNumberOfCameras() < 2) {
      return;
    }

    try {
      stopPreview();
    } catch (Exception e) {
      LogUtils.error("devuser switchCamera error :" + e.getMessage());
    }
    release();
    // Steps to the previous id with wraparound: with two cameras 0 becomes 1 and 1 becomes 0, and
    // with three it goes 0, 2, 1, 0.
    cameraId = (Camera.getNumberOfCameras() + cameraId - 1) % Camera.getNumberOfCameras(); // switch
                                                                                           // camera
    camera = openCameraDevice();
    // Repeats openCamera's zoom and orientation setup; the surface callback stays registered from
    // the first open.
    zoomSupported = camera.getParameters().isZoomSupported();
    if (zoomSupported) {
      maxZoom = camera.getParameters().getMaxZoom();
    }
    camera.setDisplayOrientation(computeDisplayOrientation(displayRotation));
    try {
      // Reconfigures only once surfaceChanged has recorded a size, passing the values in the same
      // [height, width] order.
      if (lastSurfaceSize != null && lastSurfaceSize.length == 2 && lastSurfaceSize[0] > 0) {
        configureForPreview(lastSurfaceSize[0], lastSurfaceSize[1]);
      }
    } catch (Exception e) {
      LogUtils.error("devuser switch camera config error : " + e);
    }

    try {
      startPreview();
    } catch (Exception e) {
      LogUtils.error("devuser startPreview error :" + e);
    }
  }

  /**
   * 获取当前选择相机
   *
   * @return 相机ID
   */
  public int getCameraId() {
    return cameraId;
  }

  protected List<Size> getSupportedSizes() {
    Parameters parameters = getCachedParameters();
    // getSupportedVideoSizes returns null when video sizes match preview sizes, and the preview
    // sizes are used instead.
    List<Size> sizes = (CpuFeatures.isApiLevelAtLeast(Build.VERSION_CODES.HONEYCOMB) ? parameters.getSupportedVideoSizes() : null);
    return (sizes != null ? sizes : parameters.getSupportedPreviewSizes());
  }

  public String getFlashMode() {
    return flashMode;
  }

  public SurfaceHolder getSurfaceHolder() {
    return surfaceHolder;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    LogUtils.error("devuser -> surfaceChanged " + width + "x" + height);

    if (previewing) {
      try {
        stopPreview();// 必须先关闭预览
      } catch (Exception e) {
        LogUtils.error("devuser -> stopPreview error: " + e);
      }
    }
    // Height is stored and passed first and width second, so the size match targets a
    // height-to-width ratio; a 1080x1920 surface (width by height) is matched as 1920x1080.
    lastSurfaceSize[0] = height;
    lastSurfaceSize[1] = width;
    try {
      configureForPreview(height, width);
      LogUtils.error("devuser -> Configured camera for preview in surface of " + width + "x" + height);
    } catch (Exception e) {
      LogUtils.error("devuser -> configureForPreview error: " + e);
      // A configuration failure is reported and preview is not restarted.
      if (errorCallback != null) {
        errorCallback.onError(e);
      }
      return;
    }

    try {
      startPreview();
      LogUtils.error("devuser -> startPreview ");
    } catch (Exception e) {
      LogUtils.error("devuser -> startPreview error: " + e);
      if (errorCallback != null) {
        errorCallback.onError(e);
      }
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    LogUtils.error("devuser -> surfaceCreated ");
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    LogUtils.error("devuser -> surfaceDestroyed ");
  }

}
