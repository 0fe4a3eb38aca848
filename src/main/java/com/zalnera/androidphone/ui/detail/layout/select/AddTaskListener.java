/*
 * Handles the result of adding one item's download task; VideoDownloader.addDownloadTasks
 * registers one of these per item. A failure puts a failure popup in the owner's shared toast. An
 * accepted add cancels the previous toast, detaches this listener from the task and refreshes the
 * adapter. Only the listener for the batch's last item shows the added popup, so a whole batch
 * ends in one popup.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

class AddTaskListener extends IDownloadListener.SimpleOnDownloadListener {

    private final DownloadManager manager;
    private final BaseAdapter adapter;
    private final List videos;
    private final DownloadItem video;
    final VideoDownloader owner;

    AddTaskListener(VideoDownloader owner, DownloadManager manager, BaseAdapter adapter, List videos, DownloadItem video) {
        this.owner = owner;

        this.manager = manager;
        this.adapter = adapter;
        this.videos = videos;
        this.video = video;
    }

    @Override
    public void onFailure(int taskId, int errorCode) {
        owner.toast = DetailUtils.showPopupToast("添加下载失败", owner.context);
    }

    @Override
    public void onTaskAdd(int taskId) {
        if(owner.toast != null){
            owner.toast.cancel();owner.toast = null;
        }
        //记录需要显示的toast并在下一个toast前调用cancel
        if (taskId >= 0) {
            // Once the add is accepted the listener is unregistered from its task, so later events
            // for that task no longer reach this object.
            manager.setDownloadListener(taskId, null);
            adapter.notifyDataSetChanged();

            // indexOf uses equals and returns the first match; with three items only the listener
            // built for the item at index 2 passes.
            if(videos.indexOf(video) == videos.size() - 1){
                String text = "已添加下载，请至下载中心查看";
                SpannableString sp = new SpannableString(text);
                // Span start 8 and exclusive end 12 tint characters 8 through 11 of the message
                // with new_blue.
                sp.setSpan(new ForegroundColorSpan(owner.context.getResources().getColor(R.color.new_blue)), 8, 12, 0);
                owner.toast = DetailUtils.showPopupToast(sp, owner.context);
            }

        }
    }
}
