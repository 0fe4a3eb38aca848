package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class TribeTopBarClickListener implements View.OnClickListener {

    final TribeDetailActivity activity;

    TribeTopBarClickListener(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Retry only releases the container's list view. Nothing else is reset here.
        activity.templateContainer.releaseListView();
    }
}
