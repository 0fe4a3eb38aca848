/*
 * Runs on the UI thread after SaveTask finishes. It hides the saving overlay; on success it sets
 * RESULT_OK and finishes the activity, and on failure it shows a toast and leaves the editor open.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

class SaveResultRunnable implements Runnable{
    final SaveTask parent;
    private final boolean success;
    SaveResultRunnable(SaveTask parent,boolean success){
        this.parent = parent;
        this.success = success;
    }
    @Override
    public void run() {
        this.parent.activity.savingView.setVisibility(View.GONE);
        if (this.success) {
            this.parent.activity.setResult(Activity.RESULT_OK);
            this.parent.activity.finish();
        } else {
            Toast.makeText(this.parent.activity, "保存图片失败",
                    Toast.LENGTH_SHORT).show();
        }
    }
    
}
