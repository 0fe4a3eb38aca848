/*
 * When the report dialog closes, resumes the player of the owning listener's BriefIntroView,
 * pairing with the pause made before the dialog opened.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.DialogInterface;

class IntroDialogDismissListener implements DialogInterface.OnDismissListener {

    final IntroLoginClickListener owner;
    
    IntroDialogDismissListener(IntroLoginClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Skipped when the view has no player.
        if(owner.view.player != null) {
            owner.view.player.resumePlayback();
        }
    }

}
