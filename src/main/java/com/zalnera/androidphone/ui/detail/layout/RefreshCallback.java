/*
 * Callback fired on refresh. DetailTitbitRefreshCallback implements it to readjust the titbit
 * view's height.
 */
package com.zalnera.androidphone.ui.detail.layout;

public interface RefreshCallback {
    void onRefresh();
}
