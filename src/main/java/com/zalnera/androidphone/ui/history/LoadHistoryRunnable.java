/*
 * Collects the ids of history entries that are not in progress, requests their current channel
 * data through TribeInfoHolder, and posts the result to the adapter's handler. Local history is
 * always read. When the user is logged in, the account's watch records from DatabaseHelper2 are
 * also read and their ids added. Both lists are stored on the adapter, where
 * UpdateChannelInfoRunnable later reads them. The handler then passes the loaded channels to
 * addChannels.
 */
package com.zalnera.androidphone.ui.history;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.handler.TribeInfoHolder;
import com.zalnera.android.data.model.ChannelList;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

class LoadHistoryRunnable implements Runnable {

    final VideoHistoryAdapter adapter;

    LoadHistoryRunnable(VideoHistoryAdapter videohistoryadapter) {
        adapter = videohistoryadapter;
    }

    @Override
    public void run() {
        // Ids are added as "vid," pieces, so entries 12, 34 and 56 give "12,34,56," before the
        // trailing comma is removed.
        StringBuilder stringbuilder = new StringBuilder();
        if (!AccountPreferences.getLogin(adapter.context)) {
            // In this logged-out branch watchRecords keeps whatever value it already had; it is
            // not cleared.
            adapter.historyItems = adapter.historyStore.queryAll();
            if (adapter.historyItems != null && adapter.historyItems.size() > 0) {
                for (int i = 0; i < adapter.historyItems.size(); i++)
                    if (!adapter.isInProgress(adapter.historyItems.get(i).channel.getType(),
                            adapter.historyItems.get(i).channel.getState(),
                            adapter.parseIntOrDefault(adapter.historyItems.get(i).getVideo().getTitle())))
                        stringbuilder.append((new StringBuilder(String.valueOf(adapter.historyItems
                                .get(i).channel.getVid()))).append(",").toString());

            }
        } else {
            String s = AccountPreferences.getUsername(adapter.context);
            adapter.historyItems = adapter.historyStore.queryAll();
            adapter.watchRecords = DatabaseHelper2.getInstance(adapter.context).getRecords(s);
            if (adapter.historyItems != null && adapter.historyItems.size() > 0) {
                for (int j = 0; j < adapter.historyItems.size(); j++)
                    if (!adapter.isInProgress(adapter.historyItems.get(j).channel.getType(),
                            adapter.historyItems.get(j).channel.getState(),
                            adapter.parseIntOrDefault(adapter.historyItems.get(j).getVideo().getTitle())))
                        stringbuilder.append((new StringBuilder(String.valueOf(adapter.historyItems
                                .get(j).channel.getVid()))).append(",").toString());

            }
            // An id present in both local history and watch records is appended twice, because no
            // step removes duplicates.
            if (adapter.watchRecords != null && adapter.watchRecords.size() > 0) {
                // Watch records take their episode number from videoTitle through the static
                // parseEpisodeNumber, while local items use parseIntOrDefault on the video title.
                for (int k = 0; k < adapter.watchRecords.size(); k++)
                    if (!adapter.isInProgress(adapter.watchRecords.get(k).type,
                            adapter.watchRecords.get(k).state,
                            VideoHistoryAdapter.parseEpisodeNumber(adapter.watchRecords.get(k).videoTitle)))
                        stringbuilder.append(
                                (new StringBuilder(String.valueOf(adapter.watchRecords.get(k).vid)))
                                        .append(",").toString());

            }
        }
        Bundle bundle = new Bundle();
        if (stringbuilder.length() > 0) {
            // Removes the last comma. The step is skipped when nothing was collected, because
            // deleteCharAt(-1) would throw.
            stringbuilder.deleteCharAt(stringbuilder.length() - 1);
        }
        bundle.putString("ids", stringbuilder.toString());
        // These request parameters go to TribeInfoHolder as fixed strings alongside the id list.
        bundle.putString("c", "200");
        bundle.putString("s", "1");
        bundle.putString("virtual", "1");
        // With no ids, no request is made and no message is sent, so the adapter keeps its current
        // list.
        if (!TextUtils.isEmpty(stringbuilder.toString())) {
            try {
                ChannelList channellist = (new TribeInfoHolder(adapter.context, bundle))
                        .loadChannelList();
                // A null channel list also sends no message.
                if (channellist != null) {
                    Message message = new Message();
                    // 0 is the what value that HistoryHandler maps to addChannels.
                    message.what = 0;
                    message.obj = channellist.getChannels();
                    adapter.handler.sendMessage(message);
                }
            } catch (ParserConfigurationException parserconfigurationexception) {
                parserconfigurationexception.printStackTrace();
            } catch (SAXException saxexception) {
                saxexception.printStackTrace();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }
    }
}
