/*
 * Base view for player controls. It holds the current display mode and the controlCall it uses to
 * talk to the player, and it implements the player callbacks as empty methods. setMode reports
 * whether the mode changed. getBatteryIcon and updateNetworkIcon choose status icons from the
 * battery state and network type.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.ui.videoplayer.PlayerCallback2;
import com.zalnera.vas.gamecenter.R;

public class MediaControllerBase extends RelativeLayout implements PlayerCallback2 {
    /** How the controller shows: full screen, half screen (in a page), none, or radio (sound only). */
    public enum ControllerMode {
        FULL, HALF, NONE, RAIDO
    }


    /**
     * Starts as NONE. Within this class only setMode writes it, and the isFullMode, isHalfMode and
     * isRatioMode checks read it.
     */
    public MediaControllerBase.ControllerMode mode = MediaControllerBase.ControllerMode.NONE;
    public MediaControllerBase$IControlCall controlCall;
    /**
     * Never assigned in this class; updateNetworkIcon does nothing while it is null.
     */
    public ImageView signalStrengthIcon;
    public boolean showing;

    public MediaControllerBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MediaControllerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaControllerBase(Context context) {
        super(context);
    }

    public void setControlCall(MediaControllerBase$IControlCall control) {
        controlCall = control;
    }

    public void setTitle(String title) {

    }

    /**
     * Every PlayerCallback2 method and the hooks below do nothing here, so a subclass overrides
     * only the events it shows.
     */
    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onSizeChanged(int width, int height, int mode) {
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onBuffering(boolean percent) {
    }

    @Override
    public void onError(int code) {
    }

    /** A player info code (0 rendering started, 701/702 buffering start/end, 7 playing). */
    public void onInfo(int what) {
    }

    /** The play address is known and the stream is being opened. */
    public void onStreamReady() {
    }

    /** A new video starts: drop the last one's state; preview is true before its first frame. */
    public void reset(boolean preview) {
    }

    /** Redraw everything from the player's state. */
    public void onRefresh() {
    }

    /**
     * Stores the mode even when it is unchanged and returns true only for a real change. For
     * example, HALF to FULL gives true and FULL to FULL gives false.
     */
    public boolean setMode(MediaControllerBase.ControllerMode mode) {
        boolean changed = this.mode != mode;
        this.mode = mode;
        return changed;
    }

    /**
     * Charging gets the charging icon, and discharging, full and not charging share the plain
     * icon. BATTERY_STATUS_UNKNOWN or any other value gets the unknown icon.
     */
    protected int getBatteryIcon(int status) {
        if (BatteryManager.BATTERY_STATUS_CHARGING == status) {
            return R.drawable.stat_sys_battery_charge;
        } else if (BatteryManager.BATTERY_STATUS_DISCHARGING == status ||
                BatteryManager.BATTERY_STATUS_FULL == status ||
                BatteryManager.BATTERY_STATUS_NOT_CHARGING == status) {
            return R.drawable.stat_sys_battery;
        }
        return R.drawable.stat_sys_battery_unknown;
    }

    public boolean isFullMode() {
        return mode == MediaControllerBase.ControllerMode.FULL;
    }

    public boolean isHalfMode() {
        return mode == MediaControllerBase.ControllerMode.HALF;
    }

    /**
     * True in RAIDO, the sound-only mode.
     */
    public boolean isRatioMode() {
        return mode == MediaControllerBase.ControllerMode.RAIDO;
    }

    /**
     * Subclasses return true to hide the network icon on every network.
     */
    protected boolean shouldHideSignalStrengthIcon() {
        return false;
    }

    /**
     * Reads the network type again on each call, so it must be called again when connectivity
     * changes. Off mobile networks the icon is hidden. On mobile, users for whom
     * DeviceInfo2.isUnicomUser is true see player_unicom and all others see player_3g.
     */
    public void updateNetworkIcon() {
        if (shouldHideSignalStrengthIcon()) {
            if (signalStrengthIcon != null) {
                signalStrengthIcon.setVisibility(View.GONE);
            }
        } else {
            if (signalStrengthIcon != null) {
                if (NetworkUtils.isMobileNetwork(getContext())) {
                    if (DeviceInfo2.isUnicomUser(getContext())) {
                        signalStrengthIcon.setImageResource(R.drawable.player_unicom);
                        signalStrengthIcon.setVisibility(View.VISIBLE);
                    } else {
                        signalStrengthIcon.setImageResource(R.drawable.player_3g);
                        signalStrengthIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    signalStrengthIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
