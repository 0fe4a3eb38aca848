/*
 * Single click handler for the player's controls, dispatching on the clicked view's id to the
 * VideoPlayerController. Most branches first close the right panel through playerUi. They then act
 * through controlCall for playback, quality, DLNA, danmu and lock, update playerUi to match, and
 * log an analytics event. The quality branch builds a chooser only from the qualities controlCall
 * reports. The danmu branch keeps the controller's danmuState, controlCall and the saved
 * preference in step. Ids that match no branch do nothing.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.danmu.DanmuState;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

class PlayerControlClickListener implements View.OnClickListener {
    final VideoPlayerController controller;

    PlayerControlClickListener(VideoPlayerController controller) {
        this.controller = controller;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.player_back) {
            controller.onBackClick();
        } else if (view.getId() == R.id.player_play) {
            controller.playerUi.hideRightPanel();
            // If needsRefresh is false or playback is not active, the button restarts playback.
            // Otherwise it pauses or resumes according to the current playing state, updating the
            // button before calling the player.
            if (!controller.needsRefresh || !controller.isPlaybackActive()) {
                controller.controlCall.restartPlay();
            } else if (controller.controlCall.isPlaying()) {
                AccountManager.reportEvent(controller.getContext(), "play_pause_switch", "pause");
                controller.playerUi.updatePlayingState(false);
                controller.controlCall.pause();
            } else {
                AccountManager.reportEvent(controller.getContext(), "play_pause_switch", "play");
                controller.playerUi.updatePlayingState(true);
                controller.controlCall.resume();
            }
        } else if (view.getId() == R.id.player_halffull) {
            controller.playerUi.hideRightPanel();
            // Switching between half and full mode happens only while needsRefresh is set.
            if (controller.needsRefresh) {
                controller.switchMode();
                DetailEventTracker.trackPlayerEvent(controller.getContext(), "bip—ad—bp—quanp");
            }
        } else if (view.getId() == R.id.player_next) {
            controller.playerUi.hideRightPanel();
            controller.controlCall.playNext();
            DetailEventTracker.trackPlayerEvent(controller.getContext(), "bip—ad—qp—xiayj");
        } else if (view.getId() == R.id.player_quality) {
            controller.playerUi.hideRightPanel();
            List<String> names = new ArrayList();
            List<Integer> defns = new ArrayList();
            // Qualities are checked from 4 down to 1, so the list runs highest first, and selected
            // becomes the list position of the current quality. Example: if only 3 and 1 are
            // available and the current quality is 1, the list has two entries and selected is 1.
            // If the current quality is not offered, selected stays -1.
            int selected = -1;
            int opt = 0;
            int defn = this.controller.controlCall.getQuality();
            if (this.controller.controlCall.hasQuality(4)) {
                if (defn == 4) {
                    selected = opt;
                }
                opt++;
                names.add(this.controller.getContext().getString(R.string.player_quality_bd));
                defns.add(Integer.valueOf(4));
            }
            if (this.controller.controlCall.hasQuality(3)) {
                if (defn == 3) {
                    selected = opt;
                }
                opt++;
                names.add(this.controller.getContext().getString(R.string.player_quality_high));
                defns.add(Integer.valueOf(3));
            }
            if (this.controller.controlCall.hasQuality(2)) {
                if (defn == 2) {
                    selected = opt;
                }
                opt++;
                names.add(this.controller.getContext().getString(R.string.player_quality_middle));
                defns.add(Integer.valueOf(2));
            }
            if (this.controller.controlCall.hasQuality(1)) {
                if (defn == 1) {
                    selected = opt;
                }
                opt++;
                names.add(this.controller.getContext().getString(R.string.player_quality_low));
                defns.add(Integer.valueOf(1));
            }
            // The chooser opens only when at least one quality is available, and the controls are
            // hidden before it opens.
            if (names != null && !names.isEmpty()) {
                this.controller.hideControlsNow();
                this.controller.playerUi.showPlayerSelect(selected, defns, names);
                DetailEventTracker.trackPlayerEvent(this.controller.getContext(), "bip—ad—qp—mal");
            }
        } else if (R.id.player_select == view.getId()) {
            // The select button acts only while autoHide is set; otherwise the click returns
            // early.
            if (this.controller.autoHide) {
                this.controller.updateCurrentInfo();
            } else {
                return;
            }
        } else if (R.id.player_dlna == view.getId()) {
            // In full mode the DLNA panel opens inside the player. Otherwise controlCall handles
            // the click, and the event tag depends on whether controlCall reports live content.
            if (this.controller.isFullMode()) {
                this.controller.hideControlsNow();
                this.controller.playerUi.showDlnaPanel();
                DetailEventTracker.trackPlayerEvent(this.controller.getContext(), "bip—ad—qp—duop");
            } else {
                this.controller.controlCall.onDlnaClick();
                if (this.controller.controlCall.isLive()) {
                    DetailEventTracker.trackPlayerEvent(this.controller.getContext(), "bip—ad—zb—duop");
                } else {
                    DetailEventTracker.trackPlayerEvent(this.controller.getContext(), "bip—ad—db—duop");
                }
            }
            // Recorded in both modes.
            VideoPlayerController.recordDlnaOperate(this.controller.getContext());
        } else if (R.id.dlna_pull == view.getId()) {
            this.controller.playerUi.hideRightPanel();
            // Stops casting through controlCall first, then turns off the controller's casting
            // state.
            this.controller.controlCall.stopDlna();
            this.controller.disableCasting();
        } else if (R.id.player_menus == view.getId()) {
            this.controller.hideControlsNow();
            this.controller.playerUi.showMenu();
        } else if (R.id.player_danmubtn == view.getId()) {
            // Toggles only between ON and OFF; any other state logs an error, and playerUi is
            // still notified with the unchanged state. The preference is saved as the string
            // "true" or "false".
            if (this.controller.danmuState == DanmuState.ON) {
                this.controller.danmuState = DanmuState.OFF;
                this.controller.controlCall.setDanmuEnabled(false);
                DisplayPrefs.setDanmuSwitch(this.controller.getContext(), "false");
                DetailEventTracker.trackPlayerEvent(this.controller.getContext(), "bip—ad—qp—danmyc");
            } else if (this.controller.danmuState == DanmuState.OFF) {
                this.controller.danmuState = DanmuState.ON;
                this.controller.controlCall.setDanmuEnabled(true);
                DisplayPrefs.setDanmuSwitch(this.controller.getContext(), "true");
                DetailEventTracker.trackPlayerEvent(this.controller.getContext(), "bip—ad—qp—danmxs");
            } else {
                LogUtils.error("~~danmu btn error~~");
            }
            this.controller.playerUi.onDanmuStateChanged(this.controller.danmuState);
        } else if (R.id.player_danmu_send == view.getId()) {
            this.controller.controlCall.showDanmuInput();
            DetailEventTracker.trackPlayerEvent(this.controller.getContext(), "bip—ad—qp—shurdm");
        } else if (R.id.player_shotcut == view.getId()) {
            this.controller.playerUi.showScreenshot();
        } else if (R.id.player_lockbtn == view.getId()) {
            // After toggling, the lock state is read back from controlCall rather than inverted
            // locally, so playerUi shows what controlCall reports. The hide timer is reset after
            // the controls are hidden.
            this.controller.controlCall.toggleLock();
            boolean lockSuccess = this.controller.controlCall.isLocked();
            this.controller.playerUi.setLockState(lockSuccess);
            this.controller.hideControlsNow();
            this.controller.resetHideTimer();
            if (lockSuccess) {
                DetailEventTracker.trackPlayerEvent(this.controller.getContext(), "bip—ad—qp—suodxz");
            } else {
                DetailEventTracker.trackPlayerEvent(this.controller.getContext(), "bip—ad—qp—jiechusd");
            }
        }
    }
}
