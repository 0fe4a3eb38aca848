/*
 * Shows a three-page download manager: page 0 lists finished downloads, page 1 lists tasks in
 * progress, and page 2 lists games that have updates. The page index in currentPage drives
 * everything: onPageChange and onResume reload that page's data, and download callbacks redraw a
 * page through the *IfActive guards only while it is the visible one. Edit mode applies only to
 * the in-progress list. The top-bar text and a long press toggle it, the shared edit bar's buttons
 * act on downloadingAdapter, and the adapter reports selection changes back through
 * deleteListener. The update list is fetched over the network once, cached in updateGames, and
 * reused on later visits.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.adapter.GCDownloadedAdapter;
import com.zalnera.vas.gamecenter.adapter.GCDownloadingAdapter;
import com.zalnera.vas.gamecenter.adapter.GCUpdateAdapter;
import com.zalnera.vas.gamecenter.adapter.OnDeleteListener;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.task.GCUpdateTask;
import com.zalnera.vas.gamecenter.utils.GCDataUtil;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.widget.GCViewPageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下载管理Activity
 */
public class GCDownloadActivity extends VasBaseActivity implements
        GCViewPageView.OnPageChangeFun {

    /**
     * All three pages are inflated from the same layout, so each has its own list, empty view,
     * image and text with the same ids.
     */
    private View updatePage, downloadingPage, downloadedPage;
    /**
     * Position in this list is the page index (0 downloaded, 1 downloading, 2 update), and it must
     * match the order of pageTitles in initViews.
     */
    private List<View> pages = new ArrayList<View>();
    private GCViewPageView pageView;

    GCDownloadingAdapter downloadingAdapter;
    private GCDownloadedAdapter downloadedAdapter;
    private GCUpdateAdapter updateAdapter;

    private ListView updateList, downloadingList, downloadedList;

    private View downloadedEmptyView, downloadingEmptyView;
    View updateEmptyView;
    ImageView updateEmptyImage;
    TextView updateEmptyText;

    /**
     * Null means the update list has not been fetched yet, and an empty list means it was fetched
     * with no results. onPageChange starts a network request only while this is null.
     */
    ArrayList<GCGameData> updateGames;
    /**
     * Item clicks index this list by position, so it must be the same list that was handed to
     * downloadingAdapter.
     */
    ArrayList<DownloadInfo> downloadingTasks;
    private ArrayList<DownloadInfo> downloadedInfos;

    private Button selectAllButton, deleteButton;
    private View editBar;

    /**
     * Both start at 0. initPageIndex can move them to 1 before the page view is built.
     */
    private int currentPage, initialPage = 0;

    /**
     * Handed to updateAdapter in refreshUpdate. Each event redraws the update page only if it is
     * visible, and a finished download also reloads the downloaded list.
     */
    IDownloadListener downloadListener = new IDownloadListener() {

        @Override
        public void onDelete(int taskId) {
            refreshUpdateIfActive();

        }

        @Override
        public void onFailure(int taskId, int errorType) {
            refreshUpdateIfActive();

        }

        @Override
        public void onPause(int taskId) {
            refreshUpdateIfActive();
        }

        @Override
        public void onProgress(int taskId, float speed, float percent) {
            refreshUpdateIfActive();
        }

        @Override
        public void onStart(int taskId) {
            refreshUpdateIfActive();
        }

        @Override
        public void onSuccess(int taskId) {
            refreshUpdateIfActive();
            refreshDownloaded();
        }

        @Override
        public void onTaskAdd(int taskId) {
            refreshUpdateIfActive();
        }

    };
    private View.OnClickListener onSelectButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            toggleSelectAll();
        }

    };

    private View.OnClickListener onDeleteButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            deleteSelected();
        }

    };

    /**
     * Opens on the downloading page (1) instead of the downloaded page (0) when GCDataUtil reports
     * a download count above zero. It must run before initViews because GCViewPageView receives
     * initialPage when it is constructed.
     */
    private void initPageIndex() {
        int downloadCount = GCDataUtil.getDownloadCount(this);
        if (downloadCount > 0) {
            initialPage = 1;
            currentPage = initialPage;
        }
    }

    // 是否处于编辑模式
    boolean editMode = false;

    /**
     * Stores the flag and pushes it into downloadingAdapter only while page 1 is visible. It then
     * swaps the top-bar text between done and edit and shows or hides the edit bar. On entry, the
     * buttons are seeded from the adapter's current selection count, with the select-all label
     * reset.
     */
    final void setEdit(boolean isEdit) {
        editMode = isEdit;

        switch (currentPage) {
        case 1:
            downloadingAdapter.setEdit(editMode);
            downloadingAdapter.notifyDataSetChanged();
            break;

        default:
            break;
        }

        if (editMode) {
            topBar.getRightTV().setText(getString("gc_done"));
            editBar.setVisibility(View.VISIBLE);
            updateSelectionButtons(downloadingAdapter.getDeleteSize(), false);
        } else {
            topBar.getRightTV().setText(getString("gc_edit"));
            editBar.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks from downloadingAdapter: deleting every task leaves edit mode, and any selection
     * change relabels the edit-bar buttons.
     */
    private OnDeleteListener deleteListener = new OnDeleteListener() {

        @Override
        public void onDeleteAll() {
            setEdit(false);
        }

        @Override
        public void onDeleteListChanged(int count, boolean selectAll) {

            updateSelectionButtons(count, selectAll);
        }

    };

    /**
     * 更新选择按钮
     */
    private void updateSelectionButtons(int count, boolean selectAll) {
        // Example: a count of 3 enables delete and labels it with the gc_delete text followed by
        // "(3)". A count of 0 disables it and shows the bare text.
        if (count > 0) {
            deleteButton.setEnabled(true);
            deleteButton.setText(getString("gc_delete") + "(" + count + ")");

        } else {
            deleteButton.setEnabled(false);
            deleteButton.setText(getString("gc_delete"));
        }

        // When every item is selected, the button offers to unselect all; otherwise it offers to
        // select all.
        if (selectAll) {
            selectAllButton.setText(getString("gc_unselect_all"));
        } else {
            selectAllButton.setText(getString("gc_select_all"));
        }
    }

    private void initViews() {

        topBar.getTitleView().setText(R.string.gc_download_manage);
        topBar.getRightTV().setVisibility(View.VISIBLE);
        topBar.getRightView().setVisibility(View.GONE);
        // Tapping the right-hand top-bar text flips edit mode.
        topBar.getRightTV().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setEdit(!editMode);
            }
        });
        ArrayList<String> pageTitles = new ArrayList<String>();

        // Titles follow the same order as the pages list: downloaded, downloading, update.
        pageTitles.addAll(Arrays.asList(getString("gc_game_downloaded"),
                getString("gc_downloading"), getString("gc_game_update")));
        pageView = new GCViewPageView(activity, pageTitles, initialPage);
        ViewGroup layout = (ViewGroup) findViewById(R.id.pageLayout);
        layout.addView(pageView);
        downloadedPage = LayoutInflater.from(activity).inflate(
                R.layout.gc_download_manage_page, null);
        downloadingPage = LayoutInflater.from(activity).inflate(
                R.layout.gc_download_manage_page, null);
        updatePage = LayoutInflater.from(activity).inflate(
                R.layout.gc_download_manage_page, null);
        downloadingList = (ListView) downloadingPage
                .findViewById(R.id.downloadList);
        downloadedList = (ListView) downloadedPage
                .findViewById(R.id.downloadList);
        updateList = (ListView) updatePage.findViewById(R.id.downloadList);
        pages.add(downloadedPage);
        pages.add(downloadingPage);
        pages.add(updatePage);
        pageView.setViewPage(pages);

        // Registers this activity as the page-change callback, so swiping between pages triggers
        // loading through onPageChange.
        pageView.setOnPageChangeFun(this);

        // 已下载
        // downloaded
        downloadedAdapter = new GCDownloadedAdapter(this);

        downloadedList.setAdapter(downloadedAdapter);
        // 正在下载
        // downloading
        downloadingAdapter = new GCDownloadingAdapter(this);

        downloadingAdapter.setOnDeleteAllListener(deleteListener);

        downloadingList.setAdapter(downloadingAdapter);
        downloadingList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // In edit mode a tap toggles the item's check mark. Otherwise it opens the
                        // game detail screen using the appSid and mTitle of the task at that
                        // position.
                        if (editMode) {
                            downloadingAdapter.onItemCheck(parent, view,
                                    position, id);
                        } else {
                            GCGameDetailActivity.start(activity,
                                    downloadingTasks.get(position).appSid,
                                    downloadingTasks.get(position).mTitle, null);
                        }
                    }

                });
        downloadingList
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                            View view, int position, long id) {
                        // A long press toggles edit mode. Returning true consumes the event, so no
                        // click is delivered after it.
                        setEdit(!editMode);
                        return true;
                    }
                });
        // 可更新游戏
        // game update
        updateAdapter = new GCUpdateAdapter(this);

        updateList.setAdapter(updateAdapter);

        // 已下载页空态
        downloadedEmptyView = downloadedPage
                .findViewById(R.id.emptyDownloadView);
        ((ImageView) downloadedPage.findViewById(R.id.imageEmptyLayout))
                .setImageResource(R.drawable.gc_download_operation_check_empty);
        ((TextView) downloadedPage.findViewById(R.id.textEmptyLayout))
                .setText(getString("gc_downloaded_empty"));

        // 正在下载页空态
        downloadingEmptyView = downloadingPage
                .findViewById(R.id.emptyDownloadView);
        ((ImageView) downloadingPage.findViewById(R.id.imageEmptyLayout))
                .setImageResource(R.drawable.gc_download_operation_download_empty);
        ((TextView) downloadingPage.findViewById(R.id.textEmptyLayout))
                .setText(getString("gc_downloading_empty"));

        // 可更新页空态
        updateEmptyView = updatePage.findViewById(R.id.emptyDownloadView);
        // 点击空态重新加载可更新页
        updateEmptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-runs page 2 loading. A new request is made only while updateGames is still
                // null, for example after a failed request or when there was no network.
                onPageChange(2);
            }
        });
        updateEmptyImage = (ImageView) updatePage
                .findViewById(R.id.imageEmptyLayout);
        updateEmptyText = (TextView) updatePage
                .findViewById(R.id.textEmptyLayout);

        // The edit bar and its two buttons belong to the activity layout and are shared across all
        // pages.
        editBar = findViewById(R.id.edit_bar);
        selectAllButton = (Button) findViewById(R.id.select_all);
        selectAllButton.setOnClickListener(onSelectButtonClickListener);
        deleteButton = (Button) findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(onDeleteButtonClickListener);
    }

    /**
     * The downloaded page has no edit mode, so the edit bar and the top-bar edit text are hidden.
     * The list is then reloaded from GCDataUtil, and the empty view is shown when it has no
     * entries.
     */
    final void refreshDownloaded() {
        editBar.setVisibility(View.GONE);
        topBar.getRightTV().setVisibility(View.INVISIBLE);
        downloadedInfos = GCDataUtil.getDownloadInfoList(this);
        downloadedAdapter.setList(downloadedInfos);
        downloadedAdapter.notifyDataSetChanged();
        if (downloadedInfos.size() == 0)
            downloadedEmptyView.setVisibility(View.VISIBLE);
        else
            downloadedEmptyView.setVisibility(View.GONE);
    }

    /**
     * Reloads all game tasks from GCDownloadManager. The edit text is shown only when there is at
     * least one task. Edit mode is then reapplied, and a listener is attached to each task by its
     * mId.
     */
    private void refreshDownloading() {

        downloadingTasks = GCDownloadManager.getAllGameTasks(activity);
        downloadingAdapter.setList(downloadingTasks);
        if (downloadingTasks == null || downloadingTasks.size() == 0) {
            topBar.getRightTV().setVisibility(View.INVISIBLE);
            downloadingEmptyView.setVisibility(View.VISIBLE);
        } else {
            topBar.getRightTV().setVisibility(View.VISIBLE);
            downloadingEmptyView.setVisibility(View.GONE);
        }
        // Reapplies the current edit state so the adapter and edit bar match the newly loaded
        // list.
        setEdit(editMode);
        if (downloadingTasks != null) {

            for (DownloadInfo game : downloadingTasks) {

                // Every event on a task reloads this page only while it is visible. On success the
                // task also moves into the downloaded list, and the selection is cleared.
                GCDownloadManager.setDownloadListener2(activity, game.mId,
                        new IDownloadListener() {

                            @Override
                            public void onDelete(int taskId) {
                                refreshDownloadingIfActive();
                            }

                            @Override
                            public void onFailure(int taskId, int errorType) {
                                refreshDownloadingIfActive();
                            }

                            @Override
                            public void onPause(int taskId) {
                                refreshDownloadingIfActive();
                            }

                            @Override
                            public void onProgress(int taskId, float speed,
                                    float percent) {
                                refreshDownloadingIfActive();
                            }

                            @Override
                            public void onStart(int taskId) {
                                refreshDownloadingIfActive();
                            }

                            @Override
                            public void onSuccess(int taskId) {
                                refreshDownloadingIfActive();
                                refreshDownloaded();
                                downloadingAdapter.unSelectAll();
                            }

                            @Override
                            public void onTaskAdd(int taskId) {

                            }
                        });
            }
        }

        // Redraws the list once the new data and listeners are in place.
        downloadingAdapter.notifyDataSetChanged();
    }

    /**
     * Used by the per-task listeners so that progress events cause no work while another page is
     * shown.
     */
    final void refreshDownloadingIfActive() {
        if (currentPage == 1) {
            refreshDownloading();
        }
    }

    private void refreshUpdate() {
        // Covers both the not-yet-fetched (null) and fetched-but-empty cases with the update-empty
        // image and text.
        if (updateGames == null || updateGames.size() == 0) {
            // 显示空的布局
            updateEmptyView.setVisibility(View.VISIBLE);
            updateEmptyImage
                    .setImageResource(R.drawable.gc_download_operation_empty);
            updateEmptyText.setText(getString("gc_update_empty"));
        } else {
            // The list is passed to GCDataUtil.checkGameUpdates before being bound, and
            // downloadListener is attached so update downloads can refresh this page.
            GCDataUtil.checkGameUpdates(this, updateGames);
            updateAdapter.setList(updateGames);
            updateAdapter.setiDownloadListener(downloadListener);
            updateAdapter.notifyDataSetChanged();
            updateEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by downloadListener and by the fetch callback, so a response that arrives after the
     * user has left page 2 is cached but not drawn.
     */
    final void refreshUpdateIfActive() {
        if (currentPage == 2) {
            refreshUpdate();
        }
    }

    final void toggleSelectAll() {
        // On pages 0 and 1 this flips downloadingAdapter between all selected and none selected.
        // On page 2 it does nothing.
        switch (currentPage) {
        case 0:
        case 1:
            if (downloadingAdapter.isSelectAll()) {
                downloadingAdapter.unSelectAll();
            } else {
                downloadingAdapter.selectAll();
            }
            break;
        }
    }

    final void deleteSelected() {
        // Only page 1 supports deletion; on every page, edit mode is left afterwards.
        switch (currentPage) {
        case 1:
            downloadingAdapter.deleteSelected();
            break;
        }
        setEdit(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gc_download_manage_view);
        // The starting page must be known before initViews constructs the page view.
        initPageIndex();
        initViews();
    }

    @Override
    public void onPageChange(int pageNo) {

        // currentPage is set before loading so that the *IfActive guards called during loading see
        // the new page.
        currentPage = pageNo;
        switch (pageNo) {
        case 0:
            refreshDownloaded();
            loadingView.setVisibility(View.GONE);
            break;
        case 1:

            refreshDownloading();
            loadingView.setVisibility(View.GONE);
            break;
        case 2:
            // The update page has no edit mode, so its bar and toggle are hidden.
            editBar.setVisibility(View.GONE);
            topBar.getRightTV().setVisibility(View.INVISIBLE);
            if (updateGames == null) {
                boolean isNetworkUse = isNetworkAvalable();
                if (isNetworkUse) {
                    updateEmptyView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    // The request is built from the list of installed games that GCDataUtil
                    // returns.
                    GCUpdateTask task = new GCUpdateTask(
                            GCDataUtil.getInstalledGames((Context) this));
                    task.requestAsyncResponse(activity,
                            new HttpRequestListener() {

                                @SuppressWarnings("unchecked")
                                @Override
                                public void onSuccess(Object data) {
                                    // A null result or a null dataList becomes an empty list. The
                                    // page then counts as fetched and shows its empty state
                                    // instead of refetching.
                                    GCTabData tabData = (GCTabData) data;
                                    if (tabData != null) {
                                        updateGames = tabData.dataList;
                                    }
                                    if (updateGames == null) {
                                        updateGames = new ArrayList<GCGameData>();
                                    }
                                    // Draws only if page 2 is still visible; otherwise the next
                                    // visit draws the cached list through refreshUpdate.
                                    refreshUpdateIfActive();
                                    loadingView.setVisibility(View.GONE);

                                }

                                // updateGames stays null here, so tapping the empty view retries
                                // the request.
                                @Override
                                public void onFailure(Object reason) {
                                    // 显示空的布局
                                    updateEmptyView.setVisibility(View.VISIBLE);
                                    updateEmptyImage
                                            .setImageResource(R.drawable.gc_download_network_empty);
                                    updateEmptyText
                                            .setText(getString("gc_network_empty"));
                                    loadingView.setVisibility(View.GONE);
                                    // The failure reason is cast to String and shown as a toast.
                                    showToast((String) reason);
                                }
                            });
                } else {
                    // 没网络,就空态显示
                    updateEmptyView.setVisibility(View.VISIBLE);
                    updateEmptyImage
                            .setImageResource(R.drawable.gc_download_network_empty);
                    updateEmptyText.setText(getString("gc_network_empty"));
                }

            } else {
                // Reuses the cached list without a new request.
                refreshUpdate();
            }
            break;
        }
    }

    /**
     * Runs after onCreate as well as on every return to this screen, so the visible page is
     * reloaded each time. Page 2 is redrawn from the cached list only.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (currentPage) {
        case 0:
            refreshDownloaded();
            break;
        case 1:
            refreshDownloading();
            break;
        case 2:
            refreshUpdate();
            break;
        }
    }

}
