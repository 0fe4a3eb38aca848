/*
 * Runs a keyword search and shows the results in an ExpandableListView, with a category navigation
 * bar and a filter mode. onCreate reads the keyword from the intent, initViews wires the input,
 * voice, tips and list listeners, and refreshResults resets the page counters and starts a
 * SearchFetchThread. applyResult and updateLoadMoreState read searchResult to build either the
 * navigation bar or the filter panel, and to hide load-more groups once enough items are shown.
 * loadPage advances per-group page counters and passes the first second-page request of group 0 to
 * uiHandler. finish returns the trimmed input text as the "keyword" extra.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalnera.android.data.database.SearchHistoryStore;
import com.zalnera.android.data.search.model.ChannelCategory;
import com.zalnera.android.data.search.model.SearchResult2;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.layout.HorizontalTextListView;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    EditText searchInput;
    VoiceSearchView voiceSearchView;
    View clearButton;
    Button searchButton;
    HorizontalTextListView categoryNavList;
    private SearchFilterNavigation filterNavigation;
    List<ChannelCategory> navCategories;
    ExpandableListView videoListView;

    TipsList tipsList;

    private View resultContentLayout;
    RelativeLayout loadingLayout;

    SearchRecommendView noResultRecommend;

    View footerView;

    /**
     * True after a filter result has been applied. It decides whether fetches send categoryId or
     * selectedIds, and how loadPage numbers pages.
     */
    boolean isFilterMode;
    List<Integer> selectedIds;

    private List<ChannelCategory> primaryCategories;
    private List<ChannelCategory> secondaryCategories;

    /**
     * Page counter for channel 0. secondPage counts pages for channel 1. refreshResults resets all
     * three counters to 1.
     */
    int page = 1;
    private int secondPage = 1;
    private int filterPage = 1;

    /**
     * Set once the navigation bar has been built from the first non-filter result, so later pages
     * do not rebuild it. startNewSearch clears it.
     */
    private boolean navReady = false;

    String keyword;
    int sourceType = 1;
    int categoryId = -2;
    String categoryName = "全部";
    View noResultLayout;
    private LayoutInflater inflater;

    private SearchFetchThread loadTask;

    SearchResult2 searchResult;

    boolean loaded = false;

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.search_input);
        voiceSearchView = (VoiceSearchView) findViewById(R.id.search_voice);
        clearButton = findViewById(R.id.clear_btn);
        searchButton = (Button) findViewById(R.id.search_btn);
        resultContentLayout = findViewById(R.id.result_content_layout);
        categoryNavList = (HorizontalTextListView) findViewById(R.id.category_nav_textlist);
        filterNavigation = (SearchFilterNavigation) findViewById(R.id.category_nav_filterlist);
        videoListView = (ExpandableListView) findViewById(R.id.video_list_view);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
        noResultLayout = findViewById(R.id.no_result_layout);
        noResultRecommend = (SearchRecommendView) findViewById(R.id.no_result_recommend);

        // Requires a non-null keyword in the intent, because its length is used to put the cursor
        // at the end.
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());
        searchInput
                .setOnFocusChangeListener(new SearchFocusListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        voiceSearchView.setCallback(new VoiceSearchCallback(this));

        clearButton.setOnClickListener(new ClearClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));

        footerView = getLayoutInflater().inflate(
                R.layout.category_list_footer, null);
        // INVISIBLE keeps the footer's space in the list while hiding its content.
        footerView.setVisibility(View.INVISIBLE);

        adapter = new SearchResultListAdapter(this, searchResult, keyword);
        adapter.setListener(new ResultItemCallback(this));
        adapter.setPageListener(new ResultGroupCallback(this));
        videoListView.setAdapter(adapter);
        videoListView.addFooterView(footerView);

        videoListView.setOnTouchListener(new ListTouchListener(this));
        videoListView.setOnScrollListener(new ListScrollListener(this));
        // Expands every group the adapter reports at this moment.
        expandAllGroups();

        // 频道分类点击监听，用于加载相应分类的数据。
        categoryNavList.setOnItemClickListener(new CategoryNavListener(this));
        // 更多分类（筛选）列表点击监听。
        filterNavigation.setListener(new FilterNavListener(this));

        tipsList = new TipsList(this);
        tipsList.setInputView(searchInput);
        tipsList.setTipsListView((ListView) findViewById(R.id.tips_list));
        tipsList.setItemListener(new TipsItemListener(this));
    }

    private void setInputText(String keyword) {
        // A null keyword is treated as empty so the cursor position below is valid.
        if (keyword == null) {
            keyword = "";
        }

        tipsList.hide();
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());
        tipsList.show();
    }

    /**
     * Traced for channel 0 outside filter mode: page goes from 1 to 2, message 1 goes to uiHandler
     * and nothing is fetched. The next call sets page to 3 and requests page 2. In filter mode the
     * incremented page is requested as is. Channel 1 uses secondPage with no offset. Any other
     * channel requests page 1. Every call passes silent, so the loading overlay stays hidden.
     */
    void loadPage(int channelId) {
        Boolean silent = true;
        int pageIndex;

        if (channelId == 0) {
            sourceType = 12;

            pageIndex = page + 1;
            page = pageIndex;

            if (!isFilterMode) {
                // 第二页交给 Handler 处理，之后的页码比计数少一。
                if (page == 2) {
                    uiHandler.sendEmptyMessage(1);
                    return;
                }
                if (pageIndex > 2) {
                    pageIndex--;
                }
            }
        } else if (channelId == 1) {
            sourceType = 13;

            pageIndex = secondPage + 1;
            secondPage = pageIndex;
        } else {
            pageIndex = 1;
        }

        startSearchTask(silent, channelId, pageIndex);
    }

    /**
     * An empty or whitespace-only keyword starts no fetch. Only the reference to the previous
     * thread is cleared.
     */
    private void startSearchTask(Boolean silent, int sourceId, int pageIndex) {
        // 如果当前关键词是空则不进行搜索。
        if (keyword == null || keyword.trim().equals("")) {
            return;
        }

        if (loadTask != null) {
            loadTask = null;
        }

        if (!silent) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        // A category search sends categoryId, and a filter search sends the selected filter ids
        // instead.
        if (!isFilterMode) {
            loadTask = new SearchFetchThread(this, keyword, pageIndex,
                    categoryId, sourceId);
        } else {
            loadTask = new SearchFetchThread(this, keyword, pageIndex,
                    selectedIds, sourceId);
        }
        loadTask.start();
    }

    /**
     * An empty input shows a toast. An unchanged keyword is ignored unless force is set. Otherwise
     * the keyboard is hidden, the keyword is saved and a new search starts.
     */
    final void checkInput(String inputValue, boolean force) {
        if (TextUtils.isEmpty(inputValue)) {
            Toast.makeText(this, R.string.search_contentcannotempty, Toast.LENGTH_SHORT).show();
            return;
        }
        // force: search again even when the keyword did not change.
        if (force || !inputValue.equals(keyword)) {
            hideKeyboard();
            saveKeyword(inputValue);
            startNewSearch(inputValue);
        }
    }

    final void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    final void saveKeyword(String keyword) {
        SearchHistoryStore.getInstance(this).saveKeyword(keyword);
    }

    /**
     * Restores the initial navigation state before fetching: the bar is emptied, the filters are
     * reset, the selected ids are cleared and the category returns to -2 ("全部").
     */
    final void startNewSearch(String keyword) {
        this.keyword = keyword;
        navReady = false;
        categoryNavList.setItems(new ArrayList<String>());
        filterNavigation.reset();
        isFilterMode = false;
        if (selectedIds != null) {
            selectedIds.clear();
        }
        noResultLayout.setVisibility(View.GONE);
        categoryId = -2;
        categoryName = "全部";
        refreshResults();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Returns whatever is typed, trimmed, even if it was never searched.
        intent.putExtra("keyword", searchInput.getText().toString().trim());
        setResult(RESULT_OK, intent);

        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_result_layout);
        inflater = LayoutInflater.from(this);

        Intent intent = this.getIntent();
        keyword = intent.getStringExtra("keyword");

        initViews();

        // Read after initViews and defaults to 0. loadPage later overwrites it with 12 or 13.
        sourceType = intent.getIntExtra("source", 0);

        refreshResults();
    }

    /**
     * The list is hidden until results arrive, and both load-more groups are made visible again.
     * The fetch uses source -1, page 1 and silent false, so the loading overlay is shown.
     */
    final void refreshResults() {
        // 隐藏提示列表。
        tipsList.closeIfShowing();

        videoListView.setVisibility(View.GONE);

        videoListView.setAdapter(adapter);

        adapter.setGroupVisible(0, true);
        adapter.setGroupVisible(1, true);
        adapter.setKeyword(keyword);

        // 重置相关变量。
        page = 1;
        secondPage = 1;
        filterPage = 1;
        startSearchTask(false, -1, 1);

        resetState();
    }

    /**
     * For a non-filter result the navigation bar is built only once. If the result has no
     * categories, the method returns with navReady still false, so the next result tries again.
     */
    final void applyResult() {
        if (!searchResult.isFilter) {
            if (navReady) {
                return;
            }

            // 初始搜索。
            isFilterMode = false;

            // 设置导航选项。
            navCategories = searchResult.getCategories();
            primaryCategories = searchResult.getPrimaryCategories();
            secondaryCategories = searchResult.getSecondaryCategories();

            if (this.navCategories == null) {
                return;
            }

            ArrayList<String> items = new ArrayList<String>();
            int variety = -1;
            for (ChannelCategory cat : navCategories) {
                if (cat.id == 211231) {
                    // Records the position of category 211231 for showNavChangeIcon, or -1 if it
                    // is absent. If it is the third category, the value is 2.
                    variety = items.size();
                }
                items.add(cat.name);
            }
            categoryNavList.setItemsWithLayout(items, -1, -1,
                    R.layout.search_result_nav_item);
            categoryNavList.selectItem(0);
            categoryNavList.showNavChangeIcon(variety);

            categoryNavList.setVisibility(View.VISIBLE);
            filterNavigation.setVisibility(View.GONE);
            navReady = true;
        } else {
            // 按筛选词搜索。
            isFilterMode = true;
            // Filter results update the filter panel every time, unlike the one-time navigation
            // bar.
            filterNavigation.update(searchResult.idList, searchResult.filters);

            categoryNavList.setVisibility(View.GONE);
            filterNavigation.setVisibility(View.VISIBLE);
        }
    }

    private void resetState() {
    }

    /**
     * Hides a load-more group once the loaded count reaches its total. In filter mode, group 0
     * hides when the primary count reaches the page size. Otherwise, on page 1 the children of
     * groups 2 and 4 are compared with the primary total for categoryId. For example, 8 + 4
     * against a total of 12 hides group 0. Later pages compare the primary count, and group 1 is
     * checked against the secondary total.
     */
    final void updateLoadMoreState() {
        if (searchResult == null) {
            return;
        }

        if (isFilterMode) {
            if (searchResult.getPrimaryCount() >= searchResult.pageInfo.pageSize) {
                adapter.setGroupVisible(0, false);
            }
        } else {
            if (page == 1
                    && adapter.getChildrenCount(2) + adapter.getChildrenCount(4) >= ChannelCategory
                            .countByCategory(primaryCategories,
                                    categoryId)) {
                adapter.setGroupVisible(0, false);
            } else if (page > 1
                    && searchResult.getPrimaryCount() >= ChannelCategory
                            .countByCategory(primaryCategories,
                                    categoryId)) {
                adapter.setGroupVisible(0, false);
            }

            if (searchResult.getSecondaryCount() >= ChannelCategory
                    .countByCategory(secondaryCategories, categoryId)) {
                adapter.setGroupVisible(1, false);
            }
        }
    }

    final void expandAllGroups() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            videoListView.expandGroup(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key acts as a click on the search button and is always consumed, even when
        // the button is null.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            if (searchButton != null) {
                searchButton.performClick();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back closes the tips list first. Only when nothing was closed does the activity handle
        // back as usual.
        if (!tipsList.closeIfShowing()) {
            super.onBackPressed();
        }
    }

    final boolean isSupported() {
        return AppHelper.getInstance().isNetworkConnected(this);
    }

    // 列表适配器。
    SearchResultListAdapter adapter;

    /**
     * Receives message 1 from loadPage for the first second-page request of channel 0.
     */
    final Handler uiHandler = new UiHandler(this);
}
