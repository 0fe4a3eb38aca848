/*
 * Hides the share guide overlay when it is tapped, through the guide's package-visible guideView.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class TribeShareGuideClickListener implements View.OnClickListener {

    TribeShareGuideClickListener(TribeShareGuide guide) {
        this.guide = guide;
    }

    final TribeShareGuide guide;

    @Override
    public void onClick(View v) {
        guide.guideView.setVisibility(View.GONE);
    }
}
