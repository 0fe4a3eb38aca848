/*
 * Routes select-all clicks to the fragment's selectAll, which toggles every row through the
 * adapter.
 */
package com.zalnera.androidphone.ui.download;

import android.view.View;

class SelectAllClickListener2 implements View.OnClickListener {

    final DownloadDmpListFragment fragment;

    SelectAllClickListener2(DownloadDmpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectAll();
    }
}
