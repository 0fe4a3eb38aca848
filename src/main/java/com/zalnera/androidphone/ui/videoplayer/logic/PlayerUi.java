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
 */
public interface PlayerUi {
	void reset();

	void setTitleTime(String title, String time);

	void setPosition(int position);

	void setScreenState(int screen, int loading);

	void showMessage(String message);

	void showPrompt(String msg, String btn, View.OnClickListener listener);

	void setDownloadItems(String name, boolean skip, ArrayList<DownloadItem> items);

	boolean delayHide();

	void onPlayStart();

	void onPlayPause();

	void showDlnaDevices();

	void onPlayStop();

	void onPlayComplete();

	void onPlayError();

	void setGone(boolean gone);

	void setTitle(String name);

	void show();

	void hide();

	SeekBar getSeekBar();

	void setSecondTitle(String name);

	void showLoading();

	void hideLoading();

	void onBufferStart();

	void takeScreenshot();

	void showMenus();

	void showQualityList(int index, List<Integer> defns, List<String> names);

	void setDownloadInfo(DownloadInfo downloadInfo);

	void setDownloadList(boolean visible, List<DownloadInfo> downloadInfos);

	void setSecondaryPosition(int position);

	void updateScreenState(int screen, int loading);

	void updateLoadingState(int screen, int loading);

	void setPlayingState(boolean visible);

	void setNextVisible(boolean visible);

	void release();

	void setDanmuState(DanmuState state);

	void setDlnaState(boolean b);

	void setDanmuVisible(boolean b);

	void setChannelDetail(ChannelDetail detail);

	void setLiveVideo(LiveVideo video);

	void setLockState(boolean b);

	void setProgress(int position);

	void setDuration(int position);

	void setBufferPercent(int position);

	void setChannelName(String name);

	void setTimeText(String time);

	void refreshLayout();
}
