/*
 * Confirm-button handler for the batch delete dialog: for each id in order, it looks up that id's
 * info map and passes its "mimeType" and "path" entries to DownloadDeleteUtils.deleteDownload.
 */
package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

class BatchDeleteClickListener implements DialogInterface.OnClickListener {

    private final Long[] ids;

    private final HashMap infos;

    private final Context context;

    BatchDeleteClickListener(Long[] ids, HashMap infos, Context context) {
        this.ids = ids;
        this.infos = infos;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int i = 0, size = ids.length; i < size; i++) {
            // Each id must be a key in infos, whose value is a map from field name to value.
            HashMap map = (HashMap) infos.get(ids[i]);
            DownloadDeleteUtils.deleteDownload(context, ids[i], (String) map.get("mimeType"),
                    (String) map.get("path"));
        }
    }

}
