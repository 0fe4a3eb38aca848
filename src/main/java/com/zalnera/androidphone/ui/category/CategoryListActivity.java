/*
 * Shows the channel list of one category and pages more channels in as the user scrolls. onCreate
 * reads the category from the intent. It then either loads straight away, when the category link
 * is the fixed "more" URL (easyShow), or starts a TemplateContainerImpl with templateListener as
 * its callback. Loads run through ChannelListLoader on ThreadPool or through JiJianChannelLoader,
 * and each loader is handed a freshly incremented requestId. Results come back to onPageLoaded or
 * showChannelList, which append to the shared channels list and build or refresh one of several
 * adapters. The loading flag gates new page requests, and the handler receives message 11 from
 * scrollToTop and message 8 from loadMoreIfNeeded.
 */
package com.zalnera.androidphone.ui.category;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.androidphone.layout.template.views.CategoryFilterTemplate;
import com.zalnera.androidphone.layout.template.views.OverlapImageTemplate;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表.
 */
public class CategoryListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Category read from the "type" extra; its type string gives categoryId and its link gives
     * categoryUrl.
     */
    private CategoryInfo category;
    
    /**
     * Second list swapped in by showAltList and showMainList; this class never assigns it, so both
     * methods check it for null.
     */
    public PullToRefreshListView altListView;
    
    private String categoryUrl;
    
    /**
     * Parsed from category.type; it picks the adapter and the preference key, and the values
     * 211118 and 75099 switch special cases in onCreate.
     */
    int categoryId;
    
    private TextView titleView;
    
    PullToRefreshListView listView;
    
    ViewGroup filterContainer;
    
    ViewGroup topButtonsView;
    
    View loadingView;
    
    View emptyView;
    
    private TextView footerText;
    
    private View footerProgress;
    
    private BaseAdapter adapter;
    
    /**
     * Incremented before each load and handed to the new loader, so every loader started here gets
     * a distinct id.
     */
    int requestId;
    
    /**
     * Accumulates every loaded page; it is cleared only by reload and refresh and is passed whole
     * to whichever adapter is active.
     */
    ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
    
    /**
     * Total reported by the last page loader; compared with channels.size() for the footer text
     * and in isAllLoaded.
     */
    private int totalCount;
    
    /**
     * Cursor (the loader's channelKey) from the last page load; read only when a CategoryAdapter2
     * or CategoryAdapter is first created.
     */
    private String pageCursor;
    
    /**
     * Simple mode, restored per category from the "cate_prefs" preferences in onCreate and saved
     * again by showJijianToggle; refresh switches it off.
     */
    boolean showJijian = false;
    
    /**
     * Number of the next page to load. It starts at 1, goes up by one for each page in
     * onPageLoaded and returns to 1 in refresh; a value above 1 means a follow-on page.
     */
    int page = 1;
    
    /**
     * While true, loadNextPage and loadMoreIfNeeded do nothing.
     */
    private boolean loading = false;
    
    /**
     * position and param come from the "position" bundle in the intent and are replaced by
     * onFilterChanged; param also seeds extras in easyShow mode.
     */
    String position = null;
    private String param = null;
    
    boolean firstLoad = true;
    
    CategoryFilterTemplate filterTemplate;
    
    String filterKey;
    
    String selectedFilter;
    
    /**
     * Query parameters for the next load, built from param in easyShow mode or taken from the
     * filter template.
     */
    Bundle extras = null;
    
    /**
     * True only when the category link equals the fixed "more" URL; such screens skip the template
     * and hide the filter bar.
     */
    boolean easyShow = false;
    
    /**
     * In easyShow mode, "0" and "1" pick the adapter in onPageLoaded; null or any other value
     * falls to the default choice.
     */
    private String picType;
    
    /**
     * Latest page loader; being volatile, a new value written by one thread is visible to any
     * thread that reads it.
     */
    volatile ChannelListLoader pageLoader;
    
    boolean refreshing;
    
    /**
     * Latest simple-mode loader, replaced by reload and restartLoad.
     */
    private volatile JiJianChannelLoader listLoader;
    
    private boolean isLongVideo;
    
    private ViewGroup contentWrapper;
    
    ViewGroup contentView;
    
    TemplateContainerImpl templateContainer;
    
    OverlapImageTemplate jijianTemplate;
    
    long loadTime;
    
    /**
     * In simple mode, paging counts as finished only once this is true; reload clears it.
     */
    boolean flag = false;
    
    boolean isMovie = false;
    
    private final AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

    final Handler handler = new CategoryListHandler(this);

    /**
     * Must run before anything reads categoryId or categoryUrl, since it fills both. The activity
     * finishes early only when there is no category and neither position nor param is set.
     */
    private void loadArguments() {
        Intent intent = getIntent();
        category = (CategoryInfo) intent.getSerializableExtra("type");
        Bundle b = intent.getBundleExtra("position");
        if (b != null) {
            position = b.getString("position");
            param = b.getString("param");
            // picType stays null when the bundle is absent, so onPageLoaded uses its default
            // adapter choice.
            picType = b.getString("pictype");
        }
        if (category == null && TextUtils.isEmpty(position) && TextUtils.isEmpty(param)) {
            finish();
            return;
        }
        // Everything from here on dereferences category, so callers must pass the "type" extra.
        // LinkRouter hands the category's id as its type and its module as its link.
        categoryId = ParseUtil.parseInt(category.type);
        categoryUrl = category.link;
    }
    
    /**
     * Status 4 re-checks connectivity and shows network_err when offline or data_err otherwise; 3
     * always shows network_err; any other value shows data_err. Nothing is shown once the activity
     * is finishing.
     */
    void showError(int statusCode) {
        if (!isFinishing()) {
            if (statusCode == 4) {
                if (!AppHelper.getInstance().isNetworkConnected(CategoryListActivity.this)) {
                    Toast.makeText(CategoryListActivity.this, R.string.network_err, 1000).show();
                } else {
                    Toast.makeText(CategoryListActivity.this, R.string.data_err, 1000).show();
                }
            } else if (statusCode == 3) {
                Toast.makeText(CategoryListActivity.this, R.string.network_err, 1000).show();
            } else {
                Toast.makeText(CategoryListActivity.this, R.string.data_err, 1000).show();
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.enableHardwareAcceleration(getWindow());
        setContentView(R.layout.category_list_activity);
        // loadArguments must come first: isMoreCategory needs categoryUrl, and isLongVideo and the
        // preference key need categoryId.
        loadArguments();
        easyShow = isMoreCategory();
        isLongVideo = ScreenUtils.isLongVideo(categoryId);
        // Defaults to true when nothing has been saved for this category.
        showJijian = PreferencesUtils.getPreference(this, "cate_prefs", "is_jijian_show_pref_" + categoryId, true);
        // Category 211118 never starts in simple mode; 75099 is passed to CategoryAdapter as a
        // movie category.
        if (categoryId == 211118) {
            showJijian = false;
        }
        if (categoryId == 75099) {
            isMovie = true;
        }
        
        LogUtils.info("jijian:" + showJijian);
        
        // initViews must run before initData, because initData may call scrollToTop, which needs
        // listView.
        initViews();
        initData();
        
        // Attached last, once initViews has found titleView.
        titleView.setOnClickListener(new FilterButtonListener(this));
    }


    private boolean isMoreCategory() {
        // Exact string match; any other link, null included, takes the template path.
        return categoryUrl != null && "app://aph.ixraren.com/v4/cate/more".equals(categoryUrl);
    }
    
    private void initViews() {
        contentWrapper = (ViewGroup) findViewById(R.id.content_wraper);
        contentView = (ViewGroup) findViewById(R.id.content);
        filterContainer = (ViewGroup) findViewById(R.id.filter_container);
        topButtonsView = (ViewGroup) findViewById(R.id.top_buttons_view);
        titleView = (TextView) findViewById(R.id.category_list_title);
        titleView.setText(category.getName());
        loadingView = findViewById(R.id.category_loading);
        // The loading view stays visible from the start until a load result or the empty state
        // hides it.
        loadingView.setVisibility(View.VISIBLE);
        emptyView = findViewById(R.id.empty);
        emptyView.setVisibility(View.GONE);
        
        // The list must exist before showMainList touches it.
        initListView();
        if (easyShow) {
            filterContainer.setVisibility(View.GONE);
            showMainList();
        }
    }
    
    private void initData() {
        // easyShow screens load at once by posting message 11, with extras built from param; other
        // screens start the template container.
        if (easyShow) {
            extras = new Bundle();
            CategoryUtils.putQueryParams(extras, param);
            scrollToTop();
        } else {
            initTemplate();
        }
    }
    
    private void initTemplate() {
        // The container is built once and reused, so a second call restarts the same container.
        if (null == templateContainer) {
            templateContainer = new TemplateContainerImpl(this, categoryUrl, 40);
        }
        templateContainer.start(templateListener);
    }

    TemplateContainerCallback templateListener = new CategoryListTemplateListener(this);

    void openUrl(final String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // On a mobile network the URL is opened only through the dialog's OpenUrlListener;
                // otherwise it opens directly. Any exception, such as no app handling the URI, is
                // logged and swallowed.
                if (NetworkUtils.isMobileNetwork(getApplicationContext())) {
                    AppHelper.showVirtualNetworkDialog(getApplicationContext(), new OpenUrlListener(this, url));
                } else {
                    Uri uri = Uri.parse(url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
        }
    }
    
    final void openCategoryWeb(String url, String name) {
        if (!TextUtils.isEmpty(url)) {
            // Passes the URL and title in a new CategoryInfo under "_type", tagged view_from 1.
            Intent intent = new Intent(getApplicationContext(), CategoryWebActivity.class);
            CategoryInfo info = new CategoryInfo();
            info.url = url;
            info.setName(name);
            intent.putExtra("_type", info);
            intent.putExtra("view_from", 1);
            startActivity(intent);
        }
    }
    
    void openChannel(ChannelInfo item) {
        if (item != null) {
            Intent intent = new Intent();
            // Sensation categories receive only the vid; all others receive the whole ChannelInfo
            // as "detail". Both are tagged view_from 2.
            if (ScreenUtils.isSensation(categoryId)) {
                intent.setClass(this, SensationDetailActivity.class);
                intent.putExtra("vid", item.getVid());
            } else {
                intent.setClass(this, ChannelDetailActivity.class);
                intent.putExtra("detail", item);
            }
            intent.putExtra("view_from", 2);
            startActivity(intent);
        }
    }
    
    /**
     * Starts over in simple mode: empties the list, drops the adapter so the next result builds a
     * new one, clears flag and loadTime, then starts a JiJianChannelLoader with a new requestId.
     * loading is set true first, so scroll paging stays off meanwhile.
     */
    final void reload(boolean showLoading) {
        footerText.setVisibility(View.GONE);
        if (showLoading) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
        channels.clear();
        if (adapter != null) {
            adapter = null;
            listView.setAdapter(null);
        }
        setLoading(true);
        flag = false;
        loadTime = 0;
        footerText.setVisibility(View.GONE);
        listLoader = new JiJianChannelLoader(this, ++requestId);
        listLoader.start();
    }
    
    /**
     * Pull-to-refresh path: leaves simple mode, empties list and adapter, and loads again from
     * page 1. setLoading(false) must precede loadNextPage or its guard would skip the load;
     * requestId rises here and again inside loadNextPage.
     */
    final void refresh() {
        channels.clear();
        showJijian = false;
        if(adapter != null) {
            adapter = null;
            listView.setAdapter(null);
        }
        setLoading(false);
        page = 1;
        requestId++;
        loadNextPage();
    }
    
    final void loadNextPage() {
        // Ignored while a load is running; the footer shows the loading text only for follow-on
        // pages.
        if (!loading) {
            if (page > 1) {
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(R.string.category_loading);
            } else {
                footerText.setVisibility(View.GONE);
            }
            setLoading(true);
            ++requestId;
            pageLoader = new ChannelListLoader(this, requestId);
            ThreadPool.add(pageLoader);
        }
    }
    
    /**
     * In simple mode, paging is finished only once flag is set. Otherwise it is finished when
     * totalCount is 0 or less, or the list holds at least totalCount items.
     */
    private boolean isAllLoaded() {
        // Example: normal mode with totalCount 50 and 30 channels gives false; with 50 channels,
        // or with totalCount 0, it gives true. In simple mode the first part is always true and
        // flag decides.
        return (showJijian || channels == null || totalCount <= 0 || channels.size() >= totalCount)
                && (!showJijian || flag);
    }
    
    final void onLoadFailed() {
        showEmptyState();
    }
    
    final void onLoadEmpty() {
        showEmptyState();
    }
    
    final void showJijianToggle() {
        // Saves the current mode under the same key that onCreate reads, so the choice carries
        // over to the next visit.
        if (jijianTemplate != null) {
            jijianTemplate.setVisibility(View.VISIBLE);
            if (showJijian) {
                //切换精简后，保持状态
                PreferencesUtils.setPreferences(CategoryListActivity.this, "cate_prefs", "is_jijian_show_pref_" + categoryId, true);
            } else {
                //切换详细后，保持状态
                PreferencesUtils.setPreferences(CategoryListActivity.this, "cate_prefs", "is_jijian_show_pref_" + categoryId, false);
            }
            jijianTemplate.setDoubleLine(showJijian);
        }
    }
    
    final void hideJijianToggle() {
        if (jijianTemplate != null) {
            jijianTemplate.setVisibility(View.GONE);
        }
    }

    final void restartLoad() {
        // Unlike reload, keeps the current list, adapter and views and only starts a new
        // simple-mode loader.
        setLoading(true);
        listLoader = new JiJianChannelLoader(this, ++requestId);
        listLoader.start();
    }
    
    private boolean hasFilterValue() {
        // Null and "0" both count as no filter chosen.
        return filterTemplate != null && filterTemplate.getSelectedValue() != null && !"0".equals(filterTemplate.getSelectedValue());
    }
    
    private void showRadioAdapter() {
        // Category 211118 uses RadioAdapter and all others use CategoryAdapter2. A new adapter is
        // built only after reload or refresh set it to null; otherwise the existing one receives
        // the whole list again and is notified.
        if (categoryId == 211118) {
            if (adapter == null) {
                listView.setPadding(0, 0, 0, 0);
                adapter = new RadioAdapter(this);
                ((RadioAdapter)adapter).setItems(channels);
                listView.setDivider(getResources().getDrawable(R.color.banner_line));
                listView.setDividerHeight(1);
                listView.setAdapter(adapter);
            } else {
                ((RadioAdapter)adapter).setItems(channels);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (adapter == null) {
                listView.setPadding(0, 0, 0, 0);
                // pageCursor is read only here, when the adapter is created.
                adapter = new CategoryAdapter2(this, 2, pageCursor);
                ((CategoryAdapter2)adapter).setChannels(channels);
                listView.setDivider(getResources().getDrawable(R.color.banner_line));
                listView.setDividerHeight(1);
                listView.setAdapter(adapter);
            } else {
                ((CategoryAdapter2)adapter).setChannels(channels);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    private void showCategoryAdapter() {
        if (adapter == null) {
            // Card layout: transparent divider, 6 px top padding, and channel tag clicks routed to
            // ChannelTagClickListener.
            adapter = new CategoryAdapter(this, categoryId, 2, pageCursor, isMovie);
            
            ((CategoryAdapter) adapter).setItemClickListener(new ChannelTagClickListener(this));
            ((CategoryAdapter) adapter).setChannels(channels);
            
            listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
            listView.setPadding(0, 6, 0, 0);
            listView.setAdapter(adapter);
        } else {
            ((CategoryAdapter) adapter).setChannels(channels);
            adapter.notifyDataSetChanged();
        }
    }
    
    final void showAltList() {
        // Visibility is changed only when it differs from the wanted state.
        if (altListView != null && altListView.getVisibility() != View.VISIBLE) {
            altListView.setVisibility(View.VISIBLE);
        }
        if (listView != null && listView.getVisibility() != View.GONE) {
            listView.setVisibility(View.GONE);
        }
    }
    
    final void showMainList() {
        if (altListView != null && altListView.getVisibility() != View.GONE) {
            altListView.setVisibility(View.GONE);
        }
        if (listView != null && listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * A follow-on page with data already shown only hides the footer. Otherwise, when online and
     * not easyShow, the footer shows the empty text; when offline or in easyShow, the empty view
     * and showError(4) appear. Either way the adapter is cleared and loading is left true until a
     * later result or refresh sets it false.
     */
    private void showEmptyState() {
        loadingView.setVisibility(View.GONE);
        //page不为1时为加载下一页，不用设置无网络时的发现好看文字
        if (page > 1 && !channels.isEmpty()) {
            footerText.setVisibility(View.GONE);
        } else {
            //加载第一页时，显示空提示或错误提示，并清空列表数据
            if (AppHelper.getInstance().isNetworkConnected(CategoryListActivity.this) && !easyShow) {
                emptyView.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(getString(R.string.category_empty));
            } else {
                emptyView.setVisibility(View.VISIBLE);
                showError(4);
            }
            clearAdapterData();
        }
        setLoading(true);
    }
    
    private void clearAdapterData() {
        // Picks the setter by adapter type; an adapter that is none of the first three is handled
        // as a JiJianCategoryAdapter.
        if(adapter != null) {
            if (adapter instanceof CategoryAdapter2) {
                ((CategoryAdapter2)adapter).setChannels(null);
            } else if (adapter instanceof CategoryAdapter) {
                ((CategoryAdapter)adapter).setChannels((ArrayList<ChannelInfo>)null);
            } else if (adapter instanceof RadioAdapter) {
                ((RadioAdapter)adapter).setItems(null);
            } else {
                ((JiJianCategoryAdapter)adapter).setItems(null);
            }
            adapter.notifyDataSetChanged();
        }
    }
    
    final void scrollToTop() {
        listView.setVisibility(View.VISIBLE);
        // Any queued message 11 is dropped first, so only one is pending.
        if (handler.hasMessages(11)) {
            handler.removeMessages(11);
        }
        handler.sendEmptyMessage(11);
    }
    
    public void onFilterChanged(String positionSelected, String paramSelected) {
        // Acts only when both values are non-empty and the filter template exists; it selects the
        // filter, takes its key and bundle as the next query, and posts message 11.
        if (!TextUtils.isEmpty(positionSelected) && !TextUtils.isEmpty(paramSelected)) {
            position = positionSelected;
            param = paramSelected;
            if (filterTemplate != null) {
                filterTemplate.setPendingFilter(position);
                filterTemplate.selectFilter(position, false);
                firstLoad = false;
                filterKey = filterTemplate.getSelectedKey();
                extras = filterTemplate.getSelectedBundle();
                scrollToTop();
                showMainList();
            }
        }
    }
    
    void onPageLoaded(ChannelListLoader loader) {
        // With a null loader or a null list nothing changes.
        if (loader != null && loader.channels != null) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            
            channels.addAll(loader.channels);
            // page, totalCount and pageCursor are updated before the adapter is chosen, because
            // new adapters read pageCursor.
            page++;
            totalCount = loader.totalCount;
            pageCursor = loader.channelKey;
            
            if(channels == null || channels.isEmpty()) {
                onLoadFailed();
            } else {
                // easyShow with picType "0" uses the row adapters and with "1" the card adapter;
                // otherwise long-video categories show cards until a filter value is chosen, and
                // every other category shows rows.
                if (easyShow && "0".equals(picType)) {
                    showRadioAdapter();
                    LogUtils.error("pictype=" + picType + ",easyShow=" + easyShow + "(slot)");
                } else if (easyShow && "1".equals(picType)) {
                    showCategoryAdapter();
                    LogUtils.error("pictype=" + picType + ",easyShow=" + easyShow + "(Vertical)");
                } else {
                    //长视频类型下筛选后展现列表展示
                    if (!isLongVideo || hasFilterValue()) {
                        showRadioAdapter();
                    } else {
                        showCategoryAdapter();
                    }
                    LogUtils.error("pictype=" + picType + ",easyShow=" + easyShow + "(isLongVideo)" + isLongVideo);
                }
                
                // Example: totalCount 100 with 40 channels shows category_last with 100 and 60;
                // once 100 or more are held, category_total with 100.
                if(channels.size() >= totalCount) {
                    footerText.setVisibility(View.VISIBLE);
                    footerText.setText(getString(R.string.category_total, totalCount));
                } else {
                    footerText.setVisibility(View.VISIBLE);
                    footerText.setText(getString(R.string.category_last, totalCount, totalCount - channels.size()));
                }
            }
            // Only a non-null result clears loading, which lets the next page request through.
            setLoading(false);
        }
    }
    
    void showChannelList(List<ChannelInfo> itemList) {
        // Null or empty input is ignored and loading is left as it is. Items are appended without
        // touching page or totalCount, and the simple-mode adapter receives the whole list each
        // time.
        if (itemList != null && !itemList.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            
            channels.addAll(itemList);
            
            if(itemList != null && !itemList.isEmpty()) {
                if (adapter == null) {
                    listView.setPadding(0, 0, 0, 0);
                    adapter = new JiJianCategoryAdapter(CategoryListActivity.this, 2);
                    ((JiJianCategoryAdapter)adapter).setItems(channels);
                    listView.setDivider(getResources().getDrawable(R.color.banner_line));
                    listView.setDividerHeight(1);
                    listView.setAdapter(adapter);
                } else {
                    ((JiJianCategoryAdapter)adapter).setItems(channels);
                    adapter.notifyDataSetChanged();
                }
            }
            setLoading(false);
        }
        
    }
    
    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(CategoryListActivity.this);
        
        // Pull-up loading is off; further pages come from the scroll listener instead.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setPullAndRefreshListViewListener(new PullRefreshListener(this));
        
        // The footer is added before any adapter is set, since older ListView versions reject
        // addFooterView after setAdapter.
        View footerView = getLayoutInflater().inflate(
                R.layout.category_list_footer, null);
        listView.addFooterView(footerView);
        // An empty CategoryAdapter holds the place until data arrives.
        listView.setAdapter(new CategoryAdapter(this));
        footerText = (TextView) footerView.findViewById(R.id.category_footer_text);
        footerText.setVisibility(View.GONE);
        footerProgress = footerView.findViewById(R.id.category_footer_progress);
        footerProgress.setVisibility(View.GONE);
        
        // Kept hidden until scrollToTop or showMainList shows it.
        listView.setVisibility(View.INVISIBLE);
    }
    
    void loadMoreIfNeeded(AbsListView view) {
        // Does nothing while loading or while a message 8 is already queued.
        if (!loading && !handler.hasMessages(8)) {
            LogUtils.info("loadmore: last: " + view.getLastVisiblePosition() + " , total:" + view.getCount());
            // 滑动到倒数第4项附近时延迟加载下一页
            if (!isAllLoaded() && view.getLastVisiblePosition() >= view.getCount() - 4) {
                AccountManager.reportEvent(this, "category_list_scroll", category.getName());
                Message message = handler.obtainMessage();
                message.what = 8;
                handler.sendMessageDelayed(message, 50L);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Rows that are not ChannelInfo, such as the footer, are ignored; any exception while
            // opening is logged.
            Object obj = parent.getItemAtPosition(position);
            if(obj != null && obj instanceof ChannelInfo) {
                ChannelInfo channel = (ChannelInfo)obj;
                openChannel(channel);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only template screens have a container to refresh.
        if(null != templateContainer) {
            templateContainer.refreshAdapter();
        }
    }
    
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
    
    void showJijian(OverlapImageTemplate t) {
        // Replaces the previous toggle view, if any, with t, sets it to the current mode and pins
        // it to the bottom right with 20 dp right and 30 dp bottom margins.
        if (jijianTemplate != null && contentWrapper != null) {
            contentWrapper.removeView(jijianTemplate);
        }
        t.setDoubleLine(showJijian);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(0, 0, DisplayUtil.dip2px(this, 20.0), DisplayUtil.dip2px(this, 30.0));
        t.setSwitchListener(new FilterToggleCallback(this));
        if (contentWrapper != null) {
            contentWrapper.addView(t, lp);
        }
    }
}
