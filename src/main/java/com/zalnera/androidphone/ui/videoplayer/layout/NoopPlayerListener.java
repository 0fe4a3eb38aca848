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
 * PlayerUi implementation in which every method ignores its arguments and changes nothing. The two
 * methods that return a value give fixed results: false and null.
 */
public class NoopPlayerListener implements PlayerUi {
    @Override
    public void reset() {

    }

    @Override
    public void setTitleTime(String title, String time) {

    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setScreenState(int screen, int loading) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showPrompt(String msg, String btn, View.OnClickListener listener) {

    }

    @Override
    public void setDownloadItems(String name, boolean skip, ArrayList<DownloadItem> items) {

    }

    /**
     * Always reports false, whatever the current state of the controls.
     */
    @Override
    public boolean delayHide() {
        return false;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void showDlnaDevices() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void setGone(boolean gone) {

    }

    @Override
    public void setTitle(String name) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    /**
     * Always returns null. A caller that might receive this instance must check the seek bar for
     * null before using it.
     */
    @Override
    public SeekBar getSeekBar() {
        return null;
    }

    @Override
    public void setSecondTitle(String name) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBufferStart() {

    }

    @Override
    public void takeScreenshot() {

    }

    @Override
    public void showMenus() {

    }

    @Override
    public void showQualityList(int index, List<Integer> defns, List<String> names) {

    }

    @Override
    public void setDownloadInfo(DownloadInfo downloadInfo) {

    }

    @Override
    public void setDownloadList(boolean visible, List<DownloadInfo> downloadInfos) {

    }

    @Override
    public void setSecondaryPosition(int position) {

    }

    @Override
    public void updateScreenState(int screen, int loading) {

    }

    @Override
    public void updateLoadingState(int screen, int loading) {

    }

    @Override
    public void setPlayingState(boolean visible) {

    }

    @Override
    public void setNextVisible(boolean visible) {

    }

    @Override
    public void release() {

    }

    @Override
    public void setDanmuState(DanmuState state) {

    }

    @Override
    public void setDlnaState(boolean b) {

    }

    @Override
    public void setDanmuVisible(boolean b) {

    }

    @Override
    public void setChannelDetail(ChannelDetail detail) {

    }

    @Override
    public void setLiveVideo(LiveVideo video) {

    }

    @Override
    public void setLockState(boolean b) {

    }

    @Override
    public void setProgress(int position) {

    }

    @Override
    public void setDuration(int position) {

    }

    @Override
    public void setBufferPercent(int position) {

    }

    @Override
    public void setChannelName(String name) {

    }

    @Override
    public void setTimeText(String time) {

    }

    @Override
    public void refreshLayout() {

    }
}
