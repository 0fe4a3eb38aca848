/*
 * Copies the latest type and state from freshly loaded channel data into the adapter's history
 * items and watch records, and writes each matched entry back to its store. For each loaded
 * channel it scans both lists in full, so one channel can update several entries.
 */
package com.zalnera.androidphone.ui.history;

import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.model.ChannelInfo;

import java.util.ArrayList;

class UpdateChannelInfoRunnable implements Runnable {
    final VideoHistoryAdapter adapter;
    /**
     * Raw list whose elements are cast to ChannelInfo when read, so an element of any other type
     * fails with ClassCastException.
     */
    private final ArrayList channelInfos;

    UpdateChannelInfoRunnable(VideoHistoryAdapter historyAdapter, ArrayList loadedInfos) {
        adapter = historyAdapter;
        channelInfos = loadedInfos;
    }

    @Override
    public void run() {
        if (channelInfos != null && channelInfos.size() > 0) {
            for (int i = 0; i < channelInfos.size(); i++) {
                if (adapter.historyItems != null && adapter.historyItems.size() > 0) {
                    // Local items match when their getVid() equals the loaded channel's getVid()
                    // by ==. Watch records hold vid as text and match the channel vid written in
                    // decimal, so vid 42 matches "42".
                    for (int j = 0; j < adapter.historyItems.size(); j++)
                        if (adapter.historyItems.get(j).channel
                                .getVid() == ((ChannelInfo) channelInfos.get(i))
                                .getVid()) {
                            adapter.historyItems.get(j).channel
                                    .setType(((ChannelInfo) channelInfos.get(i)).getType());
                            adapter.historyItems.get(j).channel
                                    .setState(((ChannelInfo) channelInfos.get(i)).getState());
                            try {
                                // Each matched item is saved again with all its stored fields plus
                                // the trailing true. A failure is printed and the loop goes on to
                                // the next item.
                                adapter.historyStore
                                        .save(adapter.historyItems.get(j).channel,
                                                adapter.historyItems.get(j).video,
                                                adapter.historyItems.get(j).playPosition,
                                                adapter.historyItems.get(j).duration,
                                                adapter.historyItems.get(j).source,
                                                adapter.historyItems.get(j).extra,
                                                adapter.historyItems.get(j).lastViewTime, true);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                }
                if (adapter.watchRecords != null && adapter.watchRecords.size() > 0) {
                    // Unlike the history save, updateRecord is not inside a try, so an exception
                    // from it propagates out of run.
                    DatabaseHelper2 helper = DatabaseHelper2.getInstance(adapter.context);
                    for (int k = 0; k < adapter.watchRecords.size(); k++)
                        if (adapter.watchRecords.get(k).vid
                                .equals((new StringBuilder(String.valueOf(((ChannelInfo) channelInfos.get(i))
                                        .getVid()))).toString())) {
                            adapter.watchRecords.get(k).type = ((ChannelInfo) channelInfos.get(i))
                                    .getType();
                            adapter.watchRecords.get(k).state = ((ChannelInfo) channelInfos.get(i))
                                    .getState();
                            helper.updateRecord(adapter.watchRecords.get(k));
                        }

                }
            }

        }
    }
}
