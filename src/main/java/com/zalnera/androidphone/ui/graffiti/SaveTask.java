/*
 * Background half of saving: captures the canvas, with or without the logo according to withLogo,
 * passes it with picPath to bitmapSaver, and posts the outcome to the UI thread through
 * SaveResultRunnable.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.graphics.Bitmap;

class SaveTask implements Runnable{
    final GraffitiActivity activity;
    SaveTask(GraffitiActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
            Bitmap bmp = this.activity.graffitiView.captureBitmap(
                    this.activity.withLogo);
            boolean saved = this.activity.bitmapSaver.saveIfCached(bmp,
                    this.activity.picPath);
            this.activity.runOnUiThread(new SaveResultRunnable(this,saved));
    }

}
