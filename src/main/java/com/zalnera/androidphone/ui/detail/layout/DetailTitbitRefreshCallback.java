/*
 * Forwards each refresh event to the titbit view, which then recalculates its height.
 */
package com.zalnera.androidphone.ui.detail.layout;

class DetailTitbitRefreshCallback implements RefreshCallback {
    final DetailTitbitView view;

    DetailTitbitRefreshCallback(DetailTitbitView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.adjustHeight();
    }
}
