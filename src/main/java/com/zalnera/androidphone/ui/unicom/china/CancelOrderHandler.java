/*
 * Main-thread handler that turns cancel results into UI: 1 shows success, sets RESULT_OK and
 * finishes; 0 shows an error and finishes; 2 makes the web view visible again and keeps the screen
 * open.
 */
package com.zalnera.androidphone.ui.unicom.china;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

class CancelOrderHandler extends Handler {
	
	final ChinaUnicomCancelOrderActivity activity;

    CancelOrderHandler(final ChinaUnicomCancelOrderActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
        // Messages that arrive once the activity is finishing are dropped, so no toast or result
        // is set on a closing screen.
        if (!activity.isFinishing()) {
        	// Clearing the worker reference lets startCancelTask launch another attempt, which
        	// only matters after code 2 because codes 1 and 0 finish the activity.
        	activity.cancelThread = null;
			activity.notifySuccess();
            if(msg.what == 1) {
            	Toast.makeText(activity, R.string.unicom_cancel_order_ok, Toast.LENGTH_LONG).show();
            	activity.setResult(Activity.RESULT_OK);
            	activity.finish();
            } else if (msg.what == 0) {
            	Toast.makeText(activity, R.string.unicom_cancel_order_error, Toast.LENGTH_LONG).show();
            	activity.finish();
			} else if (msg.what == 2) {
				activity.webView.setVisibility(View.VISIBLE);
			}
        }
    }
}
