/*
 * Reports a click with the template's whole dataModel, then runs the optional switchListener
 * callback. The report always comes first, and a null listener is skipped.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

class OverlapImageClickListener implements View.OnClickListener {

    final OverlapImageTemplate template;

    OverlapImageClickListener(OverlapImageTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        template.reportClick(template.dataModel);

        if (null != template.switchListener) {
            template.switchListener.onAction();
        }
    }
}
