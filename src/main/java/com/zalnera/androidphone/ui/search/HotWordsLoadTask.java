/*
 * Fetches search hot words off the UI thread and reports the outcome to the view's handler as a
 * code. -1 means no network, 1 carries the data object, and 0 means no word list came back.
 */
package com.zalnera.androidphone.ui.search;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.androidphone.utils.AppHelper;

class HotWordsLoadTask implements Runnable {

  final HotWordsView hotWordsView;

  HotWordsLoadTask(HotWordsView hotWordsView) {
    this.hotWordsView = hotWordsView;
  }

  @Override
  public void run() {
    if (!AppHelper.getInstance().isNetworkConnected(hotWordsView.context)) {
      hotWordsView.handler.sendEmptyMessage(-1);
    } else {
      // Set only when a request is actually made; the no-network path leaves the flag as it was.
      hotWordsView.loading = true;
      hotWordsView.hotWordsData = DataService.get(hotWordsView.context).getSearchHotWords(10, 1);
      // A null result or a null word list falls through to code 0.
      if (hotWordsView.hotWordsData != null
          && hotWordsView.hotWordsData.getWords() != null
          && hotWordsView.hotWordsData.getWords().size() >= 0) {
        Message msg = hotWordsView.handler.obtainMessage(1, hotWordsView.hotWordsData);
        hotWordsView.handler.sendMessage(msg);
      } else {
        hotWordsView.handler.sendEmptyMessage(0);
      }
    }
  }
}
