/*
 * Reacts to changes in the downloads table, which the fragment watches between onStart and onStop,
 * by requerying its cursor, leaving edit mode and refreshing the storage size.
 */
package com.zalnera.androidphone.ui.download;

import android.database.ContentObserver;
import android.os.Handler;

class DmpContentObserver extends ContentObserver {

    final DownloadDmpListFragment fragment;

    DmpContentObserver(DownloadDmpListFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (fragment.cursor != null) {
            fragment.cursor.requery();
            fragment.setEditMode(false);
        }
        fragment.storageSizeView.updateStorageSize();
    }

}
