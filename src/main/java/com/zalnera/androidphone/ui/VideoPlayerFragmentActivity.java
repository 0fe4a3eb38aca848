/*
 * Hosts a full-screen VideoPlayerFragment that plays either on the device from the launching
 * intent or on a render device passed as "playingdevice". Playback waits for the fragment's
 * onPlayerReady callback, which resumes or starts a cast session, or hands the intent to the
 * fragment. Intents that arrive while the activity exists are held until onResume. An
 * accelerometer listener rotates the screen in full-play mode, and lifecycle events are forwarded
 * to the fragment.
 */
package com.zalnera.androidphone.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.MediaControllerBase.ControllerMode;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.layout.VideoPlayerFragment.Callback;
import com.zalnera.androidphone.ui.detail.orientation.OrientationCallback;
import com.zalnera.androidphone.ui.detail.orientation.OrientationSensorListener;
import com.zalnera.androidphone.ui.detail.orientation.PlayMode;
import com.zalnera.androidphone.ui.ms.CastSession;
import com.zalnera.androidphone.ui.ms.DeviceRegistry;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;
import com.zalnera.vas.gamecenter.R;

public class VideoPlayerFragmentActivity extends FragmentActivity implements Callback,
        OrientationCallback {
    private VideoPlayerFragment playerFragment;
    private OrientationSensorListener sensorListener;
    private int currentOrientation;
    /**
     * Intent from onNewIntent, applied and cleared on the next onResume.
     */
    private Intent pendingIntent;

    private CastSession castSession;
    /**
     * True whenever a playingdevice extra was given, even when no registered session existed.
     */
    private boolean hasPlayingDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.onActivityCreate(this);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_player_fragment);

        RenderDevice playingDevice = (RenderDevice) getIntent().getSerializableExtra("playingdevice");
        if (playingDevice != null) {
            // Reuses the registered session for this device; without one, a new session is built
            // from the playItem extra.
            castSession = DeviceRegistry.sessions.get(playingDevice.deviceId);
            hasPlayingDevice = true;
            if (castSession == null) {
                castSession = new CastSession();
                castSession.playSource = (PlaySource) getIntent().getSerializableExtra("playItem");
                castSession.device = playingDevice;
            }
        }

        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when none is found, which avoids a duplicate player.
        playerFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (playerFragment == null) {
            playerFragment = new VideoPlayerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, playerFragment).commit();
        }
        playerFragment.setCallback(this);
        // Autoplay is off because playback is started from onPlayerReady.
        playerFragment.setAutoPlay(false);
        startSensorListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity.onActivityResume(this);
        playerFragment.onHostResume();
        if (pendingIntent != null){
            // The held intent is replayed after the fragment resumes and then cleared, so it runs
            // only once.
            playerFragment.handleIntent(pendingIntent);
            playerFragment.resumePlayback();
            pendingIntent = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Not handled here; onResume, which follows a new intent, applies it.
        pendingIntent = intent;
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.onActivityPause(this);
        playerFragment.onHostPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerFragment.releaseCallbacks();
        stopSensorListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys hide the control panel but still go to super, so the volume changes as
        // usual.
        if (playerFragment != null && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            playerFragment.hideControllerPanel();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * This and the other empty callbacks need no action here.
     */
    @Override
    public void onVideoSelected(Video video) {

    }

    @Override
    public void onLiveItemSelected(LiveVideo liveVideo) {

    }

    @Override
    public void onControllerModeChanged(ControllerMode mode) {

    }

    @Override
    public void onPlaybackStateChanged(int state) {

    }

    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onPlayerPrepared() {

    }

    @Override
    public void onPlayerCompleted() {

    }

    @Override
    public void onPlayerError() {

    }

    @Override
    public void onPlayerReady() {
        if (hasPlayingDevice) {
            // With no registered session for the device, casting starts fresh from the stored
            // source; otherwise castSession is resumed.
            if (DeviceRegistry.sessions.get(castSession.device.deviceId) == null) {
                playerFragment.castWithSource(castSession.device, castSession.playSource);
            } else {
                playerFragment.resumeCastSession(castSession);
            }
        }

        playerFragment.setControllerMode(ControllerMode.FULL);
        // Local playback uses the launching intent; intents from onNewIntent go through onResume
        // instead.
        if (!hasPlayingDevice) {
            playerFragment.handleIntent(getIntent());
            playerFragment.resumePlayback();
        }
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onAdFinished() {

    }

    public void startSensorListener() {
        // Registers only once; later calls do nothing while a listener exists.
        if (sensorListener == null) {
            sensorListener = new OrientationSensorListener(this);
            sensorListener.setMode(PlayMode.MODE_FULLPLAY);
            SensorManager sm = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sm.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorListener.setCallback(this);
        }
    }

    public void stopSensorListener() {
        // Unregisters from the sensor service; the sensorListener field keeps its object.
        if (sensorListener != null) {
            SensorManager sm = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);

            sm.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are only passed to super.
        if (requestCode == 801) {
            LogUtils.debug("lihua skipAd");
            playerFragment.checkAccountLogin();
        }
    }

    public void refreshPlayer() {
        if (playerFragment != null) {
            playerFragment.resumePlayback();
        }

    }

    @Override
    public void onOrientationChanged(SensorEvent event, PlayMode currentMode) {
        // Rotates only when there is no play error, the mode is full-play, the sensed rotation
        // differs from the last one applied, and danmu is not shown.
        if (playerFragment.getPlayError() == null
                && currentMode == PlayMode.MODE_FULLPLAY
                && currentOrientation != sensorListener.lastRotation
                && !playerFragment.isDanmuShown()) {
            setRequestedOrientation(sensorListener.lastRotation);
            // Remembering the applied rotation stops repeated sensor events from requesting the
            // same orientation again.
            currentOrientation = sensorListener.lastRotation;
            // The fullscreen and keep-screen-on flags and the full controller mode are applied
            // again after each rotation.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            playerFragment.setControllerMode(ControllerMode.FULL);
        }
    }

    @Override
    public void onBackPressed() {
        // BipManager.setReferPage is called before the default back handling finishes the
        // activity.
        BipManager.getInstance(this).setReferPage();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not only after back is pressed.
        playerFragment.handleBack();
    }
}
