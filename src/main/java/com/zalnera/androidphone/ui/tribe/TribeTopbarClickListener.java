/*
 * Tapping the top bar asks the current template container, if one exists, to release its list
 * view.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class TribeTopbarClickListener implements View.OnClickListener {

    public TribeTopbarClickListener(TribeIndexFragment fragment) {
        this.fragment = fragment;
    }

	final TribeIndexFragment fragment;

	@Override
    public void onClick(View v) {
        if (fragment.templateContainer != null) {
            fragment.templateContainer.releaseListView();
        }
    }
}
