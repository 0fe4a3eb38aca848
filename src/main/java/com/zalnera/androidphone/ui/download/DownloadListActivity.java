/*
 * Hosts the three download tabs (downloaded, downloading, local) in a ViewPager and drives edit
 * mode for whichever tab is current. onCreate must run initViews, initTabs and handleIntent in
 * that order. initViews finds the views and registers the download-complete receiver. initTabs
 * creates the three DownloadListFragment instances, the pager adapter and the scan receiver, and
 * sends the media-scan broadcast. handleIntent then picks the initial tab from the launching
 * intent. currentTab is the shared index that selectTab writes and that currentTabController,
 * setEditMode, cancelEdit and refreshTabs read to reach the visible fragment. onResume refreshes
 * all tabs and the storage view, and onDestroy unregisters both receivers.
 */
package com.zalnera.androidphone.ui.download;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.ppmedia.util.LogUtils;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.androidphone.layout.EditButton;
import com.zalnera.androidphone.layout.StorageSizeView;
import com.zalnera.vas.gamecenter.R;

/**
 * 离线已下载列表
 *
 */
public class DownloadListActivity extends FragmentActivity implements View.OnClickListener {
    // view constants
    View downloadingTab;
    View downloadedTab;
    View localTab;

    private DownloadPagerAdapter pagerAdapter;

    DownloadListFragment downloadingController;
    DownloadListFragment downloadedController;
    DownloadListFragment localController;

    StorageSizeView storageSizeView;
    private int downloadingCount;
    private int downloadedCount;
    /**
     * Tab index 0, 1 or 2 as mapped in onClick; only selectTab changes it.
     */
    int currentTab;
    EditButton editButton;
    /**
     * True while the current fragment reports edit mode; onBackPressed uses it to leave edit mode
     * instead of closing.
     */
    boolean editing = false;

    private View deleteLayout;
    private Button selectAllButton;
    private Button deleteButton;
    private ViewPager viewPager;
    /**
     * 下载完成广播
     */
    private BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver2(this);

    /**
     * Registered in initTabs before sendMediaScan runs, so a scan-complete broadcast sent
     * afterwards can reach it.
     */
    private BroadcastReceiver localScanReceiver = new LocalScanReceiver(this);

    /**
     * Example: count 3 enables the button with the delete label followed by "(3)"; count 0
     * disables it and shows the bare label. selectAll only switches the other button between
     * select-all and unselect-all text.
     */
    final void updateDeleteButton(int count, boolean selectAll) {
        if (count > 0) {
            deleteButton.setEnabled(true);
            deleteButton.setText(this.getString(R.string.delete) + "(" + count + ")");
        } else {
            deleteButton.setEnabled(false);
            deleteButton.setText(this.getString(R.string.delete));
        }

        if (selectAll) {
            selectAllButton.setText(getString(R.string.unselect_all));
        } else {
            selectAllButton.setText(getString(R.string.select_all));
        }
    }

    private void initViews() {
        // toolbar
        findViewById(R.id.title_back_bt).setOnClickListener(new BackClickListener(this));

        editButton = (EditButton) findViewById(R.id.edit_btn);
        editButton.setOnClickListener(new EditClickListener(this));

        deleteLayout = findViewById(R.id.delete_layout);
        selectAllButton = (Button) findViewById(R.id.select_all_button);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        deleteButton = (Button) findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        // tabs
        downloadingTab = findViewById(R.id.download_downloading_tab);
        downloadingTab.setOnClickListener(this);
        downloadedTab = findViewById(R.id.download_downloaded_tab);
        // The downloaded tab starts highlighted before handleIntent selects any page.
        downloadedTab.setSelected(true);
        downloadedTab.setOnClickListener(this);
        localTab = findViewById(R.id.download_local_tab);
        localTab.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // storage size
        storageSizeView = (StorageSizeView) this.findViewById(R.id.storage_size_view);

        // Only the download-complete receiver is registered here; the scan receiver waits for
        // initTabs.
        registerDownloadReceiver();
    }

