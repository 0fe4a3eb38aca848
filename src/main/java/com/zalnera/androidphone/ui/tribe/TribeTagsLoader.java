/*
 * Loads the tribe list with the parameter appplt set to "aph" and hands the result to the layout's
 * handler. A non-empty list goes out as what 0 with the list as obj. A null or empty result sends
 * what -1, which shows the retry view.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Bundle;
import android.os.Message;

import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.android.data.achievement.TribeListTask;

import java.util.List;

class TribeTagsLoader implements Runnable {
    final TribeTagsLayout layout;

    TribeTagsLoader(TribeTagsLayout layout) {
        this.layout = layout;
    }

    public void run() {
        Bundle params = new Bundle();
        params.putString("appplt", "aph");

        TribeListTask task = new TribeListTask(params, false, this.layout.context);
        List<TribeInfo> resultList = (List<TribeInfo>) task.execute();
        if ((resultList != null) && (resultList.size() > 0)) {
            Message msg = this.layout.handler.obtainMessage(0, resultList);
            this.layout.handler.sendMessage(msg);

        } else {
            this.layout.handler.sendEmptyMessage(-1);
        }
    }
}
