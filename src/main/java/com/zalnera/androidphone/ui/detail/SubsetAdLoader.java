/*
 * Ad callback tied to a subset fragment; loadAds creates one, and it adds no overrides.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.android.ad.callback.AdCallback;

class SubsetAdLoader extends AdCallback {

    final DetailSubsetFragment fragment;

    SubsetAdLoader(DetailSubsetFragment fragment) {
        this.fragment = fragment;
    }

}
