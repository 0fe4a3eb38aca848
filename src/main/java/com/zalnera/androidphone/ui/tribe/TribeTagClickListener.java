/*
 * Bound to one tag position when it is created. A click on the view it is attached to selects that
 * tag in the TribeTagsView.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class TribeTagClickListener implements View.OnClickListener {
    final TribeTagsView view;
    private final int position;

    TribeTagClickListener(TribeTagsView view, int position) {
        this.view = view;
        this.position = position;
    }

    public void onClick(View clickedView) {
        this.view.selectTag(this.position);
    }
}
