/*
 * Dialog button listener that finishes the given activity when clicked, whichever button index the
 * dialog reports.
 */
package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

        private final Activity activity;

        FinishActivityListener(final Activity activity) {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            this.activity.finish();
        }
    }
