/*
 * On click, collapses the titbit list by refreshing its adapter and hiding the more layout. It
 * does nothing while the adapter is null.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class TitbitCloseClickListener implements View.OnClickListener{
    final DetailTitbitView view;

    TitbitCloseClickListener(DetailTitbitView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.adapter != null) {
            view.adapter.onRefresh();
            view.moreLayout.setVisibility(View.GONE);
        }
    }
}
