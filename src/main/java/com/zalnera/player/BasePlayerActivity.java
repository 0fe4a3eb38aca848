/*
 * Full-screen activity that keeps the screen on and plays the file or http URI from a VIEW intent
 * in videoView, which a subclass creates in initView along with loadingView. If the intent carries
 * no playable URI, the activity finishes, both at creation and when a new intent arrives. Playback
 * is handed to videoView.c only once the user can see it: either on resume with no lock screen, or
 * when the unlock broadcast arrives. onPause calls videoView.d, and onDestroy calls videoView.a
 * and unregisters the unlock receiver.
 */
package com.zalnera.player;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;

public abstract class BasePlayerActivity extends BaseActivity implements
        BaseMediaPlayer.OnCompletionListener, BaseMediaPlayer.OnErrorListener,
        BaseMediaPlayer.OnPreparedListener, BaseMediaPlayer.OnSeekCompleteListener {
    protected BaseVideoView videoView;
    protected BaseMediaLoading loadingView;
    /**
     * Logs every action it receives, but reacts only to ACTION_USER_PRESENT, which Android sends
     * once the user unlocks the device.
     */
    private BroadcastReceiver userPresentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                LogUtils.error("action:" + intent.getAction());
                if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    onUserPresent();
                }
            }
        }
    };

    /**
     * Static so it can be called with any Context. It returns true while the lock screen restricts
     * input.
     */
    public static final boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    protected abstract void initView();

    /**
     * Final, so the unlock broadcast and onResume reach videoView through this one path.
     */
    final void onUserPresent() {
        if (videoView != null) {
            videoView.c();
        }
    }

    protected void registerUserPresentReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(userPresentReceiver, filter);
        } catch (Exception e) {
            // registration failures are ignored
        }
    }

    /**
     * videoView is told first, then the receiver is removed so no unlock broadcast reaches a
     * destroyed activity.
     */
    protected void release() {
        if (videoView != null) {
            videoView.a();
        }
        unregisterUserPresentReceiver();
    }

    protected void unregisterUserPresentReceiver() {
        try {
            unregisterReceiver(userPresentReceiver);
        } catch (Exception e) {
            // the receiver may not be registered
        }
    }

    protected boolean getParam() {
        boolean rtn = false;
        Intent intent = getIntent();
        if (intent != null) {
            if (loadingView != null) {
                loadingView.a("");
            }
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    LogUtils.error("uri:" + uri);
                    String scheme = uri.getScheme();
                    if ("file".equals(scheme) || "http".equals(scheme)) {
                        if (videoView != null) {
                            videoView.a(null, uri);
                        }
                        rtn = true;
                    }
                }
            }
        }
        return rtn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this comes before
        // initView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        // finish does not end onCreate, so the receiver below is still registered and onDestroy's
        // release removes it.
        if (!getParam()) {
            finish();
        }
        registerUserPresentReceiver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.error("onDestroy");
        release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getParam reads the new one; videoView.a is called before
        // the new URI is loaded.
        setIntent(intent);
        if (videoView != null) {
            videoView.a();
        }
        if (!getParam()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.error("onPause");
        if (videoView != null) {
            videoView.d();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.error("onResume");
        // While the lock screen is up, resuming waits for the ACTION_USER_PRESENT broadcast
        // instead.
        if (!isKeyguardLocked(this)) {
            onUserPresent();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.error("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.error("onStop");
    }
}