    /**
     * 注册下载完成广播
     */
    private void registerDownloadReceiver() {
        // Registration errors are logged so a failure here does not abort onCreate.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zalnera.androidphone.download.complete");
            registerReceiver(downloadCompleteReceiver, filter);
        } catch (Exception e) {
            LogUtils.error(e + "");
        }
    }

    private void registerScanReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.local.video.scan.complete");
        registerReceiver(localScanReceiver, filter);
    }

    private void initTabs() {
        TabCallback callback = new TabCallback(this);
        // All three fragments share one TabCallback and differ only by the index argument 0, 1 or
        // 2.
        downloadingController = new DownloadListFragment(this, 0, callback);
        downloadedController = new DownloadListFragment(this, 1, callback);
        localController = new DownloadListFragment(this, 2, callback);

        // viewPager must already have been found by initViews, because the adapter is set on it
        // here.
        pagerAdapter = new DownloadPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        registerScanReceiver();
        sendMediaScan();
    }

    final DownloadListFragment currentTabController() {
        // Returns null before initTabs has created the adapter, so every caller checks for null;
        // the cast assumes getItem returns a DownloadListFragment.
        if (pagerAdapter != null)
            return (DownloadListFragment) pagerAdapter.getItem(currentTab);
        return null;
    }

    private void sendMediaScan() {
        Intent intent = new Intent("com.zalnera.action.MEDIA_MOUNTED");
        intent.putExtra("android.ppmedia.service.MediaScannerService.INTENT_KEY_MAX_DEPTH", 1);
        sendBroadcast(intent);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // ACTION_SELECT opens tab 1, ACTION_OFFLINE opens tab 0 and ACTION_LINK opens the tab in
        // its "tab" extra (default 0); any other action or a null intent uses selectDefaultTab.
        if (intent != null && "com.zalnera.androidphone.ACTION_SELECT".equals(intent.getAction())) {
            selectTab(1);
        } else if (intent != null && "ACTION_OFFLINE".equals(intent.getAction())) {
            selectTab(0);
        } else if (intent != null && "ACTION_LINK".equals(intent.getAction())) {
            selectTab(intent.getIntExtra("tab", 0));
        } else {
            selectDefaultTab();
        }
    }

    private void selectDefaultTab() {
        downloadingCount = DownloadHelper.getDownloadingNum(this);
        downloadedCount = DownloadHelper.getDownloadedNum(this);

        // Example: 2 active downloads select tab 1; none active but 5 finished select tab 0; with
        // neither, tab 1 is selected.
        if (downloadingCount > 0) {
            selectTab(1);
        } else if (downloadedCount > 0) {
            selectTab(0);
        } else {
            selectTab(1);
        }
    }

    final void refreshTabs() {
        // Every tab is refreshed, not only the visible one, along with the storage figure.
        downloadingController.refresh();
        downloadedController.refresh();
        localController.refresh();
        storageSizeView.updateStorageSize();
        DownloadListFragment fragment = currentTabController();
        if (fragment != null) {
            // The edit icon is disabled while the visible list is empty.
            editButton.setIconDisabled(fragment.isListEmpty());
        }
    }

    final void cancelEdit() {
        DownloadListFragment fragment = currentTabController();
        // The fragment leaves edit mode first, then setEditMode(false) restores the toolbar, hides
        // the delete bar and shows the storage view.
        if (fragment != null) {
            fragment.exitEditMode();
        }
        setEditMode(false);
    }

    final void deleteSelected() {
        DownloadListFragment fragment = currentTabController();
        if (fragment != null) {
            fragment.toggleSelectAll();
        }
    }

    public void refreshStorage() {
        storageSizeView.updateStorageSize();
    }

    /**
     * 切换tab
     *
     * @param index tab的标识 0 --- 已经缓存，1 --- 正在缓存
     */
    public void selectTab(int index) {
        // Indices other than 0 to 2 are ignored and leave currentTab unchanged; each valid index
        // is saved through ConfigUtil and shown without page animation.
        switch (index) {
            case 0:
                currentTab = 0;
                ConfigUtil.setLastSelectedDownloadTab(this, 0);
                viewPager.setCurrentItem(index, false);
                break;
            case 1:
                currentTab = 1;
                ConfigUtil.setLastSelectedDownloadTab(this, 1);
                viewPager.setCurrentItem(index, false);
                break;
            case 2:
                currentTab = 2;
                ConfigUtil.setLastSelectedDownloadTab(this, 2);
                viewPager.setCurrentItem(index, false);
                break;
            default:
                break;
        }
    }

    /**
     * 修改缓存模式
     *
     * @param isEdit boolean true 索修改成选择模式 false 修改成普通模式
     */
    public void setEditMode(boolean isEdit) {
        DownloadListFragment fragment = currentTabController();
        if (fragment != null) {
            // The fragment returns whether it actually entered edit mode, so editing can stay
            // false even when true is requested; with no fragment, editing keeps its old value.
            editing = fragment.setEditMode(isEdit);
        }
        if (editing) {
            // 编辑模式
            editButton.showFinishText(true);
            deleteLayout.setVisibility(View.VISIBLE);

            // Edit mode starts with nothing selected, so the delete button is disabled and the
            // select-all label is reset.
            updateDeleteButton(0, false);

            storageSizeView.setVisibility(View.GONE);
        } else {
            // 完成编辑，回到普通模式
            editButton.showFinishText(false);
            deleteLayout.setVisibility(View.GONE);
            storageSizeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 combined with RESULT_OK triggers a storage-size update.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                storageSizeView.updateStorageSize();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, so a second press is needed to close the screen.
        if (editing) {
            setEditMode(false);
        } else {
            // Without a parent activity the screen finishes itself; inside a parent, the default
            // back handling runs.
            if (this.getParent() == null) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int index;

        // Downloaded maps to 0, downloading to 1 and local to 2; any other id falls back to 1.
        switch (view.getId()) {
            case R.id.download_downloaded_tab:
                index = 0;
                break;
            case R.id.download_downloading_tab:
                // 正在缓存
                index = 1;
                break;
            case R.id.download_local_tab:
                index = 2;
                break;
            default:
                index = 1;
                break;
        }

        selectTab(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity);

        initViews();
        initTabs();
        handleIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that is not registered; the catch logs this so
        // onDestroy completes.
        try {
            if (localScanReceiver != null)
                unregisterReceiver(localScanReceiver);
            if (downloadCompleteReceiver != null)
                unregisterReceiver(downloadCompleteReceiver);
        } catch (Exception e) {
            LogUtils.error(e + "");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTabs();
    }

}
