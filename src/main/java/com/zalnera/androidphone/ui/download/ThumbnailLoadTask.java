/*
 * Loads one video thumbnail off the UI thread for a LocalListAdapter row, then starts the next
 * queued load. The bitmap comes from MeetSDK, or from the default_image_horizontal drawable when
 * MeetSDK returns null. Either bitmap is cached under the path in thumbnailCache. After posting,
 * the adapter's runningTasks count drops by one and rises again if a pending task is taken, so it
 * tracks loads in flight.
 */
package com.zalnera.androidphone.ui.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.ppmedia.MeetSDK;

import com.zalnera.vas.gamecenter.R;

class ThumbnailLoadTask extends AsyncTask
{

    private String path;
    private LocalListHolder holder;
    final LocalListAdapter adapter;

    public ThumbnailLoadTask(LocalListAdapter adapter, String p, LocalListHolder h)
    {
        this.adapter = adapter;
        path = p;
        holder = h;
    }

    protected Bitmap loadThumbnail(Void... params)
    {
        Bitmap thumbnail = MeetSDK.createVideoThumbnail(path, 3);
        if (thumbnail == null)
            thumbnail = BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.default_image_horizontal);
        // The fallback image is cached too, so a later lookup for this path finds it.
        LocalListAdapter.thumbnailCache.put(path, thumbnail);
        return thumbnail;
    }

    protected void applyThumbnail(Bitmap thumbnail)
    {
        if (thumbnail != null)
            holder.thumbnail.setImageBitmap(thumbnail);
        adapter.runningTasks.getAndDecrement();
        // Start the most recently queued task, if any
        if (adapter.pendingTasks.size() > 0)
        {
            ThumbnailLoadTask nextTask;
            synchronized (adapter.taskLock)
            {
                nextTask = adapter.pendingTasks.getLast();
                adapter.pendingTasks.removeLast();
            }
            adapter.runningTasks.getAndIncrement();
            // Runs from onPostExecute on the UI thread and passes an empty Void array, which
            // matches the cast in doInBackground.
            nextTask.execute(new Void[0]);
        }
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadThumbnail((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        applyThumbnail((Bitmap)obj);
    }
}
