/*
 * Full-screen camera screen that records one clip and lets the user replay, re-record or use it. A
 * status field moves from 225 (preview) to 226 (recording) to 227 (done). Recorder callbacks drive
 * the moves into 226 and 227, startRecorder moves back to 225, and updateViewsForState shows the
 * matching buttons, preview or player. The capture configuration and target file come from the
 * launching intent or saved state, and the click listeners read the package-visible fields
 * directly. finishWithResult ends the screen either by starting a named follow-up activity or by
 * setting a result.
 */
package com.zalnera.androidphone.videorecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.videorecoder.configuration.CaptureConfiguration;
import com.zalnera.androidphone.videorecoder.recorder.CameraRecorder;
import com.zalnera.androidphone.videorecoder.recorder.RecordCallback;
import com.zalnera.androidphone.videorecoder.util.CpuFeatures;
import com.zalnera.androidphone.videorecoder.util.ResourceUtil;
import com.zalnera.androidphone.videorecoder.util.VideoFile;
import com.zalnera.androidphone.videorecoder.view.ProgressView;
import com.zalnera.androidphone.videorecoder.view.SimpleDialogFragment;
import com.zalnera.androidphone.videorecoder.view.SimpleVideoView;
import com.zalnera.androidphone.videorecoder.view.SquareCameraPreview;

public class VideoRecordActivity extends FragmentActivity implements RecordCallback {
    public static final String TAG = VideoRecordActivity.class.getSimpleName();

    /**
     * Read once in onCreate; its width and height set the preview's aspect, and onProgress takes
     * the clip length from it.
     */
    private CaptureConfiguration mConfig;

    /**
     * 是否已开始录制
     */
    private boolean mHasBeginRecord = false;
    /**
     * 目标文件信息
     */
    VideoFile mVideoFile = null;

    /**
     * 摄像头
     */
    SquareCameraPreview mPreview;
    /**
     * Created lazily by startRecorder and kept for the life of the screen, then released in
     * onDestroy; flash and switch-camera taps are ignored while it is null.
     */
    CameraRecorder mRecorder;

    View mFlashView = null;
    private View mSwitchCameraView = null;
    View mStartView = null;
    private View mStopView = null;
    private View mReplayLayout = null;
    private View mReplayView = null;
    private View mUseVideoView = null;
    private ProgressView mProgressView = null;
    private TextView mTimeCountView = null;
    SimpleVideoView mVideoView = null;
    TextView mTipsView = null;
    /**
     * Height of the mask below the square preview, computed in initViews as screen height minus
     * screen width minus the pixels CpuFeatures.dpToPx gives for 44 dp; e.g. 1920 - 1080 - 132
     * gives 708.
     */
    private int mCoverBottomHeight = 0;

    // 225: 尚未点击录制 226: 录制中 227: 录制完毕
    int mStatus = 225;

    /**
     * Screen size in pixels, read in onCreate; the width sizes the preview and the player and
     * limits how far the countdown label moves.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    /**
     * Set by cancelRecording so that onPause discards the target file and onStopped leaves the
     * views alone; onPause clears it again afterwards.
     */
    private boolean mUserForceClose = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView below, as the framework
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(ResourceUtil.getLayout(this, "activity_video_record"));

        mScreenWidth = CpuFeatures.getScreenWidth(this);
        mScreenHeight = CpuFeatures.getScreenHeight(this);

        // Loads the configuration and the target file before the preview is sized, because the
        // sizing step reads mConfig.
        initFromBundle(savedInstanceState);

        mPreview = (SquareCameraPreview) findViewById(ResourceUtil.getId(this,
                "camera_preview_view"));
        if (mPreview == null) {
            finish();
            return;
        }
        // The preview is as wide as the screen and its height scales by the configured
        // width/height; e.g. 1080 px with a 640x480 config gives 1080*640/480 = 1440. Multiplying
        // first keeps integer division from truncating the ratio.
        mPreview.setSize(
                mScreenWidth,
                mScreenWidth * mConfig.getWidth() / mConfig.getHeight());
        initViews();

        bindClickListeners();
        // a close question that the fragment manager recreated closes this screen again
        SimpleDialogFragment exitDialog = (SimpleDialogFragment) getSupportFragmentManager().findFragmentByTag("exit");
        if (exitDialog != null) {
            exitDialog.setCallback(new CloseDialogListener(this));
        }

