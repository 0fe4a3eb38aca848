/*
 * Download listener for the start-logo task that DownloadConfigHelper.refreshConfig queues. When
 * the manager reports the new task id, it logs the URL with that id. It then registers a
 * TaskNotificationHandler for the id through the DownloadManager obtained from the helper's
 * context.
 */
package com.zalnera.androidphone.ui.download;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.util.LogUtils;

class TaskAddListener extends IDownloadListener.SimpleOnDownloadListener
{
    final DownloadConfigHelper manager;
    private final String url;

    TaskAddListener(DownloadConfigHelper dl, String newUrl)
    {
        super();
        manager = dl;
        url = newUrl;
    }

    @Override
    public void onTaskAdd(int id)
    {
        LogUtils.info((new StringBuilder()).append("adlog: start download file ").append(url).append(", task id is ").append(id).toString());
        DownloadManager dm = DownloadManager.getInstance(manager.context);
        TaskNotificationHandler taskNotificationHandler = new TaskNotificationHandler(this);
        dm.setNotificationHandler(id, taskNotificationHandler);
    }

}
