/*
 * Forwards row clicks to the fragment's adapter, reading the adapter field at click time so a
 * newer adapter receives later clicks.
 */
package com.zalnera.androidphone.ui.download;

import android.view.View;
import android.widget.AdapterView;

class DmpItemClickListener implements AdapterView.OnItemClickListener {

    final DownloadDmpListFragment fragment;

    DmpItemClickListener(DownloadDmpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.onItemClick(parent, view, position, id);
    }

}