        // The camera is opened only after the views exist, because startRecorder ends by updating
        // them.
        startRecorder();
    }

    @Override
    protected void onDestroy() {
        if (mRecorder != null) {
            mRecorder.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops any recording. A torch left on goes through toggleFlash, which
        // acts only while the flash button is not GONE.
        if (mRecorder != null) {
            mRecorder.stopRecording(null);
            if (mRecorder.getFlashMode().equalsIgnoreCase(
                    Camera.Parameters.FLASH_MODE_TORCH)) {
                toggleFlash();
            }
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }

        // Only a close the user chose discards the target file; an ordinary pause keeps it, so the
        // clip survives going to the background.
        if (mUserForceClose && mVideoFile != null) {
            mVideoFile.discard();
        }

        mUserForceClose = false;

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to a finished clip, the player is shown again and pointed at the file, since
        // onPause stopped playback.
        if (mHasBeginRecord
                && mStatus == 227) {
            try {
                //录制后，播放视频
                if (mVideoFile.getFile().exists()) {
                    updateViewsForState(227);
                }
            } catch (Exception e) {
                LogUtils.error(TAG, e);
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the recorded flag and the output path; readRecordedFlag and loadVideoFile read
        // them back when the activity is recreated.
        bundle.putBoolean("com.zalnera.androidphone.SAVED_RECORDED_BOOLEAN",
                mHasBeginRecord);
        bundle.putString("com.zalnera.androidphone.SAVED_OUTPUT_FILENAME",
                mVideoFile.getPath());
        super.onSaveInstanceState(bundle);
    }

    private void initFromBundle(Bundle savedInstanceState) {

        mConfig = loadCaptureConfiguration();
        mHasBeginRecord = readRecordedFlag(savedInstanceState);
        mVideoFile = loadVideoFile(savedInstanceState);
    }

    /**
     * False on a fresh start with no saved state, or when the key is absent.
     */
    private boolean readRecordedFlag(Bundle savedInstanceState) {
        return savedInstanceState != null
                && savedInstanceState.getBoolean("com.zalnera.androidphone.SAVED_RECORDED_BOOLEAN", false);
    }

    /**
     * 打开相机
     */
    final void startRecorder() {
        // The recorder is built once, bound to the config and target file, and registered as the
        // preview's listener; later calls, such as re-record, reuse it.
        if (mRecorder == null) {
            mRecorder = new CameraRecorder(this, mConfig, mVideoFile);
            mPreview.setListener(mRecorder);
        }

        // Resetting to 225 is what makes the record button reappear after a re-record. The preview
        // restarts with the current display rotation and the flash off.
        mStatus = 225;

        mRecorder.startPreview(mPreview.getHolder(), getDisplayRotation());
        mRecorder.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        updateViewsForState(mStatus);
    }

    private void initViews() {
        // 背景遮罩 View
        final View coverbottomView = findViewById(ResourceUtil.getId(this, "cover_bottom_view"));
        if (mCoverBottomHeight == 0) {
            mCoverBottomHeight = mScreenHeight - mScreenWidth - CpuFeatures.dpToPx(this, 44.0);
            coverbottomView.getLayoutParams().height = mCoverBottomHeight;
        } else {
            coverbottomView.getLayoutParams().height = mCoverBottomHeight;
        }

        mFlashView = findViewById(ResourceUtil.getId(this, "video_record_switch_flash"));
        // Without a second camera, the switch button is hidden and the flash button moves to the
        // right edge. mSwitchCameraView then stays null, which bindClickListeners and
        // updateViewsForState check.
        if (hasSwitchableCamera()) {
            mSwitchCameraView = findViewById(ResourceUtil.getId(this, "video_record_switch_camera"));
        } else {
            findViewById(ResourceUtil.getId(this, "video_record_switch_camera")).setVisibility(View.GONE);

            ((RelativeLayout.LayoutParams) mFlashView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        mStartView = findViewById(ResourceUtil.getId(this, "video_record_start"));
        mStopView = findViewById(ResourceUtil.getId(this, "video_record_stop"));
        mReplayLayout = findViewById(ResourceUtil.getId(this, "video_record_restart_layout"));
        mReplayView = findViewById(ResourceUtil.getId(this, "video_record_restart"));
        mUseVideoView = findViewById(ResourceUtil.getId(this, "video_record_use"));
        mProgressView = (ProgressView) findViewById(ResourceUtil.getId(this, "video_record_progress"));
        mTimeCountView = (TextView) findViewById(ResourceUtil.getId(this, "time_count_tv"));
        mTipsView = (TextView) findViewById(ResourceUtil.getId(this, "video_record_tips_tv"));

        // The tips view defaults to the minimum-length hint. While the flag stored through
        // CpuFeatures reads true (its default), it shows the length hint and writes false, so
        // later launches get the default.
        mTipsView.setText(Html.fromHtml(ResourceUtil.getString(this,
                "video_record_min_duration_tips")));
        boolean isFirstUse = CpuFeatures.readFlag(this, true);
        if (isFirstUse) {
            mTipsView.setText(Html.fromHtml(ResourceUtil.getString(this,
                    "video_record_duration_tips")));
            CpuFeatures.writeFlag(this, false);
        }
    }

    private void bindClickListeners() {
        findViewById(ResourceUtil.getId(this, "video_record_close")).setOnClickListener(
                new CloseClickListener(this));
        mFlashView
                .setOnClickListener(new FlashClickListener(this));
        if (mSwitchCameraView != null) {
            mSwitchCameraView
                    .setOnClickListener(new SwitchCameraClickListener(this));
        }

        mStartView.setOnClickListener(new StartClickListener(this));
        mStopView.setOnClickListener(new StopClickListener(this));
        mReplayView.setOnClickListener(new RestartClickListener(this));
        mUseVideoView.setOnClickListener(new UseClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Same rule as the close button: a finished clip asks first, any other state cancels at
        // once.
        if (mStatus == 227) {
            confirmExit();
        } else {
            cancelRecording();
        }
    }

    @SuppressLint("NewApi")
    final boolean hasSwitchableCamera() {
        // True when the front-camera feature is declared. Otherwise it is true only on Gingerbread
        // or later with more than one camera; e.g. no front feature and 2 cameras gives true.
        boolean result = true;
        boolean front = getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FRONT);
        if (!front) {
            if (CpuFeatures.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
                result = Camera.getNumberOfCameras() > 1;
            } else {
                result = false;
            }
        }

        return result;
    }

    final void cancelRecording() {
        // The flag is set before finishing so the onPause that follows discards the file and any
        // later onStopped skips the view updates.
        mUserForceClose = true;
        finishWithResult(null, Activity.RESULT_CANCELED, "");
    }

    final void confirmExit() {
        // Tagged "exit" so onCreate can reattach the callback when the fragment manager restores
        // this dialog.
        SimpleDialogFragment dialog = new SimpleDialogFragment(
                this,
                "",
                ResourceUtil.getString(this, "video_record_close_tips"),
                ResourceUtil.getString(this, "video_record_close"),
                getString(android.R.string.cancel));
        dialog.show(getSupportFragmentManager(), "exit");
        dialog.setCallback(new CloseDialogListener(this));
    }

    private int getDisplayRotation() {
        // Maps Surface rotation constants to degrees for the preview; any other value leaves 0.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        return degrees;
    }

    protected VideoFile loadVideoFile(Bundle savedInstanceState) {

        // A fresh start takes the path from the intent extra; a recreated activity takes the path
        // saved by onSaveInstanceState.
        if (null == savedInstanceState && null != getIntent()) {
            return new VideoFile(getIntent().getStringExtra(
                    "com.zalnera.androidphone.EXTRA_OUTPUT_FILENAME"));
        } else {
            return new VideoFile(savedInstanceState.getString("com.zalnera.androidphone.SAVED_OUTPUT_FILENAME"));
        }
    }

    /**
     * 根据状态更新视图
     *
     * @param newStatus 225.创建后，尚未点击录制 226.点击中，尚未点击停止 227.点击录制完毕
     */
    private void updateViewsForState(int newStatus) {

        // Each state shows one control set: 225 the record button with flash and switch, 226 the
        // stop button, 227 the re-record/use layout and the player. The tips view is hidden only
        // in 227.
        mTipsView
                .setVisibility(newStatus == 227 ? View.GONE : View.VISIBLE);
        mStartView.setVisibility(newStatus == 225 ? View.VISIBLE
                : View.GONE);
        mStopView.setVisibility(newStatus == 226 ? View.VISIBLE
                : View.GONE);
        mReplayLayout
                .setVisibility(newStatus == 227 ? View.VISIBLE
                        : View.GONE);

        // 设置闪光灯按钮可见性
        if (mRecorder.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mFlashView
                    .setVisibility(newStatus == 225 ? View.VISIBLE
                            : View.GONE);
        } else {
            // The front camera never shows the flash button, in any state.
            mFlashView
                    .setVisibility(View.GONE);
        }
        if (mSwitchCameraView != null) {
            // 设置摄像头切换按钮可见性
            mSwitchCameraView
                    .setVisibility(newStatus == 225 ? View.VISIBLE
                            : View.GONE);
        }


        // 播放器只在播放状态出现
        if (mVideoView != null) {
            mVideoView.setVisibility(newStatus == 227 ? View.VISIBLE
                    : View.GONE);
        } else {
            // The player is inflated from its stub only on the first entry into 227 and is reused
            // afterwards by toggling visibility. Its height follows the clip's aspect: 1080 px
            // with a 640x480 file gives 640*1080/480 = 1440.
            if (newStatus == 227) {
                ((ViewStub) findViewById(
                        ResourceUtil.getId(this, "video_record_video_view"))).inflate();
                mVideoView = (SimpleVideoView) findViewById(
                        ResourceUtil.getId(this, "simple_video_view_layout"));
                mVideoView.setShowLayoutHeight(mScreenWidth);
                mVideoView.setVideoSize(mScreenWidth, mVideoFile.getWidth() * mScreenWidth / mVideoFile.getHeight());
            }
        }
        // 播放状态时屏蔽预览
        mPreview
                .setVisibility(newStatus == 227 ? View.GONE
                        : View.VISIBLE);

        if (newStatus == 227) {
            // The path is set on every entry into 227, so playback always loads the current file;
            // a crop status of 161 or more overrides the size with a screen-wide square.
            if (mVideoFile.getCropStatus() >= 161) { // cropped square (CropStatus.COMPLETED)
                mVideoView.setVideoSize(mScreenWidth, mScreenWidth);
            }
            mVideoView.setVideoPath(mVideoFile.getPath());
        }

    }

    /**
     * If the launching intent names a finish activity, that activity is started with the given
     * extras bundle and flags, and no result is set. Otherwise the error message goes into the
     * result, plus mVideoFile itself when file is non-null. Either way the screen then finishes.
     */
    final void finishWithResult(VideoFile file, int resultCode, String errMsg) {
        // 处理结束部分 后续处理Activity
        Intent finishIntent = new Intent();
        String finishActivityName = "";
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_NAMES")) {
                finishActivityName = intent.getStringExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_NAMES");
            }
            if (intent.hasExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_EXTRAS")) {
                Bundle sendBundle = intent.getBundleExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_EXTRAS");
                if (sendBundle != null) {
                    finishIntent.putExtras(sendBundle);
                }
            }
            if (intent.hasExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_FLAGS")) {
                int flags = intent.getIntExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_FLAGS", 0);
                // A flags value of 0 leaves the new intent's flags untouched.
                if (flags != 0) {
                    finishIntent.setFlags(flags);
                }
            }
        }

        if (!TextUtils.isEmpty(finishActivityName)) {
            // 跳转至指定后续页面
            finishIntent.setClassName(this, finishActivityName);
            startActivity(finishIntent);
        } else {
            // 设置返回状态
            finishIntent.putExtra("com.zalnera.androidphone.EXTRA_ERROR_MESSAGE", errMsg);
            if (file != null) {
                finishIntent.putExtra("com.zalnera.androidphone.EXTRA_OUTPUT_FILEINFO", mVideoFile);
            }
            setResult(resultCode, finishIntent);
        }

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful reply to UseClickListener's request 256 is read. A returned crop
        // status is copied onto the target file, so the square player size applies on the next
        // replay. The finish flag closes this screen with RESULT_OK and no file.
        if (requestCode == 256// 返回结果码
                && resultCode == RESULT_OK// 返回事件
                && data != null) {
            // 包含文件裁剪状态信息
            if (data.hasExtra("extra_video_crop_status")
                    && mVideoFile != null) {
                mVideoFile.setCropStatus(data.getIntExtra(
                        "extra_video_crop_status",
                        0));
            }
            // 是否结束页面
            if (data.getBooleanExtra("extra_you_should_finish", false)) {
                finishWithResult(null, resultCode, "");
            }
        }
    }

    protected CaptureConfiguration loadCaptureConfiguration() {
        CaptureConfiguration configuration = null;

        // The class loader is set so the parcelable extra can be unmarshalled. A missing intent,
        // or a missing extra, falls back to a default CaptureConfiguration; only the second case
        // is logged.
        if (getIntent() == null) {
            configuration = new CaptureConfiguration();
        } else {
            getIntent().setExtrasClassLoader(
                    CaptureConfiguration.class.getClassLoader());
            configuration = getIntent().getParcelableExtra(
                    "com.zalnera.androidphone.EXTRA_CAPTURE_CONFIGURATION");
            if (configuration == null) {
                configuration = new CaptureConfiguration();
                LogUtils.error(
                        "jdoe -> No captureconfiguration passed - using default configuration");
            }
        }

        return configuration;
    }

    @Override
    public void onStarted() {
        // The recorder reports the start; moving to 226 swaps the record button for the stop
        // button.
        mStatus = 226;
        updateViewsForState(mStatus);
    }

    @Override
    public void onProgress(long mMillisUntilFinished) {

        // The length defaults to 24000 ms unless the config gives a positive one. The reported
        // time becomes a fraction for the bar and the label position, e.g. 6000 of 24000 gives
        // 0.25, and is shown as seconds with one decimal ("6.0秒"). Below 3000 ms the
        // minimum-length hint shows, and StartClickListener checks it.
        long duration = 24000;
        if (mConfig != null && mConfig.getDuration() > 0) {
            duration = mConfig.getDuration();
        }
        if (mMillisUntilFinished < 3000L) {
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setText(Html.fromHtml(ResourceUtil.getString(this,
                    "video_record_min_duration_tips")));
        } else {
            mTipsView.setVisibility(View.GONE);
        }

        if (mProgressView != null) {
            mProgressView.setProgress(1f * mMillisUntilFinished
                    / (float) duration);
        }
        mTimeCountView.setVisibility(View.VISIBLE);
        updateTimeCountPosition(1f * mMillisUntilFinished / (float) duration);
        mTimeCountView.setText(String.format("%.1f秒", (mMillisUntilFinished * 1f) / 1000));
    }

    @Override
    public void onError(Exception cause) {
        // Any recorder error ends the screen with result code 753245, passing the target file and
        // the exception text, or "unknow" when no exception was given.
        if (cause == null) {
            finishWithResult(mVideoFile, 753245, "unknow");
        } else {
            finishWithResult(mVideoFile, 753245, cause.toString());
        }
    }

    @Override
    public void onStopped(String errMsg) {
        // Stopping resets the progress, hides the countdown, stops the preview and moves to 227.
        // After a user cancel the views are left as they are, because the screen is already
        // closing.
        if (errMsg != null) {
            Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
        }
        mProgressView.setProgress(0);
        mTimeCountView.setVisibility(View.GONE);

        if (mRecorder != null) {
            mRecorder.stopPreview();
        }
        mFlashView.setSelected(false);
        mStatus = 227;
        if (!mUserForceClose) {
            updateViewsForState(mStatus);
        }
    }

    @Override
    public void onDurationReached() {
        // 录制中时长已到，停止录制
        if (mStartView != null && mStatus == 226) {
            mStartView.performClick();
            mHasBeginRecord = true;
        }
    }

    @Override
    public void onRecordingSaved() {
        // Lets onResume know a finished clip can be shown again.
        mHasBeginRecord = true;
    }

    public void toggleFlash() {
        // Flips between off and torch only while the flash button is not GONE. Any other flash
        // mode is written back unchanged, and the button's state is kept.
        if (mFlashView != null && mFlashView.getVisibility() != View.GONE) {
            String flashMode = mRecorder.getFlashMode();
            if (flashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_OFF)) {
                flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                mFlashView.setSelected(true);
            } else if (flashMode
                    .equalsIgnoreCase(Camera.Parameters.FLASH_MODE_TORCH)) {
                flashMode = Camera.Parameters.FLASH_MODE_OFF;
                mFlashView.setSelected(false);
            }

            mRecorder.setFlashMode(flashMode);
        }
    }

    private void updateTimeCountPosition(float percent) {
        if (mTimeCountView == null) {
            return;
        }
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mTimeCountView.getLayoutParams();
        // The left margin is the screen width times the fraction, capped so the label stays on
        // screen: 1080 px at 0.5 gives 540, and at 1.0 with a 120 px label it is capped to 960.
        int leftPadding = (int) (mScreenWidth * percent);
        leftPadding = leftPadding <= mScreenWidth - mTimeCountView.getMeasuredWidth() ?
                leftPadding : mScreenWidth - mTimeCountView.getMeasuredWidth();
        relativeParams.setMargins(leftPadding, relativeParams.topMargin, relativeParams.rightMargin, relativeParams.bottomMargin);
        mTimeCountView.setLayoutParams(relativeParams);
    }
}
