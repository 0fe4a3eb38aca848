/*
 * Shows the games of one type named in the launching intent and keeps each row's download state
 * current. onCreate reads typeId and typeName, builds the list and adapter, then starts a
 * background fetch. A successful response replaces gameList and pushes it to the adapter, and
 * onResume pushes it again. The activity registers as the adapter's download listener, so most
 * download events redraw just the affected row instead of the whole list. The empty view doubles
 * as a retry button for the fetch.
 */
package com.zalnera.vas.gamecenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.adapter.GameListAdapter;
import com.zalnera.vas.gamecenter.async.StatisticsAsync;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.task.GCGameListTask;
import com.zalnera.vas.gamecenter.utils.GCDataUtil;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;

import java.util.ArrayList;

public class GCGameListActivity extends VasBaseActivity implements IDownloadListener {

    private ListView listView;
    private GameListAdapter adapter;
    private String typeId;
    private String typeName;
    ArrayList<GCGameData> gameList;

    /**
     * GCDataUtil.indexOfDownload turns a download index into a row position in gameList. A
     * negative result means no row in the current list matches, so nothing is redrawn.
     */
    private void refreshGameItem(int index) {
        int position = GCDataUtil.indexOfDownload(context, gameList, index);
        if (position >= 0) {
            adapter.refreshItem(listView, position);
        }
    }

    private void initViews() {
        topBar.getTitleView().setText(typeName);
        listView = (ListView) findViewById(R.id.list);
        adapter = new GameListAdapter(activity);
        adapter.setExistAnimal(false);
        adapter.setiDownloadListener(this);
        listView.setAdapter(adapter);

        setEmptyViewText(2131165278);
        setEmptyViewImg(2130837624);
        // Tapping the empty view runs the fetch again, which is how the user recovers from having
        // no network or from a failed request.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGameList();
            }
        });
    }

    final void loadGameList() {
        // With no network, only the empty view is shown; gameList and the adapter keep whatever
        // they already held.
        if (!isNetworkAvalable()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            new GCGameListTask(typeId).requestAsyncResponse(this, new HttpRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    loadingView.setVisibility(View.GONE);
                    GCTabData tabData = (GCTabData) data;
                    // A null result hides the loading view but leaves the empty view and the
                    // current list as they were.
                    if (tabData != null) {
                        emptyView.setVisibility(View.GONE);
                        gameList = tabData.dataList;
                        refreshList();
                        // The appShow statistic is sent only after the list has been rebound.
                        StatisticsAsync.sendAsync(context, tabData.appShow);
                    }
                }

                @Override
                public void onFailure(Object data) {
                    // On failure the previous list stays bound, and the empty view offers a retry.
                    emptyView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    final void refreshList() {
        // onResume calls this before any response has arrived, so a null gameList must leave the
        // adapter untouched.
        if (gameList != null) {
            adapter.setGameList(gameList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903070);
        // Without a "typeId" extra, the layout is shown but the list is never built or fetched.
        if (getIntent().hasExtra("typeId")) {
            typeId = getIntent().getStringExtra("typeId");
            typeName = getIntent().getStringExtra("typeName");
            initViews();
            loadGameList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Deletion redraws nothing here, unlike the other download callbacks.
     */
    @Override
    public void onDelete(int index) {
    }

    @Override
    public void onFailure(int index, int flag) {
        refreshGameItem(index);
    }

    @Override
    public void onPause(int index) {
        refreshGameItem(index);
    }

    @Override
    public void onProgress(int index, float odds, float speed) {
        refreshGameItem(index);
    }

    @Override
    public void onStart(int index) {
        refreshGameItem(index);
    }

    @Override
    public void onSuccess(int index) {
        refreshGameItem(index);
    }

    @Override
    public void onTaskAdd(int index) {
        refreshGameItem(index);
    }
}
