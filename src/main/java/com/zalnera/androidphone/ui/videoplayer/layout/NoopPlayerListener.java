package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.widget.SeekBar;

import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.danmu.DanmuState;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerUi;

import java.util.ArrayList;
import java.util.List;

/**
 * Do-nothing implementation of PlayerUi: every method has an empty body, except that getSeekBar
 * returns null and hideRightPanel returns false. It can stand in wherever a PlayerUi is required
 * but no player screen should react. The controller logic still runs, so controlCall actions
 * happen with no visible feedback. The class is public and not final, so a subclass can override
 * only the callbacks it needs.
 */
public class NoopPlayerListener implements PlayerUi {
    /**
     * Nothing to clear, since the class holds no state.
     */
    @Override
    public void reset() {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setTimeText(String timeLeft, String timeRight) {
    }

    @Override
    public void showError(String title, String text, View.OnClickListener listener) {
    }

    @Override
    public void updateLoadingState(boolean loading) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void showSeekProgress(int newPosition, int delta) {
    }

    /**
     * Play and pause taps still go through controlCall in PlayerControlClickListener. Only the
     * button-state update is dropped.
     */
    @Override
    public void updatePlayingState(boolean playing) {
    }

    @Override
    public void hideSeekView() {
    }

    @Override
    public void showBrightness(int brightness) {
    }

    @Override
    public void updateProgress(int currentTime, int totalTime) {
    }

    @Override
    public void setBuffering(boolean showLoader) {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void showLoadingTip(String text) {
    }

    @Override
    public void onLayoutRefresh(boolean shown) {
    }

    @Override
    public void showFastForward(int second) {
    }

    @Override
    public void onPlaybackStart() {
    }

    @Override
    public void setCenterProgressVisibility(int visibility) {
    }

    @Override
    public void setNumberText(String number) {
    }

    @Override
    public void setHalfFullEnabled(boolean enabled) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void showDlnaState() {
    }

    @Override
    public void hideDlnaLayout() {
    }

    @Override
    public void showVoiceLayout() {
    }

    @Override
    public void hideVoiceLayout() {
    }

    /**
     * Returns null instead of a bar, so any caller using the result must check for null first.
     */
    @Override
    public SeekBar getSeekBar() {
        return null;
    }

    @Override
    public void showVolumeText(int volume) {
    }

    @Override
    public void showVideoInfo(ChannelDetail info) {
    }

    @Override
    public void updateTime() {
    }

    @Override
    public void setBatteryLevel(int resId, int level) {
    }

    @Override
    public void setBatteryText(String batteryText) {
    }

    /**
     * The selection lists are ignored. With this implementation, a quality tap in
     * PlayerControlClickListener hides the controls but shows no chooser.
     */
    @Override
    public void showPlayerSelect(int currentIndex, List<Integer> values, List<String> names) {
    }

    @Override
    public void onSeekPosition(int position) {
    }

    @Override
    public void updateViews() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void showLiveSelect(LiveVideo live) {
    }

    @Override
    public void setQualityText(String quality) {
    }

    /**
     * Danmu changes are dropped here. The controller's danmuState field, controlCall and the saved
     * preference are still updated by PlayerControlClickListener.
     */
    @Override
    public void onDanmuStateChanged(DanmuState state) {
    }

    @Override
    public void showVideoSelect(String title, boolean isList, ArrayList<DownloadItem> list) {
    }

    @Override
    public void showLocalSelect(boolean isLive, List<DownloadInfo> list) {
    }

    @Override
    public void updateDownloadProgress(DownloadInfo downloadInfo) {
    }

    @Override
    public void showTips() {
    }

    @Override
    public void hideTips() {
    }

    /**
     * No panel appears, although callers such as the DLNA branch of PlayerControlClickListener
     * still hide the controls first.
     */
    @Override
    public void showDlnaPanel() {
    }

    @Override
    public void showMenu() {
    }

    @Override
    public void showScreenshot() {
    }

    /**
     * The lock is still toggled through controlCall. Only the lock icon update is lost.
     */
    @Override
    public void setLockState(boolean lock) {
    }

    /**
     * Returns false, so no right panel counts as hidden. PlayerControlClickListener ignores this
     * result.
     */
    @Override
    public boolean hideRightPanel() {
        return false;
    }

    @Override
    public void showControls() {
    }

    @Override
    public void hideControls() {
    }
}
