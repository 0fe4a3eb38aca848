/*
 * Lists the user's subscriptions from a SubscribeManager cursor, with pull-to-refresh, paged
 * loading and an edit mode for deleting selected entries. onCreate binds the cursor to a
 * SubscribeCursorAdapter and starts the first page load, and onResume queues
 * LoadSubscribeInfoTask. Both loads run on ThreadPool and set requesting, which makes loadNextPage
 * return early. The tasks and SubscribeHandler work on shared fields such as page, hasMore,
 * channelMap and the history and subscription lists. Helper methods build hint and subtitle text
 * from history, subscription and channel data.
 */
package com.zalnera.androidphone.ui.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.push.subscribe.SubscribeManager;
import com.zalnera.vas.gamecenter.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubscribeActivity extends BaseActivity implements View.OnClickListener {
    SubscribeManager pushManager;
    PullToRefreshListView listView;
    SubscribeCursorAdapter adapter;
    List<FavoriteItem> subscribedVideos, subscribedCache;
    List<ChannelVideo> historyVideos, historyCache;
    Cursor cursor;

    /**
     * requesting keeps loadNextPage from queuing a second load; startLoad and loadNextPage both
     * set it.
     */
    boolean editMode, hasMore, requesting;
    /**
     * IDs chosen in edit mode; cleared on entering edit mode and passed to removeSubscriptions on
     * delete.
     */
    Set<Long> selectedIds = new HashSet<Long>();
    /**
     * Page index passed to LoadSubscribeListTask by loadNextPage.
     */
    int page;
    HashMap<Long, ChannelInfo> channelMap;

    View progressView;
    /**
     * Bound to the looper of the thread that creates the activity, so messages posted by load
     * tasks run there.
     */
    Handler handler = new SubscribeHandler(this);

    private TextView editButton;

    private AdapterView.OnItemClickListener itemClickListener = new SubscribeItemClickListener(this);

    /**
     * Refreshes the manager's data first, then requeries so the adapter's cursor reflects the
     * change.
     */
    final void refreshData() {
        pushManager.refreshSubscriptions();
        if (null != cursor) {
            cursor.requery();
        }
    }

    @Override
    protected void onNewIntent(Intent it) {
        super.onNewIntent(it);
        // pushManager is assigned in onCreate, so it is checked before clearing.
        if (null != pushManager) {
            pushManager.clearSubscriptions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so right after onCreate both the info task
        // and the first page load are queued.
        startLoad();
    }

    private void deleteSelected() {
        // An empty selection does nothing; otherwise the selected IDs are removed and the cursor
        // is requeried.
        if (!selectedIds.isEmpty()) {
            pushManager.removeSubscriptions(selectedIds);
            if (cursor != null) {
                cursor.requery();
            }
        }
    }

    private void startLoad() {
        // Sets the flag without checking it, so a resume always queues the info task and
        // loadNextPage returns early until the flag is cleared.
        requesting = true;
        ThreadPool.add(new LoadSubscribeInfoTask(this));
    }

    final void loadNextPage() {
        // Checks in this order: a load already in flight, then the network (showing a toast on
        // failure). Only then does it hide the empty view and queue the task for the current page.
        if (requesting) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        findViewById(R.id.empty_view).setVisibility(View.GONE);
        requesting = true;
        ThreadPool.add(new LoadSubscribeListTask(this, page));
    }


    private void confirmClear() {
        // With nothing to clear, it just toggles edit mode and shows no dialog.
        if (adapter == null || adapter.getCount() <= 0) {
            toggleEditMode();
            return;
        }

        // The positive button's SubscribeConfirmListener carries out the clearing; the negative
        // button has no listener and only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.dialog_title)
                .setMessage(getString(R.string.subscribe_clear))
                .setPositiveButton(R.string.yes, new SubscribeConfirmListener(this))
                .setNegativeButton(R.string.no, null).create().show();
    }

    public void toggleEditMode() {
        // Entering edit mode turns off pull-refresh, resets the selected-count label to 0, clears
        // selectedIds and shows the bottom bar. Leaving it restores pull-refresh and hides the
        // bar. The adapter is then notified so rows redraw in the new mode.
        editMode = !editMode;
        if (editMode) {
            listView.setPullRefreshEnable(false);
            TextView tv = (TextView) findViewById(R.id.recent_delete_has_selected);
            tv.setText(getString(R.string.recent_delete_has_selected, 0));
            selectedIds.clear();
            findViewById(R.id.recent_bottom_bar).setVisibility(View.VISIBLE);
            editButton.setBackgroundResource(R.drawable.live_buy_status);
            editButton.setBackgroundResource(R.drawable.aphone_recently_cancel_button);
            editButton.setText(R.string.recent_cancel);
        } else {
            listView.setPullRefreshEnable(true);
            findViewById(R.id.recent_bottom_bar).setVisibility(View.GONE);
            editButton.setBackgroundResource(R.drawable.live_buy_status);
            editButton.setText(R.string.recent_edit);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onClick(View v) {
        if (R.id.edit_btn == v.getId()) {
            // The edit button does nothing until channelMap has entries.
            if (channelMap == null || channelMap.isEmpty()) {
                return;
            }
            toggleEditMode();
        } else if (R.id.recent_delete_has_selected == v.getId()) {
            // Deletes the selection and then toggles edit mode, which switches it off if it was
            // on.
            deleteSelected();
            toggleEditMode();
        } else if (R.id.recent_empty == v.getId()) {
            confirmClear();
        }
    }

    /**
     * Checks history first, matching the channel vid and using the last-viewed title. It then
     * checks subscriptions, comparing the vid as text with item.vid and using the subscription
     * subtitle. For example, vid 1001 matches a FavoriteItem whose vid is "1001". Returns null
     * when neither list matches.
     */
    String getWatchedHint(long vidOfEpisode) {
        if (historyVideos != null && !historyVideos.isEmpty()) {
            for (ChannelVideo item : historyVideos) {
                if (item.getChannelInfo() != null && item.getChannelInfo().getVid() == vidOfEpisode) {
                    return String.format(getString(R.string.detail_subscribe_watched),
                            getLastViewTitle(item));
                }
            }
        }
        if (subscribedVideos != null && !subscribedVideos.isEmpty()) {
            for (FavoriteItem item : subscribedVideos) {
                if (String.valueOf(vidOfEpisode).equals(item.vid)) {
                    return String.format(getString(R.string.detail_subscribe_watched),
                            getSubscribeSubtitle(item));
                }
            }
        }
        return null;
    }

    private String getLastViewTitle(ChannelVideo item) {
        String title = "";
        if (item == null || item.getChannelInfo() == null || item.getVideo() == null) {
            return title;
        }

        ChannelInfo channelInfo = item.getChannelInfo();
        Video video = item.getVideo();
        // For channel types "2" and "3" the title is parsed as an episode number and formatted
        // into recent_lastview_subvideo; a non-numeric title is logged and falls through to the
        // raw title.
        if ("2".equals(channelInfo.getType()) || "3".equals(channelInfo.getType())) {
            try {
                return getString(R.string.recent_lastview_subvideo,
                        Integer.parseInt(video.getTitle()));
            } catch (Exception e) {
                LogUtils.error(e.toString());
            }
        }

        title = video.title;
        if (video == null) {
            title = "";
        }
        return title;
    }

    /**
     * Returns null for null info; otherwise it returns a subtitle with a status suffix, or "" when
     * no subtitle applies.
     */
    String getChannelSubtitle(ChannelInfo info) {
        String programTitle = null;
        if (info == null) {
            return programTitle;
        }

        // A type that fails to parse stays 0, which matches no branch below, so the result is "".
        int channelType = 0;
        try {
            channelType = Integer.parseInt(info.getType());
        } catch (Exception exception) {
        }
        boolean complete = "3".equals(info.vsValue);
        int mark = info.contype;

        // Only contype 0 gets a subtitle.
        if (mark == 0) {
            if (channelType == 1 || channelType == 75099 || channelType == 2 || channelType == 3) {
                // vsValue "3" and "4" pick different format strings filled with vsTitle; any other
                // value leaves the title null.
                if ("3".equals(info.vsValue)) {
                    programTitle = getString(R.string.category_cover_quan, info.vsTitle);
                } else if ("4".equals(info.vsValue)) {
                    programTitle = getString(R.string.category_cover_jishu, info.vsTitle);
                }
            } else if (channelType == 4) {
                programTitle = info.vsTitle;
                // An 8-digit title is split into groups of four, two and two followed by 期; for
                // example "12345678" becomes "1234-56-78期".
                if (programTitle != null && programTitle.matches("[0-9]{8}")) {
                    programTitle = programTitle.substring(0, 4) + "-"
                            + programTitle.substring(4, 6) + "-" + programTitle.substring(6, 8)
                            + "期";
                }
            }
        }
        // A non-null title gets six spaces plus 已完结 when vsValue is "3", otherwise 已更新.
        return programTitle != null ? programTitle + (complete ? "      已完结" : "      已更新")
                : "";
    }

    private String getSubscribeSubtitle(FavoriteItem favoriteItem) {
        String channelTitle = favoriteItem.title;
        String subTitle = favoriteItem.subTitle;
        // Gives "" when there is no subtitle or when it equals the title ignoring case.
        return subTitle != null && !channelTitle.equalsIgnoreCase(subTitle) ? subTitle : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe);

        pushManager = SubscribeManager.getInstance(getApplicationContext());
        // Subscriptions are cleared here on creation as well as in onNewIntent.
        pushManager.clearSubscriptions();
        progressView = findViewById(R.id.progress);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(itemClickListener);
        editButton = (TextView) findViewById(R.id.edit_btn);

            cursor = pushManager.getSubscriptionCursor();
            // Lets the activity deactivate and requery the cursor along with its own lifecycle.
            startManagingCursor(cursor);
            adapter = new SubscribeCursorAdapter(this, this, cursor);
            listView.setAdapter(adapter);

        editButton.setOnClickListener(this);
        findViewById(R.id.recent_delete_has_selected).setOnClickListener(this);
        findViewById(R.id.recent_empty).setOnClickListener(this);
        listView.setPullAndRefreshListViewListener(new SubscribeRefreshListener(this));

        // The progress view is shown before the first page load is started.
        progressView.setVisibility(View.VISIBLE);
        loadNextPage();
    }
}
