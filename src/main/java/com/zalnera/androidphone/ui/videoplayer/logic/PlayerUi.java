package com.zalnera.androidphone.ui.videoplayer.logic;

import android.view.View;
import android.widget.SeekBar;
import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.danmu.DanmuState;
import java.util.ArrayList;
import java.util.List;

/**
 * The controls of one controller mode (full screen, half screen, radio): what VideoPlayerController tells them.
 * NoopPlayerListener answers all of it with nothing; PlayerControlLayout, PlayerControlPanel and RadioLayout draw it.
 */
public interface PlayerUi {
	void reset();

	void setTitle(String title);

	void setTimeText(String timeLeft, String timeRight);

	void showError(String title, String text, View.OnClickListener listener);

	void updateLoadingState(boolean loading);

	/** Loading starts or ends as in updateLoadingState; a play error's message that is up stays up. */
	default void setLoading(boolean loading) {
		updateLoadingState(loading);
	}

	void onEnd();

	void showSeekProgress(int newPosition, int delta);

	void updatePlayingState(boolean playing);

	void hideSeekView();

	void showBrightness(int brightness);

	void updateProgress(int currentTime, int totalTime);

	void setBuffering(boolean showLoader);

	void onPrepare();

	void showLoadingTip(String text);

	void onLayoutRefresh(boolean shown);

	void showFastForward(int second);

	void onPlaybackStart();

	void setCenterProgressVisibility(int visibility);

	void setNumberText(String number);

	void setHalfFullEnabled(boolean enabled);

	void onResume();

	void onPause();

	void showDlnaState();

	void hideDlnaLayout();

	void showVoiceLayout();

	void hideVoiceLayout();

	SeekBar getSeekBar();

	void showVolumeText(int volume);

	void showVideoInfo(ChannelDetail info);

	void updateTime();

	void setBatteryLevel(int resId, int level);

	void setBatteryText(String batteryText);

	void showPlayerSelect(int currentIndex, List<Integer> values, List<String> names);

	void onSeekPosition(int position);

	void updateViews();

	void refreshData();

	void showLiveSelect(LiveVideo live);

	void setQualityText(String quality);

	void onDanmuStateChanged(DanmuState state);

	void showVideoSelect(String title, boolean isList, ArrayList<DownloadItem> list);

	void showLocalSelect(boolean isLive, List<DownloadInfo> list);

	void updateDownloadProgress(DownloadInfo downloadInfo);

	void showTips();

	void hideTips();

	void showDlnaPanel();

	void showMenu();

	void showScreenshot();

	void setLockState(boolean lock);

	/** Closes the right panel; true when it was open. */
	boolean hideRightPanel();

	/** Shows the top and bottom bars. */
	void showControls();

	void hideControls();
}
