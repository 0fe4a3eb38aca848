/*
 * Dialog button listener that passes its stored context to UnicomDialogHelper.openSettingsActivity
 * on click; the button index is ignored, so every button it is set on acts alike.
 */
package com.zalnera.androidphone.ui.unicom;

import android.content.Context;
import android.content.DialogInterface;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
        private final Context context;

        OpenSettingsClickListener(final Context context) {
            this.context = context;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            UnicomDialogHelper.openSettingsActivity(this.context);
        }
    }
